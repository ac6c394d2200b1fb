/*
 * Arranges exactly six child views into one of ten fixed collage grids chosen by an integer type.
 * onMeasure first lets the inherited View measurement fix this view's own size. It then splits
 * that size, minus an outer margin and the gaps between tiles, into thirds, halves or the whole,
 * and measures each child against its cell. In types 6 to 9 one child is then sized to span two by
 * two cells, so it must be measured after the child whose size it copies. onLayout places each
 * child from the margin, the gap and its neighbours' measured sizes, so it relies on onMeasure
 * having run with the same type.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

/**
 * Holds the geometry shared by measuring and layout. padding is the outer margin kept at the left
 * and top and subtracted at the right and bottom; spacing is the gap between adjacent tiles; type
 * picks the branch that both onMeasure and onLayout take. Child order matters: within each branch
 * a fixed child index gets a fixed cell, so adding children in a different order moves the images
 * between cells. With any child count other than six, or a type outside 0 to 9, neither method
 * sizes or places any child.
 */
public class SixCollageFrameViewGroup extends ViewGroup {


    /**
     * Gap in pixels between neighbouring tiles, both across and down. It is set only by the
     * constructor that takes a type; the inflation constructors leave it at 0f, so there the tiles
     * touch.
     */
    private float spacing;
    /**
     * Outer margin in pixels, held in its own field and separate from the View's built-in padding;
     * onLayout offsets tiles by this field only. It stays 0f unless the constructor taking a type
     * runs.
     */
    private float padding;
    /**
     * Layout selector read on every measure and layout pass; values 0 through 9 each have a branch
     * in both methods. It is private and nothing in this class assigns it outside the constructor,
     * so the grid is fixed once the view is built.
     */
    private int type = 0;

    /**
     * Programmatic constructor. It fixes the layout type and converts a 10 dp gap and a 5 dp
     * margin to pixels through Utils.dpToPixel. The worked examples in later comments assume these
     * come out as 10 and 5 pixels on a 1000 by 700 pixel view.
     */
    public SixCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;

        this.spacing = Utils.dpToPixel(10.0F, context);
        this.padding = Utils.dpToPixel(5.0F, context);
    }

    /**
     * Inflation constructor. type keeps its default of 0, two rows of three, and spacing and
     * padding stay 0f, so the six tiles fill the view edge to edge with no gaps.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the two-argument inflation constructor, with a default style attribute passed on;
     * type stays 0 and both sizes stay 0f.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sizes this view first, then each child against a cell derived from that size. Each child
     * spec copies the mode of the matching incoming spec but swaps in the cell size. measureChild
     * and measureChildren combine that spec with the child's LayoutParams, so a MATCH_PARENT child
     * under EXACTLY fills its cell, while a WRAP_CONTENT child may come out smaller. Cell
     * formulas: third = (int)(W - 2*padding - 2*spacing)/3, half = (int)(W - 2*padding -
     * spacing)/2, full = (int)(W - 2*padding), and likewise for height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must come first: it records this view's own measured width and height, which every cell
        // size below reads. Without it getMeasuredWidth would return the size from an earlier
        // pass, or 0 on the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are sized only when there are exactly six; with five or seven children none is
        // measured here, and onLayout has the same guard.
        if (getChildCount() == 6) {
            if (type == 0) {
                // Two rows of three equal tiles, measured in one call; measureChildren skips
                // children whose visibility is GONE, unlike the measureChild calls in the other
                // branches. Example: width (int)(1000 - 10 - 20)/3 = 970/3 = 323 and height
                // (int)(700 - 10 - 10)/2 = 680/2 = 340. The cast applies before the integer
                // division, so any remainder is dropped and the right or bottom margin can end up
                // a pixel or two wider than padding.
                this.measureChildren(View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 1) {
                // Three rows of two, the transpose of type 0. Example: width (int)(1000 - 10 -
                // 10)/2 = 490 and height (int)(700 - 10 - 20)/3 = 670/3 = 223, truncated from
                // 223.3.
                this.measureChildren(View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(widthMeasureSpec)),
                        View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 2) {
                // Every child here is one column wide, 323 in the example. Child 0 spans the whole
                // inner height, 700 - 10 = 690; children 1 and 2 get half of it, 340; children 3
                // to 5 get a third, 223. The leading plus on each height argument is a unary plus
                // and leaves the int unchanged.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding))), View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 3) {
                // Mirror of type 2: child 5 is the full-height column, children 3 and 4 are half
                // height and children 0 to 2 a third. No call in this branch reads another child's
                // size, so the order of the calls has no effect.
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding))), View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - spacing) / 2, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 4) {
                // Child 0 spans the whole inner width, 1000 - 10 = 990 in the example, with a
                // third of the height, 223. Children 1 and 2 get half the inner width, (int)(1000
                // - 10 - 10)/2 = 490. Children 3 to 5 are plain third-by-third cells.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding))), View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (1 * spacing)) / 2, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (1 * spacing)) / 2, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 5) {
                // Vertical mirror of type 4: child 5 takes the full inner width, children 3 and 4
                // half of it and children 0 to 2 a third. All six are one third of the inner
                // height tall.
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding))), View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (1 * spacing)) / 2, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (1 * spacing)) / 2, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 6) {
                // Five third-by-third cells come first. Child 0 is sized last, because its spec is
                // built from child 1's measured size rather than from this view's size.
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));

                // Child 0 spans two cells plus one gap in each direction. Example: cells of 323 by
                // 223 give 323*2 + 10 = 656 wide and 223*2 + 10 = 456 tall. If child 1 wraps its
                // content and measures smaller than its cell, child 0 shrinks with it. Moving this
                // call above child 1's measurement would read child 1's size from the previous
                // pass, or 0 on the first pass.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec(this.getChildAt(1).getMeasuredWidth() * 2 + (int) spacing, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec(this.getChildAt(1).getMeasuredHeight() * 2 + (int) spacing, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 7) {
                // Same sizes as type 6, but child 3 is the large tile and copies child 0's size.
                // So children 0 to 2, 4 and 5 are measured before it.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));

                // Two cells plus a gap each way, 656 by 456 in the example. Here the gap is cast
                // to int before it is added, whereas onLayout adds the float gap and casts
                // afterwards; the two agree whenever spacing is a whole number of pixels.
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 8) {
                // Sizes match type 7 exactly: five small cells, then child 3 as the large tile
                // copied from child 0. Only the cell that onLayout gives child 3 differs.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));

                // Reads child 0, which was measured just above; this is the same
                // two-cells-plus-gap formula as types 6 and 7.
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, View.MeasureSpec.getMode(heightMeasureSpec)));
            } else if (type == 9) {
                // Children 0 to 4 are all third-by-third cells, child 3 included, so here child 5
                // is the large tile.
                this.measureChild(this.getChildAt(0), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(1), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(2), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(4), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));
                this.measureChild(this.getChildAt(3), View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3, View.MeasureSpec.getMode(heightMeasureSpec)));

                // Measured last, since its spec copies child 0's measured size, 656 by 456 in the
                // example.
                this.measureChild(this.getChildAt(5), View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, View.MeasureSpec.getMode(widthMeasureSpec)),
                        +View.MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, View.MeasureSpec.getMode(heightMeasureSpec)));
            }
        }
    }

    /**
     * Places children by absolute offsets from this view's top-left corner. The changed flag and
     * the left, top, right and bottom arguments are not read, so a position comes only from
     * padding, spacing and measured sizes. Each x is padding plus n times (neighbour width +
     * spacing), computed in float and then cast, and each y works the same way. Tiles line up only
     * when the children kept the sizes onMeasure offered, and the index-to-cell mapping here must
     * match the one in onMeasure for the same type.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same six-child guard as onMeasure; without it getChildAt(5) below would return null when
        // there are fewer children.
        if (getChildCount() == 6) {
            // The names are one-based: child1 is index 0 and child6 is index 5, so childN here is
            // the view measured as getChildAt(N - 1) above.
            View child1 = this.getChildAt(0);
            View child2 = this.getChildAt(1);
            View child3 = this.getChildAt(2);
            View child4 = this.getChildAt(3);
            View child5 = this.getChildAt(4);
            View child6 = this.getChildAt(5);

            if (type == 0) {
                // Top row at y = padding, with x at 5, 5 + 323 + 10 = 338 and 5 + 2*323 + 20 = 671
                // in the example. The third tile ends at 994, leaving 6 pixels on the right
                // because of truncation.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                // The bottom row starts one tile height plus a gap down, 5 + 340 + 10 = 355. Its x
                // offsets use child4's width, which equals child1's only when both kept their cell
                // size.
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child6.getMeasuredHeight());

            } else if (type == 1) {
                // The first column holds child1 to child3 at x = padding, with y at 5, 5 + 223 +
                // 10 = 238 and 5 + 2*223 + 20 = 471 in the example.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child3.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child3.getMeasuredHeight());

                // The second column sits at x = 5 + 490 + 10 = 505 and steps down by child4's
                // height instead of child1's.
                child4.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + child4.getMeasuredHeight() + (spacing)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + (child4.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child6.getMeasuredWidth(), (int) (padding + (child4.getMeasuredHeight() * 2) + ((spacing) * 2)) + child6.getMeasuredHeight());
            } else if (type == 2) {
                // child1 fills the left column from top to bottom. child2 and child3 stack in the
                // middle column, with child3 starting below child2 at 5 + 340 + 10 = 355.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + child2.getMeasuredHeight() + (spacing)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + (spacing)) + child3.getMeasuredHeight());

                // The right column sits at x = 5 + 2*323 + 20 = 671, which assumes all three
                // columns share child1's width. child4 to child6 step down by child4's third
                // height: 5, 238 and 471.
                child4.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + child4.getMeasuredHeight() + (spacing)), (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + (child4.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) (padding + (child4.getMeasuredHeight() * 2) + ((spacing) * 2)) + child6.getMeasuredHeight());
            } else if (type == 3) {
                // The left column stacks child1 to child3, each stepped down by child1's third
                // height.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child3.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child3.getMeasuredHeight());

                // The middle column stacks child4 and child5 using child4's half height, 5 and
                // 355. child6 then fills the right column from the top, at the x two column widths
                // in.
                child4.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + child4.getMeasuredHeight() + (spacing)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) padding + child6.getMeasuredHeight());
            } else if (type == 4) {
                // Row one is child1 alone across the full width. Row two starts at 5 + 223 + 10 =
                // 238, with child2 at x = 5 and child3 at 5 + 490 + 10 = 505.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child2.getMeasuredHeight());

                child3.layout((int) (padding + child2.getMeasuredWidth() + (spacing)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + child2.getMeasuredWidth() + (spacing)) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child3.getMeasuredHeight());

                // Row three sits at y = 5 + 2*223 + 20 = 471 and holds three tiles stepped by
                // child4's third width: 5, 338 and 671.
                child4.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child4.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child6.getMeasuredHeight());
            } else if (type == 5) {
                // Row one takes child1 to child3 by child1's third width. Row two holds child4 and
                // child5, stepped by child4's half width.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                // child6 alone forms row three across the full width, placed two of child1's
                // heights plus two gaps down, at 471.
                child6.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child6.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child6.getMeasuredHeight());

            } else if (type == 6) {
                // child1 is the large tile at the top left. child2 sits to its right at 5 + 656 +
                // 10 = 671, which equals the third column's x because 656 is two cells plus one
                // gap.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                // child3 sits under child2 in the right column. child4 opens the bottom row at y =
                // 5 + 456 + 10 = 471, again matching the third row of small cells.
                child3.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + child2.getMeasuredHeight() + (spacing)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + (spacing)) + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child4.getMeasuredHeight());
                // child5 and child6 continue the bottom row at 338 and 671, stepped by child4's
                // small-cell width, not by the large tile's.
                child5.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + (child4.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child6.getMeasuredHeight());

            } else if (type == 7) {
                // child1 to child3 form the left column, stepped down by child1's small height.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child3.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child3.getMeasuredHeight());
                // child4 is the large tile in the top-right two by two block, starting one column
                // in at x = 338. child5 and child6 then fill the bottom row to its right: their y,
                // 5 + 456 + 10 = 471, comes from the large tile's height, and their x, 338 and
                // 671, from child3's small width.
                child4.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() + (spacing)), (int) (padding + child4.getMeasuredHeight() + (spacing)), (int) (padding + child3.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + (child3.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) (padding + child4.getMeasuredHeight() + (spacing)), (int) (padding + (child3.getMeasuredWidth() * 2) + ((spacing) * 2)) + child6.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + (spacing)) + child6.getMeasuredHeight());
            } else if (type == 8) {
                // The top row is child1 to child3. child4, placed below at the left edge, is the
                // large tile covering the bottom-left two by two block.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child4.getMeasuredHeight());
                // child5 and child6 stack in the right column. Their x comes from the large tile's
                // width, 5 + 656 + 10 = 671, and their y from child3's small height, 238 and 471.
                child5.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + child3.getMeasuredHeight() + (spacing)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + (spacing)) + child5.getMeasuredHeight());
                child6.layout((int) (padding + child4.getMeasuredWidth() + (spacing)), (int) (padding + (child3.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) (padding + child4.getMeasuredWidth() + (spacing)) + child6.getMeasuredWidth(), (int) (padding + (child3.getMeasuredHeight() * 2) + ((spacing) * 2)) + child6.getMeasuredHeight());
            } else if (type == 9) {
                // The top row is child1 to child3, and then child4 and child5 run down the left
                // column at y 238 and 471.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) padding, (int) (padding + child1.getMeasuredWidth() + (spacing)) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + ((spacing) * 2)) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child4.getMeasuredHeight());
                child5.layout((int) padding, (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)), (int) padding + child5.getMeasuredWidth(), (int) (padding + (child1.getMeasuredHeight() * 2) + ((spacing) * 2)) + child5.getMeasuredHeight());
                // child6 is the large tile, offset one small cell right and one down to (338, 238)
                // in the example, which fills the bottom-right two by two block.
                child6.layout((int) (padding + child1.getMeasuredWidth() + (spacing)), (int) (padding + child1.getMeasuredHeight() + (spacing)), (int) (padding + child1.getMeasuredWidth() + (spacing)) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + (spacing)) + child6.getMeasuredHeight());
            }

        }
    }
}
