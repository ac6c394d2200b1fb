/*
 * The library's divide blend filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageDivideBlendFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter {
}
