/*
 * Sizes itself from the parent's measure specs, then measures every child against that full size
 * using the parent's width and height modes. Only the first child is placed, at the top-left
 * corner at its own measured size; later children are measured but get no layout call here.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CollageFrameShapeViewGroup extends ViewGroup
{
    public CollageFrameShapeViewGroup(Context context)
    {
        super(context);
    }

    public CollageFrameShapeViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CollageFrameShapeViewGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getChildCount() > 0)
            measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount() > 0) {
            View iv = getChildAt(0);
            // Coordinates are relative to this group, so the child starts at its top-left corner
            // whatever l and t are.
            iv.layout(0,0,iv.getMeasuredWidth(),iv.getMeasuredHeight());
        }
    }
}
