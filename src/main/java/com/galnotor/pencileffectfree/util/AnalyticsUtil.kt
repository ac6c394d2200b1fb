/*
 * Maps an effect's string resource id to a fixed English name through one when expression,
 * returning "No Effect" for any id it does not list. The names are literals, not resource lookups,
 * so they stay the same whatever language the device uses. Several names differ from the resource
 * names they are keyed by.
 */
package com.galnotor.pencileffectfree.util

import com.galnotor.pencileffectfree.R

object AnalyticsUtil {
    /**
     * Matching is on the integer resource id, not on the text that the string resource holds.
     */
    fun getEffectName(effectID: Int): String {
        return when (effectID) {
            R.string.effect_cga_colorspace -> "Retro Video Game"
            // The unfiltered image gets its own name here rather than falling through to the
            // default.
            R.string.effect_original -> "Original"
            R.string.effect_red_sketch -> "Red Sketch"
            R.string.effect_green_sketch -> "Green Sketch"
            R.string.effect_blue_sketch -> "Blue Sketch"
            // Callers receive these literals as they stand; e.g. effect_red yields "Red New", not
            // "Red", so editing a label changes the reported name for that effect.
            R.string.effect_red -> "Red New"
            R.string.effect_green -> "Green New"
            R.string.effect_blue -> "Blue New"
            R.string.effect_yellow -> "Yellow New"
            R.string.effect_magenta -> "Magenta"
            R.string.effect_sepia -> "Sepia"
            R.string.effect_grayscale -> "Grayscale"
            R.string.effect_black_white -> "Black & White"
            R.string.effect_invert -> "Invert"
            R.string.effect_sketch -> "Classic Sketch"
            R.string.effect_sketch_paper -> "Paper Sketch"
            R.string.effect_new_weak_sk2 -> "Old Mag"
            R.string.effect_new_weak_sk -> "Old News"
            R.string.effect_pencil_sketch -> "Dark Sketch"
            R.string.effect_new_toon_sketch_two -> "Rugged Color"
            R.string.effect_new_toon_sketch -> "Rugged"
            R.string.effect_new_sketch_weak -> "Thick"
            R.string.effect_new_lap_sketch -> "Bold Sketch"
            R.string.effect_new_sharp_sobel -> "Sharp Sketch"
            R.string.effect_crayon -> "Crayon"
            R.string.effect_charcoal -> "Charcoal"
            R.string.effect_new_poster_sketch -> "Color Fun"
            R.string.effect_eve -> "Eve"
            R.string.effect_peas -> "Peas"
            R.string.effect_sunflower -> "Sunflower"
            R.string.effect_lemon -> "Lemon"
            R.string.effect_mustard -> "Mustard"
            R.string.effect_sunlight -> "Sunlight"
            R.string.effect_plum -> "Plum"
            R.string.effect_crisp -> "Crisp"
            R.string.effect_lavendar -> "Lavendar"
            R.string.effect_lush -> "Lush"
            R.string.effect_autumn -> "Autumn"
            R.string.effect_sketch_sub_8 -> "Rough"
            R.string.effect_focus_gray_lap_ci_hard -> "Focus"
            R.string.effect_smooth_toon -> "Cartoon"
            R.string.effect_toon -> "Comic"
            R.string.effect_blaze -> "Blaze"
            R.string.effect_hue_11 -> "Hue"
            R.string.effect_poster -> "Poster"
            R.string.effect_pixelate -> "Pixelate"
            R.string.effect_mix_blend_5 -> "Ghost"
            R.string.effect_kuwahara -> "Brush Paint"
            R.string.effect_sis_12 -> "Manga"
            R.string.effect_neon -> "Neon"
            R.string.effect_sharpen -> "Distorted"
            R.string.effect_oil -> "Oil"
            R.string.effect_sobel_blend_7 -> "Neon Tube"
            R.string.effect_sobel_alpha_10 -> "Crushed"
            R.string.effect_blue_divide_3 -> "Pixels"
            R.string.effect_box_blur -> "Blur"
            R.string.effect_laplacian -> "Day & Night"
            R.string.effect_ice_cool -> "Ice Cool"

            R.string.effect_strong_pixel -> "Dark World"
            R.string.effect_weak_pixel -> "Bright World"
            R.string.effect_doll_9 -> "Doll"
            R.string.effect_flash -> "Flash"
            R.string.effect_crosshatch -> "Pencil Lines"
            // A new effect needs its own branch; without one its id reaches else and is reported
            // as "No Effect", the same as an unknown id.
            R.string.effect_circular_frame -> "Movie"

            else -> "No Effect"
        }
    }


}
