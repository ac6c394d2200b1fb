/*
 * Arranges exactly six child views into one of ten fixed collage grids, chosen by the integer
 * type, with spacing gaps between cells and an outer padding margin. onMeasure first lets the
 * superclass fix this view's own size, then works out cell widths and heights from that size and
 * measures each child into its cell. onLayout then places each child at offsets built from the
 * padding, the gaps and the children's measured sizes, so it depends on onMeasure having run for
 * the same type. Both passes leave the children alone unless there are exactly six of them and
 * type is 0 through 9. padding and spacing are set once by the type constructor and read by both
 * passes.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

public class SixCollageFrameViewGroup extends ViewGroup {
    /**
     * Gap between neighbouring cells, added as a float to pixel offsets in both passes; the type
     * constructor sets it from Utils.dpToPixel(10.0F), and the XML constructors leave it at 0.
     */
    private float spacing;
    /**
     * Outer margin between this view's edges and the cells on every side. It is separate from
     * View's own padding, which only comes in through measureChild when child specs are resolved.
     */
    private float padding;
    /**
     * Picks the arrangement that both onMeasure and onLayout branch on, so a new layout needs a
     * matching branch in each. A value outside 0 to 9 leaves the children unmeasured and unplaced.
     */
    private int type=0;

    /**
     * Programmatic constructor, and the only one that sets type, spacing and padding; all three
     * are fixed here.
     */
    public SixCollageFrameViewGroup(Context context,int type) {
        super(context);
        this.type=type;
        this.spacing = Utils.dpToPixel(10.0F, getContext());
        this.padding = Utils.dpToPixel(5.0F, getContext());
    }

    /**
     * Inflation constructor: type stays 0 and spacing and padding stay 0, so the 3-by-2 grid is
     * laid out with cells touching each other and the edges.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same defaults as the two-argument constructor: grid 0 with no gaps or margin.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each cell spec pairs a computed size with the mode of the incoming spec. measureChild treats
     * it as a parent spec and combines it with the child's LayoutParams and this view's View
     * padding, so a child can end up measuring smaller than its cell; onLayout uses whatever size
     * the child ends up with.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This sets this view's measured size, and every cell size below is read back through
        // getMeasuredWidth and getMeasuredHeight, so this call has to come first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With any other child count, the children are not measured here at all.
        if (getChildCount() == 6) {
            if (type==0) {
                // Type 0: three equal columns and two equal rows. Width subtracts both outer
                // margins and two inner gaps before dividing, and the cast truncates. For example,
                // width 1000 with padding 5 and spacing 10 gives (1000-10-20)/3 = 323.33, so 323,
                // and height 700 gives (700-10-10)/2 = 340.
                int child0Width = (int) ((((float) getMeasuredWidth() - 2 * padding) - 2 * spacing) / 3);
                int heightTwoFrame = (int) (((float) getMeasuredHeight() - 2 * padding - spacing) / 2);
                int widthSpec0 = MeasureSpec.makeMeasureSpec(child0Width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec0 = MeasureSpec.makeMeasureSpec(heightTwoFrame, MeasureSpec.getMode(heightMeasureSpec));
                // measureChildren gives every child the same cell specs and skips children whose
                // visibility is GONE.
                measureChildren(widthSpec0, heightSpec0);
            }else if (type==1){
                // Type 1 transposes type 0 into two columns by three rows. With padding 5 and
                // spacing 10, width 1000 gives (1000-10-10)/2 = 490 and height 1000 gives
                // (1000-10-20)/3 = 323.
                int child0Width = (int) ((((float) getMeasuredWidth() - 2 * padding) - spacing) / 2);
                int heightTwoFrame = (int) (((float) getMeasuredHeight() - 2 * padding - spacing*2) / 3);
                int widthSpec0 = MeasureSpec.makeMeasureSpec(child0Width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec0 = MeasureSpec.makeMeasureSpec(heightTwoFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(widthSpec0, heightSpec0);
            }else if (type==2){
                // Type 2: three equal-width columns holding one, two and three cells from left to
                // right, all sharing this width spec. Child 0 fills the left column at the full
                // inner height, for example 1000-10 = 990.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding - spacing*2) / 3);
                int heightOneFrame = (int) (((float) getMeasuredHeight() - 2 * padding));
                int widthSpec = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(heightOneFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec);

                // Children 1 and 2 split the middle column into two rows with one gap between
                // them: (1000-10-10)/2 = 490.
                int heightTwoFrame = (int) (((float) getMeasuredHeight() - 2 * padding - spacing ) / 2);
                int heightSpec2 = MeasureSpec.makeMeasureSpec(heightTwoFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthSpec, heightSpec2);
                measureChild(getChildAt(2), widthSpec, heightSpec2);

                // Children 3, 4 and 5 split the right column into three rows with two gaps:
                // (1000-10-20)/3 = 323.
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), widthSpec, heightSpec3);
                measureChild(getChildAt(4), widthSpec, heightSpec3);
                measureChild(getChildAt(5), widthSpec, heightSpec3);
            }else if (type==3){
                // Type 3 mirrors type 2 left to right. Child 5 gets the full-height right column,
                // children 3 and 4 the halved middle column, and children 0 to 2 the thirds on the
                // left. No spec here depends on another child's result, so the order of the
                // measureChild calls does not matter.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding - spacing*2) / 3);
                int heightOneFrame = (int) (((float) getMeasuredHeight() - 2 * padding));
                int widthSpec = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(heightOneFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(5), widthSpec, heightSpec);

                int heightTwoFrame = (int) (((float) getMeasuredHeight() - 2 * padding - spacing*1) / 2);
                int heightSpec2 = MeasureSpec.makeMeasureSpec(heightTwoFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), widthSpec, heightSpec2);
                measureChild(getChildAt(4), widthSpec, heightSpec2);

                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec3);
                measureChild(getChildAt(1), widthSpec, heightSpec3);
                measureChild(getChildAt(2), widthSpec, heightSpec3);
            }else if (type==4){
                // Type 4: three equal rows. The top row is one full-width cell (child 0), the
                // middle row two half-width cells (children 1 and 2) and the bottom row three
                // third-width cells (children 3 to 5); every child shares the third-height spec.
                int widthOneFrame = (int) (((float) getMeasuredWidth() - 2 * padding));
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int widthSpec = MeasureSpec.makeMeasureSpec(widthOneFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec);

                // Half width subtracts one gap: width 1000 gives (1000-10-10)/2 = 490.
                int widthTwoFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*1) / 2);
                int widthSpec2 = MeasureSpec.makeMeasureSpec(widthTwoFrame, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(1), widthSpec2, heightSpec);
                measureChild(getChildAt(2), widthSpec2, heightSpec);

                // Third width subtracts two gaps: (1000-10-20)/3 = 323.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3), widthSpec3, heightSpec);
                measureChild(getChildAt(4), widthSpec3, heightSpec);
                measureChild(getChildAt(5), widthSpec3, heightSpec);
            }else if (type==5){
                // Type 5 mirrors type 4 top to bottom. Children 0 to 2 get the row of thirds,
                // children 3 and 4 the row of halves, and child 5 the full-width row.
                int widthOneFrame = (int) (((float) getMeasuredWidth() - 2 * padding));
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding - spacing * 2) / 3);
                int widthSpec = MeasureSpec.makeMeasureSpec(widthOneFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(5), widthSpec, heightSpec);

                int widthTwoFrame = (int) (((float) getMeasuredWidth() - 2 * padding - spacing * 1) / 2);
                int widthSpec2 = MeasureSpec.makeMeasureSpec(widthTwoFrame, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3), widthSpec2, heightSpec);
                measureChild(getChildAt(4), widthSpec2, heightSpec);

                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding - spacing * 2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), widthSpec3, heightSpec);
                measureChild(getChildAt(1), widthSpec3, heightSpec);
                measureChild(getChildAt(2), widthSpec3, heightSpec);
            }else if (type==6){
                // Types 6 to 9 use a 3-by-3 grid in which one child covers a 2-by-2 block and the
                // other five fill single cells. In type 6 the block is child 0, and children 1 to
                // 5 get single cells and are measured first.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*2) / 3);
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthSpec3, heightSpec3);
                measureChild(getChildAt(2), widthSpec3, heightSpec3);
                measureChild(getChildAt(3), widthSpec3, heightSpec3);
                measureChild(getChildAt(4), widthSpec3, heightSpec3);
                measureChild(getChildAt(5), widthSpec3, heightSpec3);

                // The block's size is taken from child 1's measured size, so child 1 must already
                // be measured. Two cells plus one gap keeps the block aligned with the grid: with
                // cell 323 and spacing 10 it is 2*323+10 = 656, so whatever sits beside it starts
                // at 5+656+10 = 671, the same x as a third column, 5+2*323+20.
                int widthSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(1).getMeasuredWidth()+(int)spacing, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(1).getMeasuredHeight()+(int)spacing, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec);

            }else if (type==7){
                // Type 7: child 3 is the 2-by-2 block, sized from child 0's measured cell, so
                // child 0 is measured before it. Children 0, 1, 2, 4 and 5 get single cells.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*2) / 3);
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec3, heightSpec3);
                measureChild(getChildAt(1), widthSpec3, heightSpec3);
                measureChild(getChildAt(2), widthSpec3, heightSpec3);
                measureChild(getChildAt(4), widthSpec3, heightSpec3);
                measureChild(getChildAt(5), widthSpec3, heightSpec3);

                int widthSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredWidth()+(int)spacing, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredHeight()+(int)spacing, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), widthSpec, heightSpec);
            }else if (type==8){
                // Type 8 measures exactly like type 7, with child 3 as the block; only onLayout
                // places it differently.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*2) / 3);
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec3, heightSpec3);
                measureChild(getChildAt(1), widthSpec3, heightSpec3);
                measureChild(getChildAt(2), widthSpec3, heightSpec3);
                measureChild(getChildAt(4), widthSpec3, heightSpec3);
                measureChild(getChildAt(5), widthSpec3, heightSpec3);

                int widthSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredWidth()+(int)spacing, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredHeight()+(int)spacing, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), widthSpec, heightSpec);

            }else if (type==9){
                // Type 9: child 5 is the 2-by-2 block, sized from child 0's measured cell, and
                // children 0 to 4 get single cells.
                int widthThreeFrame = (int) (((float) getMeasuredWidth() - 2 * padding-spacing*2) / 3);
                int heightThreeFrame = (int) (((float) getMeasuredHeight() - 2 * padding-spacing*2) / 3);
                int widthSpec3 = MeasureSpec.makeMeasureSpec(widthThreeFrame, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec3 = MeasureSpec.makeMeasureSpec(heightThreeFrame, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec3, heightSpec3);
                measureChild(getChildAt(1), widthSpec3, heightSpec3);
                measureChild(getChildAt(2), widthSpec3, heightSpec3);
                measureChild(getChildAt(4), widthSpec3, heightSpec3);
                measureChild(getChildAt(3), widthSpec3, heightSpec3);

                int widthSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredWidth()+(int)spacing, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(2*getChildAt(0).getMeasuredHeight()+(int)spacing, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(5), widthSpec, heightSpec);
            }
        }
    }

    /**
     * Places every child relative to this view's top-left corner, so the left, top, right and
     * bottom arguments go unused. Each rectangle starts at padding plus the measured sizes and
     * gaps of the cells before it and extends by the child's own measured size. Float sums are
     * truncated to int once per coordinate.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With any other child count, or a type outside 0 to 9, the children are not positioned
        // here.
        if (getChildCount() == 6) {
            final View child0 = getChildAt(0);
            final View child1 = getChildAt(1);
            final View child2 = getChildAt(2);
            final View child3 = getChildAt(3);
            final View child4 = getChildAt(4);
            final View child5 = getChildAt(5);

            if (type==0){
                // Type 0: the top row holds children 0, 1 and 2 at x = padding, padding+w+spacing
                // and padding+2w+2*spacing, where w is child 0's measured width. With the earlier
                // numbers that is 5, 338 and 671, and the last cell ends at 994.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing * 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2 + spacing * 2) + child2.getMeasuredWidth(), (int) (padding) + child2.getMeasuredHeight());

                // The bottom row holds children 3, 4 and 5, one row height plus a gap lower, at y
                // = 5+340+10 = 355; child 3's width sets the column step.
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());
            }else if (type==1){
                // Type 1: children 0 to 2 stack down the left column, with child 0's height as the
                // row step.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child1.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() * 2 + spacing * 2), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing * 2) + child2.getMeasuredHeight());

                // Children 3 to 5 stack down the right column, one column width plus a gap in from
                // the left margin, with child 3's height as the row step.
                child3.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child0.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());

                child5.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child0.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());
            }else if (type==2){
                // Type 2: child 0 fills the full-height left column from the padding corner.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                // Children 1 and 2 stack in the middle column, and child 2 starts child 1's height
                // plus a gap lower.
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child0.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                // Children 3 to 5 stack in the right column, whose x adds two of child 0's widths
                // and two gaps. That works because onMeasure gives every column the same
                // third-width spec.
                child3.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2) + child3.getMeasuredWidth(), (int) (padding) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child0.getMeasuredWidth() * 2  + spacing * 2), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child0.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child0.getMeasuredWidth() * 2  + spacing * 2), (int) (padding + child3.getMeasuredHeight() * 2 + spacing* 2), (int) (padding + child0.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() * 2 + spacing* 2)+child5.getMeasuredHeight());
            }else if (type==3){
                // Type 3: children 0 to 2 stack down the left column.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child1.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() * 2 + spacing * 2), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing * 2) + child2.getMeasuredHeight());

                // Children 3 and 4 stack in the middle column, with child 3's height as the row
                // step.
                child3.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child0.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());

                // Child 5 fills the full-height right column from the top margin.
                child5.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2) + child5.getMeasuredWidth(), (int) (padding) + child5.getMeasuredHeight());
            }else if (type==4){
                // Type 4: child 0 spans the whole top row. Children 1 and 2 share the second row,
                // and child 2 starts after child 1's width and a gap.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child1.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                // Children 3 to 5 fill the bottom row, two row heights and two gaps down, with
                // child 3's width as the column step.
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() * 2 + spacing* 2), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2), (int) (padding + child3.getMeasuredWidth() * 2  + spacing* 2) + child5.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2) + child5.getMeasuredHeight());
            }else if (type==5){
                // Type 5: children 0 to 2 fill the top row, with child 0's width as the column
                // step.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2  + spacing* 2) + child2.getMeasuredWidth(), (int) (padding) + child2.getMeasuredHeight());

                // Children 3 and 4 share the second row, and child 4 starts after child 3's width
                // and a gap.
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());

                // Child 5 spans the whole bottom row, two row heights and two gaps down.
                child5.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2), (int) (padding) + child5.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2) + child5.getMeasuredHeight());
            }else if (type==6){
                // Type 6: the 2-by-2 child 0 sits at the top-left corner. Children 1 and 2 stack
                // in the right column beside it, one block width plus a gap in from the margin.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth() + spacing) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight()+spacing), (int) (padding + child0.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight()+spacing)+child2.getMeasuredHeight());

                // Children 3 to 5 fill the bottom row below the block, at y = padding + block
                // height + gap. With a 1000 by 1000 view that is 5+656+10 = 671, the same place a
                // third row of cells would start.
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing)+child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing)+child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() * 2 + spacing* 2), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() * 2 + spacing* 2) + child5.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight()+spacing)+child5.getMeasuredHeight());
            }else if (type==7){
                // Type 7: children 0 to 2 stack down the left column.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child1.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing)+child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child0.getMeasuredHeight()*2 + spacing*2), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight()*2 + spacing*2)+child2.getMeasuredHeight());

                // The 2-by-2 child 3 takes the top-right area, one cell width plus a gap in from
                // the left margin.
                child3.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth()  + spacing) + child3.getMeasuredWidth(), (int) (padding)+child3.getMeasuredHeight());
                // Children 4 and 5 sit in the bottom row beside child 2, at y = padding + block
                // height + gap; child 2's width sets their column step.
                child4.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing)+child4.getMeasuredHeight());
                child5.layout((int) (padding + child2.getMeasuredWidth() * 2 + spacing* 2), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() * 2  + spacing* 2) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing)+child5.getMeasuredHeight());
            }else if (type==8){
                // Type 8: children 0 to 2 fill the top row.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth()  + spacing) + child1.getMeasuredWidth(), (int) (padding)+child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2  + spacing* 2) + child2.getMeasuredWidth(), (int) (padding)+child2.getMeasuredHeight());
                // The 2-by-2 child 3 sits below the top row at the left margin.
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing)+child3.getMeasuredHeight());

                // Children 4 and 5 stack in the right column beside the block. Their x is padding
                // + block width + gap, which equals the third column's start, and their y steps by
                // child 2's height.
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth()  + spacing) + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing)+child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight()*2 + spacing*2), (int) (padding + child3.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight()*2 + spacing*2)+child5.getMeasuredHeight());
            } else if (type==9){
                // Type 9: children 0 to 2 fill the top row, and children 3 and 4 stack below child
                // 0 in the left column.
                child0.layout((int) (padding), (int) (padding), (int) (padding) + child0.getMeasuredWidth(), (int) (padding) + child0.getMeasuredHeight());
                child1.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child0.getMeasuredWidth()  + spacing) + child1.getMeasuredWidth(), (int) (padding)+child1.getMeasuredHeight());
                child2.layout((int) (padding + child0.getMeasuredWidth() * 2 + spacing* 2), (int) (padding), (int) (padding + child0.getMeasuredWidth() * 2  + spacing* 2) + child2.getMeasuredWidth(), (int) (padding)+child2.getMeasuredHeight());
                child3.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() + spacing)+child3.getMeasuredHeight());
                child4.layout((int) (padding), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2), (int) (padding) + child4.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight() * 2 + spacing* 2)+child4.getMeasuredHeight());
                // The 2-by-2 child 5 fills the bottom-right area, one cell plus one gap in from
                // both the top and left margins.
                child5.layout((int) (padding + child0.getMeasuredWidth() + spacing), (int) (padding + child0.getMeasuredHeight() + spacing), (int) (padding + child0.getMeasuredWidth()+spacing) + child5.getMeasuredWidth(), (int) (padding + child0.getMeasuredHeight()+spacing)+child5.getMeasuredHeight());
            }
        }
    }
}
