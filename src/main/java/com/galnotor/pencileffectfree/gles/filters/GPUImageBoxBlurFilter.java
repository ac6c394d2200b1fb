/*
 * The library's box blur; it also records the blur size, set at construction (1 with no argument)
 * or by setBlurSize, so it can be read back. Each value is also passed on to the library.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageBoxBlurFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter {
    private float blurSize;

    public GPUImageBoxBlurFilter() {
        this(1f);
    }

    public GPUImageBoxBlurFilter(float blurSize) {
        super(blurSize);
        this.blurSize = blurSize;
    }

    public float getBlurSize() {
        return blurSize;
    }

    @Override
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
        super.setBlurSize(blurSize);
    }
}
