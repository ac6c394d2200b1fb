package com.galnotor.name_art_dynamic_feature.data;

/**
 * One stroke of DrawingView as saved: its tool, settings and touch points (x, y, x, y...).
 */
public class TouchClass {
    public boolean isErasing, isMagic, isPainting;
    public float brushSmoothnessSize, paintSizePercentage, eraserSizePercentage;
    public int paintColor, magicBrushId;
    public float[] touchPoints;
}
