package com.galnotor.pencileffectfree.gles.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * The library's sketch group: grayscale, then the edge pass at index 1 that the line size acts on.
 */
public class GPUImageSketchFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter {
    private float lineSize = 1f;

    public GPUImageSketchFilter() {
    }

    public GPUImageSketchFilter(float lineSize) {
        setLineSize(lineSize);
    }

    public float getLineSize() {
        return lineSize;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
    }

    /**
     * Samples the neighbours lineSize / texelSize of the image apart, as if the image were
     * texelSize pixels wide and high, instead of measuring against the output size.
     */
    public void setLineSizeAndTexelSize(float lineSize, float texelSize) {
        this.lineSize = lineSize;
        GPUImage3x3TextureSamplingFilter edges = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
        edges.setTexelWidth(lineSize / texelSize);
        edges.setTexelHeight(lineSize / texelSize);
    }
}
