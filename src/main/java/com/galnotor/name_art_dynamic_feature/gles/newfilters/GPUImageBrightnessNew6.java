/*
 * Recolors each fragment toward a fixed gray chosen by its luminance, with the uniform brightness
 * setting how far the blend goes. Both constructors hand the shader string held in the constant to
 * the GPUImageBrightnessFilter constructor, and the class keeps no other state. Luma uses Rec. 709
 * weights, and ten descending thresholds map it to ten gray levels, from 247/255 down to 20/255,
 * while the source alpha passes through unchanged.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew6 extends GPUImageBrightnessFilter{

    /**
     * Passes only the shader source, leaving the brightness argument to the single-argument
     * superclass constructor.
     */
    public GPUImageBrightnessNew6() {
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    /**
     * Output per channel is rgb + (gray - rgb) * brightness, so 0 leaves the texture unchanged and
     * 1 replaces it with the band's flat gray; nothing here restricts the value to that range.
     */
    public GPUImageBrightnessNew6(final float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER, brightness);
    }

    /**
     * Branches are tested from the top down, so each pixel takes the first threshold it exceeds,
     * and a luma exactly on a boundary drops to the next lower band; for example white (1, 1, 1)
     * has luma 1.0, lands in the top band with target 247/255 ≈ 0.969, and at brightness 0.5
     * becomes about 0.984, while a luma of 0.05 falls to the final else and blends toward 20/255.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + " \n"
            + " uniform sampler2D inputImageTexture;\n"
            + " uniform lowp float brightness;\n"
            + " lowp vec3 c29 = vec3(247.0/255.0, 247.0/255.0, 247.0/255.0); \n"
            + " lowp vec3 c28 = vec3(223.0/255.0, 223.0/255.0, 223.0/255.0); \n"
            + " lowp vec3 c27 = vec3(214.0/255.0, 214.0/255.0, 214.0/255.0); \n"
            + " lowp vec3 c26 = vec3(184.0/255.0, 184.0/255.0, 184.0/255.0); \n"
            + " lowp vec3 c25 = vec3(170.0/255.0, 170.0/255.0, 170.0/255.0); \n"
            + " lowp vec3 c24 = vec3(140.0/255.0, 140.0/255.0, 140.0/255.0); \n"
            + " lowp vec3 c23 = vec3(110.0/255.0, 110.0/255.0, 110.0/255.0); \n"
            + " lowp vec3 c22 = vec3(80.0/255.0, 80.0/255.0, 80.0/255.0); \n"
            + " lowp vec3 c21 = vec3(60.0/255.0, 60.0/255.0, 60.0/255.0); \n"
            + " lowp vec3 c20 = vec3(20.0/255.0, 20.0/255.0, 20.0/255.0); \n"
            + " \n"
            + " void main()\n"
            + " {\n"
            + "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "\t  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n"
            + "\t  if(luma > 0.8){ \n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c29 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.7){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c28 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.6){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c27 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.5){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c26 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.4){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c25 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.35){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c24 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.3){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c23 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.2){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c22 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else if(luma > 0.1){\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c21 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  } else {\n"
            + "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c20 - textureColor.rgb)*(brightness) , textureColor.w );\n"
            + "\t  }\n"
            + " }";
}
