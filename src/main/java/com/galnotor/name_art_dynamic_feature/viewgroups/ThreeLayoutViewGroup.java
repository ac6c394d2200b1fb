/*
 * Stacks three children top to bottom: child 0 pinned at the top-left, child 2 at the bottom, and
 * child 1 fitted to an aspect ratio in the height left between them and centred there. onMeasure
 * sizes this group from the incoming specs first, then measures children 0 and 2 with those same
 * specs. Their heights fix the space that child 1 is fitted into. onLayout then positions all
 * three purely from the measured sizes. Whenever there is at least one child, both methods read
 * children 0, 1 and 2 by index, and setAspectRatio picks the fitting rule.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutViewGroup extends ViewGroup {
    /**
     * Any value other than 1 to 5 makes onMeasure give child 1 the whole remaining area with no
     * ratio applied.
     */
    private int aspectRatio = 1;//1==1:1, 2==4:3, 3==3:4, 4==16:9, 5==9:16

    public ThreeLayoutViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the ratio mode and asks for a fresh measure, layout and redraw, so child 1 is resized
     * to the new shape.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This sets the group's own measured size from the specs. The lines below treat that size
        // as the total area to divide.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // The top and bottom children are measured before the centre one, because their
            // heights decide how much height is left for it.
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
            measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);
            // Example: a group 1000 high with a top child 100 high and a bottom child 150 high
            // leaves 750.
            int remainingHeight = (getMeasuredHeight() - getChildAt(0).getMeasuredHeight() - getChildAt(2).getMeasuredHeight());
            int remainingWidth = getMeasuredWidth();
            if (aspectRatio == 1) {
                // Square mode uses the smaller remaining side. For example, 750 high by 600 wide
                // gives a 600 by 600 child.
                int size = (remainingHeight < remainingWidth) ? remainingHeight : remainingWidth;

                // The child specs keep the parent's measure modes and only replace the sizes.
                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            } else if (aspectRatio == 2) {
                int width;
                int height;
                // 4:3 is limited by height when height times 4/3 fits the width: 750 high by 1200
                // wide gives 1000 by 750. Otherwise it is limited by width: 750 high by 600 wide
                // gives 600 by 450.
                if (remainingHeight * 1.333333333f <= remainingWidth) {
                    width = (int) (remainingHeight * 1.333333333f);//4/3
                    height = remainingHeight;
                } else {
                    width = remainingWidth;
                    height = (int) (remainingWidth * 0.75f);
                }

                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            } else if (aspectRatio == 3) {
                int width;
                int height;
                // Portrait 3:4 example: 800 high by 500 wide gives width 500 and height 666.
                if (remainingHeight * 0.75f <= remainingWidth) {
                    width = (int) (remainingHeight * 0.75f);
                    height = remainingHeight;
                } else {
                    width = remainingWidth;
                    height = (int) (remainingWidth * 1.333333333f);//4/3
                }

                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            } else if (aspectRatio == 4) {
                int width;
                int height;
                // 16:9 example: 750 high by 1080 wide needs 1333 wide, which does not fit, so the
                // width-limited branch gives 1080 by 607 after truncation.
                if (remainingHeight * 1.777777778f <= remainingWidth) {
                    width = (int) (remainingHeight * 1.777777778f);//16/9
                    height = remainingHeight;
                } else {
                    width = remainingWidth;
                    height = (int) (remainingWidth * 0.5625f);
                }

                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            } else if (aspectRatio == 5) {

                int width;
                int height;
                // 9:16 example: 750 high by 1080 wide needs only 421 wide, so the child is 421 by
                // 750.
                if (remainingHeight * 0.5625f <= remainingWidth) {
                    width = (int) (remainingHeight * 0.5625f);
                    height = remainingHeight;
                } else {
                    width = remainingWidth;
                    height = (int) (remainingWidth * 1.777777778f);
                }

                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            } else {
                // With no recognised ratio, child 1 is offered exactly the leftover width and
                // height.
                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(remainingWidth, View.MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(remainingHeight, View.MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
            }
        }
    }

    /**
     * Children are placed only from their measured sizes; the bounds passed in are not used.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (getChildCount() > 0) {
            View topview = getChildAt(0);
            View centerView = getChildAt(1);
            View bottomView = getChildAt(2);

            // The top child is not centred; it always starts at the group's left and top edges.
            topview.layout(0, 0, topview.getMeasuredWidth(), topview.getMeasuredHeight());

            // The centre child is centred horizontally, and vertically in the gap between the top
            // and bottom children. >> 1 halves each offset.
            int top = topview.getMeasuredHeight() + ((getMeasuredHeight() - topview.getMeasuredHeight()
                    - bottomView.getMeasuredHeight() - centerView.getMeasuredHeight()) >> 1);
            // Example: a group 1080 wide and 1000 high, a centre child 1000 by 750, a top child
            // 100 high and a bottom child 150 high give left 40, right 1040 and top 100.
            centerView.layout((getMeasuredWidth() - centerView.getMeasuredWidth()) >> 1, top,
                    (getMeasuredWidth() + centerView.getMeasuredWidth()) >> 1,
                    top + centerView.getMeasuredHeight());

            // A bottom child narrower than the group's laid-out width is centred, so 800 wide in a
            // group 1080 wide starts at 140. In both branches the bottom-edge expression reduces
            // to the group's measured height.
            if (bottomView.getMeasuredWidth() < getWidth()) {
                int left = (getWidth() - bottomView.getMeasuredWidth()) / 2;
                bottomView.layout(left, getMeasuredHeight() - bottomView.getMeasuredHeight(),
                        bottomView.getMeasuredWidth() + left,
                        getMeasuredHeight() - bottomView.getMeasuredHeight() + bottomView.getMeasuredHeight());
            } else {
                // Otherwise the bottom child is stretched or clipped to exactly the group's width,
                // whatever its measured width.
                bottomView.layout(0, getMeasuredHeight() - bottomView.getMeasuredHeight(),
                        getWidth(),
                        getMeasuredHeight() - bottomView.getMeasuredHeight() + bottomView.getMeasuredHeight());
            }


        }
    }
}
