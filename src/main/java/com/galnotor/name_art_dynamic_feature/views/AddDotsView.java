/*
 * Draws a horizontal row of page-indicator dots, using a filled bitmap for currentPage and an
 * empty bitmap for every other dot. inIt decodes both bitmaps and converts a 3.5 dp radius and a
 * 3.5 dp gap to pixels. onMeasure then sizes the view to fit exactly totalDots dots. onDraw walks
 * along the row, stepping one diameter plus one gap per dot. Changing the dot count re-measures
 * the view, while changing the page only redraws it.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.R;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class AddDotsView extends View {
    private Rect rect;
    private Bitmap dotFillBit;
    private Bitmap dotEmptyBit;
    private int currentPage;
    private int dotRadius;
    private int dotGap;
    private int totalDots;

    public AddDotsView(Context context) {
        super(context);
        currentPage = 0;
        dotRadius = 0;
        dotGap = 0;
        totalDots = 0;
        rect = null;
        // inIt replaces the zero radius, zero gap and null rect set just above, so it must run
        // last.
        inIt();
    }

    public AddDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPage = 0;
        dotRadius = 0;
        dotGap = 0;
        totalDots = 0;
        rect = null;
        inIt();
    }

    public AddDotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentPage = 0;
        dotRadius = 0;
        dotGap = 0;
        totalDots = 0;
        rect = null;
        inIt();
    }

    private void inIt() {
        dotFillBit = BitmapFactory.decodeResource(getResources(), R.drawable.dot_main_fill);
        dotEmptyBit = BitmapFactory.decodeResource(getResources(), R.drawable.dot_main_empty);
        rect = new Rect();
        dotRadius = Utils.dpToPx(getContext(), 3.5f);
        dotGap = Utils.dpToPx(getContext(), 3.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            // In the layout editor this fill has zero alpha, so the preview stays blank and no
            // bitmaps are drawn.
            canvas.drawColor(0x00ff0000);
        } else {
            // left holds the centre x of the current dot. Each dot's rect spans centre ± radius
            // horizontally and the full view height. With radius 7 and gap 7, the centres are 7,
            // 28 and 49.
            int left = dotRadius;
            for (int i = 0; i < totalDots; i++) {
                rect.set(left - dotRadius, 0, dotRadius + left, getHeight());
                // A currentPage outside 0 to totalDots-1 leaves every dot empty.
                if (i == currentPage) {
                    canvas.drawBitmap(dotFillBit, null, rect, null);
                } else {
                    canvas.drawBitmap(dotEmptyBit, null, rect, null);
                }
                left = dotRadius * 2 + left + dotGap;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. Width is all the diameters plus the gaps between dots: 3
        // dots with radius 7 and gap 7 give 42 + 14 = 56, and no dots give 0.
        int measureWidth = (dotRadius * 2 * totalDots) + (dotGap * Math.max(totalDots - 1, 0));
        setMeasuredDimension(measureWidth, dotRadius * 2);
    }

    /**
     * Calls requestLayout because the measured width depends on the number of dots.
     */
    public void setTotalDots(int totalDots) {
        this.totalDots = totalDots;
        requestLayout();
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Only a redraw is needed, since the view's size does not depend on the page.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }
}
