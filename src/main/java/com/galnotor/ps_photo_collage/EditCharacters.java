/*
 * A movable collage bitmap, such as a sticker or a frame, that is drawn as a box of width by
 * height at xPos, yPos and hit-tested against that box. Each draw builds one matrix from position,
 * per-axis scale and rotation, draws the bitmap with it, and maps the bitmap's own corners through
 * it into x1..y4. Hit tests and the control icons then use those corners, so they follow the last
 * draw. setScaleF sizes from the prevScale base, and updateScaleF multiplies a factor into that
 * base.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.galnotor.pencileffectfree.util.Utils;

import java.io.Serializable;

public class EditCharacters extends GestureHandler implements Serializable {

	private static final long serialVersionUID = -5549920831791376769L;

	
	private boolean isFrame;
	private Paint paint;
	private Bitmap bitmap;
	private String bitmapPath;
	private Matrix tempMatrix = new Matrix();

	private float extraSpaceForTouch;

	private int scaleId = R.drawable.control_scale;
	private int deleteId = R.drawable.control_remove;
	private int rotateId = R.drawable.control_rotate;
	private int flipId = R.drawable.control_flip;

	/**
	 * The box starts 80 dp square whatever the bitmap's aspect, and that size is also its minimum;
	 * isZoom decides whether the outline and control icons are drawn.
	 */
	public EditCharacters(Context mContext, float xPos, float yPos, Bitmap bitmap, boolean isZoom) {
		super(mContext);

		paint = new Paint();
		isTodrawBoundary = isZoom;
		width = (int) Utils.dpToPixel(80, mContext);
		height = (int) Utils.dpToPixel(80, mContext);

		// The touch tolerance is a quarter of the scale icon's width.
		extraSpaceForTouch = ImageFactory.getBitmap(mContext, scaleId).getWidth() / 4;
		setMinWidth(width);
		setMinHeight(height);

		this.xPos = xPos;
		this.yPos = yPos;
		this.bitmap = bitmap;

		scaleH = height / bitmap.getHeight();
		scaleW = width / bitmap.getWidth();

		// The prev scales are the base that setScaleF multiplies, so they must start equal to the
		// current scales.
		prevScaleH = scaleH;
		prevScaleW = scaleW;
		paint.setStrokeWidth(4);
		paint.setColor(Color.BLACK);
		setCornersPoints();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Mirrors the bitmap left to right; the box and its corners stay where they are.
	 */
	public void flip() {
		// A new mirrored copy replaces the bitmap; its size is unchanged, so scaleW, scaleH and
		// the source corners stay valid.
		Matrix matrix = new Matrix();
		matrix.preScale(-1, 1);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public void setBitmapPath(String bitmapPath) {
		this.bitmapPath = bitmapPath;
	}

	public String getBitmapPath() {
		return bitmapPath;
	}

	// The touch is inside when the summed triangle area lies between the areas of the
	// rectangle shrunk and enlarged by extraSpaceForTouch.
	public boolean isTouchInside(float pointX, float pointY) {
		// Example: an 80 by 80 box with a tolerance of 10 accepts triangle sums from 4900 (70 by
		// 70) up to 8100 (90 by 90).
		double miniml = (width - extraSpaceForTouch);
		double minim2 = (height - extraSpaceForTouch);
		double maxl = (width + extraSpaceForTouch);
		double max2 = (height + extraSpaceForTouch);


		double AreaOfTrianges = areaOfTrianges(pointX, pointY);
		Log.d("DEBUG", "isTouchInside " + AreaOfTrianges + "    " + miniml * minim2 + "   " + maxl * max2);

		return ((miniml * minim2) <= AreaOfTrianges) && (AreaOfTrianges <= (maxl * max2));
	}

	/**
	 * Sets the corners of the unrotated box; draw later replaces them with the mapped corners.
	 */
	public void setCornersPoints() {
		x1 = xPos; // FIRST POINT
		y1 = yPos;

		x2 = xPos + width; // SECOND POINT
		y2 = yPos;

		x3 = xPos + width; // THIRD POINT
		y3 = yPos + height;

		x4 = xPos; // FOURTH POINT
		y4 = yPos + height;

		// The source points are the bitmap's corners in its own pixels, in corner order: top-left,
		// top-right, bottom-right, bottom-left.
		xyPtsSrc = new float[8];
		xyPtsSrc[0] = 0;
		xyPtsSrc[1] = 0;
		xyPtsSrc[2] = bitmap.getWidth();
		xyPtsSrc[3] = 0;
		xyPtsSrc[4] = bitmap.getWidth();
		xyPtsSrc[5] = bitmap.getHeight();
		xyPtsSrc[6] = 0;
		xyPtsSrc[7] = bitmap.getHeight();

	}

	private float[] xyPtsDst = new float[8];
	private float[] xyPtsSrc;

	public void draw(Canvas canvas, Context context) {
		if (bitmap == null)
			return;

		Log.d("EditCharacters", "drawing Edit Character: ");

		Matrix mtx = new Matrix();

		// During a two-finger gesture, a bordered item scales about the bitmap origin and turns
		// about the box centre; any other item scales and turns about the pivot kept by
		// setScalePivotPoints.
		if (handlingTwoFingerTouch) {
			mtx.preTranslate(xPos, yPos);
			if (isTodrawBoundary) {
				mtx.preScale(scaleW, scaleH);
				mtx.postRotate(rotateAngle, xPos + (width / 2), yPos + (height / 2));
			} else {
				mtx.postScale(scaleW, scaleH, sPivotX, sPivotY);
				mtx.postRotate(rotateAngle, sPivotX, sPivotY);
			}
		} else {

			// Otherwise the scale and turn are done in local space, about the box centre or about
			// the origin, and the result is then moved to xPos, yPos.
			if (isTodrawBoundary) {
				mtx.preScale(scaleW, scaleH);
				mtx.postRotate(rotateAngle, width / 2, height / 2);
			} else {
				mtx.preScale(scaleW, scaleH);
				mtx.postRotate(rotateAngle);
			}
			mtx.postTranslate(xPos, yPos);
		}

		canvas.drawBitmap(bitmap, mtx, paint);
		// The corners go through the same matrix as the bitmap, so they match what was drawn.
		mtx.mapPoints(xyPtsDst, xyPtsSrc);

		// CALCULATE THE NEW CORNER POINTS

		x1 = xyPtsDst[0];
		y1 = xyPtsDst[1];

		x2 = xyPtsDst[2];
		y2 = xyPtsDst[3];

		x3 = xyPtsDst[4];
		y3 = xyPtsDst[5];

		x4 = xyPtsDst[6];
		y4 = xyPtsDst[7];

		paint.setStyle(Paint.Style.STROKE);

		// The outline and the icons appear only while both isAnimate and isTodrawBoundary are set.
		if (isAnimate) {
			mtx.reset();
			// DRAW THE BOUNDARY AND THE CONTROL ICONS
			if (isTodrawBoundary) {
				Log.d("DEBUG", "Drawing Boundry....");
				Path p = new Path();

				p.moveTo(x1, y1);
				p.lineTo(x2, y2);
				p.lineTo(x3, y3);
				p.lineTo(x4, y4);
				p.lineTo(x1, y1);

				canvas.drawPath(p, paint);

				Bitmap scaleImage = ImageFactory.getBitmap(context, scaleId);
				Bitmap rotateImage = ImageFactory.getBitmap(context, rotateId);
				Bitmap deleteImage = ImageFactory.getBitmap(context, deleteId);

				Matrix matrixBitmap = new Matrix();

				// Each icon is centred on its corner and turned with the item; the scale icon gets
				// a further 90 degrees.
				matrixBitmap.preTranslate(x3 - (scaleImage.getWidth() >> 1), y3 - (scaleImage.getHeight() >> 1));
				matrixBitmap.postRotate(rotateAngle + 90, x3, y3);

				canvas.drawBitmap(scaleImage, matrixBitmap, null);
				matrixBitmap.reset();

				matrixBitmap.preTranslate(x2 - (rotateImage.getWidth() >> 1), y2 - (rotateImage.getHeight() >> 1));
				matrixBitmap.postRotate(rotateAngle, x2, y2);

				canvas.drawBitmap(rotateImage, matrixBitmap, null);
				matrixBitmap.reset();

				matrixBitmap.preTranslate(x1 - (deleteImage.getWidth() >> 1), y1 - (deleteImage.getHeight() >> 1));
				matrixBitmap.postRotate(rotateAngle, x1, y1);
				canvas.drawBitmap(deleteImage, matrixBitmap, null);
				matrixBitmap.reset();

				Bitmap flipImage = ImageFactory.getBitmap(context, flipId);
				matrixBitmap.preTranslate(x4 - (flipImage.getWidth() >> 1), y4 - (flipImage.getHeight() >> 1));
				matrixBitmap.postRotate(rotateAngle, x4, y4);
				canvas.drawBitmap(flipImage, matrixBitmap, null);
			}
		}
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Resetting the base as well makes a later setScaleF start from this new width.
		scaleW = (float) this.width / bitmap.getWidth();
		prevScaleW = scaleW;

	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		scaleH = (float) this.height / bitmap.getHeight();
		prevScaleH = scaleH;
	}

	public float getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(float minWidth) {
		this.minWidth = minWidth;
	}

	public float getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(float minHeight) {
		this.minHeight = minHeight;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public boolean isFrame() {
		return isFrame;
	}

	public void setFrame(boolean isFrame) {
		this.isFrame = isFrame;
	}

	@Override
	public void setScaleF(float scaleF) {
		// Example: a bitmap 200 wide with prevScaleW 0.5 and scaleF 2 gets width 200 and scaleW
		// 1.0.
		super.setWidth(bitmap.getWidth() * prevScaleW * scaleF);
		super.setHeight(bitmap.getHeight() * prevScaleH * scaleF);
		scaleW = (float) this.width / bitmap.getWidth();
		scaleH = (float) this.height / bitmap.getHeight();
	}

	@Override
	protected void setScalePivotPoints(float sPivotX, float sPivotY) {
		super.setScalePivotPoints(sPivotX, sPivotY);
		// For items without a border, corner 1 is mapped back through the inverse turn and scale
		// about the new pivot, so the pivot-based matrix in draw puts it where it was.
		if (isTodrawBoundary)
			return;

		tempMatrix.reset();
		float[] points = new float[2];
		tempMatrix.preRotate(360 - rotateAngle, sPivotX, sPivotY);
		tempMatrix.postScale(1 / scaleW, 1 / scaleH, sPivotX, sPivotY);
		tempMatrix.mapPoints(points, new float[] { x1, y1 });
		xPos = points[0];
		yPos = points[1];

		this.sPivotX = sPivotX;
		this.sPivotY = sPivotY;

	}

	public void updateScaleF(float scaleF) {
		// Folds a factor into the base, so the next setScaleF scales from the size it produced.
		prevScaleW *= scaleF;
		prevScaleH *= scaleF;
	}

	@Override
	protected void resetPivotPoints() {
		// Puts the pivot back at the origin and takes the drawn top-left corner as the position,
		// so the single-finger matrix, which turns about the origin, keeps corner 1 in place.
		if (isTodrawBoundary)
			return;
		Log.d("DEBUG", "resetPivotPoints x1,y1 : " + x1 + ", " + y1);
		Log.d("DEBUG", "resetPivotPoints xPos,yPos: " + xPos + ", " + yPos);
		sPivotX = 0;
		sPivotY = 0;
		xPos = x1;
		yPos = y1;
	}

}
