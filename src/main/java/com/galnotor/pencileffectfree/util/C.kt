/*
 * Holds the app-wide constants used across the program: preference keys, intent extra keys,
 * request codes, storage folder and file-name parts, lists of effect and language string
 * resources, and lookup tables for the five modules named by the MODULE_ constants. Everything
 * sits in the companion object of interface C, so callers read a value as C.NAME without an
 * instance. Most entries are compile-time const vals, inlined at every use. Arrays, lists and maps
 * cannot be const, so those are plain vals built once when the companion is first loaded. The five
 * module maps share one key set, the MODULE_ names, and together turn a module name into its
 * package, main class, save folder, title and image.
 */
package com.galnotor.pencileffectfree.util

import com.galnotor.pencileffectfree.R

/**
 * Declares no abstract members, so it acts only as the holder of the companion below and nothing
 * needs to implement it.
 */
interface C {
    companion object {
        const val APP_PACKAGE_NAME = "com.galnotor.pencileffectfree"
        /**
         * Joined at compile time from the store URL prefix and APP_PACKAGE_NAME, so changing the
         * package name here also changes this link. DYNAMIC_LINK below is the same string.
         */
        const val PLAY_STORE_PATH =
            "https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME
        const val DYNAMIC_LINK = PLAY_STORE_PATH
        const val PRIVACY_POLICY_LINK =
            "https://www.studio-apps.example/privacy_policy_page.html"
        const val TAG = "Photo_Sketch"
        /**
         * Expands to APP_PACKAGE_NAME followed by ".fileprovider", giving
         * "com.galnotor.pencileffectfree.fileprovider". The template is allowed in a const val
         * because its only part is itself const.
         */
        const val AUTHORITY = "$APP_PACKAGE_NAME.fileprovider"
        /**
         * Name of a preference store. The PREF_KEY_ strings that follow are all distinct, so
         * values stored under them in one store cannot overwrite each other.
         */
        const val PREF_LANG = "lang_pref"
        const val PREF_KEY_LANGUAGE = "lang_code"
        const val PREF_KEY_COUNTRY = "country_code"
        const val PREF_KEY_LANG_SET = "is_lang_set"
        /**
         * The request and result codes in this object (5, 10, 20, 30, 56, 58, 60, 301, 434, 435,
         * 525, 562, 875, 4125 and others) are distinct from one another, so a single result
         * handler can tell them apart. Any new code must stay distinct as well.
         */
        const val MY_PERMISSIONS_REQUEST_READ_STORAGE = 56
        /**
         * SHARED_FOLDER_NAME is a subfolder of SAVED_FOLDER_NAME. Both end with a slash, so a file
         * name can be appended directly.
         */
        const val SHARED_FOLDER_NAME = "PhotoSketch_Studio/Shared/"
        const val SAVED_FOLDER_NAME = "PhotoSketch_Studio/"
        /**
         * File name prefixes, one per feature. Joined with a unique part and SAVED_IMAGE_EXTENSION
         * they form a name; for example "Sketch_" + "123" + ".jpeg" gives "Sketch_123.jpeg".
         */
        const val SAVED_SKETCH_DEFAULT_NAME = "Sketch_"
        const val SAVED_SPLASH_DEFAULT_NAME = "Splash_"
        const val SAVED_BACKGROUND_DEFAULT_NAME = "Background_"
        const val SAVED_EDITOR_DEFAULT_NAME = "Editor_"
        const val SAVED_COLLAGE_DEFAULT_NAME = "Collage_"
        const val SAVED_TEXT_ON_PHOTO_DEFAULT_NAME = "Text_On_Photo_"
        const val SAVED_NAME_ART_DEFAULT_NAME = "Name_Art_"
        const val SAVED_INSTA_SQUARE_DEFAULT_NAME = "Insta_Square_"
        const val SAVED_IMAGE_EXTENSION = ".jpeg"
        /**
         * MIME wildcard that matches every image subtype, such as image/png or image/jpeg.
         */
        const val GALLERY_ITEM_TYPE = "image/*"
        const val GALLERY_REQ_CODE = 5
        const val RESULT_FROM_GALLERY = 435
        const val RESULT_FROM_CAMERA = 434
        const val MAX_SCALE_CHANGE = 1000
        const val MIN_SCALE_CHANGE = 25
        const val REQUEST_CAMERA_IMAGE = 60
        const val REQUEST_GALLERY_IMAGE = 58
        const val REQUEST_CROP = 301
        const val EXTRA_LANGUAGE_RES_ID = "selected_language_res_id"
        const val REQUEST_LANGUAGE_CHANGE = 4125
        /**
         * Holds forty string resource ids of language names. The order is not strictly
         * alphabetical (greek follows gujarati, gurumukhi follows portuguese), so any code that
         * maps a position to a language depends on this exact order.
         */
        val LANGUAGE_RED_ID: IntArray = intArrayOf(
            R.string.english, R.string.arabic, R.string.bengali,
            R.string.chinese, R.string.chinese_si, R.string.chinese_tr,
            R.string.czech, R.string.dutch, R.string.filipino,
            R.string.finnish, R.string.french, R.string.german,
            R.string.gujarati, R.string.greek, R.string.hebrew,
            R.string.hindi, R.string.hungarian, R.string.indonesian,
            R.string.italian, R.string.irish, R.string.japanese,
            R.string.kannada, R.string.khmer, R.string.korean,
            R.string.malay, R.string.malayalam, R.string.norwegian,
            R.string.persian, R.string.polish, R.string.portuguese,
            R.string.gurumukhi, R.string.romanian, R.string.russian,
            R.string.spanish, R.string.tamil, R.string.telugu,
            R.string.thai, R.string.turkish, R.string.urdu,
            R.string.vietnamese
        )

        // effects
        const val TYPE_BRIGHTNESS = 540
        /**
         * Together with TYPE_BRIGHTNESS above, the four TYPE_ values form the consecutive range
         * 540 to 543, one value per adjustment.
         */
        const val TYPE_CONTRAST = 541
        const val TYPE_OPACITY = 542
        const val TYPE_SATURATION = 543
        /**
         * Each channel value is 20. They are separate constants, so one channel can change without
         * affecting the others.
         */
        const val COLOR_DIFFERENCE_RED = 20
        const val COLOR_DIFFERENCE_GREEN = 20
        const val COLOR_DIFFERENCE_BLUE = 20

        // collage constants
        const val PREDIFINED_COLLAGE = "predefinedCollage"
        const val MANNUAL_COLLAGE = "mannualCollage"
        const val REQUEST_CODE_FOR_MANNUAL_COLLAGE = 525
        const val REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE = 562
        const val PICK_IMAGE_SCALE = 0.5f
        const val ZOOM_VIEW_POSITION = 10
        const val ZOOM_VIEW_SIZE = 200
        /**
         * An anonymous ArrayList subclass filled in its init block, holding 58 entries at indices
         * 0 to 57. The index comments mark every fifth position. Inserting or removing an entry in
         * the middle shifts every later index, so code holding a position into this list would get
         * a different effect.
         */
        val EFFECT_LIST: ArrayList<Int?> = object : ArrayList<Int?>() {
            init {
                // 0
                add(R.string.effect_sketch)
                add(R.string.effect_new_lap_sketch)
                add(R.string.effect_new_poster_sketch)
                add(R.string.effect_new_toon_sketch_two)
                add(R.string.effect_new_toon_sketch)
                // 5
                add(R.string.effect_new_weak_sk)
                add(R.string.effect_sketch_sub_8)
                add(R.string.effect_new_weak_sk2)
                add(R.string.effect_new_sharp_sobel)
                add(R.string.effect_new_sketch_weak)
                // 10
                add(R.string.effect_sketch_paper)
                add(R.string.effect_green_sketch)
                add(R.string.effect_pencil_sketch)
                add(R.string.effect_crayon)
                add(R.string.effect_blue_divide_3)

                // 15
                add(R.string.effect_sobel_alpha_10)
                add(R.string.effect_toon)
                add(R.string.effect_kuwahara)
                add(R.string.effect_smooth_toon)
                add(R.string.effect_doll_9)

                // 20
                add(R.string.effect_mix_blend_5)
                add(R.string.effect_box_blur)
                add(R.string.effect_pixelate)
                add(R.string.effect_circular_frame)
                add(R.string.effect_blue_sketch)

                // 25
                add(R.string.effect_hue_11)
                add(R.string.effect_blue_sky)
                add(R.string.effect_sepia)
                add(R.string.effect_red_sketch)
                add(R.string.effect_autumn)

                // 30
                add(R.string.effect_blaze)
                add(R.string.effect_sobel_blend_7)
                add(R.string.effect_invert)
                add(R.string.effect_neon)
                add(R.string.effect_sis_12)

                // 35
                add(R.string.effect_poster)
                add(R.string.effect_crosshatch)
                add(R.string.effect_sharpen)
                add(R.string.effect_sunlight)
                add(R.string.effect_grayscale)

                // 40
                add(R.string.effect_black_white)
                add(R.string.effect_crisp)
                add(R.string.effect_eve)
                add(R.string.effect_flash)
                add(R.string.effect_ice_cool)

                // 45
                add(R.string.effect_lavendar)
                add(R.string.effect_lemon)
                add(R.string.effect_lush)
                add(R.string.effect_mustard)
                add(R.string.effect_peas)

                // 50
                add(R.string.effect_plum)
                add(R.string.effect_sunflower)
                add(R.string.effect_charcoal)
                add(R.string.effect_red)
                add(R.string.effect_magenta)

                // 55
                add(R.string.effect_green)
                add(R.string.effect_yellow)
                add(R.string.effect_blue)
            }
        }
        /**
         * Both are fractions rather than whole percentages: 0.1f is 10 percent and 0.05f is 5
         * percent.
         */
        const val CURSOR_OFFSET_PERCENT_CHANGE = 0.1f
        const val CURSOR_SIZE_PERCENT_CHANGE = 0.05f

        // cursor values
        const val DEFAULT_CURSOR_SIZE_PERCENTAGE = 30
        const val MIN_CURSOR_SIZE = 10
        const val MIN_TOUCH_AREA = 30
        const val MIN_CURSOR_OFFSET = 10

        // CAMERA
        const val CAMERA_REQ_CODE = 10
        const val REQUEST_PICK_IMAGE = 875
        const val CAPTURE_FROM_CAMERA = 1
        const val PICK_RESULT_CAMERA = "pick image from camera"
        const val CROP_REQ_CODE = 20
        const val IS_CROPPED_IMAGE = "isCropped"
        const val CROP_REQ_CODE_FOR_MANNUAL = 30
        const val CROP_TYPE = "Crop for"
        /**
         * The CROP_TYPE_ values 1 to 4 are distinct from each other but overlap other series such
         * as SHAPE_, so a bare number only has meaning against its own series.
         */
        const val CROP_TYPE_NONE = 1
        const val CROP_TYPE_SKETCH = 2
        const val CROP_TYPE_COLLAGE = 3
        const val CROP_TYPE_TEXT_ON_PHOTO = 4
        const val MIN_CROP_SIZE = 100

        // Rounded Rectangle
        const val ROUND_RECT_CORNER_RADIUS = 3
        const val INITIAL_ROUNDED_CORNERS_RADIUS = 0
        const val DEFAULT_MORE_EDIT_IMAGE_SIZE = 150
        const val MIN_MORE_EDIT_IMAGE_SIZE = 10

        // Crop Constants
        const val ASPECT_RATIO_FREE_FORM = 0
        /**
         * With ASPECT_RATIO_FREE_FORM as 0, the ratio codes run 0 to 5 in one consecutive series.
         * The SHAPE_ codes run 1 to 6 separately, so the value 1 means 1X1 or circle depending on
         * which series it is read against.
         */
        const val ASPECT_RATIO_1X1 = 1
        const val ASPECT_RATIO_4X3 = 2
        const val ASPECT_RATIO_3X4 = 3
        const val ASPECT_RATIO_16X9 = 4
        const val ASPECT_RATIO_9X16 = 5
        const val SHAPE_CIRCLE = 1
        const val SHAPE_ROUNDED_RECTANGLE = 2
        const val SHAPE_TRIANGLE = 3
        const val SHAPE_RECTANGLE = 4
        const val SHAPE_POLYGON = 5
        const val SHAPE_BLUR = 6
        const val BLUR_RADIUS = 1f

        // Small Image Manipulation Mode
        const val MODE_AUTO = 9
        /**
         * MODE_AUTO, MODE_ERASE and MODE_REPAIR take 9, 10 and 11, which are distinct within their
         * series.
         */
        const val MODE_ERASE = 10
        const val MODE_REPAIR = 11

        // stickers
        const val DEFAULT_STICKER_SIZE_IN_DP = 80f
        const val MY_ACTION_SAVING_IMAGE = 8745632

        const val COLLAGE_TYPE = "collageType"

        // notification extra
        const val NOTIFICATION_CLICKED_ID = "notification_clicked"

        // notification extra
        const val LAUNCHED_FROM_NOTIFICATION = "launched_notification"

        // MODULE RELATED
        const val EXTRA_MODULE_INFO = "which_module"
        const val EXTRA_FOR_PREVIEW_ONLY = "preview_only"
        /**
         * In each pair, the package is "com.galnotor." followed by the matching MODULE_ name; for
         * example, PACKAGE_NAME_ART ends in MODULE_NAME_ART. The maps below link the two
         * explicitly rather than deriving one from the other.
         */
        const val PACKAGE_PHOTO_COLLAGE = "com.galnotor.ps_photo_collage"
        const val PACKAGE_NAME_ART = "com.galnotor.name_art_dynamic_feature"
        const val PACKAGE_INSTA_SQUARE = "com.galnotor.ps_insta_square"
        const val PACKAGE_PHOTO_BACKGROUND = "com.galnotor.ps_photo_background"
        const val PACKAGE_COLOR_SPLASH = "com.galnotor.ps_color_splasher"
        const val MODULE_PHOTO_COLLAGE = "ps_photo_collage"
        const val MODULE_NAME_ART = "name_art_dynamic_feature"
        const val MODULE_SQUARE_PHOTO = "ps_insta_square"
        const val MODULE_PHOTO_BACKGROUND = "ps_photo_background"
        const val MODULE_COLOR_SPLASH = "ps_color_splasher"
        const val INTENT_EXTRA_MODULE_NAME = "module_name_extra"
        /**
         * Each class name starts with a dot. Appending it to the package of the same module gives
         * a full name, e.g. PACKAGE_NAME_ART + MAIN_CLASS_NAME_ART =
         * "com.galnotor.name_art_dynamic_feature.CreateTextActivity".
         */
        const val MAIN_CLASS_NAME_ART = ".CreateTextActivity"
        const val MAIN_CLASS_COLOR_SPLASH = ".SplashActivity"
        const val MAIN_CLASS_PHOTO_COLLAGE = ".CollageActivity"
        const val MAIN_CLASS_INSTA_SQUARE = ".InstaSquareActivity"
        const val MAIN_CLASS_PHOTO_BACKGROUND = ".NewEditScreen"
        /**
         * Keyed by the five MODULE_ names. HashMap.get with any other string returns null, so
         * callers need a fallback.
         */
        val MODULE_NAME_TO_PACKAGE: HashMap<String, String> =
            object : HashMap<String, String>() {
                init {
                    put(MODULE_NAME_ART, PACKAGE_NAME_ART)
                    put(MODULE_COLOR_SPLASH, PACKAGE_COLOR_SPLASH)
                    put(MODULE_PHOTO_COLLAGE, PACKAGE_PHOTO_COLLAGE)
                    put(MODULE_SQUARE_PHOTO, PACKAGE_INSTA_SQUARE)
                    put(MODULE_PHOTO_BACKGROUND, PACKAGE_PHOTO_BACKGROUND)
                }
            }

        const val PREF_FONT_NAMES = "downloaded_font_names"
        /**
         * Refers to SAVED_FOLDER_NAME_ constants declared further down. This works because const
         * vals are inlined at compile time, so their values are fixed before this map is built.
         */
        val MODULE_NAME_TO_FOLDER: HashMap<String, String> =
            object : HashMap<String, String>() {
                init {
                    put(MODULE_NAME_ART, SAVED_FOLDER_NAME_NAME_ART)
                    put(MODULE_COLOR_SPLASH, SAVED_FOLDER_NAME_COLOR_SPLASH)
                    put(MODULE_PHOTO_COLLAGE, SAVED_FOLDER_NAME_COLLAGE)
                    put(MODULE_SQUARE_PHOTO, SAVED_FOLDER_NAME_INSTA_SQUARE)
                    put(
                        MODULE_PHOTO_BACKGROUND,
                        SAVED_FOLDER_NAME_BACKGROUND
                    )
                }
            }
        val MODULE_NAME_TO_ACTIVITY: HashMap<String, String> =
            object : HashMap<String, String>() {
                init {
                    put(MODULE_NAME_ART, MAIN_CLASS_NAME_ART)
                    put(MODULE_COLOR_SPLASH, MAIN_CLASS_COLOR_SPLASH)
                    put(MODULE_PHOTO_COLLAGE, MAIN_CLASS_PHOTO_COLLAGE)
                    put(MODULE_SQUARE_PHOTO, MAIN_CLASS_INSTA_SQUARE)
                    put(MODULE_PHOTO_BACKGROUND, MAIN_CLASS_PHOTO_BACKGROUND)
                }
            }
        /**
         * The module save folders share the root "PhotoEditor-Studio/", which differs from the
         * "PhotoSketch_Studio/" root of SAVED_FOLDER_NAME, so module output and main-app output
         * name separate directories.
         */
        const val SAVED_FOLDER_NAME_NAME_ART = "PhotoEditor-Studio/Name-Art/"
        const val SAVED_FOLDER_NAME_INSTA_SQUARE = "PhotoEditor-Studio/Insta-Square/"
        const val SAVED_FOLDER_NAME_BACKGROUND = "PhotoEditor-Studio/Background-Changer/"
        const val SAVED_FOLDER_NAME_COLLAGE = "PhotoEditor-Studio/Collage/"
        const val SAVED_FOLDER_NAME_COLOR_SPLASH = "PhotoEditor-Studio/Color-Splash/"
        /**
         * Declared with nullable key and value types, so get returns Int? and accepts a String?
         * key directly. Every entry put here is non-null.
         */
        val MODULE_NAME_TO_TITLE: HashMap<String?, Int?> =
            object : HashMap<String?, Int?>() {
                init {
                    put(MODULE_NAME_ART, R.string.title_name_art_dynamic_feature)
                    put(MODULE_COLOR_SPLASH, R.string.title_ps_color_splasher)
                    put(MODULE_PHOTO_COLLAGE, R.string.title_ps_photo_collage)
                    put(MODULE_SQUARE_PHOTO, R.string.title_ps_insta_square)
                    put(MODULE_PHOTO_BACKGROUND, R.string.title_ps_photo_background)
                }
            }
        /**
         * Uses the same five keys as the other module maps. Adding a module means adding an entry
         * to MODULE_NAME_TO_PACKAGE, MODULE_NAME_TO_FOLDER, MODULE_NAME_TO_ACTIVITY,
         * MODULE_NAME_TO_TITLE and this map; otherwise the map missing that entry returns null for
         * it.
         */
        val MODULE_TO_MAIN_IMAGE_ID: HashMap<String?, Int?> =
            object : HashMap<String?, Int?>() {
                init {
                    put(MODULE_NAME_ART, R.drawable.name_art_btn)
                    put(MODULE_COLOR_SPLASH, R.drawable.color_splash)
                    put(MODULE_PHOTO_COLLAGE, R.drawable.photo_collage)
                    put(MODULE_SQUARE_PHOTO, R.drawable.squre_photo_editor)
                    put(MODULE_PHOTO_BACKGROUND, R.drawable.photo_background)
                }
            }
        const val MIN_TEXT_SIZE = 60
        /**
         * Extra keys are matched by exact string, so the sender and the reader of a value must
         * both use this constant.
         */
        const val INTENT_IMAGE_URI = "image_uri"
    }
}
