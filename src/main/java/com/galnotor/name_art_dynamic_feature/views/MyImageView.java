/*
 * A fixed-size thumbnail view built in code from a drawable resource id. It measures to 25 by 40
 * dp, decodes its image once with a target of twice that size, and on each layout sets that bitmap
 * as its image with a black background.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class MyImageView extends AppCompatImageView {
    private int height;
    private Bitmap image;
    private int padding;
    private int resId;
    private int width;

    public int getResId() {
        return this.resId;
    }

    public MyImageView(Context context, int resId) {
        super(context);
        this.resId = resId;
        this.width = (int) Utils.dpToPixel(25.0f, context);
        this.height = (int) Utils.dpToPixel(40.0f, context);
        this.padding = (int) Utils.dpToPixel(5.0f, context);
        // The target is twice the pixel size, e.g. 50 by 80 dp converted to pixels; this bitmap is
        // decoded once and reused on every layout.
        this.image = Utils.getImageSmallThanRequired(getResources(), resId, this.width * 2, this.height * 2);
    }

    public MyImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected void onMeasure(int i, int i2) {
        // The parent's measure specs are ignored, and the size comes only from fields set in the
        // resource-id constructor; views built with the XML constructors leave them at 0 and so
        // measure to 0 by 0.
        setMeasuredDimension(this.width, this.height);
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        setImageBitmap(this.image);
        // MEASURED_STATE_MASK is 0xFF000000, used here as an opaque black color.
        setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
    }
}
