package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the movable items (stickers, texts, the photo of a collage slot): position, size,
 * rotation and the four drawn corners x1..y4, which the views read to hit-test the corner handles.
 * onTouch handles the two-finger gesture by itself: pinch scales through setScaleF about the
 * fingers' midpoint and turning the fingers rotates. While it runs handlingTwoFingerTouch is true,
 * so the views skip their one-finger moves until every finger is up.
 */
public abstract class GestureHandler {

	public boolean handlingTwoFingerTouch;

	protected float xPos, yPos;
	protected float width, height;
	protected float scaleW = 1, scaleH = 1;
	protected float prevScaleW = 1, prevScaleH = 1;
	protected float rotateAngle;
	protected boolean isAnimate;
	protected boolean isTodrawBoundary;
	protected float x1, y1, x2, y2, x3, y3, x4, y4;
	protected float minWidth, minHeight;
	protected float sPivotX, sPivotY;

	private float startDistance;
	private float startAngle;
	private float startRotate;

	public GestureHandler(Context context) {
	}

	/**
	 * scaleF is the fingers' distance over their distance when the pinch began.
	 */
	protected abstract void setScaleF(float scaleF);

	/**
	 * Called when a pinch begins, with the midpoint of the two fingers.
	 */
	protected void setScalePivotPoints(float sPivotX, float sPivotY) {
		this.sPivotX = sPivotX;
		this.sPivotY = sPivotY;
	}

	/**
	 * Called when a pinch ends.
	 */
	protected void resetPivotPoints() {
	}

	public void onTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2) {
					handlingTwoFingerTouch = true;
					startDistance = distance(event);
					startAngle = angle(event);
					startRotate = rotateAngle;
					setScalePivotPoints((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (handlingTwoFingerTouch && event.getPointerCount() >= 2 && startDistance > 0) {
					setScaleF(distance(event) / startDistance);
					rotateAngle = startRotate + angle(event) - startAngle;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (handlingTwoFingerTouch && event.getPointerCount() == 2) {
					// The scale reached becomes the baseline of the next pinch.
					prevScaleW = scaleW;
					prevScaleH = scaleH;
					resetPivotPoints();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handlingTwoFingerTouch = false;
				break;
		}
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}

	/**
	 * Sum of the areas of the four triangles the point makes with the sides x1..x4. It equals the
	 * area of the box when the point is inside and grows beyond it outside.
	 */
	protected double areaOfTrianges(float x, float y) {
		return triangleArea(x, y, x1, y1, x2, y2) + triangleArea(x, y, x2, y2, x3, y3)
				+ triangleArea(x, y, x3, y3, x4, y4) + triangleArea(x, y, x4, y4, x1, y1);
	}

	private static double triangleArea(float ax, float ay, float bx, float by, float cx, float cy) {
		return Math.abs((bx - ax) * (cy - ay) - (cx - ax) * (by - ay)) / 2d;
	}

	public float getxPos() {
		return xPos;
	}

	public void setxPos(float xPos) {
		this.xPos = xPos;
	}

	public float getyPos() {
		return yPos;
	}

	public void setyPos(float yPos) {
		this.yPos = yPos;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getRotate() {
		return rotateAngle;
	}

	public void setRotate(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public boolean isAnimate() {
		return isAnimate;
	}

	public void setAnimate(boolean isAnimate) {
		this.isAnimate = isAnimate;
	}

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	public float getX3() {
		return x3;
	}

	public float getY3() {
		return y3;
	}

	public float getX4() {
		return x4;
	}

	public float getY4() {
		return y4;
	}
}
