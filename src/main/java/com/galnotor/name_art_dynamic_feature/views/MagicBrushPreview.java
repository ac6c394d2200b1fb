/*
 * An image view for a brush preview that paints a black background and clips its image to a
 * rounded rectangle. It uses the same padding and selected inset as MagicBrushImageView but does
 * no background loading.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class MagicBrushPreview extends AppCompatImageView {
    Path pathNormal,pathSelected;
    boolean isSelected;
    Bitmap bitmap;
    int myBrushID ;
    /**
     * Shared by every preview and compared with myBrushID at draw time, so changing it affects all
     * instances on their next draw.
     */
    public static int selectedBrushID;

    public MagicBrushPreview(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MagicBrushPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float padding = Utils.dpToPx(getContext(), 5f);
        pathNormal = new Path();
        pathNormal.addRoundRect(new RectF(padding, padding, getWidth()-padding, getHeight()-padding),padding,padding, Path.Direction.CCW);

        pathSelected = new Path();
        pathSelected.addRoundRect(new RectF(2*padding, 2*padding, getWidth()-2*padding, getHeight()-2*padding),padding,padding, Path.Direction.CCW);
    }

    @Override
    public void draw(Canvas canvas) {
        // The black fill lies outside the clip, so it stays visible as a frame around the rounded
        // image, 5dp wide normally or 10dp when selected.
        canvas.drawColor(Color.BLACK);
        canvas.clipPath(myBrushID==selectedBrushID?pathSelected:pathNormal);
        super.draw(canvas);
    }
}
