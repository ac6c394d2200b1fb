/*
 * Previews a brush as an outline circle centred on a white background. Its radius comes from a
 * percentage applied to DrawingView's minimum and maximum paint sizes. A blur radius of at least 1
 * adds a thin dark-grey outer circle at paintSize plus blurRadius, and the inner circle is then
 * drawn light grey instead of black. Each setter recomputes its value and posts a redraw.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BrushSizePreview extends View {
    private Paint paint;
    private int paintSizePercentage = 10; //range 0-100 ;
    private float blurRadius;
    private float paintSize;

    public BrushSizePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = 0;
        // The size is the minimum plus percentage/100 of the maximum, so at 0 the circle is the
        // minimum size.
        this.paintSize = DrawingView.PAINT_MINIMUM_SIZE + ((DrawingView.PAINT_MAX_SIZE * paintSizePercentage) / 100f);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawColor(0xffffffff);
        paint.setColor(0xff000000);
        // The paint is switched to a thin dark stroke for the outer ring, then back to width 3 in
        // light grey. That leaves the following inner circle grey only when a blur is shown.
        if (blurRadius >= 1.0f) {
            paint.setStrokeWidth(1);
            paint.setColor(0xff444444);
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, (paintSize + blurRadius), paint);
            paint.setStrokeWidth(3);
            paint.setColor(0xffcccccc);
        }
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, paintSize, paint);
    }

    /**
     * Recomputes the radius with the same formula used in the constructor.
     */
    public void setPaintSizePercentage(int newPercentage) {
        paintSizePercentage = newPercentage;
        paintSize = DrawingView.PAINT_MINIMUM_SIZE + ((DrawingView.PAINT_MAX_SIZE * paintSizePercentage) / 100f);
        postInvalidate();
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        postInvalidate();
    }
}
