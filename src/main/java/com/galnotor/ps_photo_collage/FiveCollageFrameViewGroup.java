/*
 * Arranges exactly five child views into one of twenty-two fixed collage grids, chosen by the
 * integer type, with an outer margin of padding and a gap of spacing between neighbouring cells.
 * onMeasure first lets the framework settle the group's own size. It then gives each child a cell
 * size: the measured width or height, less twice the padding and one spacing per gap along that
 * axis, divided by the number of cells on that axis. onLayout then places the children using only
 * their measured sizes, stepping from the padding corner by one child's measured width or height
 * plus spacing for each cell passed. Both passes branch on type separately, so any grid changed in
 * one must be changed the same way in the other, and neither pass touches the children unless
 * there are exactly five.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

/**
 * Child order decides which cell each view fills: in every arrangement child 0 sits at the corner
 * (padding, padding), and later children are offset by the measured sizes of earlier ones. The
 * order in which views are added is therefore part of the layout.
 */
public class FiveCollageFrameViewGroup extends ViewGroup {
    /**
     * Selects the arrangement, 0 through 21. Any other value matches no branch in either pass, so
     * the five children are then neither measured nor placed. Only the two-argument constructor
     * assigns it; the inflation constructors leave it at 0, the five stacked rows.
     */
    private int type = 0;
    /**
     * Gap in pixels between two neighbouring cells, counted once per boundary along an axis, so n
     * cells in a line use n - 1 gaps in the size formulas. It stays 0.0f when the group is built
     * through either inflation constructor.
     */
    private float spacing;//间距
    /**
     * Outer margin in pixels, subtracted twice per axis in every size formula and used as the x
     * and y of the first cell. It is separate from the View's own padding: onLayout never reads
     * that, but measureChild and measureChildren still subtract it from the specs they hand to
     * each child.
     */
    private float padding;

    /**
     * Programmatic constructor and the only one that sets type, spacing and padding; the gap and
     * margin come from Utils.dpToPixel called with 10 and 5.
     */
    public FiveCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        // getContext() already returns the context passed to super on the line above, so these
        // conversions depend on running after the super call.
        this.spacing = Utils.dpToPixel(10, getContext());
        this.padding = Utils.dpToPixel(5, getContext());
    }

    /**
     * Inflation constructor: it assigns none of the fields, so type stays 0 and spacing and
     * padding stay 0.0f, which yields five full-width rows with no gap between them or around
     * them.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the two-argument inflation constructor, with a default style attribute; type,
     * spacing and padding keep their zero defaults here as well.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the five children as grid cells. Each branch builds width and height specs whose
     * size is the inner extent less the gaps, divided by the cell count, and whose mode is copied
     * from the incoming spec. How large a child finally measures still depends on its own
     * LayoutParams, resolved by the framework against these specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first: every branch below reads getMeasuredWidth and getMeasuredHeight, and
        // this call records them. The default takes the spec size for EXACTLY and AT_MOST and the
        // suggested minimum size for UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count, no child is measured here, though the group still reports
        // the size set by super.onMeasure.
        if (getChildCount() == 5) {
            if (this.type == 0) {
                // Five stacked rows: each row gets the full inner width and a fifth of the inner
                // height less four gaps. With a height of 1000, padding 15 and spacing 30: 1000 -
                // 30 - 120 = 850, and 850 / 5 = 170 per row. The float is cast to int before
                // dividing, so any remainder is dropped and appears as extra space below the last
                // row. measureChildren skips children whose visibility is GONE, unlike the
                // per-child measureChild calls in the other branches.
                measureChildren(MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 4)) / 5, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (this.type == 1) {
                // Five side-by-side columns: each gets the full inner height and a fifth of the
                // inner width less four gaps. For a width of 1080 with padding 15 and spacing 30:
                // 1080 - 30 - 120 = 930, and 930 / 5 = 186 per column.
                measureChildren(MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 4)) / 5, MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec)));
            } else if (this.type == 2) {
                // Three rows, each a third of the inner height less two gaps. Children 0 and 4
                // span the whole inner width as the top and bottom rows, and the middle row is
                // shared by children 1 to 3.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(4), w, h);

                // Only w is recomputed, to a third of the inner width less two gaps; h keeps the
                // row height from above, so the middle cells are as tall as the top and bottom
                // rows.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 3) {
                // Three columns, each a third of the inner width less two gaps. Children 0 and 4
                // take the full inner height as the left and right columns, and children 1 to 3
                // stack in the middle column.
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(4), w, h);

                // h drops to a third of the inner height less two gaps, while w keeps the column
                // width, so the three middle cells line up with the outer columns.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 4) {
                // Two rows of equal height, each half the inner height less one gap. Child 0 fills
                // the whole top row, and children 1 to 4 split the bottom row into quarters of
                // (inner width - 3 * spacing). With width 1000, padding 15 and spacing 30: (1000 -
                // 30 - 90) / 4 = 880 / 4 = 220.
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 5) {
                // Mirror of arrangement 4: children 0 to 3 share the top row as quarter-width
                // cells, and child 4 alone spans the bottom row, both rows being half the inner
                // height less one gap.
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(4), w, h);
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 6) {
                // Two columns, each half the inner width less one gap. Child 0 takes the full
                // inner height as the left column, and children 1 to 4 stack in the right column
                // at a quarter of the inner height less three gaps.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 7) {
                // Mirror of arrangement 6: child 4 is the full-height column, and children 0 to 3
                // are the four quarter-height cells, each column half the inner width less one
                // gap.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), w, h);
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 8) {
                // Three rows of a third of the inner height less two gaps. Children 0 to 2 share
                // the top row at a third of the inner width each, and children 3 and 4 each fill
                // one of the two lower rows across the whole inner width.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                // Only the width changes for the two wide rows; h still holds the third-height row
                // size, so all three rows are equally tall.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 9) {
                // Reverse of arrangement 8: children 2 to 4 are third-width cells sharing one row,
                // and children 0 and 1 are full-width rows, all at a third of the inner height
                // less two gaps.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                // w widens to the full inner width for children 0 and 1, while h stays a third of
                // the inner height.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
            } else if (this.type == 10) {
                // Three columns of a third of the inner width less two gaps. Children 2 to 4 are
                // third-height cells stacked in one column, and children 0 and 1 become
                // full-height columns once h is widened below.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                // h switches to the full inner height for the two tall columns; w keeps the
                // third-width column size.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
            } else if (this.type == 11) {
                // Column counterpart of arrangement 8: children 0 to 2 are third-by-third cells
                // stacked in one column, and children 3 and 4 are full-height columns, all a third
                // of the inner width less two gaps.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                // h grows to the full inner height for children 3 and 4 only; they keep the same
                // third width as the stacked cells.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 12) {
                // Three rows of a third of the inner height less two gaps. Child 0 spans the inner
                // width as one row, and children 1 to 4 are half-width cells, (inner width -
                // spacing) / 2, paired two to a row. With width 1000, padding 15 and spacing 30:
                // (1000 - 30 - 30) / 2 = 470.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);

                // w narrows to a half cell for the four paired children; h is unchanged, so every
                // row has the same height.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 13) {
                // Mirror of arrangement 12: child 4 is the full-width row, and children 0 to 3 are
                // the half-width cells, all a third of the inner height less two gaps.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), w, h);

                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 14) {
                // Three columns of a third of the inner width less two gaps. Child 4 takes the
                // full inner height, and children 0 to 3 are half-height cells, (inner height -
                // spacing) / 2, filling a two-by-two block beside it.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), w, h);

                // h becomes a half cell for children 0 to 3, while w keeps the third-width column
                // size, so the block's columns match child 4's width.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
            } else if (this.type == 15) {
                // Mirror of arrangement 14: child 0 is the full-height third-width column, and
                // children 1 to 4 are the half-height cells of the two-by-two block.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);

                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 16) {
                // Two rows of half the inner height less one gap. Children 0 and 1 take half the
                // inner width each, and children 2 to 4 a third each. With width 1000, padding 15
                // and spacing 30, halves are 940 / 2 = 470 and thirds are 910 / 3 = 303, with the
                // remainder of 1 truncated away.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);

                // w narrows to a third for the three lower cells; h still holds the half-height
                // row size.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 17) {
                // Mirror of arrangement 16: children 3 and 4 are the half-width pair, and children
                // 0 to 2 are the third-width trio, both rows half the inner height less one gap.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
            } else if (this.type == 18) {
                // Two columns of half the inner width less one gap. Children 0 and 1 are
                // half-height cells in one column, and children 2 to 4 are third-height cells,
                // (inner height - 2 * spacing) / 3, in the other.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);

                // h shrinks to a third of the inner height for the three-cell column; w stays the
                // half-width column size.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);
            } else if (this.type == 19) {
                // Mirror of arrangement 18: children 3 and 4 are the half-height pair, and
                // children 0 to 2 the third-height trio, each column half the inner width less one
                // gap.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(2), w, h);
            } else if (this.type == 20) {
                // Three rows of a third of the inner height less two gaps. Children 0, 1, 3 and 4
                // are half-width cells, and child 2 is widened below to the full inner width; the
                // skipped index in the call order follows that split.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                // Only child 2 gets the full inner width; its height is the same third-row height
                // as the four half-width cells.
                w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2), w, h);
            } else if (this.type == 21) {
                // Three columns of a third of the inner width less two gaps. Children 0, 1, 3 and
                // 4 are half-height cells, and child 2 is given the full inner height below, as
                // the middle column.
                int w = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), w, h);
                measureChild(getChildAt(1), w, h);
                measureChild(getChildAt(3), w, h);
                measureChild(getChildAt(4), w, h);

                // h grows to the full inner height for child 2 alone, keeping the shared
                // third-width column size.
                h = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), w, h);
            }
        }
    }

    /**
     * Places the five children inside the group's own coordinate space. The l, t, r and b
     * arguments are not read, and every position is built from padding, spacing and children's
     * measured sizes. Each edge is computed as a float and cast to int on its own. The spacing
     * between cells therefore follows measured sizes rather than the cell formulas: a child that
     * measured smaller than its cell pulls the children placed after it closer.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Like onMeasure, this only acts on exactly five children; with any other count no child's
        // layout method is called here.
        if (getChildCount() == 5) {
            // view1 to view5 are children 0 to 4 in the order they were added, sized by the
            // measure branch with the same type.
            View view1 = getChildAt(0);
            View view2 = getChildAt(1);
            View view3 = getChildAt(2);
            View view4 = getChildAt(3);
            View view5 = getChildAt(4);

            if (this.type == 0) {
                // Rows from top to bottom. Row k starts at padding + k * (view1 height + spacing),
                // so view1's height sets the stride for all five rows. With the 170-high rows,
                // padding 15 and spacing 30, the tops fall at 15, 215, 415, 615 and 815, and the
                // last bottom edge is 985.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view3.getMeasuredHeight()));

                view4.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 3) + (spacing * 3) + view4.getMeasuredHeight()));

                view5.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 4) + (spacing * 4)),
                        (int) (padding + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 4) + (spacing * 4) + view5.getMeasuredHeight()));
            } else if (this.type == 1) {
                // Columns from left to right, with view1's width as the stride for every column.
                // With 186-wide columns, padding 15 and spacing 30, the left edges are 15, 231,
                // 447, 663 and 879, and the last right edge is 1065 of 1080, leaving the 15
                // margin.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding + (view1.getMeasuredWidth() * 3) + (spacing * 3)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 3) + (spacing * 3) + view4.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view1.getMeasuredWidth() * 4) + (spacing * 4)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 4) + (spacing * 4) + view5.getMeasuredWidth()),
                        (int) (padding + view5.getMeasuredHeight()));
            } else if (this.type == 2) {
                // view1 fills the top row. The middle row starts one view1 height plus spacing
                // down, and its three cells step across by view2's width plus spacing.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view2.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + (view2.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + (view2.getMeasuredWidth() * 2) + (spacing * 2) + view4.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                // view5's top is two view1 heights plus two gaps down, so the bottom row lines up
                // only while the middle row measured as tall as view1.
                view5.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 3) {
                // view1 fills the left column. The middle column starts one view1 width plus
                // spacing across, and its three cells step down by view2's height plus spacing.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + view2.getMeasuredHeight() + spacing),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + (view2.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + (view2.getMeasuredHeight() * 2) + (spacing * 2) + view4.getMeasuredHeight()));

                // The right column starts two view1 widths plus two gaps across, matching the
                // middle column's width only while both measured the same.
                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view5.getMeasuredHeight()));
            } else if (this.type == 4) {
                // view1 spans the top half. The four bottom cells share the y of view1's height
                // plus spacing and step across by view2's width, so view2 sets the quarter stride.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view2.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + (view2.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + (view2.getMeasuredWidth() * 2) + (spacing * 2) + view4.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view2.getMeasuredWidth() * 3) + (spacing * 3)),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + (view2.getMeasuredWidth() * 3) + (spacing * 3) + view5.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));

            } else if (this.type == 5) {
                // The four top cells step across by view1's width, and view5 below them starts one
                // view1 height plus spacing down.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding + (view1.getMeasuredWidth() * 3) + (spacing * 3)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 3) + (spacing * 3) + view4.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight()));

                // The full-width view5 shares the x of padding with view1, taking the whole second
                // row.
                view5.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view5.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            } else if (this.type == 6) {
                // view1 is the left column. The four right-hand cells share the x of view1's width
                // plus spacing and step down by view2's height, so view2 sets the quarter-height
                // stride.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + view2.getMeasuredHeight() + spacing),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + (view2.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + (view2.getMeasuredHeight() * 2) + (spacing * 2) + view4.getMeasuredHeight()));

                view5.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + (view2.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + (view2.getMeasuredHeight() * 3) + (spacing * 3) + view5.getMeasuredHeight()));
            } else if (this.type == 7) {
                // The four left-hand cells step down by view1's height from padding, forming the
                // stacked column.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view3.getMeasuredHeight()));

                view4.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 3) + (spacing * 3) + view4.getMeasuredHeight()));

                // view5 becomes the tall right column, starting one view1 width plus spacing
                // across at the top edge.
                view5.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + view5.getMeasuredHeight()));
            } else if (this.type == 8) {
                // The top row holds three cells stepping across by view1's width. view4 and view5
                // then take the second and third rows at the left padding, stepping down by
                // view1's height.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                view5.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 9) {
                // view1 and view2 are the two full-width rows stepping down by view1's height. The
                // bottom row starts two view1 heights plus two gaps down.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view3.getMeasuredHeight()));

                // The bottom row steps across by view3's width, a third-width cell, not by the
                // full-width rows above it.
                view4.layout((int) (padding + view3.getMeasuredWidth() + spacing),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view3.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + (view3.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 10) {
                // view1 and view2 are tall columns stepping across by view1's width. The third
                // column starts two view1 widths plus two gaps across and holds view3 to view5.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                // view4 and view5 stack under view3 in the right column, stepping down by view3's
                // height plus spacing.
                view4.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredHeight() + spacing),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view4.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + (view3.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + (view3.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 11) {
                // view1 to view3 stack in the left column, stepping down by view1's height. view4
                // and view5 are the tall columns to their right, stepping across by view1's width.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view5.getMeasuredHeight()));
            } else if (this.type == 12) {
                // view1 spans the top row. The middle and bottom rows each hold two half-width
                // cells, with the second cell offset by its row partner's width plus spacing.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view2.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                // The bottom row starts two view1 heights plus two gaps down, and view5 sits one
                // view4 width plus spacing right of view4.
                view4.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view4.getMeasuredHeight()));

                view5.layout((int) (padding + view4.getMeasuredWidth() + spacing),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view4.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 13) {
                // view1 and view2 form the top pair, and view3 and view4 the middle pair one view1
                // height plus spacing down. view5 spans the bottom row two view1 heights plus two
                // gaps down.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view3.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view5.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 14) {
                // view1 to view4 form a two-by-two block in the first two columns, rows offset by
                // view1's or view2's height plus spacing. view5 is the tall third column at two
                // view1 widths plus two gaps.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view3.getMeasuredWidth() + spacing),
                        (int) (padding + view2.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                // The top edge is padding and the height is view5's own full-height measurement,
                // so it spans both block rows.
                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view5.getMeasuredHeight()));
            } else if (this.type == 15) {
                // view1 is the tall left column. view2 and view3 start the top row of the block at
                // one and two view1 widths plus gaps, and view4 and view5 sit below them.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + view2.getMeasuredHeight() + spacing),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                // view5 drops below view3 by view3's height plus spacing, in the same right-hand
                // column.
                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view3.getMeasuredHeight() + spacing),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            } else if (this.type == 16) {
                // The top row holds the half-width view1 and view2. The bottom row holds three
                // third-width cells stepping by view3's width. With halves of 470, thirds of 303,
                // padding 15 and spacing 30, view2 starts at 515, the bottom cells start at 15,
                // 348 and 681, and view5 ends at 984, so the truncated pixel widens the right
                // margin.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view3.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                view5.layout((int) (padding + (view3.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + (view3.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            } else if (this.type == 17) {
                // The top row holds the three third-width cells stepping by view1's width. view4
                // and view5 form the half-width bottom row one view1 height plus spacing down.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight()) + spacing),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight()) + spacing + view4.getMeasuredHeight()));

                view5.layout((int) (padding + view4.getMeasuredWidth() + spacing),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view4.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            } else if (this.type == 18) {
                // The left column holds view1 and view2 at half height. The right column starts
                // one view1 width plus spacing across and holds view3 to view5 at third height.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + view3.getMeasuredHeight() + spacing),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight() + spacing + view4.getMeasuredHeight()));

                // view5's top is two view3 heights plus two gaps down, which fits the column only
                // while view3 and view4 measured equally tall.
                view5.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + (view3.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + (view3.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 19) {
                // view1 to view3 stack in the left column at third height, stepping by view1's
                // height. view4 and view5 fill the right column at half height.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight()) * 2 + (spacing * 2)),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight()) * 2 + (spacing * 2) + view3.getMeasuredHeight()));

                view4.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view4.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight()));

                // view5 sits below view4 by view4's height plus spacing, sharing view4's x.
                view5.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding + view4.getMeasuredHeight() + spacing),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            } else if (this.type == 20) {
                // The top row holds view1 and view2 side by side. view3 spans the middle row, and
                // view4 and view5 share the bottom row two view1 heights plus two gaps down.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view2.getMeasuredWidth()),
                        (int) (padding + view2.getMeasuredHeight()));

                view3.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view3.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view3.getMeasuredHeight()));

                view4.layout((int) (padding),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view4.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view4.getMeasuredHeight()));

                // view5's x steps from view4's width, not view1's, so the bottom pair follows its
                // own measured cell.
                view5.layout((int) (padding + view4.getMeasuredWidth() + spacing),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + view4.getMeasuredWidth() + spacing + view5.getMeasuredWidth()),
                        (int) (padding + (view1.getMeasuredHeight() * 2) + (spacing * 2) + view5.getMeasuredHeight()));
            } else if (this.type == 21) {
                // view1 and view2 stack in the left column. view3 is the tall middle column one
                // view1 width plus spacing across, and view4 and view5 stack in the right column
                // two view1 widths plus two gaps across.
                view1.layout((int) (padding),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight()));

                view2.layout((int) (padding),
                        (int) (padding + view1.getMeasuredHeight() + spacing),
                        (int) (padding + view2.getMeasuredWidth()),
                        (int) (padding + view1.getMeasuredHeight() + spacing + view2.getMeasuredHeight()));

                view3.layout((int) (padding + view1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + view1.getMeasuredWidth() + spacing + view3.getMeasuredWidth()),
                        (int) (padding + view3.getMeasuredHeight()));

                view4.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view4.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight()));

                // view5 drops below view4 by view4's height plus spacing, completing the right
                // column.
                view5.layout((int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + view4.getMeasuredHeight() + spacing),
                        (int) (padding + (view1.getMeasuredWidth() * 2) + (spacing * 2) + view5.getMeasuredWidth()),
                        (int) (padding + view4.getMeasuredHeight() + spacing + view5.getMeasuredHeight()));
            }
        }
    }


}
