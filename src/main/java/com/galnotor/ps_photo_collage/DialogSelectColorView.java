/*
 * Draws a color swatch as a white rounded square with a slightly smaller rounded square of the
 * current color inside it, centred in the view, and fills the whole view with a selection
 * background while selected. The color comes from the layout's styled attributes or from setColor,
 * and both setColor and setSelected request a redraw at once.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.Utils;

public class DialogSelectColorView extends View {

    private int color;
    private float width;
    private float height;
    private float strokeWidth;
    private Paint paint;
    private RectF borderRect;
    private RectF colorRect;
    private boolean isSelected;

    public DialogSelectColorView(Context context) {
        super(context);
        paint = new Paint();
        init(null);
    }

    public DialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init(attrs);
    }

    public DialogSelectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.DialogSelectColorView);
            int indexCount = styledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = styledAttributes.getIndex(i);
                // Only the styled attribute at index 1 is read as the color, with black as its
                // default.
                if (attr == 1) {
                    color = styledAttributes.getColor(1, Color.BLACK);
                }
                Log.d("DEBUG","init "+attr);
            }
            styledAttributes.recycle();
        }
        // A color of 0, whether unset or given as 0 in the layout, falls back to black; setColor
        // does not apply this fallback.
        if (color == 0) {
            color = Color.BLACK;
        }
    }

    public void setColor(int color) {
        // Redrawn at once so the new color shows immediately.
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured width is always 1.5 times the height spec size and the width spec is ignored; a
        // height of 100 gives a 150 by 100 view.
        width = MeasureSpec.getSize(heightMeasureSpec) + MeasureSpec.getSize(heightMeasureSpec) / 2;
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);

        // The width and height fields are then reused as the side of a square 0.8 of the measured
        // height, centred below: with 150 by 100 the side is 80, at left 35 and top 10.
        width = getMeasuredHeight() * 0.8f;
        height = width;

        strokeWidth = Utils.dpToPixel(5, getContext());

        float left = getMeasuredWidth()/2 - width/2;
        float top = getMeasuredHeight()/2 - height/2;
        borderRect = new RectF(
                left,
                top,
                left+width,
                top+height
        );
        // Inset by half the stroke width on each side, so a white rim of that width stays visible
        // around the color.
        colorRect = new RectF(left+strokeWidth/2, top+strokeWidth/2, left+width-strokeWidth/2, top+height-strokeWidth/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected) {
            canvas.drawColor(getResources().getColor(R.color.dialog_selection_bg_color));
        }
        // The rects exist only after onMeasure has run, so until then nothing but the selection
        // background is drawn.
        if (borderRect != null) {
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(borderRect, Utils.dpToPixel(10, getContext()), Utils.dpToPixel(10, getContext()), paint);
        }
        if (colorRect != null) {
            paint.setColor(color);
            canvas.drawRoundRect(colorRect, Utils.dpToPixel(10, getContext()), Utils.dpToPixel(10, getContext()), paint);
        }
    }
}
