/*
 * Shows a bitmap fitted and centered in the view, optionally turned in 90-degree steps, with a
 * crop box the user can move and resize, and returns the chosen area as PNG bytes. On measure,
 * setBitmapHeightWidth and resetsetCropRect (plus rotate when a turn is set) fill the shared
 * matrix, the displayed size (bitWid, bitHit) and offset (xPos, yPos). onDraw, the touch handlers
 * and getCropB all read those fields. A touch-down picks a drag mode, each move passes its delta
 * to one of four corner resizers bounded by the displayed image and minCropSize, and touch-up
 * clears the mode. getCropB needs the bitmap, so it must run before detach recycles it.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.util.Utils;

import java.io.ByteArrayOutputStream;

public class CroppingView extends View implements View.OnTouchListener {
    private Paint paint = new Paint();
    /**
     * View coordinates of the crop box: (cropRectX, cropRectY) is the top-left corner and
     * (cropRectX1, cropRectY1) the bottom-right; the resizers test new edges against minCropSize
     * and the displayed image bounds before applying them.
     */
    private float cropRectX, cropRectY, cropRectX1, cropRectY1;
    /**
     * Displayed size of the bitmap in view pixels after fitting, with width and height swapped at
     * 90 or 270 degrees.
     */
    private float bitHit, bitWid;
    /**
     * Pixel size of the source bitmap as given to the constructor; the upright fit scale is
     * computed from these.
     */
    private float orignalBitHit, orignalBitWid;
    /**
     * Per-axis ratios of view size to source size; the smaller one becomes the uniform fit scale.
     */
    private float hitChange, widChange;
    /**
     * Set on a touch-down in the inner zone away from the corners; while set, each move shifts the
     * whole box.
     */
    private boolean isInside;
    /**
     * Last touch position; each move handles only the delta since the previous event and then
     * overwrites these.
     */
    private float downY, downX;
    /**
     * If more than one corner flag is set, onTouch serves only the first of top-left,
     * bottom-right, top-right, bottom-left.
     */
    private boolean canResizeFromLeftTop, canResizeFromRightTop, canResizeFromRightBottom, canResizeFromLeftBottom;
    /**
     * Smallest crop side and width of the default box, in view pixels.
     */
    private float minCropSize;
    /**
     * Half the side of the square hit zone around each corner, and also the inset that separates
     * the inner drag zone from those corners.
     */
    private float touchArea;
    /**
     * Holds measured view height divided by width and scales the default box height in
     * resetsetCropRect; the user-chosen shape is aspectRatio instead.
     */
    private float ratio;//Aspect Ratio
    /**
     * Handle image drawn centered on each crop corner.
     */
    private Bitmap cornerBitmap;

    /**
     * Only this constructor sets the bitmap, the handle image and the dp-based sizes; the layout
     * constructors leave the bitmap null, so onDraw paints just the background.
     */
    public CroppingView(android.content.Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        orignalBitHit = bitmap.getHeight();
        orignalBitWid = bitmap.getWidth();
        minCropSize = Utils.dpToPixel(100, context);
        touchArea = Utils.dpToPixel(25, context);
        cornerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crop_edge_circle);
    }

    public CroppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CroppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        // The view listens to its own touches only while attached; detach removes the listener.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        // The view owns the bitmap it was given and recycles it on detach; a view made from a
        // layout has none. onDraw skips drawing once it is null.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }

    /**
     * Steps rotate by -90 degrees; resetting at ±360 first keeps it within -360..360, e.g. 0, -90,
     * -180, -270, -360, then 0 becomes -90 on the next call.
     */
    public void rotateLeft() {
        if (Math.abs(rotate) == 360)
            rotate = 0;
        rotate -= 90;
        rotate();
    }


    /**
     * Steps rotate by +90 degrees with the same reset, so after 360 the next call lands on 90.
     */
    public void rotateRight() {
        if (Math.abs(rotate) == 360)
            rotate = 0;
        rotate += 90;
        rotate();
    }

    /**
     * Rebuilds the matrix for the current rotation and re-centers the default crop box, discarding
     * any earlier crop.
     */
    private void rotate() {
        matrix.reset();
        float widscale = 1, hitscale = 1;
        // At 90 or 270 degrees the bitmap's height lies along the view width, hence height against
        // width and width against height.
        widscale = (float) (getMeasuredWidth()) / ((float) bitmap.getHeight());
        hitscale = (float) (getMeasuredHeight()) / ((float) (bitmap.getWidth()));
        float minChange = Math.min(widscale, hitscale);

        // Example: view 1080x1920, bitmap 2000x1000 turned 90: scales 1080/1000 = 1.08 and
        // 1920/2000 = 0.96, so 0.96; the shown image is 960 wide by 1920 tall at xPos 60, yPos 0.
        if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {
            bitHit = ((bitmap.getWidth() * minChange));
            bitWid = (bitmap.getHeight() * minChange);
            xPos = ((getMeasuredWidth() - bitWid) / 2);
            yPos = ((getMeasuredHeight() - bitHit) / 2);
            // transX and transy center the unrotated scaled image (bitHit wide, bitWid tall); in
            // the example that is (-420, 480), and rotating about the view center then lands it on
            // the xPos/yPos box.
            float transX = ((getMeasuredWidth() - bitHit) / 2);
            float transy = ((getMeasuredHeight() - bitWid) / 2);
            // Translating first and then scaling about that same point keeps the image's top-left
            // at (transX, transy) while its size changes.
            matrix.preTranslate(transX, transy);
            matrix.postScale(minChange, minChange, transX, transy);
        } else {
            // Upright or upside down the normal fit applies; it also resets the matrix and may
            // lower minCropSize.
            setBitmapHeightWidth();
            xPos = (getMeasuredWidth() / 2) - (bitWid / 2);
            yPos = (getMeasuredHeight() / 2) - (bitHit / 2);
        }
        // Rotation is applied last and about the view center, so a centered image stays centered.
        matrix.postRotate(rotate, (getMeasuredWidth() / 2), (getMeasuredHeight() / 2));
        resetsetCropRect();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setBitmapHeightWidth resets the matrix to the unrotated fit, so a set rotation has to be
        // applied again afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setBitmapHeightWidth();
        resetsetCropRect();
        if (rotate != 0)
            rotate();
    }

    /**
     * Fits the source uniformly into the measured view and centers it. Example: view 1080x1920,
     * bitmap 2000x1000: widChange 0.54, hitChange 1.92, scale 0.54, shown 1080x540 at xPos 0, yPos
     * 960 - 270 = 690.
     */
    private void setBitmapHeightWidth() {
        widChange = ((float) getMeasuredWidth()) / ((float) orignalBitWid);
        hitChange = ((float) getMeasuredHeight()) / ((float) orignalBitHit);
        float minChange = Math.min(widChange, hitChange);
        bitHit = orignalBitHit * minChange;
        bitWid = (orignalBitWid * minChange);
        xPos = (getMeasuredWidth() / 2) - (bitWid / 2);
        yPos = (getMeasuredHeight() / 2) - (bitHit / 2);
        matrix.reset();
        matrix.preTranslate(xPos, yPos);
        matrix.postScale(minChange, minChange, xPos, yPos);
        // When the minimum crop side is not below the displayed height, it drops to 20dp so that
        // the default rectangle can still fit.
        if (minCropSize >= bitHit) {
            minCropSize = Utils.dpToPixel(20, getContext());
        }
        // Taken from the view's own proportions, not the image's; e.g. 1920/1080 gives about 1.78.
        ratio = (float) (getMeasuredHeight()) / (float) (getMeasuredWidth());
        Log.d("DEBUG", "Ratio : " + ratio);
    }

    /**
     * Centers a box minCropSize wide on the view center, minCropSize times ratio tall, with only
     * the bottom limited to the image. Example: minCropSize 300, ratio 1.78, view 1920 tall: top
     * 810, bottom min(1343, 1230) = 1230 for an image ending at 1230.
     */
    private void resetsetCropRect() {
        cropRectX = ((getMeasuredWidth() / 2) - (minCropSize / 2));
        cropRectY = ((getMeasuredHeight() / 2) - (minCropSize / 2));
        cropRectX1 = (cropRectX + (minCropSize));
        cropRectY1 = Math.min(cropRectY + minCropSize * ratio, yPos + bitHit);
    }


    /**
     * Source bitmap; recycled and cleared on detach.
     */
    private Bitmap bitmap;
    /**
     * Maps source pixels to view pixels (fit scale, centering, rotation); rebuilt by
     * setBitmapHeightWidth and rotate.
     */
    private Matrix matrix = new Matrix();
    /**
     * xPos and yPos are the top-left of the displayed, possibly rotated image in view coordinates
     * and act as the lower limits of the crop box; rotate holds degrees in steps of 90.
     */
    private float xPos, yPos, rotate;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted on every draw, even when no bitmap is held.
        canvas.drawColor(0xFFA99395);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
            // Style, width and color are set again each draw because the shading pass below leaves
            // the paint as a translucent fill.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(0xFFB0B0B0);
            canvas.drawRect(new RectF(cropRectX, cropRectY, cropRectX1, cropRectY1), paint);

            //grid Line

            float gridheight = (cropRectY1 - cropRectY) / 3;
            float gridwidth = (cropRectX1 - cropRectX) / 3;

            // Lines at one and two thirds of each side split the box into a three-by-three grid.
            paint.setStrokeWidth(2);
            canvas.drawLine(cropRectX, cropRectY + gridheight, (cropRectX1), cropRectY + gridheight, paint);
            canvas.drawLine(cropRectX, (cropRectY) + (gridheight * 2), (cropRectX1), (cropRectY) + (gridheight * 2), paint);

            canvas.drawLine(cropRectX + gridwidth, (cropRectY), cropRectX + gridwidth, (cropRectY1), paint);
            canvas.drawLine(cropRectX + (gridwidth * 2), (cropRectY), cropRectX + (gridwidth * 2), (cropRectY1), paint);

            //shade outside of crop
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x66000000);
            paint.setStrokeWidth(0);
            // The four shade rectangles do not overlap (full-width top band, left strip below it,
            // bottom band right of that strip, right strip between top and bottom), so the tint is
            // even everywhere outside the box.
            canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), cropRectY), paint);
            canvas.drawRect(new RectF(0, cropRectY, cropRectX, getMeasuredHeight()), paint);
            canvas.drawRect(new RectF(cropRectX, cropRectY1, getMeasuredWidth(), getMeasuredHeight()), paint);
            canvas.drawRect(new RectF(cropRectX1, cropRectY, getMeasuredWidth(), cropRectY1), paint);
            // Each handle is centered on its corner by subtracting half the handle image's width
            // and height.
            canvas.drawBitmap(cornerBitmap, cropRectX - (cornerBitmap.getWidth() / 2), cropRectY - (cornerBitmap.getHeight() / 2), null);
            canvas.drawBitmap(cornerBitmap, cropRectX1 - (cornerBitmap.getWidth() / 2), cropRectY - (cornerBitmap.getHeight() / 2), null);
            canvas.drawBitmap(cornerBitmap, cropRectX - (cornerBitmap.getWidth() / 2), cropRectY1 - (cornerBitmap.getHeight() / 2), null);
            canvas.drawBitmap(cornerBitmap, cropRectX1 - (cornerBitmap.getWidth() / 2), cropRectY1 - (cornerBitmap.getHeight() / 2), null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed and followed by a redraw; the mode chosen on touch-down lasts
        // until touch-up.
        float eventX = event.getX();
        float eventY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The inner zone is inset by touchArea from the left and right edges, which makes it
            // exclusive of every corner zone, so one press never both moves and resizes.
            if (eventX > (cropRectX + touchArea) && eventX < (cropRectX1 - touchArea) && eventY > (cropRectY + touchArea) && eventY < (cropRectY1 + touchArea)) {
                isInside = true;
                downX = event.getX();
                downY = event.getY();
            } else {
                isInside = false;
            }
            // Each corner zone is a square 2·touchArea wide centered on the corner; e.g. with
            // touchArea 75 px, a press at (cropRectX + 50, cropRectY - 30) selects top-left.
            if (eventX >= (cropRectX - touchArea) && eventX <= (cropRectX + touchArea) && eventY >= (cropRectY - touchArea) && eventY <= (cropRectY + touchArea)) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromLeftTop = true;
            } else {
                canResizeFromLeftTop = false;
            }
            if (eventX >= (cropRectX1 - touchArea) && eventX <= (cropRectX1 + touchArea) && eventY >= (cropRectY - touchArea) && eventY <= (cropRectY + touchArea)) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromRightTop = true;
            } else {
                canResizeFromRightTop = false;
            }
            if (eventX >= (cropRectX1 - touchArea) && eventX <= (cropRectX1 + touchArea) && eventY >= (cropRectY1 - touchArea) && eventY <= (cropRectY1 + touchArea)) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromRightBottom = true;
            } else {
                canResizeFromRightBottom = false;
            }
            if (eventX >= (cropRectX - touchArea) && eventX <= (cropRectX + touchArea) && eventY >= (cropRectY1 - touchArea) && eventY <= (cropRectY1 + touchArea)) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromLeftBottom = true;
            } else {
                canResizeFromLeftBottom = false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isInside) {
                float changeX = eventX - downX;
                float changeY = eventY - downY;
                // Each axis moves only if the whole box stays inside the displayed image on that
                // axis, so a diagonal drag against one side still slides along the other.
                if (((cropRectX + changeX) >= xPos) && ((cropRectX1 + changeX) <= (xPos + bitWid))) {
                    cropRectX += (float) changeX;
                    cropRectX1 += (float) changeX;
                }
                if ((cropRectY + changeY) >= yPos && (cropRectY1 + changeY) <= (yPos + bitHit)) {
                    cropRectY += (float) changeY;
                    cropRectY1 += (float) changeY;
                }

            }

            // The resizers read downX and downY, so they must run before those are updated below.
            if (canResizeFromLeftTop) {
                resizeFromTopLeftCorner(eventX, eventY);
            } else if (canResizeFromRightBottom) {
                resizeFromBottomRight(eventX, eventY);
            } else if (canResizeFromRightTop) {
                resizeFromTopRightCorner(eventX, eventY);
            } else if (canResizeFromLeftBottom) {
                resizeFromBottomLeft(eventX, eventY);
            }

            // Moving the anchor to this event makes the next delta incremental rather than
            // measured from the press.
            downX = eventX;
            downY = eventY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing every mode means later moves without a new touch-down change nothing.
            isInside = false;
            canResizeFromRightBottom = false;
            canResizeFromLeftBottom = false;
            canResizeFromRightTop = false;
            canResizeFromLeftTop = false;
        }
        invalidate();
        return true;
    }

    /**
     * Moves the left and bottom edges; deltas are truncated to whole pixels. In modes 1-3 the
     * larger delta drives both edges in opposite directions, e.g. a move of (-10, 3) moves left by
     * -10 and bottom by +10 in mode 1 or +15 in mode 2. Mode 0 moves each edge by its own delta,
     * and any other mode value leaves the box unchanged.
     */
    private void resizeFromBottomLeft(float eventX, float eventY) {
        int changeX = (int) (eventX - downX);
        int changeY = (int) (eventY - downY);

        if (aspectRatio == 1) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    // The negated step is tested on the bottom edge against top plus minCropSize
                    // and the image bottom; only then does left take the original step and bottom
                    // the negated one.
                    increaseSize = -increaseSize;
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += (float) increaseSize;
                    }
                }
            } else {
                int increaseSize = changeY;
                // Here the vertical delta drives: left moves by -changeY and bottom by +changeY,
                // e.g. (2, 12) moves left by -12 and bottom by +12.
                increaseSize = -increaseSize;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    increaseSize = -increaseSize;
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += (float) increaseSize;
                    }
                }
            }
        } else if (aspectRatio == 2) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    increaseSize = -increaseSize;
                    // Height moves 1.5 times the width step; the image-bottom test uses the scaled
                    // step, the minimum-size test the unscaled one.
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.5f) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += ((float) increaseSize) * 1.5f;
                    }
                }
            } else {
                int increaseSize = changeY;
                increaseSize = -increaseSize;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    increaseSize = -increaseSize;
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.5f) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += ((float) increaseSize) * 1.5f;
                    }
                }
            }
        } else if (aspectRatio == 3) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    increaseSize = -increaseSize;
                    // Same pattern with a height factor of 1.3333334, e.g. a width step of 12
                    // moves the bottom by 16.
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.3333334f) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += ((float) increaseSize) * 1.3333334f;
                    }
                }
            } else {
                int increaseSize = changeY;
                increaseSize = -increaseSize;
                if ((cropRectX + increaseSize) >= xPos && (cropRectX + increaseSize) <= (cropRectX1 - minCropSize)) {
                    increaseSize = -increaseSize;
                    if ((cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.3333334f) < (yPos + bitHit)) {
                        increaseSize = -increaseSize;
                        cropRectX += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY1 += ((float) increaseSize) * 1.3333334f;
                    }
                }
            }
        } else if (aspectRatio == 0) {
            // Free mode: each edge follows its own delta and is limited on its own.
            if ((cropRectX + changeX) >= xPos && (cropRectX + changeX) <= (cropRectX1 - minCropSize))
                cropRectX += (float) changeX;
            if ((cropRectY1 + changeY) >= (cropRectY + minCropSize) && (cropRectY1 + changeY) <= (yPos + bitHit)) {
                cropRectY1 += (float) changeY;
            }
        }
    }

    /**
     * The parameters named xPos and yPos are the touch point and shadow the image-offset fields,
     * which are reached as CroppingView.this.xPos and yPos. In modes 1-3 the dominant delta moves
     * right and bottom the same way, so (12, 5) adds 12 to right and 12, 18 or 16 to bottom for
     * modes 1, 2 or 3.
     */
    private void resizeFromBottomRight(float xPos, float yPos) {
        int changeX = (int) (xPos - downX);
        int changeY = (int) (yPos - downY);
        if (aspectRatio == 1) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;

            // All four limits must hold or neither edge moves, so both edges change together or
            // not at all.
            if ((cropRectX1 + increaseSize) >= (cropRectX + minCropSize) && (cropRectX1 + increaseSize) <= (CroppingView.this.xPos + bitWid) && (cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize) < (CroppingView.this.yPos + bitHit)) {
                cropRectX1 += (float) (increaseSize);
                cropRectY1 += (float) (increaseSize);
            }


        } else if (aspectRatio == 2) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;

            if ((cropRectX1 + increaseSize) >= (cropRectX + minCropSize) && (cropRectX1 + increaseSize) <= (CroppingView.this.xPos + bitWid) && (cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.5f) < (CroppingView.this.yPos + bitHit)) {
                cropRectX1 += (float) (increaseSize);
                cropRectY1 += ((float) (increaseSize)) * 1.5f;
            }
        } else if (aspectRatio == 3) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;
            if ((cropRectX1 + increaseSize) >= (cropRectX + minCropSize) && (cropRectX1 + increaseSize) <= (CroppingView.this.xPos + bitWid) && (cropRectY1 + increaseSize) >= (cropRectY + minCropSize) && (cropRectY1 + increaseSize * 1.3333334f) < (CroppingView.this.yPos + bitHit)) {
                cropRectX1 += (float) (increaseSize);
                cropRectY1 += ((float) (increaseSize)) * 1.3333334f;
            }
        } else if (aspectRatio == 0) {
            if ((cropRectX1 + changeX) >= (cropRectX + minCropSize) && (cropRectX1 + changeX) <= (CroppingView.this.xPos + bitWid)) {
                cropRectX1 = (float) (cropRectX1 + changeX);
            }
            if ((cropRectY1 + changeY) >= (cropRectY + minCropSize) && (cropRectY1 + changeY) <= (CroppingView.this.yPos + bitHit)) {
                cropRectY1 = (float) (cropRectY1 + changeY);
            }

        }
    }

    /**
     * Left and top move by the same signed dominant delta, so dragging up-left, with negative
     * deltas, grows the box; in modes 2 and 3 the top moves 1.5 or 1.3333334 times as far. The
     * parameters shadow the offset fields as in resizeFromBottomRight.
     */
    private void resizeFromTopLeftCorner(float xPos, float yPos) {
        int changeX = (int) (xPos - downX);
        int changeY = (int) (yPos - downY);
        if (aspectRatio == 1) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;
            if ((cropRectX + increaseSize) >= CroppingView.this.xPos && (cropRectX + increaseSize) <= (cropRectX1 - (minCropSize)) && ((cropRectY + increaseSize) >= CroppingView.this.yPos && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize))))) {
                cropRectX = (float) (cropRectX + increaseSize);
                cropRectY = (float) (cropRectY + increaseSize);
            }
        } else if (aspectRatio == 0) {
            if ((cropRectX + changeX) >= CroppingView.this.xPos && (cropRectX + changeX) <= (cropRectX1 - (minCropSize)))
                cropRectX += (float) changeX;
            if ((cropRectY + changeY) >= CroppingView.this.yPos && (cropRectY + changeY) <= (cropRectY1 - (minCropSize))) {
                cropRectY += (float) changeY;
            }
        } else if (aspectRatio == 2) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;
            // The image-top test uses the scaled step, while the minimum-height test uses the
            // unscaled one.
            if ((cropRectX + increaseSize) >= CroppingView.this.xPos && (cropRectX + increaseSize) <= (cropRectX1 - (minCropSize)) && ((cropRectY + 1.5f * increaseSize) >= CroppingView.this.yPos && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize))))) {
                cropRectX = (float) (cropRectX + increaseSize);
                cropRectY += (float) (1.5f * increaseSize);
            }
        } else if (aspectRatio == 3) {
            int increaseSize;
            if (Math.abs(changeX) > Math.abs(changeY))
                increaseSize = changeX;
            else
                increaseSize = changeY;
            if ((cropRectX + increaseSize) >= CroppingView.this.xPos && (cropRectX + increaseSize) <= (cropRectX1 - (minCropSize)) && ((cropRectY + 1.3333334f * increaseSize) >= CroppingView.this.yPos && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize))))) {
                cropRectX = (float) (cropRectX + increaseSize);
                cropRectY += (float) (1.3333334f * increaseSize);
            }
        }
    }

    /**
     * Moves the right and top edges. Example: a move of (8, -3) in mode 2 moves right by +8 and
     * top by -12.
     */
    private void resizeFromTopRightCorner(float xPos, float yPos) {
        int changeX = (int) (xPos - downX);
        int changeY = (int) (yPos - downY);
        // the top edge moves opposite to the right edge so the corner grows or shrinks the rect
        if (aspectRatio == 1) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += (float) increaseSize;
                    }
                }
            } else {
                // When the vertical delta dominates, right moves by -changeY: dragging up by 10 in
                // mode 1 raises the top 10 and pushes the right edge out 10.
                int increaseSize = changeY;
                increaseSize = -increaseSize;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += (float) increaseSize;
                    }
                }
            }
        } else if (aspectRatio == 0) {
            if (((cropRectX1 + changeX) >= (cropRectX + minCropSize)) && ((cropRectX1 + changeX) <= ((CroppingView.this.xPos) + bitWid)))
                cropRectX1 += (float) changeX;
            if (((cropRectY + changeY) >= CroppingView.this.yPos) && (((cropRectY + changeY) <= (cropRectY1 - (minCropSize)))))
                cropRectY += (float) changeY;
        } else if (aspectRatio == 2) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize * 1.5f) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += ((float) increaseSize) * 1.5f;
                    }
                }
            } else {
                int increaseSize = changeY;
                increaseSize = -increaseSize;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize * 1.5f) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += ((float) increaseSize) * 1.5f;
                    }
                }
            }
        } else if (aspectRatio == 3) {
            if (Math.abs(changeX) > Math.abs(changeY)) {
                int increaseSize = changeX;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize * 1.3333334f) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += ((float) increaseSize) * 1.3333334f;
                    }
                }
            } else {
                int increaseSize = changeY;
                increaseSize = -increaseSize;
                if (((cropRectX1 + increaseSize) >= (cropRectX + minCropSize)) && ((cropRectX1 + increaseSize) <= ((CroppingView.this.xPos) + bitWid))) {
                    increaseSize = -increaseSize;
                    if (((cropRectY + increaseSize * 1.3333334f) >= CroppingView.this.yPos) && ((cropRectY + increaseSize) <= (cropRectY1 - (minCropSize)))) {
                        increaseSize = -increaseSize;
                        cropRectX1 += (float) increaseSize;
                        increaseSize = -increaseSize;
                        cropRectY += ((float) increaseSize) * 1.3333334f;
                    }
                }
            }
        }
    }

    /**
     * Returns the area under the crop box, in source pixels of the bitmap turned by rotate
     * degrees, as PNG bytes.
     */
    public byte[] getCropB() {
        // Local copies of the crop fields hold offsets from the displayed image's top-left corner
        // rather than view coordinates, so the box on screen stays where it is.
        float cropRectY = (this.cropRectY - yPos);
        float cropRectY1 = (this.cropRectY1 - yPos);
        float cropRectX = (this.cropRectX - xPos);
        float cropRectX1 = (this.cropRectX1 - xPos);
        Matrix m = new Matrix();
        // createBitmap sizes its result to the rotated bounds, so this is the source turned by
        // rotate degrees at full resolution.
        m.postRotate(rotate, (getMeasuredWidth() >> 1), getMeasuredHeight());
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        float widscale = 1, hitscale = 1;
        // Recomputes the display scale from the source size, swapping width and height at 90 or
        // 270 degrees, as rotate and setBitmapHeightWidth do.
        if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {
            widscale = (float) (getMeasuredWidth()) / ((float) bitmap.getHeight());
            hitscale = (float) (getMeasuredHeight()) / ((float) bitmap.getWidth());

        } else {
            widscale = (float) (getMeasuredWidth()) / ((float) bitmap.getWidth());
            hitscale = (float) (getMeasuredHeight()) / ((float) bitmap.getHeight());
        }
        float minChange = Math.min(widscale, hitscale);

        // Dividing display distances by the scale gives source pixels, and the int casts truncate
        // toward zero. Example: scale 0.54, offset (54, 108), size 540x270 gives source origin
        // (100, 200) and size 1000x500.
        float width = (cropRectX1) - (cropRectX);
        float height = (cropRectY1) - (cropRectY);
        width /= minChange;
        height /= minChange;
        cropRectX /= minChange;
        cropRectY /= minChange;
        Bitmap cropB = Bitmap.createBitmap(rotatedBitmap, (int) (cropRectX), (int) (cropRectY), (int) width, (int) height);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        cropB.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Both intermediates are recycled once encoded; the identity checks keep the view's own
        // bitmap from being recycled if createBitmap handed it back.
        if (rotatedBitmap != bitmap)
            rotatedBitmap.recycle();
        if (cropB != bitmap)
            cropB.recycle();
        return byteArray;
    }

    /**
     * Crop shape mode: 0 free, 1 square, 2 height 1.5 times width, 3 height 1.3333334 times width;
     * the resizers act only on these values.
     */
    private int aspectRatio = 0;

    /**
     * For modes 1-3 the box is reset to minCropSize wide at its current top-left with matching
     * height, e.g. minCropSize 300 gives 300x450 in mode 2; mode 0 and other values keep the
     * current box.
     */
    public void setAspectRatio(int ratio) {
        if (ratio == 1) {
            cropRectX1 = cropRectX + (minCropSize);
            cropRectY1 = cropRectY + (minCropSize);
        } else if (ratio == 2) {
            cropRectX1 = cropRectX + (minCropSize);
            cropRectY1 = cropRectY + ((minCropSize) * 1.5f);
        } else if (ratio == 3) {
            cropRectX1 = cropRectX + (minCropSize);
            cropRectY1 = cropRectY + ((minCropSize) * 1.3333334f);
        }
        aspectRatio = ratio;
        invalidate();
    }
}
