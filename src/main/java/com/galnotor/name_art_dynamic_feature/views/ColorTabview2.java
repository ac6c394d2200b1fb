/*
 * A color picker view that shows a large hue gradient washed toward white at the bottom, a strip
 * beneath it and a swatch of the current color. onLayout derives the three rectangles from the
 * view width. onDraw paints both gradients into offscreen bitmaps that are created once and then
 * drawn onto the view. onTouchEvent reads pixels back from those bitmaps to choose colors and
 * feeds the color picked on the large gradient into the middle stop of the strip.
 * setOnView2ClickListener must be called before the user drags or lifts a finger, because move and
 * up events call the listener directly.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.ps_photo_collage.ColorTab_OnView2ClickListener;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class ColorTabview2 extends View {

    /**
     * Horizontal hue stops across the large gradient; COLOR_2_GRADIENT is laid over it vertically,
     * so each column fades from its hue at the top to white at the bottom.
     */
    private final int[] COLOR_1_GRADIENT = new int[]{0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF};
    private final int[] COLOR_2_GRADIENT = new int[]{0xFFFFFFFF, 0x00000000};

    /**
     * Stops for the strip; index 1 is replaced by the color picked on the large gradient, so the
     * strip runs black, then the picked color, then white.
     */
    private int[] innerColors = {0xFF000000, 0xFFFF0000, 0xFFFFFFFF};

    private Paint strokePaint, largeGradientPaint, smallGradientPaint;

    private PointF touchPointIconGradient = new PointF();
    private PointF touchPointIconSubGradient = new PointF();
    private boolean drawPoint1 = true, drawPoint2 = true;
    private RectF gradientRect, selectedColorRect, subGradientRect;
    private Canvas temCanvas1, temCanvas2;
    /**
     * space is a 10dp margin; it also offsets each bitmap inside the view, which is why touch
     * coordinates are shifted by space before sampling pixels.
     */
    private float touchX, touchY, space;
    private Bitmap gradientBitmap, subGradientBitmap;
    private boolean isGradientClicked, isSubGradientClicked, isBackClicked;
    /**
     * -1 as an ARGB int is opaque white, so the swatch starts white.
     */
    private int selectedColorCode = -1;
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
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Utils.dpToPx(getContext(), 1f));
        largeGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        largeGradientPaint.setStrokeCap(Cap.ROUND);
        largeGradientPaint.setStrokeJoin(Join.ROUND);
        smallGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        smallGradientPaint.setStrokeCap(Cap.ROUND);
        smallGradientPaint.setStrokeJoin(Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the width plus 60dp, making room for the strip and the swatch below a roughly
        // square gradient.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) + (int) Utils.dpToPixel(60f, getContext()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example with a width of 1080px at density 3: space=30 and 40dp=120. The gradient spans x
        // 30..1050 and y 30..930, the strip y 960..1080, and the swatch x 420..660 and y
        // 1110..1230, which fits inside the measured height of 1260.
        space = Utils.dpToPx(getContext(), 10f);
        gradientRect = new RectF();
        gradientRect.top = gradientRect.left = space;
        gradientRect.right = getWidth() - space;
        gradientRect.bottom = getWidth() - space - (int) Utils.dpToPixel(40f, getContext());

        int subGradientHeight = (int) Utils.dpToPixel(40f, getContext());
        subGradientRect = new RectF();
        subGradientRect.left = space;
        subGradientRect.top = gradientRect.bottom + space;
        subGradientRect.right = getWidth() - space;
        subGradientRect.bottom = gradientRect.bottom + space + subGradientHeight;

        selectedColorRect = new RectF();
        selectedColorRect.left = (getWidth() / 2) - subGradientHeight;
        selectedColorRect.top = subGradientRect.bottom + space;
        // The swatch is twice the strip height wide (80dp) and centered, because its left edge is
        // half that width left of center.
        selectedColorRect.right = selectedColorRect.left + subGradientHeight + subGradientHeight;
        selectedColorRect.bottom = subGradientRect.bottom + space + subGradientHeight;

        // Markers are reset to their defaults only when the layout actually changes, so positions
        // set by touch survive later layout passes.
        if (changed) {
            touchPointIconGradient.x = getWidth() >> 1;
            touchPointIconGradient.y = (getWidth() >> 1) - Utils.dpToPixel(20f, getContext());

            touchPointIconSubGradient.x = getWidth() >> 1;
            touchPointIconSubGradient.y = getWidth() - Utils.dpToPixel(20f, getContext());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCustomColorCircle(canvas);
        canvas.drawRect(gradientRect, strokePaint);
        canvas.drawRect(subGradientRect, strokePaint);
        if (drawPoint1)
            canvas.drawCircle(touchPointIconGradient.x, touchPointIconGradient.y, Utils.dpToPx(getContext(), 10f), strokePaint);
        if (drawPoint2)
            canvas.drawCircle(touchPointIconSubGradient.x, touchPointIconSubGradient.y, Utils.dpToPx(getContext(), 6f), strokePaint);
        // A fresh Paint is created each frame, so the swatch always uses the current
        // selectedColorCode.
        Paint selectedColorPaint = new Paint();
        selectedColorPaint.setColor(selectedColorCode);
        canvas.drawRect(selectedColorRect, selectedColorPaint);
    }


    private void drawCustomColorCircle(Canvas canvas) {
        drawLargeGradient(canvas);
        drawSmallGradient(canvas);
    }


    /**
     * The bitmap is sized from the first layout only and is not recreated if the view later
     * changes size.
     */
    private void drawLargeGradient(Canvas canvas) {
        if (gradientBitmap == null) {
            // The bitmap is space wider and taller than gradientRect, so a rect drawn at (space,
            // space) fills it exactly. Since the bitmap is drawn at (0, 0), view coordinates equal
            // bitmap coordinates.
            gradientBitmap = Bitmap.createBitmap((int) gradientRect.width() + (int) space, (int) gradientRect.height() + (int) space, Bitmap.Config.ARGB_8888);
            temCanvas1 = new Canvas(gradientBitmap);
        }
        LinearGradient mGradient = new LinearGradient(gradientRect.left, gradientRect.top, gradientRect.right, gradientRect.top, COLOR_1_GRADIENT, null, Shader.TileMode.CLAMP);

        largeGradientPaint.setShader(mGradient);
        temCanvas1.drawRect(gradientRect, largeGradientPaint);

        // White-to-transparent overlay from bottom to top over the hue gradient
        mGradient = new LinearGradient(gradientRect.left, gradientRect.bottom, gradientRect.left, gradientRect.top, COLOR_2_GRADIENT, null, Shader.TileMode.CLAMP);

        largeGradientPaint.setShader(mGradient);
        temCanvas1.drawRect(gradientRect, largeGradientPaint);
        canvas.drawBitmap(gradientBitmap, gradientRect.left - space, gradientRect.top - space, null);
    }


    /**
     * The strip is repainted every frame, so a new innerColors[1] shows as soon as invalidate()
     * runs.
     */
    private void drawSmallGradient(Canvas canvas) {
        if (subGradientBitmap == null) {
            subGradientBitmap = Bitmap.createBitmap((int) subGradientRect.width() + (int) space, (int) subGradientRect.height() + (int) space, Bitmap.Config.ARGB_8888);
            temCanvas2 = new Canvas(subGradientBitmap);
        }

        // offsetY converts view y to bitmap y: the bitmap is drawn at subGradientRect.top - space,
        // so the strip occupies bitmap rows space to space + 40dp.
        float offsetY = subGradientRect.top - space;
        // The shader runs diagonally from the strip's top-left corner to its bottom-right corner
        // in bitmap coordinates.
        LinearGradient mGradient = new LinearGradient(subGradientRect.left, space, subGradientRect.right, subGradientRect.bottom - offsetY, innerColors, null, Shader.TileMode.CLAMP);
        smallGradientPaint.setShader(mGradient);
        temCanvas2.drawRect(subGradientRect.left, space, subGradientRect.right, subGradientRect.bottom - offsetY, smallGradientPaint);
        canvas.drawBitmap(subGradientBitmap, subGradientRect.left - space, subGradientRect.top - space, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event inside a region starts a drag there; move events then act only on that
        // region, and the up event ends the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            if (touchX > gradientRect.left && touchX < gradientRect.right && touchY > gradientRect.top && touchY < gradientRect.bottom) {
                // View and bitmap coordinates coincide for the large gradient, so the touch point
                // is sampled directly.
                selectedColorCode = gradientBitmap.getPixel((int) touchX, (int) touchY);
                isGradientClicked = true;
                // The marker is drawn 5dp down and to the right of the touch point.
                touchPointIconGradient.x = touchX + Utils.dpToPx(getContext(), 5f);
                touchPointIconGradient.y = touchY + Utils.dpToPx(getContext(), 5f);
                innerColors[1] = selectedColorCode;
                drawPoint1 = true;
                invalidate();
            } else if (touchX > subGradientRect.left && touchX < subGradientRect.right && touchY > subGradientRect.top && touchY < subGradientRect.bottom) {
                // y is shifted by top - space into bitmap rows, matching the offset used in
                // drawSmallGradient.
                selectedColorCode = subGradientBitmap.getPixel((int) touchX, (int) (touchY - subGradientRect.top + space));
                isSubGradientClicked = true;
                touchPointIconSubGradient.x = touchX + Utils.dpToPx(getContext(), 3f);
                touchPointIconSubGradient.y = touchY + Utils.dpToPx(getContext(), 3f);
                drawPoint2 = true;
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isGradientClicked) {
                // Moves that leave the rectangle are ignored, so the marker and color stay at the
                // last point inside it.
                if (event.getX() > gradientRect.left && event.getX() < gradientRect.right && event.getY() > gradientRect.top && event.getY() < gradientRect.bottom) {
                    touchPointIconGradient.x = event.getX();
                    touchPointIconGradient.y = event.getY();
                    // Adding 10dp and subtracting gradientRect.left (also 10dp) gives back the raw
                    // touch point, so move events sample the same pixel as a down event would.
                    selectedColorCode = gradientBitmap.getPixel((int) (touchPointIconGradient.x + Utils.dpToPx(getContext(), 10f) - gradientRect.left), (int) (touchPointIconGradient.y + Utils.dpToPx(getContext(), 10f) - gradientRect.top));
                    clickListener.click(selectedColorCode);
                    innerColors[1] = selectedColorCode;
                    invalidate();
                }
            } else if (isSubGradientClicked) {
                if (event.getX() > subGradientRect.left && event.getX() < subGradientRect.right && event.getY() > subGradientRect.top && event.getY() < subGradientRect.bottom) {
                    touchPointIconSubGradient.x = event.getX();
                    touchPointIconSubGradient.y = event.getY();
                    // Here the same arithmetic gives x unchanged and y - top + space, the strip's
                    // bitmap row.
                    selectedColorCode = subGradientBitmap.getPixel((int) (touchPointIconSubGradient.x + Utils.dpToPx(getContext(), 10f) - subGradientRect.left), (int) (touchPointIconSubGradient.y + Utils.dpToPx(getContext(), 10f) - subGradientRect.top));
                    clickListener.click(selectedColorCode);
                    invalidate();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A down event alone never notifies the listener; the color is reported on each valid
            // move and again when the finger lifts.
            if (isGradientClicked)
                clickListener.click(selectedColorCode);
            else if (isSubGradientClicked)
                clickListener.click(selectedColorCode);
            else if (isBackClicked)
                clickListener.click(-1);
            isGradientClicked = false;
            isSubGradientClicked = false;
            isBackClicked = false;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setOnView2ClickListener(ColorTab_OnView2ClickListener colorTab_onView2ClickListener) {
        clickListener = colorTab_onView2ClickListener;
    }
}
