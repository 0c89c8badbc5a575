/*
 * Describes a mode: its display text, drawable resource ids for three icon sizes, a selection flag
 * and the device settings it applies. It serialises all of these except the description into a
 * JSON object.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModeInfo {

    public String name;
    public String description;
    public int id;
    public Boolean custom;
    public int iconId;
    public int smallIconId;
    public int logoId;
    public Boolean checked = false;

    /**
     * These Boolean settings start as null, unlike custom and checked, which the constructors or
     * initialisers set to false.
     */
    public Boolean mobileData;
    public Boolean bluetooth;
    public int autoBrightness;
    public Boolean screenRotation;
    public Boolean autoSync;
    public int sound;

    String defaultName;

    public ModeInfo(){
        this.custom = false;
        this.name = defaultName;
    }

    public ModeInfo(String name, String description, int id){
        this.name = name;
        this.description = description;
        this.id = id;
        this.custom = false;
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("logo_id", logoId);
            jsonObject.put("icon_id", iconId);
            jsonObject.put("small_icon_id", smallIconId);
            jsonObject.put("custom", custom);
            jsonObject.put("checked", checked);
            // org.json leaves a null Boolean out of the object. A mode whose settings were never
            // assigned therefore has no mobiledata, bluetooth, screenrotation or autosync keys.
            jsonObject.put("mobiledata", mobileData);
            jsonObject.put("bluetooth", bluetooth);
            jsonObject.put("autobrightness", autoBrightness);
            jsonObject.put("screenrotation", screenRotation);
            jsonObject.put("autosync", autoSync);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {

        }
        return jsonObject;

    }
}
