/*
 * Shows one picture inside a padded, optionally rounded clip area and lets the user drag, rotate,
 * resize or remove it with one finger. setImagePath only records the path and requests a layout,
 * and layout then decodes a downscaled bitmap and wraps it in an EditCharacters sized to cover the
 * area. onDraw clips to that area and draws either the image or a placeholder. onTouchEvent feeds
 * each event to a gesture detector (tap and double tap go to the listener) and to the image; the
 * handle hit on ACTION_DOWN decides what later moves do. setGap, setCornersRadius and setZoom
 * change the area or the image size afterwards.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

@SuppressWarnings("ALL")
public class SingleImageCollageView extends View {

    /**
     * Null until the first layout after setImagePath, and set back to null when a gesture that
     * began on the first-corner handle ends there; onDraw then shows the placeholder.
     */
    private EditCharacters imageEditChar;
    private Paint boundaryPaint = new Paint();
    private RectF boundaryRect;
    private Path roundedBoundaryClipPath = new Path();
    private float padding;
    private float roundedCornersRadius;
    private static final int BOUNDARY_STROKE_WIDTH = 2;
    private String imagePath;
    /**
     * Set by setImagePath and cleared by layout once the image is built, so the bitmap is decoded
     * once per path change rather than on every layout pass.
     */
    private boolean isImageUpdated;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private WindowManager systemService;
    private PickImageListener pickImageListener;
    private GestureDetector gestureDetector;
    private Bitmap addImage;

    /**
     * During a move, downX/downY hold the previous event's point, so changeX/changeY are per-event
     * deltas rather than totals since the gesture began.
     */
    private float downX, downY, touchX, touchY;

    /**
     * Half the side of the square hit box around each corner handle, so each box is 20dp across.
     */
    private float touchArea;

    private boolean isdelete;
    private boolean isScale;
    private boolean isRotate;
    /**
     * fixedX/fixedY keep the ACTION_DOWN point for the whole gesture; the previous* values
     * snapshot the first corner and the rotation at that moment.
     */
    private float fixedX, fixedY, previousX1, previousY1, previousRotate;

    public void setOnImagePickListener(PickImageListener pickImageListener) {
        this.pickImageListener = pickImageListener;
    }

    public void recycleBitmap() {
        if (imageEditChar != null)
            if (imageEditChar.getBitmap() != null) {
                imageEditChar.getBitmap().recycle();
                // Clearing the reference after recycling stops the recycled bitmap from being
                // handed out again through getBitmap.
                imageEditChar.setBitmap(null);
            }
    }

    public SingleImageCollageView(Context context) {
        super(context);
        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        isImageUpdated = true;
        // The image is built in layout, so a layout pass must be requested for the new path to
        // take effect.
        requestLayout();
        invalidate();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18, clipPath is not supported with hardware acceleration, and onDraw clips
            // to a path.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here; layout uses it to cap the decoded image at half the
        // screen.
        systemService.getDefaultDisplay().getMetrics(outMetrics);

        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(BOUNDARY_STROKE_WIDTH);
        DashPathEffect dashPath = new DashPathEffect(new float[]{10, 5}, 0);
        boundaryPaint.setPathEffect(dashPath);

        // Padding and corner radius start at 0dp; only setGap and setCornersRadius change them.
        padding = Utils.dpToPixel(0, getContext());

        touchArea = Utils.dpToPixel(10, getContext());

        roundedCornersRadius = Utils.dpToPixel(0, getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Needs a listener set through setOnImagePickListener before touches arrive.
                if (e.getAction() == MotionEvent.ACTION_DOWN)
                    pickImageListener.selected();
                return super.onSingleTapConfirmed(e);

            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // onDoubleTapEvent receives the down, moves and up of the second tap; filtering on
                // ACTION_UP calls pickImage once per double tap, with the point shifted into the
                // parent's coordinates by adding this view's offset.
                if (e.getAction() == MotionEvent.ACTION_UP)
                    pickImageListener.pickImage(getX() + e.getX(), getY() + e.getY());
                return super.onDoubleTapEvent(e);
            }
        });
        addImage = ImageFactory.getBitmap(getContext(), R.drawable.add_image);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Runs after super.layout so getWidth and getHeight already give the new size.
        setBoundaryPath();

        if (isImageUpdated) {
            // On a 1080x1920 screen the decode is limited to 540x960.
            Bitmap image = MyBitmapUtils.getImageSmallThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
            imageEditChar = new EditCharacters(getContext(), boundaryRect.left, boundaryRect.top, image, false);
            float widthRatio = (boundaryRect.right - boundaryRect.left) / image.getWidth();
            float heightRatio = (boundaryRect.bottom - boundaryRect.top) / image.getHeight();
            // The larger ratio makes the image cover the whole area from its top-left corner. For
            // a 400x300 area and a 200x200 image, the ratios are 2 and 1.5, so it becomes 400x400,
            // with a minimum size of 200x200.
            float scale = Math.max(widthRatio, heightRatio);
            imageEditChar.setMinWidth(image.getWidth() * (scale / 2));
            imageEditChar.setMinHeight(image.getHeight() * (scale / 2));
            imageEditChar.setWidth(image.getWidth() * scale);
            imageEditChar.setHeight(image.getHeight() * scale);
            // Brings the handle corner points in line with the new size before the first touch.
            imageEditChar.setCornersPoints();
            isImageUpdated = false;
        }

    }

    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(roundedBoundaryClipPath);

        if (imageEditChar != null) {
            imageEditChar.draw(canvas, getContext());
        } else {
            // With no image, the view shows a translucent black backdrop and the add icon centred;
            // the right shift halves the leftover space.
            canvas.drawColor(0x77000000);
            canvas.drawBitmap(
                    addImage,
                    (getMeasuredWidth() - addImage.getWidth()) >> 1,
                    (getMeasuredHeight() - addImage.getHeight()) >> 1,
                    null);
        }
        canvas.restore();
    }

    private void setBoundaryPath() {
        // Recomputed on every layout and by setGap and setCornersRadius, so the clip follows the
        // current size, padding and radius.
        boundaryRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        roundedBoundaryClipPath.reset();
        roundedBoundaryClipPath.addRoundRect(boundaryRect, roundedCornersRadius, roundedCornersRadius, Path.Direction.CW);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("DEBUG", "onTouch SingleImageCollageView");
        // The detector sees every event before the editing logic, so tap detection and dragging
        // both run on the same gesture.
        gestureDetector.onTouchEvent(event);

        if (imageEditChar != null) {

            imageEditChar.onTouch(event);

            touchX = event.getX();
            touchY = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();

                fixedX = downX;
                fixedY = downY;

                // Handles are checked only for a touch inside the image. More than one flag can be
                // set; moves check scale first, then rotate, then delete.
                if (imageEditChar.isTouchInside(downX, downY)) {
                    imageEditChar.setAnimate(true);
                    previousX1 = imageEditChar.getX1();
                    previousY1 = imageEditChar.getY1();
                    previousRotate = imageEditChar.getRotate();

                    if (downX <= imageEditChar.getX1() + touchArea && downX >= imageEditChar.getX1() - touchArea && downY <= imageEditChar.getY1() + touchArea && downY >= imageEditChar.getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }

                    if (downX <= imageEditChar.getX2() + touchArea && downX >= imageEditChar.getX2() - touchArea && downY <= imageEditChar.getY2() + touchArea && downY >= imageEditChar.getY2() - touchArea) {
                        isRotate = true;
                    } else {
                        isRotate = false;
                    }

                    if (downX <= imageEditChar.getX3() + touchArea && downX >= imageEditChar.getX3() - touchArea && downY <= imageEditChar.getY3() + touchArea && downY >= imageEditChar.getY3() - touchArea) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }
                } else {
                    imageEditChar.setAnimate(false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float changeX = touchX - downX;
                float changeY = touchY - downY;

                // While the image reports a two-finger gesture, the one-finger transforms below
                // are skipped, but the view still redraws.
                if (imageEditChar.handlingTwoFingerTouch) {
                    Log.d("DEBUG", "Down touch");
                    invalidate();
                    return true;
                }

                if (imageEditChar.isAnimate()) {
                    if (isScale) {
                        // Resize by dragging the scale handle while the first corner (x1, y1) stays in place
                        float angle = (float) (Math.PI / -180);


                        // The line from the fixed first corner to the finger becomes the new
                        // diagonal: its midpoint is the new centre and lenght is half its length.
                        // A corner at (0,0) and a finger at (300,400) give a centre of (150,200)
                        // and a lenght of 250.
                        float midX = (previousX1 + touchX) / 2;
                        float midY = (previousY1 + touchY) / 2;

                        float lenght = (float) Math.sqrt(Math.pow(touchX - previousX1, 2)
                                + Math.pow(-touchY - -previousY1, 2)) / 2;

                        // A point at lenght from the centre, in the direction of the rotation at
                        // touch-down; the angle at the centre between it and the finger gives how
                        // far the diagonal has tilted.
                        float halfx = (float) (Math.sin(angle * previousRotate) * lenght);
                        float halfy = (float) (Math.cos(angle * previousRotate) * lenght);

                        float a = midX - halfx;
                        float b = midY - halfy;

                        double totalAngle = Utils.angleBetweenTwoPointsWithFixedPoint(a, b, touchX, touchY, midX, midY);

                        totalAngle = Math.toDegrees(totalAngle);

                        totalAngle = 180 - totalAngle;

                        double totalRotation = ((previousRotate) + 180) + totalAngle;


                        // The point recomputed with the combined rotation serves as the adjacent
                        // corner. Its distance to the first corner gives the new height, and its
                        // distance to the finger gives the new width.
                        halfx = (float) (Math.sin(angle * totalRotation) * lenght);
                        halfy = (float) (Math.cos(angle * totalRotation) * lenght);

                        float a1 = midX - halfx;
                        float b1 = midY - halfy;

                        float height = (float) Math.sqrt(Math.pow(previousX1 - a1, 2) +
                                Math.pow(previousY1 - b1, 2));

                        float width = (float) Math.sqrt(Math.pow(touchX - a1, 2) +
                                Math.pow(touchY - b1, 2));

                        halfx = (float) (Math.sin(angle * -totalAngle) * lenght);
                        halfy = (float) (Math.cos(angle * -totalAngle) * lenght);

                        float x = midX - halfx;
                        float y = midY - halfy;


                        // Each dimension is applied only above its minimum, which is half the
                        // initial cover size; either change also moves the origin to x, y.
                        if (width > imageEditChar.getMinWidth()) {
                            imageEditChar.setWidth(width);
                            imageEditChar.setxPos(x);
                            imageEditChar.setyPos(y);
                        }
                        if (height > imageEditChar.getMinHeight()) {
                            imageEditChar.setHeight(height);
                            imageEditChar.setxPos(x);
                            imageEditChar.setyPos(y);
                        }
                    } else if (isRotate) {
                        int centerX = (int) (imageEditChar.getxPos() + (imageEditChar.getWidth() / 2));
                        int centerY = (int) (imageEditChar.getyPos() + (imageEditChar.getHeight() / 2));
                        // Rotation equals the rotation at touch-down plus the angle swept around
                        // the centre from the down point to the finger, both truncated to whole
                        // degrees. For example, 30 plus 0.8 rad (about 45.8°) gives 75.
                        double Angle1 = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX,
                                touchY, centerX, centerY);
                        imageEditChar.setRotate((int) previousRotate
                                + ((int) Math.toDegrees(Angle1)));
                    } else if (isdelete) {
                        // Delete stays armed only while the finger remains in the first-corner
                        // box. Once it leaves, the flag is false and further moves drag the image
                        // instead.
                        if (touchX <= imageEditChar.getX1() + touchArea && touchX >= imageEditChar.getX1() - touchArea && touchY <= imageEditChar.getY1() + touchArea && touchY >= imageEditChar.getY1() - touchArea) {
                            isdelete = true;
                        } else {
                            isdelete = false;
                        }
                    } else {
                        imageEditChar.setxPos(imageEditChar.getxPos() + changeX);
                        imageEditChar.setyPos(imageEditChar.getyPos() + changeY);
                    }
                }
                // Stored so the next move's delta is measured from this event.
                downX = touchX;
                downY = touchY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger while still on the first-corner handle removes the image, and
                // the placeholder is drawn instead.
                if (isdelete)
                    imageEditChar = null;
                previousRotate = 0;
                isdelete = false;
                isScale = false;
                isRotate = false;
            }
            invalidate();
        }
        // The view always consumes events so that the rest of each gesture is delivered to it.
        return true;
    }

    public EditCharacters getImage() {
        return imageEditChar;
    }

    public float getCornersRadius() {
        return roundedCornersRadius;
    }

    public void setCornersRadius(float currentRadiusPercent) {
        // The value is halved before the dp conversion: 40 gives a 20dp radius. Only the clip
        // changes; the image keeps its size and position.
        roundedCornersRadius = Utils.dpToPixel(currentRadiusPercent / 2.0f, getContext());
        setBoundaryPath();
        invalidate();
    }

    public void setGap(float currentGapPercent) {
        // Applies the same halving: 20 gives 10dp of padding on every side, and the image is not
        // rebuilt.
        padding = Utils.dpToPixel(currentGapPercent / 2.0f, getContext());
        setBoundaryPath();
        invalidate();
    }

    public void setZoom(float currentZoomPercent) {
        if (imageEditChar != null) {
            // Size becomes min × (1 + p/200). With a minimum of 200, p=100 gives 300 and p=200
            // gives 400, which is the cover size computed in layout.
            imageEditChar.setWidth(imageEditChar.getMinWidth() + ((imageEditChar.getMinWidth() * (currentZoomPercent / 200))));
            imageEditChar.setHeight(imageEditChar.getMinHeight() + ((imageEditChar.getMinHeight() * (currentZoomPercent / 200))));
            imageEditChar.setCornersPoints();
        }
        invalidate();
    }
}
