/*
 * Shows a bitmap fitted and centred in the view, lets the user drag a crop box over it, and cuts
 * that area out of the bitmap. onMeasure and rotate() work out the placed image rect (xPos, yPos,
 * bitWid, bitHit) and the draw matrix, then reset the crop box. onDraw paints the image, box,
 * grid, dimmed surround and corner handles from those fields. onTouch picks a mode on ACTION_DOWN
 * (move the whole box or drag one corner), applies each ACTION_MOVE step within the image rect,
 * and clears the mode on ACTION_UP. getCropB applies the current turn and maps the box back to
 * bitmap pixels.
 */
package com.galnotor.pencileffectfree.views;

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

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.Utils;

public class CroppingView extends View implements View.OnTouchListener {

    private Bitmap bitmap;
    private Paint paint = new Paint();
    /**
     * View size divided by original bitmap size, per axis. The smaller of the two is the fit
     * scale.
     */
    private float widChange, hitChange;
    private float orignalBitHit, orignalBitWid;
    /**
     * Placed image rect in view pixels: top-left corner, then on-screen width and height after any
     * quarter turn. Every move and resize keeps the crop box inside it.
     */
    private float xPos, yPos, bitWid, bitHit;
    /**
     * Crop box in view pixels: left, top, right, bottom.
     */
    private float cropRectX, cropRectY, cropRectX1, cropRectY1;
    /**
     * Smallest width or height a resize may leave. It starts at 100dp and drops to 20dp for short
     * images.
     */
    private float minCropSize;
    private boolean isInside;
    private float downX, downY;
    /**
     * Half the side of the square hit zone centred on each corner. It is also the inset of the
     * move zone.
     */
    private float touchArea;
    private boolean canResizeFromRightBottom,canResizeFromLeftBottom,canResizeFromRightTop,canResizeFromLeftTop;
    /**
     * 0 is free, 1 is square, 2 keeps height 1.5 times width, and 3 keeps height 4/3 of width, as
     * applied by the resize methods and setAspectRatio.
     */
    private int aspectRatio = 0;
    private Bitmap cornerBitmap;
    /**
     * View height over view width. It sets the default box height in resetsetCropRect.
     */
    private float ratio;
    /**
     * Turn in degrees, a multiple of 90 kept within -360..360 by rotateLeft and rotateRight.
     */
    private float rotate;
    /**
     * Maps bitmap pixels to view pixels for onDraw. It is rebuilt by setBitmapHeightWidth and
     * rotate().
     */
    private Matrix matrix = new Matrix();


    /**
     * Only the base view is set up here, so minCropSize, touchArea, the original sizes and
     * cornerBitmap stay zero or null.
     */
    public CroppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CroppingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The bitmap is held, not copied, and detach recycles it. The stroke style set here is
     * replaced on every onDraw.
     */
    public CroppingView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        orignalBitHit = bitmap.getHeight();
        orignalBitWid = bitmap.getWidth();

        minCropSize = Utils.dpToPixel(100,context);
        touchArea = Utils.dpToPixel(30,context);

        cornerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crop_edge_circle);
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener exists only while attached, so touches reach onTouch only then.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        // The bitmap is recycled and cleared here. A view made from a layout has none. onDraw
        // checks for null, but rotate() and getCropB() read it without a check, so they must not
        // run after detach.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }

    /**
     * A turn of 360 is folded to 0 before stepping. For example, -270 goes to -360, and the next
     * call resets to 0, then -90.
     */
    public void rotateLeft() {
        if (Math.abs(rotate) == 360) {
            rotate = 0;
        }
        rotate -= 90;
        rotate();
    }

    public void rotateRight() {
        if (Math.abs(rotate) == 360) {
            rotate = 0;
        }
        rotate += 90;
        rotate();
    }

    /**
     * Rebuilds the matrix for the current turn, re-fits the image, resets the crop box and
     * redraws. It needs a measured view.
     */
    private void rotate() {
        matrix.reset();
        // For quarter turns the on-screen size swaps the bitmap's sides. With a 1080x1920 view and
        // a 2000x1000 bitmap, min(1080/1000, 1920/2000) = 0.96, giving 960 wide by 1920 high.
        float scale = Math.min((float) getMeasuredWidth() / bitmap.getHeight(), (float) getMeasuredHeight() / bitmap.getWidth());
        if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {

            bitHit = (bitmap.getWidth() * scale);
            bitWid = (bitmap.getHeight() * scale);

            xPos = (getMeasuredWidth() - bitWid) / 2;
            yPos = (getMeasuredHeight() - bitHit) / 2;

            float px, py;

            // Places the unturned scaled image centred on the view, so turning about the centre
            // lands it on xPos..xPos+bitWid. In the example, 1920x960 unturned gives px = -420 and
            // py = 480. Turned, that is x 60..1020, y 0..1920, matching xPos = 60.
            px = (getMeasuredWidth() - bitHit) / 2;
            py = (getMeasuredHeight() - bitWid) / 2;
            // Translating first and then scaling about (px, py) keeps the top-left corner at (px,
            // py) while the size scales.
            matrix.preTranslate(px, py);
            matrix.postScale(scale, scale, px, py);
        } else {

            // At 0, 180 or 360 the unturned fit applies. A 180 turn about the centre leaves the
            // image in the same rect.
            setBitmapHeightWidth();

            xPos = (getMeasuredWidth() / 2) - (bitWid / 2);
            yPos = (getMeasuredHeight() / 2) - (bitHit / 2);
        }
        matrix.postRotate(rotate, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Any turn throws away the user's crop box.
        resetsetCropRect();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure resets image placement and the crop box, dropping the user's current
        // selection. A turned image is turned again.
        setBitmapHeightWidth();
        // setBitmapHeightWidth must run first, because resetsetCropRect reads the minCropSize and
        // ratio it sets.
        resetsetCropRect();
        if (rotate != 0)
            rotate();
    }

    /**
     * Fits the original bitmap uniformly and centres it. With a 1080x1920 view and a 2000x1000
     * bitmap: widChange 0.54, hitChange 1.92, scale 0.54. That gives 1080x540 at (0, 690).
     */
    private void setBitmapHeightWidth() {
        widChange = getMeasuredWidth() / orignalBitWid;
        hitChange = getMeasuredHeight() / orignalBitHit;

        float scale = Math.min(widChange, hitChange);

        bitHit = (orignalBitHit * scale);
        bitWid = (orignalBitWid * scale);

        // getMeasuredWidth() / 2 is integer division, so an odd width such as 1081 gives 540.
        xPos = (getMeasuredWidth() / 2) - (bitWid / 2);
        yPos = (getMeasuredHeight() / 2) - (bitHit / 2);

        // The matrix is rebuilt here unrotated. onMeasure and rotate() turn it afterwards.
        matrix.reset();
        matrix.preTranslate(xPos, yPos);
        matrix.postScale(scale, scale, xPos, yPos);

        // Lowered to 20dp once the image is shorter than the box minimum. Nothing raises it again.
        if (minCropSize >= bitHit) {
            minCropSize = Utils.dpToPixel(20,getContext());
        }
        ratio = (float) getMeasuredHeight() / (float) getMeasuredWidth();
        Log.d("DEBUG", "Ratio : " + ratio);
    }


    /**
     * Centres the box horizontally with width minCropSize. The height follows the view's shape,
     * not aspectRatio. With a 1080x1920 view and minCropSize 300: ratio is about 1.778, x runs
     * 390..690, and y runs 810..1343.3. The top sits where a centred square's would, so the box
     * extends below centre.
     */
    private void resetsetCropRect() {
        cropRectX = getMeasuredWidth() / 2 - minCropSize / 2;
        cropRectY = getMeasuredHeight() / 2 - minCropSize / 2;
        cropRectX1 = cropRectX + minCropSize;
        cropRectY1 = cropRectY + minCropSize * ratio;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is painted before the null check, so a view without a bitmap still shows
        // its colour.
        canvas.drawColor(0xffa99395);

        if (bitmap == null) {
            return;
        }

        canvas.drawBitmap(bitmap, matrix, null);

        /* Lets draw crop Area */
        paint.setStyle(Paint.Style.STROKE);
        // The shared paint is reset here because the fill settings from the previous frame are
        // still on it.
        paint.setStrokeWidth(5);
        paint.setColor(0xffb0b0b0);

        RectF rect = new RectF(cropRectX, cropRectY, cropRectX1, cropRectY1);
        canvas.drawRect(rect, paint);


        {
            float sectionHit, sectionWid;
            // Thirds of the box. A box 300 wide gets vertical lines at +100 and +200.
            sectionHit = (cropRectY1 - cropRectY) / 3.0f;
            sectionWid = (cropRectX1 - cropRectX) / 3.0f;

            paint.setStrokeWidth(2f);
            canvas.drawLine(cropRectX, cropRectY + sectionHit, cropRectX1, cropRectY + sectionHit, paint);
            canvas.drawLine(cropRectX, cropRectY + (sectionHit * 2), cropRectX1, cropRectY + (sectionHit * 2), paint);
            canvas.drawLine(cropRectX + sectionWid, cropRectY, cropRectX + sectionWid, cropRectY1, paint);
            canvas.drawLine(cropRectX + (sectionWid * 2), cropRectY, cropRectX + (sectionWid * 2), cropRectY1, paint);
        }


        /* Let's make outside area dark */
        paint.setStyle(Paint.Style.FILL);
        // Four rects tile everything outside the box without overlap. Top spans the full width
        // above it, left runs from the box top down, bottom covers from the box's left edge
        // rightward below it, and right covers between the box's top and bottom. Any overlap would
        // darken twice.
        paint.setColor(0x66000000);
        paint.setStrokeWidth(0);


        /* Top Rect */
        rect = new RectF(0, 0, getMeasuredWidth(), cropRectY);
        canvas.drawRect(rect, paint);


        /* left Rect */
        rect = new RectF(0, cropRectY, cropRectX, getMeasuredHeight());
        canvas.drawRect(rect, paint);


        /* Bottom Rect */
        rect = new RectF(cropRectX, cropRectY1, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(rect, paint);

        /* right Rect */
        rect = new RectF(cropRectX1, cropRectY, getMeasuredWidth(), cropRectY1);
        canvas.drawRect(rect, paint);

        // Each handle is centred on its corner by subtracting half the handle's size.
        canvas.drawBitmap(cornerBitmap, cropRectX - cornerBitmap.getWidth() / 2, cropRectY - (cornerBitmap.getHeight() / 2), null);
        canvas.drawBitmap(cornerBitmap, cropRectX1 - cornerBitmap.getWidth() / 2, cropRectY - (cornerBitmap.getHeight() / 2), null);
        canvas.drawBitmap(cornerBitmap, cropRectX - cornerBitmap.getWidth() / 2, cropRectY1 - (cornerBitmap.getHeight() / 2), null);
        canvas.drawBitmap(cornerBitmap, cropRectX1 - cornerBitmap.getWidth() / 2, cropRectY1 - (cornerBitmap.getHeight() / 2), null);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Mode flags are all recomputed on every down, clearing whatever the last gesture left.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The move zone is inset by touchArea on the left, right and top, but its limit runs
            // touchArea below the bottom edge. Its x tests are strict while the corner tests are
            // inclusive, so a touch never sets both isInside and a corner flag.
            if (x > cropRectX + touchArea && x < cropRectX1 - touchArea && y > cropRectY + touchArea && y < cropRectY1 + touchArea) {
                isInside = true;
                downX = event.getX();
                downY = event.getY();
            } else
                isInside = false;

            // Each corner zone is a square of side 2×touchArea centred on the corner. At touchArea
            // 90px and corner (390, 810), it spans x 300..480 and y 720..900.
            if (x >= cropRectX - touchArea && x <= cropRectX + touchArea && y >= cropRectY - touchArea && y <= cropRectY + touchArea) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromLeftTop = true;
            }
            else
                canResizeFromLeftTop = false;

            if (x >= cropRectX1 - touchArea && x <= cropRectX1 + touchArea && y >= cropRectY - touchArea && y <= cropRectY + touchArea) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromRightTop = true;
            }
            else
                canResizeFromRightTop = false;

            if (x >= cropRectX1 - touchArea && x <= cropRectX1 + touchArea && y >= cropRectY1 - touchArea && y <= cropRectY1 + touchArea) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromRightBottom = true;
            }
            else
                canResizeFromRightBottom = false;

            if (x >= cropRectX - touchArea && x <= cropRectX + touchArea && y >= cropRectY1 - touchArea && y <= cropRectY1 + touchArea) {
                downX = event.getX();
                downY = event.getY();
                canResizeFromLeftBottom = true;
            }
            else
                canResizeFromLeftBottom = false;

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (isInside) {

                // The delta is from the previous event, not from the gesture start, because downX
                // and downY advance after every move.
                float moveX = x - downX;
                float moveY = y - downY;

                // Axes are checked separately. A step that would push the box off the image on one
                // axis is dropped for that axis only.
                if (cropRectX + moveX >= xPos && cropRectX1 + moveX <= xPos + bitWid) {
                    cropRectX = cropRectX + moveX;
                    cropRectX1 = cropRectX1 + moveX;
                }
                if (cropRectY + moveY >= yPos && cropRectY1 + moveY <= yPos + bitHit) {
                    cropRectY = cropRectY + moveY;
                    cropRectY1 = cropRectY1 + moveY;
                }
            }

            // When corner zones overlap on a small box, this order decides: top-left,
            // bottom-right, top-right, bottom-left.
            if(canResizeFromLeftTop){
                resizeFromTopLeftCorner(x,y);
            }else if(canResizeFromRightBottom){
                resizeFromBottomRight(x,y);
            }else if(canResizeFromRightTop){
                resizeFromTopRightCorner(x,y);
            }else if(canResizeFromLeftBottom){
                resizeFromBottomLeft(x,y);
            }

            // Advanced whether or not the step was applied, so a rejected step is not tried again.
            downX = x;
            downY = y;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            isInside = false;
            canResizeFromRightBottom = false;
            canResizeFromLeftBottom = false;
            canResizeFromRightTop = false;
            canResizeFromLeftTop = false;
        }

        // Returning true for every action keeps this view receiving the rest of the gesture.
        invalidate();

        return true;
    }

    /**
     * Drags the left and bottom edges. In locked ratios the dominant axis drives both: moving left
     * widens the box and moves the bottom down.
     */
    private void resizeFromBottomLeft(float x, float y){
        // (int) truncates toward zero. A 0.7px step becomes 0 and, since onTouch then advances
        // downX, it is not carried over.
        int moveX = (int) (x - downX);
        int moveY = (int) (y - downY);

        if(aspectRatio == 1){

            // Square mode: with moveX = -10 the left edge goes 10 left and the bottom 10 down, so
            // both sides grow by 10.
            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX + moveX >= xPos && cropRectX + moveX <= cropRectX1 - minCropSize && cropRectY1 + (-moveX) >= cropRectY + minCropSize && cropRectY1 + (-moveX) < yPos + bitHit) {
                    cropRectX = cropRectX + moveX;
                    cropRectY1 = cropRectY1 + (-moveX);
                }
            } else {
                if (cropRectX + (-moveY) >= xPos && cropRectX + (-moveY) <= cropRectX1 - minCropSize && cropRectY1 + moveY >= cropRectY + minCropSize && cropRectY1 + moveY < yPos + bitHit) {
                    cropRectX = cropRectX + (-moveY);
                    cropRectY1 = cropRectY1 + moveY;
                }

            }
        }else if(aspectRatio == 2){

            // Height changes 1.5 times the width change. With moveX = -10 the width grows 10 and
            // the height 15, keeping 3:2 if the box already had it.
            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX + moveX >= xPos && cropRectX + moveX <= cropRectX1 - minCropSize && cropRectY1 + (-moveX) >= cropRectY + minCropSize && cropRectY1 + (-moveX) * 1.5f < yPos + bitHit) {
                    cropRectX = cropRectX + moveX;
                    cropRectY1 = cropRectY1 + (-moveX) * 1.5f;
                }
            } else {
                if (cropRectX + (-moveY) >= xPos && cropRectX + (-moveY) <= cropRectX1 - minCropSize && cropRectY1 + moveY >= cropRectY + minCropSize && cropRectY1 + moveY * 1.5f < yPos + bitHit) {
                    cropRectX = cropRectX + (-moveY);
                    cropRectY1 = cropRectY1 + moveY * 1.5f;
                }

            }
        }
        else if(aspectRatio == 3){

            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX + moveX >= xPos && cropRectX + moveX <= cropRectX1 - minCropSize && cropRectY1 + (-moveX) >= cropRectY + minCropSize && cropRectY1 + (-moveX) * (4.0f / 3.0f) < yPos + bitHit) {
                    cropRectX = cropRectX + moveX;
                    cropRectY1 = cropRectY1 + (-moveX) * (4.0f / 3.0f);
                }
            } else {
                if (cropRectX + (-moveY) >= xPos && cropRectX + (-moveY) <= cropRectX1 - minCropSize && cropRectY1 + moveY >= cropRectY + minCropSize && cropRectY1 + moveY * (4.0f / 3.0f) < yPos + bitHit) {
                    cropRectX = cropRectX + (-moveY);
                    cropRectY1 = cropRectY1 + moveY * (4.0f / 3.0f);
                }

            }
        }

        else if(aspectRatio == 0){
            // Free mode moves each edge on its own, each bounded by the image edge and
            // minCropSize.
            if (cropRectX + moveX >= xPos && cropRectX + moveX <= cropRectX1 - minCropSize) {
                cropRectX = cropRectX + moveX;
            }
            if (cropRectY1 + moveY >= cropRectY + minCropSize && cropRectY1 + moveY <= yPos + bitHit) {
                cropRectY1 = cropRectY1 + moveY;
            }
        }
    }
    /**
     * Drags the right and bottom edges by the same dominant delta, with ties going to moveY. With
     * ratio 2, moveX = 4 and moveY = -6, diff is -6: width shrinks 6 and height 9.
     */
    private void resizeFromBottomRight(float x, float y){
        int moveX = (int) (x - downX);
        int moveY = (int) (y - downY);

        if(aspectRatio == 1){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX1 + diff >= cropRectX + minCropSize && cropRectX1 + diff <= xPos + bitWid && cropRectY1 + diff >= cropRectY + minCropSize && cropRectY1 + diff < yPos + bitHit) {
                cropRectX1 = cropRectX1 + diff;
                cropRectY1 = cropRectY1 + diff;
            }

        }else if(aspectRatio == 2){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX1 + diff >= cropRectX + minCropSize && cropRectX1 + diff <= xPos + bitWid && cropRectY1 + diff >= cropRectY + minCropSize && cropRectY1 + diff * 1.5f < yPos + bitHit) {
                cropRectX1 = cropRectX1 + diff;
                cropRectY1 = cropRectY1 + diff * 1.5f;
            }
        }
        else if(aspectRatio == 3){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX1 + diff >= cropRectX + minCropSize && cropRectX1 + diff <= xPos + bitWid && cropRectY1 + diff >= cropRectY + minCropSize && cropRectY1 + diff * (4.0f / 3.0f) < yPos + bitHit) {
                cropRectX1 = cropRectX1 + diff;
                cropRectY1 = cropRectY1 + diff * (4.0f / 3.0f);
            }
        }

        else if(aspectRatio == 0){

            // Free mode: each edge is checked and applied on its own.
            if (cropRectX1 + moveX >= cropRectX + minCropSize && cropRectX1 + moveX <= xPos + bitWid) {
                cropRectX1 = cropRectX1 + moveX;
            }
            if (cropRectY1 + moveY >= cropRectY + minCropSize && cropRectY1 + moveY <= yPos + bitHit) {
                cropRectY1 = cropRectY1 + moveY;
            }
        }
    }

    /**
     * Drags the top-left corner. In locked modes both edges take the dominant delta, ties going to
     * moveY, and the top step is scaled by the ratio.
     */
    private void resizeFromTopLeftCorner(float x, float y){
        int moveX = (int) (x - downX);
        int moveY = (int) (y - downY);

        if(aspectRatio == 1){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX + diff >= xPos && cropRectX + diff <= cropRectX1 - minCropSize && cropRectY + diff >= yPos && cropRectY + diff <= cropRectY1 - minCropSize) {
                cropRectX = cropRectX + diff;
                cropRectY = cropRectY + diff;
            }
        }
        else if(aspectRatio == 0){

            // Free mode bounds the left and top edges separately against the image and
            // minCropSize.
            if (cropRectX + moveX >= xPos && cropRectX + moveX <= cropRectX1 - minCropSize) {
                cropRectX = cropRectX + moveX;
            }
            if (cropRectY + moveY >= yPos && cropRectY + moveY <= cropRectY1 - minCropSize) {
                cropRectY = cropRectY + moveY;
            }
        }else if(aspectRatio == 2){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX + diff >= xPos && cropRectX + diff <= cropRectX1 - minCropSize && cropRectY + diff * 1.5f >= yPos && cropRectY + diff <= cropRectY1 - minCropSize) {
                cropRectX = cropRectX + diff;
                cropRectY = cropRectY + diff * 1.5f;
            }
        }
        else if(aspectRatio == 3){

            int diff = moveX;

            if (Math.abs(moveX) <= Math.abs(moveY))
                diff = moveY;

            if (cropRectX + diff >= xPos && cropRectX + diff <= cropRectX1 - minCropSize && cropRectY + diff * (4.0f / 3.0f) >= yPos && cropRectY + diff <= cropRectY1 - minCropSize) {
                cropRectX = cropRectX + diff;
                cropRectY = cropRectY + diff * (4.0f / 3.0f);
            }
        }
    }

    /**
     * Mirrors resizeFromBottomLeft: the right edge follows moveX and the top moves the opposite
     * way, or the top follows moveY when that dominates.
     */
    private void resizeFromTopRightCorner(float x, float y){
        int moveX = (int) (x - downX);
        int moveY = (int) (y - downY);

        if(aspectRatio == 1){

            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX1 + moveX >= cropRectX + minCropSize && cropRectX1 + moveX <= xPos + bitWid && cropRectY + (-moveX) >= yPos && cropRectY + (-moveX) <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + moveX;
                    cropRectY = cropRectY + (-moveX);
                }
            } else {
                if (cropRectX1 + (-moveY) >= cropRectX + minCropSize && cropRectX1 + (-moveY) <= xPos + bitWid && cropRectY + moveY >= yPos && cropRectY + moveY <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + (-moveY);
                    cropRectY = cropRectY + moveY;
                }

            }
        }else if(aspectRatio == 2){

            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX1 + moveX >= cropRectX + minCropSize && cropRectX1 + moveX <= xPos + bitWid && cropRectY + (-moveX) * 1.5f >= yPos && cropRectY + (-moveX) <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + moveX;
                    cropRectY = cropRectY + (-moveX) * 1.5f;
                }
            } else {
                if (cropRectX1 + (-moveY) >= cropRectX + minCropSize && cropRectX1 + (-moveY) <= xPos + bitWid && cropRectY + moveY * 1.5f >= yPos && cropRectY + moveY <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + (-moveY);
                    cropRectY = cropRectY + moveY * 1.5f;
                }

            }
        }else if(aspectRatio == 3){

            if (Math.abs(moveX) > Math.abs(moveY)) {
                if (cropRectX1 + moveX >= cropRectX + minCropSize && cropRectX1 + moveX <= xPos + bitWid && cropRectY + (-moveX) * (4.0f / 3.0f) >= yPos && cropRectY + (-moveX) <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + moveX;
                    cropRectY = cropRectY + (-moveX) * (4.0f / 3.0f);
                }
            } else {
                if (cropRectX1 + (-moveY) >= cropRectX + minCropSize && cropRectX1 + (-moveY) <= xPos + bitWid && cropRectY + moveY * (4.0f / 3.0f) >= yPos && cropRectY + moveY <= cropRectY1 - minCropSize) {
                    cropRectX1 = cropRectX1 + (-moveY);
                    cropRectY = cropRectY + moveY * (4.0f / 3.0f);
                }

            }
        }
        else if(aspectRatio == 0){

            // Free mode moves the right and top edges separately.
            if (cropRectX1 + moveX >= cropRectX + minCropSize && cropRectX1 + moveX <= xPos + bitWid) {
                cropRectX1 = cropRectX1 + moveX;
            }
            if (cropRectY + moveY >= yPos && cropRectY + moveY <= cropRectY1 - minCropSize) {
                cropRectY = cropRectY + moveY;
            }
        }
    }




    /* this returns crop bitmap */
    public Bitmap getCropB() {

        // Local copies of the crop fields, shifted into image-relative coordinates, so the box on
        // screen stays where it is.
        float cropRectY = this.cropRectY - yPos;
        float cropRectY1 = this.cropRectY1 - yPos;
        float cropRectX = this.cropRectX - xPos;
        float cropRectX1 = this.cropRectX1 - xPos;

        // createBitmap sizes its result to the turned bounds, so this pivot does not shift the
        // content.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate, (getMeasuredWidth()) >> 1, getMeasuredHeight());
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        // With no rotation that is the view's own bitmap, which the caller and detach recycle.
        if (rotated == bitmap) rotated = bitmap.copy(bitmap.getConfig(), true);

        float scale;

        // The same fit scale the display used, so dividing view distances by it gives bitmap
        // pixels. At scale 0.54, a 300-wide box 100 from the image's left becomes x 185 and width
        // 555 after truncation.
        if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {
            scale = Math.min((float)getMeasuredWidth() / bitmap.getHeight(), (float)getMeasuredHeight() / bitmap.getWidth());
        }else{
            scale = Math.min((float)getMeasuredWidth() / bitmap.getWidth(), (float)getMeasuredHeight() / bitmap.getHeight());
        }


        float newWid = cropRectX1 - cropRectX;
        float newHit = cropRectY1 - cropRectY;

        newWid /= scale;
        newHit /= scale;

        cropRectY = cropRectY / scale;
        cropRectX = cropRectX / scale;

        // If the box origin or size falls outside the turned bitmap, the whole turned bitmap is
        // returned uncropped.
        if (cropRectX >= 0 && cropRectX <= rotated.getWidth()) {/* Do Nothing */} else
            return rotated;

        if (cropRectY >= 0 && cropRectY <= rotated.getHeight()) {/* Do Nothing */} else
            return rotated;


        if (newHit <= rotated.getHeight() - cropRectY) {/* Do Nothing*/} else

            return rotated;

        if (newWid <= rotated.getWidth() - cropRectX) {

        } else
            return rotated;

        // The crop is cut from the turned copy, which is then recycled. The caller owns the
        // returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(rotated, (int) cropRectX, (int) cropRectY, (int) newWid, (int) newHit);
        rotated.recycle();
        return bitmap;
    }

    /**
     * Keeps the box's top-left corner and sets width to minCropSize with height from the ratio;
     * minCropSize 300 with ratio 2 gives 300x450. Mode 0 leaves the box unchanged. Any value
     * outside 0..3 matches no resize branch, so corner drags do nothing while moving still works.
     */
    public void setAspectRatio(int aspectRatio) {
        if(aspectRatio == 1){
            cropRectX1 = cropRectX + minCropSize;
            cropRectY1 = cropRectY + minCropSize;
        }else if (aspectRatio == 2){
            cropRectX1 = cropRectX + minCropSize;
            cropRectY1 = cropRectY + minCropSize*1.5f;
        }else if (aspectRatio == 3){
            cropRectX1 = cropRectX + minCropSize;
            cropRectY1 = cropRectY + minCropSize*(4.0f/3.0f);
        }
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}
