/*
 * A text view whose typeface can be loaded from an app asset path. When it is inflated from XML,
 * the path comes from the first attribute of its styleable set; later, setFontType can set it. It
 * also keeps its own selected flag and redraws when that flag changes.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnotor.name_art_dynamic_feature.R;

public class MyCustomTextView extends AppCompatTextView {
    /**
     * Selection state is held here rather than in the base view; setSelected writes it and asks
     * for a redraw, and isSelected reads it back.
     */
    private boolean isSelected;

    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(attributeSet);
    }

    @Override
    public void setSelected(boolean selected){
        isSelected=selected;
        invalidate();
    }

    @Override
    public boolean isSelected(){
        return isSelected;
    }

    private void init(AttributeSet attributeSet) {
        // Only attribute index 0 of the styleable set is used, and its string value is taken as an
        // asset path; if that value is missing or null, the default typeface stays.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyCustomTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            if (typedArray.getIndex(i) == 0) {
                String string = typedArray.getString(0);
                if (string != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), string));
                }
            }
        }
        // Recycling returns the array to the framework's pool, so it must not be read after this
        // call.
        typedArray.recycle();
    }

    public void setFontType(String fontPath) {
        // TextUtils.isEmpty is true for both null and empty strings, so either one resets to the
        // default typeface instead of opening an asset.
        if (!TextUtils.isEmpty(fontPath)) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        } else {
            setTypeface(null);
        }
    }
}
