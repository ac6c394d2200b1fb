/*
 * Builds a GPU sketch filter group: a custom shader outputs inverted luminance, a box blur of 1.5
 * softens it, and a colour dodge blend combines it with a bitmap rendered once in the constructor
 * from the source image. setBlurValue finds the blur at position 1, so it depends on this add
 * order.
 */
package com.galnotor.pencileffectfree.gles.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.pencileffectfree.gles.GPUImage;
import com.galnotor.pencileffectfree.gles.Rotation;
import jp.co.cyberagent.android.gpuimage.filter.*;

public class MereApneSketchFilterTwo extends GPUImageFilterGroup {

    /**
     * Luminance uses the weights 0.2125, 0.7154 and 0.0721, which sum to 1, and each channel
     * becomes 1 minus it with alpha kept, so white in gives black out.
     */
    public static final String MY_FILTER_ONE = "" +

            "precision highp float;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "float luminance = dot(textureColor.rgb, W);\n" +
            "vec4 nColor= vec4(vec3(luminance), textureColor.a);\n" +
            " nColor = vec4((1.0 - nColor.rgb), nColor.a);\n" +
            "\n" +
            "  gl_FragColor = nColor;\n" +
            "}";

    public MereApneSketchFilterTwo(final Context context, final Bitmap drawable, final boolean grayScale) {


        GPUImageFilter mFilter0 = new GPUImageFilter("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", MY_FILTER_ONE);
        addFilter(mFilter0);

        GPUImageBoxBlurFilter mFilter1 = new GPUImageBoxBlurFilter(1.5f);
        addFilter(mFilter1);


        // The blend bitmap comes from a separate GPUImage set to 180-degree rotation. With
        // grayScale false it is rendered through the grayscale filter; with true it is rendered
        // first, so the grayscale filter set afterwards does not affect it.
        final GPUImage gpuImage = new GPUImage(context);
        gpuImage.setRotation(Rotation.ROTATION_180);
        Bitmap bitmap;
        if (!grayScale) {
            gpuImage.setFilter(new GPUImageGrayscaleFilter());
            bitmap = gpuImage.getBitmapWithFilterApplied(drawable);
        } else {
            bitmap = gpuImage.getBitmapWithFilterApplied(drawable);
            gpuImage.setFilter(new GPUImageGrayscaleFilter());
        }

        GPUImageColorDodgeBlendFilter mFilter2 = new GPUImageColorDodgeBlendFilter();
        mFilter2.setBitmap(bitmap);
        addFilter(mFilter2);

    }


    public void setBlurValue(float f) {
        GPUImageFilter gpuImageFilter = getFilters().get(1);
        ((GPUImageBoxBlurFilter) gpuImageFilter).setBlurSize(f);
    }
}
