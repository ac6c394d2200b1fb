/*
 * Mixes each pixel toward one of two fixed colors chosen by its weighted luma: cYellow above 0.6,
 * cDarkRed otherwise. Brightness is the mix fraction, and alpha is kept from the input.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew4 extends GPUImageBrightnessFilter {
    /**
     * The luma weights sum to 1, so a gray (0.2, 0.2, 0.2) has luma 0.2 and takes the cDarkRed
     * branch; at brightness 0.5 its red becomes 0.2 + (0.6588 - 0.2) * 0.5 = 0.4294.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform lowp float brightness;\n" +
            " lowp vec3 cYellow = vec3(0.9764, 0.8666, 0.0863); \n" +
            " lowp vec3 cDarkRed = vec3(0.6588, 0.047, 0.2078); \n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\t  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n" +
            "\t  if(luma > 0.6){ \n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (cYellow - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else{\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (cDarkRed - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  }\n" +
            " }";

    public GPUImageBrightnessNew4() {
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    /**
     * Sets the mix fraction up front: 0 leaves pixels unchanged and 1 replaces them with the
     * chosen color.
     */
    public GPUImageBrightnessNew4(float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER, brightness);
    }
}
