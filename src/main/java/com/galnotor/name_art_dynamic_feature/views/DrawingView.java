/*
 * Captures finger strokes in one of three modes: paint, erase, or a magic brush that stamps a
 * bitmap along the path. Each finished stroke is kept in two parallel lists, as a PathInfo holding
 * the path and its paint or brush bitmap, and as a TouchClass record of the settings and raw
 * points. onTouchEvent drives touch_start, touch_move and touch_up, and undo and redo move the
 * last entry of both lists together. getJSONPaintData exports the records, and
 * setPaintDataFromJSON rebuilds paths by feeding their points back through the same touch methods.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.name_art_dynamic_feature.R;
import com.galnotor.name_art_dynamic_feature.data.DataConst;
import com.galnotor.name_art_dynamic_feature.data.DataUtil;
import com.galnotor.name_art_dynamic_feature.data.TouchClass;
import com.galnotor.name_art_dynamic_feature.utils.Constants;
import com.galnotor.name_art_dynamic_feature.utils.ImageFactory;
import com.galnotor.name_art_dynamic_feature.utils.PathInfo;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

import java.util.Vector;

public class DrawingView extends View implements Constants, DataConst {

    /**
     * Stroke width in pixels is PAINT_MINIMUM_SIZE plus that percentage of PAINT_MAX_SIZE. For
     * example, 10% gives 2 + 5 = 7, 100% gives 52, and 0% gives 2.
     */
    public static float PAINT_MINIMUM_SIZE = 2;
    public static float PAINT_MAX_SIZE = 50;


    private Context context;
    private Paint mPaint, magicPaint;
    private Vector<PathInfo> vecPath, vecPathRedo;
    Path mPath;
    private float mX, mY;

    private Bitmap bitForMagicDraw;

    /**
     * The three mode flags are independent. When more than one is set, touch handling checks
     * painting first, while onDraw checks the magic brush first.
     */
    private boolean isMagicBrush, isErase, isPainting;

    private int seleectedColorCode = 0xFFFF0000;

    private float paintSize, eraserSize, smoothEdgeSize;
    private int magicResId = R.drawable.mg1;

    private float paintSizePercentage, eraserSizePercentage;


    Vector<TouchClass> vecTouchClassForPath, vecTouchClassForPathRedo;

    public DrawingView(Context c) {
        super(c);
        magicPaint = new Paint();
        magicPaint.setFilterBitmap(true);
        magicPaint.setAntiAlias(true);
        context = c;            //Context
        vecPath = new Vector<PathInfo>();   //Used to Store all Paths
        vecPathRedo = new Vector<PathInfo>(); //Used to store all Redo Paths
        vecTouchClassForPath = new Vector<TouchClass>();
        vecTouchClassForPathRedo = new Vector<TouchClass>();
        mPaint = new Paint();
        bitForMagicDraw = ImageFactory.getBitmapFull(c, R.drawable.mg1);    //Initial Magic Brush Used
        paintSizePercentage = 10f;
        paintSize = PAINT_MINIMUM_SIZE + ((PAINT_MAX_SIZE * paintSizePercentage) / 100);
        eraserSize = PAINT_MINIMUM_SIZE + ((PAINT_MAX_SIZE * eraserSizePercentage) / 100);
        smoothEdgeSize = 0;
        // A software layer is used because BlurMaskFilter, which gives smooth edges, is not drawn
        // under hardware acceleration on many API levels. It also gives CLEAR strokes this view's
        // own layer to erase from.
        setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
    }


    public boolean isPainting() {
        return isPainting;
    }

    public void setPainting(boolean painting) {
        isPainting = painting;
        // Turning the mode on builds a fresh paint in the selected colour. Turning it off leaves
        // mPaint as it is.
        if (isPainting) {
            setPaintForPaint();
        }
    }

    public void redo() {
        if (vecPathRedo.size() > 0) {
            vecPath.add(vecPathRedo.remove(vecPathRedo.size() - 1));
            vecTouchClassForPath.add(vecTouchClassForPathRedo.remove(vecTouchClassForPathRedo.size() - 1));
            invalidate();
        }

    }

    public void undo() {
        if (vecPath.size() > 0) {
            vecPathRedo.add(vecPath.remove(vecPath.size() - 1));
            vecTouchClassForPathRedo.add(vecTouchClassForPath.remove(vecTouchClassForPath.size() - 1));
            invalidate();
        }
    }

    public boolean isMagicBrush() {
        return isMagicBrush;
    }

    public void setMagicBrush(boolean magicBrush) {
        isMagicBrush = magicBrush;
        if (isMagicBrush) {
            if (bitForMagicDraw == null) {
                setMagicBrushStyle(R.drawable.mg1);
            }
        }
    }

    public boolean isErase() {
        return isErase;
    }

    public void setErase(boolean erase) {
        isErase = erase;
        if (isErase) {
            setPaintForErase();
        }
    }

    /*
        return percentage of size....
        range from 0-100
     */
    public float getPaintPercentageSize() {
        return paintSizePercentage;
    }

    public float getEraserSizePercentage() {
        return eraserSizePercentage;
    }

    private void setEraserSizePercentage(float eraserSizePercentage) {
        this.eraserSizePercentage = eraserSizePercentage;
        eraserSize = PAINT_MINIMUM_SIZE + ((PAINT_MAX_SIZE * this.eraserSizePercentage) / 100);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stored strokes are drawn oldest first. A later erase stroke therefore clears earlier
        // strokes beneath it, and a later paint stroke covers them.
        for (int i = 0; i < vecPath.size(); i++) {
            PathInfo element = vecPath.get(i);
            if (element.isMagic()) {
                drawMagicBrush(canvas, element.getPath(), element.getMagicBrushBitmap(), element.getMagicResID());
            } else {
                canvas.drawPath(element.getPath(), element.getPaint());
            }
        }

        if (mPath != null) {
            if (isMagicBrush) {
                drawMagicBrush(canvas, mPath, bitForMagicDraw, magicResId);
            } else if (isPainting || isErase) {
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    /**
     * Stamps the brush bitmap at even distances along the path, rotated to the tangent angle from
     * atan2. Brushes with a fixed id below 14 start half a width in and step a width plus 1dp, so
     * the copies sit apart. Other brushes start a quarter width in and step half a width, so the
     * copies overlap. Example, a 40px bitmap on a 100px path at density 1: id 3 stamps at 20 and
     * 61, while id 20 stamps at 10, 30, 50, 70 and 90. A path shorter than the start gets no
     * stamp.
     */
    private void drawMagicBrush(Canvas canvas, Path path, Bitmap bitmap, int resId) {
        // These are integer halves of the bitmap size. Translating by them centres the bitmap on
        // the path point, and the rotation turns it about that centre.
        float startX = bitmap.getWidth() / 2, startY = bitmap.getHeight() / 2;
        PathMeasure pm = new PathMeasure(path, false);
        float start = DataUtil.getMagicFixIdForResId(resId) < 14 ? (bitmap.getWidth() / 2f) : (bitmap.getWidth() / 4f);
        float step = DataUtil.getMagicFixIdForResId(resId) < 14 ? (bitmap.getWidth() + Utils.dpToPixel(1f,getContext())) : (bitmap.getWidth() >> 1);
        float[] point = new float[2], tan = new float[2];

        while (start < pm.getLength()) {
            pm.getPosTan(start, point, tan);
            final float x = point[0], y = point[1];
            double degrees = Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI;
            canvas.save();
            canvas.translate(x - startX, y - startY);
            canvas.rotate((float) degrees, startX, startY);
            canvas.drawBitmap(bitmap, 0, 0, magicPaint);
            canvas.restore();
            start += step;
        }
    }


    /**
     * Applies the current paint or eraser width and edge blur to mPaint before the stroke begins.
     * In magic brush mode alone, mPaint is left untouched. A blur radius under 0.5 removes the
     * mask filter.
     */
    private void touch_start(float x, float y) {

        if (isPainting) {
            mPaint.setStrokeWidth(paintSize);
            if (smoothEdgeSize >= 0.5f) {
                mPaint.setMaskFilter(new BlurMaskFilter(smoothEdgeSize, BlurMaskFilter.Blur.NORMAL));
            } else {
                mPaint.setMaskFilter(null);
            }

        } else if (isErase) {
            mPaint.setStrokeWidth(eraserSize);
            if (smoothEdgeSize >= 0.5f) {
                mPaint.setMaskFilter(new BlurMaskFilter(smoothEdgeSize, BlurMaskFilter.Blur.NORMAL));
            } else {
                mPaint.setMaskFilter(null);
            }
        }


        mPath = new Path();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under 4 pixels on both axes are skipped. Each accepted move curves through the
        // previous point to the midpoint, so going from (0,0) to (10,2) gives control (0,0) and
        // end (5,1).
        if (dx >= 4 || dy >= 4) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Ends the stroke at the last accepted point. For a tap with no accepted move, this is a
        // zero-length segment, which the round cap shows as a dot.
        mPath.lineTo(mX, mY);
        // The stored stroke keeps the Paint object that is current now. The branches below then
        // build a new mPaint, so later colour or size changes go to a different object. With only
        // the magic brush on, mPaint is not replaced.
        PathInfo pi = new PathInfo(mPath, mPaint, isMagicBrush);
        if (isMagicBrush) {
            pi.setMagicBrushBitmap(bitForMagicDraw, magicResId);
        }
        vecPath.add(pi);
        // A new stroke empties the redo list. touch_up itself never adds to the TouchClass lists.
        vecPathRedo.removeAllElements();
        if (isPainting) {
            setPaintForPaint();
        } else {
            if (!isMagicBrush) {
                if (isErase) {
                    setPaintForErase();
                }
            }
        }
        mPath = null;
    }

    private void setPaintForErase() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setColor(Color.TRANSPARENT);
    }

    private void setPaintForPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(seleectedColorCode);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(null);
    }

    /**
     * Holds the raw coordinates of the current stroke as a flat x, y sequence, including moves
     * that touch_move skipped. Replay applies the same 4-pixel filter, so the rebuilt path matches
     * the live one.
     */
    Vector<Float> floatVector = new Vector<>();
    TouchClass touchClassCurrent;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                touchClassCurrent = new TouchClass();
                touchClassCurrent.isErasing = isErase;
                touchClassCurrent.isMagic = isMagicBrush;
                touchClassCurrent.isPainting = isPainting;
                touchClassCurrent.brushSmoothnessSize = smoothEdgeSize;
                touchClassCurrent.paintSizePercentage = paintSizePercentage;
                touchClassCurrent.eraserSizePercentage = eraserSizePercentage;
                touchClassCurrent.paintColor = seleectedColorCode;
                touchClassCurrent.magicBrushId = DataUtil.getMagicFixIdForResId(magicResId);
                floatVector.clear();
                floatVector.add(x);
                floatVector.add(y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                floatVector.add(x);
                floatVector.add(y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                float[] touchPoints = new float[floatVector.size()];
                for (int i = 0; i < touchPoints.length; i++) {
                    touchPoints[i] = floatVector.get(i);
                }
                floatVector.clear();
                touchClassCurrent.touchPoints = touchPoints;
                vecTouchClassForPath.add(touchClassCurrent);
                vecTouchClassForPathRedo.removeAllElements();
                invalidate();
                break;
        }
        // Returning false when no mode is on declines the gesture, so its later move and up events
        // are not delivered to this view.
        return isPainting || isErase || isMagicBrush;
    }

    /*
        set Paint size or Eraser Size Percentage based on whichever toggle button is selected
     */
    public void setSize(float percentageSize) {
        if (isErase) {
            setEraserSizePercentage(percentageSize);
        } else if (isPainting) {
            setPaintSizePercentage(percentageSize);
        }
    }

    /*
        Set paintsize for the drawing in this View.
        Range 0-100
        @param sizePercentage Selected Size percentage
    */
    private void setPaintSizePercentage(float sizePercentage) {
        paintSizePercentage = sizePercentage;
        paintSize = PAINT_MINIMUM_SIZE + ((PAINT_MAX_SIZE * paintSizePercentage) / 100);
        Log.d("NAME_ART", "setPaintSizePercentage: Width: " + getWidth() + "  Height: " + getHeight());
    }

    public void setMagicBrushStyle(int resId) {
        bitForMagicDraw = ImageFactory.getBitmapFull(context, resId);
        magicResId = resId;
    }

    public void setPaintColor(int color) {
        seleectedColorCode = color;
        mPaint.setColor(color);
    }

    public void setSmoothEdgePosition(float position) {
        // The position is run through Utils.range with bounds 0 and 10 before it is stored.
        // setSmoothEdgeSize, by contrast, stores its argument directly.
        smoothEdgeSize = Utils.range(0f, 10f, position);
    }

    public float getSmoothEdgeSize() {
        return smoothEdgeSize;
    }

    public void setSmoothEdgeSize(float smoothEdgeSize) {
        this.smoothEdgeSize = smoothEdgeSize;
    }

    public TouchClass[] getJSONPaintData() {
        // Returns the same record objects, oldest first. Undone strokes sit in the redo list and
        // are left out.
        TouchClass[] ts = new TouchClass[vecTouchClassForPath.size()];
        int i = 0;
        for (TouchClass tc : vecTouchClassForPath) {
            ts[i++] = tc;
        }
        return ts;
    }

    public void setPaintDataFromJSON(TouchClass[] objData) {
        vecPath.clear();
        vecPathRedo.clear();
        vecTouchClassForPath.removeAllElements();
        Log.d("Name_Art", "setPaintDataFromJSON: " + objData.length);
        for (int i = 0; i < objData.length; i++) {
            vecTouchClassForPath.add(objData[i]);
        }
        int i = 0;
        // Settings are restored through the normal setters. Each setter sets only its own flag,
        // and a true flag rebuilds mPaint. If erase and painting are both true, the painting paint
        // wins, and setPaintColor then recolours it.
        for (TouchClass tc : vecTouchClassForPath) {
            setMagicBrush(tc.isMagic);
            setErase(tc.isErasing);
            setPainting(tc.isPainting);
            setPaintColor(tc.paintColor);
            setPaintSizePercentage(tc.paintSizePercentage);
            setEraserSizePercentage(tc.eraserSizePercentage);
            setSmoothEdgeSize(tc.brushSmoothnessSize);
            setMagicBrushStyle(DataUtil.getMagicResIDForFixId(tc.magicBrushId));

            if (tc.touchPoints != null) {
                // A single point (length 2) makes a dot, as a live tap does; no point makes no
                // stroke. That record stays in the list, so the two lists can then differ in length.
                if (tc.touchPoints.length >= 2) {
                    touch_start(tc.touchPoints[0], tc.touchPoints[1]);
                    // After the first pair, the points come in x, y pairs. The bound i < length -
                    // 1 keeps each pair whole, so with 7 values the moves use indices 2–3 and 4–5
                    // and the odd last value is dropped. touch_up adds to vecPath only, so the
                    // records are not duplicated.
                    for (i = 2; i < tc.touchPoints.length - 1; i+=2) {
                        touch_move(tc.touchPoints[i], tc.touchPoints[i + 1]);
                    }
                    touch_up();
                }
            }
        }
        // Leaves all modes off, so the view declines touches until a mode is chosen again.
        setMagicBrush(false);
        setErase(false);
        setPainting(false);
    }
}
