/*
 * The library's pixelation filter; it also records the pixel size, starting at 1, so getPixel
 * reports the current value.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImagePixelationFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter {
    private float pixel = 1f;

    public float getPixel() {
        return pixel;
    }

    @Override
    public void setPixel(float pixel) {
        this.pixel = pixel;
        super.setPixel(pixel);
    }
}
