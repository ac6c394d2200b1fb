/*
 * Holds the names, launch class names and package names of five modules as static strings, plus
 * four lookup maps keyed by module name. The strings start empty and are filled from string
 * resources by initializeModuleConstants(Context), which then rebuilds the maps so their keys
 * match the loaded names. That method must run before any map is read. Before it runs, every map
 * is keyed only by the empty string.
 */
package com.galnotor.pencileffectfree.util;

import android.content.Context;

import com.galnotor.pencileffectfree.R;

import java.util.HashMap;

public class ModuleConstants {
    /**
     * Module names are the keys of all four maps, so the value each holds when a map is built
     * decides where its entry lands.
     */
    public static String MODULE_NAME_ART = "";
    public static String MODULE_COLOR_SPLASH = "";
    public static String MODULE_PHOTO_COLLAGE = "";
    public static String MODULE_SQUARE_PHOTO = "";
    public static String MODULE_PHOTO_BACKGROUND = "";


    /**
     * Launch class names, stored as values in MODULE_NAME_TO_ACTIVITY against the module name in
     * the same position.
     */
    public static String MAIN_CLASS_NAME_ART = "";
    public static String MAIN_CLASS_COLOR_SPLASH = "";
    public static String MAIN_CLASS_PHOTO_COLLAGE = "";
    public static String MAIN_CLASS_PHOTO_BACKGROUND = "";
    public static String MAIN_CLASS_INSTA_SQUARE = "";


    /**
     * Package names, stored as values in MODULE_NAME_TO_PACKAGE.
     */
    public static String PACKAGE_NAME_ART = "";
    public static String PACKAGE_COLOR_SPLASH = "";
    public static String PACKAGE_PHOTO_COLLAGE = "";
    public static String PACKAGE_PHOTO_BACKGROUND = "";
    public static String PACKAGE_INSTA_SQUARE = "";


    // Filled with the empty defaults until initializeModuleConstants() runs
    public static HashMap<String, String> MODULE_NAME_TO_PACKAGE = new HashMap<String, String>() {{
        // At class load all five keys equal "", so each put replaces the one before it: this map
        // holds one entry, "" mapped to the empty PACKAGE_PHOTO_BACKGROUND.
        put(MODULE_NAME_ART, PACKAGE_NAME_ART);
        put(MODULE_COLOR_SPLASH, PACKAGE_COLOR_SPLASH);
        put(MODULE_PHOTO_COLLAGE, PACKAGE_PHOTO_COLLAGE);
        put(MODULE_SQUARE_PHOTO, PACKAGE_INSTA_SQUARE);
        put(MODULE_PHOTO_BACKGROUND, PACKAGE_PHOTO_BACKGROUND);
    }};
    public static HashMap<String, String> MODULE_NAME_TO_ACTIVITY = new HashMap<String, String>() {{
        put(MODULE_NAME_ART, MAIN_CLASS_NAME_ART);
        put(MODULE_COLOR_SPLASH, MAIN_CLASS_COLOR_SPLASH);
        put(MODULE_PHOTO_COLLAGE, MAIN_CLASS_PHOTO_COLLAGE);
        put(MODULE_SQUARE_PHOTO, MAIN_CLASS_INSTA_SQUARE);
        put(MODULE_PHOTO_BACKGROUND, MAIN_CLASS_PHOTO_BACKGROUND);
    }};
    /**
     * Values here are compile-time resource IDs, but the keys still collapse, leaving "" mapped to
     * R.string.title_ps_photo_background until the map is rebuilt.
     */
    public static HashMap<String, Integer> MODULE_NAME_TO_TITLE = new HashMap<String, Integer>() {{
        put(MODULE_NAME_ART, R.string.title_name_art_dynamic_feature);
        put(MODULE_COLOR_SPLASH, R.string.title_ps_color_splasher);
        put(MODULE_PHOTO_COLLAGE, R.string.title_ps_photo_collage);
        put(MODULE_SQUARE_PHOTO, R.string.title_ps_insta_square);
        put(MODULE_PHOTO_BACKGROUND, R.string.title_ps_photo_background);
    }};
    public static HashMap<String, Integer> MODULE_TO_MAIN_IMAGE_ID = new HashMap<String, Integer>() {{
        put(MODULE_NAME_ART, R.drawable.name_art_btn);
        put(MODULE_COLOR_SPLASH, R.drawable.color_splash);
        put(MODULE_PHOTO_COLLAGE, R.drawable.photo_collage);
        put(MODULE_SQUARE_PHOTO, R.drawable.squre_photo_editor);
        put(MODULE_PHOTO_BACKGROUND, R.drawable.photo_background);
    }};

    /**
     * Strings are assigned first and the maps are built afterwards because each put reads the
     * static fields at the moment its map is created. Building the maps earlier would repeat the
     * single empty-key entry. Calling this again reloads the strings and replaces all four maps.
     */
    public static void initializeModuleConstants(Context context) {

        MODULE_NAME_ART = context.getString(R.string.module_name_art);
        MODULE_PHOTO_COLLAGE = context.getString(R.string.module_photo_collage);
        MODULE_SQUARE_PHOTO = context.getString(R.string.module_insta_square);
        MODULE_COLOR_SPLASH = context.getString(R.string.module_color_splasher);
        MODULE_PHOTO_BACKGROUND = context.getString(R.string.module_photo_background);


        MAIN_CLASS_NAME_ART = context.getString(R.string.module_class_name_art);
        MAIN_CLASS_COLOR_SPLASH = context.getString(R.string.module_class_color_splasher);
        MAIN_CLASS_PHOTO_COLLAGE = context.getString(R.string.module_class_photo_collage);
        MAIN_CLASS_PHOTO_BACKGROUND = context.getString(R.string.module_class_photo_background);
        MAIN_CLASS_INSTA_SQUARE = context.getString(R.string.module_class_insta_square);


        PACKAGE_NAME_ART = context.getString(R.string.module_package_name_art);
        PACKAGE_COLOR_SPLASH = context.getString(R.string.module_package_color_splash);
        PACKAGE_PHOTO_COLLAGE = context.getString(R.string.module_package_photo_collage);
        PACKAGE_PHOTO_BACKGROUND = context.getString(R.string.module_package_photo_background);
        PACKAGE_INSTA_SQUARE = context.getString(R.string.module_package_insta_square);


        // A new map object replaces the field, so any reference taken before this call still
        // points to the old single-entry map. If two module name resources hold the same text, the
        // later put overwrites the earlier entry, and only four entries remain.
        MODULE_NAME_TO_PACKAGE = new HashMap<String, String>() {{
            put(MODULE_NAME_ART, PACKAGE_NAME_ART);
            put(MODULE_COLOR_SPLASH, PACKAGE_COLOR_SPLASH);
            put(MODULE_PHOTO_COLLAGE, PACKAGE_PHOTO_COLLAGE);
            put(MODULE_SQUARE_PHOTO, PACKAGE_INSTA_SQUARE);
            put(MODULE_PHOTO_BACKGROUND, PACKAGE_PHOTO_BACKGROUND);

        }};

        MODULE_NAME_TO_ACTIVITY = new HashMap<String, String>() {{
            put(MODULE_NAME_ART, MAIN_CLASS_NAME_ART);
            put(MODULE_COLOR_SPLASH, MAIN_CLASS_COLOR_SPLASH);
            put(MODULE_PHOTO_COLLAGE, MAIN_CLASS_PHOTO_COLLAGE);
            put(MODULE_SQUARE_PHOTO, MAIN_CLASS_INSTA_SQUARE);
            put(MODULE_PHOTO_BACKGROUND, MAIN_CLASS_PHOTO_BACKGROUND);

        }};


        // Titles and images are rebuilt with the same puts as the class-load versions, so only
        // their keys change. Looking up a name outside the five loaded ones returns null.
        MODULE_NAME_TO_TITLE = new HashMap<String, Integer>() {{
            put(MODULE_NAME_ART, R.string.title_name_art_dynamic_feature);
            put(MODULE_COLOR_SPLASH, R.string.title_ps_color_splasher);
            put(MODULE_PHOTO_COLLAGE, R.string.title_ps_photo_collage);
            put(MODULE_SQUARE_PHOTO, R.string.title_ps_insta_square);
            put(MODULE_PHOTO_BACKGROUND, R.string.title_ps_photo_background);

        }};

        MODULE_TO_MAIN_IMAGE_ID = new HashMap<String, Integer>() {{
            put(MODULE_NAME_ART, R.drawable.name_art_btn);
            put(MODULE_COLOR_SPLASH, R.drawable.color_splash);
            put(MODULE_PHOTO_COLLAGE, R.drawable.photo_collage);
            put(MODULE_SQUARE_PHOTO, R.drawable.squre_photo_editor);
            put(MODULE_PHOTO_BACKGROUND, R.drawable.photo_background);

        }};

    }
}
