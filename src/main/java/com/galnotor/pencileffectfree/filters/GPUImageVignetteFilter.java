/*
 * The library's vignette filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageVignetteFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter {
}
