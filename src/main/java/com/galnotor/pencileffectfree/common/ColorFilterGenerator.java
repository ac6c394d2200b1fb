package com.galnotor.pencileffectfree.common;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds one colour filter from the editors' adjustment values. Each value is a change from the
 * image as it is, so 0 for all of them leaves the colours untouched. brightness, contrast and
 * saturation are percentages (the sliders give 0..100); hue is in degrees.
 */
public class ColorFilterGenerator {

    // Rec. 709 luminance weights, kept by the saturation and hue changes.
    private static final float LUM_R = 0.213f, LUM_G = 0.715f, LUM_B = 0.072f;

    public static ColorFilter adjustColor(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, hue);
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(1 + saturation / 100f);
        cm.postConcat(sat);
        // Contrast stretches about mid-grey: 100 doubles the distance of each channel from 127.5.
        float scale = 1 + contrast / 100f;
        float translate = 127.5f * (1 - scale);
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
        // Brightness 100 adds the full channel range.
        float offset = brightness * 255 / 100f;
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Rotates the hue by the given degrees while keeping luminance.
     */
    private static void adjustHue(ColorMatrix cm, float degrees) {
        if (degrees == 0) {
            return;
        }
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        cm.postConcat(new ColorMatrix(new float[]{
                LUM_R + cos * (1 - LUM_R) + sin * -LUM_R, LUM_G + cos * -LUM_G + sin * -LUM_G, LUM_B + cos * -LUM_B + sin * (1 - LUM_B), 0, 0,
                LUM_R + cos * -LUM_R + sin * 0.143f, LUM_G + cos * (1 - LUM_G) + sin * 0.140f, LUM_B + cos * -LUM_B + sin * -0.283f, 0, 0,
                LUM_R + cos * -LUM_R + sin * -(1 - LUM_R), LUM_G + cos * -LUM_G + sin * LUM_G, LUM_B + cos * (1 - LUM_B) + sin * LUM_B, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
