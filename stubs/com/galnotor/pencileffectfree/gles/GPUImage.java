/*
 * Stand-in for the GPU renderer (the OpenGL ES 2.0 image renderer of the gles package): this
 * machine has no OpenGL ES, so nothing is drawn. It holds the image and the filter, and a
 * "filtered" bitmap is a plain copy of the image; the filter is not applied.
 */
package com.galnotor.pencileffectfree.gles;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap mCurrentBitmap;
    private GPUImageFilter filter;

    public GPUImage(final Context context) {
    }

    public void setImage(final Bitmap bitmap) {
        mCurrentBitmap = bitmap;
    }

    public Bitmap getmCurrentBitmap() {
        return mCurrentBitmap;
    }

    public void deleteImage() {
        mCurrentBitmap = null;
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
    }

    // No renderer to rotate or to redraw.
    public void setRotation(final Rotation rotation) {
    }

    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(mCurrentBitmap);
    }

    public Bitmap getBitmapWithFilterApplied(final Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
