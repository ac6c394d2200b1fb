/*
 * Arranges a sketch screen as stacked bands sized by fractions of the offered height, with two
 * fixed patterns chosen by child count. Measure gives each child an exact height or a height cap
 * from those fractions, and layout then places the children at matching percentages down the
 * screen. With four children the first is never measured or placed. With a count other than three
 * or four, children are measured but never placed.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MySketchLayout extends ViewGroup  {
    public MySketchLayout(Context context, AttributeSet atrs, int defStyle)
    {
        super(context,atrs,defStyle);
    }

    public MySketchLayout(Context context, AttributeSet atrs)
    {
        super(context,atrs);
    }

    public MySketchLayout(Context context)
    {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Point outSize = new Point();

        outSize.x = MeasureSpec.getSize(widthMeasureSpec);
        outSize.y = MeasureSpec.getSize(heightMeasureSpec);

        if(getChildCount() == 4)
        {
            // Band heights in the four-child case are 50% exact, 20% at most and 25% at most; for
            // a 1000-pixel height that is 500, up to 200 and up to 250.
            measureChild(getChildAt(1),widthMeasureSpec,MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.5f),MeasureSpec.EXACTLY));
            measureChild(getChildAt(2),widthMeasureSpec,MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.20f),MeasureSpec.AT_MOST));
            measureChild(getChildAt(3),widthMeasureSpec,MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.25f),MeasureSpec.AT_MOST));
        }
        else if (getChildCount() == 3)
        {
            measureChild(getChildAt(0),widthMeasureSpec,MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.225f),MeasureSpec.AT_MOST));
            measureChild(getChildAt(1),widthMeasureSpec,MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.17f),MeasureSpec.AT_MOST));
            // The third child is forced to 80% of the width to match the fixed box it gets in
            // layout.
            measureChild(getChildAt(2),MeasureSpec.makeMeasureSpec((int)(outSize.x * 0.80f),MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int)(outSize.y * 0.40f),MeasureSpec.AT_MOST));
        }
        else {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(outSize.x,outSize.y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tempX,tempY;
        if(getChildCount() == 4)
        {
            View view = getChildAt(1);
             // Subtraction binds tighter than the shift, so this is (width - child) / 2, which
             // centres the child.
             tempX = getWidth() - view.getMeasuredWidth() >> 1;
             tempY = (int)(getHeight() * 0.02f);
            // The bottom uses 50% of the layout height rather than the measured height; the two
            // match because that height was measured exactly.
            view.layout(tempX,tempY,tempX+view.getMeasuredWidth(),tempY + (int)(getHeight() * 0.5f));
            view = getChildAt(2);
             tempX = getWidth() - view.getMeasuredWidth() >> 1;
             // Bottom-aligned at 72% of the height, just above the last band at 75%.
             tempY = (int)(getHeight() * 0.72f) - view.getMeasuredHeight();
            view.layout(tempX,tempY,tempX+view.getMeasuredWidth(),tempY+view.getMeasuredHeight());
            view = getChildAt(3);
             tempX = 0;
             tempY = (int)(getHeight() * 0.75f);
            view.layout(tempX,tempY,getWidth(),tempY + view.getMeasuredHeight());
        }
        else if (getChildCount() == 3)
        {
            View view = getChildAt(0);
             tempX = (getWidth() - view.getMeasuredWidth()) >> 1;
             tempY = (int)(getHeight() * 0.02f);
            view.layout(tempX, tempY, tempX+view.getMeasuredWidth(), tempY+view.getMeasuredHeight());
            view = getChildAt(1);
             tempX = 0;
             tempY = (int)(getHeight() * 0.44f);
            view.layout(tempX, tempY, tempX + getWidth(), tempY + view.getMeasuredHeight());
            view = getChildAt(2);
             tempX = (int)(getWidth() * 0.10f);
            tempY = (int)(getHeight() * 0.56f);
            // The box is 80% wide and 20% high, starting 10% across and 56% down, regardless of
            // the measured height.
            view.layout(tempX, tempY, tempX + (int) (getWidth() * 0.80f), tempY + (int) (getHeight() * 0.20f));
        }
    }
}
