/*
 * Stacks three children vertically at the group's full width: the first is pinned to the top and
 * the second to the bottom, each at its own measured height, and the third fills the space left
 * between them. Nothing is measured or laid out unless there are at least three children, and any
 * beyond the third are ignored.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup
{

    public CropViewGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context,attrs,defStyleAttr);
    }

    public CropViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CropViewGroup(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getChildCount() > 2) {
            measureChild(getChildAt(0),widthMeasureSpec,heightMeasureSpec);
            measureChild(getChildAt(1),widthMeasureSpec,heightMeasureSpec);
            // The middle child gets whatever height the two ends leave, so they must be measured
            // first; for example a 1000 px group with a 100 px top child and a 150 px bottom child
            // gives 750.
            int h = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight());
            measureChild(getChildAt(2),widthMeasureSpec, MeasureSpec.makeMeasureSpec(h,MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount() > 2) {
            View iv1 = getChildAt(0);
            iv1.layout(0, 0, getMeasuredWidth(), iv1.getMeasuredHeight());
            View iv2 = getChildAt(1);
            iv2.layout(0, getMeasuredHeight() - iv2.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
            View iv3 = getChildAt(2);
            iv3.layout(0, iv1.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() - iv2.getMeasuredHeight());
        }
    }
}
