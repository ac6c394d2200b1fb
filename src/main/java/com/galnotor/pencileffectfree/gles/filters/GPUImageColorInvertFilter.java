/*
 * The library's colour invert filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageColorInvertFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter {
}
