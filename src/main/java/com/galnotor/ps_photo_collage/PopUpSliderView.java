/*
 * A horizontal slider that draws an unfilled track, a filled part up to the thumb, and a thumb
 * bitmap, each centred vertically. thumbX holds the thumb centre in pixels, and a percentage p
 * maps to (width - thumbWidth) * p / 100 + thumbWidth / 2. Touches move the thumb and report the
 * percentage to the PositionChangeListener. setPosition, setPercent and setThumb place the thumb
 * from code; setThumb defers until layout gives the view a width. The view receives its own
 * touches only while it is attached.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.common.PositionChangeListener;

public class PopUpSliderView extends View implements View.OnTouchListener {
    private NinePatchDrawable lineFill;
    private NinePatchDrawable lineUnFill;
    private int thumbX;
    private Bitmap thumb;
    /**
     * Called on every touch event, so it must be set before the view can be touched.
     */
    private PositionChangeListener changeListener;

    public void setOnPositionChangeListener(PositionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public PopUpSliderView(Context context, Bitmap thumb) {
        super(context);
        init(context);
    }

    public PopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopUpSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill_bar);
        lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill_bar);
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        // The thumb starts at the left end, with its centre half a thumb width in from the edge.
        thumbX = thumb.getWidth() >> 1;

    }

    public void setThumb(float percentage) {
        // Only stores the value; onLayout applies it once the view has a size.
        oldPercentage = percentage;
    }

    /**
     * E.g. width 300, thumb 40 and position 50 give 260 * 0.5 + 20 = 150, the middle of the view.
     */
    public void setPosition(int position) {
        // Maps 0..100 over the track, with a minimum of half a thumb width.
        thumbX = (int) ((getWidth() - thumb.getWidth()) * (position / 100f)) + (thumb.getWidth() >> 1);
        // Before layout the width is zero, which makes the first term negative; e.g. position 50
        // with thumb 40 gives -20 + 20 = 0, and this clamp raises it to 20.
        if (thumbX < (thumb.getWidth() >> 1))
            thumbX = thumb.getWidth() >> 1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is one and a half thumb heights whatever the height spec says, which leaves room
        // around the thumb.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (1.5f * thumb.getHeight()));
    }

    private float oldPercentage;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        // A pending value of 0 counts as nothing pending, so setThumb(0) is not applied here.
        // Clearing the value after use lets later layouts keep the thumb where touches put it.
        if (w > 0 && h > 0 && oldPercentage > 0) {
            thumbX = (int) ((getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100) + (thumb.getWidth() >> 1);
            oldPercentage = 0;
            invalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineFill != null) {
            // The shift binds looser than the minus, so each top is (height - drawableHeight) / 2,
            // which centres the drawable vertically.
            lineUnFill.setBounds(thumb.getWidth() >> 1, getMeasuredHeight() - lineUnFill.getMinimumHeight() >> 1, getMeasuredWidth() - (thumb.getWidth() >> 1), (getMeasuredHeight() - lineUnFill.getMinimumHeight() >> 1) + lineUnFill.getMinimumHeight());
            lineUnFill.draw(canvas);

            // The filled part runs from the track start to the thumb centre.
            lineFill.setBounds(thumb.getWidth() >> 1, getMeasuredHeight() - lineFill.getMinimumHeight() >> 1, thumbX, (getMeasuredHeight() - lineFill.getMinimumHeight() >> 1) + lineFill.getMinimumHeight());
            lineFill.draw(canvas);
            // Drawn last so that the thumb sits over both bars, centred on thumbX.
            canvas.drawBitmap(thumb, null, new Rect(thumbX - (thumb.getWidth() >> 1), getMeasuredHeight() - thumb.getHeight() >> 1, thumbX - (thumb.getWidth() >> 1) + thumb.getWidth(),
                    (getMeasuredHeight() - thumb.getHeight() >> 1) + thumb.getHeight()), null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A DOWN outside the track keeps the last thumbX and a MOVE past an end pins it to that
        // end; a percentage is always reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1))) {
            thumbX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            thumbX = (int) Math.max(thumb.getWidth() >> 1, Math.min(event.getX(), getMeasuredWidth() - (thumb.getWidth() >> 1)));
        }
        // E.g. width 300, thumb 40 and thumbX 150 give (150 - 20) / 260 * 100 = 50.
        float percentage = (float) (thumbX - (thumb.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumb.getWidth()) * 100;
        Log.d("PopUpSliderView", "onTouch: " + percentage);
        changeListener.onPositionChange(v,percentage);
        invalidate();

        // Consuming the DOWN event keeps the MOVE events of the same gesture coming to this
        // listener.
        return true;
    }

    public void setPercent(float percentage) {
        // Unlike setPosition, this neither clamps nor redraws, and it reads the measured width, so
        // it needs a prior measure pass.
        thumbX = (int) (percentage / 100 * (getMeasuredWidth() - thumb.getWidth())) + (thumb.getWidth() >> 1);

    }

    @Override
    protected void onAttachedToWindow() {
        // Registered on attach and removed on detach, which ties the listener to the window's
        // lifetime.
        this.setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.setOnTouchListener(null);
        super.onDetachedFromWindow();
    }
}
