/*
 * Maps each pixel to one of four palette bands and uses the brightness uniform to slide the band's
 * colour toward a second palette colour, keeping the source alpha. The constructors choose the
 * fragment shader, either the default or one from the caller, and a starting brightness. onInit
 * finds the uniform, onInitialized pushes the stored value, and setBrightness updates both the
 * field and the program.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

import android.opengl.GLES20;

import com.galnotor.name_art_dynamic_feature.gles.filters.GPUImageFilter;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    /**
     * Bands are tested in order. A pixel whose red exceeds the mean of green and blue gets the
     * brick-to-butter-yellow blend. Otherwise, Rec. 709 luma above 0.45 gets forest green to
     * brick, above 0.20 dark grey to forest green, and the rest fade from dark grey to black.
     * Example: (0.8, 0.3, 0.2) has red 0.8 above 0.25, so it goes to brick. Grey 0.5 fails the red
     * test, since 0.5 is not above 0.5, and its luma of 0.5 selects forest green. Grey 0.1 at
     * brightness 1 ends as black.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +

            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform lowp float brightness;\n" +

            " lowp vec3 c29 = vec3(224.0/255.0, 247.0/255.0, 250.0/255.0); \n" +  //Sea Breeze
            " lowp vec3 c28 = vec3(178.0/255.0, 223.0/255.0, 219.0/255.0); \n" +  //Green Foam
            " lowp vec3 c27 = vec3(165.0/255.0, 214.0/255.0, 167.0/255.0); \n" +  //Fern Green
            " lowp vec3 c26 = vec3(174.0/255.0, 213.0/255.0, 129.0/255.0); \n" +  //Pistachio green
            " lowp vec3 c25 = vec3(212.0/255.0, 225.0/255.0, 87.0/255.0); \n" +   //Lemon Grass
            " lowp vec3 c24 = vec3(255.0/255.0, 235.0/255.0, 59.0/255.0); \n" +   //Egg Yellow
            " lowp vec3 c23 = vec3(255.0/255.0, 179.0/255.0, 0.0/255.0); \n" +    //Orange
            " lowp vec3 c22 = vec3(245.0/255.0, 124.0/255.0, 0.0/255.0); \n" +    //Heavy Orange
            " lowp vec3 c21 = vec3(216.0/255.0, 67.0/255.0, 15.0/255.0); \n" +    //Heavy Red
            " lowp vec3 c20 = vec3(62.0/255.0, 39.0/255.0, 35.0/255.0); \n" +     //Heavy Brown

            " lowp vec3 c4 = vec3(33.0/255.0, 33.0/255.0, 33.0/255.0); \n" +      //Flashy Black
            " lowp vec3 c3 = vec3(27.0/255.0, 94.0/255.0, 32.0/255.0); \n" +      //Green Forest
            " lowp vec3 c2 = vec3(191.0/255.0, 54.0/255.0, 12.0/255.0); \n" +     //Brick
            " lowp vec3 c1 = vec3(253.0/255.0, 213.0/255.0, 53.0/255.0); \n" +    //Butter Yellow

            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\t  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n" +
            "\t  if(textureColor.r > (textureColor.g + textureColor.b)/2.0){ \n" +
            "\t\t\tgl_FragColor = vec4( c2 + (c1 - c2)*brightness , textureColor.w );\n" +
            "\t  } else if(luma > 0.45){\n" +
            "\t\t\tgl_FragColor = vec4( c3 + (c2 - c3)*brightness , textureColor.w );\n" +
            "\t  } else if(luma > 0.20){\n" +
            "\t\t\tgl_FragColor = vec4( c4 + (c3 - c4)*brightness , textureColor.w );\n" +
            "\t  } else {\n" +
            "\t\t\tgl_FragColor = vec4( c4 - (c4)*brightness , textureColor.w );\n" +
            "\t  }\n" +
            " }";

    private int mBrightnessLocation;
    private float mBrightness;

    /**
     * With brightness 0, each band shows its base colour: brick, forest green, or the dark grey c4
     * for both lower bands.
     */
    public GPUImageBrightnessFilter() {
        this(0.0f);
    }

    /**
     * Takes another fragment shader with the same pass-through vertex stage and starts at 0. A
     * shader without a brightness uniform gets location -1 from the lookup in onInit.
     */
    public GPUImageBrightnessFilter(final String fragmentShader) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        mBrightness = 0.0f;
    }

    public GPUImageBrightnessFilter(final float brightness) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                BRIGHTNESS_FRAGMENT_SHADER);
        mBrightness = brightness;
    }

    public GPUImageBrightnessFilter(final String fragmentShader, final float brightness) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        mBrightness = brightness;
    }

    @Override
    public void onInit() {
        super.onInit();
        mBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setBrightness(mBrightness);
    }

    public void setBrightness(final float brightness) {
        mBrightness = brightness;
        setFloat(mBrightnessLocation, mBrightness);
    }

}
