/*
 * The library's screen blend filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageScreenBlendFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter {
}
