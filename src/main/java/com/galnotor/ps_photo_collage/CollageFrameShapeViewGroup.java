/*
 * A container that sizes itself through the default ViewGroup measuring, then passes its own
 * measured size down to its children. It lays out only the first child, pinned at the top-left
 * corner at its measured size. It needs at least one child before layout.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CollageFrameShapeViewGroup extends ViewGroup{

	public CollageFrameShapeViewGroup(Context context) {
		super(context);
	}
	public CollageFrameShapeViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollageFrameShapeViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount=getChildCount();
		if(childCount>0){
			// Rebuilds the specs with this group's measured size but keeps the modes the parent
			// passed in.
			int wms=MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.getMode(widthMeasureSpec));
			int hms=MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.getMode(heightMeasureSpec));
			measureChildren(wms, hms);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only the first child is positioned; any other children are measured but never laid out.
		View child=getChildAt(0);
		child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
	}
	

}
