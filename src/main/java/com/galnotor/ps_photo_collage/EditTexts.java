/*
 * Keeps one text item on the collage, with its string, size, colour, opacity, shadow and typeface,
 * and draws it through one shared Paint. draw first applies the current size, then
 * calculateCornerPoints works out the four corners of the rotated box from the centre xPos, yPos
 * and rotateAngle. The text is then drawn along the bottom edge, one character at a time in
 * rainbow mode. When isAnimate is set, draw also outlines the box and draws handle bitmaps at
 * three of its corners. A pinch handled by GestureHandler reaches setScaleF, and isInside reads
 * the corners left by the last draw.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Random;

public class EditTexts extends GestureHandler
{
    private static final int OUTLINE_COLOR = 0xFF00FFFF;
    private String text;
    private float size;
    /**
     * fontIndex and colorIndex start at -1 and are only stored here and read back through their
     * getters; nothing in this class draws with them.
     */
    private int fontIndex = -1;
    private int colorIndex = -1;
    private Paint paint = new Paint();
    private int color;
    private static final int PADDING = 10;
    private int scaleId = R.drawable.control_scale;
    private int deleteId = R.drawable.control_remove;
    private int rotateId = R.drawable.control_rotate;
    /**
     * Padding in pixels added to the box width; the text starts half of it in from the bottom-left
     * corner.
     */
    private float textPadding;
    private int opacity = 255;
    private int shadowColor = Color.BLACK;
    private float shadowRadius;
    private Context context;

    public EditTexts(String text, int w, int h, Context context)
    {
        super(context);

        Random rng = new Random();

        this.text = text;
        size = 60;
        // The size is set before placing the item so that getTextSize below returns 60.
        paint.setTextSize(size);
        xPos += rng.nextInt(w);
        // yPos lands in [60, h) for size 60, so the first line of text stays below the top edge.
        // Random.nextInt needs w > 0 and h > 60, or it throws IllegalArgumentException.
        yPos += (int) paint.getTextSize() + rng.nextInt(h - (int) paint.getTextSize());

        color = Color.BLACK;

        textPadding = Utils.dpToPixel(PADDING, context);
        this.context = context;
    }

    public void setColorIndex(int index)
    {
        colorIndex = index;
    }

    public int getColorIndex()
    {
        return colorIndex;
    }

    public void setFontIndex(int index)
    {
        fontIndex = index;
    }

    public int getFontIndex()
    {
        return fontIndex;
    }

    /**
     * The typeface comes from the font file at this asset path; null sets the default typeface.
     */
    public void setTypeFace(String fontPath)
    {
        paint.setTypeface(fontPath == null ? null : Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * -1 draws the text in the rainbow colours, one per character.
     */
    public void setColor(int color)
    {
        this.color = color;
    }

    public int getColor()
    {
        return color;
    }

    /**
     * 0 (transparent) to 255 (opaque).
     */
    public void setOpacity(int opacity)
    {
        this.opacity = opacity;
    }

    public int getOpacity()
    {
        return opacity;
    }

    public void setShadowColor(int shadowColor)
    {
        this.shadowColor = shadowColor;
    }

    public int getShadowColor()
    {
        return shadowColor;
    }

    public void setShadowRadius(float shadowRadius)
    {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowRadius()
    {
        return shadowRadius;
    }

    @Override public float getWidth()
    {
        return (int) paint.measureText(text);
    }

    @Override public float getHeight()
    {
        return (int) paint.getTextSize();
    }

    public boolean isInside(float x, float y)
    {
        // The box is padded the same way as in calculateCornerPoints. A point counts as inside
        // while the four triangles' total stays within the box area grown by 5 pixels in each
        // dimension.
        int width = (int) (paint.measureText(text) + textPadding);
        int height = (int) (paint.getTextSize() + (-paint.ascent() + paint.descent()) / 2);
        double dim = (width + 2 + 3) * (height + 2 + 3);
        double areaOfTriangles = areaOfTrianges(x, y);
        return areaOfTriangles <= dim;
    }

    public void draw(Canvas canvas, Context context)
    {
        // setSize may have changed size since the last frame, so the Paint is updated before the
        // corners are measured.
        paint.setTextSize(size);

        calculateCornerPoints();

        Path path = new Path();
        path.moveTo(x4, y4);
        // The text runs along the bottom edge from corner 4 to corner 3, so it turns with the box.
        path.lineTo(x3, y3);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // setColor also replaces the alpha, so the opacity has to be applied after it.
        paint.setAlpha(opacity);
        if (shadowRadius > 0)
        {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }

        float totH = (getHeight() - (paint.ascent() + paint.descent())) / 2;
        float extraH = paint.ascent() + paint.descent();
        if (color == -1)
        {
            // Rainbow: each character in turn takes the next palette colour.
            int[] rainbowColor = PC_Const.RAINBOW_TEXT_COLOR_CODE;
            for (int i = 0; i < text.length(); i++)
            {
                // The modulo cycles the palette: with 7 colours, character 8 takes colour 1 again.
                paint.setColor(rainbowColor[i % rainbowColor.length]);
                paint.setAlpha(opacity);
                // Each character starts after the measured width of the characters before it, so
                // the letters sit where the whole string would put them.
                canvas.drawTextOnPath(text.substring(i, i + 1), path,
                    textPadding / 2 + paint.measureText(text, 0, i), -(totH - extraH) / 2 / 2, paint);
            }
        }
        else
        {
            canvas.drawTextOnPath(text, path, textPadding / 2, -(totH - extraH) / 2 / 2,
                paint);
        }
        // The shadow is cleared so that the outline and the next frame's start do not carry it.
        paint.clearShadowLayer();

        if (isAnimate)
        {

            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            path.lineTo(x4, y4);
            path.lineTo(x1, y1);

            paint.setColor(OUTLINE_COLOR);

            canvas.drawPath(path, paint);

            Bitmap delete = ImageFactory.getBitmap(context, deleteId);
            Bitmap scale = ImageFactory.getBitmap(context, scaleId);
            Bitmap rotate = ImageFactory.getBitmap(context, rotateId);

            Matrix matrix = new Matrix();
            // Halving the bitmap size centres the handle on the corner, and rotating about that
            // corner turns it with the box.
            matrix.preTranslate(x1 - (delete.getWidth() >> 1), y1 - (delete.getHeight() >> 1));
            matrix.postRotate(rotateAngle, x1, y1);
            canvas.drawBitmap(delete, matrix, null);

            matrix.reset();
            matrix.preTranslate(x2 - (scale.getWidth() >> 1), y2 - (scale.getHeight() >> 1));
            matrix.postRotate(rotateAngle, x2, y2);
            canvas.drawBitmap(rotate, matrix, null);

            matrix.reset();
            matrix.preTranslate(x3 - (rotate.getWidth() >> 1), y3 - (rotate.getHeight() >> 1));
            matrix.postRotate(rotateAngle, x3, y3);
            canvas.drawBitmap(scale, matrix, null);
        }
    }

    // calculates the 4 corner points stores it in x1,y1,x2,y2,x3,y3,x4,y4
    // dependencies: rotateAngle,xPos,yPos
    public void calculateCornerPoints()
    {
        // The height adds half of (descent - ascent) to the text size, which leaves room for
        // descenders below the baseline.
        int width = (int) (paint.measureText(text) + textPadding);
        int height = (int) (paint.getTextSize() + (-paint.ascent() + paint.descent()) / 2);
        x1 = xPos;
        y1 = yPos;
        x2 = xPos;
        y2 = yPos;
        x3 = xPos;
        y3 = yPos;
        x4 = xPos;
        y4 = yPos;
        // Minus pi/180 turns degrees into radians with the sign flipped, to match the screen's
        // downward y axis.
        double theta = -0.017453293;
        // top right vertex
        double changeVale = (float) (width / 2) / (int) (height / 2);
        double change = (Math.atan(changeVale)) * 180 / Math.PI;
        int radius = (int) (Math.sqrt((width * width) + (height * height))) >> 1;
        // With rotateAngle 0, offsetX = 111 * sin(-63.43 degrees) = -99.3 and offsetY = 49.6.
        // Corner 2 then lands at (xPos + 99.3, yPos - 49.6), the top right.
        float offsetX = (float) (radius * (Math.sin((rotateAngle + change) * theta)));
        float offsetY = (float) (radius * (Math.cos((rotateAngle + change) * theta)));
        x2 = x2 - offsetX;
        y2 = y2 - offsetY;
        // bottom left vertex
        offsetX = (float) (radius * (Math.sin((rotateAngle + change + 180) * theta)));
        offsetY = (float) (radius * (Math.cos((rotateAngle + change + 180) * theta)));
        x4 = x4 - offsetX;
        y4 = y4 - offsetY;
        // bottom right vertex
        change =
            Math.atan((float) (height / 2) / (int) (width / 2)) * 180 / Math.PI;
        // The angle is now taken from the horizontal (26.57 degrees in the example), and 90 is
        // added. Corner 3 comes out at (xPos + 99.3, yPos + 49.6).
        offsetX = (float) (radius * (Math.sin((rotateAngle + change + 90) * theta)));
        offsetY = (float) (radius * (Math.cos((rotateAngle + change + 90) * theta)));
        x3 = x3 - offsetX;
        y3 = y3 - offsetY;
        // top left vertex
        offsetX = (float) (radius * (Math.sin((rotateAngle + change + 270) * theta)));
        offsetY = (float) (radius * (Math.cos((rotateAngle + change + 270) * theta)));
        x1 = x1 - offsetX;
        y1 = y1 - offsetY;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public float getSize()
    {
        return size;
    }

    public void setSize(float size)
    {
        // Sizes below 60 are ignored, so the text never shrinks below its starting size. For
        // example, a pinch factor of 0.5 on size 80 gives 40, and the size stays where it was.
        if (size >= 60) this.size = size;
    }

    @Override protected void setScaleF(float scaleFactor)
    {
        // prevScaleW holds the size captured when the pinch began. The factor therefore scales
        // that size each time and does not compound from move to move.
        setSize(prevScaleW * scaleFactor);
    }

    @Override protected void setScalePivotPoints(float sPivotX, float sPivotY)
    {
        super.setScalePivotPoints(sPivotX, sPivotY);
        // A pinch scales the size the text had when it began.
        prevScaleW = size;
    }
}
