package com.galnotor.name_art_dynamic_feature.data;

/**
 * One text or sticker of FramesView as saved, in draw order.
 */
public class StickersAndTextClass {
    public boolean isText, isSticker, isFlipped;
    public int color, shadowColor, opacity, fontIndex, stickerId;
    public float angle, size, shadowRadius, xPos, yPos, width, height;
    public String text, fontName;
}
