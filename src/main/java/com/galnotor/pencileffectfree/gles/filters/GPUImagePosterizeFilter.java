package com.galnotor.pencileffectfree.gles.filters;

public class GPUImagePosterizeFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter {
    public GPUImagePosterizeFilter() {
    }

    /**
     * The colour levels are whole; a fraction is dropped.
     */
    public GPUImagePosterizeFilter(float colorLevels) {
        super((int) colorLevels);
    }
}
