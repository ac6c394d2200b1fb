/*
 * Collage frame that arranges exactly two children, stacked top to bottom for type 0 or side by
 * side for type 1. An outer padding of 5 dp surrounds them and a gap of 10 dp separates them, both
 * in pixels. onMeasure gives both children the same share of the space left after padding and
 * spacing, and onLayout places them from those measured sizes. With any other child count, or any
 * other type, children are neither measured nor laid out. Only the constructor that takes a type
 * sets type, spacing and padding; the other constructors leave type 0 and both distances 0.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

public class TwoCollageFrameViewGroup extends ViewGroup {
    /**
     * 0 stacks the children vertically, 1 places them horizontally, and other values skip
     * measuring and layout.
     */
    private int type = 0;
    private float spacing;
    private float padding;

    public TwoCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        this.spacing = Utils.dpToPixel(10.0f, getContext());
        this.padding = Utils.dpToPixel(5.0f, getContext());
    }

    public TwoCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TwoCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 2) {
            if (type == 0) {
                // The cast applies before the shift. Example: height 1000, padding 15 and spacing
                // 30 give (1000 - 30 - 30) >> 1 = 470 for each child.
                int childHeightSpec = (int) (getMeasuredHeight() - (this.padding * 2) - this.spacing) >> 1;
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeightSpec, View.MeasureSpec.getMode(heightMeasureSpec));
                int childWidthSpec = (int) (getMeasuredWidth() - (this.padding * 2));
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSpec, View.MeasureSpec.getMode(widthMeasureSpec));

                // The same spec goes to both children, so they are offered equal sizes.
                measureChildren(childWidthSpec, childHeightSpec);
            } else if (type == 1) {

                int childHeightSpec = (int) (getMeasuredHeight() - (this.padding * 2));
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeightSpec, View.MeasureSpec.getMode(heightMeasureSpec));
                // Example: width 1080, padding 15 and spacing 30 give (1080 - 30 - 30) >> 1 = 510
                // for each child.
                int childWidthSpec = (int) (getMeasuredWidth() - (this.padding * 2) - this.spacing) >> 1;
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSpec, View.MeasureSpec.getMode(widthMeasureSpec));

                measureChildren(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // In type 1 the views called top and bottom are the left and right children.
        if (getChildCount() == 2) {
            View topView = getChildAt(0);
            View bottomView = getChildAt(1);

            if (type == 0) {

                topView.layout((int) this.padding, (int) this.padding,
                        ((int) this.padding) + topView.getMeasuredWidth(),
                        ((int) this.padding) + topView.getMeasuredHeight());

                // The second child starts below the first plus spacing and padding. Continuing the
                // example, it runs from 470 + 45 = 515 to 985, leaving 15 pixels of padding at a
                // height of 1000.
                bottomView.layout((int) this.padding,
                        topView.getMeasuredHeight() + ((int) (spacing + this.padding)),
                        ((int) this.padding) + bottomView.getMeasuredWidth(),
                        ((int) (this.padding + spacing)) + topView.getMeasuredHeight() + bottomView.getMeasuredHeight());
            } else if (type == 1) {
                topView.layout((int) this.padding, (int) this.padding,
                        ((int) this.padding) + topView.getMeasuredWidth(),
                        ((int) this.padding) + topView.getMeasuredHeight());

                // The second child starts right of the first plus spacing and padding. In the
                // example it runs from 15 + 30 + 510 = 555 to 1065.
                bottomView.layout(((int) (this.padding + spacing)) + topView.getMeasuredWidth(),
                        (int) this.padding,
                        ((int) (this.padding + spacing)) + topView.getMeasuredWidth() + bottomView.getMeasuredWidth(),
                        ((int) this.padding) + bottomView.getMeasuredHeight());
            }

        }
    }
}
