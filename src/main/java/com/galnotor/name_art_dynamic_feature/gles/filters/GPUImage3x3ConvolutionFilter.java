package com.galnotor.name_art_dynamic_feature.gles.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * A filter that samples each pixel's 3x3 neighbourhood, run with the fragment shader a subclass
 * gives.
 */
public class GPUImage3x3ConvolutionFilter extends GPUImage3x3TextureSamplingFilter {

    public GPUImage3x3ConvolutionFilter(String fragmentShader) {
        super(fragmentShader);
    }
}
