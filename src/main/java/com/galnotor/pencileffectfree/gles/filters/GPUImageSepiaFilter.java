/*
 * The library's sepia tone filter; it also records the intensity, starting at 1, so getIntensity
 * reports the value last set.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageSepiaFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter {
    private float intensity = 1f;

    public float getIntensity() {
        return intensity;
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
        super.setIntensity(intensity);
    }
}
