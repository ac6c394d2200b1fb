/*
 * The library's subtract blend filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageSubtractBlendFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter {
}
