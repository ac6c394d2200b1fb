/*
 * A custom View that outlines four rectangular cells in white, arranged in one of nine collage
 * layouts picked by an integer type from 0 to 8. onMeasure rebuilds the four RectF cells from the
 * measured size on every measure pass, and onDraw strokes them, so the cells exist only after a
 * measure has run. Only the two-argument constructor sets the type; the XML-inflation constructors
 * keep the default layout 0.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CollageFourLayoutView extends View {

    /**
     * Layout selector read by onMeasure; 0 gives four side-by-side columns.
     */
    private int type = 0;
    private Paint paint;
    /**
     * Cell bounds in view coordinates, written by onMeasure and read by onDraw.
     */
    private RectF rectF1,rectF2,rectF3,rectF4;

    public CollageFourLayoutView(Context context, int type) {
        super(context);
        this.type = type;
        paint = new Paint();
        init();
    }

    public CollageFourLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init();
    }

    public CollageFourLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        init();
    }

    /**
     * Configures the shared paint as an antialiased white stroke, so cells are outlined rather
     * than filled; every constructor creates the paint before calling this.
     */
    public void init(){
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    // Splits the view into four cells according to the layout type
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the measured width and height that each branch below divides up.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;

        if(type ==0) {
            // Integer division truncates, so a width of 1002 gives 250-pixel columns ending at
            // 1000, leaving a 2-pixel strip outside every cell.
            width = this.getMeasuredWidth() / 4;
            height = this.getMeasuredHeight();
            rectF1 = new RectF(0,0,width,height);
            rectF2 = new RectF(width,0,width+width,height);
            rectF3 = new RectF(width+width,0,width+width+width,height);
            rectF4 = new RectF(width+width+width,0,width+width+width+width,height);
        }
        else if(type ==1) {
            // Type 1: four full-width rows stacked top to bottom.
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight() / 4;
            rectF1 = new RectF(0,0,width,height);
            rectF2 = new RectF(0,height,width,height+height);
            rectF3 = new RectF(0,height+height,width,height+height+height);
            rectF4 = new RectF(0,height+height+height,width,height+height+height+height);
        }
        else if(type ==2) {
            // Type 2: a two-by-two grid numbered left to right, then top to bottom.
            width = this.getMeasuredWidth()/2;
            height = this.getMeasuredHeight()/2;
            rectF1 = new RectF(0,0,width,height);
            rectF2 = new RectF(width,0,width+width,height);
            rectF3 = new RectF(0,height,width,height+height);
            rectF4 = new RectF(width,height,width+width,height+height);
        } else if(type==3){
            // Type 3: full-height left and right thirds with the middle third split into two
            // halves; a 900x600 view gives 300-wide columns and two 300x300 middle cells.
            width = this.getMeasuredWidth() / 3;
            height = this.getMeasuredHeight();
            rectF1 = new RectF(0,0,width,height);
            rectF4 = new RectF(width+width,0,width+width+width,height);
            // Height is reassigned only after the two full-height cells are built, so only the
            // middle cells use half the height.
            height = this.getMeasuredHeight() / 2;
            rectF2 = new RectF(width,0,width+width,height);
            rectF3 = new RectF(width,height,width+width,height+height);
        } else if(type==4){
            // Type 4: full-width top and bottom thirds, with the middle band split into left and
            // right halves.
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight() / 3;
            rectF1 = new RectF(0,0,width,height);
            rectF4 = new RectF(0,height+height,width,height+height+height);
            width = this.getMeasuredWidth() / 2;
            rectF2 = new RectF(0,height,width,height+height);
            rectF3 = new RectF(width,height,width+width,height+height);
        } else if(type==5){
            // Type 5: the left half is one tall cell and the right half holds three stacked cells.
            width = this.getMeasuredWidth() / 2;
            height = this.getMeasuredHeight();
            rectF1 = new RectF(0,0,width,height);
            height = this.getMeasuredHeight() / 3;
            rectF2 = new RectF(width,0,width+width,height);
            rectF3 = new RectF(width,height,width+width,height+height);
            rectF4 = new RectF(width,height+height,width+width,height+height+height);
        } else if(type==6){
            // Type 6 mirrors type 5: rectF4 is the tall right half and rectF1 to rectF3 stack on
            // the left.
            width = this.getMeasuredWidth() / 2;
            height = this.getMeasuredHeight();
            rectF4 = new RectF(width,0,width+width,height);
            height = this.getMeasuredHeight() / 3;
            rectF1 = new RectF(0,0,width,height);
            rectF2 = new RectF(0,height,width,height+height);
            rectF3 = new RectF(0,height+height,width,height+height+height);
        } else if(type==7){
            // Type 7: one full-width top half over three equal cells in the bottom half.
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight() / 2;
            rectF1 = new RectF(0,0,width,height);
            width = this.getMeasuredWidth() / 3;
            rectF2 = new RectF(0,height,width,height+height);
            rectF3 = new RectF(width,height,width+width,height+height);
            rectF4 = new RectF(width+width,height,width+width+width,height+height);
        } else if(type==8){
            // Type 8: three cells across the top half over a full-width bottom cell held in
            // rectF4.
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight() / 2;
            rectF4 = new RectF(0,height,width,height+height);
            width = this.getMeasuredWidth() / 3;
            rectF1 = new RectF(0,0,width,height);
            rectF2 = new RectF(width,0,width+width,height);
            rectF3 = new RectF(width+width,0,width+width+width,height);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Strokes are centered on each rect edge, so neighbouring cells share a single visible
        // dividing line.
        canvas.drawRect(rectF1, paint);
        canvas.drawRect(rectF2, paint);
        canvas.drawRect(rectF3, paint);
        canvas.drawRect(rectF4, paint);
    }
}
