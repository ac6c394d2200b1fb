/*
 * The library's Gaussian blur under this package, which must be built with a blur size.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageGaussianBlurFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter {
    public GPUImageGaussianBlurFilter(float blurSize) {
        super(blurSize);
    }
}
