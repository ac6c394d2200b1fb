/*
 * Holds the names, entry class names and package names of five feature modules, read from string
 * resources, plus four lookup maps keyed by module name. The maps give each module's package,
 * entry class name, title string resource and drawable resource. All of this lives in one
 * process-wide object with mutable fields. initializeModuleConstants must run with a Context
 * before any field or map is read, since until then the strings keep their declared initial values
 * and the maps were built from those. Callers look up a module's details by passing its module
 * name as the key.
 */
package com.galnotor.pencileffectfree.util

import android.content.Context
import com.galnotor.pencileffectfree.R
import java.util.HashMap

/**
 * A Kotlin object, so there is one shared instance per process, and every field is a var that
 * initializeModuleConstants reassigns.
 */
object ModuleConstants {
    /**
     * Module names are the keys of every map below, and each value here is replaced from a string
     * resource at initialization.
     */
    var MODULE_NAME_ART: String = ""
    var MODULE_PHOTO_COLLAGE: String = ""
    var MODULE_SQUARE_PHOTO: String = ""
    var MODULE_COLOR_SPLASH: String = ""
    var MODULE_PHOTO_BACKGROUND: String = ""

    // Main class names
    var MAIN_CLASS_NAME_ART: String = ""
    var MAIN_CLASS_COLOR_SPLASH: String = ""
    var MAIN_CLASS_PHOTO_COLLAGE: String = ""
    var MAIN_CLASS_PHOTO_BACKGROUND: String = ""
    var MAIN_CLASS_INSTA_SQUARE: String = ""

    /**
     * In this object, package names are read only when MODULE_NAME_TO_PACKAGE is built, so callers
     * reach them through that map or these fields.
     */
    var PACKAGE_NAME_ART: String = ""
    var PACKAGE_COLOR_SPLASH: String = ""
    var PACKAGE_PHOTO_COLLAGE: String = ""
    var PACKAGE_PHOTO_BACKGROUND: String = ""
    var PACKAGE_INSTA_SQUARE: String = ""

    // Mapping module names to package names
    var MODULE_NAME_TO_PACKAGE: Map<String, String> = mapOf(
        MODULE_NAME_ART to PACKAGE_NAME_ART,
        MODULE_COLOR_SPLASH to PACKAGE_COLOR_SPLASH,
        MODULE_PHOTO_COLLAGE to PACKAGE_PHOTO_COLLAGE,
        MODULE_SQUARE_PHOTO to PACKAGE_INSTA_SQUARE,
        MODULE_PHOTO_BACKGROUND to PACKAGE_PHOTO_BACKGROUND
    )

    // Mapping module names to their activity/class names
    var MODULE_NAME_TO_ACTIVITY: HashMap<String, String> = hashMapOf(
        MODULE_NAME_ART to MAIN_CLASS_NAME_ART,
        MODULE_COLOR_SPLASH to MAIN_CLASS_COLOR_SPLASH,
        MODULE_PHOTO_COLLAGE to MAIN_CLASS_PHOTO_COLLAGE,
        MODULE_SQUARE_PHOTO to MAIN_CLASS_INSTA_SQUARE,
        MODULE_PHOTO_BACKGROUND to MAIN_CLASS_PHOTO_BACKGROUND
    )

    // Mapping module names to their titles (string resource IDs)
    var MODULE_NAME_TO_TITLE: HashMap<String, Int> = hashMapOf(
        MODULE_NAME_ART to R.string.title_name_art_dynamic_feature,
        MODULE_COLOR_SPLASH to R.string.title_ps_color_splasher,
        MODULE_PHOTO_COLLAGE to R.string.title_ps_photo_collage,
        MODULE_SQUARE_PHOTO to R.string.title_ps_insta_square,
        MODULE_PHOTO_BACKGROUND to R.string.title_ps_photo_background
    )

    // Mapping module names to their main drawable IDs
    var MODULE_TO_MAIN_IMAGE_ID: HashMap<String, Int> = hashMapOf(
        MODULE_NAME_ART to R.drawable.name_art_btn,
        MODULE_COLOR_SPLASH to R.drawable.color_splash,
        MODULE_PHOTO_COLLAGE to R.drawable.photo_collage,
        MODULE_SQUARE_PHOTO to R.drawable.squre_photo_editor,
        MODULE_PHOTO_BACKGROUND to R.drawable.photo_background
    )

    /**
     * Reads all fifteen strings first and only then rebuilds the four maps, because a map captures
     * its key and value strings when it is built. Building the maps before the assignments would
     * keep the old strings. Calling it again replaces every field and map with new instances
     * rather than changing the old maps in place.
     */
    fun initializeModuleConstants(context: Context) {
        MODULE_NAME_ART = context.getString(R.string.module_name_art)
        MODULE_PHOTO_COLLAGE = context.getString(R.string.module_photo_collage)
        MODULE_SQUARE_PHOTO = context.getString(R.string.module_insta_square)
        MODULE_COLOR_SPLASH = context.getString(R.string.module_color_splasher)
        MODULE_PHOTO_BACKGROUND = context.getString(R.string.module_photo_background)

        MAIN_CLASS_NAME_ART = context.getString(R.string.module_class_name_art)
        MAIN_CLASS_COLOR_SPLASH = context.getString(R.string.module_class_color_splasher)
        MAIN_CLASS_PHOTO_COLLAGE = context.getString(R.string.module_class_photo_collage)
        MAIN_CLASS_PHOTO_BACKGROUND = context.getString(R.string.module_class_photo_background)
        MAIN_CLASS_INSTA_SQUARE = context.getString(R.string.module_class_insta_square)

        // Package names
        PACKAGE_NAME_ART = context.getString(R.string.module_package_name_art)
        PACKAGE_COLOR_SPLASH = context.getString(R.string.module_package_color_splash)
        PACKAGE_PHOTO_COLLAGE = context.getString(R.string.module_package_photo_collage)
        PACKAGE_PHOTO_BACKGROUND = context.getString(R.string.module_package_photo_background)
        PACKAGE_INSTA_SQUARE = context.getString(R.string.module_package_insta_square)

        // Mapping module names to package names
        MODULE_NAME_TO_PACKAGE = mapOf(
            MODULE_NAME_ART to PACKAGE_NAME_ART,
            MODULE_COLOR_SPLASH to PACKAGE_COLOR_SPLASH,
            MODULE_PHOTO_COLLAGE to PACKAGE_PHOTO_COLLAGE,
            MODULE_SQUARE_PHOTO to PACKAGE_INSTA_SQUARE,
            MODULE_PHOTO_BACKGROUND to PACKAGE_PHOTO_BACKGROUND
        )

        // Mapping module names to their activity/class names
        MODULE_NAME_TO_ACTIVITY = hashMapOf(
            MODULE_NAME_ART to MAIN_CLASS_NAME_ART,
            MODULE_COLOR_SPLASH to MAIN_CLASS_COLOR_SPLASH,
            MODULE_PHOTO_COLLAGE to MAIN_CLASS_PHOTO_COLLAGE,
            MODULE_SQUARE_PHOTO to MAIN_CLASS_INSTA_SQUARE,
            MODULE_PHOTO_BACKGROUND to MAIN_CLASS_PHOTO_BACKGROUND
        )

        // Mapping module names to their titles
        MODULE_NAME_TO_TITLE = hashMapOf(
            MODULE_NAME_ART to R.string.title_name_art_dynamic_feature,
            MODULE_COLOR_SPLASH to R.string.title_ps_color_splasher,
            MODULE_PHOTO_COLLAGE to R.string.title_ps_photo_collage,
            MODULE_SQUARE_PHOTO to R.string.title_ps_insta_square,
            MODULE_PHOTO_BACKGROUND to R.string.title_ps_photo_background

        )
        // Title and drawable IDs are compile-time resource constants, so when these two maps are
        // rebuilt only their keys change and their values equal those in the declared maps.
        MODULE_TO_MAIN_IMAGE_ID = hashMapOf(
            MODULE_NAME_ART to R.drawable.name_art_btn,
            MODULE_COLOR_SPLASH to R.drawable.color_splash,
            MODULE_PHOTO_COLLAGE to R.drawable.photo_collage,
            MODULE_SQUARE_PHOTO to R.drawable.squre_photo_editor,
            MODULE_PHOTO_BACKGROUND to R.drawable.photo_background

        )
    }
}
