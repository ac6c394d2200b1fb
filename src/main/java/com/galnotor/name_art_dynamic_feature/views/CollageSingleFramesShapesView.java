/*
 * Draws one shaped photo frame (star, heart, several polygons or a circle, chosen by type) and
 * fills it with a single image the user can drag, scale, rotate or remove. setPath builds two
 * nested paths: tempPath, painted white as a backing, and path1, inset by minimumSpacing more,
 * which clips the image and whose Region drives hit tests. setImagePath stores a path and requests
 * layout; onLayout then rebuilds the paths and, when flagged, loads the bitmap into an
 * EditCharacters sized to cover the frame. onTouchEvent chooses a handle mode on ACTION_DOWN,
 * which ACTION_MOVE then applies; setZoom resizes relative to the minimum size.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.ps_photo_collage.EditCharacters;
import com.galnotor.ps_photo_collage.PickImageListener;
import com.galnotor.ps_photo_collage.ShapeClass;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class CollageSingleFramesShapesView extends View {

    private GestureDetector gestureDetector;
    private PickImageListener imageListener;
    /**
     * downX and downY hold the last seen finger position and are moved forward on each
     * ACTION_MOVE, so a drag applies small increments rather than the total offset from the first
     * touch.
     */
    private float downX, downY, touchX, touchY;
    private float spacing;
    private float minimumSpacing;
    /**
     * Selects the frame shape in setPath, from 0 to 7; only the two-argument constructor sets it,
     * so views built from XML keep 0 and draw a star.
     */
    private int type;
    private Paint paint;
    private WindowManager systemService;
    private DisplayMetrics outMetrics;
    private Path path1, tempPath;
    private String imagePath;
    private boolean isImageUpdated, isToDrawAllImages, isdelete;
    private Region region1 = new Region();
    /**
     * -1 means no frame is selected and 0 means the only frame; every index into characters and
     * imagePaths relies on it being one of these two values.
     */
    private int clickedFrameIndex = -1;
    private Paint boundaryPaint;
    /**
     * Holds a single slot because this view has only one frame; a null entry means no image has
     * been placed yet.
     */
    private EditCharacters[] characters = new EditCharacters[1];
    /**
     * touchArea is the half-side of the square hit box around each corner handle, while fixedX and
     * fixedY keep the ACTION_DOWN point for rotation, since downX and downY move during a drag.
     */
    private float touchArea, previousX1, previousRotate, previousY1, fixedY, fixedX;
    private String[] imagePaths = new String[1];
    private boolean isScale, isRotate;

    public CollageSingleFramesShapesView(Context context, int type) {
        super(context);

        // outMetrics has to exist before init, because init asks the display to fill it; onLayout
        // later uses it to request bitmaps at half the screen size.
        outMetrics = new DisplayMetrics();
        this.type = type;
        init();
    }

    public CollageSingleFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outMetrics = new DisplayMetrics();
        init();
    }

    public CollageSingleFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outMetrics = new DisplayMetrics();
        init();
    }

    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener listener) {
        imageListener = listener;
    }

    /**
     * With a single frame, this is true as soon as slot 0 holds an image.
     */
    public boolean isAllFramesSet() {
        return characters[0] != null;
    }

    private void init() {
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        display.getMetrics(outMetrics);

        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;

        touchArea = Utils.dpToPixel(10, getContext());
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);

        // Only double taps are handled here; drag, scale and rotate are worked out by hand in
        // onTouchEvent.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // A double tap sends several events, and this acts only on the final ACTION_UP, so
                // the picker opens once per double tap.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener must be set before a double tap arrives, since it is called without
                // a null check; the frame is also selected here, so the path delivered later
                // through setImagePath lands in slot 0.
                imageListener.pickImage(e.getX(), e.getY());
                if (region1.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 0;
                } else {
                    clickedFrameIndex = -1;
                }
                return super.onDoubleTapEvent(e);
            }

        });
    }

    /**
     * The value must be -1 or 0; any other index would overflow the one-slot arrays in
     * setImagePath and onLayout.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Nothing is loaded here: requestLayout leads to onLayout, which reads imagePath or imagePaths
     * once isImageUpdated is set.
     */
    public void setImagePath(String path, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        imagePath = path;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = path;
        }
        requestLayout();
    }

    /**
     * Frees each loaded bitmap and clears the character's reference to it, while the character
     * itself stays in its slot.
     */
    public void recycleBitmap() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null && characters[i].getBitmap() != null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The paths are rebuilt first so that region1's bounds match the current size before a new
        // image is placed against them.
        setPath();
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                // Walks the stored paths and stops at the first null; only index 0 can produce a
                // character, because there is only one frame.
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] != null) {
                        Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[i],
                                (int) (outMetrics.widthPixels * .5), (int) (outMetrics.heightPixels * .5));
                        if (i == 0) {
                            EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            // The scale is the larger of the two ratios, so the image covers the
                            // frame completely. Example: bounds 400x400 and a bitmap of 800x600
                            // give max(0.5, 0.667) = 0.667, so the image becomes 533x400. Storing
                            // that size as the minimum also keeps scale gestures and setZoom from
                            // going below full coverage.
                            float v = Math.max((((float) (region1.getBounds().right - region1.getBounds().left)) / bitmap.getWidth()), (((float) (region1.getBounds().bottom - region1.getBounds().top)) / bitmap.getHeight()));
                            character.setMinWidth(bitmap.getWidth() * v);
                            character.setMinHeight(bitmap.getHeight() * v);
                            character.setWidth(bitmap.getWidth() * v);
                            character.setHeight(bitmap.getHeight() * v);
                            character.setCornersPoints();
                            characters[i] = character;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // Here only the single imagePath is used, and a character is built only if a frame
                // was selected when the path arrived.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * .5),
                        (int) (outMetrics.heightPixels * .5));
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                    float v = Math.max((((float) (region1.getBounds().right - region1.getBounds().left)) / bitmap.getWidth()), (((float) (region1.getBounds().bottom - region1.getBounds().top)) / bitmap.getHeight()));
                    character.setMinWidth(bitmap.getWidth() * v);
                    character.setMinHeight(bitmap.getHeight() * v);
                    character.setWidth(bitmap.getWidth() * v);
                    character.setHeight(bitmap.getHeight() * v);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so later layout passes, for example after setGap, keep the placed image
            // instead of reloading it.
            isImageUpdated = false;
        }

    }

    public void setGap(float gap) {
        // The gap is given in dp and halved, since it is applied on each side. Example: a gap of
        // 20 becomes 10 dp of spacing, while a gap of 6 gives 3 dp, which is below minimumSpacing,
        // so the 5 dp minimum is used.
        float v = Utils.dpToPixel(gap / 2, getContext());
        if (v >= minimumSpacing) {
            spacing = v;
        } else {
            spacing = minimumSpacing;
        }
        setPath();
    }

    /**
     * Every size is derived from the width alone, so the shape is fitted to the view's width and
     * centred on both axes. Example: with a width of 1000 px and 10 px for both spacing and
     * minimumSpacing, the circle's white backing has radius 490 and the image clip has radius 480,
     * which leaves a 10 px white ring. If type matches no branch, both paths stay null and onDraw
     * draws nothing.
     */
    public void setPath() {
        if (type == 0) {
            tempPath = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, (getWidth() - (spacing * 2)) / 2, (getWidth() - (spacing * 2)) / 4);
            path1 = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, (getWidth() - spacing * 2 - (minimumSpacing * 2)) / 4);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            // The Region is clipped to the path's own bounds; hit tests in onTouchEvent and in the
            // double-tap handler read this Region, not the Path.
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 1) {
            tempPath = ShapeClass.getHeartPath((int) ((getWidth() - (spacing * 2)) / 2), new Point(getWidth() >> 1, getHeight() >> 1));
            path1 = ShapeClass.getHeartPath((int) ((getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2), new Point(getWidth() >> 1, getHeight() >> 1));
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 2) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2, 30, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, 30, 60);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 3) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2, 0, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, 0, 60);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 4) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2, 30, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, 30, 120);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 5) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2, 90, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, 90, 120);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 6) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2, 0, 90);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, 0, 90);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 7) {
            tempPath = new Path();
            tempPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (spacing * 2)) / 2, Path.Direction.CW);
            path1 = new Path();
            path1.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2, Path.Direction.CW);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has produced a shape for a known type.
        if (path1 == null) return;
        canvas.save();
        // The white backing is drawn inside its own save/restore, so the clip to path1 that
        // follows starts from the full canvas and is not intersected with tempPath.
        if (tempPath != null) {
            canvas.clipPath(tempPath);
            canvas.drawPath(tempPath, paint);
            canvas.restore();
            canvas.save();
        }

        canvas.clipPath(this.path1);
        // Without an image, the inner shape is filled with the boundary colour as a placeholder,
        // which setBoundaryColor can change.
        if (characters[0] != null) {
            characters[0].draw(canvas, getContext());
        } else {
            canvas.drawPath(path1, boundaryPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so a double tap is detected even while the
        // manual handling below is running.
        gestureDetector.onTouchEvent(event);
        this.touchX = event.getX();
        this.touchY = event.getY();
        // The selected character gets the raw event before ACTION_DOWN re-selects, so the down
        // goes to the previous selection. Its handlingTwoFingerTouch flag is checked during
        // ACTION_MOVE to skip single-finger handling.
        if (clickedFrameIndex == 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].onTouch(event);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            fixedX = downX;
            fixedY = downY;
            // A touch outside the shape deselects, so later moves only redraw and setZoom does
            // nothing.
            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else {
                clickedFrameIndex = -1;
            }

            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);

                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                // Corner handles are matched with squares of side 2 × touchArea: corner 1 deletes,
                // corner 2 rotates and corner 3 scales. The flags are set independently, and
                // ACTION_MOVE checks scale first, then rotate, then delete, so that order settles
                // overlaps.
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea
                        && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea
                        && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }
                if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea
                        && downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }
            } else {
                // A touch inside the frame but outside the image turns animation off, so the moves
                // that follow leave the image where it is.
                characters[clickedFrameIndex].setAnimate(false);
            }


        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = touchX - downX;
            float deltaY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex].isAnimate()) {
                if (isScale) {
                    // Scaling treats the corner 1 position recorded at ACTION_DOWN as fixed and
                    // the finger as the opposite corner. The midpoint and half of their distance
                    // describe a circle, and the other corners and the new position are worked out
                    // on that circle using the rotation recorded at down.
                    float midX = (previousX1 + this.touchX) / 2;
                    float midY = (previousY1 + touchY) / 2;
                    float lineBetweenOppositeCorners = (float) Math.sqrt(Math.pow(this.touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2));
                    float distanceBetweenMidAndCorner = lineBetweenOppositeCorners / 2;

                    float previousX = (float) (midX - (distanceBetweenMidAndCorner * Math.sin(previousRotate * (-0.01745329251f))));
                    float previousY = (float) (midY - (distanceBetweenMidAndCorner * Math.cos(previousRotate * (-0.01745329251f))));

                    double angleBetweenFixedAndDown = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(previousX, previousY
                            , this.touchX, touchY, midX, midY));
                    double angleFromOppositeCorner = ((180 + previousRotate) + angleBetweenFixedAndDown) * (-0.01745329251f);
                    float angleBetweenFixedAndUp = (float) angleBetweenFixedAndDown;

                    float newCornerX = (float) (midX - (distanceBetweenMidAndCorner * Math.sin(angleFromOppositeCorner)));
                    float newCornerY = (float) (midY - (distanceBetweenMidAndCorner * Math.cos(angleFromOppositeCorner)));

                    float newHeight = (float) Math.sqrt(Math.pow(previousX1 - newCornerX, 2) + Math.pow(previousY1 - newCornerY, 2));
                    float newWidth = (float) Math.sqrt(Math.pow(touchX - newCornerX, 2) + Math.pow(touchY - newCornerY, 2));

                    float newX1 = (float) (midX - (distanceBetweenMidAndCorner * Math.sin(-angleBetweenFixedAndUp * (-0.01745329251f))));
                    float newY1 = (float) (midY - (distanceBetweenMidAndCorner * Math.cos(-angleBetweenFixedAndUp * (-0.01745329251f))));
                    // Width and height are checked apart from each other, so one side can grow
                    // while the other stays at its minimum size.
                    if (newWidth > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(newWidth);
                        characters[clickedFrameIndex].setxPos(newX1);
                        characters[clickedFrameIndex].setyPos(newY1);
                    }
                    if (newHeight > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(newHeight);
                        characters[clickedFrameIndex].setxPos(newX1);
                        characters[clickedFrameIndex].setyPos(newY1);
                    }
                } else if (isRotate) {
                    int midX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2));
                    int midY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2));
                    // The rotation is the angle swept by the finger around the image centre,
                    // measured from the ACTION_DOWN point and added to the rotation recorded then.
                    // Both values are truncated to whole degrees before they are added.
                    double angleBetweenFixedAndUp = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, this.touchX, touchY, midX, midY);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(angleBetweenFixedAndUp));
                } else if (isdelete) {
                    // The delete flag stays set only while the finger remains on the corner 1
                    // handle; sliding away cancels the deletion before ACTION_UP.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea
                            && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    if (clickedFrameIndex == 0) {
                        characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + deltaX);
                        characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + deltaY);
                    }
                }
            }
            // Moving the reference point to the current position makes the next deltaX and deltaY
            // incremental.
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0) return true;
            if (characters[clickedFrameIndex] == null) {
                return true;
            }
            // Releasing while still on the delete handle removes the image, which empties the
            // frame and brings back the placeholder fill.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // Every handle mode is reset so the next gesture starts fresh from its own
            // ACTION_DOWN.
            previousRotate = 0;
            isdelete = false;
            isRotate = false;
            isScale = false;
        }
        invalidate();
        return true;
    }

    public void setZoom(float zoom) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            // Zoom is a percentage of the minimum size, divided by 200. Example: a zoom of 100
            // gives 1.5 × the minimum, and 0 gives the minimum back; setCornersPoints then
            // recomputes the handle positions that onTouchEvent tests.
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * zoom / 200.0f);
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * zoom / 200.0f);
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
