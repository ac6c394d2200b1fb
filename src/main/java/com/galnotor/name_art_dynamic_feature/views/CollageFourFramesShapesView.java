/*
 * Shows a four-frame photo collage whose frame outlines are chosen by `type`. Each frame is a
 * Path, used for clipping, plus a matching Region, used for hit testing. setImagePath records
 * which image goes where and requests a layout. onLayout rebuilds the outlines through setPath,
 * then decodes the pending images into EditCharacters sized to cover their frames. onDraw clips to
 * each outline and draws its character or a translucent fill. onTouchEvent and a double-tap
 * detector choose the active frame in clickedFrameIndex, which setImagePath, setZoom and the drag,
 * scale, rotate and remove gestures all act on.
 */
package com.galnotor.name_art_dynamic_feature.views;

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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galnotor.ps_photo_collage.EditCharacters;
import com.galnotor.ps_photo_collage.PickImageListener;
import com.galnotor.ps_photo_collage.ShapeClass;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

public class CollageFourFramesShapesView extends View {
    /**
     * spacing is the inset, in pixels, applied to every outline coordinate. setGap keeps it at or
     * above minimumSpacing, which init sets from 5dp.
     */
    private float spacing, minimumSpacing;
    private Path path1;
    private Path path2;
    private Path path3;
    private Path path4;
    private boolean isdelete;
    private boolean isScale;
    private boolean isRotate;
    /**
     * Half the side of the square hit box around a character's corner points, set from 10dp in
     * init.
     */
    private float touchArea;
    /**
     * Pointer position at the last handled event. The move branch resets it each time, so the drag
     * offset is measured per event rather than from the first touch.
     */
    private float downX,downY;
    /**
     * Corner 1 of the active character as it was at touch-down; the scale gesture uses it as the
     * fixed corner.
     */
    private float previousX1;
    private float previousY1;
    private WindowManager systemService;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * Rotation of the active character at touch-down; the rotate and scale gestures use it as
     * their baseline, and the up branch resets it to 0.
     */
    private float previousRotate;
    /**
     * Touch-down position, kept for the whole gesture, so the rotate angle is measured from where
     * the drag began rather than per event.
     */
    private float fixedX,fixedY;
    private float touchX,touchY;
    /**
     * Only type 8 assigns these. They are larger petals painted white behind each frame, so a rim
     * of white shows around the clipped image.
     */
    private Path tempPath1,tempPath2,tempPath3,tempPath4;

    /**
     * This is the only constructor that sets type; the two attribute-set constructors leave it at
     * 0.
     */
    public CollageFourFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public CollageFourFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageFourFramesShapesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Receives double-tap positions through pickImage. Nothing checks it for null, so it must be
     * set before a double tap arrives.
     */
    private PickImageListener imageListener;
    /**
     * Selects the layout in setPath. Only 0 to 8 build paths; any other value leaves path1..path4
     * null, so onDraw draws nothing.
     */
    private int type;
    /**
     * paint (white) fills the type 8 backing petals; boundaryPaint fills frames that have no
     * character yet.
     */
    private Paint paint, boundaryPaint;
    /**
     * region1..region4 are the hit areas of path1..path4, matching characters[0]..characters[3].
     * They are rebuilt on every setPath call.
     */
    private Region region1 = new Region(), region2 = new Region(), region3 = new Region(), region4 = new Region();
    /**
     * Index 0 to 3 of the active frame, or -1 for none. Touch-down, double taps and
     * setClickedFrameIndex write it; setImagePath, onLayout, setZoom and the gestures read it.
     */
    private int clickedFrameIndex = -1;
    private String imagePath;
    /**
     * Set by setImagePath and cleared at the end of onLayout, so images are decoded once per
     * setImagePath call rather than on every layout.
     */
    private boolean isImageUpdated;
    private GestureDetector gestureDetector;
    /**
     * One editable image per frame; null marks an empty frame, which onDraw fills with
     * boundaryPaint.
     */
    private EditCharacters[] characters = new EditCharacters[4];
    /**
     * Remembers the image path given to each frame, so a redraw-all request can rebuild every
     * filled frame.
     */
    private String[] imagePaths = new String[4];
    private boolean isToDrawAllImages;

    /**
     * Changes only the fill of empty frames, because boundaryPaint is drawn only where
     * characters[i] is null.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * True only when all four frames hold a character. A frame removed with the corner-1 gesture
     * makes it false again.
     */
    public boolean isAllFramesSet() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run before any layout or touch. It reads the display metrics once, and onLayout uses
     * them to size decoded images to half the screen.
     */
    private void init() {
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
        // ARGB colour with partial alpha, so empty frames appear as a dark translucent tint over
        // whatever is behind the view.
        boundaryPaint.setColor(0x77000000);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // The listener is called before the frame is resolved and without a null check, so
                // setOnImagePickListener must come first. onDoubleTapEvent also fires for the down
                // and moves of the second tap, so only its up asks for an image and picks a frame.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                imageListener.pickImage(e.getX(), e.getY());
                // The frame found here is the one the next setImagePath call fills, unless
                // setClickedFrameIndex changes it first. Overlapping bounds resolve in order 1 to
                // 4, and a double tap outside every frame sets -1.
                if (region1.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 0;
                } else if (region2.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 1;
                } else if (region3.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 2;
                } else if (region4.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 3;
                } else {
                    clickedFrameIndex = -1;
                }
                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * Lets a caller target a frame before setImagePath. The value must be -1 or 0 to 3, because it
     * indexes characters and imagePaths directly.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Decoding waits for onLayout, where region bounds match the current size, so this calls
     * requestLayout instead of invalidate. With isToDrawAllImages true, onLayout rebuilds every
     * remembered frame, which also discards any moves, rotations or scaling on frames that already
     * held images. With false, only the frame in clickedFrameIndex receives imagePath.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        // With no frame chosen (-1), the path is not remembered. onLayout still decodes it, but
        // its single-image branch matches no frame, so no character changes.
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = imagePath;
        }
        requestLayout();
    }

    /**
     * Frees each frame's bitmap and clears the reference, but leaves the EditCharacters objects in
     * place, so isAllFramesSet is unaffected.
     */
    public void recycleBitmap() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null && characters[i].getBitmap() != null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }

    /**
     * Paths are rebuilt on every layout so outlines and regions follow the current view size; new
     * characters are built only when setImagePath has flagged an update.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setPath must come first, because the character placement below reads the bounds of the
        // freshly computed regions.
        setPath();
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        // Empty slots are skipped, so frames after a gap are still rebuilt in
                        // this pass.
                        continue;
                    }
                    // Utils.getImageBigThanRequiredHavingPath receives half the screen width and
                    // height as the requested size, taken from outMetrics.
                    Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                    // The four branches differ only in which region they use. Each places the
                    // character at its region's top-left and scales it by the larger of the two
                    // width and height ratios, so the image covers the frame. Example: a 400x300
                    // region and an 800x400 bitmap give ratios 0.5 and 0.75; max is 0.75, making
                    // the image 600x300, and onDraw clips the overflow.
                    if (i == 0) {
                        EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        final float max = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                        // Recording the cover size as the minimum keeps the scale gesture and
                        // setZoom from shrinking the image below the frame it fills.
                        character.setMinWidth(bitmap.getWidth() * max);
                        character.setMinHeight(bitmap.getHeight() * max);
                        character.setWidth(bitmap.getWidth() * max);
                        character.setHeight(bitmap.getHeight() * max);
                        // Called after the sizes are set, so the corner points used by the touch
                        // hit tests match the new size.
                        character.setCornersPoints();
                        characters[i] = character;
                    } else if (i == 1) {
                        EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        final float max = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                        character.setMinWidth(bitmap.getWidth() * max);
                        character.setMinHeight(bitmap.getHeight() * max);
                        character.setWidth(bitmap.getWidth() * max);
                        character.setHeight(bitmap.getHeight() * max);
                        character.setCornersPoints();
                        characters[i] = character;
                    } else if (i == 2) {
                        EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                        final float max = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());
                        character.setMinWidth(bitmap.getWidth() * max);
                        character.setMinHeight(bitmap.getHeight() * max);
                        character.setWidth(bitmap.getWidth() * max);
                        character.setHeight(bitmap.getHeight() * max);
                        character.setCornersPoints();
                        characters[i] = character;
                    } else if (i == 3) {
                        EditCharacters character = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                        final float max = Math.max((float) (region4.getBounds().right - region4.getBounds().left) / bitmap.getWidth(), (float) (region4.getBounds().bottom - region4.getBounds().top) / bitmap.getHeight());
                        character.setMinWidth(bitmap.getWidth() * max);
                        character.setMinHeight(bitmap.getHeight() * max);
                        character.setWidth(bitmap.getWidth() * max);
                        character.setHeight(bitmap.getHeight() * max);
                        character.setCornersPoints();
                        characters[i] = character;
                    }
                }
            } else {
                // This branch uses imagePath rather than imagePaths, and decodes before checking
                // the index, so a -1 index decodes an image that no frame receives.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                    final float max = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                    character.setMinWidth(bitmap.getWidth() * max);
                    character.setMinHeight(bitmap.getHeight() * max);
                    character.setWidth(bitmap.getWidth() * max);
                    character.setHeight(bitmap.getHeight() * max);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                    final float max = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                    character.setMinWidth(bitmap.getWidth() * max);
                    character.setMinHeight(bitmap.getHeight() * max);
                    character.setWidth(bitmap.getWidth() * max);
                    character.setHeight(bitmap.getHeight() * max);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 2) {
                    EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                    final float max = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());
                    character.setMinWidth(bitmap.getWidth() * max);
                    character.setMinHeight(bitmap.getHeight() * max);
                    character.setWidth(bitmap.getWidth() * max);
                    character.setHeight(bitmap.getHeight() * max);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 3) {
                    EditCharacters character = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                    final float max = Math.max((float) (region4.getBounds().right - region4.getBounds().left) / bitmap.getWidth(), (float) (region4.getBounds().bottom - region4.getBounds().top) / bitmap.getHeight());
                    character.setMinWidth(bitmap.getWidth() * max);
                    character.setMinHeight(bitmap.getHeight() * max);
                    character.setWidth(bitmap.getWidth() * max);
                    character.setHeight(bitmap.getHeight() * max);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared only after a decode pass, so layouts requested for other reasons keep the
            // existing characters.
            isImageUpdated = false;
        }
    }

    /**
     * gap is in dp and is halved before conversion, then clamped to minimumSpacing. Example at
     * density 2: gap 8 gives 4dp = 8px, below the 10px minimum, so spacing becomes 10px; gap 30
     * gives 15dp = 30px. Only the outlines are rebuilt; characters keep their size and position.
     */
    public void setGap(float gap) {
        float pixels = Utils.dpToPixel(gap / 2, getContext());
        if (pixels >= minimumSpacing) {
            spacing = pixels;
        } else {
            spacing = this.minimumSpacing;
        }
        setPath();
    }

    /**
     * Builds path1..path4 for the current type and view size, and sets each region to the path's
     * area within its integer bounds. Example for types 0 and 1 at 1000x800 with spacing 10:
     * lWidth = (800-20)/2 = 390 and bWidth = (1000-40)/2 = 480.
     */
    public void setPath() {

        float lWidth = (getHeight() - spacing * 2) / 2;
        float bWidth = (getWidth() - spacing * 4) / 2;

        // Type 0 is a full-width rectangle on top. Below it are a right triangle against the left
        // edge, a triangle whose base lies on the bottom edge with its apex at the horizontal
        // centre, and a right triangle against the right edge. With the example sizes, path1 spans
        // (10,10) to (990,400).
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + lWidth);
            path1.lineTo(spacing, spacing + lWidth);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            // The clip region passed with the path is its bounds cut to ints, so region1 covers
            // the pixels inside path1 for the contains checks.
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + lWidth);
            path2.lineTo(spacing + bWidth, spacing * 2 + lWidth);
            path2.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path2.close();
            path2.computeBounds(rectF, true);

            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, spacing * 2 + lWidth);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 3 + bWidth, spacing * 2 + lWidth);
            path4.lineTo(getWidth() - spacing, spacing * 2 + lWidth);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 1) {

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, spacing + lWidth);
            path1.lineTo(spacing + bWidth, spacing + lWidth);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, spacing + lWidth);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, spacing + lWidth);
            path3.lineTo(spacing * 3 + bWidth, spacing + lWidth);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing, spacing * 2 + lWidth);
            path4.lineTo(getWidth() - spacing, spacing * 2 + lWidth);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing, getHeight() - spacing);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 2) {

            // In types 2 and 3, width and height are half-cells after three insets, and length is
            // 20% of the inset width. Example at 1000x1000 with spacing 10: width = height = 485
            // and length = 194. Four quadrilaterals meet near the centre like a pinwheel; for type
            // 2, path1 runs (10,10), (796,10), (500,495), (10,204).
            float width = (getWidth() - spacing * 3) / 2;
            float height = (getHeight() - spacing * 3) / 2;
            float length = (getWidth() - spacing * 3) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (spacing * 2 + length), spacing);
            path1.lineTo(getWidth() / 2, spacing + height);
            path1.lineTo(spacing, spacing + length);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + length), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + length));
            path2.lineTo(spacing * 2 + width, getHeight() / 2);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + length);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + length, getHeight() - spacing);
            path3.lineTo(spacing + width, getHeight() / 2);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() / 2, spacing * 2 + height);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + length));
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing * 2 + length, getHeight() - spacing);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 3) {

            // Type 3 is the same pinwheel turned the other way. Each quadrilateral starts at a
            // corner, runs a length-wide side along one edge and a long side along the other, and
            // points into the centre.
            float width = (getWidth() - spacing * 3) / 2;
            float height = (getHeight() - spacing * 3) / 2;
            float length = (getWidth() - spacing * 3) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + length, spacing);
            path1.lineTo(spacing + width, getHeight() / 2);
            path1.lineTo(spacing, getHeight() - (spacing * 2 + length));
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2 + length, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + length);
            path2.lineTo(getWidth() / 2, spacing + height);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, getHeight() - (spacing + length));
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + length), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, spacing * 2 + height);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + width, getHeight() / 2);
            path4.lineTo(getWidth() - spacing, spacing * 2 + length);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + length), getHeight() - spacing);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 4) {
            // Type 4 is four triangles with their apexes near the centre: top, left, bottom and
            // right. Example at 1000x1000 with spacing 10: width = height = 485, so path1 is
            // (15,10), (985,10), (500,495).
            float width = (getWidth() - spacing * 3) / 2;
            float height = (getHeight() - spacing * 3) / 2;

            path1 = new Path();
            path1.moveTo(spacing + spacing / 2, spacing);
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path1.lineTo(getWidth() / 2, spacing + height);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing + spacing / 2);
            path2.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(spacing + width, getHeight() / 2);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, spacing * 2 + height);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + width, getHeight() / 2);
            path4.lineTo(getWidth() - spacing, spacing + spacing / 2);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 5) {

            // Type 5 places length-sided squares at the top-left and bottom-right corners. Two
            // five-sided shapes fill the rest, split along the diagonal between the squares.
            // Example at 1000 wide with spacing 10: length = 194, so path1 is the square (10,10)
            // to (204,204).
            float length = (getWidth() - spacing * 3) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + length, spacing);
            path1.lineTo(spacing + length, spacing + length);
            path1.lineTo(spacing, spacing + length);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + length), getHeight() - (spacing + length));
            path2.lineTo(getWidth() - (spacing + length), getHeight() - (spacing));
            path2.lineTo(getWidth() - (spacing), getHeight() - (spacing));
            path2.lineTo(getWidth() - (spacing), getHeight() - (spacing + length));
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + length);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + length), getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + length), getHeight() - (spacing + length));
            path3.lineTo(spacing + length, spacing * 2 + length);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + length, spacing);
            path4.lineTo(getWidth() - spacing, spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + length));
            path4.lineTo(getWidth() - (spacing + length), getHeight() - (spacing * 2 + length));
            path4.lineTo(spacing * 2 + length, spacing + length);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 6) {

            // Type 6 mirrors type 5: squares at the bottom-left and top-right corners, with two
            // five-sided shapes split along the other diagonal.
            float length = (getWidth() - spacing * 3) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, getHeight() - (spacing + length));
            path1.lineTo(spacing + length, getHeight() - (spacing + length));
            path1.lineTo(spacing + length, getHeight() - (spacing));
            path1.lineTo(spacing, getHeight() - (spacing));
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + length), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - (spacing), spacing + length);
            path2.lineTo(getWidth() - (spacing + length), spacing + length);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing);
            path3.lineTo(spacing, getHeight() - (spacing * 2 + length));
            path3.lineTo(spacing + length, getHeight() - (spacing * 2 + length));
            path3.lineTo(getWidth() - (spacing * 2 + length), spacing + length);
            path3.lineTo(getWidth() - (spacing * 2 + length), spacing);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + length), spacing * 2 + length);
            path4.lineTo(getWidth() - (spacing), spacing * 2 + length);
            path4.lineTo(getWidth() - (spacing), getHeight() - (spacing));
            path4.lineTo(spacing * 2 + length, getHeight() - (spacing));
            path4.lineTo(spacing * 2 + length, getHeight() - (spacing + length));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 7) {

            // Type 7 splits the view into four quadrants. Their inner edges carry triangular
            // notches and tabs of depth length, 10% of the inset width, placed so each tab fits
            // its neighbour's notch: path1 notches its right edge and path2 pushes a tab left into
            // it; path1's bottom tab drops into path3's notched top.
            float width = (getWidth() - spacing * 3) / 2;
            float height = (getHeight() - spacing * 3) / 2;
            float length = (getWidth() - spacing * 3) * 0.1f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width, spacing);
            path1.lineTo(spacing + width - length, spacing + height / 2);
            path1.lineTo(spacing + width, spacing + height);
            path1.lineTo(spacing + width / 2, spacing + height + length);
            path1.lineTo(spacing, spacing + height);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2 + width, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height);
            path2.lineTo(getWidth() - (spacing + width / 2), spacing + height - length);
            path2.lineTo(spacing * 2 + width, spacing + height);
            path2.lineTo(spacing * 2 + width - length, spacing + height / 2);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + height);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + width, getHeight() - spacing);
            path3.lineTo(spacing + width + length, getHeight() - (spacing + height / 2));
            path3.lineTo(spacing + width, getHeight() - (spacing + height));
            path3.lineTo(spacing + width / 2, getHeight() - (spacing + height) + length);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + width, spacing * 2 + height);
            path4.lineTo(spacing * 2 + width + length, spacing * 2 + (height / 2 + height));
            path4.lineTo(spacing * 2 + width, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, spacing * 2 + height);
            path4.lineTo(getWidth() - (width / 2 + spacing), spacing * 2 + height - length);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 8) {

            // Type 8 builds four petals around the view centre with ShapeClass.addPetal. Outer and
            // inner petals take the same two numeric arguments and centre and differ only in
            // radius. Example at 1000 wide with spacing 10 and minimumSpacing 10: radius = 980*0.7
            // = 686 and radiusSmall = 960*0.7 = 672. Only the inner paths set the hit regions.
            float radius = (getWidth() - spacing * 2) * 0.7f;
            float radiusSmall = (getWidth() - spacing * 2 - minimumSpacing * 2) * 0.7f;

            // The centre point uses integer halving (>> 1), so on odd sizes it sits half a pixel
            // left of or above the true centre.
            tempPath1 = ShapeClass.addPetal((int) radius, 20.0, 70.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path1 = ShapeClass.addPetal((int) radiusSmall, 20.0, 70.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath2 = ShapeClass.addPetal((int) radius, 110.0, 160.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path2 = ShapeClass.addPetal((int) radiusSmall, 110.0, 160.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath3 = ShapeClass.addPetal((int) radius, 200, 250.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path3 = ShapeClass.addPetal((int) radiusSmall, 200, 250.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath4 = ShapeClass.addPetal((int) radius, 290.0, 340.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path4 = ShapeClass.addPetal((int) radiusSmall, 290.0, 340.0, new Point((getWidth() >> 1), (getHeight() >> 1)));
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }
        // Only a redraw is requested; characters stay where onLayout placed them even when the
        // outlines move.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has built all four paths, that is, before the first
        // layout or for a type outside 0 to 8.
        if (path1 != null && path2 != null && path3 != null && path4 != null) {
            // Each frame takes a save/restore pair. clipPath only narrows the clip, so without the
            // restore the next frame would be limited to the intersection of both outlines. For
            // type 8 the white backing petal is drawn and restored first, so the frame clip does
            // not inherit the petal clip.
            canvas.save();
            if (tempPath1 != null) {
                canvas.clipPath(tempPath1);
                canvas.drawPath(tempPath1, paint);
                canvas.restore();

                canvas.save();
            }
            canvas.clipPath(path1);
            // A frame with a character shows the image clipped to its outline; an empty frame is
            // filled with boundaryPaint instead.
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                canvas.drawPath(path1, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            if (tempPath2 != null) {
                canvas.clipPath(tempPath2);
                canvas.drawPath(tempPath2, paint);
                canvas.restore();

                canvas.save();
            }
            canvas.clipPath(path2);
            if (characters[1] != null) {
                characters[1].draw(canvas, getContext());
            } else {
                canvas.drawPath(path2, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            if (tempPath3 != null) {
                canvas.clipPath(tempPath3);
                canvas.drawPath(tempPath3, paint);
                canvas.restore();

                canvas.save();
            }
            canvas.clipPath(path3);
            if (characters[2] != null) {
                characters[2].draw(canvas, getContext());
            } else {
                canvas.drawPath(path3, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            if (tempPath4 != null) {
                canvas.clipPath(tempPath4);
                canvas.drawPath(tempPath4, paint);
                canvas.restore();

                canvas.save();
            }
            canvas.clipPath(path4);
            if (characters[3] != null) {
                characters[3].draw(canvas, getContext());
            } else {
                canvas.drawPath(path4, boundaryPaint);
            }
            canvas.restore();
        }
    }

    /**
     * The gesture detector sees every event first, so a double tap's up can set clickedFrameIndex
     * and call the listener. The character's own onTouch runs before the down branch below
     * reselects the frame, so on a new touch-down it goes to the frame chosen by the previous
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();

        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();

            fixedX = downX;
            fixedY = downY;

            // Frames are tested in order 1 to 4, so where integer region bounds overlap the
            // lower-numbered frame wins.
            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 1;
            } else if (region3.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 2;
            } else if (region4.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 3;
            } else {
                clickedFrameIndex = -1;
            }

            // Touches outside every frame, or on an empty frame, select nothing further; the move
            // and up branches then return early for the same reasons.
            if (clickedFrameIndex < 0) {
                return true;
            }
            if (characters[clickedFrameIndex] == null) {
                return true;
            }
            // Only a touch on the image itself makes it active and records corner 1 and the
            // rotation as baselines. Each corner test checks a square of side 2*touchArea: corner
            // 1 arms removal, corner 2 rotation, corner 3 scaling. Example with touchArea 20 and
            // X1,Y1 = (100,100): a touch at (105,95) is inside, so isdelete is set.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();

                if (downX <= characters[clickedFrameIndex].getX1() + touchArea &&
                        downX >= characters[clickedFrameIndex].getX1() - touchArea &&
                        downY <= characters[clickedFrameIndex].getY1() + touchArea &&
                        downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea &&
                        downX >= characters[clickedFrameIndex].getX2() - touchArea &&
                        downY <= characters[clickedFrameIndex].getY2() + touchArea &&
                        downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }
                if (downX <= characters[clickedFrameIndex].getX3() + touchArea &&
                        downX >= characters[clickedFrameIndex].getX3() - touchArea &&
                        downY <= characters[clickedFrameIndex].getY3() + touchArea &&
                        downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }
            } else {
                // A touch in the frame but outside the image deactivates it, so the move branch
                // leaves the image alone.
                characters[clickedFrameIndex].setAnimate(false);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Because downX and downY are updated at the end of each move, this is the offset
            // since the previous event, not since touch-down.
            float moveX = touchX - downX;
            float moveY = touchY - downY;

            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            // While the character reports handlingTwoFingerTouch, its own onTouch handles the
            // gesture and the single-finger logic here is skipped.
            if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }
            // If more than one corner flag was set at touch-down, scale takes precedence over
            // rotate, and rotate over remove.
            if (characters[clickedFrameIndex].isAnimate()) {
                // Scaling treats corner 1 from touch-down as fixed and the finger as the opposite
                // corner. Their midpoint is the new centre and half their distance is the
                // half-diagonal. The helper's angle is used to derive the two side lengths and the
                // new position, measured against the rotation at touch-down.
                if (isScale) {
                    float cornerX = (previousX1 + touchX) / 2;
                    float cornerY = (previousY1 + touchY) / 2;
                    float distance = (float) Math.sqrt(Math.pow((touchX - previousX1), 2) + Math.pow((touchY - previousY1), 2)) / 2;
                    float posX = cornerX - (float) (Math.sin(previousRotate * -0.017453293) * distance);
                    float posY = cornerY - (float) (Math.cos(previousRotate * -0.017453293) * distance);
                    double angle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(posX, posY, touchX, touchY, cornerX, cornerY));
                    double rotate = (previousRotate + 180 + angle) * -0.017453293;
                    posX = cornerX - (float) (Math.sin(rotate) * distance);
                    posY = cornerY - (float) (Math.cos(rotate) * distance);
                    float widthDistance = (float) Math.sqrt(Math.pow((previousX1 - posX), 2) + Math.pow((previousY1 - posY), 2));
                    float heightDistance = (float) Math.sqrt(Math.pow((touchX - posX), 2) + Math.pow((touchY - posY), 2));
                    rotate = -angle * -0.017453293;
                    posX = cornerX - (float) (Math.sin(rotate) * distance);
                    posY = cornerY - (float) (Math.cos(rotate) * distance);

                    // Each side length is applied only while it exceeds the minimum set at load
                    // time, so the image cannot shrink below the size that covers its frame.
                    // heightDistance is compared with and written to the width, and widthDistance
                    // to the height.
                    if (heightDistance > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(heightDistance);
                        characters[clickedFrameIndex].setxPos(posX);
                        characters[clickedFrameIndex].setyPos(posY);
                    }
                    if (widthDistance > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(widthDistance);
                        characters[clickedFrameIndex].setxPos(posX);
                        characters[clickedFrameIndex].setyPos(posY);
                    }
                } else if (isRotate) {
                    // Rotation turns about the centre of the character's box. The angle from the
                    // touch-down point to the current point is added to the touch-down rotation,
                    // and both are truncated to int, so rotation changes in whole degrees.
                    int cornerX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2));
                    int cornerY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2));
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, cornerX, cornerY);
                    characters[clickedFrameIndex].setRotate(((int) (previousRotate) + (int) (Math.toDegrees(angle))));
                } else if (isdelete) {
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea &&
                            touchX >= characters[clickedFrameIndex].getX1() - touchArea &&
                            touchY <= characters[clickedFrameIndex].getY1() + touchArea &&
                            touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // A plain drag moves the image by the per-event offset.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + moveX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + moveY);
                }
            }
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0) {
                return true;
            }
            if (characters[clickedFrameIndex] == null) {
                return true;
            }
            // Removing the character empties the frame, but its imagePaths entry stays, so a later
            // redraw-all setImagePath call loads that image again.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // All gesture flags and the rotation baseline reset on release, so the next touch-down
            // starts from a clean state.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        // Every event triggers a redraw and is reported as handled, so touches never pass to views
        // behind this one.
        invalidate();
        return true;
    }

    /**
     * Sets the active image to its minimum size plus progress/200 of that size: progress 0 gives
     * the minimum, 100 gives 1.5 times and 200 gives twice the size. Corner points are recomputed
     * so the touch hit tests follow the new size.
     */
    public void setZoom(float progress) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + (characters[clickedFrameIndex].getMinWidth() * (progress / 200)));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + (characters[clickedFrameIndex].getMinHeight() * (progress / 200)));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }

}
