/*
 * Arranges exactly four children into one of nine collage layouts chosen by type, with padding
 * around the outside and spacing between cells. onMeasure must run first: it sizes each cell by
 * subtracting the padding and gaps from this group's own measured size and dividing by the number
 * of cells in that row or column. onLayout then turns those measured sizes into positions. Each
 * arrangement pairs one measure branch with one layout branch for the same type value, so changing
 * an arrangement means editing both. With any other child count, or a type outside 0 to 8,
 * children are neither measured nor placed.
 */
package com.galnotor.name_art_dynamic_feature.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class FourCollageFrameViewGroup extends ViewGroup
{
    // selects one of the four-cell arrangements (0..8)
    private int type = 0;
    /**
     * Gap in pixels between neighbouring cells; only the type constructor sets it, from
     * Utils.dpToPixel(10), and otherwise it stays 0.
     */
    private float spacing;
    /**
     * Margin in pixels between the outer cells and this group's edges; only the type constructor
     * sets it, from Utils.dpToPixel(5), and otherwise it stays 0.
     */
    private float padding;
    /**
     * The only constructor that sets type, spacing and padding. The two AttributeSet constructors
     * below leave type at 0 and spacing and padding at 0, which gives four columns with no gaps or
     * margin.
     */
    public FourCollageFrameViewGroup(Context context, int type)
    {
        super(context);
        this.type = type;
        spacing = Utils.dpToPixel(10.0f,getContext());
        padding = Utils.dpToPixel(5.0f,getContext());
    }

    public FourCollageFrameViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FourCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size is set first because every cell size below is derived from
        // getMeasuredWidth and getMeasuredHeight. Each child spec keeps the parent's mode with the
        // computed size, so under AT_MOST a child may come out smaller than its cell.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cells are sized only for exactly four children; with any other count no child is
        // measured here.
        if(getChildCount() == 4) {
            // Type 0 makes four equal columns side by side, each (W - 3 gaps - 2 paddings)/4 wide
            // and the full inner height. For example, W 1000 with spacing 30 and padding 15 gives
            // (1000 - 90 - 30)/4 = 220.
            if(type == 0)
                measureChildren(MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth()- (3 * spacing) - (2 * padding))/4.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
            else if(type == 1)
                measureChildren(MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth()- (2 * padding)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (3 * spacing) - (2 * padding))/4.0f), MeasureSpec.getMode(heightMeasureSpec)));
            else if(type == 2)
                measureChildren(MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth()- spacing - (2 * padding))/2.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - spacing - (2 * padding))/2.0f), MeasureSpec.getMode(heightMeasureSpec)));
            else if(type == 3) {
                // Type 3 makes three equal columns of width (W - 2 paddings - 2 gaps)/3. Children
                // 0 and 3 are full-height outer columns, and children 1 and 2 share the middle
                // column, each (H - 2 paddings - 1 gap)/2 high. With W 1000, spacing 30 and
                // padding 15 the column width is 910/3 = 303.33, truncated to 303.
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing)/2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2),MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - (2 * spacing)) / 3.0f),
                        MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing)/2.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
            else if(type == 4) {
                // Type 4 makes three equal rows of height (H - 2 paddings - 2 gaps)/3. Children 0
                // and 3 span the full inner width as the top and bottom rows, and children 1 and 2
                // split the middle row into halves of (W - 2 paddings - 1 gap)/2.
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - (2 * padding)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing)/2.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing)/2.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - (2 * spacing)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
            else if(type == 5) {
                // Type 5 makes two half-width columns of (W - 2 paddings - 1 gap)/2. Child 0 takes
                // the full inner height of the left column, and children 1 to 3 each get a third
                // of (H - 2 paddings - 2 gaps) in the right column.
                measureChild(getChildAt(0),MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(3),MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
            else if(type == 6) {
                // Type 6 mirrors type 5: child 3 is the full-height right column and children 0 to
                // 2 are the stacked thirds on the left.
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - (2 * padding)), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2),MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - (2 * padding) - spacing) / 2.0f),
                        MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int)((getMeasuredHeight() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
            else if(type == 7) {
                // Type 7 makes two rows of (H - 2 paddings - 1 gap)/2. Child 0 spans the full
                // inner width of the top row, and children 1 to 3 are three columns of (W - 2
                // paddings - 2 gaps)/3 in the bottom row.
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - (2 * padding)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2), MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(3),MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
            else if(type == 8) {
                // Type 8 mirrors type 7: children 0 to 2 form the three-column top row and child 3
                // spans the bottom row.
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - (2 * padding)), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
                measureChild(getChildAt(2),MeasureSpec.makeMeasureSpec((int)((getMeasuredWidth() - (2 * padding) - (2 * spacing))/3.0f), MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - (2 * padding) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }
        }
    }

    /**
     * Positions are relative to this group, so l, t, r and b go unused. Every offset is built from
     * padding, spacing and the sizes measured in onMeasure for the same type.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Uses the same four-child condition as onMeasure, so the two stay in step; otherwise no
        // child gets a layout call.
        if(getChildCount() == 4) {
            View iv1 = getChildAt(0);
            View iv2 = getChildAt(1);
            View iv3 = getChildAt(2);
            View iv4 = getChildAt(3);
            // Type 0 places column k at x = padding + k * (child 0 width + spacing). With the 220
            // px cells above, the lefts are 15, 265, 515 and 765, and the last cell ends at 985,
            // leaving 15 px of padding on the right.
            if(type == 0) {
                iv1.layout((int) padding, (int) padding, (int) padding + iv1.getMeasuredWidth(), (int) padding + iv1.getMeasuredHeight());
                // The later columns are offset by child 0's measured width, so they line up only
                // when all four children measured to the same width.
                iv2.layout((int) (iv1.getMeasuredWidth() + padding + spacing), (int) padding, (int) (iv1.getMeasuredWidth() + padding + spacing) + iv2.getMeasuredWidth(), (int) padding + iv2.getMeasuredHeight());
                iv3.layout((int) (2 * (iv1.getMeasuredWidth()) + padding + 2 * (spacing)), (int) padding, (int) (2 * (iv1.getMeasuredWidth()) + padding + 2 * (spacing)) + iv3.getMeasuredWidth(), (int) padding + iv3.getMeasuredHeight());
                iv4.layout((int) (3 * (iv1.getMeasuredWidth()) + padding + 3 * (spacing)), (int) padding, (int) (3 * (iv1.getMeasuredWidth()) + padding + 3 * (spacing)) + iv4.getMeasuredWidth(), (int) padding + iv4.getMeasuredHeight());
            }
            else if(type == 1) {
                // Type 1 is the vertical form of type 0: each row is (H - 3 gaps - 2 paddings)/4
                // high and the full inner width, and row k starts at y = padding + k * (child 0
                // height + spacing).
                iv1.layout((int)padding, (int)padding, (int)padding + iv1.getMeasuredWidth(),(int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)padding, (int)(padding + iv1.getMeasuredHeight() + spacing), (int)padding + iv2.getMeasuredWidth(), (int)(padding + iv1.getMeasuredHeight() + spacing) + iv2.getMeasuredHeight());
                iv3.layout((int)padding, (int)(padding + 2 *(iv1.getMeasuredHeight()) + 2 * (spacing)), (int)padding + iv3.getMeasuredWidth(), (int)(padding + 2 * (iv1.getMeasuredHeight()) + 2 * (spacing)) + iv3.getMeasuredHeight());
                iv4.layout((int)padding, (int)(padding + 3 *(iv1.getMeasuredHeight()) + 3 * (spacing)), (int)padding + iv4.getMeasuredWidth(), (int)(padding + 3 * (iv1.getMeasuredHeight()) + 3 * (spacing)) + iv4.getMeasuredHeight());
            }
            else if(type == 2) {
                // Type 2 is a 2 x 2 grid of cells (W - gap - 2 paddings)/2 wide and (H - gap - 2
                // paddings)/2 high. With W 1000, spacing 30 and padding 15 each cell is 470 wide,
                // so the right column starts at 15 + 470 + 30 = 515.
                iv1.layout((int)padding,(int)padding,(int)padding + iv1.getMeasuredWidth(),(int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)(padding + spacing + iv1.getMeasuredWidth()),(int)padding,(int)(padding + spacing + iv1.getMeasuredWidth()) + iv2.getMeasuredWidth(),(int)padding + iv2.getMeasuredHeight());
                iv3.layout((int)padding,(int)(padding + iv1.getMeasuredHeight() + spacing),(int)padding + iv3.getMeasuredWidth(),(int)(padding + iv1.getMeasuredHeight() + spacing) + iv2.getMeasuredHeight());
                iv4.layout((int)(padding + spacing + iv3.getMeasuredWidth()),(int)((padding + iv2.getMeasuredHeight()) + spacing),(int)((padding + spacing) + iv3.getMeasuredWidth()) + iv4.getMeasuredWidth(),(int)(padding + iv1.getMeasuredHeight() + spacing) + iv4.getMeasuredHeight());
            }
            else if(type == 3) {
                // Type 3 puts child 0 in the left column, children 1 and 2 in the top and bottom
                // halves of the middle column, and child 3 in the right column. With H 600,
                // spacing 30 and padding 15 the halves are (600 - 30 - 30)/2 = 270 high, so child
                // 2 spans y 315 to 585.
                iv1.layout((int)(padding),(int)padding,(int)padding + iv1.getMeasuredWidth(),(int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)(padding + iv1.getMeasuredWidth() + spacing),(int)padding,(int)((padding + iv1.getMeasuredWidth() + spacing)) + iv2.getMeasuredWidth(),(int)padding + iv2.getMeasuredHeight());
                iv3.layout((int)(padding + iv1.getMeasuredWidth() + spacing),(int)(padding + iv2.getMeasuredHeight() + spacing),(int)(padding + iv1.getMeasuredWidth() + spacing) + iv3.getMeasuredWidth(),(int)(padding + iv2.getMeasuredHeight() + spacing) + iv3.getMeasuredHeight());
                // The right column starts after two column widths and two gaps. With the 303 px
                // columns from onMeasure that is 15 + 606 + 60 = 681, ending at 984 in a 1000 px
                // group, so the truncated fraction adds one pixel beside the padding.
                iv4.layout((int)(padding + 2* iv1.getMeasuredWidth() + (2 *spacing)),(int)padding,(int)(padding + 2 * (iv1.getMeasuredWidth()) + (2 * spacing)) + iv4.getMeasuredWidth(),(int)padding + iv4.getMeasuredHeight());
            }
            else if(type == 4) {
                // Type 4 stacks child 0, the pair of children 1 and 2, and then child 3 as rows,
                // with row k starting at padding + k * (child 0 height + spacing). With H 900,
                // spacing 30 and padding 15 the rows are 270 high and start at 15, 315 and 615.
                iv1.layout((int)padding,(int)padding,(int)padding + iv1.getMeasuredWidth(),(int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)padding,(int)(padding + iv1.getMeasuredHeight() + spacing),(int)padding + iv2.getMeasuredWidth(),(int)(padding + iv1.getMeasuredHeight() + spacing) + iv2.getMeasuredHeight());
                iv3.layout((int)(padding + iv2.getMeasuredWidth() + spacing),(int)(padding + iv1.getMeasuredHeight() + spacing),(int)(padding + iv2.getMeasuredWidth() + spacing) + iv3.getMeasuredWidth(),(int)(padding + iv1.getMeasuredHeight() + spacing) + iv3.getMeasuredHeight());
                iv4.layout((int)padding,(int)(padding + 2 * iv1.getMeasuredHeight() + 2 * spacing),(int)padding + iv4.getMeasuredWidth(),(int)(padding + 2 * iv1.getMeasuredHeight() + 2 * spacing) + iv4.getMeasuredHeight());
            }
            else if(type == 5) {
                // Type 5 places child 0 as the full-height left column and stacks children 1 to 3
                // in the right column, each starting at padding + k * (child 1 height + spacing).
                iv1.layout((int)padding,(int)padding,(int)padding + iv1.getMeasuredWidth(),(int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)(padding + iv1.getMeasuredWidth() + spacing),(int)padding,(int)(padding + iv1.getMeasuredWidth() + spacing) + iv2.getMeasuredWidth(),(int)padding +iv2.getMeasuredHeight());
                iv3.layout((int)(padding + iv1.getMeasuredWidth() + spacing),(int)(padding + iv2.getMeasuredHeight() + spacing),(int)(padding + iv1.getMeasuredWidth() + spacing) + iv2.getMeasuredWidth(),(int)(padding + iv2.getMeasuredHeight() + spacing) + iv3.getMeasuredHeight());
                // The right edges of children 2 and 3 come from child 1's width, which matches
                // theirs when all three measured to the same half-column width.
                iv4.layout((int)(padding + iv1.getMeasuredWidth() + spacing),(int)(padding + iv2.getMeasuredHeight() * 2 + 2 * spacing),(int)(padding + iv1.getMeasuredWidth() + spacing) + iv2.getMeasuredWidth(),(int)(padding + iv2.getMeasuredHeight() * 2 + 2 * spacing) + iv4.getMeasuredHeight());
            }
            else if(type == 6) {
                // Type 6 stacks children 0 to 2 as thirds in the left column and places child 3
                // full-height in the right column, one column width plus a gap from the left
                // padding.
                iv1.layout((int)padding, (int)padding, (int)padding + iv1.getMeasuredWidth(), (int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)padding, (int)(padding + iv2.getMeasuredHeight() + spacing), (int)padding + iv2.getMeasuredWidth(), (int)(padding + iv2.getMeasuredHeight() + spacing) + iv2.getMeasuredHeight());
                iv3.layout((int)padding, (int)(padding + iv2.getMeasuredHeight() * 2 + 2 * spacing), (int)padding + iv4.getMeasuredWidth(), (int)(padding + iv2.getMeasuredHeight() * 2 + 2 * spacing) + iv3.getMeasuredHeight());
                iv4.layout((int)(padding + iv1.getMeasuredWidth() + spacing), (int)padding, (int)(padding + iv1.getMeasuredWidth() + spacing) + iv4.getMeasuredWidth(), (int)padding + iv4.getMeasuredHeight());
            }
            else if(type == 7) {
                // Type 7 puts child 0 across the top half, then children 1 to 3 side by side below
                // it, with column k starting at padding + k * (child 1 width + spacing). With W
                // 1000, spacing 30 and padding 15 those lefts are 15, 348 and 681.
                iv1.layout((int)padding, (int)padding, (int)padding + iv1.getMeasuredWidth(), (int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)padding, (int)(padding + iv1.getMeasuredHeight() + spacing), (int)padding + iv2.getMeasuredWidth(), (int)(padding + iv1.getMeasuredHeight() + spacing) + iv2.getMeasuredHeight());
                iv3.layout((int) (padding + iv2.getMeasuredWidth() + spacing), (int)(padding + iv1.getMeasuredHeight() + spacing), (int) (padding + iv2.getMeasuredWidth() + spacing) + iv3.getMeasuredWidth(), (int)(padding + iv2.getMeasuredHeight() + spacing) + iv3.getMeasuredHeight());
                iv4.layout((int)(padding + iv2.getMeasuredWidth() * 2 + 2 * spacing), (int)(padding + iv1.getMeasuredHeight() + spacing), (int)(padding + iv2.getMeasuredWidth() * 2 + 2 * spacing) + iv4.getMeasuredWidth(), (int)(padding + iv1.getMeasuredHeight() + spacing) + iv4.getMeasuredHeight());
            }
            else if(type == 8) {
                // Type 8 reverses type 7: children 0 to 2 take the three top columns, stepping by
                // child 0's width plus spacing, and child 3 spans the bottom half one gap below
                // them.
                iv1.layout((int)padding, (int)padding, (int)padding + iv1.getMeasuredWidth(), (int)padding + iv1.getMeasuredHeight());
                iv2.layout((int)(padding + iv1.getMeasuredWidth() + spacing), (int)padding, (int)(padding + iv1.getMeasuredWidth() + spacing) + iv2.getMeasuredWidth(), (int)padding + iv2.getMeasuredHeight());
                iv3.layout((int)(padding + iv1.getMeasuredWidth() * 2 + 2 * spacing), (int)padding, (int)(padding + iv1.getMeasuredWidth() * 2 + 2 * spacing) + iv2.getMeasuredWidth(), (int)padding + iv3.getMeasuredHeight());
                iv4.layout((int)padding, (int)(padding + iv1.getMeasuredHeight() + spacing), (int)padding + iv4.getMeasuredWidth(), (int)(padding + iv1.getMeasuredHeight() + spacing) + iv4.getMeasuredHeight());
            }
        }
    }
}
