/*
 * Arranges exactly three children into one of ten collage frame layouts chosen by type, with
 * padding inset from every edge and a spacing gap between cells. onMeasure lets the superclass set
 * this view's own size, derives each cell size from it and measures the children. onLayout then
 * places them using only those measured sizes, so it relies on onMeasure having run first with the
 * same type. With any child count other than three, or a type outside 0 to 9, neither method
 * touches the children.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class ThreeCollageFrameViewGroup extends ViewGroup {
    /**
     * Both are pixel values, set only by the type constructor; the XML-style constructors leave
     * them at zero.
     */
    private float spacing, padding;
    /**
     * Selects the layout branch, 0 to 9, in both onMeasure and onLayout; the two branches for a
     * given value must stay consistent.
     */
    private int type = 0;

    /**
     * The gap and inset are the values Utils.dpToPixel returns for 10 and 5 with this context.
     */
    public ThreeCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        spacing = Utils.dpToPixel(10f, getContext());
        padding = Utils.dpToPixel(5f, getContext());
    }

    /**
     * Through this path type stays 0 and spacing and padding stay 0, so the children become three
     * stacked rows touching each other and the edges.
     */
    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view's own measured size must be set before the cell math below, which reads
        // getMeasuredWidth and getMeasuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        if (getChildCount() == 3) {
            // Type 0 makes three equal rows: full inner width, with the height left after two
            // paddings and two gaps split in three; e.g. 1000 tall, padding 5, spacing 10 gives
            // (1000 - 10 - 20) / 3 = 323.
            if (type == 0) {
                width = (int) (getMeasuredWidth() - padding * 2);
                height = (int) ((getMeasuredHeight() - padding * 2 - spacing * 2) / 3);
                int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(w, h);
            } else if (type == 1) {
                // Type 1 is the column form of type 0: the width left after two paddings and two
                // gaps is split three ways, and each column gets the full inner height.
                width = (int) ((getMeasuredWidth() - padding * 2 - spacing * 2) / 3);
                height = (int) (getMeasuredHeight() - padding * 2);
                int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(w, h);
            } else if (type == 2) {
                // Type 2 halves the inner width and height after one gap, e.g. (1000 - 10 - 10) >>
                // 1 = 490. Children 0 and 1 get that half cell, and child 2 gets the full inner
                // width at the same half height.
                width = (int) (getMeasuredWidth() - padding * 2 - spacing);
                height = (int) (getMeasuredHeight() - padding * 2 - spacing);
                int w0 = MeasureSpec.makeMeasureSpec(width >> 1, MeasureSpec.getMode(widthMeasureSpec));
                int h0 = MeasureSpec.makeMeasureSpec(height >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w0, h0);
                measureChild(getChildAt(1), w0, h0);
                width = (int) (getMeasuredWidth() - padding * 2);
                int w1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2), w1, h0);
            } else if (type == 3) {
                // Type 3 gives child 0 the full inner width at half height. Children 1 and 2 share
                // the half height at half the width left after one gap.
                width = (int) (getMeasuredWidth() - padding * 2);
                height = (int) (getMeasuredHeight() - padding * 2 - spacing);
                int w0 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int h0 = MeasureSpec.makeMeasureSpec(height >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w0, h0);
                width = (int) (getMeasuredWidth() - padding * 2 - spacing) >> 1;
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), wd, h0);
                measureChild(getChildAt(2), wd, h0);
            } else if (type == 4) {
                // Type 4 gives children 0 and 2 a half-width, half-height cell. Child 1 keeps the
                // half width, but its height spec uses the full inner height with the height
                // spec's mode.
                width = (int) (getMeasuredWidth() - padding * 2 - spacing) >> 1;
                height = (int) (getMeasuredHeight() - padding * 2 - spacing) >> 1;
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wd, hd);
                measureChild(getChildAt(2), wd, hd);
                width = (int) (getMeasuredHeight() - padding * 2);
                int w1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), wd, w1);
            } else if (type == 5) {
                // Type 5 gives child 0 half the width and the full inner height. Children 1 and 2
                // get the same half width and half the inner height after one gap.
                width = (int) (getMeasuredWidth() - padding * 2 - spacing) >> 1;
                height = (int) (getMeasuredHeight() - padding * 2);
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wd, hd);
                height = (int) (getMeasuredHeight() - padding * 2 - spacing) >> 1;
                int hd2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), wd, hd2);
                measureChild(getChildAt(2), wd, hd2);
            } else if (type == 6) {
                // The int cast truncates before dividing by three, unlike type 1, which divides
                // the float first. The height is 60 percent of the inner height, e.g. (1000 - 10)
                // * 0.6 = 594.
                width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                height = (int) ((getMeasuredHeight() - (padding * 2)) * 0.6f);
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wd, hd);
            } else if (type == 7) {
                // Type 7 is the row form of type 6: a third of the inner height after two gaps,
                // and 60 percent of the inner width. Type 9 measures the same way.
                height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                width = (int) ((getMeasuredWidth() - (padding * 2)) * 0.6f);
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wd, hd);
            } else if (type == 8) {
                // Types 8 and 6 measure identically; only onLayout tells them apart.
                width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                height = (int) ((getMeasuredHeight() - (padding * 2)) * 0.6f);
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wd, hd);
            } else if (type == 9) {
                height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                width = (int) ((getMeasuredWidth() - (padding * 2)) * 0.6f);
                int wd = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int hd = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wd, hd);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions ignore l, t, r and b and come from measured sizes, so they are relative to
        // this view's own top-left corner.
        if (getChildCount() == 3) {
            if (type == 0) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // Rows run from the top. v1 starts one gap below v0, and v2 is pinned to the
                // bottom edge minus padding, so any remainder from truncating the row heights ends
                // up above v2.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) padding, (int) ((v0.getMeasuredHeight() + spacing) + (int) padding), (int) padding + v1.getMeasuredWidth(), (int) ((v0.getMeasuredHeight() + spacing) + padding) + v1.getMeasuredHeight());
                v2.layout((int) padding, (getMeasuredHeight() - v2.getMeasuredHeight()) - (int) padding, (int) padding + v2.getMeasuredWidth(), (getMeasuredHeight() - (int) padding));
            } else if (type == 1) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // Columns run from the left. v1 starts one gap right of v0, and v2 is pinned to
                // the right edge minus padding.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (int) padding, (int) (v0.getMeasuredWidth() + spacing + padding) + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((getMeasuredWidth() - v2.getMeasuredWidth()) - (int) padding, (int) padding, getMeasuredWidth() - (int) padding, (int) padding + v2.getMeasuredHeight());
            } else if (type == 2) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // v0 and v1 sit side by side along the top row. v2 starts at the left under v0 and
                // spans the width it was measured with.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (int) padding, (int) (v0.getMeasuredWidth() + spacing + padding) + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) padding, (int) (v0.getMeasuredHeight() + spacing + padding), ((int) padding + v2.getMeasuredWidth()), (int) (v0.getMeasuredHeight() + spacing + padding) + v2.getMeasuredHeight());
            } else if (type == 3) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // v0 fills the top row. v1 and v2 sit side by side beneath it, with v2 offset by
                // v1's width plus one gap.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) padding, (int) (v0.getMeasuredHeight() + spacing + padding), (int) padding + v1.getMeasuredWidth(), (int) (v0.getMeasuredHeight() + spacing + padding) + v1.getMeasuredHeight());
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) (v0.getMeasuredHeight() + spacing + padding), (int) (v1.getMeasuredWidth() + spacing + padding) + v2.getMeasuredWidth(), (int) (v0.getMeasuredHeight() + spacing + padding) + v2.getMeasuredHeight());
            } else if (type == 4) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // v0 sits top-left and v1 to its right at the top. v2 goes under v0, one gap below
                // it.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (int) padding, (int) (v0.getMeasuredWidth() + spacing + padding) + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) padding, (int) (v0.getMeasuredHeight() + spacing + padding), (int) padding + v2.getMeasuredWidth(), (int) (v0.getMeasuredHeight() + spacing + padding) + v2.getMeasuredHeight());
            } else if (type == 5) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // v0 is on the left. v1 sits to its right at the top, and v2 goes in the same
                // column one gap below v1.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (int) padding, (int) (v0.getMeasuredWidth() + spacing + padding) + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) (v0.getMeasuredWidth() + spacing + padding), (int) (v1.getMeasuredHeight() + spacing + padding), (int) (v0.getMeasuredWidth() + padding + spacing) + v2.getMeasuredWidth(), (int) (v1.getMeasuredHeight() + padding + spacing) + v2.getMeasuredHeight());
            } else if (type == 6) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // Three columns, each centred vertically by halving the leftover height, e.g.
                // (1000 - 594) >> 1 = 203. v2's left edge is measured back from the right edge
                // using v0's width, which equals v2's here because measureChildren gave all three
                // the same specs.
                v0.layout((int) padding, (getMeasuredHeight() - v0.getMeasuredHeight()) >> 1, (int) padding + v0.getMeasuredWidth(), (getMeasuredHeight() + v0.getMeasuredHeight()) >> 1);
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (getMeasuredHeight() - v1.getMeasuredHeight()) >> 1, (int) (v0.getMeasuredWidth() + spacing + padding + v1.getMeasuredWidth()), (getMeasuredHeight() + v0.getMeasuredHeight()) >> 1);
                v2.layout((int) (getMeasuredWidth() - (v0.getMeasuredWidth() + padding)), (getMeasuredHeight() - v2.getMeasuredHeight()) >> 1, (int) (getMeasuredWidth() - (v2.getMeasuredWidth() + padding) + v2.getMeasuredWidth()), (getMeasuredHeight() + v0.getMeasuredHeight()) >> 1);
            } else if (type == 7) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // Three rows, each centred horizontally. v2's top is measured up from the bottom
                // edge by v0's height plus padding.
                v0.layout((getMeasuredWidth() - v0.getMeasuredWidth()) >> 1, (int) padding, (getMeasuredWidth() + v0.getMeasuredWidth()) >> 1, (int) padding + v0.getMeasuredHeight());
                v1.layout((getMeasuredWidth() - v1.getMeasuredWidth()) >> 1, (int) (v0.getMeasuredHeight() + spacing + padding), (getMeasuredWidth() + v0.getMeasuredWidth()) >> 1, (int) (v0.getMeasuredHeight() + spacing + padding + v1.getMeasuredHeight()));
                v2.layout((getMeasuredWidth() - v2.getMeasuredWidth()) >> 1, (int) (getMeasuredHeight() - (v0.getMeasuredHeight() + padding)), (getMeasuredWidth() + v0.getMeasuredWidth()) >> 1, (int) (getMeasuredHeight() - (v0.getMeasuredHeight() + padding)) + v2.getMeasuredHeight());
            } else if (type == 8) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // A diagonal: v0 is top-left, v1 is in the middle column centred vertically, and
                // v2 is in the right column pinned to the bottom edge minus padding.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((int) (v0.getMeasuredWidth() + spacing + padding), (getMeasuredHeight() - v1.getMeasuredHeight()) >> 1, (int) (v0.getMeasuredWidth() + spacing + padding + v1.getMeasuredWidth()), (getMeasuredHeight() + v0.getMeasuredHeight()) >> 1);
                v2.layout((int) (getMeasuredWidth() - (v0.getMeasuredWidth() + padding)), (getMeasuredHeight() - v2.getMeasuredHeight()) - (int) padding, (int) (getMeasuredWidth() - (v0.getMeasuredWidth() + padding)) + v2.getMeasuredWidth(), (getMeasuredHeight() - (int) padding));
            } else if (type == 9) {
                View v0 = getChildAt(0);
                View v1 = getChildAt(1);
                View v2 = getChildAt(2);
                // A diagonal of rows: v0 is top-left, v1 is centred horizontally one gap below v0,
                // and v2 is right-aligned against the padding with its top set back from the
                // bottom edge by v0's height plus padding.
                v0.layout((int) padding, (int) padding, (int) padding + v0.getMeasuredWidth(), (int) padding + v0.getMeasuredHeight());
                v1.layout((getMeasuredWidth() - v1.getMeasuredWidth()) >> 1, (int) (v0.getMeasuredHeight() + spacing + padding), (getMeasuredWidth() + v0.getMeasuredWidth()) >> 1, (int) (v0.getMeasuredHeight() + spacing + padding + v1.getMeasuredHeight()));
                v2.layout((getMeasuredWidth() - v2.getMeasuredWidth()) - (int) padding, (int) (getMeasuredHeight() - (v0.getMeasuredHeight() + padding)), (getMeasuredWidth() - v2.getMeasuredWidth()) - (int) padding + v2.getMeasuredWidth(), (int) (getMeasuredHeight() - (v0.getMeasuredHeight() + padding)) + v2.getMeasuredHeight());
            }
        }
    }
}
