/*
 * Sizes itself to a square whose side is the smaller of the offered width and height. With exactly
 * two children it treats them as a backdrop and an overlay. When the second child, cast to
 * InstaSquareView, holds a bitmap, onMeasure sizes the first child to that bitmap scaled to cover
 * the square and the second to 90% of the square, and onLayout then centres both over the square.
 */
package com.galnotor.pencileffectfree.insta_square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		int parentWH = Math.min(parentWidth, parentHeight);

		if (getChildCount() == 2) {
			View CameraPreviewLayout = getChildAt(0);
			InstaSquareView frameLayout = ((InstaSquareView) getChildAt(1));

			if (frameLayout.getBitmap() != null) {
				// Cover scale: the larger ratio makes both sides reach the square. With a 1000
				// square and a 2000x1000 bitmap, max(0.5, 1.0) = 1.0, so the first child is
				// measured 2000x1000 and overhangs the square.
				float scaleF = Math.max(((float) parentWH / frameLayout.getBitmap().getWidth()), ((float) parentWH / frameLayout.getBitmap()
						.getHeight()));
				measureChild(CameraPreviewLayout, MeasureSpec.makeMeasureSpec((int) (frameLayout.getBitmap().getWidth() * scaleF),
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (frameLayout.getBitmap().getHeight() * scaleF),
						MeasureSpec.EXACTLY));
				measureChild(frameLayout,
						MeasureSpec.makeMeasureSpec((int) (parentWH * 0.9f), MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec((int) (parentWH * 0.9f),
										MeasureSpec.EXACTLY));
			} else {
				measureChild(CameraPreviewLayout, widthMeasureSpec, heightMeasureSpec);
				measureChild(frameLayout, widthMeasureSpec, heightMeasureSpec);
			}

		} else
			measureChildren(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(parentWH, parentWH);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// RelativeLayout places the children first; in the two-child case both positions are then
		// replaced by centred ones.
		super.onLayout(changed, l, t, r, b);
		if (getChildCount() == 2) {
			View CameraPreviewLayout = getChildAt(0);
			// Subtraction binds before the shift, so this halves the leftover space. A child wider
			// than the square gets a negative offset, e.g. (1000 - 2000) >> 1 = -500, so it spills
			// equally past both edges.
			int xPos = (getWidth() - CameraPreviewLayout.getMeasuredWidth() >> 1);
			int yPos = (getHeight() - CameraPreviewLayout.getMeasuredHeight() >> 1);

			CameraPreviewLayout.layout(xPos, yPos, xPos + CameraPreviewLayout.getMeasuredWidth(), yPos + CameraPreviewLayout.getMeasuredHeight());

			View frameLayout = getChildAt(1);
			xPos = (getWidth() - frameLayout.getMeasuredWidth() >> 1);
			yPos = (getHeight() - frameLayout.getMeasuredHeight() >> 1);

			frameLayout.layout(xPos, yPos, xPos + frameLayout.getMeasuredWidth(), yPos + frameLayout.getMeasuredHeight());
		}
	}

}
