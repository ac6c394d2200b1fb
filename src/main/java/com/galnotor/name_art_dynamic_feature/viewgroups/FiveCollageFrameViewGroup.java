/*
 * Arranges exactly five child views into one of 22 fixed tile patterns inside a padded frame,
 * picking the pattern from the integer type given at construction. onMeasure first settles the
 * group's own size, then gives each child a measure spec whose size is an equal share of the
 * padded area in rows or columns, minus the gaps between them. onLayout then places each child
 * starting at the top-left padding corner, stepping over the measured sizes of siblings plus one
 * gap per step. Layout therefore relies on the measure pass having run with the same child count
 * and type. Any other child count, or a type outside 0 to 21, leaves the children unmeasured and
 * unplaced.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

/**
 * Extends ViewGroup directly, so children get sizes and positions only through the two overrides
 * below. Which slot a child fills depends only on its index (0 to 4) in the group. The measure and
 * layout branches for each type must stay in step, because layout reads back the sizes that
 * measuring produced.
 */
public class FiveCollageFrameViewGroup extends ViewGroup {
    // Layout variant; each value arranges the five children differently.
    private int type = 0;
    /**
     * Gap in pixels between neighbouring tiles. Every size formula subtracts one gap per boundary
     * before dividing, for example four gaps for five rows, and onLayout adds one gap for each
     * tile it steps over.
     */
    private float spacing;
    /**
     * Inset in pixels on all four sides of the tile area. It is subtracted twice from each
     * dimension, once per side, and it is the x and y of whichever child sits in the top-left
     * corner. It is separate from the View padding that setPadding controls.
     */
    private float padding;
    /**
     * The only constructor that sets type, spacing and padding. Spacing becomes 10 dp and padding
     * 5 dp, both converted through Utils.dpToPixel. Nothing in the class reassigns type later, so
     * the pattern is fixed for the life of the instance.
     */
    public FiveCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        // getContext() returns the context that super(context) stored, so it is already usable
        // here.
        spacing = Utils.dpToPixel(10.0f, getContext());
        padding = Utils.dpToPixel(5.0f, getContext());
    }

    /**
     * Inflation constructor. It leaves type at its initial 0 and spacing and padding at 0.0f, so a
     * view built this way stacks its five children as full-width rows with no gaps and no inset.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Same as the two-argument constructor, plus a default style attribute. Type stays 0 and both
     * insets stay 0.0f here as well.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first. It records the group's own measured width and height from the incoming
        // specs, and every child spec below is derived from getMeasuredWidth() and
        // getMeasuredHeight(). With an EXACTLY or AT_MOST spec, View's default takes the spec's
        // size; with UNSPECIFIED it falls back to the suggested minimum size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count, no child is measured and onLayout also places nothing. Every
        // branch addresses children 0 to 4 by index, so this check also keeps getChildAt within
        // range.
        if (getChildCount() == 5) {
            // A type outside 0 to 21 matches no branch, so the group keeps its own size but its
            // children go unmeasured.
            int type = this.type;
            // Every child spec keeps the parent's mode on that axis, so an AT_MOST parent gives
            // AT_MOST children. measureChild and measureChildren then combine that spec with each
            // child's LayoutParams, so a child using match_parent takes the full share and
            // wrap_content may take less. The worked numbers below assume a 1000 by 1000 px group,
            // padding 15, spacing 30, and children that take their full share.
            if (type == 0) {
                // Five full-width rows. Width is the padded width, 1000 - 30 = 970. Height is the
                // padded height minus four gaps, divided by five: (1000 - 30 - 120) / 5 = 170. The
                // float result is truncated to int before the division, so any leftover pixels end
                // up below the last row. measureChildren hands the same pair of specs to every
                // child that is not GONE.
                measureChildren(MeasureSpec.makeMeasureSpec((int) ((float) getMeasuredWidth() - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 4.0f))) / 5, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 1) {
                // Mirror of type 0: five full-height columns. Each column is (1000 - 30 - 120) / 5
                // = 170 px wide and 970 px tall, and truncation pushes any leftover pixels to the
                // right edge.
                measureChildren(MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 4.0f))) / 5, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 2) {
                // Three equal rows, each (1000 - 30 - 60) / 3 = 303 px tall; the 910 / 3 integer
                // division drops the remainder. Children 0 and 4 span the padded width of 970.
                // Children 1 to 3 share the middle row at a third of the width less two gaps, also
                // 303 for a square group.
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec, makeMeasureSpec2);
                measureChild(getChildAt(4), makeMeasureSpec, makeMeasureSpec2);
                int makeMeasureSpec3 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec3, makeMeasureSpec2);
                measureChild(getChildAt(2), makeMeasureSpec3, makeMeasureSpec2);
                measureChild(getChildAt(3), makeMeasureSpec3, makeMeasureSpec2);
            } else if (type == 3) {
                // Column form of type 2. Children 0 and 4 are full padded height (970) and one
                // third wide (303). Children 1 to 3 are one third wide and one third tall, stacked
                // in the middle column.
                int makeMeasureSpec4 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                int makeMeasureSpec5 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec5, makeMeasureSpec4);
                measureChild(getChildAt(4), makeMeasureSpec5, makeMeasureSpec4);
                int makeMeasureSpec6 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec5, makeMeasureSpec6);
                measureChild(getChildAt(2), makeMeasureSpec5, makeMeasureSpec6);
                measureChild(getChildAt(3), makeMeasureSpec5, makeMeasureSpec6);
            } else if (type == 4) {
                // Two equal rows of (1000 - 30 - 30) / 2 = 470 px, one gap between them. Child 0
                // fills the top row at 970 wide. Children 1 to 4 split the bottom row into
                // quarters of (1000 - 30 - 90) / 4 = 220 px, which leaves room for three gaps.
                int makeMeasureSpec7 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int makeMeasureSpec8 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec8, makeMeasureSpec7);
                int makeMeasureSpec9 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 3.0f))) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec9, makeMeasureSpec7);
                measureChild(getChildAt(2), makeMeasureSpec9, makeMeasureSpec7);
                measureChild(getChildAt(3), makeMeasureSpec9, makeMeasureSpec7);
                measureChild(getChildAt(4), makeMeasureSpec9, makeMeasureSpec7);
            } else if (type == 5) {
                // Same sizes as type 4, but child 4 takes the full-width row and children 0 to 3
                // take the quarter-width tiles. onLayout puts the quarter tiles on top and child 4
                // below them.
                int makeMeasureSpec10 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                int makeMeasureSpec11 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(4), makeMeasureSpec11, makeMeasureSpec10);
                int makeMeasureSpec12 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 3.0f))) / 4, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec12, makeMeasureSpec10);
                measureChild(getChildAt(1), makeMeasureSpec12, makeMeasureSpec10);
                measureChild(getChildAt(2), makeMeasureSpec12, makeMeasureSpec10);
                measureChild(getChildAt(3), makeMeasureSpec12, makeMeasureSpec10);
            } else if (type == 6) {
                // Two equal columns of (1000 - 30 - 30) / 2 = 470 px. Child 0 fills the left
                // column at full padded height. Children 1 to 4 share the right column at quarter
                // heights of (1000 - 30 - 90) / 4 = 220.
                int makeMeasureSpec13 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec14 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec13, makeMeasureSpec14);
                int makeMeasureSpec15 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 3.0f))) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec13, makeMeasureSpec15);
                measureChild(getChildAt(2), makeMeasureSpec13, makeMeasureSpec15);
                measureChild(getChildAt(3), makeMeasureSpec13, makeMeasureSpec15);
                measureChild(getChildAt(4), makeMeasureSpec13, makeMeasureSpec15);
            } else if (type == 7) {
                // Same sizes as type 6, with child 4 as the full-height half and children 0 to 3
                // as the quarter-height tiles. onLayout puts the tiles on the left and child 4 on
                // the right.
                int makeMeasureSpec16 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec17 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), makeMeasureSpec16, makeMeasureSpec17);
                int makeMeasureSpec18 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 3.0f))) / 4, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec16, makeMeasureSpec18);
                measureChild(getChildAt(1), makeMeasureSpec16, makeMeasureSpec18);
                measureChild(getChildAt(2), makeMeasureSpec16, makeMeasureSpec18);
                measureChild(getChildAt(3), makeMeasureSpec16, makeMeasureSpec18);
            } else if (type == 8) {
                // Built on a 3 by 3 grid of 303 by 303 cells. Children 0 to 2 get one cell each
                // for the top row. Children 3 and 4 keep the one-row height but span the full
                // padded width of 970 as the second and third rows.
                int makeMeasureSpec19 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec20 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec19, makeMeasureSpec20);
                measureChild(getChildAt(1), makeMeasureSpec19, makeMeasureSpec20);
                measureChild(getChildAt(2), makeMeasureSpec19, makeMeasureSpec20);
                int makeMeasureSpec21 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3), makeMeasureSpec21, makeMeasureSpec20);
                measureChild(getChildAt(4), makeMeasureSpec21, makeMeasureSpec20);
            } else if (type == 9) {
                // Grid of type 8 flipped vertically: children 0 and 1 are full-width rows, and
                // children 2 to 4 are single 303 by 303 cells that onLayout places along the
                // bottom row.
                int makeMeasureSpec22 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec23 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), makeMeasureSpec22, makeMeasureSpec23);
                measureChild(getChildAt(3), makeMeasureSpec22, makeMeasureSpec23);
                measureChild(getChildAt(4), makeMeasureSpec22, makeMeasureSpec23);
                int makeMeasureSpec24 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec24, makeMeasureSpec23);
                measureChild(getChildAt(1), makeMeasureSpec24, makeMeasureSpec23);
            } else if (type == 10) {
                // Three columns of 303 px. Children 0 and 1 are full padded height (970) and fill
                // the first two columns. Children 2 to 4 are single cells stacked in the third
                // column.
                int makeMeasureSpec25 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec26 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), makeMeasureSpec25, makeMeasureSpec26);
                measureChild(getChildAt(3), makeMeasureSpec25, makeMeasureSpec26);
                measureChild(getChildAt(4), makeMeasureSpec25, makeMeasureSpec26);
                int makeMeasureSpec27 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec25, makeMeasureSpec27);
                measureChild(getChildAt(1), makeMeasureSpec25, makeMeasureSpec27);
            } else if (type == 11) {
                // Three columns again. Children 0 to 2 are single cells stacked in the first
                // column. Children 3 and 4 are full-height columns in the second and third
                // positions.
                int makeMeasureSpec28 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec29 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec28, makeMeasureSpec29);
                measureChild(getChildAt(1), makeMeasureSpec28, makeMeasureSpec29);
                measureChild(getChildAt(2), makeMeasureSpec28, makeMeasureSpec29);
                int makeMeasureSpec30 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), makeMeasureSpec28, makeMeasureSpec30);
                measureChild(getChildAt(4), makeMeasureSpec28, makeMeasureSpec30);
            } else if (type == 12) {
                // Three rows of 303 px. Child 0 spans the padded width at 970. Children 1 to 4
                // take half the width less one gap, (1000 - 30 - 30) / 2 = 470, and fill rows two
                // and three in pairs.
                int makeMeasureSpec31 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec32 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec31, makeMeasureSpec32);
                int makeMeasureSpec33 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec33, makeMeasureSpec32);
                measureChild(getChildAt(2), makeMeasureSpec33, makeMeasureSpec32);
                measureChild(getChildAt(3), makeMeasureSpec33, makeMeasureSpec32);
                measureChild(getChildAt(4), makeMeasureSpec33, makeMeasureSpec32);
            } else if (type == 13) {
                // Same sizes as type 12, but child 4 is the full-width row and children 0 to 3 are
                // the half-width tiles. onLayout puts the tiles in a 2 by 2 block above child 4.
                int makeMeasureSpec34 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec35 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), makeMeasureSpec34, makeMeasureSpec35);
                int makeMeasureSpec36 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec36, makeMeasureSpec35);
                measureChild(getChildAt(1), makeMeasureSpec36, makeMeasureSpec35);
                measureChild(getChildAt(2), makeMeasureSpec36, makeMeasureSpec35);
                measureChild(getChildAt(3), makeMeasureSpec36, makeMeasureSpec35);
            } else if (type == 14) {
                // Three columns of 303 px. Child 4 spans the full padded height. Children 0 to 3
                // take half the height less one gap, 470, and form a 2 by 2 block across the first
                // two columns.
                int makeMeasureSpec37 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec38 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(4), makeMeasureSpec37, makeMeasureSpec38);
                int makeMeasureSpec39 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec37, makeMeasureSpec39);
                measureChild(getChildAt(1), makeMeasureSpec37, makeMeasureSpec39);
                measureChild(getChildAt(2), makeMeasureSpec37, makeMeasureSpec39);
                measureChild(getChildAt(3), makeMeasureSpec37, makeMeasureSpec39);
            } else if (type == 15) {
                // Same sizes as type 14, but child 0 is the full-height column on the left and
                // children 1 to 4 form the 2 by 2 block in columns two and three.
                int makeMeasureSpec40 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec41 = MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec40, makeMeasureSpec41);
                int makeMeasureSpec42 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), makeMeasureSpec40, makeMeasureSpec42);
                measureChild(getChildAt(2), makeMeasureSpec40, makeMeasureSpec42);
                measureChild(getChildAt(3), makeMeasureSpec40, makeMeasureSpec42);
                measureChild(getChildAt(4), makeMeasureSpec40, makeMeasureSpec42);
            } else if (type == 16) {
                // Two rows of 470 px. Children 0 and 1 split the top row into halves of 470.
                // Children 2 to 4 split the bottom row into thirds of 303, so the two rows have
                // different column boundaries.
                int makeMeasureSpec43 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec44 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec43, makeMeasureSpec44);
                measureChild(getChildAt(1), makeMeasureSpec43, makeMeasureSpec44);
                int makeMeasureSpec45 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2), makeMeasureSpec45, makeMeasureSpec44);
                measureChild(getChildAt(3), makeMeasureSpec45, makeMeasureSpec44);
                measureChild(getChildAt(4), makeMeasureSpec45, makeMeasureSpec44);
            } else if (type == 17) {
                // Same two 470 px rows as type 16, but children 0 to 2 take the third-width tiles
                // on top and children 3 and 4 take the half-width tiles on the bottom.
                int makeMeasureSpec46 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec47 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), makeMeasureSpec46, makeMeasureSpec47);
                measureChild(getChildAt(4), makeMeasureSpec46, makeMeasureSpec47);
                int makeMeasureSpec48 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec48, makeMeasureSpec47);
                measureChild(getChildAt(1), makeMeasureSpec48, makeMeasureSpec47);
                measureChild(getChildAt(2), makeMeasureSpec48, makeMeasureSpec47);
            } else if (type == 18) {
                // Two columns of 470 px. Children 0 and 1 split the left column into halves of
                // 470. Children 2 to 4 split the right column into thirds of 303.
                int makeMeasureSpec49 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec50 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec49, makeMeasureSpec50);
                measureChild(getChildAt(1), makeMeasureSpec49, makeMeasureSpec50);
                int makeMeasureSpec51 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(2), makeMeasureSpec49, makeMeasureSpec51);
                measureChild(getChildAt(3), makeMeasureSpec49, makeMeasureSpec51);
                measureChild(getChildAt(4), makeMeasureSpec49, makeMeasureSpec51);
            } else if (type == 19) {
                // Same two 470 px columns as type 18, but children 0 to 2 are the third-height
                // tiles in the left column and children 3 and 4 are the half-height tiles on the
                // right.
                int makeMeasureSpec52 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec53 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), makeMeasureSpec52, makeMeasureSpec53);
                measureChild(getChildAt(4), makeMeasureSpec52, makeMeasureSpec53);
                int makeMeasureSpec54 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec52, makeMeasureSpec54);
                measureChild(getChildAt(1), makeMeasureSpec52, makeMeasureSpec54);
                measureChild(getChildAt(2), makeMeasureSpec52, makeMeasureSpec54);
            } else if (type == 20) {
                // Three rows of 303 px. Children 0, 1, 3 and 4 are half width (470) and fill the
                // top and bottom rows in pairs. Child 2 is measured last with an inline full-width
                // spec of 970 and takes the middle row alone.
                int makeMeasureSpec55 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec56 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec55, makeMeasureSpec56);
                measureChild(getChildAt(1), makeMeasureSpec55, makeMeasureSpec56);
                measureChild(getChildAt(3), makeMeasureSpec55, makeMeasureSpec56);
                measureChild(getChildAt(4), makeMeasureSpec55, makeMeasureSpec56);
                measureChild(getChildAt(2), MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredWidth()) - (this.padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec)), makeMeasureSpec56);
            } else if (type == 21) {
                // Column form of type 20: three columns of 303 px. Children 0, 1, 3 and 4 are half
                // height (470) and fill the outer columns in pairs. Child 2 gets an inline
                // full-height spec of 970 for the middle column.
                int makeMeasureSpec57 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredWidth()) - (this.padding * 2.0f)) - (this.spacing * 2.0f))) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int makeMeasureSpec58 = MeasureSpec.makeMeasureSpec(((int) ((((float) getMeasuredHeight()) - (this.padding * 2.0f)) - this.spacing)) / 2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), makeMeasureSpec57, makeMeasureSpec58);
                measureChild(getChildAt(1), makeMeasureSpec57, makeMeasureSpec58);
                measureChild(getChildAt(3), makeMeasureSpec57, makeMeasureSpec58);
                measureChild(getChildAt(4), makeMeasureSpec57, makeMeasureSpec58);
                measureChild(getChildAt(2), makeMeasureSpec57, MeasureSpec.makeMeasureSpec((int) (((float) getMeasuredHeight()) - (this.padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec)));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The left, top, right and bottom arguments go unused because child.layout takes
        // coordinates relative to this group. Every position is built from padding, spacing and
        // the measured sizes left by the last onMeasure. With a count other than five, nothing is
        // placed.
        if (getChildCount() == 5) {
            // Fetched once by index. Index order decides which slot of the chosen pattern each
            // child fills.
            View childAt = getChildAt(0);
            View childAt2 = getChildAt(1);
            View childAt3 = getChildAt(2);
            View childAt4 = getChildAt(3);
            View childAt5 = getChildAt(4);
            // Same dispatch as onMeasure. A type with no branch leaves every child where its last
            // layout put it, or unplaced if it was never laid out.
            int type = this.type;
            if (type == 0) {
                // Five rows, each step taken from child 0's measured height. The nth top is
                // padding + n * h0 + n * spacing, so with rows of 170 the tops fall at 15, 215,
                // 415, 615 and 815, and the last row ends at 985. Because every step uses child
                // 0's height, rows meet cleanly only when all five children measured to that
                // height.
                float pad = this.padding;
                // Left and top are truncated from float sums. Right and bottom add the child's own
                // measured size to the truncated start, so each child keeps exactly its measured
                // width and height.
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) (childAt.getMeasuredHeight() * 3)) + (this.spacing * 3.0f)), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 3)) + (this.spacing * 3.0f))) + childAt4.getMeasuredHeight());
                float pad5 = this.padding;
                childAt5.layout((int) pad5, (int) (pad5 + ((float) (childAt.getMeasuredHeight() * 4)) + (this.spacing * 4.0f)), ((int) this.padding) + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 4)) + (this.spacing * 4.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 1) {
                // Five columns along the top padding line. Each left edge is padding + n * w0 + n
                // * spacing, stepping by child 0's width: 15, 215, 415, 615 and 815 for 170 px
                // columns. The right edge repeats the same sum and adds the child's own width.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth2 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth2, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth3 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 3)) + (this.spacing * 3.0f));
                float pad4 = this.padding;
                childAt4.layout(measuredWidth3, (int) pad4, ((int) (((float) (childAt.getMeasuredWidth() * 3)) + pad4 + (this.spacing * 3.0f))) + childAt4.getMeasuredWidth(), ((int) this.padding) + childAt4.getMeasuredHeight());
                int measuredWidth4 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 4)) + (this.spacing * 4.0f));
                float pad5 = this.padding;
                childAt5.layout(measuredWidth4, (int) pad5, ((int) (((float) (childAt.getMeasuredWidth() * 4)) + pad5 + (this.spacing * 4.0f))) + childAt5.getMeasuredWidth(), ((int) this.padding) + childAt5.getMeasuredHeight());
            } else if (type == 2) {
                // Child 0 takes the top row. Children 1 to 3 share the middle row at y = 15 + 303
                // + 30 = 348, with x stepping by child 1's width: 15, 348 and 681. Child 4 takes
                // the bottom row at y = 15 + 606 + 60 = 681.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                int measuredWidth5 = (int) (this.padding + ((float) childAt2.getMeasuredWidth()) + this.spacing);
                float measuredHeight = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt3.layout(measuredWidth5, (int) measuredHeight, measuredWidth5 + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth6 = (int) (this.padding + ((float) (childAt2.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight2 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth6, (int) measuredHeight2, measuredWidth6 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                float pad5 = this.padding;
                childAt5.layout((int) pad5, (int) (pad5 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 3) {
                // Child 0 takes the left column. Children 1 to 3 stack in the middle column at x =
                // padding + w0 + spacing, with tops stepping by child 1's height. Child 4 takes
                // the right column at x = padding + 2 * w0 + 2 * spacing, so every column offset
                // uses child 0's width.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth7 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth7, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth8 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight3 = this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing;
                childAt3.layout(measuredWidth8, (int) measuredHeight3, measuredWidth8 + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth9 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight4 = this.padding + ((float) (childAt2.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt4.layout(measuredWidth9, (int) measuredHeight4, measuredWidth9 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt2.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth10 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad5 = this.padding;
                childAt5.layout(measuredWidth10, (int) pad5, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad5 + (this.spacing * 2.0f))) + childAt5.getMeasuredWidth(), ((int) this.padding) + childAt5.getMeasuredHeight());
            } else if (type == 4) {
                // Child 0 fills the top half. Children 1 to 4 sit in the bottom half at y = 15 +
                // 470 + 30 = 515, with x stepping by child 1's width: 15, 265, 515 and 765. The
                // last tile ends at 985, flush with the bottom-right padding.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                int measuredWidth11 = (int) (this.padding + ((float) childAt2.getMeasuredWidth()) + this.spacing);
                float measuredHeight5 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt3.layout(measuredWidth11, (int) measuredHeight5, measuredWidth11 + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth12 = (int) (this.padding + ((float) (childAt2.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight6 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth12, (int) measuredHeight6, measuredWidth12 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth13 = (int) (this.padding + ((float) (childAt2.getMeasuredWidth() * 3)) + (this.spacing * 3.0f));
                float measuredHeight7 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth13, (int) measuredHeight7, measuredWidth13 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 5) {
                // Children 0 to 3 run across the top row with x stepping by child 0's width. Child
                // 4 sits below them at y = padding + h0 + spacing, so the split between the rows
                // follows child 0's measured height.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth14 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth14, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth15 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth15, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth16 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 3)) + (this.spacing * 3.0f));
                float pad4 = this.padding;
                childAt4.layout(measuredWidth16, (int) pad4, ((int) (((float) (childAt.getMeasuredWidth() * 3)) + pad4 + (this.spacing * 3.0f))) + childAt4.getMeasuredWidth(), ((int) this.padding) + childAt4.getMeasuredHeight());
                float pad5 = this.padding;
                childAt5.layout((int) pad5, (int) (pad5 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 6) {
                // Child 0 fills the left half. Children 1 to 4 stack in the right half at x =
                // padding + w0 + spacing, which is 515 in the example. Their tops step by child
                // 1's height: 15, 265, 515 and 765.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth17 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth17, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth18 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight8 = this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing;
                childAt3.layout(measuredWidth18, (int) measuredHeight8, measuredWidth18 + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth19 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight9 = this.padding + ((float) (childAt2.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt4.layout(measuredWidth19, (int) measuredHeight9, measuredWidth19 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt2.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth20 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight10 = this.padding + ((float) (childAt2.getMeasuredHeight() * 3)) + (this.spacing * 3.0f);
                childAt5.layout(measuredWidth20, (int) measuredHeight10, measuredWidth20 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt2.getMeasuredHeight() * 3)) + (this.spacing * 3.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 7) {
                // Children 0 to 3 stack in the left half, with tops stepping by child 0's height.
                // Child 4 fills the right half at x = padding + w0 + spacing and starts at the top
                // padding.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) (childAt.getMeasuredHeight() * 3)) + (this.spacing * 3.0f)), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 3)) + (this.spacing * 3.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth21 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad5 = this.padding;
                childAt5.layout(measuredWidth21, (int) pad5, ((int) (((float) childAt.getMeasuredWidth()) + pad5 + this.spacing)) + childAt5.getMeasuredWidth(), ((int) this.padding) + childAt5.getMeasuredHeight());
            } else if (type == 8) {
                // Children 0 to 2 form the top row, with x stepping by child 0's width: 15, 348
                // and 681. Children 3 and 4 sit below at y = 348 and 681, stepping by child 0's
                // height, so child 0's cell sets both grid dimensions.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth22 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth22, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth23 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth23, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                float pad5 = this.padding;
                childAt5.layout((int) pad5, (int) (pad5 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 9) {
                // Children 0 and 1 stack as full-width rows at tops of 15 and 348. Children 2 to 4
                // share the bottom row at y = padding + 2 * h0 + 2 * spacing, which is 681. Their
                // x steps by child 2's width, because child 0 here is full width and cannot give
                // the cell width.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt3.getMeasuredHeight());
                int measuredWidth24 = (int) (this.padding + ((float) childAt3.getMeasuredWidth()) + this.spacing);
                float measuredHeight11 = this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt4.layout(measuredWidth24, (int) measuredHeight11, measuredWidth24 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth25 = (int) (this.padding + ((float) (childAt3.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight12 = this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt5.layout(measuredWidth25, (int) measuredHeight12, measuredWidth25 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 10) {
                // Children 0 and 1 are full-height columns at x = 15 and 348. Children 2 to 4
                // stack in the third column at x = 681. Their tops step by child 2's height,
                // because child 0's height is the whole padded height here.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth26 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth26, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth27 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth27, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth28 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight13 = this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth28, (int) measuredHeight13, measuredWidth28 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth29 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight14 = this.padding + ((float) (childAt3.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt5.layout(measuredWidth29, (int) measuredHeight14, measuredWidth29 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt3.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 11) {
                // Children 0 to 2 stack in the first column, with tops stepping by child 0's
                // height. Children 3 and 4 are full-height columns at x = padding + w0 + spacing
                // and padding + 2 * w0 + 2 * spacing.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt3.getMeasuredHeight());
                int measuredWidth30 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad4 = this.padding;
                childAt4.layout(measuredWidth30, (int) pad4, ((int) (((float) childAt.getMeasuredWidth()) + pad4 + this.spacing)) + childAt4.getMeasuredWidth(), ((int) this.padding) + childAt4.getMeasuredHeight());
                int measuredWidth31 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad5 = this.padding;
                childAt5.layout(measuredWidth31, (int) pad5, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad5 + (this.spacing * 2.0f))) + childAt5.getMeasuredWidth(), ((int) this.padding) + childAt5.getMeasuredHeight());
            } else if (type == 12) {
                // Child 0 spans the top row. Children 1 and 2 fill the second row at y = padding +
                // h0 + spacing, and child 2's x comes from child 1's width. Children 3 and 4 fill
                // the third row at y = padding + 2 * h0 + 2 * spacing, and child 4's x comes from
                // child 3's width. With half tiles of 470, the right-hand tiles start at 515.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                int measuredWidth32 = (int) (this.padding + ((float) childAt2.getMeasuredWidth()) + this.spacing);
                float measuredHeight15 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt3.layout(measuredWidth32, (int) measuredHeight15, measuredWidth32 + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth33 = (int) (this.padding + ((float) childAt4.getMeasuredWidth()) + this.spacing);
                float measuredHeight16 = this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt5.layout(measuredWidth33, (int) measuredHeight16, measuredWidth33 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 13) {
                // Children 0 to 3 form a 2 by 2 block over the top two rows. Child 1's x comes
                // from child 0's width and child 3's x from child 2's width, while both lower
                // tiles take their top from child 0's height. Child 4 spans the bottom row at y =
                // padding + 2 * h0 + 2 * spacing, which is 681.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth34 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth34, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth35 = (int) (this.padding + ((float) childAt3.getMeasuredWidth()) + this.spacing);
                float measuredHeight17 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth35, (int) measuredHeight17, measuredWidth35 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                float pad5 = this.padding;
                childAt5.layout((int) pad5, (int) (pad5 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 14) {
                // Children 0 to 3 form a 2 by 2 block in the first two columns. Child 2's top
                // comes from child 0's height, while child 3's top comes from child 1's height and
                // its x from child 2's width. Child 4 takes the right column at x = padding + 2 *
                // w0 + 2 * spacing, which is 681 for 303 px columns.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth36 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth36, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth37 = (int) (this.padding + ((float) childAt3.getMeasuredWidth()) + this.spacing);
                float measuredHeight18 = this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth37, (int) measuredHeight18, measuredWidth37 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth38 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad5 = this.padding;
                childAt5.layout(measuredWidth38, (int) pad5, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad5 + (this.spacing * 2.0f))) + childAt5.getMeasuredWidth(), ((int) this.padding) + childAt5.getMeasuredHeight());
            } else if (type == 15) {
                // Child 0 takes the left column. Children 1 and 2 start the second and third
                // columns at x = padding + w0 + spacing and padding + 2 * w0 + 2 * spacing. Child
                // 3 sits below child 1 using child 1's height, and child 4 sits below child 2
                // using child 2's height, so the lower tiles follow the one above them.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth39 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth39, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth40 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth40, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth41 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight19 = this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth41, (int) measuredHeight19, measuredWidth41 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt2.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth42 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight20 = this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth42, (int) measuredHeight20, measuredWidth42 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 16) {
                // Children 0 and 1 share the top row, with child 1 at x = padding + w0 + spacing,
                // which is 515. Children 2 to 4 share the bottom row at y = padding + h0 +
                // spacing, with x stepping by child 2's width: 15, 348 and 681.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth43 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth43, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                int measuredWidth44 = (int) (this.padding + ((float) childAt3.getMeasuredWidth()) + this.spacing);
                float measuredHeight21 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth44, (int) measuredHeight21, measuredWidth44 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth45 = (int) (this.padding + ((float) (childAt3.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight22 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth45, (int) measuredHeight22, measuredWidth45 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 17) {
                // Children 0 to 2 share the top row, with x stepping by child 0's width. Children
                // 3 and 4 share the bottom row at y = padding + h0 + spacing, and child 4's x
                // comes from child 3's width.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth46 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth46, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                int measuredWidth47 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad3 = this.padding;
                childAt3.layout(measuredWidth47, (int) pad3, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad3 + (this.spacing * 2.0f))) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth48 = (int) (this.padding + ((float) childAt4.getMeasuredWidth()) + this.spacing);
                float measuredHeight23 = this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth48, (int) measuredHeight23, measuredWidth48 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 18) {
                // Children 0 and 1 stack in the left column, with child 1's top from child 0's
                // height. Children 2 to 4 stack in the right column at x = padding + w0 + spacing.
                // Their tops step by child 2's height: 15, 348 and 681 for 303 px tiles.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                int measuredWidth49 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad3 = this.padding;
                childAt3.layout(measuredWidth49, (int) pad3, ((int) (((float) childAt.getMeasuredWidth()) + pad3 + this.spacing)) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth50 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight24 = this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing;
                childAt4.layout(measuredWidth50, (int) measuredHeight24, measuredWidth50 + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) childAt3.getMeasuredHeight()) + this.spacing)) + childAt4.getMeasuredHeight());
                int measuredWidth51 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight25 = this.padding + ((float) (childAt3.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt5.layout(measuredWidth51, (int) measuredHeight25, measuredWidth51 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt3.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 19) {
                // Children 0 to 2 stack in the left column, with tops stepping by child 0's
                // height. Children 3 and 4 stack in the right column at x = padding + w0 +
                // spacing, and child 4's top comes from child 3's height.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt3.getMeasuredHeight());
                int measuredWidth52 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad4 = this.padding;
                childAt4.layout(measuredWidth52, (int) pad4, ((int) (((float) childAt.getMeasuredWidth()) + pad4 + this.spacing)) + childAt4.getMeasuredWidth(), ((int) this.padding) + childAt4.getMeasuredHeight());
                int measuredWidth53 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float measuredHeight26 = this.padding + ((float) childAt4.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth53, (int) measuredHeight26, measuredWidth53 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt4.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            } else if (type == 20) {
                // Children 0 and 1 share the top row. Child 2 spans the middle row at y = padding
                // + h0 + spacing. Children 3 and 4 share the bottom row at y = padding + 2 * h0 +
                // 2 * spacing, and child 4's x comes from child 3's width. In the example the rows
                // start at 15, 348 and 681.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                int measuredWidth54 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad2 = this.padding;
                childAt2.layout(measuredWidth54, (int) pad2, ((int) (((float) childAt.getMeasuredWidth()) + pad2 + this.spacing)) + childAt2.getMeasuredWidth(), ((int) this.padding) + childAt2.getMeasuredHeight());
                float pad3 = this.padding;
                childAt3.layout((int) pad3, (int) (pad3 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt3.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt3.getMeasuredHeight());
                float pad4 = this.padding;
                childAt4.layout((int) pad4, (int) (pad4 + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f)), ((int) this.padding) + childAt4.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt4.getMeasuredHeight());
                int measuredWidth55 = (int) (this.padding + ((float) childAt4.getMeasuredWidth()) + this.spacing);
                float measuredHeight27 = this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f);
                childAt5.layout(measuredWidth55, (int) measuredHeight27, measuredWidth55 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) (childAt.getMeasuredHeight() * 2)) + (this.spacing * 2.0f))) + childAt5.getMeasuredHeight());
            } else if (type == 21) {
                // Children 0 and 1 stack in the left column, with child 1's top from child 0's
                // height. Child 2 spans the middle column at x = padding + w0 + spacing. Children
                // 3 and 4 stack in the right column at x = padding + 2 * w0 + 2 * spacing, and
                // child 4's top comes from child 3's height.
                float pad = this.padding;
                childAt.layout((int) pad, (int) pad, ((int) pad) + childAt.getMeasuredWidth(), ((int) this.padding) + childAt.getMeasuredHeight());
                float pad2 = this.padding;
                childAt2.layout((int) pad2, (int) (pad2 + ((float) childAt.getMeasuredHeight()) + this.spacing), ((int) this.padding) + childAt2.getMeasuredWidth(), ((int) (this.padding + ((float) childAt.getMeasuredHeight()) + this.spacing)) + childAt2.getMeasuredHeight());
                int measuredWidth56 = (int) (this.padding + ((float) childAt.getMeasuredWidth()) + this.spacing);
                float pad3 = this.padding;
                childAt3.layout(measuredWidth56, (int) pad3, ((int) (((float) childAt.getMeasuredWidth()) + pad3 + this.spacing)) + childAt3.getMeasuredWidth(), ((int) this.padding) + childAt3.getMeasuredHeight());
                int measuredWidth57 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float pad4 = this.padding;
                childAt4.layout(measuredWidth57, (int) pad4, ((int) (((float) (childAt.getMeasuredWidth() * 2)) + pad4 + (this.spacing * 2.0f))) + childAt4.getMeasuredWidth(), ((int) this.padding) + childAt4.getMeasuredHeight());
                int measuredWidth58 = (int) (this.padding + ((float) (childAt.getMeasuredWidth() * 2)) + (this.spacing * 2.0f));
                float measuredHeight28 = this.padding + ((float) childAt4.getMeasuredHeight()) + this.spacing;
                childAt5.layout(measuredWidth58, (int) measuredHeight28, measuredWidth58 + childAt5.getMeasuredWidth(), ((int) (this.padding + ((float) childAt4.getMeasuredHeight()) + this.spacing)) + childAt5.getMeasuredHeight());
            }
        }
    }
}
