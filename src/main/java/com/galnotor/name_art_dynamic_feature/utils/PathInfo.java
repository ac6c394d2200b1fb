package com.galnotor.name_art_dynamic_feature.utils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke of DrawingView: its path and paint, or for a magic stroke the brush bitmap
 * stamped along the path and the brush's resource id.
 */
public class PathInfo {
    private Path path;
    private Paint paint;
    private boolean isMagic;
    private Bitmap magicBrushBitmap;
    private int magicResID;

    public PathInfo(Path path, Paint paint, boolean isMagic) {
        this.path = path;
        this.paint = paint;
        this.isMagic = isMagic;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean isMagic() {
        return isMagic;
    }

    public Bitmap getMagicBrushBitmap() {
        return magicBrushBitmap;
    }

    public int getMagicResID() {
        return magicResID;
    }

    public void setMagicBrushBitmap(Bitmap magicBrushBitmap, int magicResID) {
        this.magicBrushBitmap = magicBrushBitmap;
        this.magicResID = magicResID;
    }
}
