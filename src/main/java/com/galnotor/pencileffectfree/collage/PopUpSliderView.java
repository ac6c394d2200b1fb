/*
 * A horizontal slider drawing an unfilled bar across the track, a filled bar up to the thumb, and
 * the thumb bitmap, all vertically centred. thumbX holds the thumb centre in pixels; the track
 * runs from half the thumb width to the view width minus half the thumb width, so the thumb stays
 * inside the view. Touches move thumbX and report it as a percentage to the
 * PositionChangeListener; setThumb defers a starting percentage until layout gives the view a
 * size.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.R;

public class PopUpSliderView extends View implements View.OnTouchListener {
    private NinePatchDrawable lineFill, lineUnFill;
    private Bitmap thumb;
    /**
     * Thumb centre x in pixels; starts at the left end of the track.
     */
    private int thumbX;
    private PositionChangeListener changeListener;
    /**
     * Pending percentage applied on the next layout with a non-zero size; 0 means nothing is
     * pending, so a pending 0 never moves the thumb.
     */
    private float oldPercentage;

    public PopUpSliderView(Context context, Bitmap thumb) {
        super(context);
        init(context);
    }

    public PopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopUpSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill_bar);
        lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill_bar);
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        thumbX = (thumb.getWidth() >> 1);
    }

    public void setThumb(float percentage) {
        this.oldPercentage = percentage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((right - left) > 0 && (bottom - top) > 0 && oldPercentage > 0.f) {
            // Maps percent to pixels: with a 440-wide view and a 40-wide thumb, 50% gives 400 *
            // 0.5 + 20 = 220.
            thumbX = ((int) ((((getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100.0f)))) + (thumb.getWidth() >> 1);
            oldPercentage = 0.f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineFill != null) {

            // Bar heights come from the nine-patches' minimum heights, centred vertically; the
            // filled bar ends at thumbX.
            lineUnFill.setBounds((thumb.getWidth() >> 1), (getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1,
                    (getMeasuredWidth() - (thumb.getWidth() >> 1)), ((((getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1) + lineUnFill.getMinimumHeight())));
            lineUnFill.draw(canvas);
            lineFill.setBounds((thumb.getWidth() >> 1), (getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1,
                    thumbX, ((((getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1) + lineFill.getMinimumHeight())));
            lineFill.draw(canvas);
            canvas.drawBitmap(thumb, null, new Rect(thumbX - (thumb.getWidth() >> 1), (getMeasuredHeight() - thumb.getHeight()) >> 1,
                    (thumbX - (thumb.getWidth() >> 1)) + thumb.getWidth(), (((getMeasuredHeight() - thumb.getHeight()) >> 1) + thumb.getHeight())), null);
        }
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Down and move events outside the track are ignored, leaving the thumb where it was.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1))) {
            this.thumbX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1))) {

            this.thumbX = (int) event.getX();
        }
        // Inverse of the layout mapping: thumbX 220 with a 440-wide view and 40-wide thumb gives
        // (220 - 20) / 400 * 100 = 50.
        float percentage = ((float) (thumbX - (thumb.getWidth() >> 1))) / ((float) (getMeasuredWidth() - thumb.getWidth())) * 100.0F;

        // Runs for every touch event, including up, so a listener must be registered before the
        // view is touched.
        changeListener.onPositionChange(percentage);

        invalidate();
        return true;
    }

    /**
     * Uses the measured width, so it gives the intended position only after measurement, and it
     * does not repaint by itself.
     */
    public void setPercent(float percent) {
        thumbX = (int) (percent / 100.0F * (getMeasuredWidth() - thumb.getWidth())) + (thumb.getWidth() >> 1);
    }

    @Override
    protected void onAttachedToWindow() {
        // The view handles its own touches only while attached to a window.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }
}
