/*
 * Draws a bitmap through a scale-then-translate matrix and lets the user pan it with one finger
 * and zoom it with a pinch. setBitmap and init raise isToUpdate, so the next onDraw recomputes a
 * cover-fit scale and centred offsets from the current view size. After that, touch handling
 * changes xPos, yPos and scaleFactor and asks for a redraw.
 */
package com.galnotor.ps_insta_square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class InstaSquareView extends View implements ScaleGestureDetector.OnScaleGestureListener {

	float xPos;
	float yPos;
	Bitmap bitmap;
	float downX;
	float downY;
	private boolean isMoving;
	boolean isToUpdate;

	Matrix matrix;
	float scaleFactor;
	ScaleGestureDetector scaleGestureDetector;

	public InstaSquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		isToUpdate = true;
	}

	private void init(Context context) {
		setDrawingCacheEnabled(true);
		setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
		matrix = new Matrix();
		isToUpdate = true;
		scaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// Done at draw time so the view size is known. With a 900x900 view and an 1800x900
			// bitmap, scale is max(0.5, 1.0) = 1.0, xPos = (900 - 1800) >> 1 = -450 and yPos = 0.
			if (isToUpdate) {
				scaleFactor = Math.max(((float) getWidth() / bitmap.getWidth()), ((float) getHeight() / bitmap.getHeight()));
				Log.d("Photo_Sketch", "setBitmap: " + scaleFactor);
				isToUpdate = false;
				xPos = (getWidth() - ((int) (scaleFactor * bitmap.getWidth())) >> 1);
				yPos = (getHeight() - ((int) (scaleFactor * bitmap.getHeight())) >> 1);
			}
			matrix.reset();
			// Scale is set before the translation, so xPos and yPos are the screen position of the
			// bitmap's top-left corner, and a pinch zooms around that corner.
			matrix.setScale(scaleFactor, scaleFactor);
			matrix.postTranslate(xPos, yPos);
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);

		// The lifting pointer is still counted here, so the drag origin is moved to the finger
		// that stays; otherwise the next one-finger move would jump by the gap between the two
		// fingers.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			downX = event.getX(remaining);
			downY = event.getY(remaining);
		}
		if (event.getPointerCount() == 1) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
				isMoving = true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE && isMoving) {
				// Moves by the delta since the last event, then makes this event the new origin.
				setxPos(xPos + (event.getX() - downX));
				setyPos(yPos + (event.getY() - downY));
				downX = event.getX();
				downY = event.getY();
				postInvalidate();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				isMoving = false;
			}
		}

		return true;
	}

	public void setxPos(float xPos) {
		this.xPos = xPos;
	}

	public void setyPos(float yPos) {
		this.yPos = yPos;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		scaleFactor *= detector.getScaleFactor();
		postInvalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

}
