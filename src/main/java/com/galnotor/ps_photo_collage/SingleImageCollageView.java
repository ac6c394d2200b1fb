/*
 * Shows one image clipped to a padded, optionally rounded rectangle, or a dimmed placeholder with
 * an add-image icon when no image is loaded. setImagePath only flags a change; the next layout
 * pass rebuilds the boundary, decodes the image and wraps it in an EditCharacters scaled to cover
 * the boundary. Every touch goes first to a GestureDetector, which reports taps and double-taps to
 * the listener, and then to the image. After that, the view's own handle logic moves, rotates,
 * scales or deletes the image, depending on which corner was pressed. setGap, setCornersRadius and
 * setZoom reshape the boundary or the image and redraw.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

public class SingleImageCollageView extends View {
    private static final int BOUNDARY_STROKE_WIDTH = 2;
    /**
     * Dashed stroke paint (10 on, 5 off) set up in init; its color comes from setBoundaryColor.
     */
    private Paint boundaryPaint;
    /**
     * Rebuilt by setBoundaryPath; onDraw clips all drawing to it.
     */
    private Path roundedBoundaryClipPath;
    /**
     * Inset in pixels on every side, equal to half the gap passed to setGap.
     */
    private float padding;
    private float roundedCornersRadius;
    private RectF boundaryRect;
    private GestureDetector gestureDetector;
    private EditCharacters imageEditChar;
    private Uri imagePath;
    private Bitmap addImage;
    private PickImageListener pickImageListener;
    private float touchX;
    private float touchY;

    /**
     * Screen metrics read once in init; layout uses them to size the decoded image.
     */
    private WindowManager systemService;
    private DisplayMetrics outMetrics;

    /**
     * Each constructor creates the paint, path and metrics before init(), because init configures
     * them.
     */
    public SingleImageCollageView(Context context) {
        super(context);
        boundaryPaint = new Paint();
        roundedBoundaryClipPath = new Path();
        outMetrics = new DisplayMetrics();
        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boundaryPaint = new Paint();
        roundedBoundaryClipPath = new Path();
        outMetrics = new DisplayMetrics();
        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        boundaryPaint = new Paint();
        roundedBoundaryClipPath = new Path();
        outMetrics = new DisplayMetrics();
        init();
    }

    public void setOnImagePickListener(PickImageListener pickImageListener) {
        this.pickImageListener = pickImageListener;
    }

    /**
     * Frees the image bitmap's pixel memory and clears its reference; the EditCharacters object
     * itself stays in place.
     */
    public void recycleBitmap() {
        if (imageEditChar != null && imageEditChar.getBitmap() != null) {
            imageEditChar.getBitmap().recycle();
            imageEditChar.setBitmap(null);
        }
    }

    public Uri getImagePath() {
        return imagePath;
    }

    /**
     * Decoding is deferred: the flag plus requestLayout makes layout() load the image once the
     * boundary size is known.
     */
    public void setImagePath(Uri imagePath) {
        this.imagePath = imagePath;
        isImageUpdated = true;
        requestLayout();
        invalidate();
    }

    private void init() {

        if (Build.VERSION.SDK_INT <= 19) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        systemService = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(BOUNDARY_STROKE_WIDTH);
        DashPathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);
        boundaryPaint.setPathEffect(effect);
        // Padding and corner radius start at zero; touchArea is the 10dp half-width of the square
        // hit box around each corner handle.
        padding = Utils.dpToPixel(0f, getContext());
        touchArea=Utils.dpToPixel(10f, getContext());
        roundedCornersRadius = Utils.dpToPixel(0f, getContext());
        gestureDetector=new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is reported with its down event, so this check passes and
                // selected() fires.
                if(e.getAction()==MotionEvent.ACTION_DOWN)
                    pickImageListener.selected();
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // onDoubleTapEvent receives the down, move and up events of the second tap; only
                // the up calls pickImage, with the point shifted by getX/getY into the parent's
                // coordinates.
                if(e.getAction()==MotionEvent.ACTION_UP)
                    pickImageListener.pickImage(getX()+e.getX(),getY()+e.getY());
                return super.onDoubleTapEvent(e);
            }
        });
        addImage = ImageFactory.getBitmap(getContext(), R.drawable.add_image);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set by setImagePath and cleared only after a successful decode, so a failed load is tried
     * again on the next layout.
     */
    private boolean isImageUpdated;

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // The boundary is rebuilt on every layout so the image is fitted to the current size.
        setBoundaryPath();
        if (isImageUpdated) {
            try {
                // The requested decode size is half the screen's width and height.
                Bitmap imageBitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * 0.5f),
                        (int) (outMetrics.heightPixels * 0.5f));
                imageEditChar = new EditCharacters(getContext(), boundaryRect.left, boundaryRect.top, imageBitmap, false);
                // The larger ratio makes the image cover the whole boundary, and the clip path
                // trims the overflow. For example, a 400x300 boundary and a 200x200 bitmap give
                // scale max(2, 1.5) = 2, a 400x400 image and a 200x200 minimum, which is also the
                // base that setZoom uses.
                float scale = Math.max((boundaryRect.right - boundaryRect.left) / imageBitmap.getWidth(), (boundaryRect.bottom - boundaryRect.top) / imageBitmap.getHeight());
                imageEditChar.setMinWidth(imageBitmap.getWidth() * scale / 2);
                imageEditChar.setMinHeight(imageBitmap.getHeight() * scale / 2);
                imageEditChar.setWidth(imageBitmap.getWidth() * scale);
                imageEditChar.setHeight(imageBitmap.getHeight() * scale);
                imageEditChar.setCornersPoints();
                isImageUpdated = false;
            } catch (Exception e) {
                // Any exception is only logged; isImageUpdated stays true, and imageEditChar keeps
                // its previous value.
                Log.e("Photo_Sketch", "layout: " + e);
            }
        }
    }

    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save/restore keeps the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(roundedBoundaryClipPath);
        Log.d("SIC", "onDraw: "+isHardwareAccelerated());
        if (imageEditChar != null) {
            imageEditChar.draw(canvas,getContext());
        } else {
            // Placeholder: a translucent black fill, then the icon centered by halving the
            // leftover space with >>1.
            canvas.drawColor(0x77000000);
            canvas.drawBitmap(addImage,(getMeasuredWidth()- addImage.getWidth())>>1,(getMeasuredHeight()-addImage.getHeight()) >> 1,null);
        }
        canvas.restore();
    }

    private void setBoundaryPath() {
        // The rectangle is inset by padding on all sides; for example, a 300x200 view with padding
        // 5 gives (5, 5, 295, 195).
        boundaryRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        Log.d("Photo_Sketch", "setBoundaryPath: " + padding + " " + getWidth() + " " + getHeight());
        roundedBoundaryClipPath.reset();
        roundedBoundaryClipPath.addRoundRect(boundaryRect, roundedCornersRadius, roundedCornersRadius, Path.Direction.CW);
        Log.d("SIC", "setBoundaryPath: "+roundedBoundaryClipPath.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        this.setOnTouchListener(null);
    }

    /**
     * downX/downY hold the last pointer position and are updated on each move, so moveX/moveY are
     * per-event deltas. fixedX/fixedY keep the original down point, and the previous* fields
     * record the image's first corner and rotation at touch down.
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float fixedX;
    private float fixedY;
    private float previousX1;
    private float previousY1;
    private float previousRotate;
    private boolean isScale;
    private boolean isRotate;
    private boolean isdelete;
    private float touchArea;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("DEBUG", "onTouch SingleImageCollageView");
        // The gesture detector sees every event first, even with no image, so tapping the
        // placeholder still reaches the listener.
        gestureDetector.onTouchEvent(event);
        if (imageEditChar == null)
            return true;
        // The image handles the event before the handle logic; while handlingTwoFingerTouch is
        // set, moves only redraw.
        imageEditChar.onTouch(event);
        touchX = event.getX();
        touchY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;
            // Only a down inside the image arms dragging. Each handle test passes when the down
            // point is within touchArea of that corner on both axes. More than one flag can be
            // set, and on move scale takes precedence over rotate, then delete.
            if (imageEditChar.isTouchInside(fixedX, fixedY)) {
                imageEditChar.setAnimate(true);
                previousX1 = imageEditChar.getX1();
                previousY1 = imageEditChar.getY1();
                previousRotate = imageEditChar.getRotate();
                // Corner handles: (x1, y1) deletes, (x2, y2) rotates, (x3, y3) scales.
                if (downX > imageEditChar.getX1() + touchArea || downX < imageEditChar.getX1() - touchArea || downY > imageEditChar.getY1() + touchArea || downY < imageEditChar.getY1() - touchArea) {
                    isdelete = false;
                } else
                    isdelete = true;
                if (downX > imageEditChar.getX2() + touchArea || downX < imageEditChar.getX2() - touchArea || downY > imageEditChar.getY2() + touchArea || downY < imageEditChar.getY2() - touchArea) {
                    isRotate = false;
                } else
                    isRotate = true;
                if (downX > imageEditChar.getX3() + touchArea || downX < imageEditChar.getX3() - touchArea || downY > imageEditChar.getY3() + touchArea || downY < imageEditChar.getY3() - touchArea) {
                    isScale = false;
                } else
                    isScale = true;

            } else
                imageEditChar.setAnimate(false);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Because downX/downY are updated at the end of each move, this delta covers only the
            // distance since the previous event.
            moveX = touchX - downX;
            moveY = touchY - downY;
            if (imageEditChar.handlingTwoFingerTouch) {
                Log.d("DEBUG", "Down touch");
                invalidate();
                return true;
            }
            if (imageEditChar.isAnimate()) {
                if (isScale) {
                    // Corner 1, captured at down, stays fixed, and the diagonal to the finger
                    // defines a circle around its midpoint. Width and height are measured from a
                    // derived corner to the finger and to the fixed corner, and (x2, y2) becomes
                    // the new position. Each dimension is applied only above its minimum, so the
                    // image cannot shrink below half its fitted size.
                    float centerX = (previousX1 + touchX) / 2;
                    float centerY = (previousY1 + touchY) / 2;
                    float radius = (float) Math.sqrt(Math.pow((touchX - previousX1), 2) + Math.pow((touchY - previousY1), 2)) / 2;
                    double referenceAngle = Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(centerX - (float) (radius * Math.sin(previousRotate * -0.017453293)), centerY - (float) (radius * Math.cos(previousRotate * -0.017453293)), touchX, touchY, centerX, centerY));
                    double diff = 180 - referenceAngle;
                    float x1 = centerX - (float) (radius * Math.sin((previousRotate + 180 + diff) * -0.017453293));
                    float y1 = centerY - (float) (radius * Math.cos((previousRotate + 180 + diff) * -0.017453293));
                    float height = (float) Math.sqrt(Math.pow(previousX1 - x1, 2) + Math.pow(previousY1 - y1, 2));
                    float width = (float) Math.sqrt(Math.pow(touchX - x1, 2) + Math.pow(touchY - y1, 2));
                    float x2 = centerX - (float) (radius * Math.sin((-diff) * -0.017453293));
                    float y2 = centerY - (float) (radius * Math.cos((-diff) * -0.017453293));
                    if (width > (imageEditChar.getMinWidth())) {
                        imageEditChar.setWidth(width);
                        imageEditChar.setxPos(x2);
                        imageEditChar.setyPos(y2);
                    }
                    if (height > (imageEditChar.getMinHeight())) {
                        imageEditChar.setHeight(height);
                        imageEditChar.setxPos(x2);
                        imageEditChar.setyPos(y2);
                    }
                } else if (isRotate) {
                    // The angle swept from the original down point to the current finger, around
                    // the image center, is added to the rotation at down; both parts are truncated
                    // to whole degrees.
                    int xCenter = (int) (imageEditChar.getxPos() + imageEditChar.getWidth() / 2);
                    int yCenter = (int) ((imageEditChar.getyPos() + imageEditChar.getHeight() / 2));
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, xCenter, yCenter);
                    imageEditChar.setRotate(((int) previousRotate) + ((int) Math.toDegrees(angle)));
                } else if (isdelete) {
                    // Delete stays armed only while the finger stays in the handle's hit box;
                    // leaving it cancels, so release removes the image only on the handle.
                    if (touchX > imageEditChar.getX1() + touchArea || touchX < imageEditChar.getX1() - touchArea || touchY > imageEditChar.getY1() + touchArea || touchY < imageEditChar.getY1() - touchArea) {
                        isdelete = false;
                    }
                } else {
                    // Plain drag: the image moves by the per-event delta.
                    imageEditChar.setxPos(imageEditChar.getxPos() + moveX);
                    imageEditChar.setyPos(imageEditChar.getyPos() + moveY);
                }
            }
            downX = touchX;
            downY = touchY;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isdelete) {
                // With no image, onDraw shows the placeholder, and later touches reach only the
                // gesture detector.
                imageEditChar=null;
            }
            // Reset so the next touch starts with no handle armed.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        invalidate();
        return true;
    }

    public EditCharacters getImage() {
        return imageEditChar;
    }

    public float getCornersRadius() {
        return roundedCornersRadius;
    }

    public void setCornersRadius(float radius) {
        // The radius is halved before dp conversion, so setCornersRadius(8) gives a 4dp radius.
        roundedCornersRadius = Utils.dpToPixel(radius/2,getContext());
        Log.d("SingleImageCollagView", "setCornersRadius : "+roundedCornersRadius);
        setBoundaryPath();
        invalidate();
    }

    public void setGap(float gap) {
        // setGap(10) gives 5dp of padding on each side.
        padding = Utils.dpToPixel(gap/2,getContext());
        setBoundaryPath();
        invalidate();
    }

    public void setZoom(float scale) {
        if(imageEditChar!=null){
            // The size is min * (1 + scale/200): scale 0 gives the minimum (half the fitted size),
            // and scale 200 doubles it back to the fitted cover size.
            imageEditChar.setWidth(imageEditChar.getMinWidth()+imageEditChar.getMinWidth()*(scale/200));
            imageEditChar.setHeight(imageEditChar.getMinHeight()+imageEditChar.getMinHeight()*(scale/200));
            imageEditChar.setCornersPoints();
        }
        invalidate();
    }

}
