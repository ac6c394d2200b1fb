/*
 * The library's crosshatch filter; it also keeps the spacing and line width it was last given,
 * starting at 0.03 and 0.003, so the getters can report them. Each setter stores the value, then
 * forwards it to the library.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageCrosshatchFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter {
    private float crossHatchSpacing = 0.03f;
    private float lineWidth = 0.003f;

    public float getCrossHatchSpacing() {
        return crossHatchSpacing;
    }

    @Override
    public void setCrossHatchSpacing(float crossHatchSpacing) {
        this.crossHatchSpacing = crossHatchSpacing;
        super.setCrossHatchSpacing(crossHatchSpacing);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        super.setLineWidth(lineWidth);
    }
}
