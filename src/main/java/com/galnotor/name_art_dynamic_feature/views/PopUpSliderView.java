/*
 * Horizontal slider that maps its thumb position to a 0 to 100 percentage and reports each touch
 * to a PositionChangeListener. Its track, fill and thumb come from resources and are laid out
 * around thumbX, the thumb centre, as in the other slider. setThumb only records a percentage,
 * which onLayout turns into thumbX the next time the view is laid out with a positive size. Touch
 * handling is registered only while the view is attached.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.listeners.PositionChangeListener;
import com.galnotor.pencileffectfree.R;

public class PopUpSliderView extends View implements View.OnTouchListener {

    private NinePatchDrawable lineFill, lineUnFill;
    private Bitmap thumb;
    private int thumbX;
    /**
     * Pending percentage; zero means nothing is pending.
     */
    private float oldPercentage;
    private PositionChangeListener changeListener;
    public void setOnPositionChangeListener(PositionChangeListener listener){
        this.changeListener = listener;
    }
    public PopUpSliderView(Context context, Bitmap bitmap) {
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

    private void init(Context context){
        lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill);
        lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill);
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        thumbX = thumb.getWidth() >> 1;
    }

    /**
     * The thumb does not move here; it moves only at the next onLayout with a positive size and a
     * percentage above 0.
     */
    public void setThumb(float percentage) {
        this.oldPercentage = percentage;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is not overridden, so the standard View measurement decides both dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right - left > 0 && bottom - top > 0 && oldPercentage > 0) {
            // Width 300, thumb 30, 40% gives 270*40/100 + 15 = 123.
            thumbX = (int) ((float) (getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100) + (thumb.getWidth() >> 1);
            oldPercentage = 0;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
if(lineFill!=null) {

    // The track is inset by half a thumb at each end and centred vertically at the drawable's
    // minimum height. The fill ends at thumbX, and the thumb is centred on thumbX.
    lineUnFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1, getMeasuredWidth() - (thumb.getWidth() >> 1), ((getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1) + lineUnFill.getMinimumHeight());
    lineUnFill.draw(canvas);
    lineFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1, thumbX, ((getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1) + lineFill.getMinimumHeight());
    lineFill.draw(canvas);
    canvas.drawBitmap(thumb, null, new Rect(thumbX - (thumb.getWidth() >> 1), (getMeasuredHeight() - thumb.getHeight()) >> 1, thumbX - (thumb.getWidth() >> 1) + thumb.getWidth(), ((getMeasuredHeight() - thumb.getHeight()) >> 1) + thumb.getHeight()), null);
}
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() >= thumb.getWidth() >> 1 && event.getX() <= getMeasuredWidth() - (thumb.getWidth() >> 1))
                thumbX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move outside the track span is ignored, so with width 300 and thumb 30, x = 295
            // leaves thumbX at its last in-range value.
            if (event.getX() >= thumb.getWidth() >> 1 && event.getX() <= getMeasuredWidth() - (thumb.getWidth() >> 1))
                thumbX = (int) event.getX();
        }
        // Width 300, thumb 30, thumbX 150 gives (150-15)/270*100 = 50. It is reported for every
        // action, including up.
        float per = ((float) (thumbX - (thumb.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumb.getWidth()) * 100.0f);
      changeListener.onPositionChange(per);
        invalidate();

        // Consuming the event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // The view listens to its own touches only while attached; onDetachedFromWindow clears the
        // listener.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }


}
