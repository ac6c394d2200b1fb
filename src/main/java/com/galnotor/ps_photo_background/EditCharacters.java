/*
 * Holds one bitmap overlay with its position, size, rotation and flip state, and draws it onto a
 * Canvas through a Matrix. The corner fields are shared by the corner setup, the animated draw,
 * the touch test and the handle getters, so each of these sees whatever corners were computed
 * last. reset needs a bitmap already set. draw changes the Paint right after drawing the bitmap,
 * so setPaint must come first. When animated, draw also computes the rotated corners and draws an
 * outline and three control icons at them.
 */
package com.galnotor.ps_photo_background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.galnotor.pencileffectfree.util.ImageFactory;
import com.galnotor.pencileffectfree.util.Utils;

public class EditCharacters {

    private static final String TAG = "Edit Character";
    private Paint paint;
    private Bitmap bitmapImage;
    /**
     * Top-left of the unrotated box and its size, all in pixels.
     */
    private float xPos, yPos, width, height;
    private int rotate;
    /**
     * Lower limits checked by setWidth, setHeight and setWidthHeight.
     */
    private float minWidth, minHeight;
    private boolean isFlip;
    private int scaleId = R.drawable.control_scale;
    private int deleteId = R.drawable.control_remove;
    private int rotateId = R.drawable.control_scale;
    private int flipId = R.drawable.control_flip;
    /**
     * Corners in order top-left, top-right, bottom-right, bottom-left. The delete handle uses
     * corner 1, flip uses 2, rotate uses 3 and scale uses 4.
     */
    private float x1, y1, x2, y2, x3, y3, x4, y4;
    private boolean isAnimate;
    private boolean isToDelete = false;

    public EditCharacters() {
    }

    public EditCharacters(
            int drawId, float x, float y, String filePath) {

        this.xPos = x;
        this.yPos = y;
        setCornersPoints();
    }

    public EditCharacters(Context context, float x, float y) {
    }

    public EditCharacters(Context context, Bitmap bmp) {
        this.bitmapImage = bmp;
        this.reset(context);
    }

    /**
     * The copy shares the same Paint object and leaves the bitmap and flip state unset, so it
     * draws nothing until it gets a bitmap.
     */
    public EditCharacters getCopy() {
        Log.d("EditCharacter", "getCopy: creating copy");
        EditCharacters copy = new EditCharacters();
        copy.setAnimate(isAnimate());
        // This runs while the copy's minimum height is still 0, so any non-negative height is
        // accepted.
        copy.setHeight(getHeight());
        copy.setMinHeight(getMinHeight());
        copy.setMinWidth(getMinWidth());
        copy.setPaint(getPaint());
        copy.setRotate(getRotate());
        copy.setWidth(getWidth());

        copy.setxPos(getxPos());
        copy.setyPos(getyPos());

        copy.setCornersPoints();
        return copy;
    }

    public float getDeleteX() {
        return x1;
    }

    public float getDeleteY() {
        return y1;
    }

    public float getRotateX() {
        return x3;
    }

    public float getRotateY() {
        return y3;
    }

    public float getScaleX() {
        return x4;
    }

    public float getScaleY() {
        return y4;
    }

    public float getFlipX() {
        return x2;
    }

    public float getFlipY() {
        return y2;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        Log.d("EditCharacter", "setBitmapImage: " + bitmapImage);
        this.bitmapImage = bitmapImage;
    }

    // Sum of the areas of the four triangles formed by the point and each edge
    private double areaOfTrianges(float px, float py) {
        double a, s, t, u;
        a = 0.5 * Math.abs((y1 - y2) * px + x1 * (y2 - py) + x2 * (py - y1));
        s = 0.5 * Math.abs((y2 - y3) * px + x2 * (y3 - py) + x3 * (py - y2));
        t = 0.5 * Math.abs((y3 - y4) * px + x3 * (y4 - py) + x4 * (py - y3));
        u = 0.5 * Math.abs((y4 - y1) * px + x4 * (y1 - py) + x1 * (py - y4));
        return a + s + t + u;
    }

    /**
     * A point inside the convex quad splits it into triangles whose areas add up to exactly
     * width*height, and rotation does not change that area. A point outside gives a larger sum.
     * With a tolerance of e=2 and a 100x50 box, sums from 98*48=4704 to 102*52=5304 count as
     * inside.
     */
    public boolean isTouchInside(float px, float py) {
        int e = 2;
        float a = width;
        float b = height;
        double t = areaOfTrianges(px, py);
        return t >= (a - e) * (b - e) &&
                t <= (a + e) * (b + e);
    }

    public void reset(Context context) {
        // Both sizes follow the bitmap's aspect ratio. For a 300x200 bitmap at a density where
        // 150dp is 300px, width is 300 and height is 300/300*200=200.
        this.minWidth = (int) Utils.dpToPixel(10f, context);
        this.minHeight = minWidth / bitmapImage.getWidth() * bitmapImage.getHeight();
        this.width = (int) Utils.dpToPixel(150f, context);
        this.height = width / bitmapImage.getWidth() * bitmapImage.getHeight();
        rotate = 0;
        xPos = 0;
        yPos = 0;
        isFlip = false;
        isAnimate = false;
        setCornersPoints();
    }

    /**
     * Gives the unrotated rectangle. Rotated corners only come from an animated draw.
     */
    public void setCornersPoints() {
        x1 = xPos;
        y1 = yPos;
        x2 = xPos + width;
        y2 = yPos;
        x3 = xPos + width;
        y3 = yPos + height;
        x4 = xPos;
        y4 = yPos + height;
    }

    public void draw(Canvas canvas, Context context) {
        if (bitmapImage == null) return;
        Matrix matrix = new Matrix();
        if (isFlip) {
            Log.d(TAG, "draw: Flpped Image");
            // The flip mirrors about the bitmap's own centre, in source pixels, before the box
            // scaling is applied.
            matrix.preScale(-1, 1, bitmapImage.getWidth() / 2, bitmapImage.getHeight() / 2);
        }
        matrix.postScale(width / bitmapImage.getWidth(),
                height / bitmapImage.getHeight());
        // Rotating about (width/2, height/2) after scaling and before translating turns the image
        // about the centre of its box.
        matrix.postRotate(rotate, width / 2, height / 2);
        matrix.postTranslate(xPos, yPos);


        canvas.drawBitmap(bitmapImage, matrix, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0f);
        // The animated branch overwrites the corner fields, so after it the touch test and the
        // handle getters follow the rotation.
        if (isAnimate) {
            x1 = xPos + width / 2;
            y1 = yPos + height / 2;
            x2 = xPos + width / 2;
            y2 = yPos + height / 2;
            x3 = xPos + width / 2;
            y3 = yPos + height / 2;
            x4 = xPos + width / 2;
            y4 = yPos + height / 2;

            matrix.reset();

            // Move each corner out from the centre along the rotated diagonals
            double angle = Math.atan(width / 2 / (height / 2)) * 180 / Math.PI;
            // The cast applies to the square root, then integer division halves it. For a 100x100
            // box, (int)141.42=141 and 141/2=70.
            int r = (int) Math.sqrt(width * width + height * height) / 2;

            // With rotate 0 on the 100x100 box, angle is 45°, so corner 2 lands about 49.5 right
            // of the centre and 49.5 above it. Adding 180° sends corner 4 to the opposite side.
            x2 -= (float) (r * Math.sin(-0.017453293 * (rotate + angle)));
            y2 -= (float) (r * Math.cos(-0.017453293 * (rotate + angle)));
            x4 -= (float) (r * Math.sin(-0.017453293 * (rotate + angle + 180)));
            y4 -= (float) (r * Math.cos(-0.017453293 * (rotate + angle + 180)));

            angle = Math.atan(height / 2 / (width / 2)) * 180 / Math.PI;
            x3 -= (float) (r * Math.sin(-0.017453293 * (rotate + angle + 90)));
            y3 -= (float) (r * Math.cos(-0.017453293 * (rotate + angle + 90)));
            x1 -= (float) (r * Math.sin(-0.017453293 * (rotate + angle + 270)));
            y1 -= (float) (r * Math.cos(-0.017453293 * (rotate + angle + 270)));

            Path p = new Path();
            p.moveTo(x1, y1);
            p.lineTo(x2, y2);
            p.lineTo(x3, y3);
            p.lineTo(x4, y4);
            p.lineTo(x1, y1);
            canvas.drawPath(p, paint);

            // The icons are fetched again on every animated draw.
            Bitmap sc = ImageFactory.getBitmap(context, scaleId);
            Bitmap rt = ImageFactory.getBitmap(context, rotateId);
            Bitmap fl = ImageFactory.getBitmap(context, flipId);


            Matrix m = new Matrix();
            // Shifting by half the icon size centres it on the corner. It is then rotated about
            // that corner, with a further 90° for the scale icon.
            m.preTranslate(x4 - (sc.getWidth() >> 1), y4 - (sc.getHeight() >> 1));
            m.postRotate(rotate + 90, x4, y4);
            canvas.drawBitmap(sc, m, null);

            m.reset();
            m.preTranslate(x3 - (rt.getWidth() >> 1), y3 - (rt.getHeight() >> 1));
            m.postRotate(rotate, x3, y3);
            canvas.drawBitmap(rt, m, null);

            m.reset();
            m.preTranslate(x2 - (fl.getWidth() >> 1), y2 - (fl.getHeight() >> 1));
            m.postRotate(rotate, x2, y2);
            canvas.drawBitmap(fl, m, null);
        }
    }

    public boolean isAnimate() {
        return isAnimate;
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }

    public float getxPos() {
        return xPos;
    }

    public void setxPos(float xPos) {
        this.xPos = xPos;
    }

    public float getyPos() {
        return yPos;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Values below the minimum are dropped without error, and the old width is kept.
     */
    public void setWidth(float width) {
        if (width >= minWidth) {
            this.width = width;
        }
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        if (height >= minHeight) {
            this.height = height;
        }

    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * The argument is a change in width. The height changes in proportion, and the position moves
     * back by half of each change so the centre stays put. A 100x50 box given 20 becomes 120x60,
     * with xPos reduced by 10 and yPos by 5. Corners are not recomputed here.
     */
    public void setWidthHeight(float width) {
        if (getWidth() + width > minWidth) {
            float height = width / getWidth() * getHeight();
            setxPos(getxPos() - width / 2);
            setyPos(getyPos() - height / 2);
            this.width = getWidth() + width;
            this.height = getHeight() + height;
        }
    }

    public boolean isFlip() {
        return isFlip;
    }

    public void flipImage() {
        isFlip = !isFlip;
    }
}
