/*
 * The library's weak-pixel inclusion filter; it also records the line size, starting at 1, so
 * getLineSize reports the value last set.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageWeakPixelInclusionFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter {
    private float lineSize = 1f;

    public float getLineSize() {
        return lineSize;
    }

    @Override
    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        super.setLineSize(lineSize);
    }
}
