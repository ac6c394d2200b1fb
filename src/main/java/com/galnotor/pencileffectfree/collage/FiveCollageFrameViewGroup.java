/*
 * Arranges exactly five child views into one of twenty-two fixed collage grids chosen by the
 * integer type, separating cells by spacing and insetting them from the edges by padding.
 * onMeasure first lets the superclass set the group's own size, then derives each child's slot
 * size from that size and measures the children. onLayout later positions the children from the
 * sizes they measured, rather than recomputing the slots. For a given type the two methods must
 * agree on which child index sits in which slot. Neither method touches the children unless the
 * group holds exactly five.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

/**
 * Child sizes come only from the type-specific formulas in onMeasure and positions only from the
 * formulas in onLayout; child margins and gravity play no part in either.
 */
public class FiveCollageFrameViewGroup extends ViewGroup {
    /**
     * Selects the grid in both onMeasure and onLayout. Values 0 through 21 each have a branch
     * there; any other value leaves the children unmeasured and unplaced by this class. Only the
     * two-argument constructor sets it; the attribute-set constructors keep 0.
     */
    private int type = 0;

    /**
     * Gap in pixels between neighbouring cells. In onMeasure it is subtracted once per gap from
     * the inner size before dividing; in onLayout it is added once per preceding cell when
     * offsetting a child. It stays 0 with the attribute-set constructors.
     */
    private float spacing;
    /**
     * Inset in pixels between the group's edges and the outer cells. It is subtracted twice, once
     * per side, from each axis in onMeasure and is the starting x and y in onLayout. It is
     * separate from the view padding that getPaddingLeft and similar return.
     */
    private float padding;

    /**
     * Programmatic constructor and the only one that sets type, spacing and padding. type is
     * stored without a range check, so a value outside 0 to 21 gives a group whose children this
     * class never measures or lays out.
     */
    public FiveCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        // The arguments 10 and 5 are converted by Utils.dpToPixel with the view's own context
        // before being stored, and every formula below treats the stored values as pixels.
        this.spacing = Utils.dpToPixel(10f, getContext());
        this.padding = Utils.dpToPixel(5f, getContext());
    }

    /**
     * Inflation constructor. type keeps its initializer 0 and spacing and padding keep the float
     * default 0, so an inflated instance measures five full-width rows of equal height with no
     * gaps and no inset.
     */
    public FiveCollageFrameViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same defaults as the two-argument inflation constructor; defStyle is only passed on to the
     * superclass.
     */
    public FiveCollageFrameViewGroup(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures the group first and the children second, because every child spec is built from
     * getMeasuredWidth() and getMeasuredHeight(), which hold this group's size only after the
     * super call. Each slot size is the inner extent minus the gaps in that direction, divided by
     * the number of cells along it. The cast to int binds before the division, so the remainder is
     * dropped. The mode of the group's own spec is reused for each child, so an AT_MOST parent
     * gives children an upper bound rather than a fixed size.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // ViewGroup does not override onMeasure, so this runs the View version. It records the
        // spec size for AT_MOST and EXACTLY specs and the suggested minimum for UNSPECIFIED, so
        // the group's size never depends on its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With any other child count no child is measured here and onLayout places none. Adding
        // the fifth child goes through addView, which requests a new layout, so the grid appears
        // then.
        if (getChildCount() == 5) {
            if (this.type == 0) {
                // Type 0 is five rows. The width is the inner width, and the height splits the
                // inner height into five after removing four gaps. Example with padding 10,
                // spacing 20 and a 1000 by 1000 group: width 1000 - 20 = 980, height (1000 - 20 -
                // 80) / 5 = 180.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 4)) / 5, MeasureSpec.getMode(heightMeasureSpec));
                // measureChildren applies this pair of specs to every child that is not GONE.
                // measureChild, used by the other branches, hands each spec to
                // getChildMeasureSpec. That combines it with the child's LayoutParams width and
                // height and subtracts this group's view padding. A MATCH_PARENT child under
                // EXACTLY therefore gets the slot size, while a WRAP_CONTENT child gets only an
                // upper bound.
                measureChildren(childWidthSpec, childHeightSpec);
            } else if (this.type == 1) {
                // Type 1 is five columns, the transpose of type 0. With the same numbers each
                // column is (1000 - 20 - 80) / 5 = 180 wide and 980 tall.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 4)) / 5, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthSpec, childHeightSpec);
            } else if (this.type == 2) {

                // Type 2 is three rows of equal height. Children 0 and 4 span the inner width as
                // the top and bottom strips, and children 1 to 3 share the middle row. Height with
                // the example: (1000 - 20 - 40) / 3 = 940 / 3 = 313, with one pixel lost to
                // truncation.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                // childWidthSpec is reassigned only after children 0 and 4 are measured, so those
                // two calls must stay above this line. childHeightSpec is reused so the three
                // middle cells match the strips' height.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 3) {
                // Type 3 is the column form of type 2. Children 0 and 4 are full-height outer
                // columns and children 1 to 3 stack in the middle column; every column is one
                // third of the inner width after two gaps.
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                // The height is narrowed only after the two outer columns have been measured; the
                // width spec stays the same third for the middle stack.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 4) {

                // Type 4 is two rows, each (inner height - one gap) / 2, which is 960 / 2 = 480
                // with the example numbers. Child 0 fills the top row across the inner width.
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);

                // Children 1 to 4 split the bottom row into four after three gaps: (980 - 60) / 4
                // = 230 each with the example numbers.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 5) {

                // Type 5 mirrors type 4 vertically. Child 4 is measured at full inner width for
                // the bottom row, and children 0 to 3 get the quarter-width cells that onLayout
                // puts on top.
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(4),childWidthSpec,childHeightSpec);

                // Reassigned before children 0 to 3 are measured; moving child 4's call below this
                // line would shrink it to a quarter width.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 6) {

                // Type 6 is two columns, each half the inner width after one gap. Child 0 is a
                // full-height left column, and children 1 to 4 become a stack on the right.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);

                // The right stack divides the inner height into four after three gaps, giving the
                // same 230 pixels per cell as the type 4 example.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 7) {

                // Type 7 mirrors type 6 horizontally. Child 4 takes the full-height half column,
                // and children 0 to 3 take the quarter-height cells that onLayout stacks in the
                // left column.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4),childWidthSpec,childHeightSpec);

                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 3)) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 8) {
                // Type 8 puts a top row of three cells (children 0 to 2, one third of each axis)
                // above two full-width strips (children 3 and 4) of the same third height.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);

                // Only the width widens for the strips. The third-height spec from above is kept,
                // so all three rows have the same height.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 9) {

                // Type 9 flips type 8. Children 2 to 4 are the one-third cells, and children 0 and
                // 1 are the full-width strips that onLayout puts in the top two rows.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
            } else if (this.type == 10) {

                // Type 10 makes children 2 to 4 one-third by one-third cells. After the height is
                // reset to the full inner height, children 0 and 1 become two full-height columns
                // of the same third width.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                // Only the height changes here, so the two tall columns and the small cells share
                // the same third width, which onLayout relies on when it steps across columns.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
            } else if (this.type == 11) {

                // Type 11 mirrors type 10. Children 0 to 2 are the one-third cells stacked on the
                // left, and children 3 and 4 are the full-height columns.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec,childHeightSpec);

                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 12) {

                // Type 12 has three rows, each one third of the inner height. Child 0 is a
                // full-width top strip.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);

                // Children 1 to 4 form a two-by-two block of half-width cells for the lower two
                // rows. With the example numbers each is (980 - 20) / 2 = 480 wide and 313 tall.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing )) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 13) {

                // Type 13 is type 12 upside down. Child 4 is the full-width strip, and children 0
                // to 3 are the half-width cells above it.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4),childWidthSpec,childHeightSpec);

                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing )) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 14) {

                // Type 14 has three columns, each one third of the inner width. Child 4 is the
                // full-height column, and children 0 to 3 are half-height cells forming a
                // two-by-two block in the first two columns.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4),childWidthSpec,childHeightSpec);

                // Half height with the example is (1000 - 20 - 20) / 2 = 480. The width spec keeps
                // the third computed above.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
            } else if (this.type == 15) {
                // Type 15 mirrors type 14. Child 0 is the full-height, third-width column, and
                // children 1 to 4 are the half-height cells to its right.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);

                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 16) {
                // Type 16 has two rows, each half the inner height. Children 0 and 1 split the top
                // row into halves.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);

                // Children 2 to 4 split the bottom row into thirds and keep the half-height spec.
                // With the example they are 313 by 480, while the top cells are 480 by 480.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 17) {
                // Type 17 swaps the rows of type 16. Children 3 and 4 are the half-width cells for
                // the bottom row, and children 0 to 2 are the third-width cells for the top.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing  * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
            } else if (this.type == 18) {

                // Type 18 has two columns, each half the inner width. Children 0 and 1 are
                // half-height cells for the left column.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);
                // Children 2 to 4 keep the half width but take a third of the height, forming a
                // three-cell right column.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(2),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(3),childWidthSpec, childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);
            } else if (this.type == 19) {
                // Type 19 mirrors type 18. Children 3 and 4 are the two half-height cells on the
                // right, and children 0 to 2 are the three third-height cells on the left.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
            } else if (this.type == 20) {

                // Type 20 has three rows, each one third of the inner height. Children 0, 1, 3 and
                // 4 are half-width cells for the top and bottom rows, and all of them are measured
                // before the width changes.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing * 2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);

                measureChild(getChildAt(3),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                // Child 2 is measured last, at full inner width, to form the middle strip.
                // Measuring it earlier with the half-width spec would leave the strip half as
                // wide.
                childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
            } else if (this.type == 21) {

                // Type 21 is the column form of type 20. Children 0, 1, 3 and 4 are third-width,
                // half-height cells for the outer columns.
                int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (padding * 2) - (spacing  * 2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2) - (spacing )) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(1),childWidthSpec, childHeightSpec);

                measureChild(getChildAt(3),childWidthSpec,childHeightSpec);
                measureChild(getChildAt(4),childWidthSpec, childHeightSpec);

                // Only the height grows for child 2, which becomes the full-height middle column.
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (padding * 2)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2),childWidthSpec, childHeightSpec);
            }
        }
    }

    /**
     * Places the five children in this group's own coordinate space. The l, t, r and b bounds and
     * the changed flag are not read, because every edge is built from padding, spacing and the
     * sizes recorded during measurement. A cell's left or top edge is padding plus the widths or
     * heights and gaps of the cells before it, and its right or bottom edge adds its own measured
     * size. Float sums are cast to int at each edge, dropping the fraction.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Matches the guard in onMeasure: with another count the children have not been measured
        // here and none is placed.
        if (getChildCount() == 5) {
            // child1 to child5 hold indices 0 to 4. The formulas below often use one child's
            // measured size as the stride for its neighbours, which works because onMeasure gave
            // those neighbours the same specs.
            final View child1 = getChildAt(0);
            final View child2 = getChildAt(1);
            final View child3 = getChildAt(2);
            final View child4 = getChildAt(3);
            final View child5 = getChildAt(4);

            if (this.type == 0) {

                // Type 0 stacks rows downward with a stride of child1's height plus spacing. With
                // the example (height 180, padding 10, spacing 20) the tops are 10, 210, 410, 610
                // and 810, and the last bottom is 990, which leaves padding at the bottom edge.
                child1.layout((int) padding,
                        (int) padding,
                        (int) (padding + child1.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight()));

                // Later rows multiply child1's height instead of summing each row's own height, so
                // if child1 measures shorter under an AT_MOST spec, every following row moves up
                // by the same amount.
                child2.layout((int) padding,
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) padding,
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + child3.getMeasuredWidth()),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child3.getMeasuredHeight()));

                child4.layout((int) padding,
                        (int) (padding + (child1.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding + child4.getMeasuredWidth()),
                        (int) (padding + (child1.getMeasuredHeight() * 3) + (spacing * 3) + child4.getMeasuredHeight()));

                child5.layout((int) padding,
                        (int) (padding + (child1.getMeasuredHeight() * 4) + (spacing * 4)),
                        (int) (padding + child5.getMeasuredWidth()),
                        (int) (padding + (child1.getMeasuredHeight() * 4) + (spacing * 4) + child5.getMeasuredHeight()));
            } else if (this.type == 1) {

                // Type 1 uses the same arithmetic along x, with child1's width as the stride, and
                // all children share the top edge at padding.
                child1.layout((int) padding,
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth())),
                        (int) (padding + (child1.getMeasuredHeight())));

                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding),
                        (int) (padding + child1.getMeasuredWidth() + (spacing) + child2.getMeasuredWidth()),
                        (int) (padding + child2.getMeasuredHeight()));

                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + child3.getMeasuredWidth()),
                        (int) (padding + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth() * 3) + (spacing * 3)),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() * 3) + (spacing * 3) + child4.getMeasuredWidth()),
                        (int) (padding + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth() * 4) + (spacing * 4)),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() * 4) + (spacing * 4) + child5.getMeasuredWidth()),
                        (int) (padding + child5.getMeasuredHeight()));

            }else if (this.type == 2) {

                // Type 2 makes child1 the top strip. The middle row starts at padding + child1's
                // height + spacing, with its three cells stepped by child2's width plus spacing,
                // and child5 starts two row strides down. With 313-pixel rows the row tops are 10,
                // 343 and 676.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child2.getMeasuredWidth() + spacing) + (child3.getMeasuredWidth() )),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child3.getMeasuredHeight()));


                child4.layout((int) (padding + (child2.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child2.getMeasuredWidth() * 2) + (spacing * 2) + child4.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child4.getMeasuredHeight()));

                child5.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + (child5.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            } else if (this.type == 3) {

                // Type 3 makes child1 the left column. child2 to child4 share x = padding +
                // child1's width + spacing and step down by child2's height plus spacing, and
                // child5 sits two column strides to the right, at the top.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child2.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight()));

                child3.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding + child2.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child3.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight() + (spacing) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding + (child2.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding + (child1.getMeasuredWidth() + spacing ) + child4.getMeasuredWidth()),
                        (int) (padding + (child2.getMeasuredHeight() * 2) + (spacing * 2) + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + child5.getMeasuredWidth()),
                        (int) (padding  + child5.getMeasuredHeight()));
            } else if (this.type == 4) {

                // Type 4 makes child1 the top half. child2 to child5 share the bottom row's top,
                // padding + child1's height + spacing, and step right by child2's width plus
                // spacing. Example lefts are 10, 260, 510 and 760, with child5's right edge at
                // 990.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child2.getMeasuredWidth() + spacing) + (child3.getMeasuredWidth() )),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child3.getMeasuredHeight()));


                child4.layout((int) (padding + (child2.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child2.getMeasuredWidth() * 2) + (spacing * 2) + child4.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child2.getMeasuredWidth() * 3)  + (spacing * 3)),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child2.getMeasuredWidth() * 3) + (spacing * 3) + child5.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child5.getMeasuredHeight()));
            } else if (this.type == 5) {

                // Type 5 steps child1 to child4 right along the top by child1's width plus
                // spacing. child5, measured at full width, starts one row down at padding +
                // child1's height + spacing.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child2.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight()));


                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + child3.getMeasuredWidth()),
                        (int) (padding + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth() * 3)  + (spacing * 3)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() * 3) + (spacing * 3) + child4.getMeasuredWidth()),
                        (int) (padding  + child4.getMeasuredHeight()));

                child5.layout((int) (padding ),
                        (int) (padding + child1.getMeasuredHeight() + spacing),
                        (int) (padding  + child5.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + spacing + child5.getMeasuredHeight()));
            }else if (this.type == 6) {

                // Type 6 makes child1 the tall left column. child2 to child5 share the right
                // column's left edge and step down by child2's height plus spacing.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child2.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight()));


                child3.layout((int) (padding + (child1.getMeasuredWidth()) + spacing),
                        (int) (padding + child2.getMeasuredHeight() + (spacing)),
                        (int) (padding + (child1.getMeasuredWidth()  ) + spacing + (child3.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight() + (spacing) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth()) + spacing),
                        (int) (padding + (child2.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child1.getMeasuredWidth() ) + spacing+ child4.getMeasuredWidth()),
                        (int) (padding + (child2.getMeasuredHeight() * 2) + (spacing * 2) + child4.getMeasuredHeight()));


                child5.layout((int) (padding + (child1.getMeasuredWidth()) + spacing),
                        (int) (padding + (child2.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding  + (child1.getMeasuredWidth() ) + spacing+ child5.getMeasuredWidth()),
                        (int) (padding + (child2.getMeasuredHeight() * 3) + (spacing * 3)  + child5.getMeasuredHeight()));
            }else if (this.type == 7) {

                // Type 7 steps child1 to child4 down the left column by child1's height plus
                // spacing. child5, the tall cell, starts at the top of the right column.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));


                child3.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding  + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child3.getMeasuredHeight()));

                child4.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 3) + (spacing * 3)),
                        (int) (padding  + (child4.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight() * 3) + (spacing * 3) + child4.getMeasuredHeight()));


                child5.layout((int) (padding + (child1.getMeasuredWidth()) + spacing),
                        (int) (padding ),
                        (int) (padding  + (child1.getMeasuredWidth() ) + spacing + child5.getMeasuredWidth()),
                        (int) (padding   + child5.getMeasuredHeight()));
            }else if (this.type == 8) {

                // Type 8 forms the top row from child1 to child3, placed at multiples of child1's
                // width plus spacing; child4 and child5 are the full-width strips in the second
                // and third rows. With 313-pixel cells and 20-pixel gaps the lefts are 10, 343 and
                // 676, and the last right edge is 989.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child2.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight()));

                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)  + child3.getMeasuredWidth()),
                        (int) (padding      + child3.getMeasuredHeight()));


                child4.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight()  ) + (spacing )),
                        (int) (padding  + (child4.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing) + child4.getMeasuredHeight()));

                child5.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child5.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            }else if (this.type == 9) {

                // Type 9 puts the strips child1 and child2 in the first two rows. child3 to child5
                // share the bottom row's top and step right by child3's width plus spacing.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child3.getMeasuredWidth()) + (spacing)),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child3.getMeasuredWidth() + (spacing))) + child4.getMeasuredWidth(),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child3.getMeasuredWidth() * 2) + (spacing *2)),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child3.getMeasuredWidth() * 2 + (spacing * 2))) + child5.getMeasuredWidth(),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            }else if (this.type == 10) {

                // Type 10 places full-height columns child1 and child2 at padding and at padding +
                // child1's width + spacing. child3 to child5 share the third column's left edge
                // and step down by child3's height plus spacing.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() + spacing) + (child2.getMeasuredWidth() )),
                        (int) (padding + child2.getMeasuredHeight()));

                child3.layout((int) ( padding + (child1.getMeasuredWidth()  * 2) + (spacing * 2)),
                        (int) ( padding),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + (child3.getMeasuredWidth())),
                        (int) (padding + (child3.getMeasuredHeight())));


                child4.layout((int) ( padding + (child1.getMeasuredWidth()  * 2) + (spacing * 2)),
                        (int) ( padding + (child3.getMeasuredHeight()) + spacing),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + (child4.getMeasuredWidth())),
                        (int) (padding + (child3.getMeasuredHeight()) + spacing + child4.getMeasuredHeight()));


                child5.layout((int) ( padding + (child1.getMeasuredWidth()  * 2) + (spacing * 2)),
                        (int) ( padding + (child3.getMeasuredHeight()  * 2) + (spacing * 2)),
                        (int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2) + (child5.getMeasuredWidth())),
                        (int) (padding + (child3.getMeasuredHeight()  * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            }else if (this.type == 11) {

                // Type 11 stacks child1 to child3 in the first column by child1's height plus
                // spacing. child4 and child5 are the tall cells of the second and third columns,
                // and both start at the top.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding ),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth()) + spacing),
                        (int) (padding ),
                        (int) (padding  + (child1.getMeasuredWidth() ) + spacing + child4.getMeasuredWidth()),
                        (int) (padding   + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth() * 2) + (spacing * 2)),
                        (int) (padding ),
                        (int) (padding  + (child1.getMeasuredWidth() * 2 ) + (spacing * 2) + child5.getMeasuredWidth()),
                        (int) (padding   + child5.getMeasuredHeight()));
            }else if (this.type == 12) {

                // Type 12 makes child1 the top strip. The second row starts at padding + child1's
                // height + spacing, with child2 on the left and child3 one child2 width plus
                // spacing to its right; the third row repeats this with child4 and child5.
                child1.layout((int) (padding ),
                        (int) (padding),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding ),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));

                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing),
                        (int) (padding + (child1.getMeasuredHeight()  ) + (spacing)),
                        (int) (padding  + (child2.getMeasuredWidth( )) + spacing + child3.getMeasuredWidth()),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing  ) + child3.getMeasuredHeight()));

                child4.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child4.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child4.getMeasuredWidth()) + spacing),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child4.getMeasuredWidth( ) ) + spacing + child5.getMeasuredWidth()),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            }else if (this.type == 13) {

                // Type 13 forms the top row from child1 and child2 and the second row from child3
                // and child4, each right cell offset by its left neighbour's width plus spacing.
                // child5, the strip, starts two row strides down.
                child1.layout((int) (padding  ),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + (child1.getMeasuredWidth()  ) + spacing),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child2.getMeasuredWidth()),
                        (int) (padding  +   child2.getMeasuredHeight()));

                child3.layout((int) (padding  ),
                        (int) (padding + (child1.getMeasuredHeight()  ) + (spacing )),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing ) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child3.getMeasuredWidth()) + (spacing)),
                        (int) (padding + (child1.getMeasuredHeight(  ) ) + (spacing )),
                        (int) (padding  + (child3.getMeasuredWidth() + (spacing))) + child4.getMeasuredWidth(),
                        (int) (padding   + (child1.getMeasuredHeight(  ) ) + (spacing ) +  child3.getMeasuredHeight()));

                child5.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2)),
                        (int) (padding  + (child5.getMeasuredWidth())),
                        (int) (padding + (child1.getMeasuredHeight() * 2) + (spacing * 2) + child5.getMeasuredHeight()));
            }else if (this.type == 14) {

                // Type 14 fills the two-by-two block with child1 and child2 across the top and
                // child3 and child4 across the second row. child5, the full-height cell, starts at
                // the top, two column strides from the left edge.
                child1.layout((int) (padding  ),
                        (int) (padding ),
                        (int) (padding + child1.getMeasuredWidth( )),
                        (int) (padding + child1.getMeasuredHeight()));

                child2.layout((int) (padding + (child1.getMeasuredWidth()  ) + spacing),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child2.getMeasuredWidth()),
                        (int) (padding  +   child2.getMeasuredHeight()));

                child3.layout((int) (padding  ),
                        (int) (padding + (child1.getMeasuredHeight()  ) + (spacing )),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing ) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child3.getMeasuredWidth()) + (spacing)),
                        (int) (padding + (child2.getMeasuredHeight(  ) ) + (spacing )),
                        (int) (padding  + (child3.getMeasuredWidth() + (spacing))) + child4.getMeasuredWidth(),
                        (int) (padding   + (child2.getMeasuredHeight(  ) ) + (spacing ) +  child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth(  ) * 2) + (spacing * 2)),
                        (int) (padding),
                        (int) (padding  + (child5.getMeasuredWidth() + (child1.getMeasuredWidth(  ) * 2) + (spacing * 2))) ,
                        (int) (padding   +child5.getMeasuredHeight()));
            }else if (this.type == 15) {

                // Type 15 makes child1 the tall left column. child2 and child3 top the second and
                // third columns, and child4 and child5 sit one half-row stride below them. The
                // third column's left edge uses twice child1's width, which works because the tall
                // cell and the small cells share the same third width.
                child1.layout((int) (padding  ),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + (child1.getMeasuredWidth()  ) + spacing),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child2.getMeasuredWidth()),
                        (int) (padding  +   child2.getMeasuredHeight()));

                child3.layout((int) (padding + (child1.getMeasuredWidth()  ) * 2 + spacing * 2),
                        (int) (padding  ),
                        (int) (padding + (child1.getMeasuredWidth()) * 2 + spacing * 2) + child3.getMeasuredWidth(),
                        (int) (padding +  child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth())  + spacing),
                        (int) (padding +  (child2.getMeasuredHeight()) +  (spacing  )),
                        (int) (padding  + (child1.getMeasuredWidth( ) + spacing) + child4.getMeasuredWidth()),
                        (int) (padding   + (child2.getMeasuredHeight(  ) ) + (spacing ) +  child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth()) * 2 + spacing * 2),
                        (int) ( padding +child3.getMeasuredHeight() + spacing ),
                        (int) (padding + (child5.getMeasuredWidth())  + (child1.getMeasuredWidth() * 2 + spacing * 2)),
                        (int) (padding  + child3.getMeasuredHeight() +  spacing  + child5.getMeasuredHeight()));
            }else if (this.type == 16) {
                // Type 16 forms the top row of halves from child1 and child2. The bottom row
                // starts at padding + child1's height + spacing and steps right by child3's width
                // plus spacing. With the example its lefts are 10, 343 and 676, against 10 and 510
                // in the top row.
                child1.layout((int) (padding  ),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + (child1.getMeasuredWidth()  ) + spacing),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child2.getMeasuredWidth()),
                        (int) (padding  +   child2.getMeasuredHeight()));

                child3.layout((int) (padding   ),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing )),
                        (int) (padding  + (child3.getMeasuredWidth( ))),
                        (int) (padding + (child1.getMeasuredHeight()) + (spacing ) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child3.getMeasuredWidth())  + spacing),
                        (int) (padding +  (child1.getMeasuredHeight()) +  (spacing  )),
                        (int) (padding  + (child3.getMeasuredWidth( ) + spacing) + child4.getMeasuredWidth()),
                        (int) (padding   + (child1.getMeasuredHeight(  ) ) + (spacing ) +  child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child3.getMeasuredWidth()) * 2 + spacing * 2),
                        (int) ( padding + (child1.getMeasuredHeight()) +  (spacing  )),
                        (int) (padding + (child5.getMeasuredWidth())  + (child3.getMeasuredWidth() * 2 + spacing * 2)),
                        (int) (padding  +   (child1.getMeasuredHeight()) +  (spacing  ) +  child5.getMeasuredHeight()));
            }else if (this.type == 17) {
                // Type 17 steps child1 to child3 across the top by child1's width plus spacing.
                // child4 and child5 split the bottom row, with child5 offset by child4's width
                // plus spacing.
                child1.layout((int) (padding  ),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int) (padding + (child1.getMeasuredWidth()  ) + spacing),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child2.getMeasuredWidth()),
                        (int) (padding  +   child2.getMeasuredHeight()));

                child3.layout((int) (padding + (child1.getMeasuredWidth()) * 2 + spacing * 2),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth()) * 2 + spacing * 2 + child3.getMeasuredWidth()),
                        (int) (padding +  child3.getMeasuredHeight()));

                child4.layout((int) (padding ),
                        (int) (padding +  (child1.getMeasuredHeight()) +  (spacing  )),
                        (int) (padding  + (child4.getMeasuredWidth( )) ),
                        (int) (padding   + (child1.getMeasuredHeight(  ) ) + (spacing ) +  child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child4.getMeasuredWidth()) + spacing),
                        (int) ( padding + (child1.getMeasuredHeight()) +  (spacing  )),
                        (int) (padding + (child4.getMeasuredWidth()) + spacing + child5.getMeasuredWidth()),
                        (int) (padding  +   (child1.getMeasuredHeight()) +  (spacing  ) +  child5.getMeasuredHeight()));
            }else if (this.type == 18) {
                // Type 18 stacks child1 and child2 in the left column. child3 to child5 share the
                // right column's left edge and step down by child3's height plus spacing. With the
                // example their tops are 10, 343 and 676, against 10 and 510 on the left.
                child1.layout((int) (padding     ),
                        (int) (padding  ),
                        (int) (padding   + (child1.getMeasuredWidth())  ),
                        (int) (padding   +  child1.getMeasuredHeight()));

                child2.layout((int) (padding  ),
                        (int) (padding  + (child1.getMeasuredHeight()) + (spacing  )),
                        (int) (padding  + (child2.getMeasuredWidth())  ),
                        (int) (padding  +  (child1.getMeasuredHeight()) + (spacing )+  child2.getMeasuredHeight()));

                child3.layout((int) (padding + (child1.getMeasuredWidth()) + (spacing)),
                        (int) (padding  ),
                        (int) (padding  + (child1.getMeasuredWidth() + (spacing))  + child3.getMeasuredWidth()) ,
                        (int) (padding    +child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth()) + (spacing)),
                        (int) (padding +  (child3.getMeasuredHeight()) + (spacing  )),
                        (int) (padding  + (child1.getMeasuredWidth( ) + (spacing) + child4.getMeasuredWidth())),
                        (int) (padding   +  (child3.getMeasuredHeight())  + (spacing) + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth()) + (spacing)),
                        (int) ( padding + (child3.getMeasuredHeight()) * 2 + spacing * 2),
                        (int) (padding + (child1.getMeasuredWidth( )  + (spacing) + child5.getMeasuredWidth())) ,
                        (int) (padding  +   (child3.getMeasuredHeight()) * 2 +  (spacing  * 2) +  child5.getMeasuredHeight()));
            }else if (this.type == 19) {

                // Type 19 stacks child1 to child3 on the left by child1's height plus spacing.
                // child4 and child5 stack on the right, with child5 placed one child4 height plus
                // spacing below the top.
                child1.layout((int) (padding    ),
                        (int) (padding  ),
                        (int) (padding   + (child1.getMeasuredWidth())  ),
                        (int) (padding   +  child1.getMeasuredHeight()));

                child2.layout((int) (padding  ),
                        (int) (padding  + (child1.getMeasuredHeight()) + (spacing  )),
                        (int) (padding  + (child2.getMeasuredWidth())  ),
                        (int) (padding  +  (child1.getMeasuredHeight()) + (spacing )+  child2.getMeasuredHeight()));

                child3.layout((int) (padding ),
                        (int) (padding +  (child1.getMeasuredHeight() * 2) + (spacing  * 2) ),
                        (int) (padding + (child3.getMeasuredWidth( )  )  ),
                        (int) (padding  +  (child1.getMeasuredHeight() * 2) + (spacing   * 2) + child3.getMeasuredHeight()));

                child4.layout((int) (padding + (child1.getMeasuredWidth(  ) ) + (spacing)),
                        (int) (padding  ),
                        (int) (padding  + (child1.getMeasuredWidth() + (spacing))) + child4.getMeasuredWidth(),
                        (int) (padding  +child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child1.getMeasuredWidth(  ) ) + (spacing)),
                        (int) (padding +  (child4.getMeasuredHeight()) + (spacing  )),
                        (int) (padding  + (child1.getMeasuredWidth( ) + (spacing) + child5.getMeasuredWidth())) ,
                        (int) (padding   +  (child4.getMeasuredHeight()) + (spacing  ) +   child5.getMeasuredHeight()));
            }else if (this.type == 20) {
                // Type 20 puts child1 and child2 in the top row and the full-width strip child3 in
                // the second row. child4 and child5 share the third row, which starts two
                // child1-height strides down.
                child1.layout((int) (padding ),
                        (int) (padding  ),
                        (int) (padding + child1.getMeasuredWidth()),
                        (int) (padding  +child1.getMeasuredHeight()));

                child2.layout((int) (padding + (child1.getMeasuredWidth(  ) ) + (spacing)),
                        (int) (padding  ),
                        (int) (padding  + (child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth()),
                        (int) (padding  + child2.getMeasuredHeight()));

                child3.layout((int) (padding ),
                        (int) (padding + (child1.getMeasuredHeight()) + spacing),
                        (int) (padding ) + child3.getMeasuredWidth(),
                        (int) (padding + (child1.getMeasuredHeight()) + spacing + child3.getMeasuredHeight()));

                child4.layout((int) (padding ),
                        (int) (padding+ (child1.getMeasuredHeight() * 2 ) + spacing * 2),
                        (int) (padding ) + child4.getMeasuredWidth(),
                        (int) (padding+ (child1.getMeasuredHeight() * 2 ) + spacing * 2  + child4.getMeasuredHeight()));

                child5.layout((int) (padding + (child4.getMeasuredWidth( ) ) + (spacing)),
                        (int) (padding + (child1.getMeasuredHeight() * 2 ) + spacing * 2),
                        (int) (padding  +(child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth()) ,
                        (int) (padding+ (child1.getMeasuredHeight() * 2 ) + spacing * 2   + child5.getMeasuredHeight()));
            } else if (this.type ==21) {

                // Type 21 stacks child1 and child2 in the first column and makes child3 the tall
                // second column. child4 and child5 stack in the third column, whose left edge is
                // padding plus twice child1's width plus twice spacing.
                child1.layout((int)  (padding  ),
                        (int) (padding ),
                        (int) (padding + (child1.getMeasuredWidth() )),
                        (int) (padding + (child1.getMeasuredHeight() )));

                child2.layout((int)  (padding ),
                        (int) (padding + child1.getMeasuredHeight() + (spacing)),
                        (int) (padding + child2.getMeasuredWidth()),
                        (int) (padding + child1.getMeasuredHeight() + (spacing) + child2.getMeasuredHeight()));


                child3.layout((int) (padding + (child1.getMeasuredWidth()  ) + (spacing)),
                        (int) (padding   ),
                        (int) (padding + (child1.getMeasuredWidth() ) + (spacing ) + child3.getMeasuredWidth()),
                        (int) (padding  +   child3.getMeasuredHeight()));


                child4.layout((int) (padding + (child1.getMeasuredWidth()  ) *2 + (spacing*2)),
                        (int) (padding   ),
                        (int) (padding + (child1.getMeasuredWidth() ) *2 + (spacing*2) + child4.getMeasuredWidth()),
                        (int) (padding  +   child4.getMeasuredHeight()));



                // child5's top follows child4's bottom plus spacing, so its position depends on
                // child4 having been measured at half height in onMeasure.
                child5.layout((int) (padding + (child1.getMeasuredWidth()  ) *2 + (spacing*2)),
                        (int) (padding  +   child4.getMeasuredHeight() + spacing),
                        (int) (padding + (child1.getMeasuredWidth() ) *2 + (spacing*2) + child5.getMeasuredWidth()),
                        (int) (padding  +   child4.getMeasuredHeight() + spacing + child5.getMeasuredHeight()));

            }

        }
    }
}
