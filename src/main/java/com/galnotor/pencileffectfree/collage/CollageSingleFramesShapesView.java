/*
 * Shows one shape-clipped photo frame into which a picked image is fitted and then moved, rotated,
 * scaled or removed by touch. The shape is a star, heart, several polygons or a circle, chosen by
 * type. setPath builds two nested paths from the view size and gap: an outer one filled white as a
 * border, and an inner one that clips the image and defines frameRegion for hit tests.
 * setImagePath only records the path and requests layout; onLayout then decodes the bitmap and
 * builds the EditCharacters entry, sized to cover the frame. onTouchEvent selects the frame
 * through frameRegion and edits the single character in slot 0, and onDraw paints the result.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

public class CollageSingleFramesShapesView extends View{

	/**
	 * Hit-test area of the inner frame path, rebuilt by setPath; touches and double taps count as
	 * inside the frame only when it contains them.
	 */
	private Region frameRegion = new Region();
	private Paint boundaryPaint;

	/**
	 * One slot per frame; this view has a single frame, so index 0 is the only valid index and
	 * clickedFrameIndex is either 0 or -1.
	 */
	private EditCharacters[] characters = new  EditCharacters[1];
	private String[] imagePaths = new String[1];
	/**
	 * -1 means no frame is selected; the ACTION_DOWN branch of onTouchEvent and the double-tap
	 * handler set it from frameRegion.
	 */
	private int clickedFrameIndex = -1;
	/**
	 * Fixed 5 dp lower bound for spacing, and also the width of the white border between tempPath
	 * and framePath.
	 */
	private float minimumSpacing;
	private float spacing;
	/**
	 * Set on ACTION_DOWN from which corner of the image the finger lands near; in ACTION_MOVE,
	 * scale is checked before rotate and rotate before delete, so the earliest set flag acts.
	 */
	private boolean isdelete;
	private boolean isRotate;
	private boolean isScale;
	private String imagePath;
	private boolean isImageUpdated;
	private boolean isToDrawAllImages;
	private GestureDetector gestureDetector;
	private Paint paint;
	/**
	 * Half the side, in pixels, of the square around a corner point that counts as touching it.
	 */
	private float touchArea;
	private float touchX;
	private float touchY;
	/**
	 * Last finger position; ACTION_MOVE overwrites it after each step, so drags use per-event
	 * deltas.
	 */
	private float downX;
	private float downY;
	/**
	 * Down position kept for the whole gesture and used as the fixed start point for rotation.
	 */
	private float fixedX;
	private float fixedY;
	/**
	 * Corner 1 and rotation of the image as captured on ACTION_DOWN; scale and rotate compute from
	 * these rather than from the changing current values.
	 */
	private float previousX1;
	private float previousY1;
	private float previousRotate;
	private WindowManager systemService;
	private DisplayMetrics outMetrics = new DisplayMetrics();
	/**
	 * framePath is the inner clip for the image; tempPath is the larger outer shape filled white
	 * behind it.
	 */
	private Path framePath;
	private Path tempPath;
	/**
	 * Selects the shape in setPath, 0 through 7; any other value leaves both paths null, so onDraw
	 * draws nothing. Only the (Context, int) constructor sets it; the XML constructors leave it at
	 * 0, the star.
	 */
	private int type;


	public CollageSingleFramesShapesView(Context context , int type) {
		super(context);
		this.type =  type;
		init();
	}

	private PickImageListener imageListener;
	public void setBoundaryColor(int color){
		boundaryPaint.setColor(color);
		invalidate();
	}

	public void setOnImagePickListener(PickImageListener listener){
		imageListener = listener;
	}

	public boolean isAllFramesSet(){
		return (characters[0] != null); 
	}

	public CollageSingleFramesShapesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CollageSingleFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		systemService.getDefaultDisplay().getMetrics(outMetrics);
		minimumSpacing =  Utils.dpToPixel(5, getContext());
		spacing = minimumSpacing;
		touchArea = Utils.dpToPixel(10, getContext());
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		boundaryPaint = new Paint();
		boundaryPaint.setAntiAlias(true);
		boundaryPaint.setColor(0x77000000);
		// On the up event of a double tap, pickImage receives the tap coordinates, and then
		// clickedFrameIndex is set by whether frameRegion contains the tap, so a later
		// setImagePath knows which slot to fill.
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTapEvent(MotionEvent ev) {
				if(ev.getActionMasked() != MotionEvent.ACTION_UP){
					return super.onDoubleTapEvent(ev);
				}
				imageListener.pickImage(ev.getX(),ev.getY());
				if(frameRegion.contains((int)ev.getX(), (int)ev.getY())){
					clickedFrameIndex = 0;
				}else{
					clickedFrameIndex = -1;
				}
				return super.onDoubleTapEvent(ev);
			}

		});
	}

	public void setClickedFrameIndex(int selectedIndex){
		clickedFrameIndex = selectedIndex;
	}

	public String getImagePath(){
		return imagePath;
	}

	/**
	 * Stores the path in imagePaths only when a frame is selected. The bitmap is decoded later in
	 * onLayout, which requestLayout triggers, so nothing changes on screen until the next layout
	 * pass. isToDrawAll makes onLayout rebuild from imagePaths instead of using only this path.
	 */
	public void setImagePath(String path, boolean isToDrawAll){
		isToDrawAllImages = isToDrawAll;
		imagePath = path;
		isImageUpdated = true;
		if(clickedFrameIndex >= 0){
			imagePaths[clickedFrameIndex] = imagePath;
		}
		requestLayout();
	}

	/**
	 * Recycles and detaches each character's bitmap but keeps the characters, so characters[0]
	 * stays non-null and onDraw still calls its draw.
	 */
	public void recycleBitmap(){
		for(int i=0 ; i< characters.length ;i++) {
			if (characters[i] != null) {
				if(characters[i].getBitmap() != null){
					characters[i].getBitmap().recycle();
					characters[i].setBitmap(null);
				}
			   }
			}
		}

	/**
	 * Rebuilds the frame paths on every layout because they depend on the view size, then builds a
	 * character only if setImagePath flagged a new image.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setPath();
		if(isImageUpdated){
			if(isToDrawAllImages){
				// Stops at the first empty path; only index 0 produces a character, since there is
				// one slot.
				for(int i=0; i<imagePaths.length; i++){
					if(imagePaths[i] == null){
						break;
					}
					Bitmap image = 
							MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePaths[i], (int)(0.5f * outMetrics.widthPixels), (int)(0.5f * outMetrics.heightPixels));
					if(i == 0){
						EditCharacters character = null ;
						character = new EditCharacters(getContext(), frameRegion.getBounds().left, frameRegion.getBounds().top, image, false);
						// Scales the image to cover the frame bounds. With bounds of 400x300 and
						// an 800x400 image, widthRatio is 0.5 and heightRatio is 0.75, and the
						// larger ratio gives 600x300, which fills the frame with the extra width
						// clipped. This size is also the minimum, so scaling and setZoom cannot
						// shrink the image below it.
						float widthRatio =  (frameRegion.getBounds().right - frameRegion.getBounds().left ) /((float) image.getWidth());
						float heightRatio = (frameRegion.getBounds().bottom - frameRegion.getBounds().top ) /((float) image.getHeight());
						float ratioToScaleImage = Math.max(widthRatio , heightRatio);
						character.setMinWidth(image.getWidth()*ratioToScaleImage);
						character.setMinHeight(image.getHeight()*ratioToScaleImage);
						character.setWidth(image.getWidth()*ratioToScaleImage);
						character.setHeight(image.getHeight()*ratioToScaleImage);
						character.setCornersPoints();
						characters[i] = character;
					}
				}
			}else{
				Bitmap image = 
						MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePath, (int)(0.5f * outMetrics.widthPixels), (int)(0.5f * outMetrics.heightPixels));
				// Without a selected frame, the decoded bitmap is not placed in any slot.
				if(clickedFrameIndex == 0){
					EditCharacters character = null ;
					character = new EditCharacters(getContext(), frameRegion.getBounds().left, frameRegion.getBounds().top, image, false);
					float widthRatio =  (frameRegion.getBounds().right - frameRegion.getBounds().left ) /((float) image.getWidth());
					float heightRatio = (frameRegion.getBounds().bottom - frameRegion.getBounds().top ) /((float) image.getHeight());
					float ratioToScaleImage = Math.max(widthRatio , heightRatio);
					character.setMinWidth(image.getWidth()*ratioToScaleImage);
					character.setMinHeight(image.getHeight()*ratioToScaleImage);
					character.setWidth(image.getWidth()*ratioToScaleImage);
					character.setHeight(image.getHeight()*ratioToScaleImage);
					character.setCornersPoints();
					characters[clickedFrameIndex] = character;
				}
			}
			// Cleared so that later layouts, which call setPath each time, do not decode the image
			// again.
			isImageUpdated = false;
		}
	}
	/**
	 * Spacing is half the given margin, converted with Utils.dpToPixel and clamped to
	 * minimumSpacing: a margin of 20 gives dpToPixel(10), which is used only if it is not smaller
	 * than dpToPixel(5). The paths are rebuilt at once.
	 */
	public void setGap(float margin){
		float temp = Utils.dpToPixel((margin/2), getContext());
		if(temp >= minimumSpacing){
			this.spacing = temp;
		}else{
			this.spacing = minimumSpacing;
		}
		setPath();
	}

	/**
	 * Each shape is built twice around the view centre: tempPath with radius (width -
	 * 2*spacing)/2, and framePath smaller by minimumSpacing. With width 1000 and both spacing and
	 * minimumSpacing at 15 px, the radii are 485 and 470, leaving a 15 px white ring. The sizes
	 * come from the width alone.
	 */
	public void setPath(){
		if(type == 0){
			// The star's second size argument is half of its first in both paths.
			tempPath = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, ((getWidth() - (2 * spacing))/2), (getWidth() - (2 * spacing))/4);
			framePath = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, ((getWidth() - (2 * spacing)- 2 * minimumSpacing)/2), (getWidth() - (2 * spacing)- 2 * minimumSpacing)/4);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	// Region.setPath needs a clip region; using the path's own bounds keeps the whole
	    	// shape inside the region.
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 1){
        	tempPath = ShapeClass.getHeartPath((int)((getWidth() - (2 * spacing))/2), new Point(getWidth() >> 1 , getHeight() >> 1));
        	framePath = ShapeClass.getHeartPath((int)((getWidth() - (2 * spacing)- 2 * minimumSpacing)/2), new Point(getWidth() >> 1 , getHeight() >> 1));
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 2){
        	tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing))/2, 30, 60);
        	framePath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing) - 2 * minimumSpacing)/2, 30, 60);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 3){
        	tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing))/2, 0, 60);
        	framePath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing) - 2 * minimumSpacing)/2, 0, 60);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 4){
        	tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing))/2, 30, 120);
        	framePath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing) - 2 * minimumSpacing)/2, 30, 120);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 5){
        	tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing))/2, 90, 120);
        	framePath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing) - 2 * minimumSpacing)/2, 90, 120);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 6){
        	tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing))/2, 0, 90);
        	framePath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (2 * spacing) - 2 * minimumSpacing)/2, 0, 90);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }else if(type == 7){
        	// The circle is built directly with Path, using the same two radii as the other
        	// shapes.
        	tempPath = new Path();
        	tempPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (2 * spacing))/2, Path.Direction.CW);
        	framePath = new Path();
        	framePath.addCircle(getWidth() / 2, getHeight() / 2, ((getWidth() - (2 * spacing) - 2 * minimumSpacing)/2), Path.Direction.CW);
	    	RectF clipRect = new RectF();
	    	framePath.computeBounds(clipRect, true);
	    	frameRegion.setPath(framePath, new Region((int)clipRect.left , (int)clipRect.top , (int)clipRect.right, (int)clipRect.bottom));
        }
		// Redraws with the new paths; it runs from onLayout and from setGap.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Clips to the outer shape and fills it white, then restores and saves again to drop that
		// clip before clipping to the inner shape, so the image never spills into the white
		// border. Without an image, the inner shape is filled with semi-transparent black
		// boundaryPaint as a placeholder.
		if(framePath != null){
			canvas.save();
			
			
			if(tempPath != null){
				
				canvas.clipPath(tempPath);
				canvas.drawPath(tempPath, paint);
				canvas.restore();
				canvas.save();
				
				
			}
			canvas.clipPath(framePath);
			
			
			if(characters[0] != null){
				characters[0].draw(canvas, getContext());
			}else{
				canvas.drawPath(framePath, boundaryPaint);
			}
			
			
			canvas.restore();
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events go first to the gesture detector for double taps, then to the selected
		// character's own onTouch. That forward uses the selection from before this event, because
		// ACTION_DOWN reselects below.
		gestureDetector.onTouchEvent(event);
		touchX = event.getX();
		touchY = event.getY();
		if(clickedFrameIndex == 0 && characters[clickedFrameIndex] != null){
			characters[clickedFrameIndex].onTouch(event);
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			downX = event.getX();
			downY = event.getY();
			fixedX = downX;
			fixedY = downY;
			// A down inside frameRegion selects slot 0; anywhere else clears the selection.
			if(frameRegion.contains((int)event.getX(), (int)event.getY())){
				clickedFrameIndex = 0;
			}else{
				clickedFrameIndex = -1;
			}
			if(clickedFrameIndex >= 0){
				if(characters[clickedFrameIndex] != null){
					// Only a down inside the image marks it animated and snapshots corner 1 and
					// the rotation. The three flags test whether the down lies within touchArea of
					// corners 1, 2 and 3: with touchArea at 30 px, a down 20 px right of corner 1
					// sets isdelete.
					if(characters[clickedFrameIndex].isTouchInside(downX, downY)){
						characters[clickedFrameIndex].setAnimate(true);
						previousX1 = characters[clickedFrameIndex].getX1();
						previousY1 = characters[clickedFrameIndex].getY1();
						previousRotate = characters[clickedFrameIndex].getRotate();
						if (downX <= characters[clickedFrameIndex].getX1()+ touchArea&&downX >= characters[clickedFrameIndex].getX1() - touchArea&&downY <= characters[clickedFrameIndex].getY1()+ touchArea&& downY >= characters[clickedFrameIndex].getY1() - touchArea){
							isdelete = true;
						}else {
							isdelete = false;
						}
						if (downX <= characters[clickedFrameIndex].getX2()+ touchArea&& downX >= characters[clickedFrameIndex].getX2()- touchArea&& downY <= characters[clickedFrameIndex].getY2()+ touchArea&& downY >= characters[clickedFrameIndex].getY2()- touchArea) {
							isRotate = true;
						}else{
							isRotate = false;
						}
						if (downX <= characters[clickedFrameIndex].getX3()+ touchArea&& downX >= characters[clickedFrameIndex].getX3()- touchArea&& downY <= characters[clickedFrameIndex].getY3()+ touchArea&& downY >= characters[clickedFrameIndex].getY3()- touchArea) {
							isScale = true;
						}else {
							isScale = false;
						}
					}else{
						characters[clickedFrameIndex].setAnimate(false);
					}
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) { 
			float dx = touchX-downX;
			float dy = touchY-downY;
			// Skipped while the character reports a two-finger gesture, which leaves that gesture
			// to its own onTouch; in that case downX and downY are not updated.
			if(clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null && !characters[clickedFrameIndex].handlingTwoFingerTouch){
				if(characters[clickedFrameIndex].isAnimate()){// Touch started inside the image: scale, rotate, delete or move it
					if(isScale){
						// Negative degrees-to-radians factor, so the sin and cos below turn angles
						// the opposite way from the rotation value.
						double radian = -0.017453293;
						// Corner 1 stays where it was on down and the finger acts as the opposite
						// corner; their midpoint is the centre and half their distance is the
						// half-diagonal. Corner 2 is placed on that half-diagonal using the angle
						// between the rotated diagonal and the finger. Height is then corner 1 to
						// corner 2, and width is finger to corner 2.
						float centerX = (previousX1 + touchX)/2;
						float centerY = (previousY1 + touchY)/2;

						float diameter = (float) Math.sqrt((Math.pow((touchX - previousX1),2) + Math.pow((touchY - previousY1),2)))/2;

						float xDiff_x1 =(float)( Math.sin(previousRotate*radian)*diameter);
						float yDiff_y1 = (float)( Math.cos(previousRotate*radian)*diameter);

						float x1 = centerX - xDiff_x1;
						float y1 = centerY - yDiff_y1;			
						double angleBetween2Lines = Utils.angleBetweenTwoPointsWithFixedPoint(x1, y1, touchX, touchY, centerX, centerY);
						angleBetween2Lines=Math.toDegrees(angleBetween2Lines);

						double cheakRotate= 180 - angleBetween2Lines;
						double x2Rotate = previousRotate  + 180 +cheakRotate;
						float xDiff_x2 =(float)( Math.sin(x2Rotate*radian)*diameter);
						float yDiff_y2 = (float)( Math.cos(x2Rotate*radian)*diameter);
						float x2 = centerX - xDiff_x2;
						float y2 = centerY - yDiff_y2;
						float finalHeight = (float) Math.sqrt((Math.pow((previousX1 - x2),2)+ Math.pow((previousY1 - y2),2)));
						float finalWidth = (float) Math.sqrt((Math.pow((touchX - x2),2)+ Math.pow((touchY - y2),2)));

						xDiff_x1 =(float)( Math.sin((double)-cheakRotate*radian)*diameter);
						yDiff_y1 = (float)( Math.cos((double)-cheakRotate*radian)*diameter);
						x1 = centerX - xDiff_x1;
						y1 = centerY - yDiff_y1;
						float x1F = x1;
						float y1F = y1;
						// Each dimension changes only while it stays above the cover size set in
						// onLayout; the position moves with either change.
						if(finalWidth > characters[clickedFrameIndex].getMinWidth() ){
							characters[clickedFrameIndex].setWidth(finalWidth);
							characters[clickedFrameIndex].setxPos(x1F);
							characters[clickedFrameIndex].setyPos(y1F);
						}
						if(finalHeight > characters[clickedFrameIndex].getMinHeight()){
							characters[clickedFrameIndex].setHeight(finalHeight);
							characters[clickedFrameIndex].setxPos(x1F);
							characters[clickedFrameIndex].setyPos(y1F);
						}
					}else if(isRotate){
						// The new rotation is the angle at the image centre between the down point
						// and the current finger, added to the rotation captured on down, both
						// truncated to whole degrees.
						int centerX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth()/2));
						int centerY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight()/2));
						double angleBetween2Lines = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, centerX, centerY);
						characters[clickedFrameIndex].setRotate((int)previousRotate + (int)Math.toDegrees(angleBetween2Lines));
					}else if(isdelete){
						// isdelete stays true only while the finger remains within touchArea of
						// corner 1; once the finger leaves, it is cleared for the rest of the
						// gesture.
						if (touchX <= characters[clickedFrameIndex].getX1()
								+ touchArea&& touchX >= characters[clickedFrameIndex].getX1()
								- touchArea&& touchY <= characters[clickedFrameIndex].getY1()
								+ touchArea&& touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
							isdelete = true;
						}else {
							isdelete = false;
						}
					}else if(clickedFrameIndex == 0){
						characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dx);
						characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dy);
					}
				}
				// Moving the reference point makes dx and dy per-event deltas instead of totals
				// measured from the down.
				downX=touchX;
				downY=touchY;
			}else{
				invalidate();
				return true;
			}
		}
		// Lifting while isdelete is still set empties the slot, so onDraw falls back to the
		// placeholder. With no selected character, the handler returns before the flags and
		// previousRotate are reset.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null){
				if (isdelete) {
					characters[clickedFrameIndex] = null;
				}
			}else{
				invalidate();
				return true;
			}
			previousRotate = 0;
			isdelete = false;
			isScale = false;
			isRotate = false;
		}
		invalidate();
		return true;
	}
	
	/**
	 * Sets the size from the minimum: progress 100 gives minimum * 1.5, and progress 0 gives the
	 * minimum itself. Only the size changes, not the position, and setCornersPoints refreshes the
	 * corner points.
	 */
	public void setZoom(float progress){
		if(clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null){
			characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + (characters[clickedFrameIndex].getMinWidth()*(progress/200)));
			characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight()+ (characters[clickedFrameIndex].getMinHeight()*(progress/200)));
			characters[clickedFrameIndex].setCornersPoints();
		}
		invalidate();
	}
}
