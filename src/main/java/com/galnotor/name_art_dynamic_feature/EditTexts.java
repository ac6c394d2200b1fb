package com.galnotor.name_art_dynamic_feature;

import android.content.Context;

/**
 * The collage's movable text that also keeps the asset path of its font, so that an Art can save
 * and restore it.
 */
public class EditTexts extends com.galnotor.ps_photo_collage.EditTexts {
    private String fontName;

    public EditTexts(String text, int w, int h, Context context) {
        super(text, w, h, context);
    }

    @Override
    public void setTypeFace(String fontPath) {
        super.setTypeFace(fontPath);
        fontName = fontPath;
    }

    public String getFontName() {
        return fontName;
    }
}
