/*
 * Lays out three photo frames inside one Android view, with the frame outlines chosen by the
 * integer type, and lets the user fill, move, rotate, scale, zoom and remove a photo in each
 * frame. Setting an image Uri stores it and requests a layout; onLayout then rebuilds the outlines
 * through setPath and, when a load is pending, decodes the bitmap and wraps it in an
 * EditCharacters object sized to cover its frame's bounding box. onDraw clips the canvas to each
 * outline and draws that frame's image, or fills the outline with the boundary paint when the
 * frame is empty. Touches are routed by hit-testing the three regions, and clickedFrameIndex,
 * shared by touch handling, the double-tap callback, setImagePath and setZoom, decides which frame
 * each call acts on.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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
 * Index 0, 1 and 2 line up across characters, imagePaths, region1..region3 and path1..path3, so
 * the same number names the same frame in layout, drawing and touch handling.
 */
public class CollageThreeFramesShapesView extends View {
    /**
     * Pointer position from the previous event of the current gesture; set on ACTION_DOWN and
     * moved forward at the end of every ACTION_MOVE, so drag deltas are per-event steps rather
     * than totals since the down.
     */
    private float downX;
    private float downY;
    /**
     * Corner 1 of the selected image, captured on ACTION_DOWN when the touch lands inside the
     * image; the scale branch keeps this corner fixed as one end of the new diagonal for the whole
     * gesture.
     */
    private float previousX1;
    private float previousY1;
    /**
     * Rotation captured at the down event; rotate gestures add the swept angle to this value
     * rather than to the current rotation, so intermediate moves do not add up. It is reset to 0
     * on ACTION_UP.
     */
    private float previousRotate;
    /**
     * Position of the ACTION_DOWN; unlike downX/downY it is not advanced during moves, so the
     * rotate branch measures the angle from the gesture's start to the current touch.
     */
    private float fixedX;
    private float fixedY;
    /**
     * Handle flags set on ACTION_DOWN from which corner box the finger hit: delete at corner 1,
     * rotate at corner 2, scale at corner 3. They are cleared on ACTION_UP; if several are set,
     * the move branch checks scale first, then rotate, then delete.
     */
    private boolean isdelete;
    private boolean isRotate;
    /**
     * Latest pointer position, written at the top of every onTouchEvent call before any branch
     * reads it.
     */
    private float touchX;
    private float touchY;
    /**
     * Set by setImagePath and updateImagePathIfExist and cleared at the end of the loading block
     * in onLayout, so a bitmap is decoded once per request rather than on every layout pass.
     */
    private boolean isImageUpdated;
    private boolean isScale;
    private GestureDetector gestureDetector;
    /**
     * Selected frame, -1 for none. Touch down and the double-tap callback set it from the region
     * hit test; it must stay within -1..2 because it indexes the three-slot arrays directly.
     */
    private int clickedFrameIndex = -1;
    /**
     * One slot per frame; null means the frame is empty and onDraw fills its outline instead. A
     * slot is filled in onLayout and set back to null by a completed delete gesture.
     */
    private EditCharacters[] characters = new EditCharacters[3];
    private Paint boundaryPaint;
    /**
     * Uri last assigned to each frame, kept so updateImagePathIfExist can find a frame by its old
     * Uri and onLayout can reload every frame in draw-all mode.
     */
    private Uri[] imagePaths = new Uri[3];
    /**
     * Hit-test areas matching path1..path3, rebuilt by every setPath call. Touch and double-tap
     * tests check them in order 1, 2, 3, so a point inside more than one region selects the lowest
     * index.
     */
    private Region region1 = new Region();
    private Region region2 = new Region();
    private Region region3 = new Region();
    /**
     * Uri for the single-frame load in onLayout, used when isToDrawAllImages is false.
     */
    private Uri imagePath;
    private WindowManager systemService;
    /**
     * Display size read once in init; onLayout requests decoded bitmaps against half of its width
     * and half of its height.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private PickImageListener imageListener;
    /**
     * Frame outlines for the current type; null until the first setPath, and onDraw draws nothing
     * while any of the three is null.
     */
    private Path path1;
    private Path path2;
    private Path path3;
    /**
     * Floor for the gap, 5 dp converted with Utils.dpToPixel; spacing starts here and setGap never
     * sets it lower.
     */
    private float minimumSpacing;
    /**
     * Gap in pixels between frames and along the view edges; every vertex in setPath is measured
     * from it.
     */
    private float spacing;
    /**
     * Half the side of the square hit box around each image handle corner, 10 dp converted to
     * pixels; a touch counts as on a handle when it is within this distance of the corner on both
     * axes.
     */
    private float touchArea;
    /**
     * Chooses the onLayout load mode: true reloads every frame that has a stored Uri, false loads
     * imagePath into the selected frame only.
     */
    private boolean isToDrawAllImages;
    /**
     * Layout selector read by setPath; each value from 0 to 25 builds a shape set, and any other
     * value builds none and leaves the paths and regions as they were.
     */
    private int type;

    /**
     * The typed constructor is the one path that sets type; init does not read it, and the first
     * setPath happens later from onLayout.
     */
    public CollageThreeFramesShapesView(Context context, int type) {
        super(context);
        init();
        this.type = type;
    }

    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Leaves type at its default 0, so views created through this constructor or the
     * three-argument one use layout 0.
     */
    public CollageThreeFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only frames without an image show this paint, since onDraw fills the outline with it just
     * for null slots.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public CollageThreeFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only when all three slots hold an image object; a delete gesture empties a slot and
     * makes this false again. recycleBitmap keeps the slot objects, so it does not change the
     * result.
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
     * Shared setup for all constructors: reads the display metrics, converts the fixed dp sizes to
     * pixels, creates the fill paint and builds the double-tap detector.
     */
    private void init() {

        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills outMetrics in place; nothing refreshes it later, so decode sizes follow
        // the display size seen at construction.
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        // Default fill for empty frames until setBoundaryColor replaces the colour.
        boundaryPaint.setColor(0x77000000);
        // The detector only receives events forwarded from onTouchEvent. Only the double-tap
        // callback is overridden; every other gesture falls back to SimpleOnGestureListener's
        // defaults.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // The listener is called without a null check, so it must be set before the view
                // can be double tapped. GestureDetector calls this for each event of the second
                // tap (down, moves, up), so only the up event is acted on.
                if (e.getActionMasked() != MotionEvent.ACTION_UP)
                    return super.onDoubleTapEvent(e);
                // The listener gets the raw tap point first, and clickedFrameIndex is reassigned
                // only after it returns, so anything the listener does synchronously sees the
                // index set by this second tap's ACTION_DOWN in onTouchEvent.
                imageListener.pickImage(e.getX(), e.getY());
                // Same region order as the touch-down test, with -1 when the tap lands in a gap or
                // outside every frame; a following setImagePath then stores no Uri in imagePaths
                // for that tap.
                if (region1.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 0;
                else if (region2.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 1;
                else if (region3.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 2;
                else
                    clickedFrameIndex = -1;
                return super.onDoubleTapEvent(e);
            }
        });

    }


    /**
     * No range check: the value indexes characters and imagePaths directly, so callers must pass
     * -1 or 0 to 2.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Swaps a stored Uri for a new one and forces a reload of all frames, which also resets every
     * loaded image to its fitted size and frame corner. Only the first matching slot changes: with
     * stored [a, a, b] and oldPath a, slot 1 keeps a. With no match nothing is flagged and no
     * layout is requested.
     */
    public void updateImagePathIfExist(Uri oldPath, Uri newPath) {
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null) {
                if (imagePaths[i].equals(oldPath)) {
                    imagePaths[i] = newPath;
                    isImageUpdated = true;
                    isToDrawAllImages = true;
                    requestLayout();
                    Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                    break;
                }
            }
        }
    }

    /**
     * Records a picked image for the selected frame and defers decoding to onLayout via
     * requestLayout. With isToDrawAllImages false, the frame that receives the bitmap is whichever
     * clickedFrameIndex holds when onLayout runs, not when this is called.
     */
    public void setImagePath(Uri imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        // With no frame selected the Uri is kept only in imagePath, so a later draw-all reload
        // does not bring it back into any frame.
        if (clickedFrameIndex >= 0)
            imagePaths[clickedFrameIndex] = imagePath;
        requestLayout();
    }

    /**
     * Recycles each loaded bitmap and clears the reference but keeps the slot objects, so the
     * slots still count as filled for isAllFramesSet and onDraw still takes the image branch for
     * them.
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No custom sizing; the measured size comes from View's default handling of the parent's
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Outlines are rebuilt on every layout pass and before any image is placed, so the region
        // bounds read below match the current view size.
        setPath();
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] != null) {
                        Bitmap bitmap = null;
                        try {
                            // Requests a bitmap sized against half the display width and height. A
                            // thrown exception is logged and leaves bitmap null, and the slot then
                            // keeps whatever image it had.
                            bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePaths[i], (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                        } catch (Exception e) {
                            Log.e("Photo_Sketch", "onLayout: " + e);
                        }
                        if (bitmap != null) {
                            if (i == 0) {
                                // The image starts at the top-left corner of its region's bounding
                                // box rather than at a vertex of the shape, so for triangles and
                                // notched shapes the clip in onDraw hides whatever falls outside
                                // the outline.
                                EditCharacters editCharacters = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                                // Cover scale: the larger of the width and height ratios makes the
                                // image fill the whole bounding box in both directions. Bounds
                                // 400x300 with an 800x400 bitmap give max(0.5, 0.75) = 0.75, so
                                // the image becomes 600x300: full height and 200 px wider than the
                                // box.
                                float fit = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(),
                                        (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                                // The fitted size doubles as the minimum, so the scale gesture
                                // cannot shrink the image below covering its frame's bounding box,
                                // and setZoom grows from this size.
                                editCharacters.setMinWidth(fit * bitmap.getWidth());
                                editCharacters.setMinHeight(fit * bitmap.getHeight());
                                editCharacters.setWidth(bitmap.getWidth() * fit);
                                editCharacters.setHeight(bitmap.getHeight() * fit);
                                // Called once width and height hold the fitted size; setZoom
                                // repeats this call after resizing.
                                editCharacters.setCornersPoints();
                                characters[i] = editCharacters;
                            } else if (i == 1) {
                                // Same build as slot 0, measured against region2's bounds.
                                EditCharacters editCharacters = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                                float fit = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(),
                                        (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                                editCharacters.setMinWidth(fit * bitmap.getWidth());
                                editCharacters.setMinHeight(fit * bitmap.getHeight());
                                editCharacters.setWidth(bitmap.getWidth() * fit);
                                editCharacters.setHeight(bitmap.getHeight() * fit);
                                editCharacters.setCornersPoints();
                                characters[i] = editCharacters;
                            } else if (i == 2) {
                                // Same build again, measured against region3's bounds.
                                EditCharacters editCharacters = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                                float fit = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(),
                                        (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());

                                editCharacters.setMinWidth(fit * bitmap.getWidth());
                                editCharacters.setMinHeight(fit * bitmap.getHeight());
                                editCharacters.setWidth(bitmap.getWidth() * fit);
                                editCharacters.setHeight(bitmap.getHeight() * fit);
                                editCharacters.setCornersPoints();
                                characters[i] = editCharacters;
                            }
                        }
                    } else {
                        // A frame without a Uri is skipped. With paths [a, null, c], slots 0 and 2
                        // are rebuilt and slot 1 keeps whatever image it had.
                        continue;
                    }
                }
            } else {
                // Single-frame mode: decodes imagePath and puts it in the selected slot, replacing
                // any image already there.
                Bitmap bitmap = null;
                try {
                    bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                } catch (Exception e) {
                    Log.e("Photo_Sketch", "onLayout: " + e);
                }
                if (bitmap != null) {
                    // With clickedFrameIndex at -1 none of these branches matches, and the decoded
                    // bitmap is attached to no frame.
                    if (clickedFrameIndex == 0) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        float fit = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(),
                                (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                        editCharacters.setMinWidth(fit * bitmap.getWidth());
                        editCharacters.setMinHeight(fit * bitmap.getHeight());
                        editCharacters.setWidth(bitmap.getWidth() * fit);
                        editCharacters.setHeight(bitmap.getHeight() * fit);
                        editCharacters.setCornersPoints();
                        characters[clickedFrameIndex] = editCharacters;
                    } else if (clickedFrameIndex == 1) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        float fit = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(),
                                (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                        editCharacters.setMinWidth(fit * bitmap.getWidth());
                        editCharacters.setMinHeight(fit * bitmap.getHeight());
                        editCharacters.setWidth(bitmap.getWidth() * fit);
                        editCharacters.setHeight(bitmap.getHeight() * fit);
                        editCharacters.setCornersPoints();
                        characters[clickedFrameIndex] = editCharacters;
                    } else if (clickedFrameIndex == 2) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                        float fit = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(),
                                (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());
                        editCharacters.setMinWidth(fit * bitmap.getWidth());
                        editCharacters.setMinHeight(fit * bitmap.getHeight());
                        editCharacters.setWidth(bitmap.getWidth() * fit);
                        editCharacters.setHeight(bitmap.getHeight() * fit);
                        editCharacters.setCornersPoints();
                        characters[clickedFrameIndex] = editCharacters;
                    }
                }
            }
            // Cleared even when decoding failed, so a failed load is not retried by later layout
            // passes.
            isImageUpdated = false;
        }
    }


    /**
     * Takes the gap in dp and uses half of it, converted to pixels with Utils.dpToPixel and
     * floored at minimumSpacing. Gap 20 gives 10 dp; gap 6 gives 3 dp, which is below the 5 dp
     * floor, so spacing stays at 5 dp.
     */
    public void setGap(float gap) {
        float paddingDp = Utils.dpToPixel(gap / 2, getContext());
        if (paddingDp >= minimumSpacing) {
            spacing = paddingDp;
        } else {
            spacing = minimumSpacing;
        }
        // Rebuilds outlines and redraws without a layout or a reload, so existing images keep
        // their position and size while the frame shapes move around them.
        setPath();
    }

    // Builds the three frame outlines for the current layout type and their touch regions.
    public void setPath() {
        // Two sizes are prepared: the underscore pair is half of the space left after three gaps,
        // the camel-case pair is all of it. For a 1000x1000 view with spacing 10 they are 485 and
        // 970; the vertex lists below use these example numbers.
        float frame_width = (getWidth() - (3 * spacing)) / 2;
        float frame_height = (getHeight() - (3 * spacing)) / 2;
        float frameWidth = getWidth() - (3 * spacing);
        float frameHeight = getHeight() - (3 * spacing);
        // Type 0: left and right four-sided frames whose inner corners stop at mid-height, with a
        // triangle between them along the bottom. Frame 1 is (10,10), (495,10), (495,495),
        // (10,980).
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, (spacing));
            path1.lineTo(spacing + frame_width, (spacing));
            path1.lineTo(spacing + frame_width, (spacing) + frame_height);
            path1.lineTo((spacing), (spacing) + frameHeight);
            path1.close();

            RectF boundingBox = new RectF();
            // Tight bounds of the outline (true asks for the exact box); the same RectF is reused
            // for frames 2 and 3.
            path1.computeBounds(boundingBox, true);

            // Region.setPath needs a clip region; this one is the bounding box truncated to ints,
            // which can trim up to one pixel along the right and bottom edges of the shape.
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            // The region becomes the filled area of the outline inside that clip, and is what
            // Region.contains tests in the touch and double-tap handlers; every frame of every
            // type follows this same pattern.
            region1.setPath(path1, clippingRegion);

            // Mirror image of frame 1 on the right: (505,10), (990,10), (990,980), (505,495).
            path2 = new Path();
            path2.moveTo((2 * spacing) + frame_width, (spacing));
            path2.lineTo((2 * spacing) + (2 * frame_width), (spacing));
            path2.lineTo((2 * spacing) + (2 * frame_width), (spacing) + frameHeight);
            path2.lineTo((2 * spacing) + frame_width, (spacing) + frame_height);
            path2.close();
            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Triangle with its base along the bottom and apex near the centre: (15,990),
            // (500,505), (985,990). getWidth() / 2 is integer division, so on an odd width the
            // apex sits half a pixel left of the true centre.
            path3 = new Path();
            path3.moveTo((spacing) + (spacing / 2), 2 * (spacing) + frameHeight);
            path3.lineTo(getWidth() / 2, 2 * (spacing) + (frame_height));
            path3.lineTo((spacing + (spacing / 2)) + frameWidth, 2 * (spacing) + frameHeight);
            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 1) {
            // Type 1: type 0 flipped top to bottom, with the inner corners of the side frames at
            // mid-height and the triangle at the top. Frame 1 is (10,20), (10,990), (495,990),
            // (495,505).
            path1 = new Path();
            path1.moveTo((spacing), 2 * spacing);
            path1.lineTo((spacing), (2 * spacing) + frameHeight);
            path1.lineTo((spacing) + frame_width, (2 * spacing) + frameHeight);
            path1.lineTo((spacing) + frame_width, 2 * spacing + (frame_height));
            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo((2 * spacing) + (2 * frame_width), 2 * spacing);
            path2.lineTo((2 * spacing) + (2 * frame_width), 2 * spacing + frameHeight);
            path2.lineTo((2 * spacing) + frame_width, 2 * spacing + frameHeight);
            path2.lineTo((2 * spacing) + frame_width, 2 * spacing + frame_height);
            path2.close();
            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Downward-pointing triangle at the top: (15,10), (500,495), (985,10).
            path3 = new Path();
            path3.moveTo(spacing + (spacing / 2), (spacing));
            path3.lineTo(getWidth() / 2, (spacing) + (frame_height));
            path3.lineTo((spacing + (spacing / 2)) + (frameWidth), (spacing));
            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 2) {
            // Type 2: wide top and bottom frames whose left ends are cut on a slant, and a
            // triangle on the left pointing right. Frame 1 is (20,10), (990,10), (990,495),
            // (505,495); frame 2 is the same shape along the bottom.
            path1 = new Path();
            path1.moveTo((2 * spacing), spacing);
            path1.lineTo((2 * spacing) + (frameWidth), spacing);
            path1.lineTo((2 * spacing) + (frameWidth), spacing + (frame_height));
            path1.lineTo((2 * spacing) + frame_width, spacing + (frame_height));
            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo((2 * spacing), 2 * (spacing) + frameHeight);
            path2.lineTo((2 * spacing) + (frameWidth), 2 * (spacing) + frameHeight);
            path2.lineTo((2 * spacing) + frameWidth, 2 * (spacing) + frame_height);
            path2.lineTo((2 * spacing) + frame_width, 2 * (spacing) + (frame_height));
            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Left triangle (10,15), (10,985), (495,500); getHeight() >> 1 is the integer half
            // height.
            path3 = new Path();
            path3.moveTo((spacing), spacing + (spacing / 2));
            path3.lineTo((spacing), spacing + spacing / 2 + frameHeight);
            path3.lineTo(spacing + (frame_width), getHeight() >> 1);
            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 3) {
            // Type 3: type 2 mirrored left to right, with the slants on the right ends and the
            // triangle on the right pointing left. Frame 1 is (10,10), (980,10), (495,495),
            // (10,495).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + (frameWidth), spacing);
            path1.lineTo(spacing + frame_width, spacing + (frame_height));
            path1.lineTo((spacing), spacing + (frame_height));
            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo((spacing), (2 * spacing) + frame_height);
            path2.lineTo((spacing) + frame_width, (2 * spacing) + (frame_height));
            path2.lineTo((spacing + frameWidth), (2 * spacing) + frameHeight);
            path2.lineTo((spacing), 2 * spacing + frameHeight);
            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Right-side triangle (990,15), (990,985), (505,500).
            path3 = new Path();
            path3.moveTo((frameWidth) + (2 * spacing), spacing + (spacing / 2));
            path3.lineTo((frameWidth) + (2 * spacing), spacing + spacing / 2 + frameHeight);
            path3.lineTo((frame_width) + (2 * spacing), getHeight() >> 1);

            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 4) {
            // tabHeight is 20% of the width left after three gaps (194 in the example) and sets
            // the thickness of the bracket arms around a centre rectangle; dividing by 1 changes
            // nothing.
            float tabHeight = (getWidth() - (3 * spacing)) * 0.2f / 1;
            float width = (getWidth() - (3 * spacing)) / 2.0f;

            // Left bracket: the left half from (10,10) to (495,990) minus a notch from x 204 to
            // 495 and y 204 to 796.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width, spacing);
            path1.lineTo(spacing + width, spacing + tabHeight);
            path1.lineTo(spacing + tabHeight, spacing + tabHeight);
            path1.lineTo(spacing + tabHeight, getHeight() - (spacing + tabHeight));
            path1.lineTo(spacing + width, getHeight() - (spacing + tabHeight));
            path1.lineTo(spacing + width, getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Right bracket, the mirror of frame 1: (505,10) to (990,990) minus a notch from x 505
            // to 796 and y 204 to 796.
            path2 = new Path();
            path2.moveTo((2 * spacing) + width, spacing);
            path2.lineTo((getWidth() - spacing), spacing);
            path2.lineTo((getWidth() - spacing), getHeight() - spacing);
            path2.lineTo((2 * spacing) + width, (getHeight() - spacing));
            path2.lineTo((2 * spacing) + width, getHeight() - (spacing + tabHeight));
            path2.lineTo(getWidth() - (spacing + tabHeight), getHeight() - (spacing + tabHeight));
            path2.lineTo(getWidth() - (spacing + tabHeight), spacing + tabHeight);
            path2.lineTo(2 * spacing + width, spacing + tabHeight);
            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Centre rectangle inset by 2*spacing + tabHeight on every side (214 to 786), one
            // spacing inside the brackets' notch edges.
            path3 = new Path();
            path3.moveTo(spacing * 2 + tabHeight, spacing * 2 + tabHeight);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight), spacing * 2 + tabHeight);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight), getHeight() - (spacing * 2 + tabHeight));
            path3.lineTo(spacing * 2 + tabHeight, getHeight() - (spacing * 2 + tabHeight));
            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 5) {
            // Type 5: type 4 turned on its side, with top and bottom brackets. tabHeight still
            // comes from the width, so on a non-square view the arm thickness is the same along
            // both axes.
            float tabHeight = (getWidth() - (3 * spacing)) * 0.2f / 1;
            float height = (getHeight() - (3 * spacing)) / 2.0f;

            // Top bracket: (10,10) to (990,495) minus a notch from x 204 to 796 and y 204 to 495.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + height);
            path1.lineTo(getWidth() - (spacing + tabHeight), spacing + height);
            path1.lineTo(getWidth() - (spacing + tabHeight), spacing + tabHeight);
            path1.lineTo(spacing + tabHeight, spacing + tabHeight);
            path1.lineTo(spacing + tabHeight, spacing + height);
            path1.lineTo(spacing, spacing + height);
            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Bottom bracket: (10,505) to (990,990) minus a notch from x 204 to 796 and y 505 to
            // 796.
            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + height);
            path2.lineTo(spacing + tabHeight, spacing * 2 + height);
            path2.lineTo(spacing + tabHeight, getHeight() - (spacing + tabHeight));
            path2.lineTo(getWidth() - (spacing + tabHeight), getHeight() - (spacing + tabHeight));
            path2.lineTo(getWidth() - (spacing + tabHeight), spacing * 2 + height);
            path2.lineTo(getWidth() - spacing, spacing * 2 + height);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            // Same centre rectangle as type 4.
            path3 = new Path();
            path3.moveTo(spacing * 2 + tabHeight, spacing * 2 + tabHeight);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight), spacing * 2 + tabHeight);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight), getHeight() - (spacing * 2 + tabHeight));
            path3.lineTo(spacing * 2 + tabHeight, getHeight() - (spacing * 2 + tabHeight));
            path3.close();
            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 6) {
            // Types 6 and 7 take tabHeight from the width minus two gaps (196 in the example) and
            // carve round notches around a centre ellipse.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;
            float width = (getWidth() - (3 * spacing)) / 2.0f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width, getHeight() - spacing);
            path1.lineTo(spacing + width, getHeight() - (spacing + tabHeight));

            // Ellipse box centred on frame 1's inner edge (x 495) at mid-height: half-width (W -
            // 2*spacing - 2*tabHeight) / 2 = 294 and full height H - 2*spacing - 2*tabHeight =
            // 588, giving (201,206) to (789,794).
            RectF oval1 = new RectF(spacing + width - (getWidth() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    getHeight() - (spacing + tabHeight) - (getHeight() - (2 * spacing + 2 * tabHeight)),
                    spacing + width + (getWidth() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    getHeight() - (spacing + tabHeight));
            // Angles run clockwise from the positive x axis because y grows downward. Starting at
            // 90, the bottom point (495,794) where the path already is, and sweeping 180 passes
            // the leftmost point and ends at the top, cutting a half-ellipse notch out of the left
            // frame. Path.arcTo adds a straight joining line first whenever the arc does not start
            // at the current point.
            path1.arcTo(oval1, 90, 180);

            path1.lineTo(spacing + width, spacing);

            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo(spacing * 2 + width, spacing);
            path2.lineTo(spacing * 2 + width, spacing + tabHeight);

            // Same ellipse size centred on frame 2's inner edge (x 505): (211,206) to (799,794).
            RectF oval2 = new RectF(spacing * 2 + width - (getWidth() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    spacing + tabHeight,
                    spacing * 2 + width + (getWidth() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    spacing + tabHeight + (getHeight() - (2 * spacing + 2 * tabHeight)));
            // From the top point (-90) clockwise through the rightmost point to the bottom,
            // notching the right frame.
            path2.arcTo(oval2, -90, 180);

            path2.lineTo(spacing * 2 + width, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing);

            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            path3 = new Path();
            // Starts exactly on the top of the centre ellipse, so the first arcTo adds no joining
            // line.
            path3.moveTo(getWidth() / 2, spacing * 2 + tabHeight);

            // The centre ellipse is inset by two gaps plus tabHeight on every side, one gap more
            // than the notches, so it sits inside them with a spacing-wide border: 568 across,
            // (216,216) to (784,784).
            float ovalWidth = getWidth() - (spacing * 4 + 2 * tabHeight);
            float ovalHeight = getHeight() - (spacing * 4 + 2 * tabHeight);

            RectF oval3 = new RectF(getWidth() / 2 - ovalWidth / 2.0f,
                    getHeight() / 2 - ovalHeight / 2.0f,
                    getWidth() / 2 + ovalWidth / 2.0f,
                    getHeight() / 2 + ovalHeight / 2.0f);
            // Two half sweeps, from the top and then from the bottom, trace the whole ellipse.
            path3.arcTo(oval3, -90, 180);
            path3.arcTo(oval3, 90, 180);
            // path3 is not closed, but the second arc ends where the first began and filling
            // treats the contour as closed.
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 7) {
            // Type 7: type 6 turned on its side, with top and bottom halves each carrying a
            // half-ellipse notch around the same centre ellipse.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;
            float height = (getHeight() - (3 * spacing)) / 2.0f;


            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, (spacing) + height);
            path1.lineTo((spacing) + tabHeight, (spacing) + height);
            // Box for the top notch, centred at (500,495) on frame 1's lower edge: x 206 to 794, y
            // 201 to 789.
            RectF rectF1 = new RectF((spacing) + tabHeight,
                    (spacing) + height - (getHeight() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    (spacing) + tabHeight + (getWidth() - (2 * spacing + 2 * tabHeight)),
                    (spacing) + height + (getHeight() - (2 * spacing + 2 * tabHeight)) / 2.0f);
            // From the left point (-180) clockwise over the top to the right point, so the notch
            // bulges upward into the top frame.
            path1.arcTo(rectF1, -180, 180);
            path1.lineTo((getWidth() - spacing), (spacing) + height);
            path1.lineTo((getWidth() - spacing), (spacing));
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + height);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2 + height);
            path2.lineTo(getWidth() - (spacing + tabHeight), spacing * 2 + height);

            // Box for the bottom notch, centred at (500,505): x 206 to 794, y 211 to 799.
            RectF rectF = new RectF(spacing + tabHeight,
                    spacing * 2 + height - (getHeight() - (2 * spacing + 2 * tabHeight)) / 2.0f,
                    spacing + tabHeight + (getWidth() - (2 * spacing + 2 * tabHeight)),
                    spacing * 2 + height + (getHeight() - (2 * spacing + 2 * tabHeight)) / 2.0f);
            // From the right point (0) clockwise under the bottom to the left point, bulging
            // downward into frame 2; close then joins the left point back to the start at
            // (10,505).
            path2.arcTo(rectF, 0, 180);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            // Same centre ellipse as type 6.
            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2 + tabHeight);

            float ovalWidth = getWidth() - (spacing * 4 + 2 * tabHeight);
            float ovalHeight = getHeight() - (spacing * 4 + 2 * tabHeight);

            RectF oval3 = new RectF(getWidth() / 2 - ovalWidth / 2.0f,
                    getHeight() / 2 - ovalHeight / 2.0f,
                    getWidth() / 2 + ovalWidth / 2.0f,
                    getHeight() / 2 + ovalHeight / 2.0f);
            path3.arcTo(oval3, -90, 180);
            path3.arcTo(oval3, 90, 180);
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 8) {
            // Type 8: left and right halves with V-shaped notches cut from their inner edges and a
            // diamond between them. tabHeight is 196 and frameHeight1 is the integer half height,
            // 500.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;
            float width = (getWidth() - 2 * spacing);
            float height = (getHeight() - 2 * spacing);
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = getHeight() / 2;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, (getHeight() - spacing));
            path1.lineTo(spacing + frameWidth1, (getHeight() - spacing));
            path1.lineTo(spacing + frameWidth1, getHeight() - (spacing + tabHeight));
            // Notch tip half a tabHeight in from the left frame edge: the outline runs (495,794),
            // (108,500), (495,206).
            path1.lineTo(spacing + tabHeight / 2, frameHeight1);
            path1.lineTo(spacing + frameWidth1, spacing + tabHeight);
            path1.lineTo(spacing + frameWidth1, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo(spacing * 2 + frameWidth1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height);

            path2.lineTo(spacing * 2 + frameWidth1, spacing + height);
            path2.lineTo((spacing * 2) + frameWidth1, getHeight() - (spacing + tabHeight));
            // Mirror notch with its tip at (892,500).
            path2.lineTo(getWidth() - (spacing + tabHeight / 2), frameHeight1);
            path2.lineTo((spacing * 2) + frameWidth1, spacing + tabHeight);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // Diamond (500,211), (882,500), (500,789), (118,500); its side points sit one spacing
            // inside the notch tips.
            path3.moveTo((getWidth() / 2), (spacing * 2) + tabHeight - spacing / 2);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight / 2), (getHeight() / 2));
            path3.lineTo((getWidth() / 2), (getHeight()) - (2 * spacing + tabHeight) + spacing / 2);
            path3.lineTo(spacing * 2 + tabHeight / 2, (getHeight() / 2));

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 9) {
            // Type 9: type 8 turned on its side, with top and bottom halves notched toward the
            // centre and a diamond in the middle. frameHeight1 here is (H - 3*spacing) / 2 = 485.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;
            float width = (getWidth() - 2 * spacing);
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width, spacing);
            path1.lineTo(spacing + width, spacing + frameHeight1);
            path1.lineTo(getWidth() - (spacing + tabHeight), spacing + frameHeight1);
            // Notch tip at (500,108), half a tabHeight below the top gap; the notch spans x 206 to
            // 794 on frame 1's lower edge.
            path1.lineTo(getWidth() / 2, spacing + tabHeight / 2);
            path1.lineTo(spacing + tabHeight, spacing + frameHeight1);
            path1.lineTo(spacing, spacing + frameHeight1);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + frameHeight1);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2 + frameHeight1);
            path2.lineTo(getWidth() - (spacing + tabHeight), spacing * 2 + frameHeight1);
            // Notch tip at (500,892), the mirror of frame 1's.
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + tabHeight / 2));
            path2.lineTo(spacing + tabHeight, spacing * 2 + frameHeight1);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // Diamond (500,118), (789,500), (500,882), (211,500), taller than it is wide, unlike
            // type 8's.
            path3.moveTo((getWidth() / 2), (spacing * 2) + tabHeight / 2);
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight) + spacing / 2, (getHeight() / 2));
            path3.lineTo((getWidth() / 2), (getHeight()) - (2 * spacing + tabHeight / 2));
            path3.lineTo(spacing * 2 + tabHeight - spacing / 2, (getHeight() / 2));

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 10) {

            // Type 10: a left triangle pointing right, a top triangle pointing down, and a large
            // lower-right triangle. Offsets of spacing/2 recur from here on to pull vertices back
            // from edges that a neighbouring shape also touches.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // Left triangle (10,15), (10,985), (495,500), its apex at frameWidth1 plus one gap.
            path1 = new Path();
            path1.moveTo(spacing, (spacing) + spacing / 2);
            path1.lineTo(spacing, (getHeight() - (spacing + spacing / 2)));
            path1.lineTo(spacing + frameWidth1, getHeight() / 2);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Top triangle (15,10), (985,10), (500,495).
            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, spacing + frameHeight1);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // Lower-right triangle (990,15), (990,990), (15,990); its long edge runs from corner
            // to corner.
            path3.moveTo(width - spacing, spacing + spacing / 2);
            path3.lineTo(width - spacing, getHeight() - spacing);
            path3.lineTo((spacing + spacing / 2), getHeight() - spacing);

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 11) {

            // Type 11: a lower-left right triangle, a top triangle pointing down, and a right
            // triangle pointing left.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // Lower-left triangle (10,15), (10,990), (985,990); the third x is spacing + (width -
            // 2.5*spacing), which is width - 1.5*spacing.
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo((spacing) + (width - (2 * spacing + spacing / 2)), getHeight() - spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, spacing + frameHeight1);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // Right triangle (990,15), (990,985), (505,500).
            path3.moveTo(width - spacing, spacing + spacing / 2);
            path3.lineTo(width - spacing, getHeight() - (spacing + spacing / 2));
            path3.lineTo(getWidth() - (spacing + frameWidth1), getHeight() / 2);

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 12) {
            // Type 12: an upper-left right triangle, a right triangle pointing left, and a bottom
            // triangle pointing up.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // (10,10), (10,985), (985,10); both legs stop half a gap short of the far edges.
            path1 = new Path();
            path1.moveTo(spacing, spacing);


            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(width - (spacing + spacing / 2), spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (990,15), (990,985), (505,500).
            path2 = new Path();
            path2.moveTo(width - spacing, spacing + spacing / 2);
            path2.lineTo(width - spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(getWidth() - (spacing + frameWidth1), getHeight() / 2);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (15,990), (985,990), (500,505).
            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(width - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + frameHeight1));

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 13) {

            // Type 13: a left triangle pointing right, an upper-right right triangle, and a bottom
            // triangle pointing up.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // (10,15), (10,985), (495,500), the same triangle as type 10's frame 1.
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + frameWidth1, getHeight() / 2);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (15,10), (990,10), (990,985).
            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + frameHeight1));
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 14) {
            // Type 14: a left quadrilateral slanted at the bottom, a top-right square, and a
            // bottom quadrilateral slanted at the left.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // (10,10), (10,985), (495,500), (495,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + frameWidth1, getHeight() / 2);
            path1.lineTo(spacing + frameWidth1, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Square (505,10) to (990,495).
            path2 = new Path();
            path2.moveTo(spacing * 2 + frameWidth1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + frameHeight1);

            path2.lineTo(spacing * 2 + frameWidth1, spacing + frameHeight1);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            // (15,990), (990,990), (990,505), (500,505).
            path3 = new Path();

            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + frameHeight1));
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + frameHeight1));
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 15) {

            // Type 15: a top-left square, a right quadrilateral slanted at the bottom, and a
            // bottom quadrilateral slanted at the right.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // Square (10,10) to (495,495).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + frameHeight1);
            path1.lineTo(spacing + frameWidth1, spacing + frameHeight1);
            path1.lineTo(spacing + frameWidth1, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (505,10), (990,10), (990,985), (505,500).
            path2 = new Path();
            path2.moveTo(spacing * 2 + frameWidth1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(spacing * 2 + frameWidth1, getHeight() / 2);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (10,505), (500,505), (985,990), (10,990).
            path3.moveTo(spacing, spacing * 2 + frameHeight1);
            path3.lineTo(getWidth() / 2, spacing * 2 + frameHeight1);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(spacing, getHeight() - spacing);

            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 16) {

            // Type 16: a top quadrilateral slanted at the right, a bottom-left square, and a right
            // quadrilateral slanted at the top.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // (10,10), (10,495), (500,495), (985,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + frameHeight1);
            path1.lineTo(getWidth() / 2, spacing + frameHeight1);
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Square (10,505) to (495,990).
            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + frameHeight1);
            path2.lineTo(spacing + frameWidth1, spacing * 2 + frameHeight1);
            path2.lineTo(spacing + frameWidth1, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (990,15), (990,990), (505,990), (505,500).
            path3.moveTo(width - spacing, spacing + spacing / 2);
            path3.lineTo(width - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2 + frameWidth1, getHeight() - spacing);
            path3.lineTo(spacing * 2 + frameWidth1, getHeight() / 2);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 17) {

            // Type 17: a left quadrilateral slanted at the top, a top quadrilateral slanted at the
            // left, and a bottom-right square.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (width - (3 * spacing)) / 2;
            float frameHeight1 = (height - (3 * spacing)) / 2;

            // newHeight is the height less one and a half gaps (985); added to spacing it places
            // frame 1's bottom edge at 995.
            float newHeight = height - (spacing + spacing / 2);

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, spacing + newHeight);
            path1.lineTo(spacing + frameWidth1, spacing + newHeight);
            path1.lineTo(spacing + frameWidth1, getHeight() / 2);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            // (15,10), (990,10), (990,495), (500,495).
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(width - spacing, spacing);
            path2.lineTo(width - spacing, spacing + frameHeight1);
            path2.lineTo(getWidth() / 2, spacing + frameHeight1);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // Square (505,505) to (990,990).
            path3.moveTo(spacing * 2 + frameWidth1, spacing * 2 + frameHeight1);
            path3.lineTo(getWidth() - spacing, spacing * 2 + frameHeight1);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2 + frameWidth1, getHeight() - spacing);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 18) {

            // Type 18: two side triangles and a tall triangle pointing down between them.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;

            // (10,15), (10,990), (495,990).
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + frameWidth1, getHeight() - spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (15,10), (985,10), (500,985).
            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(width - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + spacing / 2));

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (990,15), (990,990), (505,990).
            path3.moveTo(width - spacing, spacing + spacing / 2);
            path3.lineTo(width - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2 + frameWidth1, getHeight() - spacing);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 19) {

            // Type 19: type 18 flipped top to bottom, with the middle triangle pointing up.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;

            // (10,10), (10,985), (495,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + frameWidth1, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();

            // (500,15), (985,990), (15,990).
            path2.moveTo(getWidth() / 2, spacing + spacing / 2);
            path2.lineTo(width - (spacing + spacing / 2), getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2, getHeight() - spacing);

            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (505,10), (990,10), (990,985).
            path3.moveTo(spacing * 2 + frameWidth1, spacing);
            path3.lineTo(width - spacing, spacing);
            path3.lineTo(width - spacing, height - (spacing + spacing / 2));
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 20) {

            // Type 20: small corner triangles at top-left and bottom-right with a six-sided
            // diagonal band between them.
            float width = getWidth();
            float height = getHeight();
            float frameWidth1 = (getWidth() - (3 * spacing)) / 2;
            float frameHeight1 = (getHeight() - (3 * spacing)) / 2;

            // (10,10), (10,495), (495,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + frameHeight1);
            path1.lineTo(spacing + frameWidth1, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // Band (505,10), (990,10), (990,495), (495,990), (10,990), (10,505); both slanted
            // edges run parallel to the corner triangles' long edges.
            path2 = new Path();
            path2.moveTo(spacing * 2 + frameWidth1, spacing);
            path2.lineTo(width - spacing, spacing);
            path2.lineTo(width - spacing, spacing + frameHeight1);
            path2.lineTo(spacing + frameWidth1, height - spacing);
            path2.lineTo(spacing, height - spacing);
            path2.lineTo(spacing, spacing * 2 + frameHeight1);
            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (990,505), (990,990), (505,990).
            path3.moveTo(width - spacing, spacing * 2 + frameHeight1);
            path3.lineTo(width - spacing, height - spacing);
            path3.lineTo(spacing * 2 + frameWidth1, height - spacing);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 21) {

            // Type 21: type 20 mirrored, with the band running from top-left to bottom-right;
            // newWidth and newHeight are both 485.
            float width = getWidth() - (spacing * 3);
            float height = getHeight() - (spacing * 3);

            float newHeight = height / 2;
            float newWidth = width / 2;

            // (10,10), (10,495), (505,990), (990,990), (990,505), (495,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + newHeight);
            path1.lineTo(spacing * 2 + newWidth, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - (spacing + newHeight));
            path1.lineTo(spacing + newWidth, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (10,505), (10,990), (495,990).
            path2 = new Path();
            path2.moveTo(spacing, spacing * 2 + newHeight);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing + newWidth, getHeight() - spacing);
            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (505,10), (990,10), (990,495).
            path3.moveTo(2 * spacing + newWidth, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, spacing + newHeight);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 22) {

            // Type 22: two triangles with a parallelogram between them slanting down to the left.
            // width removes three and a half gaps, so newWidth is 482.5.
            float width = getWidth() - (spacing * 3 + spacing / 2);
            float height = getHeight() - (spacing * 1);

            float newWidth = width / 2;

            // (10,10), (10,985), (492.5,10).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + newWidth, spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (502.5,10), (985,10), (497.5,990), (15,990).
            path2 = new Path();
            path2.moveTo(spacing * 2 + newWidth, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(spacing + (spacing / 2) + newWidth, getHeight() - spacing);
            path2.lineTo((spacing + spacing / 2), getHeight() - spacing);
            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (990,15), (990,990), (507.5,990).
            path3.moveTo(getWidth() - (spacing), (spacing + spacing / 2));
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + newWidth), getHeight() - spacing);
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);
        } else if (type == 23) {

            // Type 23: type 22 mirrored left to right, with the parallelogram slanting down to the
            // right.
            float width = getWidth() - (spacing * 3 + spacing / 2);
            float height = getHeight() - (spacing * 1);

            float newWidth = width / 2;

            // (10,15), (10,990), (492.5,990).
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + newWidth, getHeight() - spacing);
            path1.close();
            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);
            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            // (15,10), (497.5,10), (985,990), (502.5,990).
            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(spacing + spacing / 2 + newWidth, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path2.lineTo(spacing * 2 + newWidth, getHeight() - spacing);
            path2.close();

            path2.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);


            path3 = new Path();

            // (507.5,10), (990,10), (990,985).
            path3.moveTo(spacing * 2 + spacing / 2 + newWidth, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path3.close();
            path3.computeBounds(boundingBox, true);
            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);

        } else if (type == 24) {
            // Types 24 and 25: two quarter-circle wedges of radius tabHeight (196) in opposite
            // corners, and the rest of the view as frame 3, rounded at those corners with radius
            // tabHeight + spacing so a spacing-wide curved gap separates them.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;

            path1 = new Path();
            path1.moveTo(getWidth() - (spacing), spacing);
            path1.lineTo(getWidth() - (spacing), spacing + tabHeight);

            // Circle of radius tabHeight centred on the inner top-right corner (990,10). Starting
            // at 90, the point straight below at (990,206), and sweeping 90 clockwise ends at
            // (794,10); close returns along the top to the corner.
            RectF oval1 = new RectF(getWidth() - spacing - tabHeight,
                    spacing - tabHeight,
                    getWidth() - spacing + tabHeight,
                    spacing + tabHeight);
            path1.arcTo(oval1, 90, 90);

            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);

            path2 = new Path();
            // Bottom-left wedge: the circle is centred on (10,990), the arc runs from its top
            // point (10,794) clockwise to its right point (206,990), and the line returns to the
            // corner.
            path2.moveTo(spacing, getHeight() - (spacing + tabHeight));

            RectF oval2 = new RectF(spacing - tabHeight, getHeight() - (spacing + tabHeight),
                    spacing + tabHeight, getHeight() - (spacing) + tabHeight);
            path2.arcTo(oval2, -90, 90);

            path2.lineTo(spacing, getHeight() - (spacing));

            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            path3 = new Path();

            path3.moveTo(spacing, spacing);
            path3.lineTo(spacing, getHeight() - (spacing * 2 + tabHeight));

            // Radius tabHeight + spacing (206) about the same bottom-left corner, from (10,784)
            // clockwise to (216,990).
            RectF oval3 = new RectF(spacing - (spacing + tabHeight),
                    getHeight() - (spacing * 2 + tabHeight),
                    spacing * 2 + tabHeight,
                    getHeight() - (spacing) + (spacing + tabHeight));
            path3.arcTo(oval3, -90, 90);

            path3.lineTo(getWidth() - (spacing), getHeight() - (spacing));
            path3.lineTo(getWidth() - (spacing), (spacing * 2) + tabHeight);

            // Radius 206 about the top-right corner, from (990,216) clockwise to (784,10); close
            // returns along the top to (10,10).
            RectF oval4 = new RectF(getWidth() - (2 * spacing + tabHeight),
                    spacing - (spacing + tabHeight),
                    getWidth() - (spacing) + (spacing + tabHeight),
                    (spacing) + (spacing + tabHeight));

            path3.arcTo(oval4, 90, 90);

            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);


        } else if (type == 25) {
            // Type 25: type 24 using the top-left and bottom-right corners instead.
            float tabHeight = (getWidth() - (2 * spacing)) * 0.2f / 1;

            path1 = new Path();

            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + tabHeight, spacing);

            // Quarter circle about (10,10): from (206,10) at angle 0 clockwise to (10,206).
            RectF oval1 = new RectF(spacing - tabHeight,
                    spacing - tabHeight,
                    spacing + tabHeight,
                    spacing + tabHeight);
            path1.arcTo(oval1, 0, 90);

            path1.close();

            RectF boundingBox = new RectF();
            path1.computeBounds(boundingBox, true);

            Region clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region1.setPath(path1, clippingRegion);


            path2 = new Path();
            path2.moveTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - (spacing + tabHeight), getHeight() - (spacing));

            // About (990,990): from (794,990) at angle 180 clockwise to (990,794).
            RectF oval2 = new RectF(getWidth() - (spacing + tabHeight),
                    getHeight() - (spacing + tabHeight),
                    getWidth() - (spacing) + tabHeight,
                    getHeight() - (spacing) + tabHeight);
            path2.arcTo(oval2, 180, 90);

            path2.close();

            path2.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region2.setPath(path2, clippingRegion);

            path3 = new Path();

            // Starts on the radius-206 circle about (10,10), so the first arc adds no joining
            // line.
            path3.moveTo((spacing * 2) + tabHeight, spacing);

            RectF oval3 = new RectF(spacing - (spacing + tabHeight),
                    spacing - (spacing + tabHeight),
                    tabHeight + spacing + spacing,
                    spacing + (spacing + tabHeight));
            path3.arcTo(oval3, 0, 90);

            path3.lineTo(spacing, getHeight() - (spacing));
            path3.lineTo(getWidth() - (spacing * 2 + tabHeight), getHeight() - (spacing));

            // Radius 206 about (990,990), from (784,990) to (990,784); the last line then runs up
            // the right edge to (990,10).
            RectF oval4 = new RectF(getWidth() - (2 * spacing + tabHeight),
                    getHeight() - (spacing * 2 + tabHeight),
                    getWidth() - (spacing) + (spacing + tabHeight),
                    getHeight() - (spacing) + (tabHeight + spacing));
            path3.arcTo(oval4, 180, 90);

            path3.lineTo(getWidth() - (spacing), spacing);
            path3.close();

            path3.computeBounds(boundingBox, true);

            clippingRegion = new Region((int) boundingBox.left, (int) boundingBox.top,
                    (int) boundingBox.right, (int) boundingBox.bottom);
            region3.setPath(path3, clippingRegion);


        }
        // Redraws after every rebuild; setGap depends on this because it requests no layout.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until all three outlines exist, that is before the first layout or for
        // a type that setPath does not build.
        if (path1 != null && path2 != null && path3 != null) {
            // Each frame gets its own save/restore pair; without the restore the clips would
            // intersect, and later frames could only draw inside the first frame's shape.
            canvas.save();
            canvas.clipPath(path1);
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                // Paint's default style is fill, so an empty frame shows as a solid area in the
                // boundary colour.
                canvas.drawPath(path1, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path2);
            if (characters[1] != null) {
                characters[1].draw(canvas, getContext());
            } else {
                canvas.drawPath(path2, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path3);
            if (characters[2] != null) {
                characters[2].draw(canvas, getContext());
            } else {
                canvas.drawPath(path3, boundaryPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees every event first, before any early return below, so double-tap
        // detection is not cut short by them.
        gestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();
        // Forwards the event to the image in the selected frame. This runs before the ACTION_DOWN
        // hit test below, so a down event goes to the frame chosen by the previous gesture.
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null)
                characters[clickedFrameIndex].onTouch(event);
        }
        // getAction() is compared whole, so secondary-pointer down and up events match none of the
        // three branches; ACTION_MOVE carries no pointer index and still matches while two fingers
        // are down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            // Region order decides overlaps: region1 wins, then region2, then region3; a touch in
            // a gap gives -1.
            if (region1.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 0;
            else if (region2.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 1;
            else if (region3.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 2;
            else
                clickedFrameIndex = -1;

            // Returning true even with no frame or no image keeps the rest of the gesture's events
            // coming to this view.
            if (clickedFrameIndex < 0)
                return true;
            if (characters[clickedFrameIndex] == null)
                return true;

            // A touch inside the frame but outside the image turns animation off, and the move
            // branch then leaves the image where it is.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                // Snapshot of corner 1 and rotation used by the scale and rotate branches for the
                // whole gesture.
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                // Handle boxes: a square of side 2*touchArea around corner 1 arms delete, around
                // corner 2 rotate, around corner 3 scale. With touchArea 20 px and corner 1 at
                // (100,100), a down at (115,92) sets isdelete. The three tests are independent, so
                // corners closer than 2*touchArea can set several flags at once.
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
                characters[clickedFrameIndex].setAnimate(false);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Step since the last event: with a down at x = 100 and moves to 104 then 110, the
            // drag adds 4 and then 6.
            float deltaX = touchX - downX;
            float deltaY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex] == null) {
                invalidate();
                return true;
            }
            // While the image object's handlingTwoFingerTouch is set, this handler only redraws
            // and returns, leaving position, size and rotation to what its onTouch did with the
            // event.
            if (characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                // Scale keeps corner 1 from the down event fixed and treats the finger as the
                // opposite end of the image's diagonal, then splits that diagonal into a width and
                // a height at the image's rotation.
                if (isScale) {
                    double rotationAngle;
                    double angle;
                    double radius;
                    float newX;
                    float newY;
                    // Centre and radius of the circle whose diameter is that diagonal. Corner 1 at
                    // (0,0) and the finger at (60,80) give centre (30,40), a diagonal of 100 and
                    // radius 50.
                    float cx = (previousX1 + touchX) / 2, cy = (previousY1 + touchY) / 2;
                    float moveDistance = (float) Math.sqrt(Math.pow((touchX - previousX1), 2) + Math.pow((touchY - previousY1), 2));
                    radius = moveDistance / 2;

                    // -0.017453293 converts degrees to negated radians
                    float x = cx - (float) (radius * Math.sin(previousRotate * -0.017453293));
                    float y = cy - (float) (radius * Math.cos(previousRotate * -0.017453293));

                    float desired = previousRotate + 180;

                    // Angle between the point placed on the circle at the down-time rotation and
                    // the finger, as seen from the centre; the helper's result is treated as
                    // radians by the toDegrees call.
                    angle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(x, y, touchX, touchY, cx, cy));

                    // Places a new point on the same circle at previousRotate + 180 + angle
                    // degrees, using the same negated conversion as above.
                    rotationAngle = (desired + angle) * -0.017453293;

                    x = cx - (float) (radius * Math.sin(rotationAngle));
                    y = cy - (float) (radius * Math.cos(rotationAngle));

                    // Any point on a circle sees its diameter at a right angle, so the distances
                    // from this point to the two diagonal ends are the sides of a rectangle with
                    // that diagonal: height² + width² = 100² in the example above.
                    float oldHeight = (float) Math.sqrt(Math.pow((previousX1 - x), 2) + Math.pow((previousY1 - y), 2));
                    float newWidth = (float) Math.sqrt(Math.pow((touchX - x), 2) + Math.pow((touchY - y), 2));

                    // The new position is a third point on the circle, at angle degrees, since the
                    // two negations cancel.
                    rotationAngle = -angle * -0.017453293;
                    newX = cx - (float) (radius * Math.sin(rotationAngle));
                    newY = cy - (float) (radius * Math.cos(rotationAngle));

                    // Width and height are checked separately against the fitted minimum; a side
                    // at or below it keeps its old value, and the position moves only if at least
                    // one side is accepted.
                    if (newWidth > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(newWidth);
                        characters[clickedFrameIndex].setxPos(newX);
                        characters[clickedFrameIndex].setyPos(newY);
                    }
                    if (oldHeight > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(oldHeight);
                        characters[clickedFrameIndex].setxPos(newX);
                        characters[clickedFrameIndex].setyPos(newY);
                    }
                } else if (isRotate) {
                    // Pivot is the centre of the unrotated box, position plus half the size,
                    // truncated to whole pixels.
                    int pivotX = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2);
                    int pivotY = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2);

                    double radians = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, pivotX, pivotY);

                    // Both terms are cast to int before adding, so fractions drop: a down-time
                    // rotation of 30.7 and a sweep of 12.9 degrees give 42.
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(radians));
                } else if (isdelete) {
                    // Delete stays armed only while the finger remains inside corner 1's box; once
                    // it leaves, isdelete is false and the later moves of this gesture fall
                    // through to the drag branch instead.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea
                            && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // Plain drag: shifts the stored position by the per-event step.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + deltaX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + deltaY);
                }
            }
            // Advancing the last position here makes each move's delta relative to the previous
            // event rather than to the down.
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0)
                return true;
            if (characters[clickedFrameIndex] == null)
                return true;
            // Releasing with delete still armed empties the slot, so the frame falls back to the
            // boundary fill and isAllFramesSet turns false.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // Handle state is reset for the next gesture; previousRotate is captured again on the
            // next down inside an image.
            previousRotate = 0.0f;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        // Redraws after every event and claims it, so this view keeps receiving the rest of each
        // gesture.
        invalidate();
        return true;
    }

    /**
     * Sets the selected image's size from its fitted minimum, with progress / 200 as the added
     * fraction: 0 gives the minimum, 100 gives 1.5 times it and 200 doubles it. With no image in
     * the selected frame it only redraws.
     */
    public void setZoom(float progress) {
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + (progress / 200) * characters[clickedFrameIndex].getMinWidth());
                characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + (progress / 200) * characters[clickedFrameIndex].getMinHeight());
                // Refreshes the corner points after resizing, in the same order used when the
                // image was first built in onLayout.
                characters[clickedFrameIndex].setCornersPoints();
            }
        }
        invalidate();
    }
}
