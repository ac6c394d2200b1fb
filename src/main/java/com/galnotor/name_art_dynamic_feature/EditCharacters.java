package com.galnotor.name_art_dynamic_feature;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The collage's movable bitmap (a sticker, or the background frame) that also knows the drawable
 * it came from and whether it is flipped, so that an Art can save and restore it.
 */
public class EditCharacters extends com.galnotor.ps_photo_collage.EditCharacters {
    private int resID;
    private boolean flipImage;

    public EditCharacters(Context context, float xPos, float yPos, Bitmap bitmap, boolean isSticker, int resID) {
        super(context, xPos, yPos, bitmap, isSticker);
        this.resID = resID;
    }

    public int getResID() {
        return resID;
    }

    @Override
    public void flip() {
        super.flip();
        flipImage = !flipImage;
    }

    public boolean getFlipImage() {
        return flipImage;
    }

    public void setFlipImage(boolean flipImage) {
        if (this.flipImage != flipImage) {
            flip();
        }
    }
}
