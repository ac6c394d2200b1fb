/*
 * Supplies a fragment shader that sorts each pixel into one of six Rec. 709 luma bands and blends
 * it toward that band's color, c1 for the brightest down to c6 for the darkest. The brightness
 * uniform weights the blend. Both constructors pass the shader to GPUImageBrightnessFilter, and
 * one also passes f.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew24 extends GPUImageBrightnessFilter {

	/**
	 * The bands are checked top-down with strict comparisons, so a luma exactly at 0.8, 0.65,
	 * 0.45, 0.3 or 0.2 falls into the band below. Pure red has luma 0.2126, which lands in the c5
	 * band; at brightness 1 it becomes (118, 46, 22)/255, and at 0 it stays unchanged.
	 */
	public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
		"varying highp vec2 textureCoordinate;\n" +
		" \n"+
		" uniform sampler2D inputImageTexture;\n" +
		" uniform lowp float brightness;\n" +
		" lowp vec3 c1 = vec3(248.0/255.0, 255.0/255.0, 215.0/255.0); \n" +
		" lowp vec3 c2 = vec3(255.0/255.0, 220.0/255.0, 47.0/255.0); \n" +
		" lowp vec3 c3 = vec3(254.0/255.0, 104.0/255.0, 45.0/255.0); \n" +
		" lowp vec3 c4 = vec3(219.0/255.0, 49.0/255.0, 40.0/255.0); \n" +
		" lowp vec3 c5 = vec3(118.0/255.0, 46.0/255.0, 22.0/255.0); \n" +
		" lowp vec3 c6 = vec3(76.0/255.0, 44.0/255.0, 33.0/255.0); \n" +
		" \n" +
		" void main()\n" +
		" {\n" +
		"     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
		"	  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n" +
		"	  if(luma > 0.8){ \n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c1 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else if(luma > 0.65){\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c2 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else if(luma > 0.45){\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c3 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else if(luma > 0.3){\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c4 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else if(luma > 0.2){\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c5 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else {\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (c6 - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  }\n" +
		" }";

	public GPUImageBrightnessNew24(final float f) {
		super(BRIGHTNESS_FRAGMENT_SHADER, f);
	}
	public GPUImageBrightnessNew24() {
		super(BRIGHTNESS_FRAGMENT_SHADER);
	}
}
