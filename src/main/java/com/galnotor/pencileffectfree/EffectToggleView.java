/*
 * A button that takes its size from a decoded drawable and paints only a blue filled circle,
 * leaving touch handling to the base button class.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class EffectToggleView extends Button {
    /**
     * Static, so each new instance replaces the bitmap that every instance measures against.
     */
    private static Bitmap bitmap = null;
    private Paint paint = new Paint();

    public EffectToggleView(final Context context, AttributeSet atrs) {
        super(context,atrs);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.show);
        paint.setColor(Color.BLUE);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    public void draw(Canvas canvas)
    {
        // Skips super.draw, so no background or text appears; a 100-pixel-wide view gets radius
        // 50, centred at half its size.
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, getWidth() >>1, paint);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return super.onTouchEvent(event);
    }
}
