/*
 * A linear layout whose measure and layout are replaced with fixed arrangements for two or three
 * children. With two, its height is the taller child's and the children sit on opposite sides;
 * with three, its height is the sum of theirs and they form a staggered pattern of top-centre,
 * middle-right and lower-left.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LeftRightLayout extends LinearLayout
{
    public LeftRightLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    public LeftRightLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }
    public LeftRightLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        if(getChildCount() == 3)
        {
            // Stacked height: children of 40, 50 and 60 give 150.
            int h = getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight()+getChildAt(2).getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
        }
        else if(getChildCount() == 2)
        {
            // The two children share a row, so only the taller one counts.
            int i = getChildAt(0).getMeasuredHeight() > getChildAt(1).getMeasuredHeight() ? getChildAt(0).getMeasuredHeight() : getChildAt(1).getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), i);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if(getChildCount() == 2 )
        {
            View view = getChildAt(0);
            // Vertically centred at the left edge: in a 100-pixel-high layout a 40-pixel child
            // spans 30 to 70.
            view.layout(0,(getHeight() - view.getMeasuredHeight()) >> 1,view.getMeasuredWidth(),((getHeight() - view.getMeasuredHeight()) >> 1)+view.getMeasuredHeight());
            view = getChildAt(1);
            android.util.Log.d("DEBUG","Left Right Manager : " + getWidth()+"  "+getHeight());
            android.util.Log.d("DEBUG","Left Right Manager : " + view.getMeasuredWidth()+"  "+l+"  "+r);
            // Pinned to the top-right corner, not centred like the first child.
            view.layout(getWidth() - view.getMeasuredWidth(),0,getWidth(),view.getMeasuredHeight());
        }
        else if(getChildCount() == 3)
        {
            android.util.Log.d("DEBUG","Three views  " + getWidth() + getHeight());
            View view = getChildAt(0);
            // Sits one of its own heights above the bottom: a layout 300 high with a child of 50
            // gives 200 to 250.
            view.layout(0, getHeight() - (view.getMeasuredHeight() << 1), view.getMeasuredWidth(), getHeight() - view.getMeasuredHeight());
            view = getChildAt(1);
            // Right-aligned, starting one of its own heights down from the top.
            view.layout(getWidth() - view.getMeasuredWidth(), view.getMeasuredHeight(), getWidth(), view.getMeasuredHeight() << 1);
            view = getChildAt(2);
            // Centred horizontally along the top.
            view.layout(((getWidth() - view.getMeasuredWidth()) >> 1) , 0, (((getWidth() - view.getMeasuredWidth()) >> 1) + view.getMeasuredWidth()) , view.getMeasuredHeight());
        }
    }
}
