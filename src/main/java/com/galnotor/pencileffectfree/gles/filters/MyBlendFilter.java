/*
 * Passes caller-supplied vertex and fragment shaders unchanged to GPUImage's two-input filter.
 */
package com.galnotor.pencileffectfree.gles.filters;

import jp.co.cyberagent.android.gpuimage.filter.*;

public class MyBlendFilter extends GPUImageTwoInputFilter {
    public MyBlendFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
