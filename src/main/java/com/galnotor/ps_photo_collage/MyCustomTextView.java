/*
 * A text view that takes a font asset path from XML or from setFontType, and draws a border
 * drawable behind its text while selected. The selection flag lives in its own field rather than
 * in the superclass state, and each change to it triggers a redraw.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnotor.pencileffectfree.R;

public class MyCustomTextView extends AppCompatTextView{

    /**
     * Built without attributes, so no custom font is read.
     */
    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyCustomTextView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    // Sets the selection state; a selected view draws a border background.
    @Override
    public void setSelected(boolean isSelected)  {
        this.isSelected = isSelected;
        invalidate();  // Will cause a call to onDraw
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    private boolean isSelected;

    private void init(AttributeSet attrs) {
        // Only attributes actually set in attrs are iterated; their indices come from the
        // MyCustomTextView styleable.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyCustomTextView);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                // first styleable attribute: font asset path
                case 0:
                    String customFont = a.getString(attr);
                    // A missing value leaves the default typeface in place.
                    if(customFont != null)
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(),customFont));
                   break;
            }
        }
        // Returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();
    }

    /**
     * Loaded lazily on the first draw and reused for every draw after that.
     */
    private Drawable selectionBg;

    public void setFontType(String fontType){
        // Null or empty names are ignored, which keeps the current typeface.
        if(!TextUtils.isEmpty(fontType)){
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontType);
            setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(selectionBg == null)
            selectionBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_border_white);
        if(isSelected){
            // Bounds are reset on every selected draw, so the border follows size changes.
            selectionBg.setBounds(0, 0, getWidth(), getHeight());
            selectionBg.draw(canvas);
        }

        // Called last so that the text paints on top of the border.
        super.onDraw(canvas);
    }
}
