/*
 * Stacks three children vertically: the first at the top, the third at the bottom, and the middle
 * one fitted into the height left between them at an aspect ratio chosen through setAspectRatio.
 * onMeasure measures the outer children with the group's own specs and subtracts their heights
 * from the group height. It then sizes the middle child to the largest box of the selected ratio
 * that fits in that remaining height and the full width, or to the whole remainder for other
 * values. onLayout pins the first child to the top-left, centres the middle child in the gap, and
 * either centres the bottom child or stretches it across the width.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutViewGroup extends ViewGroup {

    /**
     * 1 is square, 2 is 4:3 wide, 3 is 3:4 tall, 4 is 16:9 wide and 5 is 9:16 tall. 0 and any
     * other value make the middle child fill the remaining box.
     */
    private int aspectRatio=0;

    public ThreeLayoutViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the ratio and schedules a new measure and layout pass. forceLayout marks this view so
     * that the pass re-measures it even if its specs are unchanged, and postInvalidate queues a
     * redraw from any thread.
     */
    public void setAspectRatio(int aspectratio){
        this.aspectRatio =aspectratio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the group's own size from the incoming specs before the children are fitted to it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reads children 0, 1 and 2, so whenever the group has any children it is expected to hold
        // three.
        if(getChildCount()>0) {
                            // The top and bottom children get the group's own specs and take their
                            // natural height; only what is left goes to the middle child.
                            measureChild(getChildAt(0),widthMeasureSpec,heightMeasureSpec);
                            measureChild(getChildAt(2),widthMeasureSpec,heightMeasureSpec);
                    // Height left for the middle child. The width is not reduced, so the middle
                    // child may span the full width.
                    int remHeight=getMeasuredHeight()-(getChildAt(0).getMeasuredHeight()+getChildAt(2).getMeasuredHeight());
                    int remWidth=getMeasuredWidth();
                    if(aspectRatio==1){
                        int width=0;
                        int height=0;
                        // The square side is the smaller of the two: remHeight 600 and remWidth
                        // 1000 give a 600 by 600 box.
                        if(remHeight<remWidth) {
                            width = height = remHeight;

                        }else{
                            width=height=remWidth;
                        }
                                            // The specs keep the parent's modes. measureChild
                                            // merges them with the child's LayoutParams, so a
                                            // MATCH_PARENT child under EXACTLY mode takes the box
                                            // exactly.
                                            int widthMeasureSpecc = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }else if(aspectRatio==2){
                        int width=0;
                        int height=0;
                        if(remHeight*4<remWidth*3) {
                            height=remHeight;
                            // The height limits the size unless the width would then be too wide.
                            // With remHeight 600 and remWidth 1000: height 600, width 800.
                            width = (int)(height*(4.0f/3.0f));
                        }else{
                            // Here the width limits instead: remHeight 900 and remWidth 1000 give
                            // 3600, which is not below 3000, so the width is 1000 and the height
                            // 750.
                            width=remWidth;
                            height=(int) (width*(3.0f/4.0f));
                        }
                                            int widthMeasureSpecc = MeasureSpec.makeMeasureSpec((width), MeasureSpec.getMode(widthMeasureSpec));
                                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }else if(aspectRatio==3){
                        int width=0;
                        int height=0;
                        // For the portrait ratios the height sets the size unless the width would
                        // then be too wide. With remHeight 800 and remWidth 600: height 800, width
                        // 600.
                        if(remHeight*3<remWidth*4) {
                            height=remHeight;
                            width = (int)(height*(3.0f/4.0f));
                        }else{
                            // With remHeight 900 and remWidth 600, 2700 is not below 2400, so the
                            // width is 600 and the height 800.
                            width=remWidth;
                            height=(int) (width*(4.0f/3.0f));
                        }
                                            int widthMeasureSpecc = MeasureSpec.makeMeasureSpec((width), MeasureSpec.getMode(widthMeasureSpec));
                                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }else if(aspectRatio==4){
                        int width=0;
                        int height=0;
                        // 16:9 wide: remHeight 400 and remWidth 1000 give 6400, which is below
                        // 9000, so the height is 400 and the width 711. With remHeight 600 the
                        // width limits instead, giving 1000 by 562.
                        if(remHeight*16<remWidth*9) {
                            height=remHeight;
                            width = (int)(height*(16.0f/9.0f));
                        }else{
                            width=remWidth;
                            height=(int) (width*(9.0f/16.0f));
                        }
                                            int widthMeasureSpecc = MeasureSpec.makeMeasureSpec((width), MeasureSpec.getMode(widthMeasureSpec));
                                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }else if(aspectRatio==5){
                        int width=0;
                        int height=0;
                        // 9:16 tall: remHeight 1000 and remWidth 1000 give a height of 1000 and a
                        // width of 562. With remHeight 2000 and remWidth 500 the test fails,
                        // giving a width of 500 and a height of 888.
                        if(remHeight*9<remWidth*16) {
                            height=remHeight;
                            width = (int)(height*(9.0f/16.0f));
                        }else{
                            width=remWidth;
                            height=(int) (width*(16.0f/9.0f));
                        }
                                            int widthMeasureSpecc = MeasureSpec.makeMeasureSpec((width), MeasureSpec.getMode(widthMeasureSpec));
                                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }else{
                        // For 0 or an unknown ratio the middle child gets the whole remaining box.
                        int width=remWidth;
                        int height=remHeight;
                        int widthMeasureSpecc = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                        int heightMeasureSpecc=MeasureSpec.makeMeasureSpec((height), MeasureSpec.getMode(heightMeasureSpec));
                        measureChild(getChildAt(1), widthMeasureSpecc, heightMeasureSpecc);
                    }


            }

        }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount()>0){
            View child1=getChildAt(0);
            View child2=getChildAt(1);
            View child3=getChildAt(2);
            // The top child sits at the top-left corner at its measured size.
            child1.layout(0,0,child1.getMeasuredWidth(),child1.getMeasuredHeight());
            // Child 1 is centred horizontally in the group and vertically in the gap between children 0 and 2.
            int top=child1.getMeasuredHeight()+((getMeasuredHeight()-child1.getMeasuredHeight()-child3.getMeasuredHeight()-child2.getMeasuredHeight())>>1);
            // Centred horizontally: a child 800 wide in a group 1000 wide spans 100 to 900. With
            // height 1000 and children of heights 100, 600 and 150, the top is 100 + (150 >> 1) =
            // 175.
            child2.layout(getMeasuredWidth()-child2.getMeasuredWidth()>>1,top,(getMeasuredWidth()+child2.getMeasuredWidth())>>1,top+child2.getMeasuredHeight());
            // Logs the group's laid-out width and the bottom child's measured width at debug level
            // on every layout pass.
            Log.d("DEBUG","Total width "+getWidth()+"   Bottom Width : "+child3.getMeasuredWidth());
            // Compares against getWidth, the width from the current layout, rather than the
            // measured width.
            if(child3.getMeasuredWidth()<getWidth()){
                // A narrower bottom child is centred: a group width of 1000 and a child width of
                // 600 give x = 200, so the child spans 200 to 800. Its bottom edge equals the
                // group's measured height.
                int x=(getWidth()-child3.getMeasuredWidth())/2;
                child3.layout(x,getMeasuredHeight()-child3.getMeasuredHeight(),child3.getMeasuredWidth()+x,(getMeasuredHeight()-child3.getMeasuredHeight()+child3.getMeasuredHeight()));
            }else{
                // Otherwise the child is laid out from 0 to the group's width, so a child measured
                // wider ends up exactly as wide as the group.
                child3.layout(0,(getMeasuredHeight()-child3.getMeasuredHeight()),(getWidth()),(getMeasuredHeight()-child3.getMeasuredHeight()+child3.getMeasuredHeight()));
            }


        }


    }
}
