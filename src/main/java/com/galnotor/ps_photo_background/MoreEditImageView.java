/*
 * Draws a background bitmap scaled to fit the view and centred, with one EditCharacters image on
 * top that single-finger touch can move, rotate, scale or flip. measureBitmap computes the fit
 * scale. setResizeValueOfBitmap adds a percentage to it and centres the background again. The
 * first layout after setEdittedBitmap centres the edited image. On ACTION_DOWN the touch is
 * hit-tested against the rotate, scale and flip handles to pick a mode, and that mode drives each
 * ACTION_MOVE until ACTION_UP clears it. saveStateOfDrawing, undo and redo keep a linear history
 * of copies, and getSavedBitmap redraws the edited image at the background's own pixel size.
 */
package com.galnotor.ps_photo_background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.common.OnTouchDetectListener;
import com.galnotor.pencileffectfree.util.ImageFactory;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Vector;

public class MoreEditImageView extends View implements View.OnTouchListener {

	/**
	 * Last touch point, reset on every move so drag deltas are incremental rather than measured
	 * from the first touch.
	 */
	private float downX, downY;
	/**
	 * Half the side of the square hit zone around each handle: 15 dp converted to pixels.
	 */
	private float touchArea;
	/**
	 * The three mode flags are chosen on ACTION_DOWN and all cleared on ACTION_UP; isToSaveState
	 * marks that a move changed the image during the gesture.
	 */
	private boolean isToSaveState, isRotate, isScale, isFlip;
	private EditCharacters editImage;
	private BitmapInfo bitmapInfo;
	private Bitmap background, transparentBg;
	private OnTouchDetectListener touchDetectListener;
	private float initialHeight, initialWidth;
	/**
	 * initialScaleFactor stays zero until a usable measurement exists, and onMeasure uses zero to
	 * mean not yet computed; fixedX/fixedY keep the down point for the whole gesture as the
	 * rotation reference.
	 */
	private float fixedX, fixedY, scaleFactor, initialScaleFactor,
			radiusInitial;
	private int previousRotate;
	private float previousFlipX, previousFlipY;
	/**
	 * History of edited-image states; currentPosition indexes the current one and is -1 while the
	 * history is empty.
	 */
	private Vector<EditCharacters> savedEditImage = new Vector<EditCharacters>();
	private int currentPosition = -1;
	private int transparentBgX, transparentBgY;
	/**
	 * True means the next onLayout centres the edited image; layoutBitmap clears it.
	 */
	private boolean isLayout = true;

	public MoreEditImageView(Context context) {
		super(context);
		init(context);
	}

	public MoreEditImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MoreEditImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnTouchDetectListener(
			OnTouchDetectListener touchDetectListener) {
		this.touchDetectListener = touchDetectListener;
	}

	/*
	 * Method used to initializing attribute
	 */
	private void init(Context context) {

		transparentBg = ImageFactory.getBitmap(getContext(),
				com.galnotor.pencileffectfree.R.drawable.trans);
		bitmapInfo = new BitmapInfo();
		touchArea = Utils.dpToPixel(15, context);
		// getImageToSave returns the drawing cache, so it relies on the cache settings below.
		setOnTouchListener(this);
		// Enable the drawing cache at high quality
		this.setDrawingCacheEnabled(true);
		this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
	}

	/*
	 * Method used in on measure of view
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only the first usable measure sets the fit scale, so later measure passes do not undo a
		// user resize; a zero measured width yields zero and is retried on the next pass.
		if (background != null && initialScaleFactor == 0) {
			measureBitmap();
		}

	}

	/*
	 * Method used to update background bitmap And set the width and height
	 */
	public void updateBackgroundBitmap(Bitmap background) {
		this.background = background;
		if (this.background != null) {
			// If this runs before the view is measured, the fit scale comes out zero and onMeasure
			// computes it later.
			measureBitmap();
			bitmapInfo.setHeight(this.background.getHeight());
			bitmapInfo.setWidth(this.background.getWidth());

			// Resets the background to the plain fit scale and centres it.
			setResizeValueOfBitmap(0);
		}
	}

	/*
	 * Method used to compute the scale that fits the bitmap inside the view
	 */
	public void measureBitmap() {

		// The smaller ratio fits the whole bitmap: a 1080x1500 view and a 2000x1000 bitmap give
		// min(0.54, 1.5) = 0.54, so it is drawn at 1080x540.
		initialScaleFactor = Math.min(getMeasuredWidth() * 1.0f
				/ background.getWidth(), getMeasuredHeight() * 1.0f
				/ background.getHeight());
		scaleFactor = initialScaleFactor;

	}

	/*
	 * Method used to setup the layout of edited image
	 * 
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centring runs once for each edited image set, because layoutBitmap clears isLayout.
		if (editImage != null && isLayout) {
			layoutBitmap();
		}

	}

	/*
	 * Method used to layout the bitmap
	 */
	public void layoutBitmap() {
		// Dereferences editImage, so callers must have set it; onLayout checks this first.
		if (background != null) {
			bitmapInfo.setHeight(background.getHeight());
			bitmapInfo.setWidth(background.getWidth());
			setResizeValueOfBitmap(0);
		}

		editImage.setxPos((getMeasuredWidth() - editImage.getWidth()) / 2);
		editImage.setyPos((getMeasuredHeight() - editImage.getHeight()) / 2);
		// Called only after both coordinates are set, so the corner points follow the new
		// position.
		editImage.setCornersPoints();
		isLayout = false;
	}

	/*
	 * Method used to draw the edited image on View
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The background is drawn first so the edited image lies over it; a recycled bitmap is
		// skipped.
		if (bitmapInfo != null && background != null
				&& !background.isRecycled()) {
			bitmapInfo.draw(canvas, background, null);
		}
		if (editImage != null) {
			editImage.draw(canvas, getContext());
		}
	}

	/*
	 * Method used to set the color filter and transparency of edited image
	 */
	public void AdjustColorScheme(ColorFilter colorfilterMain,
			int tansparencyLevelValue) {
		Paint paint = new Paint();
		paint.setColorFilter(colorfilterMain);
		// Maps a 0–100 level to 0–255 alpha: 100 gives 255, 50 gives 127.
		paint.setAlpha((int) (tansparencyLevelValue * 2.55));
		editImage.setPaint(paint);
		invalidate();
	}

	/*
	 * Method used to set the image to be edited
	 */
	public void setEdittedBitmap(EditCharacters editImage) {
		this.editImage = editImage;
		Paint paint = new Paint();
		// A fresh Paint drops any colour filter or alpha set earlier through AdjustColorScheme.
		this.editImage.setPaint(paint);
		// A new edited image is centred again at the next layout.
		isLayout = true;
		requestLayout();
	}

	public void setResizeValueOfBitmap(float value) {

		// value is a percentage added to the fit scale: 50 on a fit of 0.54 gives 1.04, so a 2000
		// px wide bitmap becomes 2080 px and xPos = (1080 − 2080) / 2 = −500.
		scaleFactor = initialScaleFactor + value / 100;

		bitmapInfo.setWidth(background.getWidth() * scaleFactor);
		bitmapInfo.setHeight(background.getHeight() * scaleFactor);

		bitmapInfo.setxPos((getWidth() - bitmapInfo.getWidth()) / 2);
		bitmapInfo.setyPos((getHeight() - bitmapInfo.getHeight()) / 2);
		postInvalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// The handle tests below are independent, so overlapping handles can set several flags; on
		// move, scale wins over rotate, which wins over flip, which wins over a plain drag.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (touchDetectListener != null) {
				touchDetectListener.onDown();
			}
			downX = event.getX();
			downY = event.getY();

			fixedX = downX;
			fixedY = downY;

			// State at the start of the gesture; rotation and scaling are computed relative to
			// these, not to the previous move.
			previousRotate = (int) (editImage.getRotate());
			previousFlipX = editImage.getFlipX();
			previousFlipY = editImage.getFlipY();

			// The animate flag gates every change on move; a handle hit forces it true even when
			// the touch is outside the image.
			if (editImage.isTouchInside(x, y)) {
				editImage.setAnimate(true);
			} else {
				editImage.setAnimate(false);
			}

			// Check For Rotate
			if (downX <= (editImage.getRotateX() + touchArea)
					&& downX >= (editImage.getRotateX() - touchArea)
					&& downY <= (editImage.getRotateY() + touchArea)
					&& downY >= (editImage.getRotateY() - touchArea)) {

				isRotate = true;
				// Half the diagonal of the image box, the starting value for the incremental size
				// change made in rotate mode.
				radiusInitial = (float) Utils.distanceBetweenTwoPoints(
						editImage.getxPos(), editImage.getyPos(),
						editImage.getxPos() + editImage.getWidth(),
						editImage.getyPos() + editImage.getHeight()) / 2;
				editImage.setAnimate(true);
			} else {
				isRotate = false;
			}

			// Check for Scale
			if (downX <= (editImage.getScaleX() + touchArea)
					&& downX >= (editImage.getScaleX() - touchArea)
					&& downY <= (editImage.getScaleY() + touchArea)
					&& downY >= (editImage.getScaleY() - touchArea)) {
				// Apply Scaling
				isScale = true;
				editImage.setAnimate(true);
			} else {
				isScale = false;
			}

			// Check for Flip
			if (downX <= (editImage.getFlipX() + touchArea)
					&& downX >= (editImage.getFlipX() - touchArea)
					&& downY <= (editImage.getFlipY() + touchArea)
					&& downY >= (editImage.getFlipY() - touchArea)) {

				isFlip = true;
				editImage.setAnimate(true);
			} else {
				isFlip = false;
			}

		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (touchDetectListener != null) {
				touchDetectListener.onMove();
			}
			// Difference from the previous event, because downX/downY are overwritten at the end
			// of each move.
			float deltaX = x - downX;
			float deltaY = y - downY;
			if (editImage.isAnimate()) {
				isToSaveState = true;
				if (isScale) {

					float firstX, firstY;
					float nextX, nextY;
					float centreX, centreY;
					float widthHeight, distancebetweenPoints;
					double CentrePointDegree;
					double x3, y3;

					// Scale mode keeps the flip-handle point captured at down as a fixed anchor:
					// with anchor (100,100) and finger (300,400), the midpoint is (200,250) and
					// widthHeight is 180.28. At rotation 0 the first centre estimate is (200, 250
					// − 180.28).
					firstX = (previousFlipX + x) / 2;
					firstY = (previousFlipY + y) / 2;
					nextX = previousFlipX;
					nextY = previousFlipY;

					distancebetweenPoints = (float) Math.sqrt(Math.pow(
							previousFlipX - x, 2)
							+ Math.pow(previousFlipY - y, 2));

					widthHeight = distancebetweenPoints / 2;

					x3 = firstX - (widthHeight * Math.sin(previousRotate * -1
							* Math.PI / 180));
					y3 = firstY - (widthHeight * Math.cos(previousRotate * -1
							* Math.PI / 180));

					centreX = (float) x3;
					centreY = (float) y3;

					CentrePointDegree = 180 - Math
							.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(
									centreX, centreY, x, y, firstX, firstY));
					x3 = firstX
							- (widthHeight * Math.sin((CentrePointDegree
									+ previousRotate + 180)
									* -1 * Math.PI / 180));
					y3 = firstY
							- (widthHeight * Math.cos((CentrePointDegree
									+ previousRotate + 180)
									* -1 * Math.PI / 180));

					float tempx1, tempy1, tempx2, tempy2;
					tempx1 = (float) x3;
					tempy1 = (float) y3;

					// XA, the anchor-to-corner distance, becomes the height; XB, the
					// finger-to-corner distance, becomes the width. tempx2/tempy2 are the new
					// top-left.
					float XA = (float) Math.sqrt(Math.pow(nextX - tempx1, 2)
							+ Math.pow(nextY - tempy1, 2));
					float XB = (float) Math.sqrt(Math.pow(x - tempx1, 2)
							+ Math.pow(y - tempy1, 2));
					double Degree = CentrePointDegree;

					tempx2 = (float) (firstX + (widthHeight * Math
							.sin(Degree * Math.PI / 180)));
					tempy2 = (float) (firstY - (widthHeight * Math
							.cos(-1 * Degree * Math.PI / 180)));

					// Each side changes only while it stays above the image's minimum, so the
					// image cannot shrink below it; the position moves with whichever side
					// changed.
					if (XB > editImage.getMinWidth()) {
						editImage.setWidth(XB);
						editImage.setxPos(tempx2);
						editImage.setyPos(tempy2);

					}
					if (XA > editImage.getMinHeight()) {
						editImage.setHeight(XA);
						editImage.setxPos(tempx2);
						editImage.setyPos(tempy2);

					}

				} else if (isRotate) {

					int firstX;
					int firstY;
					float secondX;
					float secondY;

					// The pivot is the centre of the image box, truncated to int.
					firstX = (int) (editImage.getxPos() + editImage.getWidth() / 2);
					firstY = (int) (editImage.getyPos() + editImage.getHeight() / 2);
					secondX = fixedX;
					secondY = fixedY;

					double degree = Utils.angleBetweenTwoPointsWithFixedPoint(
							secondX, secondY, x, y, firstX, firstY);
					// The angle swept from the down point to the finger around the pivot is added
					// to the rotation at down and truncated to whole degrees.
					int rotateValueChanged = (int) Math.toDegrees(degree);
					editImage.setRotate(previousRotate + rotateValueChanged);

					float tempDistanceWidthHeight = (float) Utils
							.distanceBetweenTwoPoints(
									editImage.getDeleteX(),
									editImage.getDeleteY(), x, y) / 2;
					// Only the change since the previous move is passed to setWidthHeight, because
					// radiusInitial is updated to the new half-distance right after.
					float distanceWidthHeight = tempDistanceWidthHeight
							- radiusInitial;
					radiusInitial = tempDistanceWidthHeight;
					editImage.setWidthHeight(distanceWidthHeight);

				} else if (isFlip) {

				}

				else {
					editImage.setxPos(editImage.getxPos() + deltaX);
					editImage.setyPos(editImage.getyPos() + deltaY);

				}
			}
			// computing for the next iteration
			downX = x;
			downY = y;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (touchDetectListener != null) {
				touchDetectListener.onUp();
			}

			boolean isSaved = isToSaveState;
			if (isFlip) {
				// The flip is applied only when the down landed on the flip handle, whatever the
				// finger did afterwards.
				editImage.flipImage();
				postInvalidate();
			}
			this.isToSaveState = false;
			this.isScale = false;
			this.isRotate = false;
			this.isFlip = false;
		}
		invalidate();
		// Consuming every event keeps the later MOVE and UP events coming to this listener.
		return true;
	}

	/*
	 * Method used to return some image to be saved
	 */
	public Bitmap getSavedBitmap() {
		if (background != null && !background.isRecycled()) {
			// The output has the background's own size and config, so the edited image must be
			// mapped out of screen coordinates.
			Bitmap savedBitmap = Bitmap.createBitmap(background.getWidth(),
					background.getHeight(), background.getConfig());
			Canvas canvas = new Canvas(savedBitmap);
			canvas.drawBitmap(background, 0, 0, null);
			// A separate object is drawn so the on-screen image is not changed; animate is off for
			// the saved render.
			EditCharacters tempImage = new EditCharacters();
			tempImage.setBitmapImage(editImage.getBitmapImage());
			tempImage.setAnimate(false);
			// gets the relative position.
			float relX = (editImage.getxPos() - bitmapInfo.getxPos())
					/ bitmapInfo.getWidth();
			float relY = (editImage.getyPos() - bitmapInfo.getyPos())
					/ bitmapInfo.getHeight();

			// Relative offset times bitmap size: with bitmapInfo at x 0 and width 1080, an image
			// at x 540 gives 0.5, i.e. pixel 1000 of a 2000 px background.
			relX *= background.getWidth();
			relY *= background.getHeight();
			tempImage.setxPos(relX);
			tempImage.setyPos(relY);

			// Undoes the screen scale: 200 px on screen at 0.54 becomes about 370 bitmap pixels.
			float width = editImage.getWidth() / scaleFactor;
			float height = editImage.getHeight() / scaleFactor;

			tempImage.setWidth(width);
			tempImage.setHeight(height);

			tempImage.setPaint(editImage.getPaint());
			tempImage.setRotate(editImage.getRotate());
			if (editImage.isFlip()) tempImage.flipImage();
			tempImage.draw(canvas, getContext());
			return savedBitmap;
		} else {
			// Without a usable background, the static canvasBitmap of EditImageView is returned
			// instead.
			return EditImageView.canvasBitmap;
		}
	}

	/*
	 * Method used to save the states of image.
	 */
	public void saveStateOfDrawing() {

		// Drops states after the current one before pushing: size 5 at position 2 removes indexes
		// 4 and 3, then the new state becomes index 3.
		for (int i = savedEditImage.size() - 1; i > currentPosition; i--) {
			savedEditImage.remove(i);
		}

		currentPosition += 1;
		savedEditImage.add(editImage);
		// The live object is stored and editing carries on with a copy, so later changes do not
		// alter the saved entry.
		editImage = savedEditImage.get(savedEditImage.size() - 1).getCopy();
	}

	// to perform Redo Action
	public void redoCurrentPosition() {
		// Redo needs a non-empty history and a later entry; it loads a copy so the stored state
		// stays unchanged.
		if (currentPosition < (savedEditImage.size() - 1) && currentPosition >= 0) {
			currentPosition++;
			editImage = savedEditImage.get(currentPosition).getCopy();
		}
		invalidate();
	}

	// to perform Undo Action
	public void undoCurrentPosition() {
		// Undo stops at index 0, so the first saved state is always kept.
		if (currentPosition > 0) {
			currentPosition--;
			editImage = savedEditImage.get(currentPosition).getCopy();
		}
		invalidate();
	}

	public int getCurrentDrawingPositionIndex() {
		return currentPosition;
	}

	public Bitmap getImageToSave() {
		// Turns animate off, requests a redraw, then returns the view's drawing cache.
		editImage.setAnimate(false);
		invalidate();
		return getDrawingCache();
	}

	public void resetImageDimensions() {
		editImage.reset(getContext());
	}

}
