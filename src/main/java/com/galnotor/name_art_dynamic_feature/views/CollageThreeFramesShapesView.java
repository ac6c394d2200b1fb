/*
 * Shows three image frames in one of 26 geometric layouts chosen by type, and lets the user fill,
 * move, rotate, scale, zoom or clear the image in each frame. setPath turns the view size, spacing
 * and type into three Paths for drawing and three Regions for hit-testing. setImagePath only
 * records the request and calls requestLayout; onLayout rebuilds the shapes and then decodes the
 * bitmap into an EditCharacters that covers its frame. onDraw clips the canvas to each path.
 * onTouchEvent hit-tests the regions into clickedFrameIndex, which setImagePath, setZoom and the
 * drag handles all share.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * Index i in characters and imagePaths always belongs with path(i+1) and region(i+1), so a frame's
 * image, outline and touch area must be kept in step by index.
 */
public class CollageThreeFramesShapesView extends View {


    /**
     * Gets every touch event first in onTouchEvent. Only the double-tap callback is overridden, so
     * single taps and flings have no effect of their own.
     */
    private GestureDetector gestureDetector;
    /**
     * Fills a frame that has no image. The paint keeps its default fill style, so the whole shape
     * is tinted, not just its outline.
     */
    private Paint boundaryPaint;

    /**
     * Chooses the layout branch in setPath, from 0 to 25. Only the (Context, int) constructor sets
     * it; the XML constructors leave it at 0. Any other value builds no paths.
     */
    private int type;

    /**
     * Created once and reset by every setPath call. Each one masks the pixels of its path and is
     * used for hit-testing taps and double taps.
     */
    private Region region1 = new Region(), region2 = new Region(), region3 = new Region();
    /**
     * Stay null until setPath runs with a matching type. While any of them is null, onDraw draws
     * nothing.
     */
    private Path path1, path2, path3;


    /**
     * In pixels. spacing is the outer margin, and in most layouts it is also the gap between
     * neighbouring frames. setGap never lets it drop below minimumSpacing, which is 5 dp.
     */
    private float spacing, minimumSpacing;
    /**
     * Half the side of the square hit box around each handle point, so 10 dp gives a box 20 dp
     * across.
     */
    private float touchArea;


    /**
     * One editable image per frame, and null means the frame is empty. Deleting a frame by its
     * handle sets its entry back to null.
     */
    private EditCharacters[] characters = new EditCharacters[3];
    /**
     * The last path set for each frame. Draw-all mode in onLayout rebuilds from these, and
     * deleting a frame does not clear its entry.
     */
    private String[] imagePaths = new String[3];


    /**
     * -1 means no frame is selected, otherwise 0 to 2. It is written by the ACTION_DOWN hit test,
     * by the double-tap hit test and by setClickedFrameIndex. It is read by setImagePath,
     * onLayout, setZoom and the move handling.
     */
    private int clickedFrameIndex = -1;

    private float touchX;
    private float touchY;

    /**
     * Set to the touch point on ACTION_DOWN and moved to the current point after each ACTION_MOVE.
     * That is why moveX and moveY are the change since the previous event, not since the touch
     * began.
     */
    private float downX, downY;
    /**
     * Stay at the ACTION_DOWN point for the whole gesture. Rotation measures its angle from here,
     * so the result is absolute for the gesture and not summed step by step.
     */
    private float fixedX, fixedY;
    /**
     * Record which handle the finger landed on at ACTION_DOWN. More than one can be true, and
     * ACTION_MOVE tests scale, then rotate, then delete. ACTION_UP clears all three.
     */
    private boolean isdelete, isRotate, isScale;
    /**
     * Taken at ACTION_DOWN from the touched character. The scale drag treats (previousX1,
     * previousY1) as the fixed corner, and rotation adds its angle to previousRotate.
     */
    private float previousRotate, previousX1, previousY1;

    /**
     * isImageUpdated is a one-shot request: setImagePath sets it and the next onLayout consumes
     * it. isToDrawAllImages picks between rebuilding every recorded frame and filling only the
     * selected one.
     */
    private boolean isImageUpdated, isToDrawAllImages;
    /**
     * The path that single-frame mode decodes. It is kept apart from imagePaths so single-frame
     * mode still works when no frame index was stored.
     */
    private String imagePath;

    /**
     * Filled once in init with the default display's size. Half of each dimension is the decode
     * target for every image, and later display changes are not picked up.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private WindowManager systemService;

    /**
     * type is assigned after init; this works because init does not read type and no paths are
     * built until layout.
     */
    public CollageThreeFramesShapesView(Context context, int type) {
        super(context);
        init();
        this.type = type;
    }

    /**
     * Inflated views keep type 0, so they show the first layout.
     */
    public CollageThreeFramesShapesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CollageThreeFramesShapesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }


    /**
     * Must be set before the user double-taps, because onDoubleTapEvent calls it without a null
     * check.
     */
    private PickImageListener imageListener;

    public void setOnImagePickListener(PickImageListener completionListener) {
        imageListener = completionListener;
    }


    /**
     * The colour's alpha carries through to the fill. invalidate repaints at once, but only empty
     * frames show the change.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Returns true only when all three entries are non-null. recycleBitmap keeps the character
     * objects, so this still returns true after it; deleting a frame makes it return false.
     */
    public boolean isAllFramesSet() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] == null) {
                return false;
            }
        }
        return true;
    }

    private void init() {
        // The display metrics are read here once, at construction, and reused for every decode in
        // onLayout.
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);

        // spacing starts at the minimum, so a view that never calls setGap uses 5 dp margins and
        // gaps.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;

        touchArea = Utils.dpToPixel(10, getContext());


        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        // In ARGB form the alpha byte is 0x77 and the colour bytes are zero, so empty frames show
        // as translucent black until setBoundaryColor changes it.
        boundaryPaint.setColor(0x77000000);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // This callback receives the down, move and up events of the second tap. Filtering to
            // ACTION_UP makes the picker fire once per double tap.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {

                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener gets the raw coordinates before the hit test below runs. By then
                // onTouchEvent's ACTION_DOWN handling has already set clickedFrameIndex from the
                // second tap's down point.
                imageListener.pickImage(e.getX(), e.getY());
                // Coordinates are truncated to int for Region.contains. The regions are tested in
                // order 1, 2, 3, so where shapes overlap the lower-numbered frame wins.
                if (region1.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 0;
                } else if (region2.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 1;
                } else if (region3.contains((int) e.getX(), (int) e.getY())) {
                    clickedFrameIndex = 2;
                } else {
                    clickedFrameIndex = -1;
                }

                return super.onDoubleTapEvent(e);

            }
        });

    }

    /**
     * No range check is made. Values other than -1 to 2 make the array accesses in onTouchEvent,
     * setImagePath and setZoom throw, and the next ACTION_DOWN overwrites whatever is set here.
     */
    public void setClickedFrameIndex(int index) {
        clickedFrameIndex = index;
    }


    /**
     * Work is deferred to onLayout: this method only records the request and calls requestLayout.
     * The layout pass that follows rebuilds the paths first, so the new image is sized against the
     * current frame bounds.
     */
    public void setImagePath(String path, boolean isToDrawAllImage) {
        isToDrawAllImages = isToDrawAllImage;
        imagePath = path;
        isImageUpdated = true;
        // With no frame selected, the path is not stored per frame. In single mode, onLayout then
        // decodes the image but puts it in no frame, because none of its index branches match -1.
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = path;
        }
        requestLayout();
    }

    /**
     * Frees each frame's bitmap and clears the reference, but leaves the character objects in
     * place, so their frames are not drawn as empty.
     */
    public void recycleBitmap() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null) {
                if (characters[i].getBitmap() != null) {
                    characters[i].getBitmap().recycle();
                    characters[i].setBitmap(null);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setPath();

        if (isImageUpdated) {
            // Draw-all mode replaces every frame that has a recorded path with a freshly scaled
            // character. Any move, rotation or zoom the user applied to those frames is lost.
            if (isToDrawAllImages) {
                // Frames without a path are skipped. With paths {a, null, c}, frames 0 and 2 are
                // rebuilt.
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] != null) {
                        // The bitmap is used without a null check, so the path must decode to an
                        // image. The target size is half the screen in each dimension.
                        Bitmap image = Utils.getImageBigThanRequiredHavingPath(imagePaths[i],
                                (int) (outMetrics.widthPixels * 0.5f),
                                (int) (outMetrics.heightPixels * 0.5f));
                        if (i == 0) {
                            EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, image, false);
                            // Cover scaling: the larger of the two ratios makes the image fill the
                            // frame's bounds in both directions. A 485x770 frame and a 1000x500
                            // image give ratios 0.485 and 1.54, so the image is sized 1540x770.
                            // The overflow is hidden by the clip in onDraw.
                            float ratio = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / image.getWidth(),
                                    (float) (region1.getBounds().bottom - region1.getBounds().top) / image.getHeight());
                            // The cover size becomes the minimum. The scale drag only accepts a
                            // size above it, and setZoom grows the image from it, so the frame
                            // cannot be left partly empty by either of them.
                            character.setMinWidth(image.getWidth() * ratio);
                            character.setMinHeight(image.getHeight() * ratio);
                            character.setWidth(image.getWidth() * ratio);
                            character.setHeight(image.getHeight() * ratio);
                            // Called only after the final width and height are set, in the same
                            // order setZoom uses.
                            character.setCornersPoints();
                            characters[i] = character;
                        } else if (i == 1) {
                            EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, image, false);
                            float ratio = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / image.getWidth(),
                                    (float) (region2.getBounds().bottom - region2.getBounds().top) / image.getHeight());
                            character.setMinWidth(image.getWidth() * ratio);
                            character.setMinHeight(image.getHeight() * ratio);
                            character.setWidth(image.getWidth() * ratio);
                            character.setHeight(image.getHeight() * ratio);
                            character.setCornersPoints();
                            characters[i] = character;
                        } else if (i == 2) {
                            EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, image, false);
                            float ratio = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / image.getWidth(),
                                    (float) (region3.getBounds().bottom - region3.getBounds().top) / image.getHeight());
                            character.setMinWidth(image.getWidth() * ratio);
                            character.setMinHeight(image.getHeight() * ratio);
                            character.setWidth(image.getWidth() * ratio);
                            character.setHeight(image.getHeight() * ratio);
                            character.setCornersPoints();
                            characters[i] = character;
                        }
                    } else {
                        continue;
                    }
                }
            } else {
                // Single mode decodes imagePath and fills only the frame in clickedFrameIndex. The
                // other frames keep their current characters and edits.
                Bitmap image = Utils.getImageBigThanRequiredHavingPath(imagePath,
                        (int) (outMetrics.widthPixels * 0.5f),
                        (int) (outMetrics.heightPixels * 0.5f));

                // The three branches differ only in which region supplies the bounds, so a frame's
                // image is always fitted to its own shape's bounding box.
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, image, false);
                    float ratio = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / image.getWidth(),
                            (float) (region1.getBounds().bottom - region1.getBounds().top) / image.getHeight());
                    character.setMinWidth(image.getWidth() * ratio);
                    character.setMinHeight(image.getHeight() * ratio);
                    character.setWidth(image.getWidth() * ratio);
                    character.setHeight(image.getHeight() * ratio);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, image, false);
                    float ratio = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / image.getWidth(),
                            (float) (region2.getBounds().bottom - region2.getBounds().top) / image.getHeight());
                    character.setMinWidth(image.getWidth() * ratio);
                    character.setMinHeight(image.getHeight() * ratio);
                    character.setWidth(image.getWidth() * ratio);
                    character.setHeight(image.getHeight() * ratio);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 2) {
                    EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, image, false);
                    float ratio = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / image.getWidth(),
                            (float) (region3.getBounds().bottom - region3.getBounds().top) / image.getHeight());
                    character.setMinWidth(image.getWidth() * ratio);
                    character.setMinHeight(image.getHeight() * ratio);
                    character.setWidth(image.getWidth() * ratio);
                    character.setHeight(image.getHeight() * ratio);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so that later layout passes do not rebuild the characters and wipe the
            // user's moves and zoom.
            isImageUpdated = false;
        }
    }

    /**
     * The requested gap is halved before conversion and clamped. If dpToPixel returns 16 for the
     * halved value and minimumSpacing is 10, spacing becomes 16. If it returns 4, spacing stays at
     * 10.
     */
    public void setGap(float gap) {
        gap = Utils.dpToPixel(gap / 2f, getContext());
        if (gap >= minimumSpacing) {
            spacing = gap;
        } else {
            spacing = minimumSpacing;
        }
        // The shapes are rebuilt at once, without a layout pass, so existing characters keep their
        // positions and sizes.
        setPath();
    }


    // Builds the three frame outlines and their touch regions for the current layout type.
    public void setPath() {

        // The half sizes and full inner sizes after three spacings. With a 1000x800 view and
        // spacing 10, width1 is 485, height1 is 385, width2 is 970 and height2 is 770.
        float width1 = (getWidth() - spacing * 3f) / 2f;
        float height1 = (getHeight() - spacing * 3f) / 2f;

        float width2 = (getWidth() - spacing * 3f);
        float height2 = (getHeight() - spacing * 3f);

        // Layout 0 has two four-sided shapes in the top halves, whose bottom-outer corners reach
        // down to spacing + height2. A triangle sits on the bottom edge, with its apex at the
        // centre line. With the numbers above, path1 is (10,10), (495,10), (495,395), (10,780).
        if (type == 0) {

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width1, spacing);
            path1.lineTo(spacing + width1, spacing + height1);
            path1.lineTo(spacing, spacing + height2);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            // Region.setPath keeps only the part of the path inside the clip region. Using the
            // path's own bounds keeps the whole shape, though the int casts can drop a fraction of
            // a pixel at the right and bottom. computeBounds overwrites rectF, so one RectF serves
            // all three frames.
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f + width1, spacing);
            path2.lineTo(spacing * 2f + width1 * 2f, spacing);
            path2.lineTo(spacing * 2f + width1 * 2f, spacing + height2);
            path2.lineTo(spacing * 2f + width1, spacing + height1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            // Triangle base on y = 2·spacing + height2, which is the bottom inner edge, running
            // from 1.5·spacing to width − 1.5·spacing. The apex is at (getWidth()/2, 2·spacing +
            // height1). getWidth()/2 is integer division, so a 1001-pixel width puts it at 500.
            path3.moveTo(spacing + spacing / 2f, spacing * 2f + height2);
            path3.lineTo(getWidth() / 2, spacing * 2f + height1);
            path3.lineTo(spacing + spacing / 2f + width2, spacing * 2f + height2);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 1) {

            // Layout 1 mirrors layout 0 top to bottom. The two four-sided shapes fill the lower
            // halves with slanted top edges, and an inverted triangle hangs from the top edge.
            path1 = new Path();
            path1.moveTo(spacing, spacing * 2f);
            path1.lineTo(spacing, spacing * 2f + height2);
            path1.lineTo(spacing + width1, spacing * 2f + height2);
            path1.lineTo(spacing + width1, spacing * 2f + height1);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f + width1 * 2f, spacing * 2f);
            path2.lineTo(spacing * 2f + width1 * 2f, spacing * 2f + height2);
            path2.lineTo(spacing * 2f + width1, spacing * 2f + height2);
            path2.lineTo(spacing * 2f + width1, spacing * 2f + height1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            // Inverted triangle: its base runs along y = spacing, and its apex points down to
            // (getWidth()/2, spacing + height1).
            path3.moveTo(spacing + spacing / 2f, spacing);
            path3.lineTo(getWidth() / 2, spacing + height1);
            path3.lineTo(spacing + spacing / 2f + width2, spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 2) {

            // Layout 2 has a top and a bottom four-sided shape, each starting at 2·spacing on the
            // left with one slanted side. A triangle on the left edge points right into the
            // middle.
            path1 = new Path();
            path1.moveTo(spacing * 2f, spacing);
            path1.lineTo(spacing * 2f + width2, spacing);
            path1.lineTo(spacing * 2f + width2, spacing + height1);
            path1.lineTo(spacing * 2f + width1, spacing + height1);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f, spacing * 2f + height2);
            path2.lineTo(spacing * 2f + width2, spacing * 2f + height2);
            path2.lineTo(spacing * 2f + width2, spacing * 2f + height1);
            path2.lineTo(spacing * 2f + width1, spacing * 2f + height1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing + spacing / 2f);
            path3.lineTo(spacing, spacing + spacing / 2f + height2);
            // getHeight() >> 1 equals getHeight()/2 for the non-negative sizes a view has, so the
            // apex sits on the integer vertical centre.
            path3.lineTo(spacing + width1, getHeight() >> 1);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 3) {

            // Layout 3 mirrors layout 2 left to right. The shapes start at the left margin, and
            // the triangle stands on the right inner edge, at x = 2·spacing + width2, which is
            // width − spacing.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width2, spacing);
            path1.lineTo(spacing + width1, spacing + height1);
            path1.lineTo(spacing, spacing + height1);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height1);
            path2.lineTo(spacing + width1, spacing * 2f + height1);
            path2.lineTo(spacing + width2, spacing * 2f + height2);
            path2.lineTo(spacing, spacing * 2f + height2);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + width2, spacing + spacing / 2f);
            path3.lineTo(spacing * 2f + width2, spacing + spacing / 2f + height2);
            path3.lineTo(spacing * 2f + width1, getHeight() >> 1);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 4) {
            // Layout 4 has two bracket shapes around a central rectangle. With width 1000 and
            // spacing 10, offset is 194 and outerWidth is 485. The left bracket's notch spans x
            // from 204 to 495, and the rectangle starts at 214, leaving a gap of one spacing.
            float offset = (getWidth() - spacing * 3f) * 0.2f;


            float outerWidth = (getWidth() - spacing * 3f) / 2f;


            // Eight points trace the outer left half and then cut in by offset on its inner side.
            // The result is a C shape open toward the centre, bounded by x = spacing + outerWidth.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + outerWidth, spacing);
            path1.lineTo(spacing + outerWidth, spacing + offset);
            path1.lineTo(spacing + offset, spacing + offset);
            path1.lineTo(spacing + offset, getHeight() - (spacing + offset));
            path1.lineTo(spacing + outerWidth, getHeight() - (spacing + offset));
            path1.lineTo(spacing + outerWidth, getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + outerWidth, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing * 2f + outerWidth, getHeight() - spacing);
            path2.lineTo(spacing * 2f + outerWidth, getHeight() - (spacing + offset));
            path2.lineTo(getWidth() - (spacing + offset), getHeight() - (spacing + offset));
            path2.lineTo(getWidth() - (spacing + offset), spacing + offset);
            path2.lineTo(spacing * 2f + outerWidth, spacing + offset);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            // The rectangle is inset by 2·spacing + offset on every side, one spacing further in
            // than the bracket notches, so it never touches them.
            path3 = new Path();
            path3.moveTo(spacing * 2f + offset, spacing * 2f + offset);
            path3.lineTo(getWidth() - (spacing * 2f + offset), spacing * 2f + offset);
            path3.lineTo(getWidth() - (spacing * 2f + offset), getHeight() - (spacing * 2f + offset));
            path3.lineTo(spacing * 2f + offset, getHeight() - (spacing * 2f + offset));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 5) {
            // Layout 5 is layout 4 turned a quarter: the brackets become top and bottom halves of
            // height outerHeight. offset is still derived from the width, so on tall views the
            // notches take a smaller share of the height.
            float offset = (getWidth() - spacing * 3f) * 0.2f;


            float outerHeight = (getHeight() - spacing * 3f) / 2f;


            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + outerHeight);
            path1.lineTo(getWidth() - (spacing + offset), spacing + outerHeight);
            path1.lineTo(getWidth() - (spacing + offset), spacing + offset);
            path1.lineTo(spacing + offset, spacing + offset);
            path1.lineTo(spacing + offset, spacing + outerHeight);
            path1.lineTo(spacing, spacing + outerHeight);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + outerHeight);
            path2.lineTo(spacing + offset, spacing * 2f + outerHeight);
            path2.lineTo(spacing + offset, getHeight() - (spacing + offset));
            path2.lineTo(getWidth() - (spacing + offset), getHeight() - (spacing + offset));
            path2.lineTo(getWidth() - (spacing + offset), spacing * 2f + outerHeight);
            path2.lineTo(getWidth() - spacing, spacing * 2f + outerHeight);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + offset, spacing * 2f + offset);
            path3.lineTo(getWidth() - (spacing * 2f + offset), spacing * 2f + offset);
            path3.lineTo(getWidth() - (spacing * 2f + offset), getHeight() - (spacing * 2f + offset));
            path3.lineTo(spacing * 2f + offset, getHeight() - (spacing * 2f + offset));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 6) {
            // Layouts 6 and 7 use a ring of curved notches. Here offset comes from width minus two
            // spacings. With width 1000 and spacing 10, offset is 196.
            float offset = (getWidth() - spacing * 2f) * 0.2f;

            float w1 = (getWidth() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);


            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + w1, getHeight() - spacing);
            path1.lineTo(spacing + w1, getHeight() - (spacing + offset));

            // An oval centred on x = spacing + w1, spanning from spacing + offset to height −
            // (spacing + offset) vertically. Its horizontal radius is (width − 2·spacing −
            // 2·offset)/2, which is 294 with the numbers above.
            RectF rectF = new RectF(spacing + w1 - ((getWidth() - (spacing * 2 + offset * 2)) / 2),
                    getHeight() - (spacing + offset) - (getHeight() - (spacing * 2 + offset * 2)),
                    spacing + w1 + ((getWidth() - (spacing * 2 + offset * 2)) / 2),
                    getHeight() - (spacing + offset));
            // In Android arcs 0° points right and 90° points down, and sweeps run clockwise on
            // screen. Starting at 90° and sweeping 180° traces the oval's left half from bottom to
            // top, which carves a half-oval bite out of the left frame. The arc starts exactly at
            // the current point, so no joining line is added.
            path1.arcTo(rectF, 90, 180);

            path1.lineTo(spacing + w1, spacing);


            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);

            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(spacing * 2f + w1, spacing + offset);
            // The same-sized oval, moved one spacing right. The arc from −90° (top) through 0°
            // (right) to 90° (bottom) carves a half-oval bite out of the right frame's left edge.
            rectF = new RectF(spacing * 2f + w1 - ((getWidth() - (spacing * 2 + offset * 2)) / 2),
                    spacing + offset,
                    spacing * 2f + w1 + ((getWidth() - (spacing * 2 + offset * 2)) / 2),
                    spacing + offset + (getHeight() - (spacing * 2 + offset * 2)));
            path2.arcTo(rectF, -90, 180);
            path2.lineTo(spacing * 2f + w1, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);

            path2.lineTo(getWidth() - spacing, spacing);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + offset);

            // The centre ellipse is one spacing smaller than the notch oval on each side. With the
            // numbers above its horizontal radius is 284, against 294, so the frames are separated
            // by one spacing.
            float w2 = getWidth() - (spacing * 4f + offset * 2f);
            float h2 = getHeight() - (spacing * 4f + offset * 2f);

            rectF = new RectF(getWidth() / 2 - w2 / 2,
                    getHeight() / 2 - h2 / 2,
                    getWidth() / 2 + w2 / 2,
                    getHeight() / 2 + h2 / 2);
            // The two half-sweeps trace the whole ellipse from its top point. The path is not
            // closed explicitly; clipPath and the region fill treat the contour as closed.
            path3.arcTo(rectF, -90, 180);
            path3.arcTo(rectF, 90, 180);

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 7) {
            // Layout 7 is layout 6 split horizontally. The top and bottom halves carry half-oval
            // bites around a central ellipse, and offset still comes from the width.
            float offset = (getWidth() - spacing * 2f) * 0.2f;

            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + h1);
            path1.lineTo(spacing + offset, spacing + h1);

            RectF rectF = new RectF(spacing + offset,
                    spacing + h1 - ((getHeight() - (spacing * 2 + offset * 2)) / 2),
                    spacing + offset + (getWidth() - (spacing * 2 + offset * 2)),
                    spacing + h1 + ((getHeight() - (spacing * 2 + offset * 2)) / 2));
            // Starting at −180° (the oval's left point) and sweeping over its top to the right
            // point bites a half oval upward into the top frame. The oval is centred at y =
            // spacing + h1, the top frame's bottom edge.
            path1.arcTo(rectF, -180, 180);

            path1.lineTo(getWidth() - spacing, spacing + h1);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);

            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + h1);

            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2f + h1);
            path2.lineTo(getWidth() - (spacing + offset), spacing * 2f + h1);

            rectF = new RectF(spacing + offset,
                    spacing * 2f + h1 - ((getHeight() - (spacing * 2 + offset * 2)) / 2),
                    spacing + offset + (getWidth() - (spacing * 2 + offset * 2)),
                    spacing * 2f + h1 + ((getHeight() - (spacing * 2 + offset * 2)) / 2));
            // The sweep runs from 0° (right point) through the bottom to 180° (left point) and
            // bites downward into the bottom frame. The following close() returns along the bottom
            // frame's top edge to its start.
            path2.arcTo(rectF, 0, 180);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + offset);

            float w2 = getWidth() - (spacing * 4f + offset * 2f);
            float h2 = getHeight() - (spacing * 4f + offset * 2f);

            rectF = new RectF(getWidth() / 2 - w2 / 2,
                    getHeight() / 2 - h2 / 2,
                    getWidth() / 2 + w2 / 2,
                    getHeight() / 2 + h2 / 2);
            path3.arcTo(rectF, -90, 180);
            path3.arcTo(rectF, 90, 180);

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

        } else if (type == 8) {
            // Layout 8 has left and right halves with arrow-shaped wedges cut toward the centre,
            // around a diamond. centerY is an integer half height.
            float offset = (getWidth() - spacing * 2f) * 0.2f;


            float outerHeight = (getHeight() - spacing * 2f);


            float w1 = (getWidth() - spacing * 3f) / 2f;
            float centerY = getHeight() / 2;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + w1, getHeight() - spacing);
            path1.lineTo(spacing + w1, getHeight() - (spacing + offset));
            // The wedge apex reaches to spacing + offset/2 from the left edge. The wedge's open
            // side spans the inner edge from spacing + offset to height − (spacing + offset).
            path1.lineTo(spacing + offset / 2f, centerY);
            path1.lineTo(spacing + w1, spacing + offset);
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            // spacing + outerHeight is height − spacing, the bottom inner edge.
            path2.lineTo(getWidth() - spacing, spacing + outerHeight);
            path2.lineTo(spacing * 2f + w1, spacing + outerHeight);
            path2.lineTo(spacing * 2f + w1, getHeight() - (spacing + offset));
            path2.lineTo(getWidth() - (spacing + offset / 2f), centerY);
            path2.lineTo(spacing * 2f + w1, spacing + offset);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            // Diamond with side points at 2·spacing + offset/2 from each outer edge, one spacing
            // inside the wedge apexes. The top and bottom points are pulled half a spacing beyond
            // the wedge openings.
            path3.moveTo(getWidth() / 2, spacing * 2f + offset - spacing / 2f);

            path3.lineTo(getWidth() - (spacing * 2f + offset / 2f), centerY);

            path3.lineTo(getWidth() / 2, getHeight() - (spacing * 2f + offset) + spacing / 2f);

            path3.lineTo(spacing * 2f + offset / 2f, centerY);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 9) {

            // Layout 9 is layout 8 turned a quarter: top and bottom halves with wedges pointing
            // toward the outer edges, around a diamond. Here outerHeight is width − 2·spacing, so
            // spacing + outerHeight is the right inner edge.
            float offset = (getWidth() - spacing * 2f) * 0.2f;


            float outerHeight = (getWidth() - spacing * 2f);


            float h1 = (getHeight() - spacing * 3f) / 2f;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + outerHeight, spacing);
            path1.lineTo(spacing + outerHeight, spacing + h1);
            path1.lineTo(getWidth() - (spacing + offset), spacing + h1);
            path1.lineTo(getWidth() / 2, spacing + offset / 2f);
            path1.lineTo(spacing + offset, spacing + h1);
            path1.lineTo(spacing, spacing + h1);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + h1);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2f + h1);
            path2.lineTo(getWidth() - (spacing + offset), spacing * 2f + h1);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + offset / 2f));
            path2.lineTo(spacing + offset, spacing * 2f + h1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            // The diamond's top and bottom points lie one spacing inside the wedge apexes at
            // spacing + offset/2. Its side points sit at 1.5·spacing + offset from each side edge.
            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + offset / 2f);

            path3.lineTo(getWidth() - (spacing * 2f + offset) + spacing / 2f, getHeight() / 2);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing * 2f + offset / 2f));
            path3.lineTo(spacing * 2f + offset - spacing / 2f, getHeight() / 2);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 10) {

            // Layout 10 has three triangles. The first stands on the left edge and points right to
            // (spacing + w1, centre). The second hangs from the top edge. The third is the large
            // lower-right triangle with its right angle at the bottom-right corner. Where shapes
            // overlap, taps go to the lower-numbered frame.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(spacing + w1, getHeight() / 2);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, spacing + h1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(spacing + spacing / 2f, outerHeight - spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 11) {

            // Layout 11: a lower-left right triangle cut along the diagonal, a triangle hanging
            // from the top edge, and a triangle on the right edge. The third one's apex points
            // left to width − (spacing + w1).
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, outerHeight - spacing);
            // spacing + (width − 2.5·spacing) is width − 1.5·spacing, so the diagonal ends half a
            // spacing short of the right inner edge.
            path1.lineTo(spacing + (outerWidth - ((spacing * 2f + spacing / 2f))), outerHeight - spacing);

            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, spacing + h1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path3.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));
            path3.lineTo(outerWidth - (spacing + w1), getHeight() / 2);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 12) {
            // Layout 12: an upper-left right triangle along the diagonal, a triangle on the right
            // edge pointing left, and a triangle on the bottom edge pointing up to height −
            // (spacing + h1).
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path2.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));
            path2.lineTo(outerWidth - (spacing + w1), getHeight() / 2);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, outerHeight - spacing);
            path3.lineTo(outerWidth - (spacing + spacing / 2f), outerHeight - spacing);
            path3.lineTo(getWidth() / 2, outerHeight - (spacing + h1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 13) {

            // Layout 13: a left-edge triangle pointing right, an upper-right right triangle along
            // the diagonal, and a bottom-edge triangle pointing up.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(spacing + w1, getHeight() / 2);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(outerWidth - spacing, spacing);
            path2.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, outerHeight - spacing);
            path3.lineTo(outerWidth - (spacing + spacing / 2f), outerHeight - spacing);
            path3.lineTo(getWidth() / 2, outerHeight - (spacing + h1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 14) {
            // Layout 14: a left shape whose lower edge slants up to the centre, a top-right
            // rectangle, and a bottom-right shape whose upper-left corner is cut to the centre
            // line.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(spacing + w1, getHeight() / 2);
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(outerWidth - spacing, spacing);
            path2.lineTo(outerWidth - spacing, spacing + h1);
            path2.lineTo(spacing * 2f + w1, spacing + h1);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, getHeight() - (spacing));
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(outerWidth - spacing, outerHeight - (spacing + h1));
            path3.lineTo(getWidth() / 2, outerHeight - (spacing + h1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 15) {

            // Layout 15: a top-left rectangle, a right shape slanting down from the centre, and a
            // bottom shape whose right edge slants from the centre line to the bottom-right
            // corner.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + h1);
            path1.lineTo(spacing + w1, spacing + h1);
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(outerWidth - spacing, spacing);
            path2.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));
            path2.lineTo(spacing * 2f + w1, getHeight() / 2);

            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2f + h1);
            path3.lineTo(getWidth() / 2, spacing * 2f + h1);
            path3.lineTo(outerWidth - (spacing + spacing / 2f), outerHeight - spacing);
            path3.lineTo(spacing, outerHeight - spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 16) {
            // Layout 16: a top shape slanting to the upper-right corner, a bottom-left rectangle,
            // and a right shape whose upper-left corner is cut at the centre.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + h1);
            path1.lineTo(getWidth() / 2, spacing + h1);
            path1.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + h1);
            path2.lineTo(spacing + w1, spacing * 2f + h1);
            path2.lineTo(spacing + w1, outerHeight - spacing);
            path2.lineTo(spacing, outerHeight - spacing);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(spacing * 2f + w1, outerHeight - spacing);
            path3.lineTo(spacing * 2f + w1, getHeight() / 2);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 17) {
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            // outerLineY is height − 1.5·spacing. It is used below as spacing + outerLineY, which
            // puts the left shape's bottom at height − spacing/2.
            float outerLineY = outerHeight - (spacing + spacing / 2f);

            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            // Layout 17: a left shape whose top edge slants down to the centre, a top shape
            // slanting to the centre, and a bottom-right rectangle.
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, spacing + outerLineY);
            path1.lineTo(spacing + w1, spacing + outerLineY);
            path1.lineTo(spacing + w1, getHeight() / 2);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(outerWidth - spacing, spacing);
            path2.lineTo(outerWidth - spacing, spacing + h1);
            path2.lineTo(getWidth() / 2, spacing + h1);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + w1, spacing * 2f + h1);
            path3.lineTo(outerWidth - spacing, spacing * 2f + h1);
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(spacing * 2f + w1, outerHeight - spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 18) {
            // Layout 18: a left right triangle with its right angle at the bottom-left, an
            // inverted triangle hanging from the top edge down to height − 1.5·spacing, and a
            // right triangle with its right angle at the bottom-right.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, outerHeight - spacing);
            path1.lineTo(spacing + w1, outerHeight - spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, outerHeight - (spacing + spacing / 2f));
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(spacing * 2f + w1, outerHeight - spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 19) {
            // Layout 19 flips layout 18 top to bottom: right-angled corner triangles at the
            // top-left and top-right, and an upright triangle in the middle.
            float outerWidth = getWidth();
            float outerHeight = getHeight();

            float w1 = (getWidth() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(getWidth() / 2, spacing + spacing / 2f);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), outerHeight - spacing);
            path2.lineTo(spacing + spacing / 2f, outerHeight - spacing);

            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + w1, spacing);
            path3.lineTo(outerWidth - spacing, spacing);
            path3.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 20) {

            // Layout 20: a small triangle in the top-left corner, a six-sided diagonal band from
            // the top-right to the bottom-left, and a small triangle in the bottom-right corner.
            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + h1);
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            // Six points trace the band. It runs along the top from the middle, down the right
            // edge by h1, diagonally to the bottom middle, along the bottom, and up the left edge
            // to just below the first triangle.
            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + h1);
            path2.lineTo(spacing + w1, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing, spacing * 2f + h1);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing * 2f + h1);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2f + w1, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 21) {

            // Layout 21 mirrors layout 20: a band from the top-left to the bottom-right corner,
            // with small triangles in the bottom-left and top-right corners.
            float w1 = (getWidth() - spacing * 3f) / 2f;
            float h1 = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + h1);
            path1.lineTo(spacing * 2f + w1, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - (spacing + h1));
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + h1);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing + w1, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + w1, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, spacing + h1);
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 22) {

            float outerWidth = getWidth();
            float outerHeight = getHeight();

            // Layouts 22 and 23 set aside an extra half spacing, so w1 is (width − 3.5·spacing)/2.
            // Three shapes then fit side by side with their slanted edges one spacing apart.
            float w1 = (getWidth() - (spacing * 3f + spacing / 2f)) / 2f;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, outerHeight - (spacing + spacing / 2f));
            path1.lineTo(spacing + w1, spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            // A parallelogram whose top edge runs from the first triangle's corner to width −
            // 1.5·spacing. Its bottom edge is shifted left by half a spacing, which matches the
            // slant of the neighbouring triangles.
            path2 = new Path();
            path2.moveTo(spacing * 2f + w1, spacing);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), spacing);
            path2.lineTo(spacing + spacing / 2f + w1, outerHeight - spacing);
            path2.lineTo(spacing + spacing / 2f, outerHeight - spacing);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(outerWidth - spacing, spacing + spacing / 2f);
            path3.lineTo(outerWidth - spacing, outerHeight - spacing);
            path3.lineTo(outerWidth - (spacing + w1), outerHeight - spacing);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 23) {

            float outerWidth = getWidth();
            float outerHeight = getHeight();

            // Layout 23 mirrors layout 22: corner triangles with their right angles at the
            // bottom-left and top-right, and a parallelogram leaning the other way between them.
            float w1 = (getWidth() - (spacing * 3f + spacing / 2f)) / 2f;
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, outerHeight - spacing);
            path1.lineTo(spacing + w1, outerHeight - spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(spacing + spacing / 2f + w1, spacing);
            path2.lineTo(outerWidth - (spacing + spacing / 2f), outerHeight - spacing);
            path2.lineTo(spacing * 2f + w1, outerHeight - spacing);

            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + spacing / 2f + w1, spacing);
            path3.lineTo(outerWidth - spacing, spacing);
            path3.lineTo(outerWidth - spacing, outerHeight - (spacing + spacing / 2f));

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 24) {
            // Layouts 24 and 25 place quarter discs of radius offset in two opposite corners. The
            // third frame fills the rest, with rounded cut-outs of radius spacing + offset.
            float offset = (getWidth() - spacing * 2f) * 0.2f;

            path1 = new Path();
            path1.moveTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + offset);

            // A circle of radius offset centred on the top-right inner corner. The arc from 90°
            // (its bottom point) to 180° (its left point) closes into a quarter disc in that
            // corner.
            RectF rectF = new RectF(getWidth() - spacing - offset,
                    spacing - offset,
                    getWidth() - spacing + offset,
                    spacing + offset);
            path1.arcTo(rectF, 90, 90);

            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);

            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();

            // The bottom-left quarter disc: from the circle's top point, the arc sweeps clockwise
            // to its right point, then a line runs to the corner.
            path2.moveTo(spacing, getHeight() - (spacing + offset));
            rectF = new RectF(spacing - offset,
                    getHeight() - (spacing + offset),
                    spacing + offset,
                    getHeight() - spacing + offset);
            path2.arcTo(rectF, -90, 90);
            path2.lineTo(spacing, getHeight() - spacing);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));


            path3 = new Path();
            path3.moveTo(spacing, spacing);
            path3.lineTo(spacing, getHeight() - (spacing * 2f + offset));

            // A circle of radius spacing + offset centred on the bottom-left inner corner. Being
            // one spacing larger than the quarter disc leaves a gap of one spacing between the
            // disc and the large frame.
            rectF = new RectF(spacing - (spacing + offset),
                    getHeight() - (spacing * 2f + offset),
                    spacing * 2f + offset,
                    getHeight() - spacing + (spacing + offset));
            path3.arcTo(rectF, -90, 90);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, spacing * 2f + offset);

            // The matching larger circle around the top-right corner. The arc runs from its bottom
            // point (width − spacing, 2·spacing + offset) to its left point, and closing returns
            // along the top edge.
            rectF = new RectF(getWidth() - (2f * spacing + offset),
                    spacing - (spacing + offset),
                    getWidth() - spacing + (spacing + offset),
                    spacing + (spacing + offset));
            path3.arcTo(rectF, 90, 90);

            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 25) {
            // Layout 25 mirrors layout 24, with quarter discs in the top-left and bottom-right
            // corners.
            float offset = (getWidth() - spacing * 2f) * 0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + offset, spacing);

            RectF rectF = new RectF(spacing - offset,
                    spacing - offset,
                    spacing + offset,
                    spacing + offset);
            path1.arcTo(rectF, 0, 90);

            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);

            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();

            path2.moveTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - (spacing + offset), getHeight() - spacing);

            rectF = new RectF(getWidth() - (spacing + offset),
                    getHeight() - (spacing + offset),
                    getWidth() - spacing + offset,
                    getHeight() - spacing + offset);


            path2.arcTo(rectF, 180, 90);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));


            path3 = new Path();
            // The path starts at the larger circle's right point, so the 0° to 90° arc joins
            // without an extra line. It then follows the left and bottom edges, rounds the
            // bottom-right cut-out from its left point to its top point, and runs up the right
            // edge.
            path3.moveTo(spacing * 2f + offset, spacing);
            rectF = new RectF(spacing - (spacing + offset),
                    spacing - (spacing + offset),
                    spacing + (spacing + offset),
                    spacing + (spacing + offset));
            path3.arcTo(rectF, 0, 90);

            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2f + offset), getHeight() - spacing);

            rectF = new RectF(getWidth() - (2f * spacing + offset),
                    getHeight() - (spacing * 2f + offset),
                    getWidth() - spacing + (spacing + offset),
                    getHeight() - spacing + (spacing + offset));

            path3.arcTo(rectF, 180, 90);

            path3.lineTo(getWidth() - spacing, spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        }

        // Repaints with the new shapes. Callers that also change images rely on onLayout for that,
        // not on this.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has built all three paths for a supported type.
        if (path1 != null && path2 != null && path3 != null) {
            canvas.save();
            // The clip confines each image to its frame's shape, which hides the overflow left by
            // cover scaling. restore removes the clip before the next frame.
            canvas.clipPath(path1);
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                // An empty frame is shown as its shape filled with boundaryPaint.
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
        // The gesture detector sees the event before any state changes here, so on a double tap
        // its callback runs before this method's own ACTION_UP handling.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();

        // Forwards every event to the selected character. On ACTION_DOWN this happens before the
        // hit test below, so the down event goes to the frame selected by the previous gesture.
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].onTouch(event);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();

            fixedX = downX;
            fixedY = downY;

            // Chooses the frame from the down point, with frame 1 tested before 2 and 2 before 3.
            // A down outside all regions clears the selection.
            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 1;
            } else if (region3.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 2;
            } else {
                clickedFrameIndex = -1;
            }

            // Returning true still consumes the down, so the view keeps receiving the rest of the
            // gesture.
            if (clickedFrameIndex < 0) {
                return true;
            }
            if (characters[clickedFrameIndex] == null) {
                return true;
            }

            // A down inside the image turns on editing and snapshots its corner and rotation. Each
            // handle test is a square of ±touchArea around one point. With touchArea 20 and
            // (getX1, getY1) at (100, 100), a down at (115, 88) sets isdelete, but (125, 88) does
            // not.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea
                        && downX >= characters[clickedFrameIndex].getX1() - touchArea
                        && downY <= characters[clickedFrameIndex].getY1() + touchArea
                        && downY >= characters[clickedFrameIndex].getY1() - touchArea) {

                    isdelete = true;
                } else {
                    isdelete = false;
                }

                if (downX <= characters[clickedFrameIndex].getX2() + touchArea
                        && downX >= characters[clickedFrameIndex].getX2() - touchArea
                        && downY <= characters[clickedFrameIndex].getY2() + touchArea
                        && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }

                if (downX <= characters[clickedFrameIndex].getX3() + touchArea
                        && downX >= characters[clickedFrameIndex].getX3() - touchArea
                        && downY <= characters[clickedFrameIndex].getY3() + touchArea
                        && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }
            } else {
                // A down inside the frame but outside the image turns editing off, so the
                // following moves leave the image alone.
                characters[clickedFrameIndex].setAnimate(false);
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // The change since the previous event, because downX and downY advance after each
            // move. Going from (100, 100) to (112, 95) gives (12, −5).
            float moveX = touchX - downX;
            float moveY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex] == null) {
                invalidate();
                return true;
            }
            // While the character reports a two-finger gesture, the one-finger handling below is
            // skipped. downX and downY are not advanced either, because this returns before they
            // are updated.
            if (characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                if (isScale) {

                    // The fixed corner and the finger are the two ends of a diameter. centerX and
                    // centerY are their midpoint, and radius is half the distance between them.
                    float centerX = (previousX1 + touchX) / 2f;
                    float centerY = (previousY1 + touchY) / 2f;
                    float radius = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2f;

                    // The factor 0.017453293 equals π/180, so these are sin and cos of the negated
                    // rotation in radians. (startX, startY) is the point on the circle in the
                    // direction set by the rotation taken at ACTION_DOWN.
                    float startX = centerX - (float) (radius * Math.sin(-0.017453293 * previousRotate));
                    float startY = centerY - (float) (radius * Math.cos(-0.017453293 * previousRotate));

                    // The helper's result is treated as radians, because it is passed to
                    // Math.toDegrees. angle is 180 minus that angle in degrees.
                    double angle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(startX, startY, touchX, touchY, centerX, centerY));

                    // Any third point on the circle forms a right angle with the ends of the
                    // diameter, so its distances to the fixed corner and to the finger form the
                    // sides of a right-angled rectangle. These distances become the height and the
                    // width.
                    float height = (float) Math.sqrt(Math.pow(previousX1 - (centerX - (float) (radius * Math.sin(-0.017453293 * (previousRotate + 180 + angle)))), 2) +
                            Math.pow(previousY1 - (centerY - (float) (radius * Math.cos(-0.017453293 * (previousRotate + 180 + angle)))), 2));

                    float width = (float) Math.sqrt(Math.pow(touchX - (centerX - (float) (radius * Math.sin(-0.017453293 * (previousRotate + 180 + angle)))), 2) +
                            Math.pow(touchY - (centerY - (float) (radius * Math.cos(-0.017453293 * (previousRotate + 180 + angle)))), 2));


                    // The point on the circle at −angle becomes the new position, and it is
                    // applied only with an accepted size below.
                    float x = centerX - (float) (radius * Math.sin(-0.017453293 * (-angle)));
                    float y = centerY - (float) (radius * Math.cos(-0.017453293 * (-angle)));

                    // Width and height are checked separately against the cover minimum. If only
                    // one exceeds its minimum, only that one changes, but the position still
                    // moves.
                    if (width > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(width);
                        characters[clickedFrameIndex].setxPos(x);
                        characters[clickedFrameIndex].setyPos(y);
                    }
                    if (height > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(height);
                        characters[clickedFrameIndex].setxPos(x);
                        characters[clickedFrameIndex].setyPos(y);
                    }
                } else if (isRotate) {
                    // The pivot is the image centre, computed as position plus half the size and
                    // truncated to int pixels.
                    int pivotX = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2);
                    int pivotY = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2);

                    double angle = (double) (Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, pivotX, pivotY));
                    // The angle is measured from the down point, not the previous move. Both terms
                    // are truncated to int, so previousRotate 30 and a helper result of 0.5
                    // radians (28.6°) give a rotation of 58.
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) (Math.toDegrees(angle)));

                } else if (isdelete) {
                    // The delete request holds only while the finger stays on the delete handle.
                    // Once the finger leaves it, isdelete turns false and later moves drag the
                    // image instead.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea
                            && touchX >= characters[clickedFrameIndex].getX1() - touchArea
                            && touchY <= characters[clickedFrameIndex].getY1() + touchArea
                            && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // Plain drag: the image's position is shifted by the change since the last
                    // event.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + moveX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + moveY);
                }
            }
            // Advancing the reference point makes the next move's delta incremental.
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

            // Releasing on the delete handle empties the frame, so onDraw fills it with
            // boundaryPaint again. imagePaths keeps its entry, so a later draw-all layout brings
            // the image back.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }

            // The handle state is cleared so the next gesture starts fresh. The snapshots of
            // position are left as they are, because ACTION_DOWN overwrites them.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        // Every event that reaches here repaints, so drags, rotations and deletions show at once.
        invalidate();
        return true;
    }

    /**
     * current is a percentage over the cover size, divided by 200. With minWidth 400, current 50
     * gives 400 + 400 × 0.25 = 500, and current 0 restores the cover size. The image position is
     * not changed, and nothing happens when no frame or an empty frame is selected.
     */
    public void setZoom(float current) {
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (current / 200f));
                characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (current / 200f));
                characters[clickedFrameIndex].setCornersPoints();
            }
        }
        invalidate();
    }
}
