/*
 * Shows two image frames side by side in one view and lets the user fill, move, rotate, scale and
 * remove the image in each frame. setPath builds the two frame outlines for the chosen layout (two
 * triangles, two zigzag halves or two overlapping hearts) and turns each into a Region used for
 * hit testing. Image paths set through setImagePath or updateImagePathIfExist only raise flags and
 * request a layout; onLayout then decodes the bitmaps and wraps each in an EditCharacters sized to
 * cover its frame. onTouchEvent picks the frame under the finger and edits that frame's character,
 * and onDraw clips each character to its frame outline.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

public class CollageTwoFramesShapesView extends View {
    /**
     * Hit-test areas for frame 0 and frame 1, rebuilt from path1 and path2 in every setPath call.
     */
    private Region region1 = new Region(), region2 = new Region();
    /**
     * type selects one of the five layouts (0 to 4) and is only set by the constructor that takes
     * it, so the two inflation constructors leave it at 0. clickedFrameIndex is the frame being
     * edited, with -1 meaning none.
     */
    private int type, clickedFrameIndex = -1;
    /**
     * tempPath1 and tempPath2 are only built for the heart layout, where they are the slightly
     * larger outlines filled white behind each frame.
     */
    private Path path1, path2,tempPath1, tempPath2;
    /**
     * spacing is the pixel inset of every outline and never drops below minimumSpacing (5dp).
     * touchArea is half the side of the square hit box around each handle corner.
     */
    private float spacing, minimumSpacing, touchArea;
    private Paint paint, boundaryPaint;
    private GestureDetector gestureDetector;
    /**
     * One slot per frame; a null slot is an empty frame, drawn with the boundary fill.
     */
    private EditCharacters[] characters = new EditCharacters[2];
    /**
     * imagePath is the path loaded when only one frame is refreshed; imagePaths keeps each frame's
     * path so all frames can be reloaded together.
     */
    private String imagePath, imagePaths[] = new String[2];
    /**
     * isImageUpdated makes the next onLayout decode bitmaps, and isToDrawAllImages chooses between
     * reloading every stored path or only imagePath into the clicked frame.
     */
    private boolean isImageUpdated, isToDrawAllImages;
    private PickImageListener imageListener;
    private float touchX, touchY;
    /**
     * Screen size, read once in init and used to ask for bitmaps at least half the screen's width
     * and height.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private WindowManager systemService;

    // == Edits of Character class ==
    private float downX, downY;
    /**
     * Edit mode chosen at ACTION_DOWN by which handle corner was hit; all three are cleared at
     * ACTION_UP.
     */
    private boolean isRotate, isScale, isdelete;
    /**
     * Rotation and corner-1 position captured at ACTION_DOWN; the scale and rotate gestures work
     * from these snapshots, not from values updated during the move.
     */
    private float previousRotate, previousX1, previousY1;
    /**
     * The ACTION_DOWN point, kept unchanged for the whole gesture so the rotate angle is measured
     * from where the finger started, while downX and downY follow each move.
     */
    private float fixedX,fixedY;

    /**
     * The only constructor that sets the layout type.
     */
    public CollageTwoFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    /**
     * Used for inflation from XML; type stays 0, the diagonal-triangle layout.
     */
    public CollageTwoFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageTwoFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the translucent fill drawn over frames that have no image.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * The listener is told the tap position on each double tap.
     */
    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    //all frames are set or not
    public boolean isAllFramesSet() {
        // True only when both slots hold a character; one empty slot makes it false.
        boolean isAllFramesSet = true;
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] == null) {
                isAllFramesSet = false;
                break;
            }
        }
        return isAllFramesSet;
    }

    private void init() {
        // Display metrics are read once here, so later size changes of the screen are not picked
        // up.
        systemService = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        // The 5dp floor applied to spacing in setGap, also used to shrink the heart frames inside
        // their white backing.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        // Alpha 119 gives a semi-transparent black for empty frames.
        boundaryPaint.setColor(Color.argb(119, 0, 0, 0));

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Only the release of the second tap goes on, so one double tap notifies the
                // listener once and not for its down and move events as well.
                if (e.getActionMasked() != MotionEvent.ACTION_UP)
                    return super.onDoubleTapEvent(e);
                // The listener is notified before clickedFrameIndex is reset below; a later
                // setImagePath call stores its path in the frame chosen here.
                imageListener.pickImage(e.getX(), e.getY());
                // region1 is tested first, so where the two heart frames overlap, frame 0 wins;
                // that is also the heart drawn on top.
                if (region1.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 0;
                else if (region2.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 1;
                else
                    clickedFrameIndex = -1;
                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * Lets a caller choose the target frame before calling setImagePath.
     */
    public void setClickedFrameIndex(int selectedIndex) {
        this.clickedFrameIndex = selectedIndex;
    }

    /**
     * Only the first slot matching oldPath is replaced. The redraw-all flag then reloads every
     * slot that has a path.
     */
    public void updateImagePathIfExist(String oldPath, String newPath) {
        for (int i = 0; i < imagePaths.length; i++) {
            Log.d("DEBUG", "Image Path Checking : " + imagePaths[i]);
            if (imagePaths[i] != null) {
                if (imagePaths[i].equals(oldPath)) {
                    imagePaths[i] = newPath;
                    this.imagePath = newPath;
                    isToDrawAllImages = true;
                    isImageUpdated = true;
                    // Bitmap loading happens in onLayout, so the layout request is what reloads
                    // the images; postInvalidate queues the redraw.
                    requestLayout();
                    postInvalidate();
                    Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                    break;
                }
            }
        }
    }

    /**
     * The path goes into the clicked frame's slot only when a frame is selected. With
     * isToDrawAllImages false, onLayout loads imagePath into that frame only; with true, it
     * reloads every stored path and replaces edits in all filled frames.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0)
            imagePaths[clickedFrameIndex] = imagePath;
        // No explicit invalidate here: onLayout calls setPath, which invalidates.
        requestLayout();
    }

    /**
     * Frees each bitmap and clears the reference but keeps the characters, so isAllFramesSet still
     * reports the frames as set.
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

        // Outlines are rebuilt from the current size before any image is loaded, because new
        // characters are placed and sized from the region bounds.
        setPath();

        if (isImageUpdated) {
            if (isToDrawAllImages) {
                // skips frames without an image
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) continue;
                    // The decoded bitmap is requested at no less than half the screen width and
                    // height.
                    Bitmap tempBm = MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (outMetrics.widthPixels * 0.50), (int) (outMetrics.heightPixels * 0.50));
                    if (i == 0) {
                        // The image starts at the top-left corner of frame 0's bounding box.
                        EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, tempBm, false);

                        float xScaling = (float) (region1.getBounds().right - region1.getBounds().left) / tempBm.getWidth();
                        float yScaling = (float) (region1.getBounds().bottom - region1.getBounds().top) / tempBm.getHeight();

                        // Taking the larger ratio makes the image cover the whole box, and the
                        // outline clips the excess. For a 400x300 box and an 800x400 bitmap, the
                        // ratios are 0.5 and 0.75, so the image becomes 600x300. That size is also
                        // the minimum, below which the scale gesture and setZoom never shrink it.
                        float scaling = Math.max(xScaling, yScaling);
                        character.setMinWidth(tempBm.getWidth() * scaling);
                        character.setMinHeight(tempBm.getHeight() * scaling);
                        character.setWidth(tempBm.getWidth() * scaling);
                        character.setHeight(tempBm.getHeight() * scaling);
                        character.setCornersPoints();

                        characters[i] = character;
                    } else if (i == 1) {
                        // Same cover fit as frame 0, using frame 1's bounding box.
                        EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, tempBm, false);

                        float xScaling = (float) (region2.getBounds().right - region2.getBounds().left) / tempBm.getWidth();
                        float yScaling = (float) (region2.getBounds().bottom - region2.getBounds().top) / tempBm.getHeight();

                        float scaling = Math.max(xScaling, yScaling);

                        character.setMinWidth(tempBm.getWidth() * scaling);
                        character.setMinHeight(tempBm.getHeight() * scaling);
                        character.setWidth(tempBm.getWidth() * scaling);
                        character.setHeight(tempBm.getHeight() * scaling);
                        character.setCornersPoints();

                        characters[i] = character;
                    }
                }

            } else {
                // Single-frame mode decodes only imagePath.
                Bitmap tempBm = MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * 0.50), (int) (outMetrics.heightPixels * 0.50));

                // Only index 0 or 1 receives the new character; any other index leaves characters
                // unchanged.
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, tempBm, false);

                    float xScaling = (float) (region1.getBounds().right - region1.getBounds().left) / tempBm.getWidth();
                    float yScaling = (float) (region1.getBounds().bottom - region1.getBounds().top) / tempBm.getHeight();

                    float scaling = Math.max(xScaling, yScaling);
                    character.setMinWidth(tempBm.getWidth() * scaling);
                    character.setMinHeight(tempBm.getHeight() * scaling);
                    character.setWidth(tempBm.getWidth() * scaling);
                    character.setHeight(tempBm.getHeight() * scaling);
                    character.setCornersPoints();

                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, tempBm, false);

                    float xScaling = (float) (region2.getBounds().right - region2.getBounds().left) / tempBm.getWidth();
                    float yScaling = (float) (region2.getBounds().bottom - region2.getBounds().top) / tempBm.getHeight();

                    float scaling = Math.max(xScaling, yScaling);

                    character.setMinWidth(tempBm.getWidth() * scaling);
                    character.setMinHeight(tempBm.getHeight() * scaling);
                    character.setWidth(tempBm.getWidth() * scaling);
                    character.setHeight(tempBm.getHeight() * scaling);
                    character.setCornersPoints();

                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so later layouts keep the user's moves and sizes and do not decode again.
            isImageUpdated = false;
        }
    }

    /**
     * Half the given value is taken as dp. For example, p = 20 gives 10dp of spacing, while p = 6
     * gives 3dp, which is below the 5dp floor, so minimumSpacing is used. Only the outlines
     * change; the images keep their position and size.
     */
    public void setGap(float p) {
        float tempSpacing = Utils.dpToPixel((p / 2), getContext());
        if (tempSpacing >= minimumSpacing)
            spacing = tempSpacing;
        else
            spacing = minimumSpacing;
        setPath();
    }

    /**
     * Builds both outlines for the current type from the current view size. Each Region is the
     * path clipped to its own bounds, which Region.setPath needs in order to hold the area.
     */
    public void setPath() {
        // Two triangles split along the anti-diagonal, frame 0 top-left and frame 1 bottom-right.
        // Each far vertex is pulled in an extra half spacing to open a gap. At 1000x1000 with
        // spacing 10, frame 0 is (10,10),(985,10),(10,985) and frame 1 is
        // (990,15),(990,990),(15,990).
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            // The float bounds are truncated to ints, so the clip can be up to a pixel smaller
            // than the path.
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2, getHeight() - spacing);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 1) {
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 2) {
            // Left and right columns split by a zigzag. mx is one column's width after three gaps,
            // and my is a fifth of the inner height, so five zigzag steps reach the bottom exactly
            // (spacing + 5*my = height - spacing). At 1000x1000 with spacing 10, mx = 485 and my =
            // 196, so the edge alternates between x = 495 and x = 397.
            float mx = ((getWidth() - 3 * spacing) / 2);
            float my = (getHeight() - (2 * spacing)) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + mx, spacing);
            path1.lineTo(spacing + mx - my / 2, spacing + my);
            path1.lineTo(spacing + mx, spacing + 2 * my);
            path1.lineTo(spacing + mx - my / 2, spacing + 3 * my);
            path1.lineTo(spacing + mx, spacing + 4 * my);
            path1.lineTo(spacing + mx - my / 2, spacing + 5 * my);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            // Frame 1's zigzag is frame 0's edge shifted right by one spacing, so the gap between
            // the frames is spacing wide all the way down.
            path2.moveTo(2 * spacing + mx, spacing);
            path2.lineTo(2 * spacing + mx - my / 2, spacing + my);
            path2.lineTo(2 * spacing + mx, spacing + 2 * my);
            path2.lineTo(2 * spacing + mx - my / 2, spacing + 3 * my);
            path2.lineTo(2 * spacing + mx, spacing + 4 * my);
            path2.lineTo(2 * spacing + mx - my / 2, spacing + 5 * my);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 3) {
            // The same zigzag idea turned sideways: top and bottom rows, with my as one row's
            // height and mx as a fifth of the inner width.
            float my = (getHeight() - 3 * spacing) / 2;
            float mx = (getWidth() - (2 * spacing)) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + my);
            path1.lineTo(spacing + mx, spacing + my - mx / 2);
            path1.lineTo(spacing + 2 * mx, spacing + my);
            path1.lineTo(spacing + 3 * mx, spacing + my - mx / 2);
            path1.lineTo(spacing + 4 * mx, spacing + my);
            path1.lineTo(spacing + 5 * mx, spacing + my - mx / 2);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            // Frame 1's upper edge repeats frame 0's lower edge, shifted down by one spacing.
            path2.moveTo(spacing, 2 * spacing + my);
            path2.lineTo(spacing + mx, 2 * spacing + my - mx / 2);
            path2.lineTo(spacing + 2 * mx, 2 * spacing + my);
            path2.lineTo(spacing + 3 * mx, 2 * spacing + my - mx / 2);
            path2.lineTo(spacing + 4 * mx, 2 * spacing + my);
            path2.lineTo(spacing + 5 * mx, 2 * spacing + my - mx / 2);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 4) {
            // Two hearts whose centres are offset diagonally from the view centre in opposite
            // directions by moveDist. Frame 0 sits lower-right and frame 1 upper-left. At width
            // 1000 with spacing 10, moveDist is 147.5, which gives centres 647 and 352 after int
            // truncation.
            float moveDist = getWidth() * 0.15f - spacing / 4;

            tempPath1 = ShapeClass.getHeartPath((int) ((getWidth() - 2 * spacing) / 2), new Point((int) ((getWidth() >> 1) + moveDist), (int) ((getHeight() >> 1) + moveDist)));
            // The image outline is built with a size argument smaller by 2*minimumSpacing than the
            // white backing, leaving a white rim around the heart.
            path1 = ShapeClass.getHeartPath((int) ((getWidth() - 2 * spacing - 2 * minimumSpacing) / 2), new Point((int) ((getWidth() >> 1) + moveDist), (int) ((getHeight() >> 1) + moveDist)));
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath2 = ShapeClass.getHeartPath((int) ((getWidth() - 2 * spacing) / 2), new Point((int) ((getWidth() >> 1) - moveDist), (int) ((getHeight() >> 1) - moveDist)));
            path2 = ShapeClass.getHeartPath((int) ((getWidth() - 2 * spacing - 2 * minimumSpacing) / 2), new Point((int) ((getWidth() >> 1) - moveDist), (int) ((getHeight() >> 1) - moveDist)));
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }
        // Rebuilding the outlines always triggers a redraw, including when setGap changes the
        // spacing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has run during the first layout.
        if (path1 != null && path2 != null) {
            // For hearts, frame 1 is drawn first so frame 0 lies on top, matching the touch code,
            // which gives overlap points to frame 0.
            if (type == 4) {
                // Each frame follows the same steps: fill the white backing inside its own clip,
                // restore and save again so the backing clip does not limit the image, then clip
                // to the frame outline and draw the image or the boundary fill.
                canvas.save();
                if (tempPath2 != null) {
                    canvas.clipPath(tempPath2);
                    canvas.drawPath(tempPath2, paint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(path2);
                if (characters[1] != null)
                    characters[1].draw(canvas, getContext());
                else
                    canvas.drawPath(path2, boundaryPaint);
                canvas.restore();

                canvas.save();
                if (tempPath1 != null) {
                    canvas.clipPath(tempPath1);
                    canvas.drawPath(tempPath1, paint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(path1);
                if (characters[0] != null)
                    characters[0].draw(canvas, getContext());
                else
                    canvas.drawPath(path1, boundaryPaint);
                canvas.restore();
            } else {
                canvas.save();
                if (tempPath1 != null) {
                    canvas.clipPath(tempPath1);
                    canvas.drawPath(tempPath1, paint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(path1);
                if (characters[0] != null)
                    characters[0].draw(canvas, getContext());
                else
                    canvas.drawPath(path1, boundaryPaint);
                canvas.restore();

                canvas.save();
                if (tempPath2 != null) {
                    canvas.clipPath(tempPath2);
                    canvas.drawPath(tempPath2, paint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(path2);
                if (characters[1] != null)
                    characters[1].draw(canvas, getContext());
                else
                    canvas.drawPath(path2, boundaryPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the gesture detector first, so double taps are still detected while
        // drags are handled below.
        gestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();

        // The character gets the raw event before a new frame is chosen, so an ACTION_DOWN goes to
        // the previously selected character. Its onTouch is what sets handlingTwoFingerTouch,
        // which is checked on move.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null)
            characters[clickedFrameIndex].onTouch(event);

        // getAction is compared unmasked, so a second finger's ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP do not match these checks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            // The frame under the finger becomes the edited frame; frame 0 is tested first.
            if (region1.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 0;
            else if (region2.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 1;
            else
                clickedFrameIndex = -1;

            // A touch outside both frames or on an empty frame is consumed without any redraw.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }else {
                // A touch inside the image activates it; move events only edit a character while
                // isAnimate is true.
                if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                    characters[clickedFrameIndex].setAnimate(true);
                    previousX1 = characters[clickedFrameIndex].getX1();
                    previousY1 = characters[clickedFrameIndex].getY1();
                    previousRotate = characters[clickedFrameIndex].getRotate();

                    // A square of side 2*touchArea centred on corner 1 arms delete mode. With
                    // touchArea at 10dp on a 3x density screen, that is a 60-pixel square.
                    if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea)
                        isdelete = true;
                    else
                        isdelete = false;

                    // Corner 2 arms rotation.
                    if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea)
                        isRotate = true;
                    else
                        isRotate = false;

                    // Corner 3 arms scaling. The three tests are independent; if the boxes
                    // overlap, the move handler gives scale priority, then rotate, then delete.
                    if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea && downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea)
                        isScale = true;
                    else
                        isScale = false;

                } else {
                    characters[clickedFrameIndex].setAnimate(false);
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The offset since the previous event, because downX and downY are advanced after
            // every move.
            float dX = touchX - downX;
            float dY = touchY - downY;

            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null){
                invalidate();
                return true;
            }else {
                // While the character handles a two-finger gesture itself, the one-finger edits
                // below are skipped.
                if (characters[clickedFrameIndex].handlingTwoFingerTouch) {
                    invalidate();
                    return true;
                }
            }
            if (characters[clickedFrameIndex].isAnimate()) {
                // Corner 1 stays at its down position and the finger becomes the opposite corner.
                // That diagonal, together with the previous rotation, sets the new width, height
                // and position.
                if (isScale) {
                    // other side of triangle
                    double factor = -0.017453293;
                    double plusfor90 = previousRotate;

                    // The midpoint of the diagonal is the rectangle's centre, and half the
                    // diagonal (sideA) is the radius of the circle through all four corners.
                    float midX = (previousX1 + touchX) / 2f;
                    float midY = (previousY1 + touchY) / 2f;
                    float d = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2));

                    float sideA = (float) (d / 2f);
                    float hypoA = (float) (Math.sin(plusfor90 * factor) * sideA);
                    float normalA = (float) (Math.cos(plusfor90 * factor) * sideA);
                    float corX = midX - hypoA;
                    float corY = midY - normalA;

                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(corX, corY, touchX, touchY, midX, midY);
                    angle = Math.toDegrees(angle);
                    double fAddress = 180 - angle;
                    // From the angle measured against the point at the previous rotation, this
                    // gives the direction of the remaining corner x3,y3 on that circle. Any point
                    // on a circle whose diameter is the diagonal forms a right angle, so its
                    // distances to corner 1 and to the finger are the two sides.
                    double realAngle = 180 + previousRotate + fAddress;

                    hypoA = (float) (Math.sin(realAngle * factor) * sideA);
                    normalA = (float) (Math.cos(realAngle * factor) * sideA);

                    float x3 = midX - hypoA;
                    float y3 = midY - normalA;

                    float height = (float) Math.sqrt(Math.pow(previousX1 - x3, 2) + Math.pow(previousY1 - y3, 2));
                    float width = (float) Math.sqrt(Math.pow(touchX - x3, 2) + Math.pow(touchY - y3, 2));

                    // The new position is another point on the same circle, placed at -fAddress
                    // from the midpoint.
                    hypoA = (float) (Math.sin(-fAddress * factor) * sideA);
                    normalA = (float) (Math.cos(-fAddress * factor) * sideA);
                    float xPos = midX - hypoA;
                    float yPos = midY - normalA;

                    // Each side changes only while it stays above the cover-fit minimum; the
                    // position is updated whenever either side changes.
                    if (width > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(width);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }
                    if (height > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(height);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }
                } else if (isRotate) {
                    // Centre of the image's unrotated box, truncated to whole pixels.
                    int centerX = (int) ((characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2));
                    int centerY = (int) ((characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2));

                    // The angle the finger has swept around the centre since ACTION_DOWN is added
                    // to the rotation captured then. Both parts are cut to whole degrees; for
                    // example, 30 plus 0.5 rad (28.6°) gives 58.
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, centerX, centerY);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(angle));
                } else if (isdelete) {
                    // Delete stays armed only while the finger remains inside corner 1's box;
                    // sliding out cancels it.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea)
                        isdelete = true;
                    else
                        isdelete = false;
                } else {
                    // A plain drag moves the image by the offset since the last event.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dY);
                }
            }

            // The reference point advances after every move, so the next offset is incremental.
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }else {
                if (isdelete) {
                    // The character and its stored path are both dropped, so a later redraw-all
                    // in onLayout does not load the image again.
                    characters[clickedFrameIndex] = null;
                    imagePaths[clickedFrameIndex] = null;
                }
                // Gesture state is reset so the next ACTION_DOWN starts from fresh snapshots and
                // no mode armed.
                previousRotate = 0;
                isdelete = false;
                isScale = false;
                isRotate = false;
            }
        }

        // Any handled event triggers a redraw, and returning true keeps the rest of the gesture
        // coming to this view.
        postInvalidate();
        return true;
    }

    /**
     * Sizes the selected image from its minimum, not its current size, so repeated calls do not
     * compound. For example, p = 100 gives 1.5 times the minimum and p = 0 gives the minimum; the
     * position is left unchanged.
     */
    public void setZoom(float p) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (p / 200));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (p / 200));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
