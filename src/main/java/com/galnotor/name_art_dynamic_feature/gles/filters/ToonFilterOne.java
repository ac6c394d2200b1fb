/*
 * Gives each pixel a cartoon look in a single pass. A Sobel operator on the luminance of the 3x3
 * neighbourhood marks edges, and those pixels are painted opaque black. Every other pixel has its
 * colour snapped to a few levels per channel. The GLSL ES 3.00 shaders need an OpenGL ES 3.0
 * context. The parent GPUImageFilter compiles the shader pair, and after linking, onInitialized
 * sets both uniforms that the fragment shader reads.
 */
package com.galnotor.name_art_dynamic_feature.gles.filters;

import android.opengl.GLES20;

//  3x3 line-drawing effect

public class ToonFilterOne extends GPUImageFilter {

    /**
     * Passes the vertex position through unchanged and hands the st pair of the texture coordinate
     * to the fragment stage as vST.
     */
    public static final String TOON_VERTEX_SHADER =

            "#version 300 es\n" +
                    "in vec4 position;\n" +
                    "in vec4 inputTextureCoordinate;\n" +
                    "out vec2 vST;\n" +

                    "void main( )\n" +
                    "{\n" +
                    "vST = inputTextureCoordinate.xy;\n" +
                    "gl_Position = position;\n" +
                    "}\n";

    /**
     * One-texel steps come from textureSize; h compares the rows above and below, v compares the
     * left and right columns, and mag is the length of the pair. Example: luminance jumping from 0
     * to 1 between the left and right columns gives v = 4, h = 0 and mag 4, which is above the 0.2
     * tolerance, so the pixel turns black. A ramp rising 0.02 per texel gives only 0.16, so that
     * pixel is quantized instead. At 10 levels, 0.43 becomes 4.3, plus 0.5 is 4.8, truncated to 4,
     * giving 0.4; 0.46 becomes 5.1, then 0.5.
     */
    public static final String TOON_FILTER_SHADER =

            "#version 300 es\n" +
                    "precision mediump float;\n" +
                    "uniform sampler2D uImageUnit, uBeforeUnit, uAfterUnit" +
                    "\n" +
                    ";uniform float uMagTol;\n" +
                    "uniform float uQuantize;\n" +

                    "in vec2 vST;\n" +
                    "out vec4 fFragColor;\n" +

                    "\n" +
                    "\n" +
                    "void main( )\n" +
                    "{\n" +

                    "ivec2 ires = textureSize( uImageUnit, 0 );\n" +
                    "float ResS = float( ires.s );\n" +
                    "float ResT = float( ires.t );\n" +

                    "vec3 irgb = texture( uImageUnit, vST ).rgb;\n" +
                    "vec3 brgb = texture( uBeforeUnit, vST ).rgb;\n" +
                    "vec3 argb = texture( uAfterUnit, vST ).rgb;\n" +
                    "vec3 rgb = texture( uImageUnit, vST ).rgb;\n" +

                    "vec2 stp0 = vec2(1./ResS, 0. );\n" +
                    "vec2 st0p = vec2(0. , 1./ResT);\n" +
                    "vec2 stpp = vec2(1./ResS, 1./ResT);\n" +
                    "vec2 stpm = vec2(1./ResS, -1./ResT);\n" +
                    "const vec3 W = vec3( 0.2125, 0.7154, 0.0721 );\n" +
                    "float i00 = dot( texture( uImageUnit, vST).rgb, W );\n" +
                    "float im1m1 = dot( texture( uImageUnit, vST-stpp ).rgb, W );\n" +
                    "float ip1p1 = dot( texture( uImageUnit, vST+stpp ).rgb, W );\n" +
                    "float im1p1 = dot( texture( uImageUnit, vST-stpm ).rgb, W );\n" +
                    "float ip1m1 = dot( texture( uImageUnit, vST+stpm ).rgb, W );\n" +
                    "float im10 = dot( texture( uImageUnit, vST-stp0 ).rgb, W );\n" +
                    "float ip10 = dot( texture( uImageUnit, vST+stp0 ).rgb, W );\n" +
                    "float i0m1 = dot( texture( uImageUnit, vST-st0p ).rgb, W );\n" +
                    "float i0p1 = dot( texture( uImageUnit, vST+st0p ).rgb, W );\n" +
                    "float h= -1.*im1p1-2.*i0p1-1.*ip1p1+1.*im1m1+2.*i0m1+1.*ip1m1;\n" +
                    "float v= -1.*im1m1-2.*im10-1.*im1p1+1.*ip1m1+2.*ip10+1.*ip1p1;\n" +
                    "float mag = length( vec2( h, v ) ); \n" +

                    "if( mag > uMagTol )\n" +
                    "{\n" +
                    "fFragColor = vec4( 0., 0., 0., 1. );\n" +
                    "}\n" +
                    "else\n" +
                    "{\n" +
                    "rgb.rgb *= uQuantize;\n" +
                    "rgb.rgb += vec3( .5, .5, .5 ); \n" +      // round instead of truncate
                    "ivec3 intrgb = ivec3( rgb.rgb ); \n" +         // this chops off the fractional part

                    "rgb.rgb = vec3( intrgb ) / uQuantize;\n" +

                    "fFragColor = vec4( rgb, 1. );\n" +
                    "}\n" +
                    "}\n";

    public ToonFilterOne() {
        super(TOON_VERTEX_SHADER,TOON_FILTER_SHADER);
    }

    /**
     * Sets the edge tolerance and the colour levels, 0.2 and 10, once the program is linked. Left
     * at 0, nearly every pixel would pass as an edge and the levels would divide by zero.
     */
    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "uMagTol"), 0.2f);
        setFloat(GLES20.glGetUniformLocation(getProgram(), "uQuantize"), 10f);
    }

}
