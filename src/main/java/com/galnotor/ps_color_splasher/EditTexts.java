/*
 * A text overlay that is placed, sized, coloured and rotated on an image. draw recomputes the four
 * corner fields around (xPos, yPos) through calculateCornerPoints, then writes the text along the
 * box's bottom edge. When animate is set, draw also outlines the box and places delete, scale and
 * rotate icons on corners 1, 2 and 3. isInside and the corner getters read those stored corners,
 * so they reflect the last draw or corner calculation. The Paint is the single source of text
 * metrics.
 */
package com.galnotor.ps_color_splasher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.galnotor.pencileffectfree.util.ImageFactory;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Random;

public class EditTexts {
	/**
	 * Its text size is set in the text constructor and at every draw. getWidth and getHeight
	 * measure with whatever size was last applied; the no-arg constructor applies none.
	 */
	private Paint paint = new Paint();
	private String text;
	private int xPos;
	private int yPos;
	private int color;
	private boolean isAnimate;
	private float size;
	private int rotate;
	private float textPadding;

	private int scaleId = R.drawable.control_scale;
	private int deleteId = R.drawable.control_remove;
	private int rotateId = R.drawable.control_rotate;
	/**
	 * Opaque cyan, used for the outline stroke.
	 */
	private static final int OUTLINE_COLOR = 0xff00ffff;

	/**
	 * Box corners. At rotate 0 after calculateCornerPoints, corner 1 is top-left, 2 top-right, 3
	 * bottom-right and 4 bottom-left.
	 */
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private float x3;
	private float y3;
	private float x4;
	private float y4;
	private static final int PADDING = 10;

	public EditTexts() {

	}

	/**
	 * xPos falls in [0, imageW) and yPos in [60, imageH), since the size is 60 here.
	 * Random.nextInt throws if imageW is 0 or less, or if imageH is 60 or less.
	 */
	public EditTexts(String text, int imageW, int imageH, Context context) {
		Random random = new Random();
		this.text = text;
		this.size = 60;
		this.paint.setTextSize(this.size);
		this.xPos += random.nextInt(imageW);
		this.yPos = yPos + (int) paint.getTextSize()
				+ random.nextInt(imageH - (int) paint.getTextSize());
		this.color = 0xFF000000;
		this.textPadding = Utils.dpToPixel(EditTexts.PADDING, context);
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

	public void setTextPadding(float textPadding) {
		this.textPadding = textPadding;
	}

	public float getTextPadding() {
		return textPadding;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Text width only, without padding; getHeight likewise returns the bare text size.
	 */
	public int getWidth() {
		return (int) this.paint.measureText(this.text);
	}

	public int getHeight() {
		return (int) this.paint.getTextSize();
	}

	// Sum of the areas of the four triangles formed by the point and each edge of the box
	private double areaOfTrianges(float x, float y) {
		double result = Math.abs((x * (y1 - y2) + x1 * (y2 - y) + x2
				* (y - y1)))
				* 0.5;
		result += Math.abs((x * (y2 - y3) + x2 * (y3 - y) + x3 * (y - y2)))
				* 0.5;
		result += Math.abs((x * (y3 - y4) + x3 * (y4 - y) + x4 * (y - y3)))
				* 0.5;
		result += Math.abs((x * (y4 - y1) + x4 * (y1 - y) + x1 * (y - y4)))
				* 0.5;
		return result;
	};

	/**
	 * Area-sum test: a point inside the quadrilateral splits it into four triangles whose areas
	 * add up to the box area, while an outside point gives a larger sum. The box size here matches
	 * calculateCornerPoints plus 5 pixels of slack, which absorbs the integer truncation of w, h
	 * and r there. It depends on the corners already being computed.
	 */
	public boolean isInside(float x, float y) {

		int w = (int) (this.paint.measureText(this.text) + this.textPadding)
				+ 2 + 3;
		int h = (int) (this.paint.getTextSize() + (-this.paint
				.ascent() + this.paint.descent()) / 2f)
				+ 2 + 3;
		double areaDielt = w * h;
		double area = this.areaOfTrianges(x, y);

		if (area <= areaDielt) {
			return true;
		} else {
			return false;
		}
	}

	public void draw(Canvas canvas, Context c) {
		// Size and corners are refreshed first, so the path and hit box follow any setSize,
		// setRotate or position change made since the last draw.
		this.paint.setTextSize(this.size);
		this.calculateCornerPoints();
		Path path = new Path();
		// The path runs along the bottom edge from corner 4 to corner 3, so the text turns with
		// the box.
		path.moveTo(x4, y4);
		path.lineTo(x3, y3);
		// Style goes back to FILL because the outline branch below leaves the shared Paint in
		// STROKE.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.color);
		paint.setAlpha(255);
		float textDistance = (getHeight() - (paint.ascent() + paint.descent())) / 2f;
		// The horizontal offset of half the padding centres the padded text. The negative vertical
		// offset lifts the glyphs up off the bottom edge into the box.
		canvas.drawTextOnPath(
				text,
				path,
				textPadding / 2.0f,
				-((textDistance - (paint.ascent() + paint.descent())) / 2f) / 2f,
				this.paint);

		if (this.isAnimate) {
			this.paint.setStyle(Paint.Style.STROKE);
			path.reset();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			path.lineTo(x3, y3);
			path.lineTo(x4, y4);
			path.lineTo(x1, y1);
			paint.setColor(OUTLINE_COLOR);
			canvas.drawPath(path, paint);

			Bitmap bmp = ImageFactory.getBitmap(c, deleteId);
			Bitmap bmpScale = ImageFactory.getBitmap(c, scaleId);
			Bitmap bmpRotate = ImageFactory.getBitmap(c, rotateId);
			// Each icon is first centred on its corner by shifting half its width and height, then
			// turned by rotate about that corner, so it tilts with the box.
			Matrix m = new Matrix();
			m.preTranslate(x1 - (bmp.getWidth() >> 1),
					y1 - (bmp.getHeight() >> 1));
			m.postRotate(this.rotate, x1, y1);
			canvas.drawBitmap(bmp, m, null);
			m.reset();
			m.preTranslate(x2 - (bmpScale.getWidth() >> 1),
					y2 - (bmpScale.getHeight() >> 1));
			m.postRotate(this.rotate, x2, y2);
			canvas.drawBitmap(bmpScale, m, null);
			m.reset();
			m.preTranslate(x3 - (bmpRotate.getWidth() >> 1),
					y3 - (bmpRotate.getHeight() >> 1));
			m.postRotate(this.rotate, x3, y3);
			canvas.drawBitmap(bmpRotate, m, null);
		}
	}

	/**
	 * An unrotated box with (xPos, yPos) as the left end of the baseline: it runs from textSize
	 * above to descent below, with no padding. calculateCornerPoints instead treats (xPos, yPos)
	 * as the centre, and draw overwrites these values.
	 */
	public void initializeCornersPoints() {
		x1 = (float) this.xPos;
		y1 = this.yPos + paint.descent();
		x2 = (float) this.xPos;
		y2 = this.yPos - paint.getTextSize();
		x3 = this.xPos + this.paint.measureText(this.text);
		y3 = this.yPos - paint.getTextSize();
		x4 = this.xPos + this.paint.measureText(this.text);
		y4 = this.yPos + paint.descent();
	}

	// Rotates the box corners around (xPos, yPos) by the current rotation
	public void calculateCornerPoints() {
		int w = (int) (this.paint.measureText(this.text) + this.textPadding);
		int h = (int) (this.paint.getTextSize() + (-this.paint
				.ascent() + this.paint.descent()) / 2f);
		x1 = this.xPos;
		y1 = this.yPos;
		x2 = this.xPos;
		y2 = this.yPos;
		x3 = this.xPos;
		y3 = this.yPos;
		x4 = this.xPos;
		y4 = this.yPos;
		float wOfPoint = w / 2;
		float hOfPoint = h / 2;

		// o_angle is the angle between the vertical and the half-diagonal. For w=200, h=80, r is
		// (int)sqrt(46400)=215 shifted to 107. Corner 2 then lands at about (xPos+99, yPos-40) at
		// rotate 0. The factor -0.017453293 is -π/180, so a positive rotate turns the box
		// clockwise on screen, matching Matrix.postRotate in draw.
		double o_angle = Math.atan((double) wOfPoint / (double) hOfPoint) * 180
				/ Math.PI;
		int r = (int) Math.sqrt(w * w + h * h) >> 1;
		x2 = x2 - (float) (Math.sin((this.rotate + o_angle) * -0.017453293) * r);
		y2 = y2 - (float) (Math.cos((this.rotate + o_angle) * -0.017453293) * r);
		x4 = x4
				- (float) (Math.sin((this.rotate + o_angle + 180) * -0.017453293) * r);
		y4 = y4
				- (float) (Math.cos((this.rotate + o_angle + 180) * -0.017453293) * r);

		// The second angle is measured from the horizontal, and corners 3 and 1 are offset from it
		// by 90 and 270 degrees.
		o_angle = (Math.atan((double) hOfPoint / (double) wOfPoint) * 180 / Math.PI);
		x3 = x3 - (float) (Math.sin((this.rotate + o_angle + 90) * -0.017453293) * r);
		y3 = y3 - (float) (Math.cos((this.rotate + o_angle + 90) * -0.017453293) * r);
		x1 = x1 - (float) (Math.sin((this.rotate + o_angle + 270) * -0.017453293) * r);
		y1 = y1 - (float) (Math.cos((this.rotate + o_angle + 270) * -0.017453293) * r);

	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getxPos() {
		return xPos;
	}

	public void setxPos(int x) {
		this.xPos = x;
	}

	public int getyPos() {
		return yPos;
	}

	public void setyPos(int y) {
		this.yPos = y;
	}

	public boolean isAnimate() {
		return this.isAnimate;
	}

	public void setAnimate(boolean animate) {
		this.isAnimate = animate;
	}

	public float getSize() {
		return this.size;
	}

	public void setSize(float size) {
		// 60 is the minimum through this path; setSizeForSave bypasses the check.
		if (size >= 60) {
			this.size = size;
		}
	}
	public void setSizeForSave(float size) {
			this.size = size;
	}
	public int getRotate() {
		return rotate;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}
}
