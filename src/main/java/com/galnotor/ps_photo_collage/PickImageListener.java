/*
 * Callback with a no-argument selected event and a pickImage event carrying x and y coordinates.
 */
package com.galnotor.ps_photo_collage;

public interface PickImageListener {
    public void selected();
    public void pickImage(float x, float y);
}
