/*
 * Builds a GPU sketch filter group running a toon filter, grayscale, colour inversion and a box
 * blur of 3, then colour-dodges the result with a bitmap rendered once in the constructor from the
 * source through the same toon instance, plus grayscale unless grayScale is true. The getters and
 * setters reach the toon and blur filters at positions 0 and 3, so they depend on this add order.
 */
package com.galnotor.pencileffectfree.gles.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.pencileffectfree.gles.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

public class SketchFilterThree extends GPUImageFilterGroup {


    public SketchFilterThree(final Context context, final Bitmap drawable,final boolean grayScale) {
        // This instance is added both to this group and to the helper group below, so the two
        // share it.
        GPUImageToonFilter gpuImageSobelEdgeFilter = new GPUImageToonFilter();
        addFilter(gpuImageSobelEdgeFilter);

        GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
        addFilter(gpuImageGrayscaleFilter);

        GPUImageColorInvertFilter gpuImageColorInvertFilter = new GPUImageColorInvertFilter();
        addFilter(gpuImageColorInvertFilter);

        GPUImageBoxBlurFilter mFilter1 = new GPUImageBoxBlurFilter(3f);
        addFilter(mFilter1);

        GPUImageColorDodgeBlendFilter gpuImageBoxBlurFilter = new GPUImageColorDodgeBlendFilter();

        final GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(drawable);
        final GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(gpuImageSobelEdgeFilter);
        if (!grayScale){
            filterGroup.addFilter(new GPUImageGrayscaleFilter());
        }
        gpuImage.setFilter(filterGroup);
        final Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied();
        gpuImageBoxBlurFilter.setBitmap(bitmapWithFilterApplied);
        addFilter(gpuImageBoxBlurFilter);

    }
    /**
     * Defaults grayScale to false, so the blend bitmap is greyscaled.
     */
    public SketchFilterThree(final Context context, final Bitmap drawable) {
        this(context,drawable,false);
    }

    public float getBlurSize() {
        return ((GPUImageBoxBlurFilter) getFilters().get(3)).getBlurSize();
    }

    public void setBlurSize(float size) {
        GPUImageFilter gpuImageFilter = getFilters().get(3);
        ((GPUImageBoxBlurFilter) gpuImageFilter).setBlurSize(size);
    }

    public float getLineSize() {
        return ((GPUImageToonFilter) getFilters().get(0)).getLineSize();
    }

    /**
     * The second argument is fixed at 6.5; only the first comes from the caller.
     */
    public void setLineSize(float size) {
        GPUImageFilter gpuImageFilter = getFilters().get(0);
        ((GPUImageToonFilter) gpuImageFilter).setLineSize(size,6.5f);
    }
}
