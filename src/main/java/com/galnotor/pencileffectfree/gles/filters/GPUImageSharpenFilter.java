/*
 * The library's sharpen filter; it records its sharpness so it can be read back. The no-argument
 * constructor passes 0, and both the constructors and the setter also forward the value to the
 * library.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageSharpenFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter {
    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        super(sharpness);
        this.sharpness = sharpness;
    }

    public float getSharpness() {
        return sharpness;
    }

    @Override
    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        super.setSharpness(sharpness);
    }
}
