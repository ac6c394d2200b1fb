/*
 * Arranges exactly three child views inside a frame in one of ten fixed patterns chosen by type,
 * with an inset (padding) around the outer edge and a gap (spacing) between cells. onMeasure turns
 * the group's own measured size into a measure spec for each child in the chosen pattern. onLayout
 * then places each child using those measured sizes, so it relies on the measure pass having run
 * with the same type and child count. Only the (Context, int) constructor sets type, spacing and
 * padding; the other two leave all three at zero, which selects pattern 0 with no gaps.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

public class ThreeCollageFrameViewGroup extends ViewGroup {
    /**
     * Selects the arrangement. Values 0 to 9 each have a branch in both onMeasure and onLayout,
     * and any other value leaves the children unmeasured and unplaced.
     */
    private int type = 0;
    /**
     * Pixel sizes: spacing is the gap between neighbouring cells and padding is the inset from
     * every outer edge of the group.
     */
    private float spacing, padding;

    public ThreeCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        spacing = Utils.dpToPixel(10, getContext());
        padding = Utils.dpToPixel(5, getContext());
    }

    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records the size offered by the parent as this group's measured size.
        // Every branch below derives child sizes from that size while keeping the parent's spec
        // modes. measureChild then combines each spec with the child's layout params, so a child's
        // final size can differ from its cell size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count nothing is measured here, and onLayout likewise skips
        // placement.
        if (getChildCount() == 3) {
            // Pattern 0 uses three equal rows: the inner height less two gaps is divided by three.
            // For example, height 1000 with padding 10 and spacing 20 gives (1000 - 20 - 40) / 3 =
            // 313 per row, and width 1000 - 20 = 980.
            if (this.type == 0) {
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - padding * 2 - spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(wSpec, hSpec);
            } else if (this.type == 1) {
                int hdSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                int wdSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - padding * 2 - spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(wdSpec, hdSpec);
            } else if (this.type == 2) {
                // In pattern 2 the cast to int happens before the shift, so >> 1 halves the inner
                // size less one gap: width 1000, padding 10 and spacing 20 give (1000 - 20 - 20)
                // >> 1 = 480. Children 0 and 1 share the top half side by side.
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wSpec, hSpec);
                measureChild(getChildAt(1), wSpec, hSpec);
                // wSpec is reassigned so that only child 2, in the bottom half, gets the full
                // inner width; children 0 and 1 have already been measured at half width.
                wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2), wSpec, hSpec);
            } else if (this.type == 3) {
                // Pattern 3 is pattern 2 flipped vertically: child 0 spans the full inner width on
                // top, and children 1 and 2 share the bottom half at half width.
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2), MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wSpec, hSpec);
                wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), wSpec, hSpec);
                measureChild(getChildAt(2), wSpec, hSpec);
            } else if (this.type == 4) {
                // In pattern 4, children 0 and 2 are half-width, half-height cells in the left
                // column, while child 1 gets the full inner height in the right column.
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wSpec, hSpec);
                measureChild(getChildAt(2), wSpec, hSpec);
                int hdSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), wSpec, hdSpec);
            } else if (this.type == 5) {
                // In pattern 5, child 0 fills the left column at full inner height, and children 1
                // and 2 are half-height cells stacked on the right.
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), wSpec, hSpec);
                int hdSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), wSpec, hdSpec);
                measureChild(getChildAt(2), wSpec, hdSpec);
            } else if (this.type == 6) {
                // Pattern 6 uses three columns, each a third of the inner width less two gaps,
                // with a height of 60% of the inner height. Height 1000 with padding 10 gives
                // (1000 - 20) * 0.6 = 588. Patterns 6 and 8 measure identically and differ only in
                // onLayout.
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - padding * 2) * 0.6f), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wSpec, hSpec);
            } else if (this.type == 7) {
                // Pattern 7 is the transpose of pattern 6: three rows, each a third of the inner
                // height less two gaps, at 60% of the inner width. Pattern 9 measures the same
                // way.
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(heightMeasureSpec));
                int wSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - padding * 2) * 0.6f), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(wSpec, hSpec);
            } else if (this.type == 8) {
                int wSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - padding * 2) * 0.6f), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(wSpec, hSpec);
            } else if (this.type == 9) {
                int hSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(heightMeasureSpec));
                int wSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - padding * 2) * 0.6f), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(wSpec, hSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the sizes measured in onMeasure are read here, so the branch taken must match the
        // one used there. Coordinates are relative to this group, and the l, t, r, b arguments are
        // not used.
        if (getChildCount() == 3) {
            if (this.type == 0) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 0, child 0 starts at the top inset and child 1 starts one spacing
                // below it. Child 2 is anchored to the bottom inset instead, so any rounding
                // leftover from the row height shows up in the gap above it: rows of 313 with
                // padding 10 leave a gap of 21 there instead of 20.
                v1.layout((int) padding, (int) padding, v1.getMeasuredWidth() + (int) padding, v1.getMeasuredHeight() + (int) padding);
                v2.layout((int) padding, (int) (v1.getMeasuredHeight() + spacing + (int) padding),
                        v2.getMeasuredWidth() + (int) padding, (int) (v1.getMeasuredHeight() + spacing + padding) + v2.getMeasuredHeight());
                v3.layout((int) padding, (int) (getMeasuredHeight()) - v3.getMeasuredHeight() - (int) padding,
                        v3.getMeasuredWidth() + (int) padding, getMeasuredHeight() - (int) padding);
            } else if (this.type == 1) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // Pattern 1 applies the same scheme along the x axis, with child 2 pinned to the
                // right inset.
                v1.layout((int) padding, (int) padding, v1.getMeasuredWidth() + (int) padding, v1.getMeasuredHeight() + (int) padding);
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) padding,
                        (int) (v1.getMeasuredWidth() + spacing + padding) + v2.getMeasuredWidth(), v2.getMeasuredHeight() + (int) padding);
                v3.layout(getMeasuredWidth() - v3.getMeasuredWidth() - (int) padding, (int) padding,
                        getMeasuredWidth() - (int) padding, (int) padding + v3.getMeasuredHeight());
            } else if (this.type == 2) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 2, child 1 starts one spacing to the right of child 0, and child 2
                // starts at the left inset one spacing below child 0's bottom edge.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) padding,
                        (int) (v1.getMeasuredWidth() + spacing + padding) + v2.getMeasuredWidth(), v2.getMeasuredHeight() + (int) padding);
                v3.layout((int) padding, (int) (v1.getMeasuredHeight() + spacing + padding),
                        v3.getMeasuredWidth() + (int) padding, (int) (v1.getMeasuredHeight() + spacing + padding) + v3.getMeasuredHeight());
            } else if (this.type == 3) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 3, children 1 and 2 both sit one spacing below child 0, and child 2's
                // left edge is offset by child 1's width plus one gap.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) padding, (int) (v1.getMeasuredHeight() + spacing + padding),
                        v2.getMeasuredWidth() + (int) padding, (int) (v1.getMeasuredHeight() + spacing + padding) + v2.getMeasuredHeight());
                v3.layout((int) (v2.getMeasuredWidth() + spacing + padding), (int) (v1.getMeasuredHeight() + spacing + padding),
                        (int) (v2.getMeasuredWidth() + spacing + padding) + v3.getMeasuredWidth(), (int) (v1.getMeasuredHeight() + spacing + padding) + v3.getMeasuredHeight());
            } else if (this.type == 4) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 4, child 1 sits right of child 0 from the top inset, and child 2 goes
                // under child 0 in the left column.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) padding,
                        (int) (v1.getMeasuredWidth() + spacing + padding) + v2.getMeasuredWidth(), (int) padding + v2.getMeasuredHeight());
                v3.layout((int) padding, (int) (v1.getMeasuredHeight() + spacing + padding),
                        v3.getMeasuredWidth() + (int) padding, (int) (v1.getMeasuredHeight() + spacing + padding) + v3.getMeasuredHeight());
            } else if (this.type == 5) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 5, child 1 is placed right of child 0, and child 2 sits directly
                // under child 1, offset by child 1's height plus one gap.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) padding,
                        (int) (v1.getMeasuredWidth() + spacing + padding) + v2.getMeasuredWidth(), (int) padding + v2.getMeasuredHeight());
                v3.layout((int) (v1.getMeasuredWidth() + spacing + padding), (int) (v2.getMeasuredHeight() + spacing + padding),
                        (int) (v1.getMeasuredWidth() + padding + spacing) + v3.getMeasuredWidth(), (int) (v2.getMeasuredHeight() + padding + spacing) + v3.getMeasuredHeight());
            } else if (this.type == 6) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // In pattern 6, each child is centred vertically by halving (group height - child
                // height): with height 1000 and child height 588 the top is 206. Child 2's left
                // edge is the right inset minus child 0's width, so it meets the right inset when
                // all three children measure to the same width.
                v1.layout((int) padding, (getMeasuredHeight() - v1.getMeasuredHeight()) >> 1,
                        (int) padding + v1.getMeasuredWidth(), (getMeasuredHeight() + v1.getMeasuredHeight()) >> 1);
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (getMeasuredHeight() - v2.getMeasuredHeight()) >> 1,
                        (int) (v1.getMeasuredWidth() + spacing + padding + v2.getMeasuredWidth()), (getMeasuredHeight() + v1.getMeasuredHeight()) >> 1);
                v3.layout((int) (getMeasuredWidth() - (v1.getMeasuredWidth() + padding)), (getMeasuredHeight() - v3.getMeasuredHeight()) >> 1,
                        (int) (getMeasuredWidth() - (v3.getMeasuredWidth() + padding) + v3.getMeasuredWidth()), (getMeasuredHeight() + v1.getMeasuredHeight()) >> 1);
            } else if (this.type == 7) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // Pattern 7 is the column counterpart of pattern 6. Each child is centred
                // horizontally, children 0 and 1 stack from the top inset, and child 2 is placed
                // child 0's height above the bottom inset.
                v1.layout((getMeasuredWidth() - v1.getMeasuredWidth()) >> 1, (int) padding,
                        (getMeasuredWidth() + v1.getMeasuredWidth()) >> 1, (int) padding + v1.getMeasuredHeight());
                v2.layout((getMeasuredWidth() - v2.getMeasuredWidth()) >> 1, (int) (v1.getMeasuredHeight() + spacing + padding),
                        (getMeasuredWidth() + v1.getMeasuredWidth()) >> 1, (int) (v1.getMeasuredHeight() + spacing + padding + v2.getMeasuredHeight()));
                v3.layout((getMeasuredWidth() - v3.getMeasuredWidth()) >> 1,
                        (int) (getMeasuredHeight() - (v1.getMeasuredHeight() + padding)),
                        (getMeasuredWidth() + v1.getMeasuredWidth()) >> 1, (int) (getMeasuredHeight() - (v1.getMeasuredHeight() + padding)) + v3.getMeasuredHeight());
            } else if (this.type == 8) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // Pattern 8 uses the same cell sizes as pattern 6 but arranges them diagonally:
                // child 0 at the top-left inset, child 1 centred vertically, and child 2 at the
                // bottom-right inset.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((int) (v1.getMeasuredWidth() + spacing + padding), (getMeasuredHeight() - v2.getMeasuredHeight()) >> 1,
                        (int) (v1.getMeasuredWidth() + spacing + padding + v2.getMeasuredWidth()), (getMeasuredHeight() + v1.getMeasuredHeight()) >> 1);
                v3.layout((int) (getMeasuredWidth() - (v1.getMeasuredWidth() + padding)), getMeasuredHeight() - v3.getMeasuredHeight() - (int) padding,
                        (int) (getMeasuredWidth() - (v1.getMeasuredWidth() + padding)) + v3.getMeasuredWidth(), getMeasuredHeight() - (int) padding);
            } else if (this.type == 9) {
                View v1 = getChildAt(0);
                View v2 = getChildAt(1);
                View v3 = getChildAt(2);
                // Pattern 9 is the diagonal counterpart of pattern 7: child 0 at the top-left
                // inset, child 1 centred horizontally one spacing below it, and child 2 against
                // the right inset at the bottom.
                v1.layout((int) padding, (int) padding, (int) padding + v1.getMeasuredWidth(), (int) padding + v1.getMeasuredHeight());
                v2.layout((getMeasuredWidth() - v2.getMeasuredWidth()) >> 1, (int) (v1.getMeasuredHeight() + spacing + padding),
                        (getMeasuredWidth() + v1.getMeasuredWidth()) >> 1, (int) (v1.getMeasuredHeight() + spacing + padding + v2.getMeasuredHeight()));
                v3.layout(getMeasuredWidth() - v3.getMeasuredWidth() - (int) padding, (int) (getMeasuredHeight() - (v1.getMeasuredHeight() + padding)),
                        getMeasuredWidth() - v3.getMeasuredWidth() - (int) padding + v3.getMeasuredWidth(), (int) (getMeasuredHeight() - (v1.getMeasuredHeight() + padding)) + v3.getMeasuredHeight());
            }
        }
    }
}
