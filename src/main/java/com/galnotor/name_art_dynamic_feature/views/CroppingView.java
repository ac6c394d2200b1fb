/*
 * Shows a bitmap fitted and centred in the view, draws a movable crop rectangle over it and
 * returns the chosen region as PNG bytes. onMeasure fits the image through setBitmapHeightWidth,
 * which fills the matrix, the displayed size (bitWid, bitHit) and its top-left corner (xPos,
 * yPos). rotate redoes that fit for quarter turns. onTouch keeps the crop fields within those
 * image bounds while dragging or resizing, and getCropB maps the same fields back to bitmap pixels
 * with the same fit scale. Only the constructor taking a Bitmap sets the image, handle bitmaps and
 * sizes that these steps use.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.pencileffectfree.R;

import java.io.ByteArrayOutputStream;

public class CroppingView extends View implements View.OnTouchListener{
	private Paint paint=new Paint();
	/**
	 * bitHit and bitWid are the image's size on screen after fitting, and xPos, yPos its top-left;
	 * every move and resize keeps the crop rectangle inside that box.
	 */
	private float bitHit;
	private float bitWid;
	/**
	 * The crop rectangle in view pixels: (cropRectX, cropRectY) is its top-left corner and the
	 * fields ending in 1 are its bottom-right corner.
	 */
	private float cropRectY;
	private float cropRectX;
	private float cropRectY1;
	private float cropRectX1;
	private float hitChange;
	private float widChange;
	/**
	 * Last touch point; it is reset on every move event, so the differences taken from it are
	 * per-event deltas.
	 */
	private float downX,downY;
	/**
	 * Set on ACTION_DOWN to pick the gesture, either dragging the whole rectangle or moving one
	 * corner; cleared on ACTION_UP.
	 */
	private boolean isInside;
	private boolean canResizeFromTopLeftCorner;
	private boolean canResizeFromBottomRight;
	private boolean canResizeFromTopRightCorner;
	private boolean canResizeFromBottomLeft;
	private float minCropSize;
	/**
	 * Rotation in degrees, a multiple of 90 between -360 and 360.
	 */
	private float rotate;
	private float touchArea;
	private float xPos;
	private float yPos;
	private Bitmap leftTop;
	private Bitmap rightTop;
	private Bitmap bottomLeft;
	private Bitmap bottomRight;
	
	private float ratio;
	/**
	 * 1 keeps the rectangle square while a corner is dragged and 0 lets width and height change
	 * apart; the resize methods change nothing for any other value.
	 */
	private int aspectRatio=1;
	private Matrix matrix=new Matrix();
	private float orignalBitWid;
	private float orignalBitHit;
	private Bitmap bitmap;


	public CroppingView(Context context,Bitmap bitmap) {
		super(context);
		this.bitmap=bitmap;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		orignalBitHit=bitmap.getHeight();
		orignalBitWid=bitmap.getWidth();
		// Starting side of the square crop rectangle, and the half-width of the grab zone around
		// each corner.
		minCropSize= Utils.dpToPixel(100,context);
		touchArea= Utils.dpToPixel(30,context);
		leftTop= BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
		rightTop= BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
		bottomLeft= BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
		bottomRight= BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
	}
	public CroppingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CroppingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		setOnTouchListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setOnTouchListener(null);
		// The view owns the bitmap and recycles it here; a view made from a layout has none. From
		// then on onDraw draws nothing, and rotate or getCropB can no longer use it.
		if (bitmap != null) bitmap.recycle();
		bitmap=null;
	}

	public void rotateLeft(){
		// A full turn wraps back to 0 before stepping, so rotate stays within ±360; -360 becomes
		// 0, then -90.
		if(Math.abs(rotate)==360){
			rotate=0;
		}
		rotate-=90;
		rotate();
	}
	public void rotateRight(){
		if(Math.abs(rotate)==360){
			rotate=0;
		}
		rotate+=90;
		rotate();
	}
	private void rotate(){
            matrix.reset();
            // Fit factor for the image turned sideways, matching view width against bitmap height;
            // a 1080x1920 view and a 2000x1000 bitmap give min(1080/1000, 1920/2000) = 0.96.
            float scale = Math.min((float) getMeasuredWidth() / bitmap.getHeight(), (float) getMeasuredHeight() / bitmap.getWidth());
            // 0, ±180 and ±360 are fitted as unrotated, since a half turn keeps the size; the
            // rotation is added afterwards.
            if (Math.abs(rotate) != 90 && Math.abs(rotate) != 270) {
			setBitmapHeightWidth();
			xPos = getMeasuredWidth() / 2 - bitWid / 2;
			yPos = getMeasuredHeight() / 2 - bitHit / 2;
		} else {
			// width and height are swapped while the image is turned sideways
			bitHit = scale * bitmap.getWidth();
			bitWid = scale * bitmap.getHeight();
			xPos = (getMeasuredWidth() - bitWid) / 2;
			yPos = (getMeasuredHeight() - bitHit) / 2;
			// The image is first placed unrotated, bitHit wide and bitWid tall, centred; turning
			// it about the view centre keeps it centred with the sides swapped. With scale 0.96:
			// shift (-420, 480), and xPos 60, yPos 0.
			float shiftX=(getMeasuredWidth() - bitHit) / 2;
			float shiftY=(getMeasuredHeight() - bitWid) / 2;
			matrix.preTranslate(shiftX, shiftY);
			matrix.postScale(scale, scale, shiftX, shiftY);
		}

		matrix.postRotate(rotate, getMeasuredWidth()/2, getMeasuredHeight()/2);
		// Any turn discards the user's rectangle and re-centres the default square.
		resetsetCropRect();
		invalidate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every measure pass re-fits the image, turned again if it was, and re-centres the crop
		// rectangle.
		setBitmapHeightWidth();
		resetsetCropRect();
		if(rotate!=0)
			rotate();

	}
	private void setBitmapHeightWidth(){
		// Example: a 1080x1920 view and a 2000x1000 bitmap give factors 0.54 and 1.92; the smaller
		// one shows the image at 1080x540 with its top-left at (0, 690).
		widChange =getMeasuredWidth()/ orignalBitWid;
		hitChange =getMeasuredHeight()/ orignalBitHit;
		float change=Math.min(widChange, hitChange);
		bitHit =change* orignalBitHit;
		bitWid =change* orignalBitWid;

		//getting top left corner of image
		xPos=getMeasuredWidth()/2-bitWid /2;
		yPos=getMeasuredHeight()/2-bitHit /2;
		matrix.reset();
		// Moves the image to (xPos, yPos), then scales it about that point so its top-left corner
		// stays put.
		matrix.preTranslate(xPos, yPos);
		matrix.postScale(change, change, xPos, yPos);
		// The minimum crop size falls to 20dp when it is not below the displayed height.
		if(minCropSize>= bitHit)
			minCropSize= Utils.dpToPixel(20,getContext());
		ratio = (float) getMeasuredHeight() / getMeasuredWidth();
	}
	private void resetsetCropRect(){
		// Centres a minCropSize square in the view, whatever the current rectangle or aspect
		// ratio.
		cropRectX =getMeasuredWidth()/2-minCropSize/2;
		cropRectY =getMeasuredHeight()/2-minCropSize/2;
		cropRectX1=cropRectX+minCropSize;
		cropRectY1=cropRectY+minCropSize;
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) return;
		canvas.drawBitmap(bitmap, matrix, null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setColor(0xffb0b0b0);
		RectF rectF=new RectF(cropRectX, cropRectY, cropRectX1, cropRectY1);
		canvas.drawRect(rectF, paint);
		// Thirds of the rectangle's height and width, used for the two-by-two grid lines.
		float newHit=(cropRectY1-cropRectY)/3;
		float newWid=(cropRectX1-cropRectX)/3;
		paint.setStrokeWidth(2);
		canvas.drawLine(cropRectX, cropRectY+newHit, cropRectX1, cropRectY+newHit, paint);
		canvas.drawLine(cropRectX, cropRectY+2*newHit, cropRectX1, cropRectY+2*newHit, paint);
		canvas.drawLine(cropRectX+newWid, cropRectY, cropRectX+newWid, cropRectY1, paint);
		canvas.drawLine(cropRectX+2*newWid, cropRectY, cropRectX+2*newWid, cropRectY1, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x66000000);
		paint.setStrokeWidth(0);
		// Dims the area outside the rectangle with four bands: full width above it, a left strip
		// below its top edge, a bottom band from its left edge, and a right strip beside it; the
		// bands do not overlap.
		canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), cropRectY), paint);
		canvas.drawRect(new RectF(0, cropRectY, cropRectX,getMeasuredHeight()), paint);
		canvas.drawRect(new RectF(cropRectX, cropRectY1, getMeasuredWidth(),getMeasuredHeight()), paint);
		canvas.drawRect(new RectF(cropRectX1, cropRectY, getMeasuredWidth(),cropRectY1), paint);
		// Handle images sit 40% of their width outward on the top and left edges and 60% inward on
		// the far edges, all sized from leftTop.
		canvas.drawBitmap(leftTop, cropRectX-(int)(leftTop.getWidth()*0.4), cropRectY-(int)(leftTop.getWidth()*0.4), null);
		canvas.drawBitmap(rightTop, cropRectX1-(int)(leftTop.getWidth()*0.6), cropRectY-(int)(leftTop.getWidth()*0.4), null);
		canvas.drawBitmap(bottomLeft, cropRectX-(int)(leftTop.getWidth()*0.4), cropRectY1-(int)(leftTop.getWidth()*0.6), null);
		canvas.drawBitmap(bottomRight, cropRectX1-(int)(leftTop.getWidth()*0.6), cropRectY1-(int)(leftTop.getWidth()*0.6), null);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// The drag zone starts touchArea inside the left, right and top edges, so a touch
			// there never also falls in a corner zone; isInside and a corner flag are never both
			// set.
			if(x> cropRectX +touchArea && x< cropRectX1 -touchArea && y> cropRectY +touchArea && y< cropRectY1 +touchArea){
				isInside=true;
				downX=event.getX();
				downY=event.getY();
			}else{
				isInside=false;
			}
			if(x>= cropRectX -touchArea && x<= cropRectX +touchArea && y>= cropRectY -touchArea && y<= cropRectY +touchArea){
				downX=event.getX();
				downY=event.getY();
				canResizeFromTopLeftCorner=true;
			}else{
				canResizeFromTopLeftCorner=false;
			}
			if(x>= cropRectX1 -touchArea && x<= cropRectX1 +touchArea && y>= cropRectY -touchArea && y<= cropRectY +touchArea){
				downX=event.getX();
				downY=event.getY();
				canResizeFromTopRightCorner=true;
			}else{
				canResizeFromTopRightCorner=false;
			}
			if(x>= cropRectX1 -touchArea && x<= cropRectX1 +touchArea && y>= cropRectY1 -touchArea && y<= cropRectY1 +touchArea){
				downX=event.getX();
				downY=event.getY();
				canResizeFromBottomRight=true;
			}else{
				canResizeFromBottomRight=false;
			}
			if(x>= cropRectX -touchArea && x<= cropRectX +touchArea && y>= cropRectY1 -touchArea && y<= cropRectY1 +touchArea){
				downX=event.getX();
				downY=event.getY();
				canResizeFromBottomLeft=true;
			}else{
				canResizeFromBottomLeft=false;
			}
		}
		if(event.getAction()==MotionEvent.ACTION_MOVE){
			if(isInside){
				float dx=x-downX;
				float dy=y-downY;
				// Each axis moves only if the whole rectangle stays inside the image on that axis,
				// so a drag past one edge still slides along the other axis.
				if(cropRectX +dx>= xPos && cropRectX1 +dx<= xPos + bitWid){
					cropRectX +=dx;
					cropRectX1 +=dx;
				}
				if(cropRectY +dy>= yPos && cropRectY1 +dy<= yPos + bitHit){
					cropRectY +=dy;
					cropRectY1 +=dy;
				}
			}
			// When corner zones overlap on a small rectangle, the first set flag in this order
			// wins.
			if(canResizeFromTopLeftCorner){
				resizeFromTopLeftCorner(x, y);
			}else if(canResizeFromBottomRight){
				resizeFromBottomRight(x, y);
			}else if(canResizeFromTopRightCorner){
				resizeFromTopRightCorner(x, y);
			}else if(canResizeFromBottomLeft){
				resizeFromBottomLeft(x, y);
			}
			downX=x;
			downY=y;
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			isInside=false;
			canResizeFromBottomRight=false;
			canResizeFromBottomLeft=false;
			canResizeFromTopRightCorner=false;
			canResizeFromTopLeftCorner=false;
		}
		// Returning true consumes the down event, so the later move and up events of the gesture
		// reach this listener.
		invalidate();
		return true;
	}
	private void resizeFromBottomLeft(float x, float y) {
		// Deltas are cut to whole pixels, so a move of under one pixel per event changes nothing.
		int dx = (int) (x - downX);
		int dy = (int) (y - downY);
		if(aspectRatio==1){
			// Square mode uses one step d, which is dx when it is larger and -dy otherwise; it
			// moves the left edge by d and the bottom edge by -d. Dragging down 4 px gives d = -4,
			// which grows the square 4 px leftward and downward.
			if(Math.abs(dx)>Math.abs(dy)){
				if(cropRectX +dx>= xPos && cropRectX +dx<= cropRectX1 - minCropSize &&
						cropRectY1 -dx>= cropRectY + minCropSize && cropRectY1 -dx< yPos + bitHit){
					cropRectX +=dx;
					cropRectY1 -=dx;
				}
			}else{
				dy=- dy;
				if(cropRectX +dy>= xPos && cropRectX +dy<= cropRectX1 - minCropSize &&
						cropRectY1 -dy>= cropRectY + minCropSize && cropRectY1 -dy< yPos + bitHit){
					cropRectX +=dy;
					cropRectY1 -=dy;
				}
			}

		}else if(aspectRatio==0){
			if(cropRectX +dx>= xPos && cropRectX +dx<= cropRectX1 - minCropSize){
				cropRectX +=dx;
			}
			if(cropRectY1 +dy>= cropRectY + minCropSize && cropRectY1 +dy<= yPos + bitHit){
				cropRectY1 +=dy;
			}
		}
	}
	private void resizeFromBottomRight(float x, float y) {
		int dx = (int) (x - downX);
		int dy = (int) (y - downY);
		if(aspectRatio==1) {
			// Square mode grows the right and bottom edges by the larger delta, or by dy on a tie;
			// dx 5 with dy -3 grows the square by 5.
			int cropSize = dx;
			if (Math.abs(dx) <= Math.abs(dy))
				cropSize = dy;
			if (cropRectX1 + cropSize >= cropRectX + minCropSize && cropRectX1 + cropSize <= xPos + bitWid && cropRectY1 + cropSize >= cropRectY + minCropSize && cropRectY1 + cropSize< yPos + bitHit) {
				cropRectX1 += cropSize;
				cropRectY1 += cropSize;
			}
		}
		else if(aspectRatio==0){
			if(cropRectX1 +dx>= cropRectX + minCropSize && cropRectX1 +dx<= xPos + bitWid){
				cropRectX1 +=dx;
			}
			if(cropRectY1 +dy>= cropRectY + minCropSize && cropRectY1 +dy<= yPos + bitHit){
				cropRectY1 +=dy;
			}
		}
	}
	private void resizeFromTopLeftCorner(float x, float y) {
		int dx = (int) (x - downX);
		int dy = (int) (y - downY);
		if(aspectRatio==1) {
			int cropSize = dx;
			if (Math.abs(dx) <= Math.abs(dy))
				cropSize = dy;
			// The step is refused whole if either edge would leave the image or leave less than
			// minCropSize.
			if (cropRectX + cropSize >= xPos && cropRectX + cropSize <= cropRectX1 - minCropSize && cropRectY + cropSize >= yPos && cropRectY + cropSize <= cropRectY1 - minCropSize) {
				cropRectX += cropSize;
				cropRectY += cropSize;
			}
		}
		else if(aspectRatio==0){
			if(cropRectX +dx>= xPos && cropRectX +dx<= cropRectX1 - minCropSize){
				cropRectX +=dx;
			}
			if(cropRectY +dy>= yPos && cropRectY +dy<= cropRectY1 - minCropSize){
				cropRectY +=dy;
			}
		}
	}
	private void resizeFromTopRightCorner(float x, float y) {
		int dx = (int) (x - downX);
		int dy = (int) (y - downY);
		if(aspectRatio==1){
			// d is dx or -dy, added to the right edge and taken from the top edge, so dragging up
			// or right grows the square.
			if(Math.abs(dx)>Math.abs(dy)){
				if(cropRectX1 +dx>= cropRectX + minCropSize && cropRectX1 +dx<= xPos + bitWid &&
						cropRectY -dx>= yPos && cropRectY -dx<= cropRectY1 - minCropSize){
					cropRectX1 +=dx;
					cropRectY -=dx;
				}
			}else{
				dy=- dy;
				if(cropRectX1 +dy>= cropRectX + minCropSize && cropRectX1 +dy<= xPos + bitWid &&
						cropRectY -dy>= yPos && cropRectY -dy<= cropRectY1 - minCropSize){
					cropRectX1 +=dy;
					cropRectY -=dy;
				}
			}

		}else if(aspectRatio==0) {
			if (cropRectX1 + dx >= cropRectX + minCropSize && cropRectX1 + dx <= xPos + bitWid) {
				cropRectX1 += dx;
			}
			if (cropRectY + dy >= yPos && cropRectY + dy <= cropRectY1 - minCropSize) {
				cropRectY += dy;
			}
		}
	}

	public byte[] getCropB(){
		// Local copies of the crop fields, moved into image-relative coordinates, so the rectangle
		// on screen stays where it is.
		float cropRectY=this.cropRectY-yPos;
		float cropRectY1=this.cropRectY1-yPos;
		float cropRectX=this.cropRectX-xPos;
		float cropRectX1=this.cropRectX1-xPos;
		Matrix matrix=new Matrix();
		// Makes a full-resolution copy of the bitmap, turned by the same angle as the display.
		matrix.postRotate(rotate, getMeasuredWidth()>>1, getMeasuredHeight());
		Bitmap newBit=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		float scale;
            // The same fit factor as the display, so dividing view distances by it yields pixels
            // of the turned copy.
            if (Math.abs(rotate) != 90 && Math.abs(rotate) != 270) {
				scale=(float)getMeasuredWidth()/(float)bitmap.getWidth();
				scale=Math.min(scale, (float)getMeasuredHeight()/(float)bitmap.getHeight());
			}else{
				scale=(float)getMeasuredWidth()/(float)bitmap.getHeight();
				scale=Math.min(scale, (float)getMeasuredHeight()/(float)bitmap.getWidth());
            }
		float cropToX=cropRectX1;
		float cropToY=cropRectY1;
		float cropFromX=cropRectX;
		float cropFromY=cropRectY;
		// With scale 0.54, an image-relative left of 440, a top of 170 and a side of 200 give x
		// 814, y 314 and 370 pixels per side once cut to int.
		cropRectX=cropRectX/scale;
		cropRectY=cropRectY/scale;
		cropToX=(cropToX-cropFromX)/scale;
		cropToY=(cropToY-cropFromY)/scale;
		Bitmap croppedBit=Bitmap.createBitmap(newBit, (int)cropRectX, (int)cropRectY, (int)cropToX, (int)cropToY);
		ByteArrayOutputStream stream=new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect; both bitmaps made here are
		// recycled once the bytes are taken, but the view's own bitmap is not.
		croppedBit.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte []bytes=stream.toByteArray();
		newBit.recycle();
		croppedBit.recycle();
		return bytes;
				
	}
	public void setAspectRatio(int aspectRatio) {
		// Square mode snaps the rectangle to a minCropSize square at its current top-left corner;
		// free mode leaves it as it is.
		if(aspectRatio==1){
			cropRectX1=cropRectX+minCropSize;
			cropRectY1=cropRectY+minCropSize;
		}
		this.aspectRatio = aspectRatio;
		invalidate();
	}
	
}
