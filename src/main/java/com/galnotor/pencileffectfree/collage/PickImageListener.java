/*
 * Callbacks for picking an image at a point and for selection.
 */
package com.galnotor.pencileffectfree.collage;

public interface PickImageListener
{
    public void pickImage(float x, float y);
    
    public void selected();
}
