/*
 * A plain mutable holder with no logic of its own: fields are filled through the setters or the
 * two-argument constructor, and nothing is checked or derived, so callers build a point field by
 * field.
 */
package com.galnotor.ps_photo_background;

/**
 * One touch of the eraser in bitmap pixels, with the tool settings it was made with, so the
 * stroke can be drawn again on undo and redo.
 */
public class DrawPoint {
    /**
     * Every field starts at Java's default of 0 until it is set.
     */
    private float x, y;
    private float xOffset, yOffset;
    /**
     * This starts at 0, not 1, so a point built without setScaleFactor carries a factor of 0.
     */
    private float scaleFactor;
    private int mode;
    private int shape;
    private float offset;
    private float size;
    private int color;

    /**
     * Leaves every field at 0, for callers that fill the point through the setters.
     */
    public DrawPoint() {
    }

    /**
     * Only the position is filled here; the offsets, scale and tool settings still need their
     * setters.
     */
    public DrawPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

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

    public float getxOffset() {
        return xOffset;
    }

    public void setxOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getyOffset() {
        return yOffset;
    }

    public void setyOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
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

    public void setColor(int color) {
        this.color = color;
    }
}
