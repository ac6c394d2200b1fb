/*
 * Declares native converters from YUV byte frames to packed int pixels; the static block loads
 * their library first.
 */
package com.galnotor.pencileffectfree.gles;

public class GPUImageNativeLibrary {

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);

    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);

    static {
        System.loadLibrary("gpuimage-library");
    }
}
