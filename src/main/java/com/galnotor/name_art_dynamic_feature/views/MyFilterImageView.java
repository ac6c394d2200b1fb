/*
 * An image view that, while filter focus is on, draws a focus overlay bitmap over its whole area
 * on top of its normal image. setFilterFocus stores the flag and posts a redraw, so it can be
 * called off the UI thread. The overlay is decoded on the first focused draw and then kept.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotor.name_art_dynamic_feature.R;
import com.galnotor.name_art_dynamic_feature.utils.ImageFactory;

public class MyFilterImageView extends AppCompatImageView {
    private int padding;
    private Bitmap imageFocus;
    private boolean isFilterFocus;

    public boolean isFilterFocus() {
        return isFilterFocus;
    }

    public void setFilterFocus(boolean filterFocus) {
        isFilterFocus = filterFocus;
        postInvalidate();
    }

    public MyFilterImageView(Context context) {
        super(context);
    }

    public MyFilterImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyFilterImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFilterFocus) {
            if (imageFocus == null) {
                // The overlay is decoded once, on first need, and cached in the field for later
                // draws.
                imageFocus = ImageFactory.getBitmapFull(getContext(), R.drawable.na_filter_image_focus);
            }
            // A null source rect takes the whole bitmap, and the destination from 0,0 to
            // width,height stretches it to fill the view whatever its aspect ratio.
            canvas.drawBitmap(imageFocus, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
