package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageToonFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter {
    private float lineSize = 1f;

    public float getLineSize() {
        return lineSize;
    }

    @Override
    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        super.setLineSize(lineSize);
    }

    /**
     * Samples the neighbours lineSize / texelSize of the image apart, as if the image were
     * texelSize pixels wide and high, instead of measuring against the output size.
     */
    public void setLineSize(float lineSize, float texelSize) {
        this.lineSize = lineSize;
        setTexelWidth(lineSize / texelSize);
        setTexelHeight(lineSize / texelSize);
    }
}
