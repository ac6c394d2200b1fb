/*
 * A TextView that can load its typeface from an asset file, either from a layout attribute during
 * inflation or later through setFontType, and that paints a stretched nine-patch highlight behind
 * its text while marked selected. The selection flag lives in its own field; setSelected stores it
 * and invalidates so onDraw repaints with or without the highlight.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnotor.pencileffectfree.R;

public class MyCustomTextView extends TextView {
    /**
     * Own selection flag read by onDraw; isSelected returns this rather than the TextView state.
     */
    private boolean isSelected;
    private NinePatchDrawable selectionBg;

    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Visits only the attributes actually set on the view, then recycles the TypedArray, which
     * must not be used after recycle().
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyCustomTextView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attrId = typedArray.getIndex(i);
            // index 0: font asset file name
            if (attrId == 0) {
                String name = typedArray.getString(0);
                if (name != null) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), name);
                    setTypeface(tf);
                }
            }
        }
        typedArray.recycle();
    }

    public void setFontType(String filePath) {
        // A null or empty path is ignored and the current typeface is kept.
        if (!TextUtils.isEmpty(filePath)) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), filePath);
            setTypeface(tf);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The highlight drawable is loaded on first draw and reused afterwards.
        if (selectionBg == null) {
            selectionBg = (NinePatchDrawable) getContext().getResources().getDrawable(R.drawable.add_text_dialog_selection_bg);
        }
        // Drawn before super.onDraw so the text paints on top of the highlight, which is stretched
        // to the full view size.
        if (isSelected) {
            selectionBg.setBounds(0, 0, getWidth(), getHeight());
            selectionBg.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
