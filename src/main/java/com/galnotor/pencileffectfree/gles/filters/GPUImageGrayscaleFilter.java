/*
 * The library's grayscale filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageGrayscaleFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter {
}
