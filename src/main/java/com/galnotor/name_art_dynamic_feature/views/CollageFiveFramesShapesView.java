/*
 * Lays out five photo frames in one of four shape arrangements, clips an image into each, and lets
 * the user fill, move, scale, rotate, zoom and remove those images. setPath turns the view size,
 * spacing and type into five Paths plus matching Regions. onLayout rebuilds these on every pass
 * and, once setImagePath has flagged an update, loads bitmaps and wraps them in EditCharacters
 * sized to cover each frame. onDraw clips the canvas to each path and draws that frame's character
 * or a placeholder fill. Touches pick a frame by region hit-test into clickedFrameIndex, which
 * setImagePath, setZoom and the drag, scale, rotate and delete handling all act on; frame i pairs
 * path i+1, region i+1, characters[i] and imagePaths[i].
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.galnotor.name_art_dynamic_feature.utils.Utils;

/**
 * Only the constructor taking a type chooses the arrangement; the two attribute constructors leave
 * type at 0. A type outside 0 to 3 leaves every path null and every region empty, so nothing is
 * drawn and no touch selects a frame.
 */
public class CollageFiveFramesShapesView extends View {

    /**
     * Frame outlines in view pixels, recreated by each setPath call; they stay null until the
     * first layout, which onDraw checks before drawing.
     */
    private Path path1, path2, path3, path4, path5;
    /**
     * Pixel-mask copies of the paths used only for hit-testing; the same objects are refilled by
     * setPath, and checking them in order 1 to 5 decides which frame wins when a point lies in
     * more than one.
     */
    private Region region1 = new Region(), region2 = new Region(), region3 = new Region(), region4 = new Region(), region5 = new Region();
    private int type;
    private Paint boundaryPaint;
    /**
     * spacing is the gap in pixels between frames and from the view edges; minimumSpacing (5dp) is
     * the floor that setGap clamps to.
     */
    private float spacing, minimumSpacing;
    private PickImageListener imageListener;
    private GestureDetector gestureDetector;
    private DisplayMetrics outMetrics;
    private WindowManager systemService;
    /**
     * Last processed touch position: set on ACTION_DOWN and advanced on each handled ACTION_MOVE,
     * so drag deltas are per event rather than from the gesture start.
     */
    private float downX;
    private float downY;
    /**
     * One editable image per frame, index 0 to 4 matching path1 to path5; a null slot means the
     * frame shows the placeholder fill.
     */
    private EditCharacters[] characters = new EditCharacters[5];
    private float touchX;
    private float touchY;
    /**
     * Handle flags chosen on ACTION_DOWN from which corner the finger landed on, and all cleared
     * on ACTION_UP.
     */
    private boolean isScale;
    private boolean isRotate;
    private boolean isdelete;
    /**
     * Rotation and first-corner position of the touched character captured at ACTION_DOWN; scaling
     * anchors to that corner and rotation adds to that angle.
     */
    private float previousRotate;
    private float previousX1;
    private float previousY1;
    /**
     * Half the side, in pixels, of the square box around a corner that counts as touching its
     * handle (10dp).
     */
    private float touchArea;
    /**
     * ACTION_DOWN position that, unlike downX and downY, is kept for the whole gesture as the
     * start point of the rotation angle.
     */
    private float fixedX, fixedY;
    /**
     * Selected frame, 0 to 4, or -1 when the last hit-test fell outside every region.
     */
    private int clickedFrameIndex = -1;
    private String imagePath;
    /**
     * Set by setImagePath and consumed by the next onLayout, which loads the bitmap or bitmaps and
     * then clears it.
     */
    private boolean isImageUpdated;
    private boolean isToDrawAllImages;
    /**
     * Source path per frame, kept so an all-images reload can rebuild every filled frame; cleared
     * when that frame's image is deleted.
     */
    private String[] imagePaths = new String[5];

    public CollageFiveFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageFiveFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The only constructor that chooses the arrangement; type must be set before the first layout
     * because setPath reads it on every layout pass.
     */
    public CollageFiveFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    /**
     * Affects only empty frames, since filled frames draw their characters instead of the
     * placeholder.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * True only when all five slots hold a character; imagePaths is not consulted.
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
     * Display metrics are read once here; onLayout later requests bitmaps at half of these pixel
     * dimensions. Dp sizes become pixels here, so spacing starts at the 5dp minimum until setGap
     * changes it.
     */
    private void init() {
        outMetrics = new DisplayMetrics();
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(Color.parseColor("#77000000"));
        // Double-tap detection runs alongside the drag logic, because onTouchEvent feeds every
        // event to this detector first.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Only the ACTION_UP of the second tap triggers a pick, so one double tap notifies
                // the listener once rather than for each event of the tap.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener is told before clickedFrameIndex is recomputed below from the same
                // point, using the same region order as onTouchEvent.
                imageListener.pickImage(e.getX(), e.getY());
                if (region1.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 0;
                } else if (region2.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 1;
                } else if (region3.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 2;
                } else if (region4.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 3;
                } else if (region5.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 4;
                } else {
                    clickedFrameIndex = -1;
                }
                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * Lets the caller choose which frame the next setImagePath fills without a touch; -1 makes a
     * single-image update store and place nothing.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }


    /**
     * Only records the request; the bitmap is loaded in onLayout, which requestLayout schedules,
     * because sizing needs the frame bounds. With isToDrawAllImages true every stored path is
     * reloaded, otherwise only the clicked frame gets the new image.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        // With no frame selected the path is not stored, so a later all-images reload will not
        // restore it.
        if (clickedFrameIndex >= 0)
            imagePaths[clickedFrameIndex] = imagePath;
        requestLayout();
    }

    /**
     * Frees each character's bitmap and drops the reference but keeps the character objects in
     * their slots, so isAllFramesSet still reports the frames as set.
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
        // Paths are rebuilt on every layout pass so they follow size changes; characters already
        // placed keep their position and size and are not refitted.
        super.onLayout(changed, left, top, right, bottom);
        setPath();
        if (isImageUpdated) {
            // Reloads every stored path in frame order and skips empty slots, so later frames
            // are still reloaded when an earlier frame has no image.
            if(isToDrawAllImages) {
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        continue;
                    }
                    // The requested size is half the screen's width and height in pixels; the size
                    // actually returned is up to the Utils helper.
                    Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                    if (i == 0) {
                        // The image starts at the top-left of the frame's bounding box, which for
                        // slanted frames lies outside the shape itself.
                        EditCharacters editCharacters = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        // The larger of the two ratios wins, so the image covers the whole
                        // bounding box. For bounds of 192 by 670 and an 800 by 600 bitmap the
                        // ratios are 0.24 and about 1.117, so the image becomes about 893 by 670
                        // and overflows sideways; the clip in onDraw crops it.
                        float rationXY = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                        float width = bitmap.getWidth() * rationXY;
                        float height = bitmap.getHeight() * rationXY;
                        // Storing the cover size as the minimum means setZoom and the scale handle
                        // never shrink the image below what fills the frame.
                        editCharacters.setMinWidth(width);
                        editCharacters.setMinHeight(height);
                        editCharacters.setWidth(width);
                        editCharacters.setHeight(height);
                        // Corner points are recomputed after sizing so the handle positions read
                        // in onTouchEvent match the new size.
                        editCharacters.setCornersPoints();
                        characters[i] = editCharacters;
                    } else if (i == 1) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        float rationXY = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight());
                        float width = bitmap.getWidth() * rationXY;
                        float height = bitmap.getHeight() * rationXY;
                        editCharacters.setMinWidth(width);
                        editCharacters.setMinHeight(height);
                        editCharacters.setWidth(width);
                        editCharacters.setHeight(height);
                        editCharacters.setCornersPoints();
                        characters[i] = editCharacters;
                    } else if (i == 2) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                        float rationXY = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight());
                        float width = bitmap.getWidth() * rationXY;
                        float height = bitmap.getHeight() * rationXY;
                        editCharacters.setMinWidth(width);
                        editCharacters.setMinHeight(height);
                        editCharacters.setWidth(width);
                        editCharacters.setHeight(height);
                        editCharacters.setCornersPoints();
                        characters[i] = editCharacters;
                    } else if (i == 3) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                        float rationXY = Math.max((float) (region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth(), (float) (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight());
                        float width = bitmap.getWidth() * rationXY;
                        float height = bitmap.getHeight() * rationXY;
                        editCharacters.setMinWidth(width);
                        editCharacters.setMinHeight(height);
                        editCharacters.setWidth(width);
                        editCharacters.setHeight(height);
                        editCharacters.setCornersPoints();
                        characters[i] = editCharacters;
                    } else if (i == 4) {
                        EditCharacters editCharacters = new EditCharacters(getContext(), region5.getBounds().left, region5.getBounds().top, bitmap, false);
                        float rationXY = Math.max((float) (region5.getBounds().right - region5.getBounds().left) / (float) bitmap.getWidth(), (float) (region5.getBounds().bottom - region5.getBounds().top) / (float) bitmap.getHeight());
                        float width = bitmap.getWidth() * rationXY;
                        float height = bitmap.getHeight() * rationXY;
                        editCharacters.setMinWidth(width);
                        editCharacters.setMinHeight(height);
                        editCharacters.setWidth(width);
                        editCharacters.setHeight(height);
                        editCharacters.setCornersPoints();
                        characters[i] = editCharacters;
                    }
                }
            } else {
                // Single-image mode loads imagePath rather than imagePaths and replaces only the
                // clicked frame; with clickedFrameIndex at -1 no branch matches and every slot
                // stays as it was.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels*0.5f), (int) (outMetrics.heightPixels*0.5f));
                if(clickedFrameIndex == 0){
                    EditCharacters editCharacters = new EditCharacters(getContext(), region1.getBounds().left,region1.getBounds().top, bitmap, false);
                    float rationXY = Math.max((float) (region1.getBounds().right - region1.getBounds().left) /(float) bitmap.getWidth(),(float) (region1.getBounds().bottom - region1.getBounds().top) / (float)bitmap.getHeight());
                    float width = bitmap.getWidth() * rationXY;
                    float height = bitmap.getHeight() * rationXY;
                    editCharacters.setMinWidth(width);
                    editCharacters.setMinHeight(height);
                    editCharacters.setWidth(width);
                    editCharacters.setHeight(height);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                } else if(clickedFrameIndex == 1){
                    EditCharacters editCharacters = new EditCharacters(getContext(), region2.getBounds().left,region2.getBounds().top, bitmap, false);
                    float rationXY = Math.max((float) (region2.getBounds().right - region2.getBounds().left) /(float) bitmap.getWidth(),(float) (region2.getBounds().bottom - region2.getBounds().top) / (float)bitmap.getHeight());
                    float width = bitmap.getWidth() * rationXY;
                    float height = bitmap.getHeight() * rationXY;
                    editCharacters.setMinWidth(width);
                    editCharacters.setMinHeight(height);
                    editCharacters.setWidth(width);
                    editCharacters.setHeight(height);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                } else if(clickedFrameIndex == 2){
                    EditCharacters editCharacters = new EditCharacters(getContext(), region3.getBounds().left,region3.getBounds().top, bitmap, false);
                    float rationXY = Math.max((float) (region3.getBounds().right - region3.getBounds().left) /(float) bitmap.getWidth(),(float) (region3.getBounds().bottom - region3.getBounds().top) / (float)bitmap.getHeight());
                    float width = bitmap.getWidth() * rationXY;
                    float height = bitmap.getHeight() * rationXY;
                    editCharacters.setMinWidth(width);
                    editCharacters.setMinHeight(height);
                    editCharacters.setWidth(width);
                    editCharacters.setHeight(height);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                } else if(clickedFrameIndex == 3){
                    EditCharacters editCharacters = new EditCharacters(getContext(), region4.getBounds().left,region4.getBounds().top, bitmap, false);
                    float rationXY = Math.max((float) (region4.getBounds().right - region4.getBounds().left) /(float) bitmap.getWidth(),(float) (region4.getBounds().bottom - region4.getBounds().top) / (float)bitmap.getHeight());
                    float width = bitmap.getWidth() * rationXY;
                    float height = bitmap.getHeight() * rationXY;
                    editCharacters.setMinWidth(width);
                    editCharacters.setMinHeight(height);
                    editCharacters.setWidth(width);
                    editCharacters.setHeight(height);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                } else if(clickedFrameIndex == 4){
                    EditCharacters editCharacters = new EditCharacters(getContext(), region5.getBounds().left,region5.getBounds().top, bitmap, false);
                    float rationXY = Math.max((float) (region5.getBounds().right - region5.getBounds().left) /(float) bitmap.getWidth(),(float) (region5.getBounds().bottom - region5.getBounds().top) / (float)bitmap.getHeight());
                    float width = bitmap.getWidth() * rationXY;
                    float height = bitmap.getHeight() * rationXY;
                    editCharacters.setMinWidth(width);
                    editCharacters.setMinHeight(height);
                    editCharacters.setWidth(width);
                    editCharacters.setHeight(height);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                }
            }
            // Cleared only after loading, so later layout passes rebuild the paths without
            // reloading or resetting any image.
            isImageUpdated = false;
        }
    }

    /**
     * gap is in dp and halved before conversion, then floored at minimumSpacing. For example, gap
     * 20 gives 10dp, which is kept; gap 6 gives 3dp, below 5dp, so spacing falls back to 5dp. The
     * paths are rebuilt at once, but images already placed are not refitted.
     */
    public void setGap(float gap) {
        float actualSpacing = Utils.dpToPixel(gap / 2.0f, getContext());
        if (actualSpacing >= minimumSpacing) {
            spacing = actualSpacing;
        } else {
            spacing = minimumSpacing;
        }
        setPath();
    }

    /**
     * Builds path1 to path5 and their regions from getWidth, getHeight, spacing and type, so it
     * needs a laid-out view to give real shapes; in this class it is called from onLayout and
     * setGap.
     */
    public void setPath() {
        if(type == 0){
            // Type 0: four trapezoids along the left, top, right and bottom edges, each h deep,
            // around a central rectangle inset by 2 × spacing + h. With width 1000 and spacing 10,
            // h = (1000 − 40) × 0.2 = 192; the left strip spans x 10 to 202 and the centre starts
            // at x 212, one spacing further in.
            float h = (((getWidth() - (spacing * 4))) * 0.2f);
            path1 = new Path();
            // The half-spacing offsets along each strip keep the slanted ends of neighbouring
            // strips apart where they meet at a corner.
            path1.moveTo(spacing, spacing + (spacing / 2.0f));
            path1.lineTo(spacing, getHeight() - (spacing + (spacing / 2.0f)));
            path1.lineTo(spacing + h, getHeight() - (spacing + (spacing / 2.0f) + h));
            path1.lineTo(spacing + h, spacing + (spacing / 2.0f) + h);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            // The clip region is the path's bounds truncated to ints, so the region is the path
            // rasterised inside that box; the same bounds object is reused for each frame.
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path2 = new Path();
            path2.moveTo(spacing + (spacing / 2.0f), spacing);
            path2.lineTo(getWidth() - (spacing + (spacing / 2.0f)), spacing);
            path2.lineTo(getWidth() - (spacing + (spacing / 2.0f) + h), spacing + h);
            path2.lineTo(spacing + (spacing / 2.0f) + h, spacing + h);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + (spacing / 2.0f));
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + (spacing / 2.0f)));
            path3.lineTo(getWidth() - (spacing + h), getHeight() - (spacing + (spacing / 2.0f) + h));
            path3.lineTo(getWidth() - (spacing + h), spacing + (spacing / 2.0f) + h);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(spacing + (spacing / 2.0f), getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + (spacing / 2.0f)), getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + (spacing / 2.0f) + h), getHeight() - (spacing + h));
            path4.lineTo(spacing + (spacing / 2.0f) + h, getHeight() - (spacing + h));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path5 = new Path();
            path5.moveTo(spacing * 2 + h, spacing * 2 + h);
            path5.lineTo(getWidth() - (spacing * 2 + h), spacing * 2 + h);
            path5.lineTo(getWidth() - (spacing * 2 + h), getHeight() - (spacing * 2 + h));
            path5.lineTo(spacing * 2 + h, getHeight() - (spacing * 2 + h));
            path5.close();
            path5.computeBounds(bounds, true);
            region5.setPath(path5, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if(type == 1){
            // Type 1: four corner pentagons, each a w by h quadrant with its inner corner cut off
            // by a diagonal of size diag, and a centre diamond between the cuts. In a 1000 by 1000
            // view with spacing 10, w = h = 485 and diag = 192, so path1 is (10,10), (10,495),
            // (202,495), (495,202), (495,10).
            float w = (getWidth() - spacing*3) / 2.0f;
            float h = (getHeight() - spacing*3) / 2.0f;
            float diag = (((getWidth() - (spacing * 4))) * 0.2f);
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + h);
            path1.lineTo(spacing + diag, spacing + h);
            path1.lineTo(spacing + w, spacing + diag);
            path1.lineTo(spacing + w, spacing);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path2 = new Path();
            path2.moveTo(spacing*2 + w, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + h);
            path2.lineTo(getWidth() - (spacing + diag), spacing + h);
            path2.lineTo(spacing*2 + w, spacing + diag);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing*2 + h);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + w, getHeight() - spacing);
            path3.lineTo(spacing + w, getHeight() - (spacing + diag));
            path3.lineTo(spacing + diag, spacing*2 + h);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + diag), spacing*2 + h);
            path4.lineTo(getWidth() - spacing, spacing*2 + h);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing*2 + w, getHeight() - spacing);
            path4.lineTo(spacing*2 + w, getHeight() - (spacing + diag));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path5 = new Path();
            // The diamond sits about one spacing inside the cuts: with the figures above its top
            // vertex is at (500, 212). getWidth()/2 and getHeight()/2 are integer divisions.
            path5.moveTo(getWidth()/2, spacing*2 + diag);
            path5.lineTo(getWidth() - (spacing*2 + diag), getHeight()/2);
            path5.lineTo(getWidth()/2, getHeight() - (spacing*2 + diag));
            path5.lineTo(spacing*2 + diag, getHeight()/2);
            path5.close();
            path5.computeBounds(bounds, true);
            region5.setPath(path5, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if(type == 2){
            // Type 2: two slanted quadrilaterals along the top, two along the bottom, and a
            // hexagon filling the middle; the local h is not used and diag is simply the spacing.
            // With width 1000 and spacing 10, w = 485 and slantH = 960 × 0.3 = 288, so path1 runs
            // down the left edge to y 298 and slopes up to y 154 at x 495.
            float w = (getWidth() - spacing*3) / 2.0f;
            float h = getHeight();
            float diag = spacing;
            float slantH = (((getWidth() - (diag * 4))) * 0.3f);
            path1 = new Path();
            path1.moveTo(diag, diag);
            path1.lineTo(diag, diag + slantH);
            path1.lineTo(diag + w, diag + slantH - (slantH / 2.0f));
            path1.lineTo(diag + w, diag);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path2 = new Path();
            path2.moveTo( diag*2 + w, diag);
            path2.lineTo(getWidth() - diag, diag);
            path2.lineTo(getWidth() - diag, diag + slantH);
            path2.lineTo(diag*2 + w, diag + (slantH / 2.0f));
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(diag, getHeight() - (diag + slantH));
            path3.lineTo(diag, getHeight() - diag);
            path3.lineTo(diag + w, getHeight() - diag);
            path3.lineTo(diag + w, getHeight() - (diag + (slantH / 2.0f)));
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(diag *2 + w, getHeight() - (diag + (slantH / 2.0f)));
            path4.lineTo(diag*2 + w, getHeight() - diag);
            path4.lineTo(getWidth() - diag, getHeight() - diag);
            path4.lineTo(getWidth() - diag, getHeight() - (diag + slantH));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path5 = new Path();
            // The hexagon keeps one spacing from the top pieces: with the figures above its top
            // vertex is at (500, 164) and its side vertices start at y 308, just below the outer
            // ends at 298.
            path5.moveTo(getWidth()/2 , diag*2 + (slantH / 2.0f));
            path5.lineTo(getWidth() - (diag), (diag*2 +  slantH));
            path5.lineTo(getWidth() - (diag), getHeight() - (diag*2 +  (slantH )));
            path5.lineTo(getWidth()/2 , getHeight() - (diag*2 +  (slantH / 2.0f)));
            path5.lineTo(diag, getHeight() - (diag * 2 + slantH));
            path5.lineTo(diag, (diag * 2 + slantH));
            path5.close();
            path5.computeBounds(bounds, true);
            region5.setPath(path5, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if(type == 3){
            // Type 3: a square of side w rotated about the view centre, with four triangles
            // joining points near its corners to the view edges. With width 1000 and spacing 10, w
            // = 384; the diagonal truncates to 543 and integer division makes radius 271.
            float w = (getWidth() - spacing * 4) * 0.4f;
            float pX1 = getWidth() / 2;
            float pX2 = getWidth() / 2;
            float pX3 = getWidth() / 2;
            float pX4 = getWidth() / 2;
            float pY1 = getHeight() / 2;
            float pY2 = getHeight() / 2;
            float pY3 = getHeight() / 2;
            float pY4 = getHeight() / 2;

            float radius = ((int)(Math.sqrt((w * w) + (w * w)))) / 2;
            // ang2 is atan(1) in degrees, 45, so the four corners lie at 70 degrees plus multiples
            // of 90.
            int angle = 25;
            double ang2 = Math.atan((w / 2.0f) / (w / 2.0f)) * 180.0 / Math.PI;
            // Corners of a square rotated by ang2 + angle around the view centre
            pX1 = pX1 - (float)(radius * Math.sin(-((ang2+angle) + 270)*0.017453293));
            pY1 = pY1 - (float)(radius * Math.cos(-((ang2+angle) + 270)*0.017453293));

            // Each corner is x = cx + r·sinθ and y = cy − r·cosθ, with 0.017453293 turning degrees
            // into the radians Math.sin expects. At 70 degrees and radius 271 in a 1000 square
            // this corner lands near (755, 407); the first one, at 340 degrees, is near (407,
            // 245).
            pX2 = pX2 - (float)(radius * Math.sin(-(ang2+angle)*0.017453293));
            pY2 = pY2 - (float)(radius * Math.cos(-(ang2+angle)*0.017453293));

            pX3 = pX3 - (float)(radius * Math.sin(-((ang2+angle) + 90)*0.017453293));
            pY3 = pY3 - (float)(radius * Math.cos(-((ang2+angle) + 90)*0.017453293));

            pX4 = pX4 - (float)(radius * Math.sin(-((ang2+angle) + 180)*0.017453293));
            pY4 = pY4 - (float)(radius * Math.cos(-((ang2+angle) + 180)*0.017453293));


            path1 = new Path();
            // Each triangle's apex is a square corner moved one spacing away from the centre in x
            // and y, and its base runs along one view edge; path1 goes from near (397, 235) to the
            // left edge.
            path1.moveTo(pX1-spacing, pY1-spacing);
            path1.lineTo(spacing, getHeight() - (spacing + (spacing / 2.0f)));
            path1.lineTo(spacing, spacing + (spacing / 2.0f));
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path2 = new Path();
            path2.moveTo(pX2+spacing, pY2-spacing);
            path2.lineTo(spacing + (spacing / 2.0f), spacing);
            path2.lineTo(getWidth() - (spacing + (spacing / 2.0f)), spacing);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(pX3 + spacing, pY3 +spacing);
            path3.lineTo(getWidth() - spacing, spacing + (spacing / 2.0f));
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + (spacing / 2.0f)));
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(pX4 - spacing, pY4 +spacing);
            path4.lineTo(spacing + (spacing / 2.0f), getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + (spacing / 2.0f)), getHeight() - spacing);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path5 = new Path();
            // The centre frame is the rotated square itself, built from the unshifted corners.
            path5.moveTo(pX1, pY1);
            path5.lineTo(pX2, pY2);
            path5.lineTo(pX3, pY3);
            path5.lineTo(pX4, pY4);
            path5.close();
            path5.computeBounds(bounds, true);
            region5.setPath(path5, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        }

        // Redraws with the new shapes; setGap relies on this, since it does not invalidate on its
        // own.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first setPath, or for a type outside 0 to 3.
        if(path1 != null && path2 != null && path3 != null  && path4 != null && path5 != null) {
            // Each frame gets its own save, clipPath and restore, so a character larger than its
            // frame is cropped to the shape and the clip does not carry over to the next frame.
            canvas.save();
            canvas.clipPath(path1);
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                // Empty frames are filled with boundaryPaint as a placeholder.
                canvas.drawPath(path1, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path2);
            if(characters[1] != null) {
                characters[1].draw(canvas, getContext());
            } else {
                canvas.drawPath(path2, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path3);
            if(characters[2] != null) {
                characters[2].draw(canvas, getContext());
            } else {
                canvas.drawPath(path3, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path4);
            if(characters[3] != null) {
                characters[3].draw(canvas, getContext());
            } else {
                canvas.drawPath(path4, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path5);
            if(characters[4] != null) {
                characters[4].draw(canvas, getContext());
            } else {
                canvas.drawPath(path5, boundaryPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so a double tap is reported whatever the
        // drag logic below does.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        // The event goes to the character selected before this event is handled; on ACTION_DOWN
        // that is the previous selection, since the new frame is chosen below.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;
            // Frames are hit-tested in order 1 to 5 and the first region containing the point
            // wins; a miss sets -1.
            if (region1.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 1;
            } else if (region3.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 2;
            } else if (region4.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 3;
            } else if (region5.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 4;
            } else {
                clickedFrameIndex = -1;
            }
            // Returning here skips invalidate, since an empty or missed frame has nothing to
            // redraw.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }
            // A press inside the image arms it for editing; a press elsewhere in the frame disarms
            // it, so ACTION_MOVE then changes nothing.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                // The three handle checks are independent boxes of side 2 × touchArea around
                // corners 1, 2 and 3: corner 1 arms delete, corner 2 rotate, corner 3 scale. If
                // boxes overlap several flags can be set, and ACTION_MOVE then tries scale, then
                // rotate, then delete.
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }
                if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea && downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }
            } else {
                characters[clickedFrameIndex].setAnimate(false);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // dx and dy are measured from the previous handled event, so each move applies only
            // the step since the last one.
            float dx = touchX - downX;
            float dy = touchY - downY;
            // Moves are ignored while the character reports a two-finger gesture, which its own
            // onTouch receives.
            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null && !characters[clickedFrameIndex].handlingTwoFingerTouch) {
                if (characters[clickedFrameIndex].isAnimate()) {
                    if (isScale) {
                        float midX, midY;
                        // Scaling keeps corner 1 fixed and treats the finger as the opposite
                        // corner: their midpoint and half their distance define the circle on
                        // which the other two corners are placed.
                        midX = (previousX1 + touchX) / 2;
                        midY = (previousY1 + touchY) / 2;
                        float radius = (float)Math.sqrt(Math.pow((touchX - (previousX1)), 2) + Math.pow((touchY - previousY1), 2)) / 2;
                        float topX = midX - (float) (radius * Math.sin(-previousRotate * 0.017453293));
                        float topY = midY - (float) (radius * Math.cos(-previousRotate * 0.017453293));
                        // ang comes from the Utils angle helper with the midpoint as the fixed
                        // point; it places the third corner hX, hY on the circle, and the new
                        // width and height are that corner's distances to the finger and to the
                        // fixed corner.
                        double ang = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(topX, topY, this.touchX, this.touchY, midX, midY));
                        float hX = midX - (float) (radius * Math.sin(-(previousRotate+180 + ang) * 0.017453293));
                        float hY = midY - (float) (radius * Math.cos(-(previousRotate + 180 + ang) * 0.017453293));
                        float h = (float) Math.sqrt(Math.pow((previousX1 - hX), 2) + Math.pow((previousY1 - hY), 2));
                        float w = (float) Math.sqrt(Math.pow((this.touchX - hX), 2) + Math.pow((this.touchY - hY), 2));
                        // x and y, taken from the same circle at -ang, become the new image
                        // position.
                        float x = midX - (float) (radius * Math.sin(-(-ang) * 0.017453293));
                        float y = midY - (float) (radius * Math.cos(-(-ang) * 0.017453293));
                        // Width and height are checked separately, so one dimension can still
                        // change when the other would fall to or below its minimum.
                        if (w > characters[clickedFrameIndex].getMinWidth()) {
                            characters[clickedFrameIndex].setWidth(w);
                            characters[clickedFrameIndex].setxPos(x);
                            characters[clickedFrameIndex].setyPos(y);
                        }
                        if (h > characters[clickedFrameIndex].getMinHeight()) {
                            characters[clickedFrameIndex].setHeight(h);
                            characters[clickedFrameIndex].setxPos(x);
                            characters[clickedFrameIndex].setyPos(y);
                        }
                    } else if (isRotate) {
                        // The pivot is the image centre, computed from its position and size and
                        // truncated to whole pixels.
                        int tPivX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2.0f));
                        int tPivY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2.0f));
                        // The angle is taken from the gesture's fixed start point rather than the
                        // previous move and added to the rotation held at ACTION_DOWN; both parts
                        // are truncated to whole degrees.
                        double ang = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, tPivX, tPivY);
                        characters[clickedFrameIndex].setRotate((int)previousRotate + (int) Math.toDegrees(ang));
                    } else if (isdelete) {
                        // Delete stays armed only while the finger remains inside corner 1's box;
                        // sliding out cancels it for the rest of the gesture.
                        if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                            isdelete = true;
                        } else {
                            isdelete = false;
                        }
                    } else {
                        // With no handle armed, the image is dragged by the per-event step.
                        characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dx);
                        characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dy);
                    }
                }
                // downX and downY advance only when a selected character is not in a two-finger
                // gesture.
                downX = touchX;
                downY = touchY;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(clickedFrameIndex < 0 || characters[clickedFrameIndex] == null){
                return true;
            }
            // Deleting clears both the character and its stored path, so an all-images reload does
            // not bring the image back.
            if(isdelete){
                characters[clickedFrameIndex] = null;
                imagePaths[clickedFrameIndex] = null;
            }
            // Every release resets the flags, so the next gesture picks its mode again from where
            // it starts.
            previousRotate = 0.0f;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        invalidate();
        return true;
    }

    /**
     * zoom adds zoom/200 of the minimum size to each side, so 0 restores the cover size and 100
     * gives 1.5 times it; a 893 by 670 minimum at zoom 100 becomes about 1339.5 by 1005. Corner
     * points are refreshed so the handles follow the new size.
     */
    public void setZoom(float zoom) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + ((zoom /200) * characters[clickedFrameIndex].getMinWidth()));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + ((zoom /200) * characters[clickedFrameIndex].getMinHeight()));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
