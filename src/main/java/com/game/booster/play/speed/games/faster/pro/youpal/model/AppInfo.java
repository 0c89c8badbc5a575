/*
 * Holds one installed app's display data, selection flag and assigned mode, and can write itself
 * out as a JSON object.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.model;

import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String appName;
    public Long updatedTime;
    public Long addedTime;
    public String installedDate;
    public String fileSize;
    public Drawable icon;
    public Boolean checked = false;
    public String packageName = "";
    public ModeInfo mode;

    public int count = 0;

    public AppInfo(String appName, Drawable icon){
        this.appName = appName;
        this.icon = icon;
        this.checked = false;
    }

    public AppInfo(){
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset fields such as fileSize or
            // updatedTime are simply absent.
            jsonObject.put("package_name", packageName);
            jsonObject.put("appname", appName);
            jsonObject.put("updated", updatedTime);
            jsonObject.put("added", addedTime);
            jsonObject.put("file_size", fileSize);
            jsonObject.put("installed_date", installedDate);
            // mode_id is the mode's int id when a mode is set and the string "-1" otherwise, so
            // readers must accept either a number or a string.
            if(mode!=null){
                jsonObject.put("mode_id", mode.id);
            }else{
                jsonObject.put("mode_id", "-1");
            }
        } catch (JSONException e) {

        }
        return jsonObject;

    }
}
