package com.galnotor.pencileffectfree.gles.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;

/**
 * The strict counterpart of the weak-pixel inclusion filter: a pixel stays white only when it is
 * strong itself (red at least 0.5) and its 3x3 neighbourhood sums to at least 4.5, half of it
 * lit. The weak filter keeps any lit pixel whose neighbourhood sums to 1.5.
 */
public class GPUImageStrongPixelInclusionFilter extends GPUImage3x3TextureSamplingFilter {
    public static final String STRONGPIXEL_FRAGMENT_SHADER = GPUImageWeakPixelInclusionFilter.WEAKPIXEL_FRAGMENT_SHADER
            .replace("step(1.5, pixelIntensitySum)", "step(4.5, pixelIntensitySum)")
            .replace("step(0.01, centerIntensity)", "step(0.5, centerIntensity)");

    public GPUImageStrongPixelInclusionFilter() {
        super(STRONGPIXEL_FRAGMENT_SHADER);
    }
}
