/*
 * Shows one picture inside a single frame whose outline is chosen by type (ShapeClass outlines for
 * 0 to 6, a circle for 7) and lets the user pick, drag, rotate, scale, zoom or remove it. setPath
 * builds two concentric outlines from the view width and spacing: tempPath is filled white as a
 * border, and path1 sits a further minimumSpacing inside it, clips the picture and backs region1
 * for hit tests. setImagePath stores a Uri and calls requestLayout, and onLayout then decodes the
 * bitmap and wraps it in an EditCharacters sized to cover region1. Each touch goes first to the
 * gesture detector, whose double tap asks the PickImageListener for an image, then to the picture
 * itself, then to this view's corner-handle logic; that logic keeps clickedFrameIndex at 0 or -1.
 */
package com.galnotor.ps_photo_collage;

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
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

/**
 * Holds a single frame: characters and imagePaths each have one slot, and index 0 is the only
 * valid frame index.
 */
public class CollageSingleFramesShapesView extends View {
    private GestureDetector gestureDetector;
    /**
     * Selects the outline in setPath; values 0 to 7 build one, and any other leaves path1 null so
     * onDraw draws nothing. Only the Context-and-type constructor sets it; the XML constructors
     * keep the default 0.
     */
    private int type;
    private Path path1;
    private float touchX, touchY;
    /**
     * Last touch position, moved forward after every ACTION_MOVE so that dx and dy are per-event
     * steps.
     */
    private float downX, downY;
    /**
     * Position at ACTION_DOWN, kept for the whole gesture so rotation is measured from the
     * starting point.
     */
    private float fixedX, fixedY;
    /**
     * Half the side of the square hit box around each corner handle, 10dp.
     */
    private float touchArea;
    /**
     * Inset of the outer white outline from the view edge on each side; setGap never lets it fall
     * below minimumSpacing.
     */
    private float spacing;
    private Path tempPath;
    private Paint boundaryPaint;
    /**
     * -1 means no frame is selected.
     */
    private int clickedFrameIndex = -1;
    private EditCharacters[] characters = new EditCharacters[1];
    private Uri[] imagePaths = new Uri[1];
    private PickImageListener imageListener;
    /**
     * Handle flags chosen at ACTION_DOWN from the corner that was touched.
     */
    private boolean isdelete, isRotate, isScale;
    /**
     * Rotation and corner 1 of the picture saved at ACTION_DOWN, used as fixed references while
     * dragging a handle.
     */
    private float previousRotate, previousX1, previousY1;
    private Uri imagePath;
    private boolean isImageUpdated;
    private boolean isToDrawAllImages;
    private Paint paint;
    /**
     * 5dp; the lower bound for spacing and also the width of the white band between tempPath and
     * path1.
     */
    private float minimumSpacing;
    /**
     * Area inside path1, used to decide whether a touch selects the frame.
     */
    private Region region1 = new Region();
    private WindowManager systemService;
    private DisplayMetrics outMetrics = new DisplayMetrics();

    public CollageSingleFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public CollageSingleFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CollageSingleFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Color of the fill shown inside path1 while no picture is set; the default is
     * semi-transparent black.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }


    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;

    }

    /**
     * True once the single frame holds a picture; removing it with the delete handle makes this
     * false again.
     */
    public boolean isAllFramesSet() {
        for (EditCharacters charactere : characters) {
            if (charactere == null) {
                return false;
            }
        }
        return true;
    }

    private void init() {
        // Screen size is read once here and later caps the decoded bitmap size.
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Acts only when the finger lifts on the second tap, so one double tap makes one
                // pick request.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener must already be set. It receives the coordinates before the frame
                // index is updated. A double tap outside path1 sets -1, so an image chosen
                // afterwards is decoded in onLayout but not applied.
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
     * Only -1 or 0 fit, because imagePaths and characters have a single slot.
     */
    public void setClickedFrameIndex(int index) {
        this.clickedFrameIndex = index;
    }

    public Uri getImagePath() {
        return imagePath;
    }

    /**
     * Saves the Uri, and for frame 0 also in imagePaths, then leaves decoding to onLayout through
     * isImageUpdated and requestLayout. isToDrawAllImages decides whether onLayout reloads from
     * imagePaths or from this single Uri.
     */
    public void setImagePath(Uri imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        this.isImageUpdated = true;
        if (clickedFrameIndex >= 0)
            imagePaths[clickedFrameIndex] = imagePath;
        requestLayout();
    }

    /**
     * Frees each decoded bitmap and clears the reference, but the EditCharacters stays in
     * characters, so isAllFramesSet still reports true.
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Outlines are rebuilt on every layout because their size depends on getWidth and
        // getHeight.
        setPath();
        if (isImageUpdated) {
            Bitmap bitmap;
            if (isToDrawAllImages) {
                // Loads saved Uris in order and stops at the first empty slot; only slot 0 becomes
                // a picture.
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        break;
                    } else {
                        try {
                            // The bitmap is decoded at about half the screen width and height.
                            bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePaths[i], (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                            if (i == 0) {
                                // The picture is placed at the top-left of region1's bounds,
                                // scaled by the larger of the two ratios so it covers those
                                // bounds. A 400x400 region and an 800x400 bitmap give max(0.5,
                                // 1.0) = 1.0, so the picture is 800x400: it fills the height and
                                // overflows the width.
                                final EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                                float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                                // The minimum equals the cover size, so the scale handle cannot
                                // shrink the picture below filling the frame, and setZoom grows it
                                // from this base.
                                character.setMinWidth(bitmap.getWidth() * scale);
                                character.setMinHeight(bitmap.getHeight() * scale);
                                character.setWidth(bitmap.getWidth() * scale);
                                character.setHeight(bitmap.getHeight() * scale);
                                // Run after each size change, here and in setZoom, before the
                                // corner handles are hit-tested again.
                                character.setCornersPoints();
                                characters[i] = character;
                            }
                        } catch (Exception e) {
                            Log.e("Photo_Sketch", "onLayout: " + e);
                        }
                    }
                }
            } else {
                try {
                    bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                    // A picture is built only when the last tap landed inside the frame; otherwise
                    // the decoded bitmap is dropped.
                    if (clickedFrameIndex == 0) {
                        final EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                        character.setMinWidth(bitmap.getWidth() * scale);
                        character.setMinHeight(bitmap.getHeight() * scale);
                        character.setWidth(bitmap.getWidth() * scale);
                        character.setHeight(bitmap.getHeight() * scale);
                        character.setCornersPoints();
                        characters[clickedFrameIndex] = character;
                    }
                } catch (Exception e) {
                    Log.e("Photo_Sketch", "onLayout: " + e);
                }

            }

            // Cleared even after a failure, so later layouts do not decode again until the next
            // setImagePath.
            isImageUpdated = false;
        }

    }

    /**
     * gap is the total gap in dp, and half of it goes to each side. A gap of 20 gives 10dp; a gap
     * of 6 gives 3dp, which is raised to the 5dp minimum.
     */
    public void setGap(float gap) {
        if (Utils.dpToPixel(gap / 2f, getContext()) >= minimumSpacing)
            spacing = Utils.dpToPixel(gap / 2f, getContext());
        else
            spacing = minimumSpacing;
        // Only the outlines change, not the view size, so rebuilding them without requestLayout is
        // enough.
        setPath();
    }

    /**
     * The outer radius is (width - 2*spacing)/2, and the inner one is minimumSpacing smaller. For
     * width 500px, spacing 10px and minimumSpacing 10px, that is 240 and 230. Both outlines are
     * centred in the view and sized from the width alone.
     */
    public void setPath() {
        if (type == 0) {
            // The second radius passed is half the first.
            tempPath = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, (getWidth() - (spacing * 2)) / 2f, (getWidth() - (spacing * 2)) / 4f);
            path1 = ShapeClass.getStar(getWidth() >> 1, getHeight() >> 1, (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 4f);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            // region1 is path1 clipped to its own bounding box, which gives the area used for
            // taps.
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 1) {
            // The heart size is truncated to an int.
            tempPath = ShapeClass.getHeartPath((int) ((getWidth() - (spacing * 2)) / 2f), new Point(getWidth() >> 1, getHeight() >> 1));
            path1 = ShapeClass.getHeartPath((int) ((getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f), new Point(getWidth() >> 1, getHeight() >> 1));
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 2) {
            // Only the last two arguments vary between types 2 to 6, and they select which outline
            // is built.
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2f, 30, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, 30, 60);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 3) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2f, 0, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, 0, 60);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 4) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2f, 30, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, 30, 120);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 5) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2f, 90, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, 90, 120);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 6) {
            tempPath = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2)) / 2f, 0, 90);
            path1 = ShapeClass.getPolygon(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, 0, 90);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 7) {
            // Type 7 uses plain circles of the same two radii.
            tempPath = new Path();
            tempPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (spacing * 2)) / 2f, Path.Direction.CW);
            path1 = new Path();
            path1.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2f, Path.Direction.CW);

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to draw until setPath has made an outline, for example before the first
        // layout or for an unknown type.
        if(path1 == null)
            return;
        canvas.save();
        // Clip to and fill the outer outline in white, then restore and save again so the next
        // clip starts from the full canvas.
        if (tempPath != null) {
            canvas.clipPath(tempPath);
            canvas.drawPath(tempPath, paint);
            canvas.restore();
            canvas.save();
        }
        // The picture or placeholder is confined to the inner outline, which leaves a white band
        // around it.
        canvas.clipPath(path1);
        if (characters[0] != null) {
            characters[0].draw(canvas, getContext());
        } else {
            canvas.drawPath(path1, boundaryPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a double tap still raises a pick request while
        // normal dragging goes on.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        // The picture gets the raw event using the index left from the previous event, before
        // ACTION_DOWN tests the frame again.
        if (clickedFrameIndex == 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else {
                clickedFrameIndex = -1;
            }

            if (clickedFrameIndex < 0)
                return true;
            if (characters[clickedFrameIndex] == null)
                return true;
            // A touch on the picture arms it and saves corner 1 and the rotation as references for
            // the gesture.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();

                // Each handle is a square of side 2*touchArea: corner 1 deletes, corner 2 rotates,
                // corner 3 scales. The flags are set independently, and in ACTION_MOVE scale takes
                // priority over rotate, and rotate over delete.
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else
                    isdelete = false;

                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea)
                    isRotate = true;
                else
                    isRotate = false;

                if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea && downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }
            } else {
                // A touch inside the frame but off the picture disarms it, so the moves that
                // follow do nothing.
                characters[clickedFrameIndex].setAnimate(false);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Step since the previous event, because downX and downY are moved forward at the end
            // of each move.
            float dx = touchX - downX;
            float dy = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            // Two-finger gestures are left to the picture's own onTouch.
            if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                // Corner 1 stays where it was at down, and the finger becomes the opposite corner:
                // x1,y1 is their midpoint and distance is half the diagonal. Using the saved
                // rotation (0.017453293 converts degrees to radians), the code rebuilds the third
                // corner x221,y221. Its distance to corner 1 gives the new height and its distance
                // to the finger the new width, and cx,cy becomes the new position.
                if (isScale) {
                    float x1 = (previousX1 + touchX) / 2f;
                    float y1 = (previousY1 + touchY) / 2f;
                    float distance = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2f;
                    double d = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(x1 - (float) (Math.sin(previousRotate * -0.017453293) * distance), y1 - (float) (Math.cos(previousRotate * -0.017453293) * distance), touchX, touchY, x1, y1));
                    double angle221 = (previousRotate + 180f + d) * -0.017453293;
                    float x221 = x1 - (float) (Math.sin(angle221) * distance);
                    float y221 = y1 - (float) (Math.cos(angle221) * distance);
                    float height1 = (float) (Math.sqrt(Math.pow(previousX1 - x221, 2) + Math.pow(previousY1 - y221, 2)));
                    float width1 = (float) (Math.sqrt(Math.pow(touchX - x221, 2) + Math.pow(touchY - y221, 2)));
                    double centerAngle = -d * -0.017453293;
                    float cx = x1 - (float) (Math.sin(centerAngle) * distance);
                    float cy = y1 - (float) (Math.cos(centerAngle) * distance);

                    // Each side changes only while it stays above its minimum, so a picture sized
                    // to cover the frame keeps covering it.
                    if (width1 > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(width1);
                        characters[clickedFrameIndex].setxPos(cx);
                        characters[clickedFrameIndex].setyPos(cy);
                    }

                    if (height1 > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(height1);
                        characters[clickedFrameIndex].setxPos(cx);
                        characters[clickedFrameIndex].setyPos(cy);
                    }
                } else if (isRotate) {
                    // The rotation centre is xPos,yPos plus half the size. The angle from the down
                    // point to the finger around that centre is added to the rotation saved at
                    // down, so it is absolute for the gesture rather than stepped.
                    int cx2 = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2f);
                    int cy2 = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2f);
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, cx2, cy2);
                    characters[clickedFrameIndex].setRotate((int) (previousRotate) + (int) (Math.toDegrees(angle)));
                } else if (isdelete) {
                    // Delete stays armed only while the finger is inside corner 1's box; sliding
                    // off cancels it.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // A plain drag moves the picture by the per-event step.
                    if (clickedFrameIndex == 0) {
                        characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dx);
                        characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dy);
                    }
                }
            }
            downX = touchX;
            downY = touchY;

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0) {
                return true;
            }
            if (characters[clickedFrameIndex] == null)
                return true;
            // Lifting inside corner 1's box removes the picture, and the placeholder fill shows
            // again.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // Clears the gesture state so the next ACTION_DOWN starts with no handle armed.
            previousRotate = (0);
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        // Every path that does not return early redraws, and all events are consumed.
        invalidate();
        return true;
    }

    /**
     * Sets the size to the minimum grown by progress/200: progress 100 gives 1.5 times the cover
     * size and 0 gives the cover size itself. It applies only when a frame is selected and holds a
     * picture.
     */
    public void setZoom(float progress) {
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + (characters[clickedFrameIndex].getMinWidth() * (progress / 200f)));
                characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + (characters[clickedFrameIndex].getMinHeight() * (progress / 200f)));
                characters[clickedFrameIndex].setCornersPoints();
            }
        }
        invalidate();
    }
}
