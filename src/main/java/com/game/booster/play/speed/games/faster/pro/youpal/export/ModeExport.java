/*
 * Turns the lists of modes and apps into JSON text. Each entry supplies its own toJson object, and
 * the resulting array is wrapped under a single key, "modes" or "apps".
 */
package com.game.booster.play.speed.games.faster.pro.youpal.export;

import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModeExport{

    public ArrayList<AppInfo> apps;
    public ArrayList<ModeInfo> modes;
    public int version;
    public Boolean enabled;


    public ModeExport(){
        apps  = new ArrayList<AppInfo>();
        modes = new ArrayList<ModeInfo>();
    }

    public String modesToJson(){
        JSONObject jsonObject = new JSONObject();
        JSONArray modesArray = new JSONArray();
        for(int num = 0;num<modes.size();num++){
            JSONObject modeJson = modes.get(num).toJson();
            modesArray.put(modeJson);
        }
        try{
            jsonObject.put("modes", modesArray);
        }catch(JSONException e){
            // Only a failing put lands here; the object then stays empty and "{}" is returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    // the last entry of the list is left out
    public JSONArray appsToJsonArray(ArrayList<AppInfo> apps){
        JSONArray appsArray = new JSONArray();
        // With 3 apps the bound is 2, so indexes 0 and 1 are written; an empty list gives a bound
        // of -1 and an empty array.
        for(int num = 0;num<apps.size()-1;num++){
            JSONObject appJson = apps.get(num).toJson();
            appsArray.put(appJson);
        }
        return appsArray;
    }

    public String appsToJson(){
        JSONObject jsonObject = new JSONObject();
        try{
            // Serialises the apps field rather than a list passed in, so this output also omits
            // that list's final entry.
            jsonObject.put("apps",  appsToJsonArray(apps));
        }catch(JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
