/*
 * A color swatch view for a color selection dialog. The color comes from a styled attribute or
 * from setColor. onDraw paints a filled circle, or a bitmap icon for the special values -1 (random
 * color) and -2 (color picker). The icon bitmaps are decoded lazily and kept until setColor
 * changes the color. The view's size is fixed to the pixel size of the random color drawable.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class CollageDialogSelectColorView extends View {
	
	/**
	 * Either a packed ARGB color or one of the special values -1 and -2 handled in onDraw.
	 */
	private int color;
	private Paint paint=new Paint();
	private boolean isSelected;
	/**
	 * Decoded on the first selected draw and reused afterwards.
	 */
	private BitmapDrawable selectionBg;
	/**
	 * Hold the normal and focused icons for the -1 and -2 modes; null means they must be decoded
	 * again.
	 */
	private Bitmap bitmapDraw;
	private Bitmap bitmapFocus;

	private int width;
	private int height;
	
	public CollageDialogSelectColorView(Context context) {
		super(context);
		init(context,null);
	}
	public CollageDialogSelectColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public CollageDialogSelectColorView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}
	/**
	 * Reads the color from the styled attributes, defaulting to black.
	 */
	private void init(Context context,AttributeSet attrs){
		paint.setAntiAlias(true);
		if(attrs!=null){
	    	  TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.galnotor.pencileffectfree.R.styleable.DialogSelectColorView);
	    	  final int N = typedArray.getIndexCount();
	    	    for (int i = 0; i < N; ++i)
	    	    {
	    	        int attr = typedArray.getIndex(i);
	    	        switch (attr)
	    	        {
	    	           case 1:
						   this.color = typedArray.getColor(1, Color.BLACK);
	    	        }
	    	     } 
	    	    typedArray.recycle();
	      }
	      // A color of 0, whether never set or read from the attributes, becomes black.
	      if(color==0){
	    	  color=Color.BLACK;
	      }
	      final Resources resources = getResources();
	      // This bitmap is decoded only to take its dimensions, which later fix the measured size.
	      Bitmap bmp = BitmapFactory.decodeResource(resources, R.drawable.text_random_color);
	       width = bmp.getWidth();
	       height = bmp.getHeight();

	}
	public void setColor(int color) {
		if(this.color!=color){
			// Dropping the cached icons makes the next onDraw decode the bitmaps that match the
			// new mode.
			bitmapDraw=null;
			bitmapFocus=null;
		}
		this.color = color;
	}
	public int getColor() {
		return color;
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
		invalidate();
	}
	
	@Override
	public boolean isSelected() {
		return isSelected;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the view always reports the random color bitmap's
		// size.
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// -1 shows the random color icon, -2 the color picker icon
		if(color==-1){
			if(bitmapDraw==null){
				final Resources resources = getResources();
				bitmapDraw= BitmapFactory.decodeResource(resources, R.drawable.text_random_color);
				 bitmapFocus= BitmapFactory.decodeResource(resources, R.drawable.text_random_color_focus);
			}
			 // The icon is scaled into the central 66% of the view; a 100x100 view gets
			 // Rect(17,17,83,83).
			 canvas.drawBitmap(isFocused()?bitmapFocus:bitmapDraw, null, new Rect((int)(getWidth()*0.17f), (int)(getHeight()*0.17f), (int)(getWidth()*0.83f), (int)(getHeight()*0.83f)), null);
		}else if(color==-2){
			if(bitmapDraw==null){
				final Resources resources = getResources();
				bitmapDraw= BitmapFactory.decodeResource(resources, R.drawable.text_color_picker);
				bitmapFocus= BitmapFactory.decodeResource(resources, R.drawable.text_color_picker_focus);
			}
			 canvas.drawBitmap(isFocused()?bitmapFocus:bitmapDraw, null, new Rect((int)(getWidth()*0.17f), (int)(getHeight()*0.17f), (int)(getWidth()*0.83f), (int)(getHeight()*0.83f)), null);
		}else{
			   paint.setColor(color);
				// Centred circle with a radius of one third of the width, so 100 wide gives radius
				// 33.
				canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/3, paint);
			   if(isSelected){
				   if(selectionBg==null){
					   selectionBg=	(BitmapDrawable) getContext().getResources().getDrawable(R.drawable.na_color_select);
				   }
				   // All four bounds derive from the width, giving a square from 25% to 75%; 100
				   // wide gives (25,25,75,75).
				   selectionBg.setBounds((int)(getWidth()*0.25f), (int)(getWidth()*0.25f), (int)(getWidth()*0.75f) ,(int)( getWidth()*0.75f));
				   selectionBg.draw(canvas);
				 
			   }
		}
		
		
	}
	
	

}
