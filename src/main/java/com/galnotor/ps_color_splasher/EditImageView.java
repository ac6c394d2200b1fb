/*
 * Lets the user paint colour back onto a grayscale copy of a cropped photo by touch, and place
 * editable text over it. The source bitmap arrives through onMeasure or setCroppedBitmap.
 * layoutImage then draws it in gray into the offscreen canvasBitmap, which has the source's pixel
 * size, and stores the first history entry. Each brush touch in onTouch records a DrawPoints in
 * bitmap coordinates, and onDraw stamps the newest one onto canvasBitmap with a paint whose shader
 * samples the source, recoloured, tinted or gray, then shows the result scaled with texts, a
 * cursor ring and a magnifier. On finger lift the current EditImageSavedState is pushed onto
 * savedStates; undo replays every point of an earlier entry over a fresh gray base, redo replays
 * only the newly added points, and getSavedBitmap bakes the texts in and clears the history.
 */
package com.galnotor.ps_color_splasher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.common.ColorFilterGenerator;
import com.galnotor.pencileffectfree.common.OnTouchDetectListener;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Vector;

/**
 * Acts as its own touch listener, registered in onAttachedToWindow, so every touch on the view
 * reaches onTouch.
 */
public class EditImageView extends View implements View.OnTouchListener {
	/**
	 * The context
	 */
	private Context context;
	/**
	 * The canvas that draws onto {@link #canvasBitmap}
	 */
	private Canvas drawCanvas;
	/**
	 * The colored source bitmap
	 */
	
	private Bitmap bitmapColored;
	/**
	 * The canvas bitmap having the information about the current state of the image
	 */
	private Bitmap canvasBitmap;

	/**
	 * Instances of paint used for drawing process
	 */
	private Paint paint, paintcolor,paintColored, paintGrayScale;
	/**
	 * The gesture detector instance
	 */
	private GestureDetector gestureDetector;
	/**
	 * Variables for scaling image position while editing
	 */
	private float scaleFactor, initialscaleFactor, tempScaleFactor = 1.0f, change;
	/**
	 * Last percent value passed to setResizeValueOfBitmap; saveStateOfDrawing copies it into each
	 * stored state so reset can restore the zoom.
	 */
	private float zoomChange;
	/**
	 * The scale gesture detector instance
	 */
	private ScaleGestureDetector scaleGestureDetector;
	/**
	 * Touch-down position used as the fixed point while rotating a text
	 */
	private double fixedX, fixedY;
	/**
	 * The selected character position clicked by the user
	 * -1 if the user does not touch any of the text
	 */
	private int selectedCharacterPosition = -1;
	/**
	 * Reference to currentSavedState of type {@link EditImageSavedState}
	 * Holds the temporary information with information state at any moment in the edit mode of the image
	 */
	private EditImageSavedState currentSavedState;
	/**
	 * This is the object of {@link OnTouchDetectListener} interface for communicating canvas touch events to main activity
	 */
	private OnTouchDetectListener changeListener;
	/**
	 * This is saturation value for the bitmap
	 */
	private int saturation;
	/**
	 * This is hue value for the bitmap
	 */
	private int hue;
	/**
	 * This is brightness value for the bitmap
	 */
	private int brightness;
	/**
	 * This is contrast value for the bitmap
	 */
	private int contrast;

	/**
	 * This is opacity value for the drawing
	 */
	private int opacity;
	/**
	 * This is the radius for setting blur in the drawing
	 */
	private float blurRadius;

	/**
	 * This is to identify the current color of drawing
	 */
	private int currentColor = -1;

	/**
	 * This is to identify if the image is to be moved by using the touch events by the user
	 */

	private boolean isToMoveImage;
	/**
	 * This is to identify whether the zooming mode is enabled or not
	 */
	private boolean isZooming = false;

	/**
	 * These are the variables to capture the touch events in all the directions, X and Y respectively
	 */
	private float touchX, touchY;
	/**
	 * Size of the corner band that holds the magnifier, namely its side plus a margin on each
	 * side; touches inside it make the magnifier jump to the other corner.
	 */
	private int buffer;
	/**
	 * Corner radius of the rounded square brush (shape 2), in pixels.
	 */
	private float roundedRectRadius;
	/**
	 * While false, onTouch only reports onDown to the listener and ignores the touch.
	 */
	private boolean isTouchEnable;
	/**
	 * size is the text size at touch-down for the scale handle; cursorOffset lifts the brush above
	 * the finger in screen pixels; cursorSize is the brush diameter in screen pixels.
	 */
	private float size, cursorOffset,cursorSize;
	/**
	 * Undo history; currentPosition indexes the entry the current state was copied from.
	 */
	private Vector<EditImageSavedState> savedStates = new Vector<>();
	/**
	 * Set by any touch that changed texts or drawing and consumed on ACTION_UP, so a gesture adds
	 * at most one history entry and pure panning adds none.
	 */
	private boolean isToSaveState = true;
	/**
	 * touchArea is the half-width of the square hit zone around each text handle; the two minimums
	 * are the base units that setCursorSize and setCursorOffset scale.
	 */
	private float touchArea,minimumCursorSize, minimumCursorOffset;
	/**
	 * -1 means the history is empty, 0 means only the base state exists.
	 */
	private int currentPosition = -1;
	/**
	 * Screen positions of brush touches; only the last one is used, for the outline preview, and
	 * undo does not trim this list.
	 */
	private Vector<PointF> cursorPositions = new Vector<>();
	private Canvas canvasZoomView;

	/**
	 * isToDrawZoomView is true only while a brush stroke is in progress; isToDrawAtLeft picks the
	 * corner the magnifier sits in.
	 */
	private boolean isToDrawZoomView, isToDrawAtLeft;
	/**
	 * downX and downY hold the previous touch point and are updated on every move, so move deltas
	 * are incremental; xImage and yImage are the negated on-screen image position, so adding them
	 * to a touch gives its offset from the image's top-left; the last two keep text handle 4 at
	 * touch-down as the pivot for resizing.
	 */
	private float downX, downY, xImage, yImage, downTextX4, downTouchY4;
	private Bitmap zoomViewBitmap;
	/**
	 * Bitmap coordinates under the brush tip, used as the magnifier centre.
	 */
	private float forZoomX, forZoomY;
	/**
	 * zoomViewPositionX is the magnifier margin from both the top and the side edge; zoomViewSize
	 * is its side length in pixels.
	 */
	private int zoomViewPositionX, zoomViewSize;
	private boolean isScale;
	private float previousRotate;
	private boolean isRotate;
	/**
	 * Distance between text handles 4 and 2 at touch-down, the reference length for resizing.
	 */
	private double distanceOld;
	private boolean isScaling;
	private Paint paintForZoomView;
	private Matrix matrixForZoom = new Matrix();
	/**
	 * 1 circle, 2 rounded square, 3 triangle, 4 square, 5 pentagon, 6 blurred circle; only
	 * drawfilledShape has a case for 6, so shape 6 shows no outline preview.
	 */
	private int shapeToDraw;
	/**
	 * When true, onDraw stamps the newest draw point into canvasBitmap; every tool change clears
	 * it so the last point is not stamped again with the new tool, and the next touch-down sets it
	 * again.
	 */
	private boolean isToDrawLastPosition = true;
	private boolean isGrayScale;
	private Rect rectSrc = new Rect();
	private Rect rectDst = new Rect();

	/**
	 * Each constructor stores the context and runs init, which builds all paints, detectors and
	 * the loupe bitmap.
	 */
	public EditImageView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EditImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	/**
	 * This method initialises all the global values
	 */
	private void init() {

		// Defaults: blurred circle brush, blur radius 1, and an alpha of 100 out of 255, so each
		// stamp is about 39% opaque and overlapping stamps build up.
		isTouchEnable = true;
		shapeToDraw = 6;
		blurRadius = 1;

		opacity = 100;

		paint = new Paint();
		paintcolor=new Paint();

		paintColored = new Paint();
		paintColored.setAntiAlias(true);
		
		paintGrayScale = new Paint();
		// A zero-saturation colour matrix turns whatever this paint draws into gray; it draws the
		// base layer of the image.
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
		paintGrayScale.setColorFilter(cf);

		// A fresh state with no texts and no points; zoomChange keeps its current value, so a
		// re-init via resetState carries the last zoom into it.
		currentSavedState = new EditImageSavedState();

		currentSavedState.setBitmapInfo(new CameraBitmapInfo());
		currentSavedState.setCharacters(new Vector<EditTexts>());
		currentSavedState.setDrawPoints(new Vector<DrawPoints>());
		currentSavedState.setZoomChange(zoomChange);

		// These are pixel values; setCursorSize passes them through Utils.dpToPixel once more, so
		// with minimum m the call setCursorSize(30) converts m + 1.5m = 2.5m.
		minimumCursorSize = Utils.dpToPixel(10, getContext());
		cursorSize = minimumCursorSize ;

		roundedRectRadius = Utils.dpToPixel(3, getContext());
		touchArea = Utils.dpToPixel(30, getContext());
		minimumCursorOffset = Utils.dpToPixel(10, getContext());
		cursorOffset = 0f;

		// The gesture detector receives each event before onTouch updates the selection, so on a
		// double tap the selection made by the first tap decides whether the listener hears
		// onDoubleClick.
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (selectedCharacterPosition >= 0) {
					changeListener.onDoubleClick();
				}
				return super.onDoubleTap(e);
			}
		});
		setCursorSize(30);

		ScaleGestureDetector.OnScaleGestureListener listener = new ScaleGestureDetector.OnScaleGestureListener() {
			float focusX, focusY;

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// newChange is the zoom percent the gesture would produce. It is taken when
				// strictly between 25 and 1000, or when below 25 but above the current change, or
				// above 1000 but below it. From the fit (change 0) a pinch with factor 1.1 gives
				// 10, above 0, so it is taken; a factor of 0.9 gives -10 and is refused, so zoom
				// never drops under the fit. Exactly 25 or 1000 is refused.
				float newChange = ((tempScaleFactor * detector.getScaleFactor()) * 100.0f) - 100.0f;
				if (newChange > 25f && newChange < 1000f || newChange < 25f && change < newChange || newChange > 1000f && change > newChange) {
					tempScaleFactor *= detector.getScaleFactor();
					// The factor is kept multiplicatively in tempScaleFactor but applied
					// additively: percent 32 means scaleFactor = fit + 0.32.
					setResizeValueOfBitmap((tempScaleFactor * 100.0f) - 100.0f);
				} else {
					return false;
				}
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				focusX = detector.getFocusX();
				focusY = detector.getFocusY();
				isScaling = true;
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				isScaling = false;
			}
		};
		scaleGestureDetector = new ScaleGestureDetector(getContext(), listener);

		// The magnifier is a third of the display width, or 120 pixels if the display lookup
		// throws.
		Display display;
		try {
			display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		} catch (Exception e) {
			display = null;
			Log.d("Sketch", "init: " + e);
		}

		if (display != null) {
			DisplayMetrics metricsB = new DisplayMetrics();
			display.getMetrics(metricsB);
			zoomViewSize = metricsB.widthPixels / 3;
		} else {
			zoomViewSize = 120;
		}

		zoomViewPositionX = (int) Utils.dpToPixel(10, getContext());
		// With a 360 px magnifier and a 20 px margin, buffer is 400.
		buffer = zoomViewSize + (zoomViewPositionX * 2);
		zoomViewBitmap = Bitmap.createBitmap(zoomViewSize, zoomViewSize, Bitmap.Config.ARGB_8888);
		canvasZoomView = new Canvas(zoomViewBitmap);

		paintForZoomView = new Paint();
		paintForZoomView.setColor(Color.BLACK);
		paintForZoomView.setStyle(Paint.Style.STROKE);
		paintForZoomView.setStrokeWidth(4);
	}

	/**
	 * This method would assign a {@link OnTouchDetectListener} listener for communicating touch events to main activity
	 *
	 * @param listener
	 */
	public void setOnTouchDetectListener(OnTouchDetectListener listener) {
		changeListener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the crop result only while no fit scale has been computed, so later measure passes
		// do not replace the bitmap or reset the scale.
		if (CropActivity.bitmapCrop != null && initialscaleFactor == 0) {
			  bitmapColored = CropActivity.bitmapCrop;
			measureImage();
		}
	}
	/**
	 * This method sets the cropped {@link Bitmap} and resets the view state, retrying later if the view is not laid out yet
	 *
	 * @param colored
	 */
	public void setCroppedBitmap(Bitmap colored) {
		bitmapColored = colored;
		// Before layout the width is 0 and no fit can be measured, so the call repeats every 250
		// ms until the view has a width; then all drawing, texts and history are dropped.
		if (getWidth() == 0) {
			final Bitmap bitmap = colored;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					setCroppedBitmap(bitmap);
				}
			}, 250);
		} else {
			resetState();
			postInvalidate();
		}
	}
	/**
	 * This method is responsible for resetting the image along with restoring the default values of the all global variables
	 */
	private void resetState() {
		// init() replaces the paints, the current state and the loupe bitmap, so all drawing and
		// texts are dropped. savedStates is cleared as well.
		savedStates.removeAllElements();
		currentPosition = -1;
		// measureImage must run before layoutImage, because layoutImage applies the zoom from
		// initialscaleFactor and stores the first history entry.
		init();
		measureImage();
		layoutImage();
	}
	/**
	 * Computes the initial scale factor that fits the bitmap into the view
	 */

	public void measureImage() {
		// The fit scale is the smaller of the width and height ratios, so the whole image fits: a
		// 1080x1500 view and a 2000x1000 bitmap give min(0.54, 1.5) = 0.54.
		initialscaleFactor = Math.min(getMeasuredWidth() / (float) bitmapColored.getWidth(), getMeasuredHeight() / (float) bitmapColored.getHeight());
		scaleFactor = initialscaleFactor;
	}
	/**
	 * Method to fetch the value of {@link #brightness}
	 * @return int
	 */
	public int getBrightness() {
		return brightness;
	}
	/**
	 * Method to fetch the value of {@link #contrast}
	 * @return int
	 */
	public int getContrast() {
		return contrast;
	}
	/**
	 * Method to fetch the value of {@link #hue}
	 * @return int
	 */
	public int getHue() {
		return hue;
	}
	/**
	 * Method to fetch the value of {@link #saturation}
	 * @return int
	 */
	public int getSaturation() {
		return saturation;
	}
	/**
	 * Method to add the character to current
	 * @param text
	 */
	public void addTexts(EditTexts text) {
		// Saved at once, so adding a text is its own undo step.
		currentSavedState.getCharacters().add(text);
		saveStateOfDrawing();
		invalidate();
	}
	/**
	 * Method to edit the character in the current
	 * @param text
	 */
	public void EditText(String text) {
		// No history entry is made here; the new text goes into the next saved state.
		if (selectedCharacterPosition >= 0) {
			currentSavedState.getCharacters().get(selectedCharacterPosition).setText(text);
			invalidate();
		}
	}
	/**
	 * Method to fetch the text of the selected character, or an empty string if none is selected
	 * @return string
	 */
	public String getSelectedText() {
		if (selectedCharacterPosition >= 0) {
			return currentSavedState.getCharacters().get(selectedCharacterPosition).getText();
		} else {
			return "";
		}
	}
	/**
	 * Method to set the color of the position which consist of the text in current {@link #currentSavedState}
	 * @param color
	 */
	public void setTextColor(int color) {
		if (selectedCharacterPosition >= 0) {
			currentSavedState.getCharacters().get(selectedCharacterPosition).setColor(color);
			invalidate();
		}
	}
	/**
	 * Method to delete the selected character in the current {@link #currentSavedState}
	 */
	private void deleteText() {
		// Called only from onTouch when the delete handle is hit, with a selection present.
		currentSavedState.getCharacters().remove(selectedCharacterPosition);
		selectedCharacterPosition = -1;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Layout may run before any bitmap is set. canvasBitmap is built only once, and every
		// layout pass resets the zoom to the plain fit. The fit is measured first, so the state
		// saved here (the one undo goes back to) shows the image at its size.
		if (bitmapColored == null) {
			return;
		}
		if (canvasBitmap == null) {
			measureImage();
			layoutImage();
		}

		setResizeValueOfBitmap(0);
	}
	/**
	 * Creates the drawing bitmap from the colored bitmap, prepares the paints and stores the initial state
	 */
	public void layoutImage() {
		currentSavedState.getBitmapInfo().setHeight(bitmapColored.getHeight());
		currentSavedState.getBitmapInfo().setWidth(bitmapColored.getWidth());

		// canvasBitmap has the source's pixel size, so draw points, shaders and undo replay all
		// work in source pixel coordinates.
		canvasBitmap = Bitmap.createBitmap(bitmapColored.getWidth(), bitmapColored.getHeight(), Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);

		// The base layer is the source passed with the grayscale paint, so unpainted areas show in
		// gray.
		currentSavedState.getBitmapInfo().draw(drawCanvas, bitmapColored, paintGrayScale);
		setResizeValueOfBitmap(0);
		resetPaintShaders();
		changePaint(false);

		// First history entry at position 0; undo never goes below it.
		saveStateOfDrawing();
	}

	/**
	 * reset() drops every filter, so this rebuilds the three brush paints on one clamped shader of
	 * the colour source: a shape drawn at a bitmap position picks the source pixels at that
	 * position. The gray paint gets its matrix back here; the colour paint's filter is set again
	 * in changePaint and the tint paint's in changeColor.
	 */
	public void resetPaintShaders() {
		paintColored.reset();
		paintGrayScale.reset();
		paintcolor.reset();

		BitmapShader shader = new BitmapShader(bitmapColored,
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paintColored.setShader(shader);
		paintColored.setStyle(Paint.Style.FILL);
		paintColored.setAntiAlias(true);

		paintcolor.setShader(shader);
		paintcolor.setStyle(Paint.Style.FILL);
		paintcolor.setAntiAlias(true);

		paintGrayScale.setShader(shader);
		paintGrayScale.setStyle(Paint.Style.FILL);
		paintGrayScale.setAntiAlias(true);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
		paintGrayScale.setColorFilter(cf);
	}

	public void changePaint(boolean isGrayScale) {
		// -1 marks a point drawn without a tint, and replay sends such points back through this
		// method.
		currentColor = -1;
		this.isGrayScale = isGrayScale;
		if (isGrayScale) {
			paint = paintGrayScale;
		} else {
			// The colour paint takes the current brightness, contrast, saturation and hue, so a
			// replay uses the values live at replay time, not those stored in each point.
			paintColored.setColorFilter(ColorFilterGenerator.adjustColor(brightness, contrast, saturation, hue));
			paint = paintColored;
		}
		isToDrawLastPosition = false;
	}

	/**
	 * Resets all shaders first, which also removes the colour paint's adjustment filter until
	 * changePaint sets it again.
	 */
	public void changeColor(int color, boolean ignore) {
		resetPaintShaders();
		currentColor = color;
		// LightingColorFilter with no additive part multiplies each source channel by the colour's
		// channel: 0xFF0000 keeps red and zeroes green and blue.
		LightingColorFilter filter = new LightingColorFilter(color, 0);
		paintcolor.setColorFilter(filter);
		paint = paintcolor;
		isToDrawLastPosition = false;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The newest point reaches canvasBitmap here rather than in onTouch, using the live brush
		// size and offset; it is skipped while zooming and after any tool change until the next
		// touch-down.
		if (currentSavedState.getDrawPoints().size() > 0) {
			int indexLast = currentSavedState.getDrawPoints().size() - 1;
			if (!isZooming && isToDrawLastPosition) {
				paint.setAlpha(opacity);
				drawfilledShape(indexLast, drawCanvas, paint, cursorSize, cursorOffset);
			}
		}

		if (currentSavedState.getBitmapInfo() != null && canvasBitmap != null) {
			// canvasBitmap is shown at the position and size set by setResizeValueOfBitmap,
			// followed by the outline of the brush at the last screen touch.
			currentSavedState.getBitmapInfo().draw(canvas, canvasBitmap, null);
			drawUnfilledShape(cursorPositions.size() - 1, canvas);
		}

		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(4);
		// The ring shows the brush edge at the lifted point, growing by half the blur radius.
		canvas.drawCircle(touchX, touchY - cursorOffset, cursorSize / 2 + blurRadius / 2, p);

		// Texts are drawn in screen coordinates on top of the image and only reach canvasBitmap in
		// getSavedBitmap.
		for (int i = 0; i < currentSavedState.getCharacters().size(); i++) {
			currentSavedState.getCharacters().get(i).draw(canvas, getContext());
		}

		if (isToDrawZoomView) {
			// The magnifier only changes side while the finger is in the top band: on the left it
			// moves right once the finger enters the left band, on the right it moves left once
			// the finger passes width minus buffer. With width 1080 and buffer 400, a touch at
			// (900, 100) moves it to the left corner.
			if (downY < buffer) {
				if (isToDrawAtLeft) {
					if (downX < buffer) {
						isToDrawAtLeft = false;
					}
				} else {
					isToDrawAtLeft = downX > getWidth() - buffer;
				}
			}

			// Screen point of the brush tip converted to bitmap pixels by removing the image
			// position and dividing by the scale.
			forZoomX = (downX - currentSavedState.getBitmapInfo().getxPos()) / scaleFactor;
			forZoomY = (downY - currentSavedState.getBitmapInfo().getyPos() - cursorOffset) / scaleFactor;

			matrixForZoom.reset();
			// Scaling by 2 x scaleFactor around the tip and then shifting by half the loupe size
			// minus the tip maps the tip to the loupe centre, at twice the on-screen zoom.
			matrixForZoom.setScale(2 * scaleFactor, 2 * scaleFactor, forZoomX, forZoomY);
			matrixForZoom.postTranslate(-forZoomX + (zoomViewSize >> 1), -forZoomY + (zoomViewSize >> 1));
			paintForZoomView.setColor(Color.BLACK);
			canvasZoomView.drawBitmap(MyBitmapUtils.getTransBGBitmap(zoomViewBitmap.getWidth(), zoomViewBitmap.getHeight(), getContext()), 0,
					0, null);
			canvasZoomView.drawBitmap(canvasBitmap, matrixForZoom, null);
			canvasZoomView.drawRect(0, 0, zoomViewSize, zoomViewSize, paintForZoomView);
			// The circle radius is the on-screen brush radius doubled, matching the 2x
			// magnification.
			canvasZoomView.drawCircle(zoomViewSize >> 1, zoomViewSize >> 1, ((int) cursorSize >> 1) * 2, paintForZoomView);

			if (isToDrawAtLeft) {
				canvas.drawBitmap(zoomViewBitmap, zoomViewPositionX, zoomViewPositionX, null);
			} else {
				canvas.drawBitmap(zoomViewBitmap, getWidth() - (zoomViewSize + zoomViewPositionX), zoomViewPositionX, null);
			}
		}
	}

	/**
	 * Draws a hairline outline of the brush in screen coordinates; -1 means no brush touch yet,
	 * and shapes without a case draw nothing.
	 */
	private void drawUnfilledShape(int position, Canvas canvas) {
		if (position == -1) {
			return;
		}
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		switch (shapeToDraw) {
			case 1:
				canvas.drawCircle(cursorPositions.get(position).x, cursorPositions.get(position).y - cursorOffset,
						(int) cursorSize >> 1, paint);
				break;
			case 2:
				RectF drawRoundRect = new RectF(cursorPositions.get(position).x - ((int) cursorSize >> 1),
						cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset,
						cursorPositions.get(position).x + ((int) cursorSize >> 1),
						cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset);
				canvas.drawRoundRect(drawRoundRect, roundedRectRadius, roundedRectRadius, paint);
				break;
			case 3:
				float firstX = cursorPositions.get(position).x;
				float firstY = cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset;
				float secondX = cursorPositions.get(position).x - ((int) cursorSize >> 1);
				float secondY = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;
				float thirdX = cursorPositions.get(position).x + ((int) cursorSize >> 1);
				float thirdY = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;
				Path path = new Path();
				path.moveTo(firstX, firstY);
				path.lineTo(secondX, secondY);
				path.lineTo(thirdX, thirdY);
				path.close();
				canvas.drawPath(path, paint);
				break;
			case 4:
				canvas.drawRect(new RectF(cursorPositions.get(position).x - ((int) cursorSize >> 1),
						cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset,
						cursorPositions.get(position).x + ((int) cursorSize >> 1),
						cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset), paint);
				break;
			case 5:
				// The pentagon's points are top centre, middle left, bottom at a quarter size
				// left, bottom at a quarter size right and middle right: a 40 px brush at (x, y)
				// gives (x, y-20), (x-20, y), (x-10, y+20), (x+10, y+20), (x+20, y), each lifted
				// by the offset.
				float firstX1 = cursorPositions.get(position).x;
				float firstY1 = cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset;
				float secondX1 = cursorPositions.get(position).x - ((int) cursorSize >> 1);
				float secondY1 = cursorPositions.get(position).y - cursorOffset;
				float thirdX1 = cursorPositions.get(position).x - ((int) cursorSize >> 2);
				float thirdY1 = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;
				float X1 = cursorPositions.get(position).x + ((int) cursorSize >> 2);
				float Y1 = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;
				float X2 = cursorPositions.get(position).x + ((int) cursorSize >> 1);
				float Y2 = cursorPositions.get(position).y - cursorOffset;
				Path path1 = new Path();
				path1.moveTo(firstX1, firstY1);
				path1.lineTo(secondX1, secondY1);
				path1.lineTo(thirdX1, thirdY1);
				path1.lineTo(X1, Y1);
				path1.lineTo(X2, Y2);
				path1.close();
				canvas.drawPath(path1, paint);
				break;
		}
	}

	/**
	 * Stamps a point in bitmap coordinates. Size and offset are screen pixels, so both are divided
	 * by the scale recorded with the point, keeping the stamp the size it looked on screen: a 60
	 * px brush at scale 0.5 gives a radius of 30 / 0.5 = 60 bitmap pixels. The int cast drops
	 * fractions first, so 61.7 gives radius 30.
	 */
	private void drawfilledShape(int position, Canvas canvas, Paint paint1, float cursorSize, float cursorOffset) {
		float scaleFactor1 = currentSavedState.getDrawPoints().get(position).getScaleFactor();
		switch (shapeToDraw) {
			case 1:
				canvas.drawCircle(currentSavedState.getDrawPoints().get(position).getX(),
						currentSavedState.getDrawPoints().get(position).getY() - (cursorOffset / scaleFactor1),
						((int) cursorSize >> 1) / scaleFactor1, paint1);
				break;
			case 2:
				float squareRadius = ((int) cursorSize >> 1) / scaleFactor1;
				float offset = (cursorOffset / scaleFactor1);
				RectF drawRoundRect = new RectF(currentSavedState.getDrawPoints().get(position).getX() - squareRadius,
						currentSavedState.getDrawPoints().get(position).getY() - squareRadius - offset,
						currentSavedState.getDrawPoints().get(position).getX() + squareRadius,
						currentSavedState.getDrawPoints().get(position).getY() + squareRadius - offset);
				canvas.drawRoundRect(drawRoundRect, roundedRectRadius, roundedRectRadius, paint1);
				break;
			case 3:
				float firstX = currentSavedState.getDrawPoints().get(position).getX();
				float firstY = currentSavedState.getDrawPoints().get(position).getY();
				float radius = ((int) cursorSize >> 1) / scaleFactor1;
				float offset1 = (cursorOffset / scaleFactor1);
				float secondX = currentSavedState.getDrawPoints().get(position).getX() - radius;
				float secondY = currentSavedState.getDrawPoints().get(position).getY() + radius - offset1;
				float thirdX = currentSavedState.getDrawPoints().get(position).getX() + radius;
				float thirdY = currentSavedState.getDrawPoints().get(position).getY() + radius - offset1;
				Path path = new Path();
				path.moveTo(firstX, firstY - radius - (offset1));
				path.lineTo(secondX, secondY);
				path.lineTo(thirdX, thirdY);
				path.close();
				canvas.drawPath(path, paint1);
				break;
			case 4:
				float sqareSize = cursorSize / scaleFactor1;
				float x = currentSavedState.getDrawPoints().get(position).getX() - (sqareSize / 2);
				float y = currentSavedState.getDrawPoints().get(position).getY() - (sqareSize / 2) - (cursorOffset / scaleFactor1);
				RectF drawSquare = new RectF(x, y, (x + sqareSize), (y + sqareSize));
				canvas.drawRect(drawSquare, paint1);
				break;
			case 5:
				float firstX1 = currentSavedState.getDrawPoints().get(position).getX();
				float firstY1 = currentSavedState.getDrawPoints().get(position).getY();
				float radius1 = ((int) cursorSize >> 1) / scaleFactor1;
				float offset2 = (cursorOffset / scaleFactor1);
				float secondX1 = currentSavedState.getDrawPoints().get(position).getX() - radius1;
				float secondY1 = currentSavedState.getDrawPoints().get(position).getY() - offset2;
				float thirdX2 = currentSavedState.getDrawPoints().get(position).getX() - ((int) cursorSize >> 2) / scaleFactor1;
				float thirdY2 = currentSavedState.getDrawPoints().get(position).getY() + radius1 - offset2;
				float X1 = currentSavedState.getDrawPoints().get(position).getX() + ((int) cursorSize >> 2) / scaleFactor1;
				float Y1 = currentSavedState.getDrawPoints().get(position).getY() + radius1 - offset2;
				float X2 = currentSavedState.getDrawPoints().get(position).getX() + radius1;
				float Y2 = currentSavedState.getDrawPoints().get(position).getY() - offset2;
				Path path1 = new Path();
				path1.moveTo(firstX1, firstY1 - radius1 - offset2);
				path1.lineTo(secondX1, secondY1);
				path1.lineTo(thirdX2, thirdY2);
				path1.lineTo(X1, Y1);
				path1.lineTo(X2, Y2);
				canvas.drawPath(path1, paint1);
				break;
			case 6:
				// BlurMaskFilter needs a radius above zero; the filter is set on the paint object
				// passed in.
				paint1.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
				canvas.drawCircle(currentSavedState.getDrawPoints().get(position).getX(),
						currentSavedState.getDrawPoints().get(position).getY() - (cursorOffset / scaleFactor1),
						((int) cursorSize >> 1) / scaleFactor1, paint1);
		}
	}

	public float getCursorSize() {
		// Reverses setCursorSize: dividing by one dp in pixels recovers the value given to
		// dpToPixel, then (v - m) / m / 0.05 gives the slider value, so v = 2.5m returns 30.
		return ((this.cursorSize / Utils.dpToPixel(1, getContext()) - minimumCursorSize) / minimumCursorSize) / 0.05f;
	}

	public void setCursorSize(float cursorSize) {
		isToDrawLastPosition = false;
		// Each slider unit adds 5% of the minimum: 0 gives the minimum, 20 doubles it.
		this.cursorSize = Utils.dpToPixel(minimumCursorSize + (cursorSize * 0.05f) * minimumCursorSize, getContext());
	}

	public void setBlurRadius(float blurRadius) {
		// Used by the blurred circle and by the cursor ring.
		this.blurRadius = blurRadius;
	}
	public void setOpacity(int opacity) {
		// Alpha from 0 to 255 applied before each stamp; undo and redo replay with the current
		// value, not the one live when a point was drawn.
		this.opacity = opacity;
	}

	public void setCursorOffset(float cursorOffset) {
		isToDrawLastPosition = false;
		// Slider value times a tenth of the minimum offset: 10 gives one minimum offset, 0 gives
		// none.
		this.cursorOffset = Utils.dpToPixel(minimumCursorOffset * (cursorOffset * 0.1f), getContext());
	}

	/**
	 * change is a percent added to the fit scale, and the image is always centred, so any pan
	 * offset is lost. With fit 0.54 and change 50, scale is 1.04; a 2000 px wide bitmap becomes
	 * 2080 px, and in a 1080 px view xPos = (1080 - 2080) / 2 = -500 and xImage = 500.
	 */
	public void setResizeValueOfBitmap(float change) {
		if (bitmapColored == null) {
			return;
		}
		this.change = change;
		this.scaleFactor = this.initialscaleFactor + (change / 100);
		currentSavedState.getBitmapInfo().setWidth(bitmapColored.getWidth() * scaleFactor);
		currentSavedState.getBitmapInfo().setHeight(bitmapColored.getHeight() * scaleFactor);
		currentSavedState.getBitmapInfo().setxPos((getWidth() - currentSavedState.getBitmapInfo().getWidth()) / 2.0f);
		currentSavedState.getBitmapInfo().setyPos((getHeight() - currentSavedState.getBitmapInfo().getHeight()) / 2.0f);
		xImage = -currentSavedState.getBitmapInfo().getxPos();
		yImage = -currentSavedState.getBitmapInfo().getyPos();
		zoomChange = change;

		postInvalidate();
	}

	public float getZoomChange() {
		// Reads the value held by the current state, written by init and saveStateOfDrawing, not
		// the live zoomChange field.
		return this.currentSavedState.getZoomChange();
	}

	public void setIsZooming(boolean zooming) {
		// Turns on pinch zoom and panning together; adjustImage turns on panning alone.
		this.isZooming = zooming;
		this.isToMoveImage = zooming;
	}

	/**
	 * Texts move from screen to bitmap coordinates as (xImage + x) / scale, for example (500 + 40)
	 * / 1.04 = 519, and are drawn into canvasBitmap. All history, points and texts are then
	 * cleared, leaving nothing to undo, and the returned bitmap is the view's own canvasBitmap, so
	 * later brush strokes still change it.
	 */
	public Bitmap getSavedBitmap() {
		deselectCharacters();
		for (int i = 0; i < currentSavedState.getCharacters().size(); i++) {
			EditTexts text = currentSavedState.getCharacters().get(i);
			text.setxPos((int) ((xImage + text.getxPos()) / scaleFactor));
			text.setyPos((int) ((yImage + text.getyPos()) / scaleFactor));
			text.setSizeForSave((text.getSize() / scaleFactor));
			text.draw(drawCanvas, getContext());
		}
		cursorPositions.removeAllElements();
		savedStates.removeAllElements();
		currentSavedState.getCharacters().removeAllElements();
		currentSavedState.getDrawPoints().removeAllElements();
		currentPosition = -1;
		return canvasBitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector sees every event, even when touch is disabled.
		gestureDetector.onTouchEvent(event);
		if (!isTouchEnable) {
			changeListener.onDown();
			return true;
		}
		if (bitmapColored == null) {
			return true;
		}

		if (isZooming) {
			scaleGestureDetector.onTouchEvent(event);
		}
		touchX = event.getX();
		touchY = event.getY();
		// Screen touch to bitmap pixel: its fraction of the displayed image times the bitmap size.
		// With xImage 500, touchX 40, display width 2080 and bitmap width 2000, x = 540 / 2080 x
		// 2000 = 519.
		float newX = (xImage + touchX) / currentSavedState.getBitmapInfo().getWidth(), newY =
				(yImage + touchY) / currentSavedState.getBitmapInfo().getHeight();
		float touchX1 = newX * bitmapColored.getWidth(), touchY1 = newY * bitmapColored.getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isToDrawLastPosition = true;
			downX = event.getX();
			downY = event.getY();
			fixedX = downX;
			fixedY = downY;
			// A touch on a text selects it; otherwise, outside pan mode, it starts a brush stroke.
			selectedCharacterPosition = getselectedCharacterPosition(downX, downY);
			if (selectedCharacterPosition >= 0 && currentSavedState.getCharacters().get(selectedCharacterPosition) instanceof EditTexts) {
				isToSaveState = true;
				EditTexts text = (EditTexts) currentSavedState.getCharacters().get(selectedCharacterPosition);
				previousRotate = text.getRotate();
				downTextX4 = text.getX4();
				downTouchY4 = text.getY4();
				distanceOld = Math.sqrt(Math.pow(text.getX4() - text.getX2(), 2) + Math.pow(text.getY4() - text.getY2(), 2));
				size = text.getSize();
				// Handle 1 deletes the text. The later handle checks still read the removed text,
				// but with the selection cleared, moves go to painting or panning.
				if (downX <= text.getX1() + touchArea && downX >= text.getX1() - touchArea && downY <= text.getY1() + touchArea && downY
						>= text.getY1() - touchArea) {
					deleteText();
				}
				if (downX <= text.getX2() + touchArea && downX >= text.getX2() - touchArea && downY <= text.getY2() + touchArea && downY
						>= text.getY2() - touchArea) {
					isScale = true;
				} else {
					isScale = false;
				}
				if (downX <= text.getX3() + touchArea && downX >= text.getX3() - touchArea && downY <= text.getY3() + touchArea && downY
						>= text.getY3() - touchArea) {
					isRotate = true;
				} else {
					isRotate = false;
				}
			} else if (!isToMoveImage) {
				isToSaveState = true;
				isToDrawZoomView = true;
				// Each point records every tool setting, so undo and redo can stamp it again as it
				// was drawn.
				DrawPoints drawPoints = new DrawPoints();
				drawPoints.setX(touchX1);
				drawPoints.setY(touchY1);
				drawPoints.setScaleFactor(scaleFactor);
				drawPoints.setColor(currentColor);
				drawPoints.setGrayScaleMode(isGrayScale);
				drawPoints.setBrightness(brightness);
				drawPoints.setContrast(contrast);
				drawPoints.setSaturation(saturation);
				drawPoints.setHue(hue);
				drawPoints.setShape(shapeToDraw);
				drawPoints.setOffset(cursorOffset);
				drawPoints.setSize(cursorSize);
				currentSavedState.getDrawPoints().add(drawPoints);
				PointF point = new PointF(downX, downY);
				cursorPositions.add(point);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			changeListener.onMove();
			// Delta since the previous event, because downX and downY are moved to the touch point
			// at the end of every move.
			int xLast = (int) (touchX - downX), yLast = (int) (touchY - downY);
			if (selectedCharacterPosition >= 0) {
				isToSaveState = true;
				if (isScale) {
					EditTexts text = currentSavedState.getCharacters().get(selectedCharacterPosition);
					// The new size is the down-time size plus the growth of the finger's distance
					// from handle 4 over the handle 4 to 2 distance: with distanceOld 100 and the
					// finger now 130 away, the size grows by 30.
					double distanceNew = Math.sqrt(Math.pow(touchX - downTextX4, 2) + Math.pow(touchY - downTouchY4, 2));
					text.setSize((float) (size + (distanceNew - distanceOld)));
				} else if (isRotate) {
					float pointX = currentSavedState.getCharacters().get(selectedCharacterPosition).getxPos() - (
							currentSavedState.getCharacters().get(selectedCharacterPosition).getWidth() >> 1);
					float pointY = currentSavedState.getCharacters().get(selectedCharacterPosition).getyPos() + (
							currentSavedState.getCharacters().get(selectedCharacterPosition).getHeight() >> 1);
					// The angle comes from the fixed down point, the current touch and a pivot at
					// half the text width left and half its height below the text position, and is
					// added to the rotation at touch-down.
					double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, pointX, pointY);
					currentSavedState.getCharacters().get(selectedCharacterPosition).setRotate((int) (previousRotate + (int) Math.toDegrees(angle)));
				} else {
					currentSavedState.getCharacters().get(selectedCharacterPosition).
							setxPos(currentSavedState.getCharacters().get(selectedCharacterPosition).getxPos() + xLast);
					currentSavedState.getCharacters().get(selectedCharacterPosition).
							setyPos(currentSavedState.getCharacters().get(selectedCharacterPosition).getyPos() + yLast);
				}
			} else if (isToMoveImage) {
				float xTemp = currentSavedState.getBitmapInfo().getxPos();
				float yTemp = currentSavedState.getBitmapInfo().getyPos();
				// Panning only runs on an axis where the image is wider or taller than half the
				// view, and a step is kept only if the image still covers that edge: a 2080 px
				// image in a 1080 px view may sit from -1000 to 0. For a 700 px image the range
				// 380 to 0 is empty, so it cannot move.
				if (currentSavedState.getBitmapInfo().getWidth() > (getMeasuredWidth() >> 1)) {
					xTemp += xLast;
					if (xTemp <= 0 && xTemp >= getMeasuredWidth() - currentSavedState.getBitmapInfo().getWidth()) {
						currentSavedState.getBitmapInfo().setxPos(xTemp);
						// xImage and yImage follow the position with the opposite sign, keeping
						// the touch to bitmap mapping right.
						xImage = xImage - xLast;
					}
				}
				if (currentSavedState.getBitmapInfo().getHeight() > (getMeasuredHeight() >> 1)) {
					yTemp += yLast;
					if (yTemp <= 0 && yTemp >= getMeasuredHeight() - currentSavedState.getBitmapInfo().getHeight()) {
						currentSavedState.getBitmapInfo().setyPos(yTemp);
						yImage = yImage - yLast;
					}
				}
			} else {
				isToDrawZoomView = true;
				isToSaveState = true;
				DrawPoints drawPoints = new DrawPoints();
				drawPoints.setX(touchX1);
				drawPoints.setY(touchY1);
				drawPoints.setScaleFactor(scaleFactor);
				drawPoints.setColor(currentColor);
				drawPoints.setGrayScaleMode(isGrayScale);
				drawPoints.setBrightness(brightness);
				drawPoints.setContrast(contrast);
				drawPoints.setSaturation(saturation);
				drawPoints.setHue(hue);
				drawPoints.setShape(shapeToDraw);
				drawPoints.setOffset(cursorOffset);
				drawPoints.setSize(cursorSize);
				currentSavedState.getDrawPoints().add(drawPoints);
				PointF point = new PointF(touchX, touchY);
				cursorPositions.add(point);
			}
			downX = touchX;
			downY = touchY;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			changeListener.onUp();
			isRotate = false;
			isToDrawZoomView = false;
			isScale = false;
			// One history entry per gesture that changed something.
			if (isToSaveState) {
				saveStateOfDrawing();
				isToSaveState = false;
			}
		}
		invalidate();
		return true;
	}
	/**
	 * This method saves the changes in the images whenever any new path/drawing is done on the drawing canvas.
	 * States after the current position are discarded first.
	 */
	public void saveStateOfDrawing() {
		// Entries after the current position are dropped before the push, so positions 0 to 3 with
		// current 1 lose 3 and 2, and the new entry lands at 2. The stored object is then replaced
		// by a getCopy result, so later edits do not change the stored entry.
		for (int i = savedStates.size() - 1; i > currentPosition; i--) {
			savedStates.remove(i);
		}
		currentPosition++;
		currentSavedState.setZoomChange(zoomChange);
		savedStates.add(currentSavedState);
		currentSavedState = savedStates.get(savedStates.size() - 1).getCopy();
	}
	/**
	 * This method is to return the selected character position
	 * in the canvas with respect to the touch pointer points x and y
	 * @param x
	 * @param y
	 * @return
	 */
	private int getselectedCharacterPosition(float x, float y) {
		deselectCharacters();
		// Runs from the last text, the one drawn on top, so overlapping texts resolve to the
		// topmost.
		for (int i = currentSavedState.getCharacters().size() - 1; i >= 0; i--) {
			EditTexts text = currentSavedState.getCharacters().get(i);
			if (text.isInside(x, y)) {
				text.setAnimate(true);
				return i;
			}
		}
		return -1;
	}
	/**
	 * Method to restore the next saved state
	 */
	public void redoCurrentPosition() {
		// Nothing happens with an empty history or at the newest entry.
		if (currentPosition < (savedStates.size() - 1) && currentPosition >= 0) {
			currentSavedState = savedStates.get(++currentPosition).getCopy();
			if (currentSavedState.getDrawPoints().size() > 0) {
				// The adjustments stored with the first point stand for the whole state.
				adjustBitmapColor(currentSavedState.getDrawPoints().get(0).getBrightness(),
						currentSavedState.getDrawPoints().get(0).getContrast(),
						currentSavedState.getDrawPoints().get(0).getSaturation(),
						currentSavedState.getDrawPoints().get(0).getHue(),
						false);
			}
			// Only the new points are stamped, on top of the canvas as it stands, which must
			// already show the previous entry.
			drawRedoStates();
		}
	}
	/**
	 * Method to undo the previous step
	 */
	public void undoCurrentPosition() {
		// Position 0 is the floor; the canvas is rebuilt even when no step was taken.
		if (currentPosition > 0) {
			currentSavedState = savedStates.get(--currentPosition).getCopy();
			if (currentSavedState.getDrawPoints().size() > 0) {
				adjustBitmapColor(currentSavedState.getDrawPoints().get(0).getBrightness(),
						currentSavedState.getDrawPoints().get(0).getContrast(),
						currentSavedState.getDrawPoints().get(0).getSaturation(),
						currentSavedState.getDrawPoints().get(0).getHue(),
						false);
			}
		}
		drawUndoStates();
	}
	/**
	 * This method deselects the characters in the main canvas
	 */
	private void deselectCharacters() {
		for (int i = 0; i < currentSavedState.getCharacters().size(); i++) {
			if (currentSavedState.getCharacters().get(i).isAnimate()) {
				currentSavedState.getCharacters().get(i).setAnimate(false);
			}
		}
		selectedCharacterPosition = -1;
	}
	/**
	 * Redraws the grayscale bitmap and all draw points of the current state
	 */
	private void drawUndoStates() {
		// Undo rebuilds the canvas from scratch: first the grayscale base, then every point
		// replayed with its recorded colour, mode, shape, scale, size and offset. The live paint,
		// scaleFactor and shapeToDraw are restored afterwards.
		int liveColor = currentColor;
		// The live tool settings are saved here because each replayed point switches paint, shape
		// and scale.
		boolean liveGray = isGrayScale;
		int liveShape = shapeToDraw;
		float liveScale = scaleFactor;
		drawCanvas.drawBitmap(bitmapColored, 0, 0, paintGrayScale);
		for (int i = 0; i <= currentSavedState.getDrawPoints().size() - 1; i++) {
			if (currentSavedState.getDrawPoints().get(i).getColor() == -1) {
				changePaint(currentSavedState.getDrawPoints().get(i).getGrayScaleMode());
			} else {
				changeColor(currentSavedState.getDrawPoints().get(i).getColor(), true);
			}
			// Syncs the touch mapping with the restored state's on-screen position, which onDraw
			// now also uses.
			xImage = -currentSavedState.getBitmapInfo().getxPos();
			yImage = -currentSavedState.getBitmapInfo().getyPos();
			scaleFactor = currentSavedState.getDrawPoints().get(i).getScaleFactor();
			setCurrentShape(currentSavedState.getDrawPoints().get(i).getShape());
			paint.setAlpha(opacity);
			drawfilledShape(i, drawCanvas, paint, currentSavedState.getDrawPoints().get(i).getSize(),
					currentSavedState.getDrawPoints().get(i).getOffset());
		}
		restoreLiveTool(liveColor, liveGray, liveShape, liveScale);
		postInvalidate();
	}

	/**
	 * changeColor leaves isGrayScale alone, so the tint branch sets it directly; both branches
	 * clear isToDrawLastPosition, so onDraw does not stamp the last point again.
	 */
	private void restoreLiveTool(int color, boolean gray, int shape, float scale) {
		if (color == -1) {
			changePaint(gray);
		} else {
			changeColor(color, true);
			isGrayScale = gray;
		}
		setCurrentShape(shape);
		scaleFactor = scale;
	}
	/**
	 * Draws the draw points that were added since the previous saved state
	 */
	private void drawRedoStates() {
		int liveColor = currentColor;
		boolean liveGray = isGrayScale;
		int liveShape = shapeToDraw;
		float liveScale = scaleFactor;
		if (currentPosition - 1 >= 0) {
			// Starts at the previous entry's point count, since each entry holds the points of the
			// one before plus new ones: 120 and 150 points give replays of indices 120 to 149.
			for (int i = savedStates.get(currentPosition - 1).getDrawPoints().size(); i <= currentSavedState.getDrawPoints().size() - 1; i++) {
				if (currentSavedState.getDrawPoints().get(i).getColor() == -1) {
					changePaint(currentSavedState.getDrawPoints().get(i).getGrayScaleMode());
				} else {
					changeColor(currentSavedState.getDrawPoints().get(i).getColor(), true);
				}
				xImage = -currentSavedState.getBitmapInfo().getxPos();
				yImage = -currentSavedState.getBitmapInfo().getyPos();
				scaleFactor = currentSavedState.getDrawPoints().get(i).getScaleFactor();
				setCurrentShape(currentSavedState.getDrawPoints().get(i).getShape());
				paint.setAlpha(opacity);
				drawfilledShape(i, drawCanvas, paint, currentSavedState.getDrawPoints().get(i).getSize(),
						currentSavedState.getDrawPoints().get(i).getOffset());
			}
		}
		restoreLiveTool(liveColor, liveGray, liveShape, liveScale);
		postInvalidate();
	}

	/**
	 * This method is to adjust the filters for the bitmap
	 * @param brightness
	 * @param contrast
	 * @param saturation
	 * @param hue
	 * @param drawPreviousStates
	 */
	public void adjustBitmapColor(int brightness, int contrast, int saturation, int hue, boolean drawPreviousStates) {
		this.brightness = brightness;
		this.saturation = saturation;
		this.contrast = contrast;
		this.hue = hue;
		// With drawPreviousStates true the whole canvas is rebuilt, and all earlier colour points
		// take the new adjustment, because replay reads the live values; undo and redo pass false
		// and redraw by themselves.
		paintColored.setColorFilter(ColorFilterGenerator.adjustColor(brightness, contrast, saturation, hue));
		if (drawPreviousStates) {
			drawUndoStates();
		}
	}
	/**
	 * This method is called when the {@link EditImageView} is attached to a window
	 */

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setOnTouchListener(this);
	}
	/**
	 * This method is called when the {@link EditImageView} is detached from its window
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setOnClickListener(null);
		// Texts and history do not survive detaching from the window.
		currentSavedState.getCharacters().removeAllElements();
		savedStates.removeAllElements();
	}

	public void adjustImage(boolean adjustImage) {
		isToMoveImage = adjustImage;
	}

	public boolean isImageMove() {
		return isToMoveImage;
	}

	public void setTouchStatus(boolean touchStatus) {
		isTouchEnable = touchStatus;
	}

	public int getCurrentShape() {
		return shapeToDraw;
	}

	public void setCurrentShape(int shape) {
		isToDrawLastPosition = false;
		shapeToDraw = shape;
	}

	public boolean getGrayScaleMode() {
		return isGrayScale;
	}

	public int getColor() {
		return currentColor;
	}

	public void reset() {
		// resetState already saves the base state through layoutImage; the extra save and the trim
		// leave one entry, a copy of entry 0. Its zoomChange is 0, as layoutImage zooms to the fit
		// before saving, so the view ends at the fit with a plain gray canvas.
		resetState();
		saveStateOfDrawing();
		EditImageSavedState state = savedStates.get(0).getCopy();
		savedStates.removeAllElements();
		savedStates.add(state);
		currentPosition = 0;
		currentSavedState = savedStates.get(savedStates.size() - 1).getCopy();
		setResizeValueOfBitmap(currentSavedState.getZoomChange());
		drawUndoStates();
	}

	public int getCurrentDrawingIndexPosition() {
		// -1 for an empty history and 0 for the base state; a value above 0 means undo has a step
		// to go back to.
		return currentPosition;
	}
}
