/*
 * Stand-in for the GPU renderer's view (a GL surface drawing the filtered image): this machine
 * has no OpenGL ES, so the view shows the current image of its GPUImage stand-in unfiltered.
 */
package com.galnotor.pencileffectfree.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class MyGLESView extends ImageView {
    private final GPUImage gpuImage;
    private GPUImageFilter filter;

    public MyGLESView(final Context context) {
        this(context, null);
    }

    public MyGLESView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
    }

    public GPUImage getGpuImage() {
        return gpuImage;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
    }

    public void setImage(final Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        requestRender();
    }

    public void requestRender() {
        setImageBitmap(gpuImage.getmCurrentBitmap());
    }

    public void recycle() {
        gpuImage.deleteImage();
        requestRender();
    }
}
