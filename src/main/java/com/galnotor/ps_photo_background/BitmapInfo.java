package com.galnotor.ps_photo_background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Where a bitmap is shown: its left and top and the width and height it is drawn at.
 */
public class BitmapInfo {
    private float xPos, yPos, width, height;

    /**
     * Draws the whole bitmap stretched into this box.
     */
    public void draw(Canvas canvas, Bitmap bitmap, Paint paint) {
        canvas.drawBitmap(bitmap, null, new RectF(xPos, yPos, xPos + width, yPos + height), paint);
    }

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
}
