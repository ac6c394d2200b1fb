/*
 * Draws a horizontal slider whose thumb position stands for a percentage from 0 to 100, and
 * reports drags to a PositionChangeListener. The track, fill and thumb come from resources, or the
 * thumb from a given bitmap. All geometry hangs on thumbX, the thumb centre. setThumb and onLayout
 * map a percentage to thumbX, and onTouch maps thumbX back to a percentage. A percentage set
 * before the view has a width is parked in oldPercentage until onLayout can apply it. Touches
 * arrive only while the view is attached, because it registers itself as its own touch listener
 * then.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.listeners.PositionChangeListener;
import com.galnotor.pencileffectfree.R;

public class NameArtPopUpSliderView extends View implements View.OnTouchListener {
    Paint p = new Paint();
    private NinePatchDrawable lineFill, lineUnFill;
    private Bitmap thumb;
    /**
     * Thumb centre in view pixels. It runs from half the thumb width (0%) to the measured width
     * minus half the thumb width (100%), and it is also the right edge of the fill.
     */
    private int thumbX;
    /**
     * Pending percentage. Zero means nothing is pending, so a pending value of exactly 0 is never
     * reapplied by onLayout.
     */
    private float oldPercentage;
    private PositionChangeListener changeListener;

    public NameArtPopUpSliderView(Context context, Bitmap bitmap) {
        super(context);
        init(context);
        // A non-null bitmap replaces the thumb decoded in init, and thumbX is recentred at the
        // left end for the new width.
        if (bitmap != null) {
            thumb = bitmap;
            thumbX = thumb.getWidth() >> 1;
        }
    }


    public NameArtPopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NameArtPopUpSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        this.changeListener = listener;
    }

    private void init(Context context) {
        lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill);
        lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill);
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        // Half the thumb width puts the thumb at the left end of the track, i.e. 0%.
        thumbX = thumb.getWidth() >> 1;
    }

    /**
     * Maps a percentage to thumbX. With width 400 and thumb 40: (400-40)*50/100+20 = 200. The
     * percentage is kept only while the view has no width yet, so onLayout can apply it once a
     * real width is measured.
     */
    public void setThumb(float percentage) {
        this.oldPercentage = percentage;
        thumbX = (int) ((float) (getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100) + (thumb.getWidth() >> 1);
        // Before the first layout the measured width is 0, so thumb 40 at 50% gives
        // (0-40)*50/100+20 = 0. The pending value is kept for onLayout only in that case.
        if (getWidth() > 0)
            oldPercentage = 0;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is 1.5 thumb heights, so a 40px thumb gives 60px with 10px free above and
        // below. The width is the spec size, whatever its mode.
        int height = (int) (thumb.getHeight() * 1.5f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The percentage is applied only once both sides are positive and a nonzero percentage is
        // pending; it is then cleared so later layouts keep the dragged position.
        if (right - left > 0 && bottom - top > 0 && oldPercentage > 0) {
            thumbX = (int) ((float) (getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100) + (thumb.getWidth() >> 1);
            oldPercentage = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The unfilled track is inset by half a thumb at each end and centred vertically at the
        // drawable's minimum height: view 60, min height 8 gives top 26, bottom 34.
        lineUnFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1, getMeasuredWidth() - (thumb.getWidth() >> 1), ((getMeasuredHeight() - lineUnFill.getMinimumHeight()) >> 1) + lineUnFill.getMinimumHeight());
        lineUnFill.draw(canvas);
        // The fill shares the track's left edge and stops at thumbX, so it grows as the thumb
        // moves right.
        lineFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1, thumbX, ((getMeasuredHeight() - lineFill.getMinimumHeight()) >> 1) + lineFill.getMinimumHeight());
        lineFill.draw(canvas);

        // The thumb is drawn at its own pixel size, centred on thumbX horizontally and on the view
        // vertically.
        canvas.drawBitmap(thumb, null, new Rect(thumbX - (thumb.getWidth() >> 1), (getMeasuredHeight() - thumb.getHeight()) >> 1, thumbX - (thumb.getWidth() >> 1) + thumb.getWidth(), ((getMeasuredHeight() - thumb.getHeight()) >> 1) + thumb.getHeight()), null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (changeListener != null)
                changeListener.onStartPositionChange();
            // A press outside the track span leaves the thumb where it was, but start and the
            // position below are still reported.
            if (event.getX() >= thumb.getWidth() >> 1 && event.getX() <= getMeasuredWidth() - (thumb.getWidth() >> 1))
                thumbX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move clamps into the track: thumb 40, width 400, x = 390 gives thumbX 380.
            thumbX = (int) Math.max(thumb.getWidth() >> 1, Math.min(event.getX(), getMeasuredWidth() - (thumb.getWidth() >> 1)));
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the stop callback fires before the final onPositionChange below.
            if (changeListener != null)
                changeListener.onStopPositionChange();
        }
        if (changeListener != null) {
            // This is the inverse of setThumb: width 400, thumb 40, thumbX 200 gives
            // (200-20)/360*100 = 50. It is sent for every action, including down and up.
            float per = (float) (thumbX - (thumb.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumb.getWidth()) * 100;
            changeListener.onPositionChange(per);
        }
        invalidate();
        // Consuming the event keeps the later MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // The view listens to its own touches only while attached; onDetachedFromWindow removes
        // the listener again.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }


}
