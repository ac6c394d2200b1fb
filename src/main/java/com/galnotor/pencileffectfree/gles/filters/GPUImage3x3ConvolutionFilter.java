/*
 * The library's 3x3 convolution filter; it also keeps the kernel and line size it was last given,
 * so callers can read them back. The starting kernel has only a centre weight of 1, which leaves
 * each pixel unchanged.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImage3x3ConvolutionFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter {
    private float[] convolutionKernel = new float[]{
            0f, 0f, 0f,
            0f, 1f, 0f,
            0f, 0f, 0f
    };
    private float lineSize = 1f;

    public float[] getConvolutionKernel() {
        return convolutionKernel;
    }

    @Override
    public void setConvolutionKernel(float[] convolutionKernel) {
        // The caller's array is stored, not copied, so later edits to it show through
        // getConvolutionKernel.
        this.convolutionKernel = convolutionKernel;
        super.setConvolutionKernel(convolutionKernel);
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
