/*
 * Draws a two-part color picker (a large gradient panel, a strip beneath it, and a swatch of the
 * current color) and reports picks to a ColorTab_OnView2ClickListener. onLayout computes the three
 * rectangles from the view width. onDraw renders each gradient into an offscreen bitmap and copies
 * it to the screen, and onTouchEvent reads colors back from those same bitmaps, so a touch only
 * works after a draw has created them. A pick on the large panel is written into innerColors,
 * which the strip's next draw uses as its middle stop.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.util.Utils;

public class ColorTabview2 extends View {

    /**
     * Seven stops with null positions, so LinearGradient spreads them evenly across the large
     * panel from left to right.
     */
    private final int[] COLOR_1_GRADIENT = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF};
    /**
     * Stops for the second pass over the large panel, running from its bottom edge (first stop) to
     * its top edge (second stop) and drawn over the horizontal pass.
     */
    private final int[] COLOR_2_GRADIENT = {-1, 0};

    private Paint strokePaint;
    private RectF gradientRect, subGradientRect, selectedColorRect;
    /**
     * Stops for the strip's diagonal gradient; index 1 is overwritten by each pick on the large
     * panel, so the strip blends its two end stops through the last picked color.
     */
    private int[] innerColors = {0xFF000000, 0xFFFF0000, 0xFFFFFFFF};

    private Paint largeGradientPaint, smallGradientPaint;
    private float touchX, touchY;

    private PointF touchPointIconGradient = new PointF();
    private PointF touchPointIconSubGradient = new PointF();
    /**
     * Set on ACTION_DOWN inside a panel and cleared on ACTION_UP; they decide which panel a drag
     * updates and what the release reports.
     */
    private boolean isGradientClicked, isSubGradientClicked, isBackClicked;

    private Canvas temCanvas1, temCanvas2;
    private Bitmap gradientBitmap, subGradientBitmap;

    private boolean drawPoint1 = true, drawPoint2 = true;

    private int selectedColorCode = Color.WHITE;

    private float space;

    private ColorTab_OnView2ClickListener clickListener;

    public ColorTabview2(Context context) {
        super(context);
        init();
    }

    public ColorTabview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorTabview2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Utils.dpToPixel(1, getContext()));

        largeGradientPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        largeGradientPaint.setStrokeCap(Paint.Cap.ROUND);
        largeGradientPaint.setStrokeJoin(Paint.Join.ROUND);

        smallGradientPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        smallGradientPaint.setStrokeCap(Paint.Cap.ROUND);
        smallGradientPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height ignores heightMeasureSpec and is the width plus 60dp, leaving room below the
        // panel for the strip and swatch; at 3 px per dp a 1080 px width gives 1260 px.
        int height = MeasureSpec.getSize(widthMeasureSpec) + (int) Utils.dpToPixel(60, getContext());
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // At 3 px per dp and 1080 px width: space is 30, the large panel is (30,30)-(1050,930)
        // because its bottom is width minus space minus 40dp, the strip is (30,960)-(1050,1080),
        // and the 240 px swatch is (420,1110)-(660,1230), ending 30 px above the measured height.
        space = Math.round(Utils.dpToPixel(10, getContext()));
        gradientRect = new RectF();
        gradientRect.left = gradientRect.top = space;
        gradientRect.right = getWidth() - space;
        float height = getWidth() - space - (int) Utils.dpToPixel(40, getContext());
        gradientRect.bottom = height;

        int btWidth = (int) Utils.dpToPixel(40, getContext());
        subGradientRect = new RectF();
        subGradientRect.left = space;
        subGradientRect.top = gradientRect.bottom + space;
        subGradientRect.right = getWidth() - space;
        subGradientRect.bottom = gradientRect.bottom + space + btWidth;

        selectedColorRect = new RectF();
        selectedColorRect.left = this.getWidth() / 2 - btWidth;
        selectedColorRect.top = subGradientRect.bottom + space;
        selectedColorRect.right = selectedColorRect.left + btWidth + btWidth;
        selectedColorRect.bottom = subGradientRect.bottom + space + btWidth;


        // Markers are reset only when the bounds change, so a relayout at the same size keeps the
        // current picks; with the numbers above they start at (540,480) and (540,1020), inside
        // their panels.
        if (changed) {
            touchPointIconGradient.x = getWidth() >> 1;
            touchPointIconGradient.y = (getWidth() >> 1) - Utils.dpToPixel(20, getContext());

            touchPointIconSubGradient.x = getWidth() >> 1;
            touchPointIconSubGradient.y = getWidth() - Utils.dpToPixel(20, getContext());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Gradients are drawn first so the outlines, markers and swatch paint over them.
        drawCustomColorCircle(canvas);
        canvas.drawRect(gradientRect, strokePaint);
        canvas.drawRect(subGradientRect, strokePaint);


        if (drawPoint1) {
            canvas.drawCircle(touchPointIconGradient.x, touchPointIconGradient.y, Utils.dpToPixel(10, getContext()), strokePaint);
        }

        if (drawPoint2) {
            canvas.drawCircle(touchPointIconSubGradient.x, touchPointIconSubGradient.y, Utils.dpToPixel(6, getContext()), strokePaint);
        }

        //draw selected color
        Paint paint = new Paint();
        paint.setColor(selectedColorCode);
        canvas.drawRect(selectedColorRect, paint);

    }

    /**
     * Draws the large and the small gradient pickers.
     *
     * @param canvas the canvas on which the gradients will be drawn
     */
    private void drawCustomColorCircle(final Canvas canvas) {
        drawLargeGradient(canvas);
        drawSmallGradient(canvas);
    }

    private void drawLargeGradient(Canvas canvas) {
        if (gradientBitmap == null) {
            // Created once and sized to the panel plus space; the panel is drawn in view
            // coordinates and the bitmap is placed at (left - space, top - space), and since left
            // and top equal space, bitmap pixels line up one to one with view pixels, which the
            // touch lookup relies on.
            gradientBitmap = Bitmap.createBitmap((int) gradientRect.width() + (int) space, (int) gradientRect.height() + (int) space, Bitmap.Config.ARGB_8888);
            temCanvas1 = new Canvas(gradientBitmap);
        }
        // Both passes are rebuilt and drawn on every onDraw into the reused bitmap, which is not
        // cleared first.
        LinearGradient shader1 = new LinearGradient(gradientRect.left, gradientRect.top, gradientRect.right, gradientRect.top, COLOR_1_GRADIENT, null, Shader.TileMode.CLAMP);
        largeGradientPaint.setShader(shader1);
        temCanvas1.drawRect(gradientRect, largeGradientPaint);

        LinearGradient shader2 = new LinearGradient(gradientRect.left, gradientRect.bottom, gradientRect.left, gradientRect.top, COLOR_2_GRADIENT, null, Shader.TileMode.CLAMP);
        largeGradientPaint.setShader(shader2);
        temCanvas1.drawRect(gradientRect, largeGradientPaint);

        canvas.drawBitmap(gradientBitmap, gradientRect.left - space, gradientRect.top - space, null);
    }

    private void drawSmallGradient(Canvas canvas) {
        if (subGradientBitmap == null) {
            subGradientBitmap = Bitmap.createBitmap((int) subGradientRect.width() + (int) space, (int) subGradientRect.height() + (int) space, Bitmap.Config.ARGB_8888);
            temCanvas2 = new Canvas(subGradientBitmap);
        }

        // The strip sits at (space, space) inside its own bitmap, which is placed at (left -
        // space, top - space), so view point (x, y) maps to bitmap (x + space - left, y + space -
        // top); with the numbers above, view (100, 1000) reads bitmap pixel (100, 70).
        LinearGradient shader = new LinearGradient(space, space, space + subGradientRect.width(), space + subGradientRect.height(), innerColors, null, Shader.TileMode.CLAMP);
        smallGradientPaint.setShader(shader);
        temCanvas2.drawRect(space, space, space + subGradientRect.width(), space + subGradientRect.height(), smallGradientPaint);

        canvas.drawBitmap(subGradientBitmap, subGradientRect.left - space, subGradientRect.top - space, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press only selects a panel, stores its color and moves its marker; the listener is not
        // called until a move or the release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();

            if (touchX > gradientRect.left && touchX < gradientRect.right
                    && touchY > gradientRect.top && touchY < gradientRect.bottom) {
                // Same view-to-bitmap mapping as the drawing code; the strict bounds keep the
                // index below the bitmap size, e.g. x at most 1049 for a 1050 px bitmap.
                selectedColorCode = gradientBitmap.getPixel((int) (touchX + space - gradientRect.left), (int) (touchY + space - gradientRect.top));
                isGradientClicked = true;
                // On a press the marker sits 5dp right of and below the finger, whereas a move
                // places it exactly on the finger.
                touchPointIconGradient.x = (touchX) + Utils.dpToPixel(5, getContext());
                touchPointIconGradient.y = touchY + Utils.dpToPixel(5, getContext());

                // Becomes the strip's middle stop, taking effect on the redraw requested below.
                innerColors[1] = selectedColorCode;

                drawPoint1 = true;
                invalidate();
            } else if (touchX > subGradientRect.left && touchX < subGradientRect.right
                    && touchY > subGradientRect.top && touchY < subGradientRect.bottom) {
                selectedColorCode = subGradientBitmap.getPixel((int) (touchX + space - subGradientRect.left), (int) (touchY + space - subGradientRect.top));
                isSubGradientClicked = true;
                // The strip marker is offset by 3dp on a press, and by none during a move.
                touchPointIconSubGradient.x = touchX + Utils.dpToPixel(3, getContext());
                touchPointIconSubGradient.y = touchY + Utils.dpToPixel(3, getContext());

                drawPoint2 = true;
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A drag stays with the panel where it began; moves outside that panel are ignored,
            // leaving the last pick and marker in place.
            if (isGradientClicked) {

                if (event.getX() > gradientRect.left && event.getX() < gradientRect.right
                        && event.getY() > gradientRect.top && event.getY() < gradientRect.bottom) {

                    touchPointIconGradient.x = event.getX();
                    touchPointIconGradient.y = event.getY();

                    // the gradient bitmap is drawn shifted by space (10dp)
                    selectedColorCode = gradientBitmap.getPixel((int) (touchPointIconGradient.x + Utils.dpToPixel(10, getContext()) - gradientRect.left)
                            , (int) (touchPointIconGradient.y + Utils.dpToPixel(10, getContext()) - gradientRect.top));
                    // Every in-bounds move reports the color, so the listener can receive many
                    // calls during one drag.
                    clickListener.click(selectedColorCode);
                    innerColors[1] = selectedColorCode;
                    invalidate();
                }
            } else if (isSubGradientClicked) {
                if (event.getX() > subGradientRect.left && event.getX() < subGradientRect.right
                        && event.getY() > subGradientRect.top && event.getY() < subGradientRect.bottom) {

                    touchPointIconSubGradient.x = event.getX();
                    touchPointIconSubGradient.y = event.getY();

                    selectedColorCode = subGradientBitmap.getPixel((int) (touchPointIconSubGradient.x + Utils.dpToPixel(10, getContext()) - subGradientRect.left)
                            , (int) (touchPointIconSubGradient.y + Utils.dpToPixel(10, getContext()) - subGradientRect.top));
                    clickListener.click(selectedColorCode);
                    invalidate();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The release repeats the last color for a drag begun on a panel, sends -1 when
            // isBackClicked is set, and otherwise sends nothing; all flags are then cleared for
            // the next gesture.
            if (isGradientClicked) {
                clickListener.click(selectedColorCode);
            } else if (isSubGradientClicked) {
                clickListener.click(selectedColorCode);
            } else if (isBackClicked) {
                clickListener.click(-1);
            }
            isGradientClicked = false;
            isSubGradientClicked = false;
            isBackClicked = false;
        }

        // Returning true for every action keeps this view receiving the rest of each gesture,
        // including presses outside both panels.
        return true;
    }

    public void setOnView2ClickListener(ColorTab_OnView2ClickListener onView2ClickListener) {
        this.clickListener = onView2ClickListener;
    }
}
