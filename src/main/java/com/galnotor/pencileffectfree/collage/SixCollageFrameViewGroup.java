/*
 * Arranges exactly six child views into one of ten collage grids, chosen by type, with an outer
 * margin (padding) and a gap between cells (spacing). onMeasure first lets the superclass settle
 * this view's own size, then derives each child's cell size from that size. onLayout places every
 * child using the measured sizes of earlier children rather than fixed fractions, so measurement
 * must finish before layout. Both steps act only when there are exactly six children and type is 0
 * to 9; otherwise children are not measured or placed here. In the 3x3 arrangements (types 6 to 9)
 * the single cells are measured before the 2x2 cell, because its size is built from one of them.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

/**
 * Children are addressed only by index 0 to 5, in the order they were added, and each arrangement
 * maps each index to a fixed cell, so adding views in another order moves content to other cells.
 * The padding field belongs to this class and is separate from the View padding set through
 * setPadding.
 */
public class SixCollageFrameViewGroup extends ViewGroup {
    /**
     * Gap in pixels between neighbouring cells, across and down. Only the type-taking constructor
     * sets it, to 10 dp converted through Utils.dpToPixel; otherwise it stays 0.0.
     */
    private float spacing;
    /**
     * Margin in pixels between this view's edges and the outer cells on all four sides: 5 dp from
     * the type-taking constructor, otherwise 0.0. Every size formula subtracts it twice, once for
     * each side.
     */
    private float padding;
    // Selects one of the six-cell arrangements (0..9)
    private  int type =0;
    /**
     * Builds the view in code with the arrangement g_type. The dp values are converted after super
     * so getContext() is available. The type is not range-checked, so a value outside 0..9 matches
     * no branch, and no child is measured or placed by this class.
     */
    public SixCollageFrameViewGroup(Context context,int g_type) {
        super(context);
        type = g_type;
        spacing = Utils.dpToPixel(10,getContext());
        padding = Utils.dpToPixel(5,getContext());
    }

    /**
     * Inflation path: type stays 0 and spacing and padding stay 0.0, so children are packed edge
     * to edge in the 3x2 grid of type 0 with no margin.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Behaves like the inflation constructor: type 0 with zero spacing and padding, and the style
     * attribute goes only to the superclass.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Cell sizes come from this view's own measured size, so super.onMeasure must run first.
     * View's default sets that size to the spec size for AT_MOST and EXACTLY. Each child spec
     * copies the parent's mode, so under EXACTLY a MATCH_PARENT child gets exactly its cell, while
     * a WRAP_CONTENT child treats the cell only as a maximum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count nothing below runs, and onLayout skips its work as well.
        if(this.getChildCount() == 6) {
            if (type == 0) {
                // Type 0 uses three equal columns and two equal rows. The width subtracts two
                // margins and two gaps before dividing by 3: for a 1000 px view with padding 10
                // and spacing 20, (1000 - 20 - 40) / 3 = 313.33, truncated to 313. measureChild
                // and measureChildren also subtract this view's own View padding when building the
                // final child spec.
                int cellWidthSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                // Two rows share one gap: for an 800 px height, (800 - 20 - 20) / 2 = 380 per row.
                int cellHeightSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(heightMeasureSpec));
                // measureChildren gives every child the same cell spec and skips children whose
                // visibility is GONE. The measureChild calls in the other types do not skip them.
                this.measureChildren(cellWidthSpec, cellHeightSpec);
            }else if(type == 1){
                // Type 1 transposes type 0: two columns split by one gap, and three rows split by
                // two gaps.
                int cellWidthSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(widthMeasureSpec));
                int cellHeightSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChildren(cellWidthSpec, cellHeightSpec);
            } else if(type == 2){
                // Type 2 uses three equal-width columns, and child 0 fills the left column.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                // The full inner height is the measured height less the top and bottom margins. No
                // gap is subtracted because child 0 is alone in its column.
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - this.padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);

                // Children 1 and 2 split the middle column into halves with one gap between them.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

                // Children 3, 4 and 5 split the right column into thirds, and the same width spec
                // serves all six children.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);
            }
            else if(type == 3){
                // Type 3 mirrors type 2 left to right. The formulas are the same, but the
                // index-to-cell mapping is reversed: child 5 is the full-height column, children 3
                // and 4 are the halves, and children 0 to 2 are the thirds.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - this.padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                // Child 5 gets the full inner height.
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);

                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);

                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);
            }

            else if(type == 4){
                // Type 4 turns type 2 on its side: three equal-height rows, with child 0 spanning
                // the full inner width of the top row.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() - this.padding * 2), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);

                // Children 1 and 2 each take half the inner width, with one gap between them, in
                // the middle row.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

                // Children 3 to 5 each take a third in the bottom row, and the row-height spec is
                // reused for all six children.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);
            }
            else if(type == 5){
                // Type 5 flips type 4 top to bottom: child 5 is the full-width row, children 3 and
                // 4 are the halves, and children 0 to 2 are the thirds.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2)), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);

                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing) / 2), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);

                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);
            }

            else if(type == 6){
                // Types 6 to 9 sit on a 3x3 grid: five children get one cell each, and one child
                // spans a 2x2 block. The five single cells are measured first because the block's
                // size is read back from one of them.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);

                // The block spans two cells plus the gap between them. With a 313 px cell and 20
                // px spacing it is 313 * 2 + 20 = 646 px, so its right edge lines up with the
                // second column's right edge. Because this reads child 1's measured size rather
                // than the cell spec, a child 1 that measured smaller than its cell also shrinks
                // the block.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(1).getMeasuredWidth() * 2 + spacing), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(1).getMeasuredHeight() * 2 + spacing), MeasureSpec.getMode(heightMeasureSpec));
                // Only child 0 gets the enlarged spec, and its measured size then drives the
                // offsets onLayout builds for type 6.
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
            }

            else if(type == 7){
                // Type 7 measures children 0, 1, 2, 4 and 5 as single cells, and child 3 becomes
                // the 2x2 block.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);

                // The block size comes from child 0, which the calls above have already measured.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredWidth() * 2 + spacing), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredHeight() * 2 + spacing), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
            }

            else if(type == 8){
                // Type 8 measures the same five single cells as type 7 and again gives the block
                // to child 3; only onLayout places them differently.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);

                // As in type 7, the block is twice child 0's measured size plus one gap in each
                // direction.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredWidth() * 2 + spacing), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredHeight() * 2 + spacing), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
            }
            else if(type == 9){
                // Type 9 measures children 0 to 4 as single cells, with child 3 after child 4, and
                // gives the block to child 5.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - this.padding * 2 - this.spacing * 2) / 3), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

                this.measureChild(this.getChildAt(4), childWidthMeasureSpec, childHeightMeasureSpec);
                this.measureChild(this.getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);

                // Child 5's block is twice child 0's measured size plus one gap, so child 0 must
                // be measured first.
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredWidth() * 2 + spacing), MeasureSpec.getMode(widthMeasureSpec));
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getChildAt(0).getMeasuredHeight() * 2 + spacing), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(this.getChildAt(5), childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    /**
     * Places children in this view's own coordinates, starting at the padding field, and ignores
     * l, t, r and b. Every offset is built from the measured sizes of earlier children, so the
     * grid lines up only when each child measured to its full cell. Each edge sum is computed in
     * float and truncated once.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same six-child guard as onMeasure; with any other count no child is positioned.
        if(this.getChildCount() == 6) {
            // Children are fetched once by index. In types other than 0 the local names do not
            // describe where each child lands, so the comments below trace positions by index.
            View topLeftView = this.getChildAt(0);
            View topRightView = this.getChildAt(1);
            View topRightView1 = this.getChildAt(2);
            View buttomLeftView = this.getChildAt(3);
            View buttomMidView = this.getChildAt(4);
            View buttomRightView = this.getChildAt(5);
            if (type == 0) {
                // Type 0 puts children 0, 1 and 2 in the first row and children 3, 4 and 5 in the
                // second. Each left edge is the margin plus the columns and gaps before it: with
                // the sample sizes, child 2 starts at 10 + 313 * 2 + 20 * 2 = 676.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                // Child 1 starts one column width and one gap right of child 0's left edge; its
                // right and bottom edges add its own measured size.
                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + this.spacing),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + this.spacing + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topRightView.getMeasuredHeight()));

                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2 + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topRightView1.getMeasuredHeight()));

                // The second row starts below child 0's height plus a gap, 10 + 380 + 20 = 410
                // with the sample sizes, and its column offsets are taken from child 3's width.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + this.spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + this.spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + this.spacing * 2),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + this.spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 1){
                // Type 1 stacks children 0 to 2 down the left column, advancing each top edge by
                // child 0's height plus a gap.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing),
                        (int) (this.padding + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + this.spacing + topRightView.getMeasuredHeight()));

                topRightView1.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + this.spacing * 2),
                        (int) (this.padding + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + this.spacing * 2 + topRightView1.getMeasuredHeight()));

                // Children 3 to 5 form the right column, which starts one column width and one gap
                // in from the left margin; they step down by child 3's height.
                buttomLeftView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                            (int) this.padding,
                            (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomLeftView.getMeasuredWidth()),
                            (int) (this.padding + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 2){
                // Type 2 places child 0 at the margin as the full-height left column.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + this.spacing),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + this.spacing + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topRightView.getMeasuredHeight()));

                // Child 2 sits in the middle column below child 1, offset by child 1's height plus
                // a gap.
                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topRightView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topRightView.getMeasuredHeight() + spacing + topRightView1.getMeasuredHeight()));

                // Children 3 to 5 fill the right column, whose left edge is two column widths and
                // two gaps in. Each steps down by child 3's height, which is a third of the inner
                // height.
                buttomLeftView.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2 + buttomLeftView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2 + buttomMidView.getMeasuredWidth()),
                                (int)(this.padding + buttomMidView.getMeasuredHeight() + spacing + buttomLeftView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + this.spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 3){
                // Type 3 stacks children 0 to 2 down the left column as thirds, advancing each top
                // edge by child 0's height plus a gap.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) this.padding, (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + topRightView.getMeasuredHeight()));

                topRightView1.layout((int) this.padding, (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + topRightView1.getMeasuredHeight()));

                // Children 3 and 4 split the middle column into halves, with child 4 below child
                // 3.
                buttomLeftView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomLeftView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight()));


                buttomMidView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                // Child 5 fills the right column from the top margin down through its measured
                // full inner height.
                buttomRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 4){
                // Type 4 places child 0 as the full-width top row.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) this.padding, (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + topRightView.getMeasuredHeight()));

                // Child 2 sits right of child 1 in the middle row; both start one top-row height
                // and one gap below the margin.
                topRightView1.layout((int) (this.padding + topRightView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView.getMeasuredWidth() + spacing + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + topRightView1.getMeasuredHeight()));

                // Children 3 to 5 form the bottom row, two row heights and two gaps down, with
                // columns spaced by child 3's width.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 5){
                // Type 5 fills the top row with children 0 to 2 as thirds, spaced by child 0's
                // width.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing), (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView.getMeasuredWidth()),
                        (int) this.padding + topRightView.getMeasuredHeight());

                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2 + topRightView1.getMeasuredWidth()),
                        (int) this.padding + topRightView1.getMeasuredHeight());

                // Children 3 and 4 split the middle row into halves, one row height and one gap
                // below the margin.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) this.padding + buttomLeftView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                // Child 5 spans the bottom row from the left margin, two row heights and two gaps
                // down.
                buttomRightView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) this.padding + buttomRightView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 6){
                // Type 6 places child 0, the 2x2 block, at the top-left margin.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                // Children 1 and 2 form a column right of the block. Because the block width is
                // two cells plus one gap, child 1's left edge falls on the third column: 10 + 646
                // + 20 = 676 with the sample sizes.
                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing), (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView.getMeasuredWidth()),
                        (int) this.padding + topRightView.getMeasuredHeight());

                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topRightView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topRightView.getMeasuredHeight() + spacing + topRightView1.getMeasuredHeight()));

                // Children 3 to 5 form the bottom row below the block, with columns spaced by
                // child 3's width, so child 5 lands in the third column directly under child 2.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) this.padding + buttomLeftView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomLeftView.getMeasuredHeight()));


                buttomMidView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() * 2 + spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomRightView.getMeasuredHeight()));
            }

            else if(type == 7){
                // Type 7 stacks children 0 to 2 down the left column as single cells.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + topRightView.getMeasuredHeight()));

                topRightView1.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + topRightView1.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + topRightView1.getMeasuredHeight()));

                // Child 3, the block, starts at the top margin one cell and one gap right of the
                // left edge, filling the top-right 2x2 area.
                buttomLeftView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing), (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomLeftView.getMeasuredWidth()),
                        (int) this.padding + buttomLeftView.getMeasuredHeight());

                // Children 4 and 5 fill the second and third columns of the bottom row. Their top
                // is one block height plus a gap down, which equals two cell heights and two gaps,
                // and their columns are stepped by child 2's width.
                buttomMidView.layout((int) (this.padding + topRightView1.getMeasuredWidth() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView1.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + topRightView1.getMeasuredWidth() * 2 + spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topRightView1.getMeasuredWidth() * 2 + spacing * 2 + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + buttomLeftView.getMeasuredHeight() + spacing + buttomRightView.getMeasuredHeight()));
            }
            else if(type == 8){
                // Type 8 fills the top row with children 0 to 2 as single cells.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing), (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView.getMeasuredWidth()),
                        (int) this.padding + topRightView.getMeasuredHeight());

                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2 + topRightView1.getMeasuredWidth()),
                        (int) this.padding + topRightView1.getMeasuredHeight());

                // Child 3, the block, fills the lower-left 2x2 area, starting one row height and
                // one gap below the top margin.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) this.padding + buttomLeftView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomLeftView.getMeasuredHeight()));

                // Child 4's left edge is one block width and one gap in, which is the third
                // column; children 4 and 5 stack there, stepped by child 2's height.
                buttomMidView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topRightView1.getMeasuredHeight() + spacing),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing + buttomMidView.getMeasuredWidth()),
                        (int) (this.padding + topRightView1.getMeasuredHeight() + spacing + buttomMidView.getMeasuredHeight()));

                buttomRightView.layout((int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topRightView1.getMeasuredHeight() * 2 + spacing * 2),
                        (int) (this.padding + buttomLeftView.getMeasuredWidth() + spacing + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + topRightView1.getMeasuredHeight() * 2 + spacing * 2 + buttomRightView.getMeasuredHeight()));
            }

            else if(type == 9){
                // Type 9 fills the top row with children 0 to 2 as single cells.
                topLeftView.layout((int) this.padding, (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight()));

                topRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing), (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + topRightView.getMeasuredWidth()),
                        (int) this.padding + topRightView.getMeasuredHeight());

                topRightView1.layout((int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2),
                        (int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredWidth() * 2 + spacing * 2 + topRightView1.getMeasuredWidth()),
                        (int) this.padding + topRightView1.getMeasuredHeight());

                // Children 3 and 4 stack down the left column under child 0, in the second and
                // third rows.
                buttomLeftView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) this.padding + buttomLeftView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomLeftView.getMeasuredHeight()));

                buttomMidView.layout((int) this.padding,
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2),
                        (int) this.padding + buttomMidView.getMeasuredWidth(),
                        (int) (this.padding + topLeftView.getMeasuredHeight() * 2 + spacing * 2 + buttomMidView.getMeasuredHeight()));

                // Child 5, the block, fills the lower-right 2x2 area, one cell and one gap right
                // of and below the top-left margin.
                buttomRightView.layout((int) (this.padding + topLeftView.getMeasuredWidth() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing),
                        (int) (this.padding + topLeftView.getMeasuredWidth() + spacing + buttomRightView.getMeasuredWidth()),
                        (int) (this.padding + topLeftView.getMeasuredHeight() + spacing + buttomRightView.getMeasuredHeight()));
            }
        }
    }
}
