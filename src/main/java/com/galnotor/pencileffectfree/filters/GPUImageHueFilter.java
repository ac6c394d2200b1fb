/*
 * The library's hue filter; it also keeps the last hue it was given, starting at 90, for getHue.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageHueFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter {
    private float hue = 90f;

    public float getHue() {
        return hue;
    }

    @Override
    public void setHue(float hue) {
        this.hue = hue;
        super.setHue(hue);
    }
}
