/*
 * Stacks three children vertically: child 0 on top and child 2 at the bottom take their measured
 * sizes, and child 1 gets the height left between them, optionally limited to a fixed aspect ratio
 * chosen through setAspectRatio. onMeasure measures children 0 and 2 first, because the height
 * left for child 1 is derived from theirs; onLayout then positions all three from the measured
 * sizes. Once any child exists, both passes read children 0, 1 and 2, so the group needs at least
 * three.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutViewGroup extends ViewGroup {
    /**
     * Values 1 to 5 select width:height ratios of 1:1, 4:3, 3:4, 16:9 and 9:16. Zero or any other
     * value lets child 1 take the full width and all the leftover height.
     */
    private int aspectRatio = 0;

    public ThreeLayoutViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * requestLayout schedules a new measure and layout pass so that onMeasure sees the new ratio,
     * and postInvalidate queues a redraw through the view's message queue.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {

            // Children 0 and 2 are measured with the group's own specs; their heights must be
            // known before the space for child 1 can be computed.
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
            measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);
            // This is the height left for child 1. For example, a measured height of 1920 with
            // children 0 and 2 at 200 and 300 leaves 1420.
            int remainingHeight = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() + getChildAt(2).getMeasuredHeight());
            int width = getMeasuredWidth();

            // From here on, width first holds a pixel size and is then reused as child 1's width
            // spec; heightMeasureSpec is likewise overwritten with child 1's height spec.
            if (aspectRatio == 1) {
                // For the square ratio the side is the smaller of the leftover height and the
                // width, so width 1080 with leftover 1420 gives 1080 x 1080.
                if (remainingHeight < width) {
                    width = remainingHeight;
                }
                int childWidth = width;
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                width = MeasureSpec.makeMeasureSpec(childWidth, widthSpecMode);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, heightSpecMode);
                measureChild(getChildAt(1), width, heightMeasureSpec);
            } else if (aspectRatio == 2) {
                // The test checks whether the height scaled by the ratio fits within the width. If
                // it does, the width shrinks to match; otherwise the height shrinks. With width
                // 1080 and leftover 1420, 1893 is not less than 1080, so the height becomes 1080 *
                // 0.75 = 810.
                if (1.3333334f * remainingHeight < width) {
                    width = (int) (1.3333334f * remainingHeight);
                } else {
                    remainingHeight = (int) (width * 0.75f);
                }
                int childWidth = width;
                width = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, heightMeasureSpec);
            } else if (aspectRatio == 3) {
                // Branches 3 to 5 repeat the logic of branch 2, each with its own factor and that
                // factor's reciprocal.
                if (0.75f * remainingHeight < width) {
                    width = (int) (0.75f * remainingHeight);
                } else {
                    remainingHeight = (int) (width * 1.3333334f);
                }
                int childWidth = width;
                width = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, heightMeasureSpec);
            } else if (aspectRatio == 4) {
                if (1.7777778f * remainingHeight < width) {
                    width = (int) (1.7777778f * remainingHeight);
                } else {
                    remainingHeight = (int) (width * 0.5625f);
                }
                int childWidth = width;
                width = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, heightMeasureSpec);
            } else if (aspectRatio == 5) {
                if (0.5625f * remainingHeight < width) {
                    width = (int) (0.5625f * remainingHeight);
                } else {
                    remainingHeight = (int) (width * 1.7777778f);
                }
                int childWidth = width;
                width = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, heightMeasureSpec);
            } else {
                // Without a ratio, child 1 is offered the full width and all the leftover height,
                // in the parent's spec modes.
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View topView = getChildAt(0);
            View centerView = getChildAt(1);
            View bottomView = getChildAt(2);
            // Child 0 is pinned to the top-left corner at its measured size.
            topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
            // Child 1 is centred horizontally, and vertically in the gap between children 0 and 2.
            int centerTop = topView.getMeasuredHeight() + ((getMeasuredHeight() - topView.getMeasuredHeight()
                    - bottomView.getMeasuredHeight() - centerView.getMeasuredHeight()) >> 1);
            // With a height of 1920, children 0 and 2 at 200 and 300, and child 1 at 810, the gap
            // is 610; halving gives 305, so child 1 starts at 505.
            centerView.layout((getMeasuredWidth() - centerView.getMeasuredWidth()) >> 1, centerTop,
                    (getMeasuredWidth() + centerView.getMeasuredWidth()) >> 1,
                    centerTop + centerView.getMeasuredHeight());
            String TAG = "DEBUG";
            // Writes a debug log line comparing the laid-out width with the bottom child's
            // measured width.
            Log.d(TAG, "Total width " + getWidth() + "   Bottom Width : " + bottomView.getMeasuredWidth());
            // This compares against getWidth, the width from this group's own layout, rather than
            // the measured width. A narrower bottom child is centred, so width 1080 and a child of
            // 800 give childLeft 140, and the return skips the full-width placement below.
            if (bottomView.getMeasuredWidth() < getWidth()) {
                int childLeft = (getWidth() - bottomView.getMeasuredWidth()) / 2;
                bottomView.layout(childLeft, getMeasuredHeight() - bottomView.getMeasuredHeight(),
                        bottomView.getMeasuredWidth() + childLeft,
                        (getMeasuredHeight() - bottomView.getMeasuredHeight()) + bottomView.getMeasuredHeight());
                return;
            }
            // Otherwise child 2 is bottom-aligned at its measured height and given bounds exactly
            // as wide as the group, even if it measured wider.
            bottomView.layout(0, getMeasuredHeight() - bottomView.getMeasuredHeight(),
                    getWidth(), (getMeasuredHeight() - bottomView.getMeasuredHeight()) + bottomView.getMeasuredHeight());
        }
    }
}
