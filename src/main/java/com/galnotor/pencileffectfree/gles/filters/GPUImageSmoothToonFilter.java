/*
 * The library's smooth toon filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageSmoothToonFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter {
}
