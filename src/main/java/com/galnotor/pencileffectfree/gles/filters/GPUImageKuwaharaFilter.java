/*
 * The library's Kuwahara filter; it also records the radius, starting at 3, so getRadius reports
 * the current value.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageKuwaharaFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter {
    private int radius = 3;

    public int getRadius() {
        return radius;
    }

    @Override
    public void setRadius(int radius) {
        this.radius = radius;
        super.setRadius(radius);
    }
}
