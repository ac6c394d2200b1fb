/*
 * Stacks two children in the group's top-left corner: the second child decides the group's size
 * and the first is laid out to that same box. onMeasure must run before onLayout so the measured
 * sizes are set, both need at least two children, and a third or later child is measured but never
 * placed.
 */
package com.galnotor.name_art_dynamic_feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ExitViewGroup extends ViewGroup {

    public ExitViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Each child may grow up to the parent's size and no further; for example, a 1080x1920
        // parent spec caps every child at 1080x1920.
        measureChildren(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));

        // The group takes the size of the second child (the image layout)
        setMeasuredDimension(getChildAt(1).getMeasuredWidth(), getChildAt(1).getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final View image_view_layout = getChildAt(1);
        final int image_layout_width = image_view_layout.getMeasuredWidth();
        final int image_layout_height = image_view_layout.getMeasuredHeight();
        // Coordinates are relative to this group, so (0,0) is its own corner whatever left and top
        // are.
        image_view_layout.layout(0, 0, image_layout_width, image_layout_height);

        // The first child is stretched behind the image layout
        View back_view = getChildAt(0);
        back_view.layout(0, 0, image_layout_width, image_layout_height);

    }

}
