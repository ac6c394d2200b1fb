package com.galnotor.ps_photo_background;

import android.graphics.ColorFilter;

/**
 * The background screen's colour filter for the cut-out: the colour-splash generator with the hue
 * left unchanged (0 = no change, as for every value).
 */
public class ColorFilterGenerator {

    public static ColorFilter adjustColor(int brightness, int contrast, int saturation) {
        return com.galnotor.pencileffectfree.common.ColorFilterGenerator.adjustColor(brightness, contrast, saturation, 0);
    }
}
