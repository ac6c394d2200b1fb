package com.galnotor.pencileffectfree.gles.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/**
 * The library's Sobel edge group: grayscale, then the edge pass at index 1 that the line size
 * acts on.
 */
public class GPUImageSobelEdgeDetection extends GPUImageSobelEdgeDetectionFilter {
    public GPUImageSobelEdgeDetection(float lineSize) {
        setLineSize(lineSize);
    }

    /**
     * Samples the neighbours lineSize / texelSize of the image apart, as if the image were
     * texelSize pixels wide and high, instead of measuring against the output size.
     */
    public void setLineAndTexel(float lineSize, float texelSize) {
        GPUImage3x3TextureSamplingFilter edges = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
        edges.setTexelWidth(lineSize / texelSize);
        edges.setTexelHeight(lineSize / texelSize);
    }
}
