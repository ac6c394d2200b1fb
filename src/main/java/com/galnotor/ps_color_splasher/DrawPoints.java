/*
 * A plain record with no logic of its own. Each setter stores its argument and each getter returns
 * it unchanged, so a replayed stamp uses exactly what was set when it was recorded. A field that
 * is never set keeps its default.
 */
package com.galnotor.ps_color_splasher;

/**
 * One brush stamp, in bitmap pixels, with the settings it was painted with so undo and redo can
 * replay it. color is -1 for an untinted stamp.
 */
public class DrawPoints {
    private float x;
    private float y;
    /**
     * scaleFactor, offset and size stay at 0 if they are never set.
     */
    private float scaleFactor;
    private float offset;
    private float size;
    /**
     * Starts at -1 rather than 0, so a stamp whose colour is never set counts as untinted.
     */
    private int color = -1;
    /**
     * False unless set, so a stamp is recorded as not grayscale by default.
     */
    private boolean grayScaleMode;
    /**
     * brightness, contrast, saturation and hue stay at 0 until their setters are called.
     */
    private int brightness;
    private int contrast;
    private int saturation;
    private int hue;
    private int shape;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean getGrayScaleMode() {
        return grayScaleMode;
    }

    public void setGrayScaleMode(boolean grayScaleMode) {
        this.grayScaleMode = grayScaleMode;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
