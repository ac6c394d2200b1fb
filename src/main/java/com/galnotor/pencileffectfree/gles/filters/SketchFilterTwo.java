/*
 * Builds a GPU sketch filter group: grayscale, invert, box blur of the given size, colour dodge
 * against a grayscale render of the source bitmap made once in the constructor, then sharpen at 3.
 * The setters find the blur at position 2 and the sharpen at 4, so they rely on this add order.
 */
package com.galnotor.pencileffectfree.gles.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.pencileffectfree.gles.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

public class SketchFilterTwo extends GPUImageFilterGroup {


    public SketchFilterTwo(final Context context, final Bitmap bitmap,final boolean grayScale,float blurSize) {

        GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
        addFilter(gpuImageGrayscaleFilter);

        GPUImageColorInvertFilter gpuImageColorInvertFilter = new GPUImageColorInvertFilter();
        addFilter(gpuImageColorInvertFilter);

        GPUImageBoxBlurFilter mFilter1 = new GPUImageBoxBlurFilter(blurSize);
        addFilter(mFilter1);

        GPUImageColorDodgeBlendFilter gpuImageBoxBlurFilter = new GPUImageColorDodgeBlendFilter();

        final GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImageGrayscaleFilter());
        final Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied();
        gpuImageBoxBlurFilter.setBitmap(bitmapWithFilterApplied);
        addFilter(gpuImageBoxBlurFilter);

        GPUImageSharpenFilter gpuImageSharpenFilter = new GPUImageSharpenFilter(3f);
        addFilter(gpuImageSharpenFilter);
    }
    /**
     * Uses grayScale false and a blur size of 2.
     */
    public SketchFilterTwo(final Context context, final Bitmap bitmapWithFilterApplied) {
        this(context,bitmapWithFilterApplied,false,2f);
    }

    public void setBlurSize(float size) {
        GPUImageFilter gpuImageFilter = getFilters().get(2);
        ((GPUImageBoxBlurFilter) gpuImageFilter).setBlurSize(size);
    }

    /**
     * Sets the sharpness of the sharpen filter at position 4; no hue is changed.
     */
    public void setHue(float hue) {
        GPUImageFilter gpuImageFilter = getFilters().get(4);
        ((GPUImageSharpenFilter) gpuImageFilter).setSharpness(hue);
    }
}
