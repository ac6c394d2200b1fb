/*
 * Tints an image on the GPU by giving each pixel one of ten target colors chosen from its luma,
 * then moving it toward that color by the brightness uniform. The shader text lives in a public
 * constant that both constructors hand to GPUImageBrightnessFilter. Band bounds, luma weights and
 * blend formula match GPUImageBrightnessNew8; only the five brightest band colors, c29 down to
 * c25, differ.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew9 extends GPUImageBrightnessFilter {
    /**
     * White (1,1,1) has luma 1.0 and takes c29, so at brightness 1 it becomes c29 exactly, and at
     * 0.5 its blue drops to 1 + (141/255 − 1)·0.5 ≈ 0.78. Pure blue has luma 0.0722, below 0.1,
     * and takes c20. The 0.35 bound makes the c24 and c23 bands half as wide as the rest. Alpha
     * passes through unchanged, and brightness outside 0 to 1 moves pixels past the pixel or band
     * color.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER ="varying highp vec2 textureCoordinate;\n"
        +" \n"
        +" uniform sampler2D inputImageTexture;\n"
        +" uniform lowp float brightness;\n"
          + " lowp vec3 c29 = vec3(255.0/255.0, 255.0/255.0, 141.0/255.0); \n"
          + " lowp vec3 c28 = vec3(255.0/255.0, 229.0/255.0, 127.0/255.0); \n"
          + " lowp vec3 c27 = vec3(255.0/255.0, 208.0/255.0, 128.0/255.0); \n"
          + " lowp vec3 c26 = vec3(255.0/255.0, 171.0/255.0, 64.0/255.0); \n"
          + " lowp vec3 c25 = vec3(255.0/255.0, 110.0/255.0, 64.0/255.0); \n"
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
     * Passes this class's shader to the parent and lets the parent's one-argument constructor pick
     * the starting brightness.
     */
    public GPUImageBrightnessNew9() {
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    /**
     * Passes the same shader with a caller-chosen starting brightness, where 0 keeps the image as
     * it is and 1 replaces each pixel with its band color.
     */
    public GPUImageBrightnessNew9(float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER, brightness);
    }

}
