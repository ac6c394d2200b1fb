/*
 * Draws a red disc with a white disc of one-third the width inside it, leaving a red ring. The
 * paint uses its default fill style, and the view always measures itself as 100 by 100 pixels.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleColorSelect extends View {
    private Paint paint = new Paint();

    public CircleColorSelect(Context context) {
        super(context);
    }

    public CircleColorSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleColorSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // fixed size, independent of the measure specs
        setMeasuredDimension(100, 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xffff0000);
        // At the fixed size, the outer radius is 50 and the inner radius is 100/3 = 33 after
        // integer division, leaving a 17 pixel red ring.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);

        paint.setColor(0xffffffff);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 3, paint);
    }
}
