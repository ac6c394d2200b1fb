/*
 * Lets the user erase or restore parts of a photo with a touch brush, keeping the edit in a
 * full-resolution ARGB bitmap (canvasBitmap) that is drawn over the source bitmap. onTouch turns
 * each touch into a DrawPoint in source-bitmap coordinates and appends it to the current
 * EditImageSavedState. It then stamps that point onto canvasBitmap through drawfilledShape, using
 * a CLEAR paint to erase, a SRC paint shaded with the source to restore, or a colour-tolerance
 * flood fill. Pinch zoom and panning change only the BitmapInfo placement and scaleFactor, which
 * onDraw and the touch-to-bitmap mapping share. Each finger release pushes a state onto
 * savedStates; undo replays every point of an earlier state over the source, while redo replays
 * only the points added since the previous state. setTextViews must be called before the first
 * save, because every save writes the undo and redo counts into those views.
 */
package com.galnotor.ps_photo_background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galnotor.pencileffectfree.common.OnTouchDetectListener;
import com.galnotor.pencileffectfree.util.ImageFactory;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Stack;
import java.util.Vector;

/**
 * Registers itself as its own OnTouchListener in init, so all touch handling goes through onTouch.
 */
public class EditImageView extends View implements View.OnTouchListener {

    long timeDiff = 0;
    private int px;
    private int px_red;
    private int px_blue;
    private int px_green;
    private int xclear_red;
    private int xclear_blue;
    private int xclear_green;
    private int colorToSwap;
    private int pixelCount;
    /**
     * Source image set by setCroppedBitmap; it is read for sizes, the restore shader and undo
     * repaints, and nothing here draws into it.
     */
    private Bitmap bitmap;

    private OnTouchDetectListener touchDetectListener;
    /**
     * Negated on-screen top-left of the displayed image; adding it to a touch coordinate gives the
     * distance from the image's edge in screen pixels.
     */
    private float imageXOffset;
    private float imageYOffset;
    private Bitmap transparentBg;
    private Paint erasePaint;
    private Paint reDrawPaint;
    private float touchX;
    private float touchY;
    private float downX;
    /**
     * Edited result at the source bitmap's pixel size. Being public static, one bitmap is shared
     * by every EditImageView and is reachable through the class name.
     */
    public static Bitmap canvasBitmap;
    /**
     * Draws into canvasBitmap; it is recreated whenever canvasBitmap is, so it always targets the
     * current bitmap.
     */
    private Canvas bitmapCanvas;
    private Paint paint;
    private float downY;
    private float size;
    /**
     * Brush diameter in screen pixels; the draw code truncates it to int, halves it and divides by
     * the point's scale factor to get bitmap pixels.
     */
    private float cursorSize;
    private int currentMode;
    private int transparentBgX;
    private int transparentBgY;
    /**
     * Not assigned in this class, so it keeps Java's default 0 and scaleFactor works out to change
     * / 100.
     */
    private float initialScaleFactor;
    /**
     * Screen pixels per source pixel of the displayed image; 1.5 means a 400 px wide source shows
     * 600 px wide.
     */
    private float scaleFactor;
    private boolean isScaling;
    private boolean isToDrawZoomView;
    private boolean isToMoveImage;
    /**
     * Side of the square magnifier shown while drawing, one third of the screen width.
     */
    private int zoomViewSize;
    private int zoomViewPositionX;
    /**
     * Width of the band the magnifier covers including a margin on each side; onDraw uses it as
     * the top-corner zone that moves the magnifier.
     */
    private int buffer;
    private Bitmap zoomViewBitmap;
    private Canvas canvasZoomView;
    /**
     * Undo history; the entry at currentPosition is the one shown, and entries above it are redo
     * steps until the next save discards them.
     */
    private Vector<EditImageSavedState> savedStates = new Vector<EditImageSavedState>();
    /**
     * Starts at -1, so the first saveStateOfDrawing makes it 0.
     */
    private int currentPosition;
    /**
     * Vertical gap in screen pixels between the finger and where the brush lands; shapes are drawn
     * this far above the touch point.
     */
    private float cursorOffset;
    private float forZoomX;
    private float forZoomY;
    private TextView textViewRedo;
    private TextView textViewUndo;
    private double distanceOld;
    private float minimumCursorSize;
    /**
     * Screen positions of recorded touches, used only to draw the cursor outline at the newest
     * one; resetState does not clear it.
     */
    private Vector<PointF> cursorPositions = new Vector<PointF>();;
    private boolean isTouchEnabled = true;
    private float minimumCursorOffset;
    private boolean isErasing = true;
    /**
     * Gate for checkLastToDraw: DOWN and MOVE in draw mode set it, and every tool setter clears
     * it, so a changed setting is not stamped until a fresh touch.
     */
    private boolean isToDrawLastPosition = true;
    /**
     * Shape code read by both draw methods: 1 and 6 circles, 2 rounded square, 3 triangle, 4
     * square, 5 five-point outline.
     */
    private int currentShape;
    private float roundedRectRadius;
    private Paint paintForZoomView;
    /**
     * Working state that new points are appended to; after each save it holds getCopy() of the
     * newest history entry rather than that entry itself.
     */
    private EditImageSavedState currentSavedState;
    private boolean isAutoSelected = false;
    private float blurRadius;
    private float initialBlurRadius;
    private float tempScaleFactor = 1;
    private DrawPoint currentDrawPoint;
    private Rect rectSrc = new Rect();
    private Rect rectDst = new Rect();
    private Matrix matrixForZoom = new Matrix();
    /**
     * Zoom as a percentage of source size; 100 gives one screen pixel per source pixel. It is
     * stored with each saved state and restored on undo and redo.
     */
    private float change;

    public EditImageView(Context context) {
        super(context);
        init();
    }

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }


    /**
     * Installs a new source and resets all editing state and history. Before the first layout
     * getWidth() is 0, so the whole call is retried after 250 ms until the view has a width; the
     * immediate resetState still runs against a zero size and is superseded by the retry.
     */
    public void setCroppedBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        if (getWidth() == 0) {
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    setCroppedBitmap(bitmap);
                }
            }, 250);
        }

        resetState();

        postInvalidate();
    }

    public Bitmap getCroppedBimap() {
        return bitmap;
    }

    public void setOnTouchDetectListener(OnTouchDetectListener touchDetectListener) {
        this.touchDetectListener = touchDetectListener;
    }


    public boolean getImageMoveStatus() {
        return isToMoveImage;
    }

    public void setImageMoveStatus(boolean flag) {
        isToMoveImage = flag;
    }

    public boolean isTouchEnabled() {
        return isTouchEnabled;
    }

    public void setTouchEnabledDisabled(boolean flag) {
        isTouchEnabled = flag;
    }


    /**
     * Runs from every constructor. resetState here sees a null bitmap, so it only builds paints
     * and an empty state and does not save.
     */
    private void init() {
        transparentBg = ImageFactory.getBitmap(getContext(), com.galnotor.pencileffectfree.R.drawable.trans);

        setOnTouchListener(this);
        resetState();

        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            float focusX, focusY;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step factor scales the last applied zoom percentage. Example: 50 × 1.2 = 60.
                float change = EditImageView.this.change * detector.getScaleFactor();

                // Accepts the step while the new percentage is strictly between 25 and 1000, or
                // when it moves back toward that range from outside it. At 1000, for example, a
                // spread to 1100 is refused but a pinch to 900 is taken.
                if ((change > 25 && change < 1000) || (change < 25 && EditImageView.this.change < change) || (change > 1000 && EditImageView.this.change > change)) {

                    tempScaleFactor = tempScaleFactor * detector.getScaleFactor();

                    setResizeValueOfBitmap(change);
                    return true;
                }
                return false;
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

        // Receives events only from onTouch while move mode is on.
        scaleGestureDetector = new ScaleGestureDetector(getContext(), onScaleGestureListener);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

        // The magnifier is a square one third of the screen width; a 1080 px wide screen gives 360
        // px.
        zoomViewSize = displaymetrics.widthPixels / 3;
        zoomViewPositionX = (int) Utils.dpToPixel(10, getContext());
        // With a 30 px margin and a 360 px magnifier this gives 30 * 2 + 360 = 420 px.
        buffer = zoomViewPositionX * 2 + zoomViewSize;

        zoomViewBitmap = Bitmap.createBitmap(zoomViewSize, zoomViewSize, Bitmap.Config.ARGB_8888);
        canvasZoomView = new Canvas(zoomViewBitmap);

        paintForZoomView = new Paint();
        paintForZoomView.setColor(Color.BLACK);
        paintForZoomView.setStyle(Paint.Style.STROKE);
        paintForZoomView.setStrokeWidth(4f);
    }

    /**
     * Restores defaults and, when a bitmap is set, rebuilds canvasBitmap, fits the image to the
     * view and saves the first history entry.
     */
    private void resetState() {
        isAutoSelected = false;
        initialBlurRadius = 1;
        blurRadius = 1;
        setBlurRadius(1);
        currentShape = 6;
        currentPosition = -1;
        reDrawPaint = new Paint();
        reDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        erasePaint = new Paint();
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Must come after erasePaint is created, since mode 10 points paint at it.
        changePaintMode(10);

        minimumCursorSize = Utils.dpToPixel(10, getContext());
        cursorSize = minimumCursorSize;
        roundedRectRadius = Utils.dpToPixel(3, getContext());

        minimumCursorOffset = Utils.dpToPixel(10, getContext());
        // Starts with the brush under the finger.
        cursorOffset = 0;

        currentSavedState = new EditImageSavedState();
        currentSavedState.setBitmapInfo(new BitmapInfo());
        currentSavedState.setDrawPoint(new Vector<DrawPoint>());

        // Together with currentPosition = -1 this empties the history, so the save below becomes
        // entry 0.
        savedStates.clear();
        tempScaleFactor = 1;

        if (bitmap != null) {
            // Fit-to-view ratio; a 2000x1000 source in a 1080x1500 view gives min(0.54, 1.5) =
            // 0.54, passed on as change 54.
            float scale = Math.min((float) getWidth() / (float) bitmap.getWidth(), (float) getHeight() / (float) bitmap.getHeight());

            // recover mode paints the original bitmap back through this shader
            BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            reDrawPaint.setShader(mBitmapShader);

            currentSavedState.getBitmapInfo().setHeight(bitmap.getHeight());
            currentSavedState.getBitmapInfo().setWidth(bitmap.getWidth());
            currentSavedState.getBitmapInfo().setxPos(0);
            currentSavedState.getBitmapInfo().setyPos(0);

            // Starts the edit from an unmodified copy of the source drawn onto a new bitmap of the
            // same size.
            canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            bitmapCanvas = new Canvas(canvasBitmap);
            currentSavedState.getBitmapInfo().draw(bitmapCanvas, bitmap, null);
            setResizeValueOfBitmap(scale * 100);
            // Entry 0 is the freshly loaded image, which undoCurrentPosition never goes below.
            saveStateOfDrawing();
        }
    }


    /**
     * Mode 10 erases with the CLEAR paint and 11 restores through the SRC paint that samples the
     * source. 9 only sets isAutoSelected and falls through, leaving paint and isErasing as they
     * were; any other code just records currentMode.
     */
    public void changePaintMode(int mode) {
        currentMode = mode;
        isToDrawLastPosition = false;
        switch (mode) {
            case 10:
                isErasing = true;
                isAutoSelected = false;
                paint = erasePaint;
                break;

            case 11:
                isErasing = false;
                isAutoSelected = false;
                paint = reDrawPaint;
                break;

            case 9:
                isAutoSelected = true;
            default:
                break;
        }
    }

    /**
     * Reports the raw spec sizes whatever the measure mode, so under wrap_content the view still
     * takes all the space it is offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) return;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }


    /**
     * Refits the image to the measured size without touching the drawing or history; requires a
     * non-null bitmap.
     */
    public void measureImage() {
        float scale = Math.min((float) getMeasuredWidth() / (float) bitmap.getWidth(), (float) getMeasuredHeight() / (float) bitmap.getHeight());
        setResizeValueOfBitmap(scale * 100);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isInEditMode()) return;

        if (bitmap == null) return;
    }

    /**
     * Recreates canvasBitmap from the untouched source, dropping the pixels of all strokes so far
     * while the saved states stay as they are. It then sets change to 0, so scaleFactor becomes
     * initialScaleFactor.
     */
    public void layoutImage() {
        currentSavedState.getBitmapInfo().setHeight(bitmap.getHeight());
        currentSavedState.getBitmapInfo().setWidth(bitmap.getWidth());

        canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(canvasBitmap);

        currentSavedState.getBitmapInfo().draw(bitmapCanvas, bitmap, null);
        setResizeValueOfBitmap(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (bitmap == null) return;

        if (currentSavedState.getBitmapInfo() != null) {
            // In restore mode the source is first drawn at alpha 80 of 255, so erased areas show a
            // faint guide of what restoring would bring back.
            if (!isErasing) {
                Paint p = new Paint();
                p.setAlpha(80);
                currentSavedState.getBitmapInfo().draw(canvas, bitmap, p);

            }
            currentSavedState.getBitmapInfo().draw(canvas, canvasBitmap, null);
            // With no recorded touch this passes -1, which drawUnfilledShape treats as nothing to
            // draw.
            drawUnfilledShape(cursorPositions.size() - 1, canvas);
        }

        if (isToDrawZoomView) {
            // Only a touch in the top band moves the magnifier: from the right side it goes left
            // when the finger enters the right strip, and from the left it goes back when the
            // finger enters the left strip.
            if (downY < buffer) {
                if (!isToDrawAtLeft) {
                    isToDrawAtLeft = (downX > getWidth() - buffer) ? true : false;
                } else if (downX < buffer) {
                    isToDrawAtLeft = false;
                }
            }

            // Converts the touch to source-bitmap coordinates, subtracting cursorOffset so the
            // magnifier centres on where the brush lands rather than under the finger.
            forZoomX = (downX - currentSavedState.getBitmapInfo().getxPos()) / scaleFactor;
            forZoomY = (downY - currentSavedState.getBitmapInfo().getyPos() - cursorOffset) / scaleFactor;

            matrixForZoom.reset();
            // Scales by twice the on-screen zoom about that point, then shifts the point to the
            // window centre; with a 360 px window it lands at (180, 180).
            matrixForZoom.setScale(scaleFactor * 2, scaleFactor * 2, forZoomX, forZoomY);
            matrixForZoom.postTranslate(-forZoomX + (zoomViewSize >> 1), -forZoomY + (zoomViewSize >> 1));
            canvasZoomView.drawColor(Color.WHITE);
            paintForZoomView.setColor(Color.BLACK);
            canvasZoomView.drawBitmap(canvasBitmap, matrixForZoom, null);
            canvasZoomView.drawRect(0, 0, zoomViewSize, zoomViewSize, paintForZoomView);
            // Both circles use doubled screen radii to match the 2x magnification; the red one is
            // the brush edge and the black one adds the blur radius in screen pixels.
            canvasZoomView.drawCircle(zoomViewSize >> 1, zoomViewSize >> 1, (((int) cursorSize >> 1) + blurRadius * scaleFactor) * 2, paintForZoomView);
            paintForZoomView.setColor(Color.RED);
            canvasZoomView.drawCircle(zoomViewSize >> 1, zoomViewSize >> 1, ((int) cursorSize >> 1) * 2, paintForZoomView);

            if (this.isToDrawAtLeft) {
                canvas.drawBitmap(zoomViewBitmap, zoomViewPositionX, zoomViewPositionX, null);
            } else {
                canvas.drawBitmap(zoomViewBitmap, getWidth() - (zoomViewSize + zoomViewPositionX), zoomViewPositionX, null);
            }
        }
    }

    private boolean isToDrawAtLeft;

    /**
     * Stamps the newest recorded point onto canvasBitmap. A mode 9 point is handled by
     * MyDrawFillShapes behind the loading dialog; any other goes through drawfilledShape with the
     * live paint, size and offset, not the values stored in the point.
     */
    private void checkLastToDraw() {
        if (currentSavedState.getDrawPoint().size() > 0 && isToDrawLastPosition) {
            if (currentSavedState.getDrawPoint().get(currentSavedState.getDrawPoint().size() - 1).getMode() == 9) {
                new MyDrawFillShapes().execute();
            } else {
                drawfilledShape(currentSavedState.getDrawPoint().size() - 1, bitmapCanvas, paint, cursorSize, cursorOffset);
            }
        }
    }

    /**
     * Draws the brush outline in screen coordinates at the given cursor position, shifted up by
     * cursorOffset; nothing here touches canvasBitmap.
     */
    private void drawUnfilledShape(int position, Canvas canvas) {
        // draw shape wherever they are on top of image
        if (position == -1) {
            return;
        }

        Paint p = new Paint();
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.STROKE);

        switch (currentShape) {
            case 6:
                canvas.drawCircle(cursorPositions.get(position).x, cursorPositions.get(position).y - cursorOffset, (int) cursorSize >> 1, p);

                p.setColor(Color.BLACK);
                canvas.drawCircle(cursorPositions.get(position).x, cursorPositions.get(position).y - cursorOffset, ((int) cursorSize >> 1) + (blurRadius * scaleFactor), p);

                p.setStyle(Paint.Style.FILL);
                p.setColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.color_button_bg));
                // Filled dot at the finger itself, with no offset, so the user sees the gap to the
                // brush drawn above it.
                canvas.drawCircle(cursorPositions.get(position).x, cursorPositions.get(position).y, minimumCursorSize, p);
                break;

            case 1:
                canvas.drawCircle(cursorPositions.get(position).x, cursorPositions.get(position).y - cursorOffset, (int) cursorSize >> 1, p);
                break;

            case 3:
                // Triangle with its apex half a size above the centre and its base half a size
                // below.
                float p1x = cursorPositions.get(position).x;
                float p1y = cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset;

                float p2x = cursorPositions.get(position).x - ((int) cursorSize >> 1);
                float p2y = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;

                float p3x = cursorPositions.get(position).x + ((int) cursorSize >> 1);
                float p3y = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;

                Path path = new Path();
                path.moveTo(p1x, p1y);
                path.lineTo(p2x, p2y);
                path.lineTo(p3x, p3y);
                path.close();

                canvas.drawPath(path, p);
                break;

            case 2:
                RectF rectF = new RectF(cursorPositions.get(position).x - ((int) cursorSize >> 1), cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset,
                        cursorPositions.get(position).x + ((int) cursorSize >> 1), cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset);
                canvas.drawRoundRect(rectF, roundedRectRadius, roundedRectRadius, p);
                break;

            case 4:
                RectF rectFSquare = new RectF(cursorPositions.get(position).x - ((int) cursorSize >> 1), cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset,
                        cursorPositions.get(position).x + ((int) cursorSize >> 1), cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset);
                canvas.drawRect(rectFSquare, p);

                Log.d("DEBUG", "Drawing outline : " + cursorSize);
                break;

            case 5:
                // Five points: top, middle left, quarter-width bottom left and right, and middle
                // right.
                float s1x = cursorPositions.get(position).x;
                float s1y = cursorPositions.get(position).y - ((int) cursorSize >> 1) - cursorOffset;

                float s2x = cursorPositions.get(position).x - ((int) cursorSize >> 1);
                float s2y = cursorPositions.get(position).y - cursorOffset;

                float s3x = cursorPositions.get(position).x - ((int) cursorSize >> 2);
                float s3y = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;

                float s4x = cursorPositions.get(position).x + ((int) cursorSize >> 2);
                float s4y = cursorPositions.get(position).y + ((int) cursorSize >> 1) - cursorOffset;

                float s5x = cursorPositions.get(position).x + ((int) cursorSize >> 1);
                float s5y = cursorPositions.get(position).y - cursorOffset;

                Path path5 = new Path();
                path5.moveTo(s1x, s1y);
                path5.lineTo(s2x, s2y);
                path5.lineTo(s3x, s3y);
                path5.lineTo(s4x, s4y);
                path5.lineTo(s5x, s5y);
                path5.close();

                canvas.drawPath(path5, p);
                break;

        }
    }

    /**
     * Stamps the point at position onto canvas in source-bitmap coordinates. Screen-pixel size and
     * offset are divided by the scale factor saved with that point: size 60 at scale 1.5 gives
     * radius (60>>1)/1.5 = 20, and offset 30 becomes 20. The shape comes from currentShape, which
     * replay sets from each point first, and blurRadius is always the current one.
     */
    private void drawfilledShape(int position, Canvas canvas, Paint paint, float size, float offset) {
        // A shape code outside 1 to 6 draws nothing and leaves the shared paint with no mask
        // filter.
        paint.setMaskFilter(null);
        float scaleFactor = currentSavedState.getDrawPoint().get(position).getScaleFactor();

        switch (currentShape) {
            case 6:
                // SOLID keeps the circle fully opaque inside and blurs only outward, while the
                // other shapes use NORMAL, which softens both sides of the edge.
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                // Only this circle case acts on mode 9; the other shapes stamp with the given
                // paint whatever the point's mode. A failure during the fill is swallowed, leaving
                // any pixels already cleared.
                if (currentSavedState.getDrawPoint().get(position).getMode() == 9) {
                    try {
                        floodFillColor((int) currentSavedState.getDrawPoint().get(position).getX(), (int) currentSavedState.getDrawPoint().get(position).getY());
                    } catch (Exception e) {

                    }
                } else {
                    canvas.drawCircle(currentSavedState.getDrawPoint().get(position).getX(), currentSavedState.getDrawPoint().get(position).getY() - offset / scaleFactor, ((int) size >> 1) / scaleFactor, paint);
                }
                break;

            case 1:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.drawCircle(currentSavedState.getDrawPoint().get(position).getX(), currentSavedState.getDrawPoint().get(position).getY() - offset / scaleFactor, ((int) size >> 1) / scaleFactor, paint);
                break;

            case 2:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                float diff = ((int) size >> 1) / scaleFactor;
                float yOffset = offset / scaleFactor;
                RectF rectF = new RectF(currentSavedState.getDrawPoint().get(position).getX() - diff, currentSavedState.getDrawPoint().get(position).getY() - diff - yOffset, currentSavedState.getDrawPoint().get(position).getX() + diff,
                        currentSavedState.getDrawPoint().get(position).getY() + diff - yOffset);
                canvas.drawRoundRect(rectF, roundedRectRadius, roundedRectRadius, paint);
                break;

            case 3:
                float p1x = currentSavedState.getDrawPoint().get(position).getX();
                float p1y = currentSavedState.getDrawPoint().get(position).getY();

                float diff3 = ((int) size >> 1) / scaleFactor;
                float yOffset3 = offset / scaleFactor;

                float p2x = currentSavedState.getDrawPoint().get(position).getX() - diff3;
                float p2y = currentSavedState.getDrawPoint().get(position).getY() + diff3 - yOffset3;

                float p3x = currentSavedState.getDrawPoint().get(position).getX() + diff3;
                float p3y = currentSavedState.getDrawPoint().get(position).getY() + diff3 - yOffset3;

                Path path = new Path();
                path.moveTo(p1x, p1y - diff3 - yOffset3);
                path.lineTo(p2x, p2y);
                path.lineTo(p3x, p3y);
                path.close();
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(path, paint);
                break;

            case 4:
                // Side length is the full size in bitmap pixels, and l1x, l1y is the square's
                // top-left corner.
                float sHeight = size / scaleFactor;
                float l1x = currentSavedState.getDrawPoint().get(position).getX() - sHeight / 2;
                float l1y = currentSavedState.getDrawPoint().get(position).getY() - sHeight / 2 - (offset / scaleFactor);

                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.drawRect(new RectF(l1x, l1y, l1x + sHeight, l1y + sHeight), paint);
                break;

            case 5:
                float pp1x = currentSavedState.getDrawPoint().get(position).getX();
                float pp1y = currentSavedState.getDrawPoint().get(position).getY();

                float diffp = ((int) size >> 1) / scaleFactor;
                float yOffsetp = (offset) / scaleFactor;

                float pp2x = currentSavedState.getDrawPoint().get(position).getX() - diffp;
                float pp2y = currentSavedState.getDrawPoint().get(position).getY() - yOffsetp;
                float pp4x = currentSavedState.getDrawPoint().get(position).getX() - (((int) size >> 2) / scaleFactor);

                float pp4y = currentSavedState.getDrawPoint().get(position).getY() + diffp - yOffsetp;

                float pp5x = currentSavedState.getDrawPoint().get(position).getX() + (((int) size >> 2) / scaleFactor);
                float pp5y = currentSavedState.getDrawPoint().get(position).getY() + diffp - yOffsetp;

                float p6x = currentSavedState.getDrawPoint().get(position).getX() + diffp;
                float p6y = currentSavedState.getDrawPoint().get(position).getY() - yOffsetp;

                Path path5 = new Path();
                path5.moveTo(pp1x, pp1y - diffp - yOffsetp);
                path5.lineTo(pp2x, pp2y);
                path5.lineTo(pp4x, pp4y);
                path5.lineTo(pp5x, pp5y);
                path5.lineTo(p6x, p6y);
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(path5, paint);
                break;
        }

    }

    /**
     * Clears the region connected to (pX, pY) in canvasBitmap whose colour is close to the seed.
     * Reading the seed throws for coordinates outside the bitmap, which ends the call. The fill
     * colour 0 is fully transparent, and a seed already equal to 0 returns at once.
     */
    private void floodFillColor(int pX, int pY) {
        int pixel;
        try {
            pixel = canvasBitmap.getPixel(pX, pY);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only red, green and blue are kept, so alpha plays no part in the match and partly
        // transparent pixels of a similar colour are cleared too.
        xclear_red = Color.red(pixel);
        xclear_blue = Color.blue(pixel);
        xclear_green = Color.green(pixel);
        colorToSwap = 0;
        pixelCount = 0;

        if (pixel == colorToSwap) {
            return;
        }

        loopMethod(new Point(pX, pY));
    }

    // iterative flood fill: clears every connected pixel within 20 of the seed colour per channel
    private void loopMethod(Point point) {
        // A heap-allocated Stack keeps a large region from exhausting the thread's call stack.
        Stack<Point> stack = new Stack<>();

        stack.push(point);
        while (!stack.empty()) {
            Point currentPoints = stack.pop();
            int px = canvasBitmap.getPixel(currentPoints.x, currentPoints.y);

            int px_red = Color.red(px);
            int px_blue = Color.blue(px);
            int px_green = Color.green(px);

            // Each channel must differ from the seed by less than 20; seed red 100 accepts 81 to
            // 119 and rejects 80 and 120. A rejected pixel is skipped and its neighbours are not
            // explored.
            if (!(px_red + 20 > xclear_red && px_red < xclear_red + 20 && px_blue + 20 > xclear_blue && px_blue < xclear_blue + 20
                    && px_green + 20 > xclear_green && px_green < xclear_green + 20)) {
                continue;
            }


            canvasBitmap.setPixel(currentPoints.x, currentPoints.y, colorToSwap);
            // Neighbours already at 0 are not pushed, which is what ends the walk; a pixel pushed
            // twice before being cleared is simply rechecked on its second pop.
            if (currentPoints.x > 0 && canvasBitmap.getPixel(currentPoints.x - 1, currentPoints.y) != colorToSwap) {
                stack.push(new Point(currentPoints.x - 1, currentPoints.y));
            }

            if (currentPoints.x < (canvasBitmap.getWidth() - 1) && canvasBitmap.getPixel(currentPoints.x + 1, currentPoints.y) != colorToSwap) {
                stack.push(new Point(currentPoints.x + 1, currentPoints.y));
            }

            if (currentPoints.y < canvasBitmap.getHeight() - 1 && canvasBitmap.getPixel(currentPoints.x, currentPoints.y + 1) != colorToSwap) {
                stack.push(new Point(currentPoints.x, currentPoints.y + 1));
            }

            if (currentPoints.y > 0 && canvasBitmap.getPixel(currentPoints.x, currentPoints.y - 1) != colorToSwap) {
                stack.push(new Point(currentPoints.x, currentPoints.y - 1));
            }

        }
    }

    private int myRecursiveMethod(int x, int y) {
        // recursive variant of the flood fill
        int p = canvasBitmap.getPixel(x, y);

        int current_red = Color.red(p);
        int current_blue = Color.blue(p);
        int current_green = Color.green(p);

        if (current_red + 20 > xclear_red && current_red < xclear_red + 20 && current_blue + 20 > xclear_blue && current_blue < xclear_blue + 20
                && current_green + 20 > xclear_green && current_green < xclear_green + 20) {

            canvasBitmap.setPixel(x, y, colorToSwap);

            if (x > 0 && canvasBitmap.getPixel(x - 1, y) != colorToSwap) {
                myRecursiveMethod(x - 1, y);
            }

            if (x < (canvasBitmap.getWidth() - 1) && canvasBitmap.getPixel(x + 1, y) != colorToSwap) {
                myRecursiveMethod(x + 1, y);
            }

            if (y < canvasBitmap.getHeight() - 1 && canvasBitmap.getPixel(x, y + 1) != colorToSwap) {
                myRecursiveMethod(x, y + 1);
            }

            if (y > 0 && canvasBitmap.getPixel(x, y - 1) != colorToSwap) {
                myRecursiveMethod(x, y - 1);
            }
        } else {
            return 0;
        }

        return 1;

    }


    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Sets zoom from a percentage and recentres the image in the measured view, which discards any
     * pan. Change 150 on a 400x300 source in a 1080x1500 view gives scaleFactor 1.5, a 600x450
     * image at (240, 525), and offsets (-240, -525). Requires a non-null bitmap.
     */
    public void setResizeValueOfBitmap(float change) {
        this.change = change;

        scaleFactor = initialScaleFactor + (change / 100);
        currentSavedState.getBitmapInfo().setWidth(bitmap.getWidth() * scaleFactor);
        currentSavedState.getBitmapInfo().setHeight(bitmap.getHeight() * scaleFactor);

        float xPos = (getMeasuredWidth() - currentSavedState.getBitmapInfo().getWidth()) / 2;
        float yPos = (getMeasuredHeight() - currentSavedState.getBitmapInfo().getHeight()) / 2;

        currentSavedState.getBitmapInfo().setxPos(xPos);
        currentSavedState.getBitmapInfo().setyPos(yPos);

        imageXOffset = -currentSavedState.getBitmapInfo().getxPos();
        imageYOffset = -currentSavedState.getBitmapInfo().getyPos();
        postInvalidate();
    }


    /**
     * Maps the slider value to 10 dp plus half the value: 0 gives 10 dp, 20 gives 20 dp and 100
     * gives 60 dp, then converts that to pixels.
     */
    public void setCursorSize(float cursorSize) {
        isToDrawLastPosition = false;
        cursorSize = (cursorSize / 20.0f) * 10.0f;
        cursorSize = cursorSize + 10;

        this.cursorSize = Utils.dpToPixel(cursorSize, getContext());
        postInvalidate();
    }

    /**
     * The value counts tenths of minimumCursorOffset (10 dp); 25 gives 25 dp, and 0 puts the brush
     * under the finger.
     */
    public void setCursorOffset(float cursorOffset) {
        isToDrawLastPosition = false;
        this.cursorOffset = minimumCursorOffset * (cursorOffset / 10.0f);
        postInvalidate();
    }


    /**
     * Moves only the newest outline; recorded draw points are unchanged, nothing happens before
     * the first touch, and no redraw is requested.
     */
    public void setCurrentCursorPosition(float x, float y) {
        if (cursorPositions != null && cursorPositions.size() > 0) {
            cursorPositions.get(cursorPositions.size() - 1).set(x, y);
        }
    }

    /**
     * Full-resolution edited result, the static bitmap shared by every instance.
     */
    public Bitmap getSavedBitmap() {
        return canvasBitmap;
    }

    public int getCurrentShape() {
        return currentShape;
    }

    public void setCurrentShape(int mode) {
        isToDrawLastPosition = false;
        this.currentShape = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While disabled or empty, the listener still gets onDown for every event and the touch is
        // consumed, so nothing underneath reacts.
        if (!isTouchEnabled || bitmap == null) {
            if (touchDetectListener != null) {
                touchDetectListener.onDown();
            }
            return true;
        }

        // Pinch zoom works only in move mode; in draw mode a second finger is dropped by the
        // single-pointer check below.
        if (isToMoveImage) {
            scaleGestureDetector.onTouchEvent(event);
        }

        // Skipped during a pinch and for multi-touch, so a second finger neither draws nor pans.
        if (!isScaling && event.getPointerCount() == 1) {

            touchX = event.getX();
            touchY = event.getY();

            // Maps the touch to source pixels as (touch - image left) / displayed width * source
            // width. Image at x 240, 600 px wide from a 400 px source, touch at 540: (540-240)/600
            // = 0.5, giving 200.
            float currentXPercentage = (imageXOffset + touchX) / (float) currentSavedState.getBitmapInfo().getWidth();
            float currentYPercentage = (imageYOffset + touchY) / (float) currentSavedState.getBitmapInfo().getHeight();

            float currentX = currentXPercentage * (float) bitmap.getWidth();
            float currentY = currentYPercentage * (float) bitmap.getHeight();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (touchDetectListener != null) {
                    touchDetectListener.onDown();
                }
                downX = event.getX();
                downY = event.getY();

                // In draw mode every DOWN records a point carrying the current mode, shape, size,
                // offset and scale, so undo can replay it with those settings, and shows the
                // magnifier.
                if (!isToMoveImage) {
                    isToDrawZoomView = true;
                    isToDrawLastPosition = true;
                    DrawPoint p = new DrawPoint(currentX, currentY);
                    p.setxOffset(imageXOffset);
                    p.setyOffset(imageYOffset);
                    p.setScaleFactor(scaleFactor);
                    p.setMode(currentMode);
                    p.setShape(currentShape);
                    p.setOffset(cursorOffset);
                    p.setSize(cursorSize);
                    currentSavedState.getDrawPoint().add(p);
                    PointF pointF = new PointF(downX, downY);
                    cursorPositions.add(pointF);
                }
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // Fill mode acts once per touch, so moves are consumed without recording points or
                // notifying the listener.
                if (currentMode == 9) {
                    return true;
                }
                if (touchDetectListener != null) {
                    touchDetectListener.onMove();
                }

                float distX = touchX - downX;
                float distY = touchY - downY;
                isToDrawLastPosition = true;
                if (isToMoveImage) {
                    float xPos = currentSavedState.getBitmapInfo().getxPos();
                    float yPos = currentSavedState.getBitmapInfo().getyPos();

                    // Each axis pans only when the image exceeds half the view on it, and a step
                    // is refused if the image would stop spanning the view's centre line. View
                    // 1080 and image 1200 keep xPos within 540-1200 and 540, that is -660 to 540.
                    if (currentSavedState.getBitmapInfo().getWidth() > getMeasuredWidth() >> 1) {
                        float xFuturePosition = xPos + distX;
                        if (xFuturePosition <= getMeasuredWidth() >> 1 && xFuturePosition >= (getMeasuredWidth() >> 1) - currentSavedState.getBitmapInfo().getWidth()) {
                            currentSavedState.getBitmapInfo().setxPos(xFuturePosition);
                            // Offset moves opposite to position so it stays equal to -xPos.
                            imageXOffset -= distX;
                        }
                    }
                    if (currentSavedState.getBitmapInfo().getHeight() > getMeasuredHeight() >> 1) {
                        float yFuturePosition = yPos + distY;
                        if (yFuturePosition <= getMeasuredHeight() >> 1 && yFuturePosition >= (getMeasuredHeight() >> 1) - currentSavedState.getBitmapInfo().getHeight()) {
                            currentSavedState.getBitmapInfo().setyPos(yFuturePosition);
                            imageYOffset -= distY;
                        }
                    }
                } else {
                    if (currentMode == 9) {
                        return true;
                    }
                    DrawPoint p = new DrawPoint(currentX, currentY);
                    p.setScaleFactor(scaleFactor);
                    p.setxOffset(imageXOffset);
                    p.setyOffset(imageYOffset);
                    p.setMode(currentMode);
                    p.setShape(currentShape);
                    p.setOffset(cursorOffset);
                    p.setSize(cursorSize);
                    currentSavedState.getDrawPoint().add(p);
                    PointF pointF = new PointF(touchX, touchY);
                    cursorPositions.add(pointF);
                }

                // Later moves measure from this event, so the pan and the stroke follow the finger
                // step by step.
                downX = touchX;
                downY = touchY;
            }

            // Every release saves a history entry, including after a pan or in fill mode.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isToDrawZoomView = false;

                if (touchDetectListener != null) {
                    touchDetectListener.onUp();
                }

                saveStateOfDrawing();
            }

            // Runs after every event in draw mode, UP included, subject to checkLastToDraw's gate.
            if (!isToMoveImage) {
                checkLastToDraw();
            }
            postInvalidate();
        }

        return true;
    }

    private void eraseAllSameColors(float pX, float pY) {
        int pixel = bitmap.getPixel((int) pX, (int) pY);
        DrawPoint p = new DrawPoint(pX, pY);
        p.setScaleFactor(scaleFactor);
        p.setxOffset(imageXOffset);
        p.setColor(pixel);
        p.setyOffset(imageYOffset);
        p.setMode(9);
        p.setShape(currentShape);
        p.setOffset(cursorOffset);
        p.setSize(cursorSize);
        currentSavedState.getDrawPoint().add(p);
        PointF pointF = new PointF(touchX, touchY);
        cursorPositions.add(pointF);
    }


    /**
     * Drops the redo branch, appends the working state and continues on a copy. With 5 entries at
     * currentPosition 2, indices 4 and 3 are removed and the new entry becomes index 3, leaving 3
     * undos and 0 redos.
     */
    public void saveStateOfDrawing() {


        for (int i = savedStates.size() - 1; i > currentPosition; i--) {
            savedStates.remove(i);
        }

        currentPosition++;
        currentSavedState.setZoomChange(change);
        savedStates.add(currentSavedState);
        currentSavedState = savedStates.get(savedStates.size() - 1).getCopy();
        updateTextViews();
    }

    /**
     * The undo count is the current index, so the initial entry shows 0; the redo count is the
     * number of entries above it. Throws if setTextViews has not been called.
     */
    private void updateTextViews() {
        textViewRedo.setText(savedStates.size() - currentPosition - 1 + "");
        textViewUndo.setText(currentPosition + "");
    }

    public void setTextViews(TextView redoText, TextView undoText) {
        this.textViewRedo = redoText;
        this.textViewUndo = undoText;
    }

    /**
     * The lower bound also rejects -1 before any save.
     */
    public void redoCurrentPosition() {

        if (currentPosition < (savedStates.size() - 1) && currentPosition >= 0) {
            new MyRedoState().execute();
        }

    }

    /**
     * Entry 0, the freshly loaded image, is never undone.
     */
    public void undoCurrentPosition() {

        if (currentPosition > 0) {
            new MyUndoState().execute();
        }
    }

    /**
     * Does all its work in onPreExecute on the UI thread: it shows the dialog, moves the index,
     * copies the earlier entry and replays it; doInBackground is empty, and onPostExecute redraws
     * and hides the dialog.
     */
    class MyUndoState extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {

            super.onPreExecute();
            NewEditScreen.showLoadingDialog();
            // The index moves first, so later saves branch from the earlier entry.
            currentPosition--;
            currentSavedState = savedStates.get(currentPosition).getCopy();
            drawUndoStates();
        }

        protected Void doInBackground(Void... arg0) {

            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidate();
            updateTextViews();
            NewEditScreen.hideLoadingDialog();
        }
    }

    /**
     * Same structure as MyUndoState, moving one entry forward and replaying only the newer points.
     */
    class MyRedoState extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {

            super.onPreExecute();
            NewEditScreen.showLoadingDialog();
            currentPosition++;
            currentSavedState = savedStates.get(currentPosition).getCopy();
            drawRedoStates();
        }

        protected Void doInBackground(Void... arg0) {

            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            updateTextViews();
            NewEditScreen.hideLoadingDialog();
        }
    }

    /**
     * Rebuilds canvasBitmap for the current state by drawing the source over it, then replaying
     * every point in order with the mode, shape and scale saved in that point. The cost grows with
     * the number of points since the last reset.
     */
    private void drawUndoStates() {
        int liveMode = currentMode;
        int liveShape = currentShape;
        Paint livePaint = paint;
        boolean liveErasing = isErasing;
        // With a null paint the source is composited with SRC_OVER, so wherever the source is
        // opaque it overwrites earlier edits.
        bitmapCanvas.drawBitmap(bitmap, 0f, 0f, null);
        for (int i = 0; i <= currentSavedState.getDrawPoint().size() - 1; i++) {
            // Replay switches the live mode, shape and scaleFactor to each point's values, and
            // they are restored after the loop. Blur radius is not stored per point, so the
            // current one is used.
            changePaintMode(currentSavedState.getDrawPoint().get(i).getMode());
            setCurrentShape(currentSavedState.getDrawPoint().get(i).getShape());
            scaleFactor = currentSavedState.getDrawPoint().get(i).getScaleFactor();
            currentDrawPoint = currentSavedState.getDrawPoint().get(i);
            drawfilledShape(i, bitmapCanvas, paint, currentSavedState.getDrawPoint().get(i).getSize(), currentSavedState.getDrawPoint().get(i).getOffset());
        }

        // Offsets follow the restored placement so later touches map correctly.
        imageXOffset = -currentSavedState.getBitmapInfo().getxPos();
        imageYOffset = -currentSavedState.getBitmapInfo().getyPos();
        restoreLiveTool(liveMode, liveShape, livePaint, liveErasing);

        postInvalidate();
    }

    /**
     * changePaintMode leaves paint and isErasing untouched for mode 9, so both are set back
     * explicitly afterwards. scaleFactor is recomputed from the restored placement; 600 px
     * displayed over a 400 px source gives 1.5.
     */
    private void restoreLiveTool(int mode, int shape, Paint livePaint, boolean erasing) {
        changePaintMode(mode);
        paint = livePaint;
        isErasing = erasing;
        setCurrentShape(shape);
        scaleFactor = currentSavedState.getBitmapInfo().getWidth() / (float) bitmap.getWidth();
        change = currentSavedState.getZoomChange();
    }

    /**
     * Paints only the points added between the previous entry and this one, on top of canvasBitmap
     * as it is; with 40 previous points and 55 current ones, indices 40 to 54 are replayed.
     */
    private void drawRedoStates() {
        int liveMode = currentMode;
        int liveShape = currentShape;
        Paint livePaint = paint;
        boolean liveErasing = isErasing;
        if (currentPosition - 1 >= 0) {
            int startValue = savedStates.get(currentPosition - 1).getDrawPoint().size();
            for (int i = startValue; i <= currentSavedState.getDrawPoint().size() - 1; i++) {
                changePaintMode(currentSavedState.getDrawPoint().get(i).getMode());
                setCurrentShape(currentSavedState.getDrawPoint().get(i).getShape());
                scaleFactor = currentSavedState.getDrawPoint().get(i).getScaleFactor();
                currentDrawPoint = currentSavedState.getDrawPoint().get(i);
                drawfilledShape(i, bitmapCanvas, paint, currentSavedState.getDrawPoint().get(i).getSize(), currentSavedState.getDrawPoint().get(i).getOffset());
            }

            imageXOffset = -currentSavedState.getBitmapInfo().getxPos();
            imageYOffset = -currentSavedState.getBitmapInfo().getyPos();
        }
        restoreLiveTool(liveMode, liveShape, livePaint, liveErasing);

        postInvalidate();
    }


    /**
     * Values below 1 are ignored, though the stamp gate is still cleared. The radius is global and
     * also applies to replayed points.
     */
    public void setBlurRadius(float radius) {
        isToDrawLastPosition = false;
        if (radius >= 1) {
            blurRadius = radius;
            postInvalidate();
        }
    }

    public int getCurrentStateIndex() {
        return currentPosition;
    }

    /**
     * Drops all edits and history and refits the current source.
     */
    public void resetImage() {
        resetState();
        postInvalidate();
    }

    /**
     * Used by checkLastToDraw for mode 9 points: the stamp of the newest point runs on a
     * background thread behind the loading dialog, reading the live paint, size and offset when
     * doInBackground runs.
     */
    class MyDrawFillShapes extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {

            super.onPreExecute();
            NewEditScreen.showLoadingDialog();
        }

        protected Void doInBackground(Void... arg0) {

            drawfilledShape(currentSavedState.getDrawPoint().size() - 1, bitmapCanvas, paint, cursorSize, cursorOffset);
            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidate();
            NewEditScreen.hideLoadingDialog();
        }
    }
}
