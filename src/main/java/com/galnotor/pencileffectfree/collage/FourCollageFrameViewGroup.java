/*
 * Arranges exactly four child views as tiles inside this group, using one of nine fixed
 * arrangements chosen by the integer type given at construction. onMeasure first lets the base
 * class size the group. It then subtracts an outer margin of padding on each side and a gap of
 * spacing between neighbouring tiles, and splits what is left into a size for each child. onLayout
 * places the children at offsets built from those measured sizes, so it relies on onMeasure having
 * run with the same type and child count. With any other child count, or a type outside 0 to 8,
 * neither method sizes or places the children.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galnotor.pencileffectfree.util.Utils;

/**
 * 
 *         Four imageviews frame
 */
public class FourCollageFrameViewGroup extends ViewGroup {

	/**
	 * Selects the arrangement and is read by both onMeasure and onLayout, so changing it needs a
	 * new measure pass before layout. Only the two-argument constructor sets it; the others leave
	 * it at 0, which is four columns in one row.
	 */
	private int type = 0;
	/**
	 * Gap in pixels between neighbouring tiles. Each tile size subtracts one spacing per gap on
	 * that axis, for example three gaps for four columns.
	 */
	private float spacing;
	/**
	 * Margin in pixels between the outer tiles and the group's edges. It is subtracted twice per
	 * axis, once per side, and is the starting coordinate of the first tile.
	 */
	private float padding;

	/**
	 * Constructor for creating the group in code, and the only one that sets type, spacing and
	 * padding.
	 */
	public FourCollageFrameViewGroup(Context context, int type) {
		super(context);
		this.type = type;
		// Both sizes come from Utils.dpToPixel, from the values 10 and 5, rather than being fixed
		// pixel counts.
		spacing = Utils.dpToPixel(10, getContext());
		padding = Utils.dpToPixel(5, getContext());
	}

	/**
	 * Inflation constructors: type stays 0 and spacing and padding keep their default of zero, so
	 * tiles sit edge to edge against the group's bounds.
	 */
	public FourCollageFrameViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FourCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The base call sets this group's own measured size from the incoming specs. Each branch
		// below then divides getMeasuredWidth and getMeasuredHeight into tile sizes and passes
		// them on with the parent's measure modes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() == 4) {
			if (type == 0) {
				// Type 0: four equal columns across one row, each as tall as the inner height.
				// With width 1001, spacing 30 and padding 15, each column is (1001 - 90 - 30) / 4
				// = 220.25, cut to 220 by the int cast, so the spare pixel lands past the right
				// tile.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 3 * spacing - 2 * padding) / 4), MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - 2 * padding), MeasureSpec.getMode(heightMeasureSpec));
				measureChildren(ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 1) {
				// Type 1: four equal rows in one column, each as wide as the inner width, using
				// the same gap arithmetic on the height.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - 2 * padding), MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
						(int) ((getMeasuredHeight() - 3 * spacing - 2 * padding) / 4), MeasureSpec.getMode(heightMeasureSpec));
				measureChildren(ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 2) {
				// Type 2: a two-by-two grid. There is one gap per axis, so each tile is half of
				// what is left after one spacing and two paddings.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - spacing - 2 * padding) / 2),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - spacing - 2 * padding) / 2),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChildren(ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 3) {
				// Type 3: three columns. Children 0 and 3, the outer columns, get the full inner
				// height.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - 2 * padding),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				// The middle column, children 1 and 2, splits the inner height in two with one gap
				// and keeps the same column width.
				ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 4) {
				// Type 4: three rows, the transpose of type 3. Children 0 and 3, the top and
				// bottom rows, span the full inner width.
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(heightMeasureSpec));
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - 2 * padding),
						MeasureSpec.getMode(widthMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				// Children 1 and 2 share the middle row side by side, each half the inner width
				// less one gap.
				ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(widthMeasureSpec));
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 5) {
				// Type 5: two columns, each half the inner width less one gap. Child 0 fills the
				// left column at full inner height.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - 2 * padding),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				// Children 1 to 3 stack in the right column, each a third of the inner height
				// after two gaps.
				ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 6) {
				// Type 6: the mirror of type 5. Child 3 is the full-height column and children 0
				// to 2 form the stacked column.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - 2 * padding),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 7) {
				// Type 7: two rows, each half the inner height less one gap. Child 0 spans the
				// full inner width of the top row.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - 2 * padding),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				// Children 1 to 3 share the bottom row as three columns, each a third of the inner
				// width after two gaps.
				ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(widthMeasureSpec));
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			} else if (type == 8) {
				// Type 8: the mirror of type 7. Child 3 gets the full-width row and children 0 to
				// 2 the row of three.
				int ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - 2 * padding),
						MeasureSpec.getMode(widthMeasureSpec));
				int ChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredHeight() - 2 * padding - spacing) / 2),
						MeasureSpec.getMode(heightMeasureSpec));
				measureChild(getChildAt(3), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				ChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - 2 * padding - 2 * spacing) / 3),
						MeasureSpec.getMode(widthMeasureSpec));
				measureChild(getChildAt(0), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(1), ChildWidthMeasureSpec, ChildHeightMeasureSpec);
				measureChild(getChildAt(2), ChildWidthMeasureSpec, ChildHeightMeasureSpec);

			}
		}
	}

	/**
	 * Places each child with coordinates relative to this group, starting at padding and advancing
	 * by a measured child size plus spacing at each step; l, t, r and b are not used. Each branch
	 * assumes the sizes onMeasure gave for the same type.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Same guard as onMeasure: without exactly four children nothing is placed.
		if (getChildCount() == 4) {
			// The four names follow child index 0 to 3, and the branches below place each child by
			// index, whatever its name suggests.
			View left1 = getChildAt(0);
			View left2 = getChildAt(1);
			View right1 = getChildAt(2);
			View right2 = getChildAt(3);

			// Type 0 columns: the nth child starts at padding + n × (column width + spacing).
			// Child 0's width is used for every step, since all four were measured equal. With the
			// numbers above, tiles start at x = 15, 265, 515 and 765, and the last ends at 985.
			if (type == 0) {
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());
				left2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + left1.getMeasuredWidth()
						+ spacing)
						+ left2.getMeasuredWidth(), (int) padding + left2.getMeasuredHeight());
				right1.layout((int) (padding + left1.getMeasuredWidth() * 2 + 2 * spacing), (int) padding, (int) (padding
						+ left1.getMeasuredWidth() * 2 + 2 * spacing)
						+ right1.getMeasuredWidth(), (int) padding + right1.getMeasuredHeight());
				right2.layout((int) (padding + left1.getMeasuredWidth() * 3 + 3 * spacing), (int) padding, (int) (padding
						+ left1.getMeasuredWidth() * 3 + 3 * spacing)
						+ right2.getMeasuredWidth(), (int) padding + right2.getMeasuredHeight());
			} else if (type == 1) {
				// Type 1 rows: the same stepping as type 0, applied to y, with every tile at x =
				// padding.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());
				left2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() + spacing), (int) padding + left2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + left2.getMeasuredHeight());
				right1.layout((int) padding, (int) (padding + left1.getMeasuredHeight() * 2 + 2 * spacing), (int) padding
						+ right1.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() * 2 + 2 * spacing) + right1.getMeasuredHeight());

				right2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() * 3 + 3 * spacing), (int) padding
						+ right2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() * 3 + 3 * spacing) + right2.getMeasuredHeight());
			} else if (type == 2) {
				// Type 2 grid: children 0 and 1 form the top row and children 2 and 3 the bottom
				// row, with each second tile shifted by one tile size plus spacing.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());
				left2.layout((int) (padding + spacing + left1.getMeasuredWidth()), (int) padding,
						(int) (padding + spacing + left1.getMeasuredWidth()) + left2.getMeasuredWidth(),
						(int) padding + left2.getMeasuredHeight());

				right1.layout((int) padding, (int) (padding + left1.getMeasuredHeight() + spacing), (int) padding
						+ right1.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + left2.getMeasuredHeight());
				right2.layout((int) (padding + spacing + right1.getMeasuredWidth()), (int) (padding + left2.getMeasuredHeight() + spacing),
						(int) (padding + spacing + right1.getMeasuredWidth()) + right2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + right2.getMeasuredHeight());

			} else if (type == 3) {
				// Type 3: child 0 sits at the left edge and children 1 and 2 stack in the middle
				// column. Child 3 is two column steps right, at padding + 2 × width + 2 × spacing.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());
				left2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + left1.getMeasuredWidth()
						+ spacing)
						+ left2.getMeasuredWidth(), (int) padding + left2.getMeasuredHeight());
				right1.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) (padding + left2.getMeasuredHeight() + spacing),
						(int) (padding + left1.getMeasuredWidth() + spacing) + right1.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() + spacing) + right1.getMeasuredHeight());
				right2.layout((int) (padding + left1.getMeasuredWidth() * 2 + 2 * spacing), (int) padding, (int) (padding
						+ left1.getMeasuredWidth() * 2 + 2 * spacing)
						+ right2.getMeasuredWidth(), (int) padding + right2.getMeasuredHeight());

			} else if (type == 4) {
				// Type 4: child 0 is on top and children 1 and 2 sit side by side one row step
				// down. Child 3 is two row steps down, at padding + 2 × row height + 2 × spacing.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());
				left2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() + spacing), (int) padding + left2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + left2.getMeasuredHeight());

				right1.layout((int) (padding + left2.getMeasuredWidth() + spacing), (int) (padding + left1.getMeasuredHeight() + spacing),
						(int) (padding + left2.getMeasuredWidth() + spacing) + right1.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + right1.getMeasuredHeight());
				right2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() * 2 + 2 * spacing), (int) padding
						+ right2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() * 2 + 2 * spacing) + right2.getMeasuredHeight());

			} else if (type == 5) {
				// Type 5: child 0 sits at the left edge. Children 1 to 3 all start one column step
				// right, each one row step below the last.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());

				left2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + left1.getMeasuredWidth()
						+ spacing)
						+ left2.getMeasuredWidth(), (int) padding + left2.getMeasuredHeight());

				right1.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) (padding + left2.getMeasuredHeight() + spacing),
						(int) (padding + left1.getMeasuredWidth() + spacing) + left2.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() + spacing) + right1.getMeasuredHeight());

				right2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) (padding + left2.getMeasuredHeight() * 2 + 2 * spacing),
						(int) (padding + left1.getMeasuredWidth() + spacing) + left2.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() * 2 + 2 * spacing) + right2.getMeasuredHeight());

			} else if (type == 6) {
				// Type 6: children 0 to 2 stack at x = padding, each one row step below the last.
				// Child 3 sits one column step right, at the top.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding
						+ left1.getMeasuredHeight());

				left2.layout((int) padding, (int) (padding + left2.getMeasuredHeight() + spacing), (int) padding + left2.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() + spacing) + left2.getMeasuredHeight());

				right1.layout((int) padding, (int) (padding + left2.getMeasuredHeight() * 2 + 2 * spacing), (int) padding
						+ right2.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() * 2 + 2 * spacing) + right1.getMeasuredHeight());

				right2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + left1.getMeasuredWidth()
						+ spacing)
						+ right2.getMeasuredWidth(), (int) padding + right2.getMeasuredHeight());

			} else if (type == 7) {
				// Type 7: child 0 spans the top. Children 1 to 3 are one row step down, at x =
				// padding and then one and two column steps to the right.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());

				left2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() + spacing), (int) padding + left2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + left2.getMeasuredHeight());

				right1.layout((int) (padding + left2.getMeasuredWidth() + spacing), (int) (padding + left1.getMeasuredHeight() + spacing),
						(int) (padding + left2.getMeasuredWidth() + spacing) + right1.getMeasuredWidth(),
						(int) (padding + left2.getMeasuredHeight() + spacing) + right1.getMeasuredHeight());

				right2.layout((int) (padding + left2.getMeasuredWidth() * 2 + 2 * spacing), (int) (padding + left1.getMeasuredHeight() + spacing),
						(int) (padding + left2.getMeasuredWidth() * 2 + 2 * spacing) + right2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + right2.getMeasuredHeight());

			} else if (type == 8) {
				// Type 8: children 0 to 2 run across the top at zero, one and two column steps.
				// Child 3 spans the row below, one row step down.
				left1.layout((int) padding, (int) padding, (int) padding + left1.getMeasuredWidth(), (int) padding + left1.getMeasuredHeight());

				left2.layout((int) (padding + left1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + left1.getMeasuredWidth()
						+ spacing)
						+ left2.getMeasuredWidth(), (int) padding + left2.getMeasuredHeight());

				right1.layout((int) (padding + left1.getMeasuredWidth() * 2 + 2 * spacing), (int) padding, (int) (padding
						+ left1.getMeasuredWidth() * 2 + 2 * spacing)
						+ left2.getMeasuredWidth(), (int) padding + right1.getMeasuredHeight());

				right2.layout((int) padding, (int) (padding + left1.getMeasuredHeight() + spacing), (int) padding + right2.getMeasuredWidth(),
						(int) (padding + left1.getMeasuredHeight() + spacing) + right2.getMeasuredHeight());

			}
		}
	}
}
