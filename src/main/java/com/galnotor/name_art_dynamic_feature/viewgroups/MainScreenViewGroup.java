/*
 * Sizes and places the first child of this container as a box scaled from a 1280 by 1920 reference
 * screen. onMeasure gives the child a fixed fraction of the measured size. onLayout centres it
 * horizontally and puts its top at a fixed fraction of the height. Only child 0 is handled; any
 * further children are never measured or placed.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MainScreenViewGroup extends ViewGroup {
    public MainScreenViewGroup(Context context) {
        super(context);
    }

    public MainScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainScreenViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The child gets 600/1280 of the width and 210/1920 of the height, keeping the parent
        // specs' modes; e.g. 1080 by 1920 gives 648000/1280 = 506 wide and 210 tall.
        int width = (getMeasuredWidth() * 600 / 1280);
        int height = (getMeasuredHeight() * 210 / 1920);
        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        if (getChildCount() > 0) {
            measureChild(getChildAt(0), widthMeasureSpec1, heightMeasureSpec1);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View v = getChildAt(0);
            // Halving with >>1 centres the child horizontally; the top sits at 1360/1920 of the
            // height, e.g. 1360 on a 1920-tall view.
            int nl = (getMeasuredWidth() - v.getMeasuredWidth()) >> 1;
            int nt = (getMeasuredHeight() * 1360 / 1920);
            v.layout(nl, nt, (nl + v.getMeasuredWidth()), (nt + v.getMeasuredHeight()));
        }
    }
}
