package com.galnotor.pencileffectfree.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

public class PSPreferenceStore {

    public static final String PREFERENCE_STORE_NAME = "shared_pref_photo_sketch";

    //for the actual module keys to actual keys to be used in shared pref
    public static HashMap<String, String> MODULE_NAME_TO_KEY = new HashMap<String, String>(){
        {
            //our common base for saving the actual module info
            put("name_art_dynamic_feature", "na_info");
            put("ps_color_splasher", "cs_info");
            put("ps_photo_collage", "pc_info");
            put("ps_insta_square", "sp_info");
            put("ps_photo_background", "pb_info");
        }
    };

    /**
     * Main app info key; it must differ from every module key, since all of them share one
     * preference file.
     */
    public static final String KEY_MAIN_PS_INFO = "ps_info";

    public static final String KEY_MAIN_NA_INFO = "na_info";
    public static final String KEY_MAIN_CS_INFO = "cs_info";
    public static final String KEY_MAIN_PC_INFO = "pc_info";
    public static final String KEY_MAIN_SP_INFO = "sp_info";
    public static final String KEY_MAIN_PB_INFO = "pb_info";

    public static PSInfo getPSInfo(Context context){
        PSInfo ps_info;
        //pull from the context's pref store
        SharedPreferences prefStore = context.getSharedPreferences(PREFERENCE_STORE_NAME, Context.MODE_PRIVATE);
        String info_json = prefStore.getString(KEY_MAIN_PS_INFO, null);
        // Nothing saved yet, so defaults are returned but not written until setPSInfo is called.
        if(info_json==null){
            //not saved, initialize with default values
            ps_info = new PSInfo(context);
        }else{
            //retrieve from json
            //using gson
            Gson gsonObject = new Gson();
            // Gson fills fields by name without running the constructor, so fields missing from
            // the stored JSON are left null or 0.
            ps_info = gsonObject.fromJson(info_json, PSInfo.class);
        }
        return ps_info;
    }

    //take the context's shared pref store
    //set the info
    public static void setPSInfo(Context context, PSInfo psInfo){
        // A null info is ignored, leaving the stored value as it was.
        if(psInfo!=null){
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_STORE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            //save as json using gson
            Gson info_conversion_gson = new Gson();
            String info_json = info_conversion_gson.toJson(psInfo, PSInfo.class);
            editor.putString(KEY_MAIN_PS_INFO, info_json);
            // apply() updates memory at once and writes to disk in the background.
            editor.apply();
        }
    }

    public static PSModuleInfo getModuleInfo(Context context, String moduleName){
        PSModuleInfo psModuleInfo;
        //context's shared pref store
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_STORE_NAME, Context.MODE_PRIVATE);
        //get and retrieve
        String info_json = prefs.getString(MODULE_NAME_TO_KEY.get(moduleName),null);
        if(info_json==null){
            //never used and hence requires initialization
            psModuleInfo = new PSModuleInfo(context);
        }else{
            //retrieve from gson
            Gson gsonObject = new Gson();
            psModuleInfo = gsonObject.fromJson(info_json, PSModuleInfo.class);
        }
        return psModuleInfo;
    }

    public static void setModuleInfo(Context context, PSModuleInfo psModuleInfo, String moduleName){
        if(psModuleInfo!=null){
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_STORE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();
            //save as json using gson
            Gson info_conversion_gson = new Gson();
            String info_json = info_conversion_gson.toJson(psModuleInfo, PSModuleInfo.class);
            prefEditor.putString(MODULE_NAME_TO_KEY.get(moduleName), info_json);
            prefEditor.apply();
        }
    }

}
