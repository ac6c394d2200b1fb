/*
 * Swaps in a shader that pushes each pixel away from mid-grey by the brightness amount, reusing
 * the parent's uniform setup. Both constructors only choose this shader and a start value, which
 * is 0 by default.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew1 extends GPUImageBrightnessFilter {

    /**
     * The test value is 0.299 times the sum of r, g and b. Grey 0.4 scores 0.3588 and is darkened
     * by brightness, while grey 0.6 scores 0.5382 and is lightened; alpha is kept.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform lowp float brightness;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     lowp float r = float(((textureColor.r * float(299)) + (textureColor.g * float(299)) + (textureColor.b * float(299)) )/float(1000)); \n" +
            "     if(r < 0.5){  \n" +
            "     \tgl_FragColor = vec4((textureColor.rgb - vec3(brightness)), textureColor.w);\n" +
            "     } \n" +
            "     else{ \n" +
            "     \tgl_FragColor = vec4((textureColor.rgb + vec3(brightness)), textureColor.w);\n" +
            "     } \n" +
            " }";

    public GPUImageBrightnessNew1() {
       super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    public GPUImageBrightnessNew1(final float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER,brightness);
    }

}
