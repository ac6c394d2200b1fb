/*
 * Arranges exactly four child views as collage cells in one of nine fixed patterns chosen by the
 * type field. onMeasure first takes this group's own size from the incoming specs, then splits
 * that size, minus the padding border and the spacing gaps, into per-cell specs and measures each
 * child. onLayout then places the children using only their measured sizes plus padding and
 * spacing, so it depends on onMeasure having run with the same type and values. Neither method
 * touches the children unless exactly four are attached and type is 0 through 8.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

// Lays out exactly four children in one of nine arrangements selected by type;
// padding surrounds the frame and spacing separates the cells.
public class FourCollageFrameViewGroup extends ViewGroup {
    /**
     * Selects the arrangement: 0 four columns, 1 four rows, 2 a 2x2 grid, 3 full-height child0 and
     * child3 on either side of child1 above child2, 4 full-width child0 and child3 above and below
     * child1 beside child2, 5 child0 left of a stack of children 1 to 3, 6 a stack of children 0
     * to 2 left of child3, 7 child0 above a row of children 1 to 3, 8 a row of children 0 to 2
     * above child3.
     */
    private int type =0;
    /**
     * Gap in pixels between neighbouring cells; the two XML constructors leave it at 0.
     */
    private float spacing;
    /**
     * Border in pixels between this group's edges and the outer cells. It is separate from the
     * standard View padding, which measureChild still subtracts from each cell spec.
     */
    private float padding;
    /**
     * Builds the group in code with a chosen arrangement; spacing and padding come from 10 and 5
     * dp through Utils.dpToPixel, and the examples below assume these give 30 and 15 pixels.
     */
    public FourCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        spacing = Utils.dpToPixel(10.0F, getContext());
        padding = Utils.dpToPixel(5.0F, getContext());

    }

    /**
     * Inflation constructor: type, spacing and padding keep their zero values, so the children
     * fill four equal columns edge to edge.
     */
    public FourCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same zero-valued defaults as the two-argument inflation constructor.
     */
    public FourCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Must run first: it records this group's own measured size, from which every cell size
        // below is derived.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count the children are never measured, and onLayout skips them as
        // well.
        if (getChildCount()==4) {
            // Example with width 1000, spacing 30 and padding 15: each column is (1000 - 90 - 30)
            // / 4 = 220 wide and the full height minus 30 tall. Each spec keeps the parent's mode,
            // so an AT_MOST parent yields AT_MOST cells; the int cast truncates, so at width 1001
            // the column is still 220 and the spare pixel stays at the right edge.
            if (type==0) {
                measureChildren(MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (3 * spacing) - (2 * padding)) / 4), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
            }else if (type==1){
                // Four rows: each is the full inner width, and the height is split like the type 0
                // width, with three gaps.
                measureChildren(MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2*padding)), MeasureSpec.getMode(widthMeasureSpec)),  MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (3*spacing) - (2*padding)) / 4), MeasureSpec.getMode(heightMeasureSpec)));
            }else if (type == 2){
                // Two-by-two grid: one gap in each direction, with both halves computed the same
                // way.
                measureChildren(MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (spacing) - (2*padding)) / 2), MeasureSpec.getMode(widthMeasureSpec)),  MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (spacing) - (2*padding)) / 2), MeasureSpec.getMode(heightMeasureSpec)));
            }else if (type == 3){
                // Example with width 1000 and height 600: (1000 - 30 - 60) / 3 = 303.33 truncates
                // to 303, and the outer columns are 600 - 30 = 570 tall.
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding) - (2 * spacing)) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding))), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), width, height);
                measureChild(getChildAt(3), width, height);

                // The middle column holds two cells split by one gap: (600 - 30 - 30) / 2 = 270
                // tall each, reusing the same width spec.
                int height2 = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding) - spacing) / 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, height2);
                measureChild(getChildAt(2), width, height2);
            }else if (type == 4){
                // Type 3 turned on its side: the outer rows take the full inner width and a third
                // of the height after two gaps.
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding)- (2 * spacing)) / 3), MeasureSpec.getMode(heightMeasureSpec));
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding))), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), width, height);
                measureChild(getChildAt(3), width, height);

                // The middle row is split into halves with one gap and shares the third-height
                // spec.
                int width2 = MeasureSpec.makeMeasureSpec ((int) ((getMeasuredWidth() - (2*padding) -spacing) / 2), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), width2, height);
                measureChild(getChildAt(2), width2, height);
            }else if (type == 5){
                // The left cell takes half the width after one gap and the full inner height.
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding)- (spacing)) / 2), MeasureSpec.getMode(widthMeasureSpec));
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding))), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), width, height);

                // The right column stacks three cells: at height 600 each is (600 - 30 - 60) / 3 =
                // 170 tall.
                int height2 = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding)- (2 * spacing)) / 3), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), width, height2);
                measureChild(getChildAt(2), width, height2);
                measureChild(getChildAt(3), width, height2);
            }else if (type == 6){
                // Same sizes as type 5, but the full-height cell is child3 on the right and
                // children 0 to 2 form the stack.
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding)- (spacing)) / 2), MeasureSpec.getMode(widthMeasureSpec));
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding))), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), width, height);

                int height2 = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding)- (2 * spacing)) / 3), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), width, height2);
                measureChild(getChildAt(1), width, height2);
                measureChild(getChildAt(2), width, height2);
            }else if (type == 7){
                // The single top cell takes the full inner width and half the height after one
                // gap.
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding))), MeasureSpec.getMode(widthMeasureSpec));
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding)- (spacing)) / 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), width, height);

                // The bottom row splits the width into thirds after two gaps and shares the
                // half-height spec.
                int width2 = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding)- (2 * spacing)) / 3), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), width2, height);
                measureChild(getChildAt(2), width2, height);
                measureChild(getChildAt(3), width2, height);
            }else if (type == 8){
                // Type 7 with its rows swapped: child3 takes the full-width bottom row.
                int width = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding))), MeasureSpec.getMode(widthMeasureSpec));
                int height = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2*padding)- (spacing)) / 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), width, height);

                // Children 0 to 2 share the top row in thirds.
                int width2 = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2*padding)- (2 * spacing)) / 3), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), width2, height);
                measureChild(getChildAt(1), width2, height);
                measureChild(getChildAt(2), width2, height);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this group, so l, t, r and b are not needed. Each left or
        // top edge is padding plus the measured sizes of earlier cells plus one spacing per gap,
        // and each right or bottom edge adds the child's own measured size.
        if (getChildCount()==4){
            View child0 = getChildAt(0);
            View child1 = getChildAt(1);
            View child2 = getChildAt(2);
            View child3 = getChildAt(3);
            // With the type 0 numbers from onMeasure, the columns start at x = 15, 265, 515 and
            // 765, and the last ends at 985, leaving the 15 pixel border.
            if (type==0){
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                // Later columns are offset by multiples of child0's width, so the positions assume
                // all four cells were measured with the same spec.
                child1.layout((int)(child0.getMeasuredWidth()+padding+ spacing), (int)padding, (int)(child0.getMeasuredWidth()+padding + spacing) + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)(child0.getMeasuredWidth()*2+padding+(2* spacing)), (int)padding, (int)(child0.getMeasuredWidth()*2+padding + (2*spacing)) + child2.getMeasuredWidth(), (int)padding + child2.getMeasuredHeight());
                child3.layout((int)(child0.getMeasuredWidth()*3+padding+(3* spacing)), (int)padding, (int)(child0.getMeasuredWidth()*3+padding + (3*spacing)) + child3.getMeasuredWidth(), (int)padding + child3.getMeasuredHeight());
            }else if (type==1){
                // Rows are stacked at multiples of child0's height plus one spacing per gap.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)padding, (int)(padding+child0.getMeasuredHeight()+spacing), (int)padding + child1.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child1.getMeasuredHeight());
                child2.layout((int)padding, (int)(padding+child0.getMeasuredHeight()*2+(2* spacing)), (int)padding + child2.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()*2+(2* spacing)) + child2.getMeasuredHeight());
                child3.layout((int)padding, (int)(padding+child0.getMeasuredHeight()*3+(3* spacing)), (int)padding + child3.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()*3+(3* spacing)) + child3.getMeasuredHeight());
            }else if (type==2){
                // The right column starts after a left cell's width and the bottom row after a top
                // cell's height, both measured from the shared half spec.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)(padding+ spacing+child0.getMeasuredWidth()), (int)padding, (int)(padding+spacing+child0.getMeasuredWidth()) + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)padding, (int)(padding+child0.getMeasuredHeight()+spacing), (int)padding + child2.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child1.getMeasuredHeight());
                child3.layout((int)(padding+ spacing+child2.getMeasuredWidth()), (int)(padding+child1.getMeasuredHeight()+spacing), (int)(padding+spacing+child2.getMeasuredWidth()) + child3.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child3.getMeasuredHeight());
            }else if (type==3){
                // Using the type 3 numbers: child1 sits at (348, 15), child2 at (348, 315) ending
                // at y = 585, and child3 at x = 15 + 606 + 60 = 681, ending at 984.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)padding, (int)(padding+child0.getMeasuredWidth()+spacing) + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)(padding+child1.getMeasuredHeight()+spacing), (int)(padding+child0.getMeasuredWidth()+spacing) + child2.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()+spacing) + child2.getMeasuredHeight());
                child3.layout((int)(padding+child0.getMeasuredWidth()*2+(2*spacing)), (int)padding, (int)(padding+child0.getMeasuredWidth()*2+(2*spacing)) + child3.getMeasuredWidth(), (int)padding + child3.getMeasuredHeight());
            }else if (type==4){
                // child2 sits to the right of child1 in the middle row, and child3 starts below
                // two of child0's heights plus two gaps.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)padding, (int)(padding+child0.getMeasuredHeight()+spacing), (int)padding + child1.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child1.getMeasuredHeight());
                child2.layout((int)(padding+child1.getMeasuredWidth()+spacing), (int)(padding+child0.getMeasuredHeight()+spacing), (int)(padding+child1.getMeasuredWidth()+spacing) + child2.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+(spacing)) + child2.getMeasuredHeight());
                child3.layout((int)padding, (int)(padding+child0.getMeasuredHeight()*2+(2*spacing)), (int)padding + child3.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()*2+(2*spacing)) + child3.getMeasuredHeight());
            }else if (type==5){
                // The stack sits at x = padding + child0's width + spacing; with heights of 170
                // its rows start at y = 15, 215 and 415, and the last ends at 585.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)padding, (int)(padding+child0.getMeasuredWidth()+spacing) + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)(padding+child1.getMeasuredHeight()+spacing), (int)(padding+child0.getMeasuredWidth()+spacing) + child1.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()+spacing) + child2.getMeasuredHeight());
                child3.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)(padding+child1.getMeasuredHeight()*2+(2*spacing)), (int)(padding+child0.getMeasuredWidth()+spacing) + child1.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()*2+(2*spacing)) + child3.getMeasuredHeight());
            }else if (type==6){
                // The stack offsets use child1's height as the shared row height, and child3 sits
                // to the right of the stack at the full inner height.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)(padding), (int)(padding+child1.getMeasuredHeight()+spacing), (int)(padding) + child1.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()+spacing) + child1.getMeasuredHeight());
                child2.layout((int)(padding), (int)(padding+child1.getMeasuredHeight()*2+(2*spacing)), (int)(padding) + child3.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()*2+(2*spacing)) + child2.getMeasuredHeight());
                child3.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)padding, (int)(padding+child0.getMeasuredWidth()+spacing) + child3.getMeasuredWidth(), (int)padding + child3.getMeasuredHeight());
            }else if (type==7){
                // The bottom row starts at y = padding + child0's height + spacing, and its
                // columns sit at multiples of child1's width.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)padding, (int)(padding+child0.getMeasuredHeight()+spacing), (int)padding + child1.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child1.getMeasuredHeight());
                child2.layout((int)(padding+child1.getMeasuredWidth()+spacing), (int)(padding+child0.getMeasuredHeight()+spacing), (int)(padding+child1.getMeasuredWidth()+spacing) + child2.getMeasuredWidth(), (int)(padding+child1.getMeasuredHeight()+spacing) + child2.getMeasuredHeight());
                child3.layout((int)(padding+child1.getMeasuredWidth()*2+(2*spacing)), (int)(padding+child0.getMeasuredHeight()+spacing), (int)(padding+child1.getMeasuredWidth()*2+(2*spacing)) + child3.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child3.getMeasuredHeight());
            }else if (type==8){
                // The top row's columns sit at multiples of child0's width, and child3 fills the
                // row below after one gap.
                child0.layout((int)padding, (int)padding, (int)padding + child0.getMeasuredWidth(), (int)padding + child0.getMeasuredHeight());
                child1.layout((int)(padding+child0.getMeasuredWidth()+spacing), (int)padding, (int)(padding+child0.getMeasuredWidth()+spacing) + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)(padding+child0.getMeasuredWidth()*2+(2*spacing)), (int)padding, (int)(padding+child0.getMeasuredWidth()*2+(2*spacing)) + child1.getMeasuredWidth(), (int)padding + child2.getMeasuredHeight());
                child3.layout((int)padding, (int)(padding+child0.getMeasuredHeight()+spacing), (int)padding + child3.getMeasuredWidth(), (int)(padding+child0.getMeasuredHeight()+spacing) + child3.getMeasuredHeight());
            }
        }

    }
}
