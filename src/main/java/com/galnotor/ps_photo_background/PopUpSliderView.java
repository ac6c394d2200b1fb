/*
 * Draws a horizontal slider whose thumb bitmap slides along a nine-patch track, inset by half the
 * thumb width at each end, and reports the position as a 0–100 percentage. thumbX holds the
 * thumb's centre in pixels. Each touch event moves it and sends the new percentage to the
 * PositionChangeListener. A starting value can be set at once through setPosition or
 * setStartingValue, or stored with setThumb and applied at the next layout. isDark chooses between
 * two resource sets, reloaded by setDark. The view registers itself as touch listener only while
 * attached to a window.
 */
package com.galnotor.ps_photo_background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.common.PositionChangeListener;

public class PopUpSliderView extends View implements View.OnTouchListener {

	private NinePatchDrawable lineFill, lineUnFill;
	private Bitmap thumb, thumbFocus;
	/**
	 * Centre x of the thumb; touch keeps it between half a thumb width and the width minus half a
	 * thumb width.
	 */
	private int thumbX;
	private boolean isDark = false;
	private PositionChangeListener changeListener;
	/**
	 * A pending percentage applied at the next non-empty layout and then cleared; zero means
	 * nothing pending.
	 */
	private float oldPercentage;

	public PopUpSliderView(Context context, Bitmap pixel) {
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

	public void setOnPositionChangeListener(
			PositionChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/*
	 * Method caled to initialize attributes
	 */
	private void init(Context context) {

		if (isDark) {

			lineFill = (NinePatchDrawable) getResources().getDrawable(
					R.drawable.dark_s_unfill);
			lineUnFill = (NinePatchDrawable) getResources().getDrawable(
					R.drawable.dark_s_fill);

			thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.dark_circle);
			thumbFocus = BitmapFactory.decodeResource(getResources(),
					R.drawable.dark_circle_focus);
		} else {
			lineFill = (NinePatchDrawable) getResources().getDrawable(
					R.drawable.lite_s_unfill);

			lineUnFill = (NinePatchDrawable) getResources().getDrawable(
					R.drawable.lite_s_fill);

			thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.lite_circle_thumb);
			thumbFocus = BitmapFactory.decodeResource(getResources(),
					R.drawable.lite_circle_thumb_focus);
		}
		// Places the thumb at the start of the track, also after setDark reloads the resources.
		thumbX = thumb.getWidth() >> 1;
	}

	public void setDark(boolean isDark) {
		// Resources are reloaded only when the style actually changes.
		if (isDark != this.isDark) {
			this.isDark = isDark;
			init(getContext());
		}
	}

	public void setThumb(float value) {
		this.oldPercentage = value;
	}

	public void setPosition(int xPosition) {
		// Percent of the track, same mapping as in onLayout. 50 on a 540 px view with a 40 px
		// thumb gives 270, and results below the track start are raised to it.
		float xPos = (xPosition / 100.0f) * (getWidth() - thumb.getWidth());
		thumbX = (int) xPos + (thumb.getWidth() >> 1);
		// Only the lower end is clamped; values above 100 can put the thumb past the track end.
		if (thumbX < (thumb.getWidth() >> 1)) {
			thumbX = thumb.getWidth() >> 1;
		}
		invalidate();
	}

	/*
	 * Method used to measure the view and set the height and width of view
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		if (thumb != null) {
			// Width is half the display width whatever the parent asks, e.g. 540 px on a 1080 px
			// screen; height is the thumb height plus 20, which leaves 10 px above and below it.
			setMeasuredDimension(MeasureSpec.makeMeasureSpec(
					(int) (0.50 * dm.widthPixels), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(thumb.getHeight() + 20,
							MeasureSpec.EXACTLY));
		} else {
			setMeasuredDimension(MeasureSpec.makeMeasureSpec(
					(int) (0.50 * dm.widthPixels), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
		}

	}

	/*
	 * Method used to set the layout of view
	 * 
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Waits for a non-empty layout so the measured width is valid: 25 on a 540 px view with a
		// 40 px thumb gives 125 + 20 = 145.
		if ((right - left > 0) && (bottom - top > 0) && (oldPercentage > 0)) {
			int pos = (int) (oldPercentage * (getMeasuredWidth() - thumb
					.getWidth()) / 100);
			thumbX = pos + (thumb.getWidth() >> 1);
			oldPercentage = 0;
			invalidate();
		}

	}

	/*
	 * Method caled to draw view over canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		if (lineFill != null) {

			// Subtraction binds tighter than >>, so the top is (height − minimum height) / 2,
			// which centres the track vertically; the unfilled piece spans the whole track.
			lineUnFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight()
					- lineUnFill.getMinimumHeight() >> 1), getMeasuredWidth()
					- (thumb.getWidth() >> 1), (getMeasuredHeight()
					- lineUnFill.getMinimumHeight() >> 1)
					+ lineUnFill.getMinimumHeight());
			lineUnFill.draw(canvas);

			// The filled piece runs from the track start to the thumb centre.
			lineFill.setBounds(thumb.getWidth() >> 1, (getMeasuredHeight()
					- lineFill.getMinimumHeight() >> 1), thumbX,
					(getMeasuredHeight() - lineFill.getMinimumHeight() >> 1)
							+ lineFill.getMinimumHeight());
			lineFill.draw(canvas);
			// A focused view draws the focus thumb, centred on thumbX in the same way.
			if (isFocused()) {

				canvas.drawBitmap(thumbFocus, null, new Rect(thumbX
						- (thumbFocus.getWidth() >> 1),
						(getMeasuredHeight() - thumbFocus.getHeight() >> 1),
						(thumbX - (thumbFocus.getWidth() >> 1) + thumbFocus
								.getWidth()), (getMeasuredHeight()
								- thumbFocus.getHeight() >> 1)
								+ thumbFocus.getHeight()), null);
			} else {
				canvas.drawBitmap(thumb, null, new Rect(thumbX
						- (thumb.getWidth() >> 1),
						(getMeasuredHeight() - thumb.getHeight() >> 1), (thumbX
								- (thumb.getWidth() >> 1) + thumb.getWidth()),
						(getMeasuredHeight() - thumb.getHeight() >> 1)
								+ thumb.getHeight()), null);
			}

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On down the thumb jumps to the finger only inside the track; a tap outside it still
			// reports the current position.
			if ((event.getX() >= (thumb.getWidth() >> 1))
					&& event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1))) {
				thumbX = (int) event.getX();
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves are clamped to the track ends rather than ignored.
			thumbX = (int) Math.max(thumb.getWidth() >> 1,
					Math.min(event.getX(), getMeasuredWidth() - (thumb.getWidth() >> 1)));
		}
		// Maps the thumb centre back to a percentage: 145 on a 540 px view with a 40 px thumb
		// gives 125 / 500 × 100 = 25.
		float position = (float) (thumbX - (thumb.getWidth() >> 1))
				/ (getMeasuredWidth() - thumb.getWidth()) * 100;

		// changeListener must be set, since every event, including ACTION_UP, reports the
		// position.
		changeListener.onPositionChange(this, position);
		invalidate();
		return true;
	}

	@SuppressWarnings("unused")
	public void setStartingValue(float percentage) {
		// Same mapping as setPosition without the lower clamp; it needs the view to be measured
		// first.
		percentage = (percentage / 100.0f) * (getMeasuredWidth() - thumb.getWidth())
				+ (thumb.getWidth() >> 1);
		thumbX = (int) percentage;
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
