package com.galnotor.pencileffectfree.gles.filters;

import android.opengl.GLES20;

public class GPUImageLaplacianFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter {
    // The library's Laplacian kernel, row by row.
    private static final float[] KERNEL = new float[]{
            0.5f, 1.0f, 0.5f,
            1.0f, -6.0f, 1.0f,
            0.5f, 1.0f, 0.5f
    };
    private float newKernel;
    private float lineSize = 1f;
    private int convolutionMatrixLocation;

    public GPUImageLaplacianFilter() {
    }

    public GPUImageLaplacianFilter(float lineSize) {
        setLineSize(lineSize);
    }

    @Override
    public void onInit() {
        super.onInit();
        convolutionMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "convolutionMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setNewKernel(newKernel);
    }

    public float getNewKernel() {
        return newKernel;
    }

    /**
     * The kernel term is added to the centre weight: 0 keeps the plain Laplacian, other values mix
     * that much of the pixel itself into the edges.
     */
    public void setNewKernel(float newKernel) {
        this.newKernel = newKernel;
        float[] kernel = KERNEL.clone();
        kernel[4] += newKernel;
        setUniformMatrix3f(convolutionMatrixLocation, kernel);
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
