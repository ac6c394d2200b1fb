/*
 * Draws a color swatch: a white rounded square centred in the view, holding an inset rounded
 * square of the chosen color, over a nine-patch background when selected. The color comes from the
 * first attribute of the DialogSelectColorView styleable or from setColor. onMeasure sizes the
 * view from the height and precomputes both rectangles that onDraw uses.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.Utils;

public class DialogSelectColorView extends View{

    private NinePatchDrawable selectionBg;
    private int color;
    private boolean isSelected;
    private RectF borderRect;
    private Paint paint;
    private float strokeWidth;
    private float width;
    private RectF colorRect;
    private float height;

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

    /**
     * Reads only attribute index 0. A color of 0, whether unset or given as 0, is replaced by
     * black here; setColor has no such check.
     */
    private void init(AttributeSet attrs){
        paint.setAntiAlias(true);
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DialogSelectColorView);
            int count = a.getIndexCount();

            for (int i = 0; i < count; ++i) {
                int attr = a.getIndex(i);
                switch (attr){
                    case 0:
                        color = a.getColor(0, Color.BLACK);
                        break;
                }
                Log.d("DEBUG", "init " + attr);
            }
            a.recycle();
        }
        if(color == 0){
            color = Color.BLACK;
        }
    }

    /**
     * Does not redraw; the new color shows on the next onDraw.
     */
    public void setColor(int color){
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Keeps the selection in this view's own flag instead of View's state, and redraws.
     */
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
        setMeasuredDimension(MeasureSpec.getSize(heightMeasureSpec) + MeasureSpec.getSize(heightMeasureSpec) / 2,
                MeasureSpec.getSize(heightMeasureSpec));

        width = getMeasuredHeight() * 0.8f;
        height = width;

        strokeWidth = Utils.dpToPixel(5, getContext());
        float left = getMeasuredWidth() / 2 - width / 2.0f;
        float top = getMeasuredHeight() / 2 - height / 2.0f;
        borderRect = new RectF(left,
                top,
                left + width,
                top + height);
        colorRect = new RectF(left + strokeWidth / 2,
                top + strokeWidth / 2,
                left + width - strokeWidth / 2,
                top + height - strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Loads the nine-patch on the first draw and keeps it; it is drawn over the full bounds
        // only while selected, beneath both squares.
        if(selectionBg == null){
            selectionBg = ((NinePatchDrawable) getContext().getResources().getDrawable(R.drawable.add_text_dialog_selection_bg));
        }
        if(isSelected){
            selectionBg.setBounds(0, 0, getWidth(), getHeight());
            selectionBg.draw(canvas);
        }
        if(borderRect != null){
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(borderRect, Utils.dpToPixel(10, getContext()), Utils.dpToPixel(10, getContext()), paint);
        }
        if(colorRect != null){
            paint.setColor(color);
            canvas.drawRoundRect(colorRect, Utils.dpToPixel(10, getContext()), Utils.dpToPixel(10, getContext()), paint);
        }
    }
}
