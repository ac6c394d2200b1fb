/*
 * A horizontal slider that draws an unfilled track, a filled track from the left end up to the
 * thumb, and a thumb bitmap. A focused variant of the thumb is drawn while the view has focus.
 * thumbX is the thumb centre in pixels. The touch mapping treats half the thumb width and the
 * width minus half the thumb width as 0% and 100%. On each touch event the percentage goes to the
 * PositionChangeListener. The view registers itself as its own touch listener on attach and
 * removes that registration on detach.
 */
package com.galnotor.ps_color_splasher;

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
	
	private NinePatchDrawable lineFill;
	private NinePatchDrawable lineUnFill;
	private Bitmap thumb;
	private Bitmap thumbFocus;
	
	private PositionChangeListener changeListener;
	/**
	 * A pending percentage from setThumb, applied at the next layout and then reset. 0 means
	 * nothing is pending, so a pending 0 is never applied.
	 */
	private float          oldPercentage;
	private int thumbX;
	/**
	 * Selects the dark or lite drawable set. Constructors load the lite set, and setDark reloads
	 * only on an actual change.
	 */
	private boolean isDark=false;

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
	
	public void setOnPositionChangeListener(PositionChangeListener changeListener){
		this.changeListener = changeListener;
	}
	
	private void init(Context context) {
		if(isDark)
		{
			lineFill	  = (NinePatchDrawable)getResources().getDrawable(R.drawable.dark_s_unfill);
			lineUnFill	  = (NinePatchDrawable)getResources().getDrawable(R.drawable.dark_s_fill);
			thumb	      = BitmapFactory.decodeResource(getResources(), R.drawable.dark_circle);
			thumbFocus	  = BitmapFactory.decodeResource(getResources(), R.drawable.dark_circle_focus);
		}
		else {
			lineFill	  = (NinePatchDrawable)getResources().getDrawable(R.drawable.lite_s_unfill);
			lineUnFill	  = (NinePatchDrawable)getResources().getDrawable(R.drawable.lite_s_fill);
			thumb	      = BitmapFactory.decodeResource(getResources(), R.drawable.lite_circle_thumb);
			thumbFocus	  = BitmapFactory.decodeResource(getResources(), R.drawable.lite_circle_thumb_focus);
		}
		// Half the thumb width, which is the 0% position under the touch mapping.
		thumbX = thumb.getWidth()>>1;
	}

	public void setDark(boolean isDarkS) {
		if(isDarkS!=isDark)
		{
			isDark=isDarkS;
			init(getContext());
		}
	}
	
	public void setThumb(float oldPercentage){
		this.oldPercentage = oldPercentage;
	}
	
	public void setPosition(int x) {
		// The percentage here is taken of the full view width and floored at one full thumb width,
		// unlike the track mapping in onTouch. For width 400 and x=50, thumbX is 200. Before
		// layout getWidth is 0, so thumbX becomes the thumb width.
		thumbX = (int)(getWidth()*(x/100.0f));
		if(thumbX < thumb.getWidth()) {
			thumbX = thumb.getWidth();
		}
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming specs are ignored. Width is always half the display width in pixels (540 on
		// a 1080-pixel display). Height is the thumb height plus 20, or 100 when no thumb loaded.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		if(thumb != null) {
			int h = thumb.getHeight();
			int width = (int)(outMetrics.widthPixels*0.5f);
			int heightSpecSize  = MeasureSpec.makeMeasureSpec(h+20, MeasureSpec.EXACTLY);
			int widthSpecSize  = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			setMeasuredDimension(widthSpecSize, heightSpecSize);
		} else {
			int heightSpecSize  = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
			int widthSpecSize  = MeasureSpec.makeMeasureSpec((int)(outMetrics.widthPixels*0.5f), MeasureSpec.EXACTLY);
			setMeasuredDimension(widthSpecSize, heightSpecSize);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(right-left>0 && bottom-top>0) {
			if(oldPercentage>0) {
				// Track mapping: for measured width 540, thumb width 40 and 50%, thumbX =
				// (500*50)/100 + 20 = 270.
				thumbX = (int)(((getMeasuredWidth()-thumb.getWidth())*oldPercentage)/100)+(thumb.getWidth()>>1);
				oldPercentage = 0;
				invalidate();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(lineFill != null) {
			// The track spans the thumb's travel range and is centred vertically at its minimum
			// height. In the bottom expression, subtraction binds tighter than >>, so it halves
			// the same difference.
			lineUnFill.setBounds((thumb.getWidth()>>1),
					(getMeasuredHeight()-lineUnFill.getMinimumHeight())>>1,
					getMeasuredWidth()-(thumb.getWidth()>>1),
					(getMeasuredHeight()-lineUnFill.getMinimumHeight()>>1)+lineUnFill.getMinimumHeight());
			lineUnFill.draw(canvas);

			//draw filled part of the line up to the thumb
			lineFill.setBounds((thumb.getWidth()>>1),
					(getMeasuredHeight()-lineFill.getMinimumHeight())>>1,
					thumbX,
					(getMeasuredHeight()-lineFill.getMinimumHeight()>>1)+lineFill.getMinimumHeight());
			lineFill.draw(canvas);
			if(isFocused()) {
				Bitmap t = thumbFocus;
				// The thumb rectangle is centred on thumbX horizontally and on the view
				// vertically.
				canvas.drawBitmap(thumbFocus, null, new Rect(thumbX-(t.getWidth()>>1),
						(getMeasuredHeight()-thumbFocus.getHeight())>>1,
						thumbX-(thumbFocus.getWidth()>>1)+thumbFocus.getWidth(),
						(getMeasuredHeight()-thumbFocus.getHeight()>>1)+thumbFocus.getHeight()), null);
			} else {
				Bitmap t = thumb;
				canvas.drawBitmap(thumb, null, new Rect(thumbX-(t.getWidth()>>1),
						(getMeasuredHeight()-thumb.getHeight())>>1,
						thumbX-(thumb.getWidth()>>1)+thumb.getWidth(),
						(getMeasuredHeight()-thumb.getHeight()>>1)+thumb.getHeight()), null);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // A DOWN outside the track leaves thumbX unchanged and a MOVE past an end pins it to that
        // end; the current percentage is always reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(event.getX() >= thumb.getWidth()>>1 && event.getX() <= getMeasuredWidth()-(thumb.getWidth()>>1)) {
                thumbX = (int)event.getX();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            thumbX = (int) Math.max(thumb.getWidth()>>1, Math.min(event.getX(), getMeasuredWidth()-(thumb.getWidth()>>1)));
        }
        // Inverse of the track mapping: for width 540, thumb 40 and thumbX 270, (270-20)/500*100
        // gives 50. UP and other actions also report, using the last thumbX. changeListener must
        // be set before any touch arrives.
        float percentage = (float)(thumbX-(thumb.getWidth()>>1))/(getMeasuredWidth()-thumb.getWidth())*100;
        changeListener.onPositionChange(this, percentage);
        invalidate();
        return true;
	}

	public void setStartingValue(float startingValue) {
		// Same mapping as onLayout, but it reads the measured width at call time. Before
		// measurement that width is 0; setThumb defers the value to layout instead.
		thumbX = (int)((startingValue/100)*(getMeasuredWidth()-thumb.getWidth())+(thumb.getWidth()>>1));
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		// The view handles its own touches only while attached, and the listener is cleared again
		// on detach.
		setOnTouchListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		setOnTouchListener(null);
		super.onDetachedFromWindow();
	}
}
