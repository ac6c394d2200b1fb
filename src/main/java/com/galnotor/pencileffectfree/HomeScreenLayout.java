/*
 * Positions exactly three children at fixed fractions of its own size: the first at 16% across and
 * 60% down, the second right-aligned to 88% across at the same height, the third in the
 * bottom-left corner.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HomeScreenLayout extends ViewGroup{
    public HomeScreenLayout(Context context, AttributeSet atrs)
    {
        super(context,atrs);
    }

    protected void onMeasure(int widhtMeasureSpec, int heightMeasureSpec)
    {
        measureChildren(widhtMeasureSpec, heightMeasureSpec);

        // Always takes the full size offered, whatever the children measured.
        setMeasuredDimension(MeasureSpec.getSize(widhtMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) );
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any other child count leaves the children unplaced.
        if(getChildCount() == 3)
        {
            float w = r - l;
            float h = b - t;

            View view = getChildAt(0);
            int tempX = (int ) (w * 0.16f);
                int tempY = (int)(h * 0.6);
            view.layout(tempX,tempY,tempX+view.getMeasuredWidth(),tempY+view.getMeasuredHeight());
            view = getChildAt(1);
            tempX = (int )(w * 0.88f);
             tempY = (int)(h * 0.6);
            // The right edge, not the left, sits at 88%: in a 1000-pixel width a 200-pixel child
            // spans 680 to 880.
            view.layout(tempX - view.getMeasuredWidth(),tempY,tempX ,tempY + view.getMeasuredHeight());
            view = getChildAt(2);
            tempX = 0;
            tempY = (int)(h - view.getMeasuredHeight());
            view.layout(0,tempY,view.getMeasuredWidth(),tempY+view.getMeasuredHeight());
        }
    }

}
