/*
 * Arranges exactly three child views in one of ten fixed collage shapes, chosen by the type passed
 * to the constructor: stacked rows, side-by-side columns, grids that mix half and full cells,
 * centred strips and diagonals. onMeasure first takes the group's own size from super.onMeasure.
 * It then derives each cell size from that size by subtracting padding at the outer edges and
 * spacing between cells. onLayout places each child using only those measured sizes, so it depends
 * on a measure pass having run first. Both methods do nothing unless the group holds exactly three
 * children, and a type outside 0 to 9 leaves the children unmeasured and unplaced.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

public class ThreeCollageFrameViewGroup  extends ViewGroup {
    /**
     * Selects the arrangement, 0 to 9. Only the two-argument constructor sets it, so views built
     * through the AttributeSet constructors always use type 0.
     */
    private int type=0;
    /**
     * Gap between neighbouring cells, kept as a float and truncated to int wherever an edge is
     * computed.
     */
    private float spacing;
    /**
     * Margin between the group's edges and the outer cells. It is separate from the View padding
     * that measureChild reads through the padding getters.
     */
    private float padding;

    /**
     * Converts 10 and 5 through Utils.dpToPixel with the view's context to get spacing and
     * padding.
     */
    public ThreeCollageFrameViewGroup(Context context,int type) {
        super(context);
        this.type=type;
        this.spacing=Utils.dpToPixel(10,getContext());
        this.padding=Utils.dpToPixel(5,getContext());

    }

    /**
     * Type, spacing and padding keep their defaults of 0, so the cells touch each other and the
     * group's edges.
     */
    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same defaults as the two-argument AttributeSet constructor: type 0 and no gaps.
     */
    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the default View measurement of the incoming specs.
        // Every child size below is derived from the getMeasuredWidth and getMeasuredHeight values
        // set here.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Children are measured only when there are exactly three; with any other count nothing is
        // sized, and onLayout skips them as well.
        if(getChildCount()==3) {
            // Each child spec reuses the parent's mode with a computed size. measureChild then
            // merges it with the child's own LayoutParams, so a MATCH_PARENT child under EXACTLY
            // mode fills its cell exactly.
            int childHeightMeasureSpec=0;
            int childWidthMeasureSpec=0;
            if(type==0){
                // Three equal rows: the height left after two padding edges and two gaps is split
                // three ways. With height 1000, padding 5 and spacing 10 this gives (1000 - 10 -
                // 20) / 3 = 323.33, truncated to 323.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (((float) (getMeasuredHeight() -( padding* 2) -( spacing*2)) / 3)), MeasureSpec.getMode(heightMeasureSpec));
                // Each row spans the full width minus padding on both sides.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredWidth() - (padding * 2))), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }else if(type==1){
                // Mirror of type 0: three equal columns, each one the full padded height.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (((float) (getMeasuredWidth() -( padding* 2) -( spacing*2)) / 3)), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredHeight() - (padding * 2))), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }else if(type==2){
                // Two cells share the top row. The width left after padding and one gap is cast to
                // int and then halved by the shift, for example (1000 - 10 - 10) >> 1 = 490; the
                // height is halved the same way.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredWidth() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredHeight() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthMeasureSpec,childHeightMeasureSpec);
                measureChild(getChildAt(1),childWidthMeasureSpec,childHeightMeasureSpec);
                // Only the width spec is replaced, so the third child spans the full padded width
                // but keeps the half height of the top row.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ( getMeasuredWidth() -( padding* 2))), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(2),childWidthMeasureSpec,childHeightMeasureSpec);
            }
            else if(type==3){
                // Inverse of type 2: the first child spans the full padded width at half height.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ( getMeasuredWidth() -( padding* 2))), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredHeight() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthMeasureSpec,childHeightMeasureSpec);
                // The other two children split the bottom row, each taking half the width left
                // after one gap.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ( getMeasuredWidth() -( padding* 2) -( spacing)))>>1, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1),childWidthMeasureSpec,childHeightMeasureSpec);
                measureChild(getChildAt(2),childWidthMeasureSpec,childHeightMeasureSpec);

            }else  if(type==4){
                // Children 0 and 2 take the two quarter cells of the left column.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredWidth() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredHeight() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthMeasureSpec,childHeightMeasureSpec);
                measureChild(getChildAt(2),childWidthMeasureSpec,childHeightMeasureSpec);
                // Only the height is widened, so child 1 becomes a half-width column running the
                // full padded height.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ( getMeasuredHeight() -( padding* 2))), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthMeasureSpec,childHeightMeasureSpec);
            }
            else  if(type==5){
                // Child 0 is a half-width column of full padded height; the other two become
                // stacked quarter cells to its right.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredWidth() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ( getMeasuredHeight() -( padding* 2))), MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0),childWidthMeasureSpec,childHeightMeasureSpec);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) ((getMeasuredHeight() -( padding* 2) -( spacing)))) >> 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),childWidthMeasureSpec,childHeightMeasureSpec);
                measureChild(getChildAt(2),childWidthMeasureSpec,childHeightMeasureSpec);
            }
            //1row 3 col
            else if(type==6){
                // Columns are split three ways as in type 1, except that the cast to int happens
                // before the integer division by 3. The height is 60% of the padded height, which
                // leaves room for onLayout to centre the strip vertically.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() -( padding* 2) -( spacing*2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredHeight() - (padding * 2))*0.6f), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }
            //3row 1col
            else if(type==7){
                // Rows are split three ways as in type 0, with width set to 60% of the padded
                // width so that each row can be centred horizontally.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() -( padding* 2) -( spacing*2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredWidth() - (padding * 2))*0.6f), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }
            // diagonal, stepping from left to right
            else if(type==8){
                // Measured exactly like type 6; only the vertical placement in onLayout differs.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() -( padding* 2) -( spacing*2)) / 3, MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredHeight() - (padding * 2))*0.6f), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }
            // diagonal, stepping from top to bottom
            else if(type==9){
                // Measured exactly like type 7; onLayout shifts the three cells to the left,
                // centre and right.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() -( padding* 2) -( spacing*2)) / 3, MeasureSpec.getMode(heightMeasureSpec));
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) (getMeasuredWidth() - (padding * 2))*0.6f), MeasureSpec.getMode(widthMeasureSpec));
                measureChildren(childWidthMeasureSpec,childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Works only from getMeasuredWidth and getMeasuredHeight and ignores the l, t, r and b
        // bounds passed in.
        if(getChildCount()==3){
            if(type==0){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                // The first row sits inside the padding at the top-left corner.
                child1.layout((int )padding,(int)padding,((int)(padding))+child1.getMeasuredWidth(),((int)padding)+child1.getMeasuredHeight());
                // The second row starts one gap below the first. With rows of 323, padding 5 and
                // spacing 10, its top is 323 + 10 + 5 = 338.
                child2.layout((int )padding,(int)((child1.getMeasuredHeight()+spacing)+((int)padding)),child2.getMeasuredWidth()+((int)padding),((int)((child1.getMeasuredHeight()+spacing+padding))+child2.getMeasuredHeight()));
                // The third row is anchored to the bottom edge rather than stacked, so truncation
                // leftovers widen the second gap. With height 1000 its top is 1000 - 323 - 5 =
                // 672, which leaves 11 pixels below the second row's bottom edge at 661.
                child3.layout((int )padding,getMeasuredHeight() -child3.getMeasuredHeight()-(int)padding,child3.getMeasuredWidth()+((int)padding),getMeasuredHeight()-(int)padding);
            }else if(type==1){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int )padding,((int) ( padding))+child1.getMeasuredWidth(),((int)padding)+child1.getMeasuredHeight());
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+(padding)),(int)padding,((int)((child1.getMeasuredWidth()+spacing+padding))+child2.getMeasuredWidth()),child2.getMeasuredHeight()+((int)padding));
                // Anchored to the right edge in the same way that the third row of type 0 is
                // anchored to the bottom.
                child3.layout(getMeasuredWidth()-child3.getMeasuredWidth()-(int)padding,(int )padding,getMeasuredWidth()-(int)padding,child3.getMeasuredHeight()+((int)padding));
            }else  if(type==2){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int)padding,((int) ( padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                // The second top cell sits one gap to the right of the first. With cells of 490
                // and padding 5, its left edge is at 490 + 10 + 5 = 505.
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(int)padding,((int)((child1.getMeasuredWidth()+spacing+padding))+child2.getMeasuredWidth()),child2.getMeasuredHeight()+((int)padding));
                // The full-width cell starts one gap below the top row, at padding plus the first
                // cell's height plus spacing.
                child3.layout((int )padding,(int )((child1.getMeasuredHeight()+spacing)+padding),((int)padding)+child3.getMeasuredWidth(),((int)((child1.getMeasuredHeight()+spacing)+padding))+child3.getMeasuredHeight());
            }
            else  if(type==3){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int )padding,((int) ( padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                child2.layout((int )padding,(int )((child1.getMeasuredHeight()+spacing)+padding),((int)padding)+child2.getMeasuredWidth(),((int)((child1.getMeasuredHeight()+spacing)+padding))+child2.getMeasuredHeight());
                // The third cell is offset by the second cell's width plus one gap and shares the
                // second cell's top edge, so it fills the right half of the bottom row.
                child3.layout((int)((child2.getMeasuredWidth()+spacing)+padding),(int)((child1.getMeasuredHeight()+spacing)+padding),((int)((child2.getMeasuredWidth()+spacing)+padding))+child3.getMeasuredWidth(),((int)((child1.getMeasuredHeight()+spacing)+padding))+child3.getMeasuredHeight());

            }else  if(type==4){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int )padding,((int) ( padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                // The tall column sits to the right of child 0, starting at the top padding.
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(int)padding,((int)((child1.getMeasuredWidth()+spacing)+padding))+child2.getMeasuredWidth(),((int)padding)+child2.getMeasuredHeight());
                // Child 2 lies under child 0 in the left column.
                child3.layout((int )padding,(int )((child1.getMeasuredHeight()+spacing)+padding),((int)padding)+child3.getMeasuredWidth(),((int)((child1.getMeasuredHeight()+spacing)+padding))+child3.getMeasuredHeight());
            }
            else  if(type==5){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int )padding,((int) ( padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(int)padding,((int)((child1.getMeasuredWidth()+spacing)+padding))+child2.getMeasuredWidth(),((int)padding)+child2.getMeasuredHeight());
                // The third cell sits in the right column below child 1, using child 1's height to
                // place its top.
                child3.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(int)((child2.getMeasuredHeight()+spacing)+padding),(int)(((child1.getMeasuredWidth()+padding+spacing)))+child3.getMeasuredWidth(),(int)(((child2.getMeasuredHeight()+padding+spacing)))+child3.getMeasuredHeight());
            }
            //1row 3 col
            else  if(type==6){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);

                // Vertically centred. Shift binds more loosely than minus, so the top is (height -
                // h) >> 1. With height 1000 and padding 5 the cells are 594 high, giving a top of
                // (1000 - 594) >> 1 = 203 and a bottom of (1000 + 594) >> 1 = 797.
                child1.layout((int )padding,(getMeasuredHeight()-child1.getMeasuredHeight()>>1),((int)(padding))+child1.getMeasuredWidth(),(getMeasuredHeight()+child1.getMeasuredHeight())>>1);
                // The bottom edges of all three cells use child 0's height, which matches theirs
                // because onMeasure gave every child the same spec.
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(getMeasuredHeight()-child2.getMeasuredHeight()>>1),(int)((child1.getMeasuredWidth()+spacing+padding)+child2.getMeasuredWidth()),(getMeasuredHeight()+child1.getMeasuredHeight())>>1);
                // The left edge is width minus child 0's width and padding, which puts the right
                // edge at width minus padding.
                child3.layout((int)(getMeasuredWidth()-(child1.getMeasuredWidth()+padding)),(getMeasuredHeight()-child3.getMeasuredHeight()>>1),(int)((getMeasuredWidth()-(child3.getMeasuredWidth()+padding))+child3.getMeasuredWidth()),(getMeasuredHeight()+child1.getMeasuredHeight())>>1);

            }
            //3row 1col
            else  if(type==7){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                // Horizontally centred rows, the mirror of type 6: the left edge is (width - w) >>
                // 1 and the right edge is (width + w) >> 1.
                child1.layout((getMeasuredWidth()-child1.getMeasuredWidth())>>1,(int)padding,(getMeasuredWidth()+child1.getMeasuredWidth()>>1),(int)padding+child1.getMeasuredHeight());
                child2.layout((getMeasuredWidth()-child2.getMeasuredWidth())>>1,(int)(child1.getMeasuredHeight()+spacing+padding),(getMeasuredWidth()+child1.getMeasuredWidth())>>1,(int)(child1.getMeasuredHeight()+spacing+padding+child2.getMeasuredHeight()));
                // The bottom row's top is measured up from the bottom edge by one row height plus
                // padding, so rounding leftovers fall into the second gap.
                child3.layout((getMeasuredWidth()-child3.getMeasuredWidth())>>1,(int)(getMeasuredHeight()-(child1.getMeasuredHeight()+padding)),(getMeasuredWidth()+child1.getMeasuredWidth())>>1,(int)(getMeasuredHeight()-(child1.getMeasuredHeight()+padding))+child3.getMeasuredHeight());
            }
            //diagonal: top-left, centered, bottom-right
            else  if(type==8){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                // The top-left cell sits inside the padding.
                child1.layout((int )padding,(int )padding,((int)(padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                // The middle column is centred vertically, as in type 6.
                child2.layout((int)((child1.getMeasuredWidth()+spacing)+padding),(getMeasuredHeight()-child2.getMeasuredHeight()>>1),(int)((child1.getMeasuredWidth()+spacing+padding)+child2.getMeasuredWidth()),(getMeasuredHeight()+child1.getMeasuredHeight())>>1);
                // The right column is anchored to the bottom-right corner inside the padding.
                child3.layout((int)(getMeasuredWidth()-(child1.getMeasuredWidth()+padding)),getMeasuredHeight()-child3.getMeasuredHeight()-(int)padding,(int)(getMeasuredWidth()-(child1.getMeasuredWidth()+padding))+child3.getMeasuredWidth(),(getMeasuredHeight()-(int)padding));

            }
            //diagonal: top-left, centered, bottom-right
            else  if(type==9){
                View child1=getChildAt(0);
                View child2=getChildAt(1);
                View child3=getChildAt(2);
                child1.layout((int )padding,(int )padding,((int)(padding))+child1.getMeasuredWidth(),((int)(padding))+child1.getMeasuredHeight());
                // The middle row is centred horizontally, one gap below the first row.
                child2.layout((getMeasuredWidth()-child2.getMeasuredWidth())>>1,(int)(child1.getMeasuredHeight()+spacing+padding),(getMeasuredWidth()+child1.getMeasuredWidth())>>1,(int)(child1.getMeasuredHeight()+spacing+padding+child2.getMeasuredHeight()));
                // The bottom row is placed at the right edge, with its top measured up from the
                // bottom as in type 7.
                child3.layout(getMeasuredWidth()-child3.getMeasuredWidth()-(int)padding,(int)(getMeasuredHeight()-(child1.getMeasuredHeight()+padding)),(getMeasuredWidth()-child3.getMeasuredWidth()-(int)padding)+child3.getMeasuredWidth(),(int)(getMeasuredHeight()-(child1.getMeasuredHeight()+padding))+child3.getMeasuredHeight());
            }
        }
    }
}
