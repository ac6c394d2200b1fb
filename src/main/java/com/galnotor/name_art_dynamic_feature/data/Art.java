package com.galnotor.name_art_dynamic_feature.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * What a saved name art is made of, kept (as JSON) under the base name of its JPEG, so that it can
 * be opened again in the editor.
 */
public class Art {
    public static final String PREFERENCE_STORE_NAME = "name_art_data";

    public BGClass bgClass;
    public StickersAndTextClass[] stickersAndTexts;
    public TouchClass[] touches;

    public static boolean isNameArtExist(Context context, String name) {
        return name != null && getPrefs(context).contains(name);
    }

    /**
     * The art saved under name, or null when there is none.
     */
    public static Art getArt(Context context, String name) {
        String json = getPrefs(context).getString(name, null);
        return json == null ? null : new Gson().fromJson(json, Art.class);
    }

    public void save(Context context, String name) {
        getPrefs(context).edit().putString(name, new Gson().toJson(this, Art.class)).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_STORE_NAME, Context.MODE_PRIVATE);
    }
}
