/*
 * The library's multiply blend filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.filters;

public class GPUImageMultiplyBlendFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter {
}
