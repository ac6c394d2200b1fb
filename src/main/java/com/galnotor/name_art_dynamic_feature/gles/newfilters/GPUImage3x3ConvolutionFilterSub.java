/*
 * Adds a float uniform named strength to the 3x3 convolution filter: onInit looks up its location
 * once the program exists, and onInitialized sends the value held in mStrength.
 */
package com.galnotor.name_art_dynamic_feature.gles.newfilters;

import android.opengl.GLES20;

import com.galnotor.name_art_dynamic_feature.gles.filters.GPUImage3x3ConvolutionFilter;

public class GPUImage3x3ConvolutionFilterSub extends GPUImage3x3ConvolutionFilter {

    int mStrengthLocation;

    float mStrength = 1.0f;

    public GPUImage3x3ConvolutionFilterSub(String vertexShaderSource) {
        super(vertexShaderSource);
    }

    public GPUImage3x3ConvolutionFilterSub(String vertexShaderSource, float strength) {
        super(vertexShaderSource);
        mStrength = strength;
    }

    @Override
    public void onInit() {
        super.onInit();
        mStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // A value given to the constructor or to an earlier setStrength is only held in mStrength
        // until this point, where it reaches the linked program.
        setStrength(mStrength);
    }

    public void setStrength(float strength) {
        mStrength = strength;
        setFloat(mStrengthLocation, mStrength);
    }

}
