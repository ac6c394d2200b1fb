/*
 * Supplies the brightness base class with a fragment shader that sorts each pixel by its color and
 * handles each group differently, with the brightness uniform driving every result. Pixels below
 * cDark on all channels, and pixels whose green or blue strictly dominates, drop their own color
 * and become a fixed color times brightness. Red-dominant pixels mix toward cSkin or cOther, and
 * the rest get brightness added. Alpha is always copied from the input.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew3 extends GPUImageBrightnessFilter {
    /**
     * Branches are tested in order, so a pixel takes the first one that matches. Dominance uses
     * strict comparisons, so ties fall through. A mid gray (0.5, 0.5, 0.5) fails all three channel
     * tests and the cLight test, reaching the final branch and giving 0.5 + brightness per
     * channel.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform lowp float brightness;\n" +
            " lowp vec3 cSkin = vec3(0.898, 0.6274, 0.451); \n" +
            " lowp vec3 cOther = vec3(0.7392, 0.255, 0.2235); \n" +
            " lowp vec3 cMin = vec3(0.7294, 0.4235, 0.2862); \n" +
            " lowp vec3 cDark = vec3(0.4117); \n" +
            " lowp vec3 cBlack = vec3(0.0); \n" +
            " lowp vec3 cWhite = vec3(1.0); \n" +
            " lowp vec3 cGreen = vec3(0.2, 0.6, 0.2); \n" +
            " lowp vec3 cBlue = vec3(0.2, 0.2, 0.6); \n" +
            " lowp vec3 cLight = vec3(0.7843); \n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\t  if( all(lessThan(vec3(textureColor.rgb), cDark))) { \n" +
            "\t  \tgl_FragColor = vec4(cBlack*brightness, textureColor.w); \n" +
            "\t  } else if( textureColor.r > textureColor.g && textureColor.r > textureColor.b){\n" +
            "\t\tif(textureColor.r > 0.6235) {\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (cSkin - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t\t} else { \n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (cOther - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t\t}\n" +
            "\t  } else if( textureColor.g > textureColor.r && textureColor.g > textureColor.b){\n" +
            "\t\t\tgl_FragColor = vec4( cGreen*brightness, textureColor.w );\n" +
            "\t  } else if( textureColor.b > textureColor.g && textureColor.b > textureColor.r){\n" +
            "\t\t\tgl_FragColor = vec4( cBlue*brightness, textureColor.w );\n" +
            "\t  } else if( all( greaterThan(vec3(textureColor.rgb), cLight) ) ){\n" +
            "\t  \t\tgl_FragColor = vec4(textureColor.rgb+brightness, textureColor.w); \n" +
            "     } else { \n" +
            "     \tgl_FragColor = vec4((textureColor.rgb + brightness), textureColor.w);\n" +
            "     } \n" +
            " }";

    /**
     * Passes only the shader, leaving brightness to the base class; at brightness 0 the dark,
     * green and blue branches output black.
     */
    public GPUImageBrightnessNew3() {
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }
}
