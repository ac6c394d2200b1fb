/*
 * The library's Sobel threshold filter; it records its threshold and line size so they can be read
 * back. The no-argument constructor uses 0.9, the other constructor and setThreshold store
 * whatever they are given, and the line size starts at 1. Each setter also forwards its value to
 * the library.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageSobelThresholdFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter {
    private float threshold;
    private float lineSize = 1f;

    public GPUImageSobelThresholdFilter() {
        this(0.9f);
    }

    public GPUImageSobelThresholdFilter(float threshold) {
        super(threshold);
        this.threshold = threshold;
    }

    public float getThreshold() {
        return threshold;
    }

    @Override
    public void setThreshold(float threshold) {
        this.threshold = threshold;
        super.setThreshold(threshold);
    }

    public float getLineSize() {
        return lineSize;
    }

    @Override
    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        super.setLineSize(lineSize);
    }
}
