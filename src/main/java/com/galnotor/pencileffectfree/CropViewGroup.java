/*
 * Stacks three children vertically: child 0 at the top, centred horizontally when narrower than
 * the group; child 1 pinned to the bottom; child 2 filling the space between. Nothing is measured
 * or placed unless there are more than two children, and children past index 2 are ignored.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {
	
	public CropViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
}

public CropViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
}

public CropViewGroup(Context context) {
        super(context);
}

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	if(getChildCount()>2){
		measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
		measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
		// Example: a 1000px-tall group with a 100px top and a 150px bottom child gives the middle
		// child a 750px spec in the parent's height mode.
		int spec= MeasureSpec.makeMeasureSpec(getMeasuredHeight()-(getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight()), MeasureSpec.getMode(heightMeasureSpec));
		measureChild(getChildAt(2), widthMeasureSpec, spec);
	}
}

@Override
protected void onLayout(boolean changed, int l, int t, int r, int b) {
	if(getChildCount()>2){
		View v = getChildAt(0);
		if(v.getMeasuredWidth()<getMeasuredWidth()){
			// Example: a 720px group and a 600px child give a 120px gap, so start is 60 and the
			// child spans 60 to 660.
			int SPLITTER_WIDTH= getMeasuredWidth()-v.getMeasuredWidth();
			int start= SPLITTER_WIDTH>>1;
			v.layout(start, 0, start+v.getMeasuredWidth(), v.getMeasuredHeight());
		}else{
			v.layout(0, 0, getMeasuredWidth(), v.getMeasuredHeight());
		}
		
		v = getChildAt(1);
		v.layout(0, getMeasuredHeight()-v.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());

		v = getChildAt(2);
		// The middle child spans exactly the gap left between the bottom of child 0 and the top of
		// child 1.
		v.layout(0, getChildAt(0).getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight()-getChildAt(1).getMeasuredHeight());
		
	}
}

}
