/*
 * Applies the same luma-banded tinting as the other brightness subclasses, but with eight target
 * colours, c1 to c8, written directly as 0 to 1 components. The lowest band covers all luma at or
 * below 0.2. Both constructors simply hand this shader to GPUImageBrightnessFilter.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew11 extends GPUImageBrightnessFilter {
    /**
     * The thresholds run from 0.8 down to 0.2, checked in order with a strict greater-than. A
     * white pixel (luma 1.0) blends toward c1. A mid green (0, 0.5, 0) has luma 0.3576, so it
     * fails > 0.4, passes > 0.3 and blends toward c6. Alpha is copied from the texture unchanged,
     * and brightness 0 returns the input colour.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform lowp float brightness;\n" +
            " lowp vec3 c1 = vec3(1.0, 1.0, 0.8); \n" +
            " lowp vec3 c2 = vec3(1.0, 0.8, 0.2); \n" +
            " lowp vec3 c3 = vec3(1.0, 0.6, 0.0); \n" +
            " lowp vec3 c4 = vec3(0.8, 0.4, 0.2); \n" +
            " lowp vec3 c5 = vec3(0.8, 0.2, 0.0); \n" +
            " lowp vec3 c6 = vec3(0.6, 0.0, 0.0); \n" +
            " lowp vec3 c7 = vec3(0.6, 0.0, 0.0); \n" +
            " lowp vec3 c8 = vec3(0.2, 0.0, 0.0); \n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\t  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n" +
            "\t  if(luma > 0.8){ \n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c1 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.7){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c2 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.6){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c3 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.5){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c4 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.4){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c5 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.3){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c6 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else if(luma > 0.2){\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c7 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  } else {\n" +
            "\t\t\tgl_FragColor = vec4( textureColor.rgb + (c8 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
            "\t  }\n" +
            " }";

    /**
     * Leaves the brightness at whatever GPUImageBrightnessFilter's one-argument constructor sets.
     */
    public GPUImageBrightnessNew11(){
        super(BRIGHTNESS_FRAGMENT_SHADER);
    }

    /**
     * Forwards the starting blend factor, which the shader reads through its brightness uniform.
     */
    public GPUImageBrightnessNew11(float brightness) {
        super(BRIGHTNESS_FRAGMENT_SHADER,brightness);
    }
}
