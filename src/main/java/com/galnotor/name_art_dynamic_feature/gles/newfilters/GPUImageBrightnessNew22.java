/*
 * Supplies a fragment shader that splits pixels at Rec. 709 luma 0.6. It blends brighter ones
 * toward cYellow (1.0, 0.8, 0.9372) and the rest toward cDarkRed (1.0, 0.0, 0.666), weighted by
 * the brightness uniform.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

public class GPUImageBrightnessNew22 extends GPUImageBrightnessFilter {

	/**
	 * Luma exactly 0.6 goes to cDarkRed. Gray 0.2 at brightness 0.5 becomes (0.6, 0.1, 0.433),
	 * since each channel moves halfway to the target.
	 */
	public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
		"varying highp vec2 textureCoordinate;\n" +
		" \n"+
		" uniform sampler2D inputImageTexture;\n" +
		" uniform lowp float brightness;\n" +
		" lowp vec3 cDarkRed = vec3(1.0, 0.0, 0.666); \n" +
		" lowp vec3 cYellow = vec3(1.0, 0.8, 0.9372); \n" +

		" \n" +
		" void main()\n" +
		" {\n" +
		"     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
		"	  lowp float luma = 0.2126 * textureColor.r + 0.7152 * textureColor.g + 0.0722 * textureColor.b; \n" +
		"	  if(luma > 0.6){ \n" +
		"			gl_FragColor = vec4( textureColor.rgb + (cYellow - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  } else{\n" +
		"			gl_FragColor = vec4( textureColor.rgb + (cDarkRed - textureColor.rgb)*(brightness) , textureColor.w );\n" +
		"	  }\n" +
		" }";

	public GPUImageBrightnessNew22(final float f) {
		super(BRIGHTNESS_FRAGMENT_SHADER, f);
	}
	public GPUImageBrightnessNew22() {
		super(BRIGHTNESS_FRAGMENT_SHADER);
	}
}
