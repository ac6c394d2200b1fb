/*
 * Values reach the shader in two steps. onInit looks up the three uniform locations once the
 * program exists, then onInitialized sends the intensity, matrix and offset held in the fields,
 * which is when constructor values take effect. Later setColorMatrix and setOffset calls store the
 * array and send it at once. The intensity has no setter and keeps its constructor value.
 */
package com.galnotor.pencileffectfree.gles.filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The library's colour matrix filter plus an offset per channel (R, G, B, A) added after the
 * matrix: colour * matrix + offset, mixed with the source by the intensity. Each group of four
 * matrix entries gives the weights of one output channel.
 */
public class GPUImageColorMatrixFilter extends GPUImageFilter {
    public static final String COLOR_MATRIX_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "uniform lowp mat4 colorMatrix;\n" +
            "uniform lowp vec4 colorOffset;\n" +
            "uniform lowp float intensity;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 outputColor = textureColor * colorMatrix + colorOffset;\n" +
            "\n" +
            "    gl_FragColor = (intensity * outputColor) + ((1.0 - intensity) * textureColor);\n" +
            "}";

    private final float intensity;
    private float[] colorMatrix;
    private float[] offset;
    private int colorMatrixLocation;
    private int offsetLocation;
    private int intensityLocation;

    public GPUImageColorMatrixFilter() {
        // An identity matrix with intensity 1 and, through the next constructor, a zero offset:
        // each output pixel equals its source pixel.
        this(1.0f, new float[]{
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        });
    }

    public GPUImageColorMatrixFilter(final float intensity, final float[] colorMatrix) {
        // A new float[4] holds all zeros, so nothing is added after the matrix.
        this(intensity, colorMatrix, new float[4]);
    }

    public GPUImageColorMatrixFilter(final float intensity, final float[] colorMatrix, final float[] offset) {
        super(NO_FILTER_VERTEX_SHADER, COLOR_MATRIX_FRAGMENT_SHADER);
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
        this.offset = offset;
    }

    @Override
    public void onInit() {
        super.onInit();
        // These names must match the uniforms declared in COLOR_MATRIX_FRAGMENT_SHADER. A name
        // with no match gives location -1, and GL ignores uniform writes to -1, so the value would
        // be dropped without any error.
        colorMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "colorMatrix");
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "colorOffset");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(intensityLocation, intensity);
        setColorMatrix(colorMatrix);
        setOffset(offset);
    }

    public float[] getColorMatrix() {
        return colorMatrix;
    }

    public void setColorMatrix(final float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
        setUniformMatrix4f(colorMatrixLocation, colorMatrix);
    }

    public void setOffset(final float[] offset) {
        this.offset = offset;
        setFloatVec4(offsetLocation, offset);
    }

    public void setOffset(final float red, final float green, final float blue, final float alpha) {
        // Builds a new array on each call, so the stored offset shares no storage with the caller.
        // For example, setOffset(0.1f, 0, 0, 0) adds 0.1 to red only.
        setOffset(new float[]{red, green, blue, alpha});
    }
}
