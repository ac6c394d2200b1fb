/*
 * The library's CGA colour-space filter under this package, with no added members.
 */
package com.galnotor.pencileffectfree.gles.filters;

public class GPUImageCGAColorspaceFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter {
}
