package com.galnotor.name_art_dynamic_feature.data;

/**
 * The background of FramesView as saved: type 1 a colour, 2 a built-in background by id, 3 a
 * photo file by path.
 */
public class BGClass {
    public int type;
    public int id;
    public int color;
    public String path;
}
