/*
 * The library's alpha blend filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageAlphaBlendFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter {
}
