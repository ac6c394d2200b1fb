/*
 * Draws a horizontal slider: a full track, a filled part from the left end to the thumb, and a
 * thumb bitmap centred at thumbX, using dark or light drawables. thumbX runs from half the thumb
 * width to the width minus half the thumb width, and each touch event turns it into a percentage
 * sent to the PositionChangeListener. A position can be set directly, or held by setThumb until
 * the first layout with a real size. The view is its own touch listener only while attached to a
 * window.
 */
package com.galnotor.ps_insta_square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.common.PositionChangeListener;

public class PopUpSliderView extends View implements View.OnTouchListener {

	private Bitmap thumb, thumbFocus;
	private boolean isDark = false;
	private float oldPercentage;

	private int thumbX;

	private PositionChangeListener changeListener;
	private NinePatchDrawable lineFill, lineUnFill;

	public PopUpSliderView(Context context, Bitmap thumb) {
		super(context);
		init(context);
		// init has already loaded a resource thumb; a non-null bitmap here replaces it, while
		// thumbFocus stays the resource one.
		if (thumb != null) {
			this.thumb = thumb;
			thumbX = thumb.getWidth() >> 1;
		}
	}

	public PopUpSliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PopUpSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setOnPositionChangeListener(PositionChangeListener listener) {
		changeListener = listener;
	}

	private void init(Context context) {
		if (isDark) {
			lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.dark_s_unfill);
			lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.dark_s_fill);
			thumb = BitmapFactory.decodeResource(getResources(), R.drawable.dark_circle);
			thumbFocus = BitmapFactory.decodeResource(getResources(), R.drawable.dark_circle_focus);
		} else {
			lineFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.lite_s_unfill);
			lineUnFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.lite_s_fill);
			thumb = BitmapFactory.decodeResource(getResources(), R.drawable.lite_circle_thumb);
			thumbFocus = BitmapFactory.decodeResource(getResources(), R.drawable.lite_circle_thumb_focus);

		}
		// Puts the thumb centre at the left end of the track.
		thumbX = thumb.getWidth() >> 1;
	}

	public void setDark(boolean isDark) {
		if (isDark != this.isDark) {
			this.isDark = isDark;
			// init resets thumbX, so the position is kept across the drawable swap; a thumb given
			// to the constructor is replaced by the resource thumb.
			int x = thumbX;
			init(getContext());
			thumbX = x;
		}
	}

	/**
	 * Holds a percentage for onLayout to apply once the view has a size; zero or less means
	 * nothing is pending.
	 */
	public void setThumb(float s) {
		oldPercentage = s;
	}

	public void setPosition(int x) {
		// Maps 0..100 onto the track. Width 500, thumb 40: x = 25 gives 460 * 0.25 + 20 = 135.
		// Only the lower end is clamped.
		thumbX = (int) ((getWidth() - thumb.getWidth()) * (x / 100f)) + (thumb.getWidth() >> 1);
		if (thumbX < (thumb.getWidth() >> 1)) {
			thumbX = thumb.getWidth() >> 1;
		}
		invalidate();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);

		if (thumb != null) {
			// The offered specs are ignored: width is half the display width, height the thumb
			// height plus 20 pixels, or 100 pixels with no thumb.
			setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (metrics.widthPixels * .5f), MeasureSpec.EXACTLY), MeasureSpec
					.makeMeasureSpec(thumb.getHeight() + 20, MeasureSpec.EXACTLY));
		} else {
			setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (metrics.widthPixels * .5f), MeasureSpec.EXACTLY), MeasureSpec
					.makeMeasureSpec(100, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Applies the setThumb value only once the bounds are non-empty, then clears it so later
		// layouts keep the current position.
		if (right - left > 0 && bottom - top > 0 && oldPercentage > 0) {
			thumbX = (int) (((getMeasuredWidth() - thumb.getWidth()) * oldPercentage / 100f)) + (thumb.getWidth() >> 1);
			oldPercentage = 0f;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (lineFill != null) {
			// Subtraction binds before the shift, so the top is (height - minimum height) >> 1,
			// which centres the track vertically between the half-thumb insets.
			lineUnFill.setBounds(thumb.getWidth() >> 1, getMeasuredHeight() - lineUnFill.getMinimumHeight() >> 1, this.getMeasuredWidth()
					- (thumb.getWidth() >> 1), (getMeasuredHeight() - lineUnFill.getMinimumHeight() >> 1) + lineUnFill.getMinimumHeight());
			lineUnFill.draw(canvas);

			lineFill.setBounds(thumb.getWidth() >> 1, getMeasuredHeight() - lineFill.getMinimumHeight() >> 1, thumbX, (getMeasuredHeight() - lineFill
					.getMinimumHeight() >> 1) + lineFill.getMinimumHeight());
			lineFill.draw(canvas);

			if (isFocused()) {
				canvas.drawBitmap(thumbFocus, null, new Rect(thumbX - (thumbFocus.getWidth() >> 1), getMeasuredHeight() - thumbFocus.getHeight() >> 1, thumbX
						- (thumbFocus.getWidth() >> 1) + thumbFocus.getWidth(), (getMeasuredHeight() - thumbFocus.getHeight() >> 1)
						+ thumbFocus.getHeight()), null);
			} else {
				canvas.drawBitmap(thumb, null, new Rect(thumbX - (thumb.getWidth() >> 1), getMeasuredHeight() - thumb.getHeight() >> 1, thumbX
						- (thumb.getWidth() >> 1) + thumb.getWidth(), (getMeasuredHeight() - thumb.getHeight() >> 1) + thumb.getHeight()), null);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// A touch outside the track leaves thumbX where it was instead of clamping to the end.
			if (event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= getMeasuredWidth() - (thumb.getWidth() >> 1)) {
				thumbX = (int) event.getX();
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			if (event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= getMeasuredWidth() - (thumb.getWidth() >> 1)) {
				thumbX = (int) event.getX();
			}
		}

		// Inverse of setPosition. Width 500, thumb 40: thumbX 250 gives (230 / 460) * 100 = 50.
		// Sent on every event, ACTION_UP included, with no null check, so the listener must be set
		// before touches arrive.
		float percent = ((thumbX - (thumb.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumb.getWidth())) * 100f;

		changeListener.onPositionChange(this, percent);

		invalidate();

		return true;
	}

	public void setStartingValue(float value) {

		thumbX = (int) ((value / 100f) * (getMeasuredWidth() - thumb.getWidth()) + (thumb.getWidth() >> 1));

		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		setOnTouchListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		setOnTouchListener(null);
		super.onDetachedFromWindow();
	}
}
