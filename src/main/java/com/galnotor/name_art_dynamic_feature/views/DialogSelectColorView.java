/*
 * Draws a fixed 100-by-100 colour swatch: a disc in the current colour with a smaller white disc
 * on top, which leaves a coloured ring, plus a cached background drawable behind it while
 * selected. The colour is read once from the styled attributes in init, or set later through
 * setColor. Both setColor and setSelected invalidate, so onDraw repaints with the new state.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.R;

public class DialogSelectColorView extends View {

    private float height,width,strokeWidth;
    private int color;
    private RectF colorRect,borderRect;
    private Paint paint = new Paint();
    private boolean isSelected;

    private BitmapDrawable selectionBg;

    public DialogSelectColorView(Context context) {
        super(context);
        init(null);
    }

    public DialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DialogSelectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paint.setAntiAlias(true);
        if(attrs!=null)
        {
            // Only attributes that actually have a value are visited. The case below handles
            // styleable index 1, and any other index is ignored.
            TypedArray a= getContext().obtainStyledAttributes(attrs,R.styleable.DialogSelectColorView);
            for(int i=0;i<a.getIndexCount();i++)
            {
                int attr= a.getIndex(i);
                switch (attr)
                {
                    // color attribute
                    case 1:
                        color= a.getColor(attr,Color.BLACK);
                        break;
                }
            }
            a.recycle();
        }
        // A colour of 0, whether left unset or given as fully transparent in XML, falls back to
        // black here. setColor applies no such fallback.
        if(color==0)
        {
            color= Color.BLACK;//default color is black...
        }
    }

    public void setColor(int color)
    {
        this.color= color;
        invalidate();
    }


    public int getColor() {
        return color;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected= selected;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever the parent's specs are, the measured size is always 100 by 100 pixels.
        setMeasuredDimension(100,100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isSelected) {
            if(selectionBg==null)
            {
                // Loaded on the first selected draw and reused after that. The cast assumes the
                // resource is a bitmap drawable.
                selectionBg= (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.selected_color_bg);
            }
            selectionBg.setBounds(0,0,getWidth(),getHeight());
            selectionBg.draw(canvas);
        }
        paint.setColor(color);
        // The outer radius is a third of the width and the white inner radius a quarter, both in
        // integer pixels. At 100 wide, the ring spans radius 25 to 33 around (50, 50).
        canvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/3,paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/4,paint);
    }
}
