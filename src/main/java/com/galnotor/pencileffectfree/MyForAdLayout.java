/*
 * Splits its full area between a content view on top and an ad view at the bottom. The ad is
 * measured first so that the content gets exactly the remaining height.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyForAdLayout extends ViewGroup{
    public MyForAdLayout(Context context, AttributeSet atrs)
    {
        super(context,atrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(getChildCount() == 2)
        {
            /*
            Measure the Advertisement View
             */
            View view = getChildAt(1);
            measureChild(view,widthMeasureSpec,heightMeasureSpec);
            int h = view.getMeasuredHeight();

            view = getChildAt(0);
            int tH = MeasureSpec.getSize(heightMeasureSpec);
            // With 800 offered and an ad of 100, the content is measured exactly 700 high.
            measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(tH - h, MeasureSpec.EXACTLY));

            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount() == 2)
        {
            View view = getChildAt(1);
            int h = view.getMeasuredHeight();
            view.layout(0,getHeight() - h,view.getMeasuredWidth(),getHeight());


            view = getChildAt(0);
            // Content is stretched to the full width, unlike the ad, which keeps its measured
            // width.
            view.layout(0,0,getWidth(),getHeight() - h);
        }
    }
}
