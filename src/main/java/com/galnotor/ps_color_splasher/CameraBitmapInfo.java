package com.galnotor.ps_color_splasher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Where the image sits on the view: its top-left corner and its shown size, in view pixels.
 */
public class CameraBitmapInfo {
    private float xPos;
    private float yPos;
    private float width;
    private float height;

    public float getxPos() {
        return xPos;
    }

    public void setxPos(float xPos) {
        this.xPos = xPos;
    }

    public float getyPos() {
        return yPos;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Draws the whole bitmap stretched into this placement. The paint may be null.
     */
    public void draw(Canvas canvas, Bitmap bitmap, Paint paint) {
        canvas.drawBitmap(bitmap, null, new RectF(xPos, yPos, xPos + width, yPos + height), paint);
    }
}
