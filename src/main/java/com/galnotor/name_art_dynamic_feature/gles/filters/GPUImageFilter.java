package com.galnotor.name_art_dynamic_feature.gles.filters;

/**
 * The name-art filters' base: the gpuimage library's filter, built from a vertex and a fragment
 * shader, whose program, uniforms and init steps they use.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
