/*
 * Recolors an image on the GPU by sorting each pixel into one of ten luma bands and blending it
 * toward a fixed color for that band. The GLSL source is held in one public constant, and both
 * constructors pass it to GPUImageBrightnessFilter. The shader's brightness uniform sets how far
 * each pixel moves toward its band color, and alpha is kept as it is.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew8 extends GPUImageBrightnessFilter {
    /**
     * Luma uses the Rec. 709 weights, so green counts most: pure green (0,1,0) gives 0.7152 and
     * lands in the c28 band, while pure red gives 0.2126 and lands in c22. Bands are tested from
     * the top down with strict >, so a luma of exactly 0.8 gets c28, not c29. Each output is pixel
     * + (band color − pixel)·brightness. Grey 0.45 falls to c25, and at brightness 0.5 its red
     * becomes 0.45 + (212/255 − 0.45)·0.5 ≈ 0.64. The shader does not clamp brightness.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER ="varying highp vec2 textureCoordinate;\n"
        +" \n"
        +" uniform sampler2D inputImageTexture;\n"
        +" uniform lowp float brightness;\n"
          + " lowp vec3 c29 = vec3(224.0/255.0, 247.0/255.0, 250.0/255.0); \n"
          + " lowp vec3 c28 = vec3(178.0/255.0, 223.0/255.0, 219.0/255.0); \n"
          + " lowp vec3 c27 = vec3(165.0/255.0, 214.0/255.0, 167.0/255.0); \n"
          + " lowp vec3 c26 = vec3(174.0/255.0, 213.0/255.0, 129.0/255.0); \n"
          + " lowp vec3 c25 = vec3(212.0/255.0, 225.0/255.0, 87.0/255.0); \n"
          + " lowp vec3 c24 = vec3(255.0/255.0, 235.0/255.0, 59.0/255.0); \n"
          + " lowp vec3 c23 = vec3(255.0/255.0, 179.0/255.0, 0.0/255.0); \n"
          + " lowp vec3 c22 = vec3(245.0/255.0, 124.0/255.0, 0.0/255.0); \n"
          + " lowp vec3 c21 = vec3(216.0/255.0, 67.0/255.0, 15.0/255.0); \n"
          + " lowp vec3 c20 = vec3(62.0/255.0, 39.0/255.0, 35.0/255.0); \n"
          + " \n"
        +" void main()\n"
        +" {\n"
          + "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
          + "	  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n"
          + "	  if(luma > 0.8){ \n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c29 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.7){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c28 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.6){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c27 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.5){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c26 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.4){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c25 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.35){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c24 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.3){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c23 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.2){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c22 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else if(luma > 0.1){\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c21 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  } else {\n"
          + "			gl_FragColor = vec4( textureColor.rgb + (c20 - textureColor.rgb)*(brightness) , textureColor.w );\n"
          + "	  }\n"
        +" }";

    /**
     * Passes this class's shader to the parent and leaves the starting brightness to the parent's
     * one-argument constructor.
     */
    public GPUImageBrightnessNew8() {
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    /**
     * Uses the same shader with a given starting brightness: 0 leaves every pixel unchanged, and 1
     * replaces it with its band color.
     */
    public GPUImageBrightnessNew8(float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER, brightness);
    }

}
