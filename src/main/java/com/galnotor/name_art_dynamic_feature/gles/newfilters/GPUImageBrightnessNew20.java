/*
 * Holds a GLSL ES fragment shader that recolors each pixel by which channel is largest, and hands
 * it to the GPUImageBrightnessFilter constructor, with or without a float. The shader samples
 * inputImageTexture at textureCoordinate and writes gl_FragColor, keeping the sampled alpha.
 * Red-dominant pixels lower green and blue by 0.157. Green-dominant pixels raise green and lower
 * blue by 0.0784. Every other pixel, including any tie for largest channel, takes the final
 * branch.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew20 extends GPUImageBrightnessFilter {

	/**
	 * In each branch, a channel above its threshold gets a different step, and red is set to 1.0
	 * outright. Example, mid gray (0.5, 0.5, 0.5): no channel is strictly largest, so the final
	 * branch runs. Green and red are both at most 0.588, so the result is (0.5/4, 0.5-0.1776,
	 * 0.5-0.196) = (0.125, 0.3224, 0.304).
	 */
	public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
		"varying highp vec2 textureCoordinate;\n" +
		" \n"+
		" uniform sampler2D inputImageTexture;\n" +
		" uniform lowp float brightness;\n" +
		" \n" +
		" void main()\n" +
		" {\n" +
		"     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
		"	  mediump vec4 color; \n" +
		"	  if(textureColor.r > textureColor.g && textureColor.r > textureColor.b){ \n" +
		"	  		if(textureColor.r > 0.588) {\n" +
		"	  			gl_FragColor = vec4(1.0, textureColor.g - 0.157, textureColor.b - 0.157, textureColor.w );\n" +
		"	  		} else {\n" +
		"	  			gl_FragColor = vec4(textureColor.r + 0.392, textureColor.g - 0.157, textureColor.b - 0.157, textureColor.w );\n" +
		"	  		}\n" +
		"	  } else if(textureColor.g > textureColor.r && textureColor.g > textureColor.b){ \n" +
		"	  		if(textureColor.g > 0.647) {\n" +
		"	  			if(textureColor.r > 0.588) {\n" +
		"	  				gl_FragColor = vec4(1.0, textureColor.g + 0.0784, textureColor.b - 0.0784, textureColor.w );\n" +
		"		  		} else {\n" +
		"	  				gl_FragColor = vec4(textureColor.r + 0.3921, textureColor.g + 0.0784, textureColor.b - 0.0784, textureColor.w );\n" +
		"	  			}\n" +
		"	  		} else {\n" +
		"	  			if(textureColor.r > 0.588) {\n" +
		"	  				gl_FragColor = vec4(1.0, textureColor.g + 0.3127, textureColor.b - 0.0784, textureColor.w );\n" +
		"		  		} else {\n" +
		"	  				gl_FragColor = vec4(textureColor.r + 0.3921, textureColor.g + 0.3127, textureColor.b - 0.0784, textureColor.w );\n" +
		"	  			}\n" +
		"	  		}\n" +
		"	  } else{\n" +
		"	  		if(textureColor.g > 0.588) {\n" +
		"	  			if(textureColor.r > 0.588) {\n" +
		"	  				gl_FragColor = vec4(1.0, textureColor.g + 0.0784, textureColor.b - 0.1960, textureColor.w );\n" +
		"		  		} else {\n" +
		"	  				gl_FragColor = vec4(textureColor.r + 0.3921, textureColor.g + 0.0784, textureColor.b - 0.1960, textureColor.w );\n" +
		"	  			}\n" +
		"	  		} else {\n" +
		"	  			if(textureColor.r > 0.588) {\n" +
		"	  				gl_FragColor = vec4(1.0, textureColor.g + 0.3127, textureColor.b - 0.1960, textureColor.w );\n" +
		"		  		} else {\n" +
		"	  				gl_FragColor = vec4(textureColor.r/4.0, textureColor.g - 0.1776, textureColor.b - 0.1960, textureColor.w );\n" +
		"	  			}\n" +
		"	  		}\n" +
		"	  }\n" +
		" }";

	public GPUImageBrightnessNew20() {
		super(BRIGHTNESS_FRAGMENT_SHADER);
	}
	/**
	 * Passes f as the second parent constructor argument; the no-argument form passes only the
	 * shader.
	 */
	public GPUImageBrightnessNew20(final float f) {
		super(BRIGHTNESS_FRAGMENT_SHADER, f);
	}
}
