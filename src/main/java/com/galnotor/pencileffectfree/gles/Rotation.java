package com.galnotor.pencileffectfree.gles;

/**
 * Turn of the image handed to GPUImage.setRotation.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
