/*
 * A square color swatch for a color-choosing dialog. Its color comes from an XML attribute or
 * setColor, and defaults to opaque black. Ordinary colors are drawn as a filled circle, with a
 * selection marker on top while selected; the values -1 and -2 draw icon bitmaps instead. The icon
 * pair is decoded lazily and dropped by setColor whenever the color changes, so the next draw
 * decodes the icons that match the new value.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.galnotor.name_art_dynamic_feature.R;

/**
 * The view keeps its own selected flag; setSelected stores it and redraws, and only ordinary
 * colors show the marker for it.
 */
public class NameArtDialogSelectColorView extends View {
    private Bitmap bitmapDraw;
    private Bitmap bitmapFocus;
    private int color;
    private float height;
    private boolean isSelected;
    private Paint paint;
    private BitmapDrawable selectionBg;
    private float width;

    public NameArtDialogSelectColorView(Context context) {
        super(context);
        this.paint = new Paint();
        init(null);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        init(attributeSet);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.paint = new Paint();
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        this.paint.setAntiAlias(true);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.DialogSelectColorView);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                if (typedArray.getIndex(i) == 1) {
                    // Attribute index 1 supplies the color; when that attribute has no value, the
                    // fallback is opaque black.
                    this.color = typedArray.getColor(1, (int) ViewCompat.MEASURED_STATE_MASK);
                }
            }
            typedArray.recycle();
        }
        // A color of 0, whether unset or fully transparent from XML, is replaced by opaque black,
        // so init never leaves a transparent swatch.
        if (this.color == 0) {
            this.color = ViewCompat.MEASURED_STATE_MASK;
        }
    }

    public void setColor(int i) {
        // Comparing first keeps the cached bitmaps when the same value is set again; on any change
        // both are cleared so onDraw decodes the icons for the new value.
        if (i != this.color) {
            this.bitmapDraw = null;
            this.bitmapFocus = null;
        }
        this.color = i;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    protected void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        // The sizing is square: the width spec's size is used for both sides, whatever its mode,
        // and the height spec is ignored.
        setMeasuredDimension(size, size);
        this.width = (float) getMeasuredHeight();
        this.height = this.width;
    }

    // A color of -1 shows the random-color icon, -2 the color-picker icon.
    protected void onDraw(Canvas canvas) {
        int i = this.color;
        if (i == -1) {
            // Icons are decoded lazily. The cached pair is reused until the color changes.
            if (this.bitmapDraw == null) {
                this.bitmapDraw = BitmapFactory.decodeResource(getResources(), R.drawable.text_random_color);
                this.bitmapFocus = BitmapFactory.decodeResource(getResources(), R.drawable.text_random_color_focus);
            }
            // The icon fills the middle 66% of each side, so a 100 px view draws it from 17 to 83
            // px; the focused variant is chosen by isFocused, not by the selected flag.
            canvas.drawBitmap(isFocused() ? this.bitmapFocus : this.bitmapDraw, (Rect) null, new Rect((int) (((float) getWidth()) * 0.17f), (int) (((float) getHeight()) * 0.17f), (int) (((float) getWidth()) * 0.83f), (int) (((float) getHeight()) * 0.83f)), (Paint) null);
        } else if (i == -2) {
            if (this.bitmapDraw == null) {
                this.bitmapDraw = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker);
                this.bitmapFocus = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker_focus);
            }
            canvas.drawBitmap(isFocused() ? this.bitmapFocus : this.bitmapDraw, (Rect) null, new Rect((int) (((float) getWidth()) * 0.17f), (int) (((float) getHeight()) * 0.17f), (int) (((float) getWidth()) * 0.83f), (int) (((float) getHeight()) * 0.83f)), (Paint) null);
        } else {
            this.paint.setColor(i);
            // The circle is centered and its radius is a third of the width, e.g. 30 px in a 90 px
            // view, which leaves a margin inside the square.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getWidth() / 3), this.paint);
            if (this.isSelected) {
                if (this.selectionBg == null) {
                    // The marker drawable is fetched on the first selected draw and kept for later
                    // draws.
                    this.selectionBg = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.na_color_select);
                }
                // The marker spans 25% to 75% of the width on both axes, so a 100 px view covers
                // 25 to 75 px around the circle; the height is not used, which relies on onMeasure
                // making the view square.
                this.selectionBg.setBounds((int) (((float) getWidth()) * 0.25f), (int) (((float) getWidth()) * 0.25f), (int) (((float) getWidth()) * 0.75f), (int) (((float) getWidth()) * 0.75f));
                this.selectionBg.draw(canvas);
            }
        }
    }
}
