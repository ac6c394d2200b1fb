/*
 * Lays out three photo frames as closed Path shapes chosen by type, places a movable, rotatable,
 * resizable image character in each, and tints empty frames with boundaryPaint. setPath rebuilds
 * the three paths and their hit-test regions from the current view size and spacing. onLayout
 * calls setPath first and then, when a new image path was stored, decodes bitmaps and creates
 * characters placed at each region's bounds. onTouchEvent hit-tests the down point against the
 * regions to choose clickedFrameIndex, which setImagePath, setZoom and the gesture handling all
 * share. A double tap passes its coordinates to PickImageListener, and a later setImagePath call
 * stores a path and requests layout so onLayout can load it.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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

public class CollageThreeFramesShapesView extends View {
    /**
     * Slot i holds the image character for frame i: 0 pairs with path1 and region1, 1 with path2
     * and region2, 2 with path3 and region3. A null slot means the frame is empty, and onDraw
     * tints it instead of drawing an image.
     */
    private EditCharacters[] characters = new EditCharacters[3];
    /**
     * Parallel to characters. Only the draw-all branch of onLayout reads these paths; the
     * single-frame branch uses imagePath instead.
     */
    private String[] imagePaths = new String[3];
    private Paint boundaryPaint;
    /**
     * spacing is the gap in pixels used throughout setPath. setGap never lets it drop below
     * minimumSpacing, which init fixes at 5 dp.
     */
    private float minimumSpacing;
    private float spacing;

    private Path path1, path2;
    private Path path3;

    /**
     * Hit-test areas matching path1 to path3, rebuilt by each setPath. onTouchEvent and the
     * double-tap handler test them in the order 1, 2, 3, so a point inside two regions selects the
     * lower index.
     */
    private Region region1 = new Region();
    private Region region2 = new Region();
    private Region region3 = new Region();
    /**
     * Selects one of the layouts 0 through 25 in setPath. Any other value builds no paths, so they
     * stay null and onDraw draws nothing. The XML constructors leave it at 0.
     */
    private int type;
    private WindowManager systemService;

    /**
     * Chooses the onLayout branch the next time isImageUpdated is set. True reloads every stored
     * path; false loads imagePath into the selected frame only.
     */
    private boolean isToDrawAllImages;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * downX and downY hold the pointer position from the previous event and drive the drag delta.
     * fixedX and fixedY keep the ACTION_DOWN point for the whole gesture, and touchX and touchY
     * are the current event position.
     */
    private float downY;
    private float downX;
    private float fixedX;
    private float fixedY;
    private float touchX;
    private float touchY;
    private float touchArea;
    /**
     * Records which corner handle the current gesture grabbed, decided on ACTION_DOWN. Only one
     * mode acts per move, because ACTION_MOVE checks scale first, then rotate, then delete.
     */
    private boolean isdelete;
    private boolean isRotate;
    private boolean isScale;
    /**
     * Corner one position and the rotation of the character, captured on ACTION_DOWN; the scale
     * math keeps this corner fixed while the opposite handle is dragged.
     */
    private float previousX1;
    private float previousY1;
    private float previousRotate;


    private GestureDetector gestureDetector;
    /**
     * -1 means no frame is selected; otherwise it is 0 to 2 and indexes characters and imagePaths.
     */
    private int clickedFrameIndex = -1;
    private PickImageListener imageListener;
    /**
     * Path from the latest setImagePath, loaded by the single-frame branch of onLayout.
     */
    private String imagePath;
    /**
     * Set by both path setters and cleared at the end of onLayout's loading block, so ordinary
     * relayouts only rebuild the paths and keep the existing characters.
     */
    private boolean isImageUpdated;


    /**
     * init runs before type is assigned, which is fine because init never reads type. The paths
     * are built later in onLayout, once the view has a size.
     */
    public CollageThreeFramesShapesView(Context context, int type) {
        super(context);
        init();
        this.type = type;

    }

    /**
     * Inflation constructor; type keeps its default of 0, so layout 0 is used.
     */
    public CollageThreeFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CollageThreeFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Listeners
     */

    public void setOnImagePickListener (PickImageListener listener)
    {
        // onDoubleTapEvent calls this listener directly on every double tap, including taps
        // outside all frames, so it must be set before the user can double-tap the view.
        imageListener = listener;
    }



    /**
     * Changes only the tint of empty frames; invalidate redraws at once. The default set in init
     * is ARGB 0x77000000, a semi-transparent black.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Returns true only when each of the three slots holds a character. A delete gesture empties a
     * slot, while recycleBitmap leaves the characters in place and so does not change this result.
     */
    public boolean isAllFramesSet()
    {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] ==  null)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by every constructor. It reads the display size used later for bitmap decode sizes,
     * converts the dp constants to pixels, and sets up the empty-frame paint and the double-tap
     * detector.
     */
    private void init() {
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        // 5 dp is the smallest allowed gap, for example 15 px on a density-3 display.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        // Half the side of the square around each corner handle; 10 dp is 30 px at density 3.
        touchArea = Utils.dpToPixel(10, getContext());

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // GestureDetector calls this for each event of the second tap (its down, its moves and
            // its up). Only the up runs the listener and the hit test, so they run once per double
            // tap.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener gets raw view coordinates, not a frame index, and runs before the
                // hit test below. By this up event, onTouchEvent has already hit-tested the second
                // tap's down, so clickedFrameIndex normally already matches this point.
                imageListener.pickImage(e.getX(), e.getY());

                // Uses the same first-match order as onTouchEvent. A tap in the gaps between
                // shapes gives -1, and a following setImagePath then stores the path in no slot.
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
     * Callers must pass -1 through 2. setImagePath, onTouchEvent and setZoom use this value as an
     * index into the three-slot arrays.
     */
    public void setClickedFrameIndex(int selectedIndex)
    {
        clickedFrameIndex = selectedIndex;
    }



    /**
     * Replaces a stored image path and reloads all frames when the old path is found.
     */

    public void updateImagePathIfExist(String oldPath, String newPath) {
        // The break means only the first matching slot changes; other frames holding the same path
        // keep the old one. The draw-all reload recreates every frame that has a path, at its
        // initial size and place, so earlier moves and zooms are lost.
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
                imagePaths[i] = newPath;
                isImageUpdated = true;
                isToDrawAllImages = true;
                requestLayout();
                Log.d("DEBUG","Image Path Found and Requesting Layout: ");
                break;
            }
        }
    }

    /**
     * isToDrawAll picks the onLayout branch. True reloads every frame from imagePaths and resets
     * moved or zoomed images; false loads only imagePath into clickedFrameIndex. With index -1,
     * the path is kept in imagePath but recorded in no slot.
     */
    public void setImagePath (String imagePath, boolean isToDrawAll)
    {
        isToDrawAllImages = isToDrawAll;

        this.imagePath = imagePath;
        isImageUpdated = true;

        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = imagePath;
        }

        requestLayout();
    }

    /**
     * Recycles each character's bitmap and clears the reference, but the characters stay in their
     * slots. isAllFramesSet therefore still reports true afterwards.
     */
    public void recycleBitmap()
    {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null && characters[i].getBitmap() != null)
            {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // There is no custom sizing: the view takes whatever size the parent's specs give, and
        // setPath later divides that size into frames.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // setPath must run before the loading block, because the characters created there take
        // their start position and fit scale from the region bounds that setPath fills.
        super.onLayout(changed, left, top, right, bottom);
        setPath();
        if (isImageUpdated) {
            if (isToDrawAllImages) {

                // Loads frames in order and skips frames without an image
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        continue;
                    }
                    // Bitmaps are requested against half the screen size, and the scale below fits
                    // them to the frame. Frames without a path keep their current character.
                    Bitmap imageBitmap = MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));

                    if (i == 0) {
                        EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                        // maxScale is the larger of the two ratios, so the scaled bitmap covers
                        // the frame's bounding box in both directions, and the clip in onDraw cuts
                        // off the overflow. For example, bounds of 485 by 485 and a 960 by 540
                        // bitmap give ratios of 0.505 and 0.898, so the image becomes about 862 by
                        // 485.
                        float scaleX = (float) (region1.getBounds().right - region1.getBounds().left) / imageBitmap.getWidth();
                        float scaleY = (float) (region1.getBounds().bottom - region1.getBounds().top) / imageBitmap.getHeight();
                        float maxScale = Math.max(scaleX, scaleY);
                        // The minimum size equals this cover size. setZoom counts up from it, and
                        // the scale handle only accepts sizes above it.
                        character.setMinWidth(imageBitmap.getWidth() * maxScale);
                        character.setMinHeight(imageBitmap.getHeight() * maxScale);
                        character.setWidth(imageBitmap.getWidth() * maxScale);
                        character.setHeight(imageBitmap.getHeight() * maxScale);
                        character.setCornersPoints();
                        characters[i] = character;

                    } else if (i == 1) {
                        // Frame 1 repeats the same fit as frame 0, using region2's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);

                        float scaleX = (float) (region2.getBounds().right - region2.getBounds().left) / imageBitmap.getWidth();
                        float scaleY = (float) (region2.getBounds().bottom - region2.getBounds().top) / imageBitmap.getHeight();
                        float maxScale = Math.max(scaleX, scaleY);
                        character.setMinWidth(imageBitmap.getWidth() * maxScale);
                        character.setMinHeight(imageBitmap.getHeight() * maxScale);
                        character.setWidth(imageBitmap.getWidth() * maxScale);
                        character.setHeight(imageBitmap.getHeight() * maxScale);
                        character.setCornersPoints();
                        characters[i] = character;

                    } else if (i == 2) {
                        // Frame 2 repeats the same fit, using region3's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, imageBitmap, false);

                        float scaleX = (float) (region3.getBounds().right - region3.getBounds().left) / imageBitmap.getWidth();
                        float scaleY = (float) (region3.getBounds().bottom - region3.getBounds().top) / imageBitmap.getHeight();
                        float maxScale = Math.max(scaleX, scaleY);
                        character.setMinWidth(imageBitmap.getWidth() * maxScale);
                        character.setMinHeight(imageBitmap.getHeight() * maxScale);
                        character.setWidth(imageBitmap.getWidth() * maxScale);
                        character.setHeight(imageBitmap.getHeight() * maxScale);
                        character.setCornersPoints();
                        characters[i] = character;
                    }


                }
            } else {
                // The receiving frame depends on clickedFrameIndex when layout runs, not when
                // setImagePath was called, so a selection change in between redirects the image.
                // With -1, none of the branches below matches and no frame changes.
                Bitmap imageBitmap = MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));

                // The new character replaces whatever the slot held, so any earlier move, rotation
                // or zoom in that frame is lost.
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                    float scaleX = (float) (region1.getBounds().right - region1.getBounds().left) / imageBitmap.getWidth();
                    float scaleY = (float) (region1.getBounds().bottom - region1.getBounds().top) / imageBitmap.getHeight();
                    float maxScale = Math.max(scaleX, scaleY);
                    character.setMinWidth(imageBitmap.getWidth() * maxScale);
                    character.setMinHeight(imageBitmap.getHeight() * maxScale);
                    character.setWidth(imageBitmap.getWidth() * maxScale);
                    character.setHeight(imageBitmap.getHeight() * maxScale);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);

                    float scaleX = (float) (region2.getBounds().right - region2.getBounds().left) / imageBitmap.getWidth();
                    float scaleY = (float) (region2.getBounds().bottom - region2.getBounds().top) / imageBitmap.getHeight();
                    float maxScale = Math.max(scaleX, scaleY);
                    character.setMinWidth(imageBitmap.getWidth() * maxScale);
                    character.setMinHeight(imageBitmap.getHeight() * maxScale);
                    character.setWidth(imageBitmap.getWidth() * maxScale);
                    character.setHeight(imageBitmap.getHeight() * maxScale);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;

                } else if (clickedFrameIndex == 2) {
                    EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, imageBitmap, false);

                    float scaleX = (float) (region3.getBounds().right - region3.getBounds().left) / imageBitmap.getWidth();
                    float scaleY = (float) (region3.getBounds().bottom - region3.getBounds().top) / imageBitmap.getHeight();
                    float maxScale = Math.max(scaleX, scaleY);
                    character.setMinWidth(imageBitmap.getWidth() * maxScale);
                    character.setMinHeight(imageBitmap.getHeight() * maxScale);
                    character.setWidth(imageBitmap.getWidth() * maxScale);
                    character.setHeight(imageBitmap.getHeight() * maxScale);
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                }
            }

            // Cleared only after loading, so a later relayout without a new path keeps the
            // existing characters.
            isImageUpdated = false;
        }
    }

    /**
     * space is in dp and is halved before conversion, so values under 10 dp clamp to the 5 dp
     * minimum. For example, setGap(30) gives 15 dp, while setGap(6) gives 3 dp, which is raised to
     * 5 dp.
     */
    public void setGap(float space) {
        float newSpacing = Utils.dpToPixel(space / 2f, getContext());

        if (newSpacing >= minimumSpacing) {
            spacing = newSpacing;
        } else {
            spacing = minimumSpacing;
        }
        setPath();
    }

    /**
     * Rebuilds path1 to path3 and region1 to region3 for the current type from getWidth, getHeight
     * and spacing, then invalidates. With a 1000 by 1000 view and spacing 10, width and height are
     * 970, and width_2f and height_2f are 485; many branches below reassign some of these values.
     */
    public void setPath() {

        float width_2f = (getWidth() - spacing * 3f) / 2f;
        float height_2f = (getHeight() - spacing * 3f) / 2f;
        float width = getWidth() - spacing * 3f;
        float height = getHeight() - spacing * 3f;

        if (type == 0) {
            // Layout 0 makes frames 1 and 2 the left and right columns, each a quadrilateral whose
            // inner edge runs down to mid-height and then slopes to the outer bottom corner. Frame
            // 3 is the triangle between the slopes, pointing up. At 1000 by 1000 with spacing 10,
            // frame 1 is (10,10), (495,10), (495,495), (10,980), and the triangle's apex is
            // (500,505) with its base at y 990 from x 15 to 985.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width_2f, spacing);
            path1.lineTo(spacing + width_2f, spacing + height_2f);
            path1.lineTo(spacing, spacing + height);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            // Region.setPath keeps the part of the path's interior that lies inside the clip
            // region, here the bounds truncated to whole pixels. The same pattern, reusing rectF1,
            // follows every path below.
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(width_2f + spacing * 2f, spacing);
            path2.lineTo(2 * width_2f + spacing * 2f, spacing);
            path2.lineTo(2 * width_2f + spacing * 2f, height + spacing);
            path2.lineTo(width_2f + spacing * 2f, height_2f + spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, height_2f * 2 + spacing * 2f);
            path3.lineTo(getWidth() / 2, height_2f + spacing * 2f);
            path3.lineTo(width + spacing + spacing / 2f, height_2f * 2 + spacing * 2f);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 1) {
            // Layout 1 is layout 0 upside down. The columns start at 2×spacing and their inner
            // edges slope up from mid-height, and frame 3 is a triangle along the top edge
            // pointing down to (width/2, spacing + height_2f).
            path1 = new Path();
            path1.moveTo(spacing, spacing * 2f);
            path1.lineTo(spacing, spacing * 2f + height);
            path1.lineTo(spacing + width_2f, spacing * 2f + height);
            path1.lineTo(spacing + width_2f, spacing * 2f + height_2f);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(width_2f * 2f + spacing * 2f, spacing * 2f);
            path2.lineTo(width_2f * 2f + spacing * 2f, spacing * 2f + height);
            path2.lineTo(width_2f + spacing * 2f, spacing * 2f + height);
            path2.lineTo(width_2f + spacing * 2f, spacing * 2f + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, spacing);
            path3.lineTo(getWidth() / 2, spacing + height_2f);
            path3.lineTo(width + spacing + spacing / 2f, spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 2) {

            // Layout 2 turns the idea sideways. Frames 1 and 2 are the upper and lower bands, each
            // with its left end sloping in toward the middle, and frame 3 is a triangle on the
            // left edge whose apex points right at (spacing + width_2f, height/2).
            path1 = new Path();
            path1.moveTo(2f * spacing, spacing);
            path1.lineTo(spacing * 2f + width, spacing);
            path1.lineTo(spacing * 2f + width, spacing + height_2f);
            path1.lineTo(2f * spacing + width_2f, spacing + height_2f);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(2f * spacing, spacing * 2f + height);
            path2.lineTo(2f * spacing + width, spacing * 2f + height);
            path2.lineTo(2f * spacing + width, spacing * 2f + height_2f);
            path2.lineTo(spacing * 2f + width_2f, spacing * 2f + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing + spacing / 2f);
            path3.lineTo(spacing, spacing + spacing / 2f + height);
            path3.lineTo(spacing + width_2f, getHeight() >> 1);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 3) {
            // Layout 3 mirrors layout 2. The bands slope at their right ends, and frame 3 is a
            // triangle on the right edge pointing left to (2×spacing + width_2f, height/2).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width, spacing);
            path1.lineTo(spacing + width_2f, spacing + height_2f);
            path1.lineTo(spacing, spacing + height_2f);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing + width_2f, spacing * 2f + height_2f);
            path2.lineTo(spacing + width, spacing * 2f + height);
            path2.lineTo(spacing, spacing * 2f + height);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + width, spacing + spacing / 2f);
            path3.lineTo(spacing * 2f + width, spacing + spacing / 2f + height);
            path3.lineTo(spacing * 2f + width_2f, getHeight() >> 1);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 4) {
            // In layout 4, rectSize, a fifth of the width left after three gaps, sets the
            // thickness of two bracket shapes. Frame 1 is the left bracket, frame 2 the right one,
            // and frame 3 is the rectangle in the hole between them, one spacing inside the
            // brackets. At 1000 by 1000 with spacing 10, rectSize is 194, the left band runs from
            // x 10 to 204, and frame 3 spans 214 to 786 both ways.
            float rectSize = (getWidth() - spacing * 3f) * .2f;
            width_2f = (getWidth() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width_2f, spacing);
            path1.lineTo(spacing + width_2f, spacing + rectSize);
            path1.lineTo(spacing + rectSize, spacing + rectSize);
            path1.lineTo(spacing + rectSize, getHeight() - (spacing + rectSize));
            path1.lineTo(spacing + width_2f, getHeight() - (spacing + rectSize));
            path1.lineTo(spacing + width_2f, getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path2.lineTo(spacing * 2f + width_2f, getHeight() - (spacing + rectSize));
            path2.lineTo(getWidth() - (spacing + rectSize), getHeight() - (spacing + rectSize));
            path2.lineTo(getWidth() - (spacing + rectSize), spacing + rectSize);
            path2.lineTo(spacing * 2f + width_2f, spacing + rectSize);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + rectSize, spacing * 2f + rectSize);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize), spacing * 2f + rectSize);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize), getHeight() - (spacing * 2f + rectSize));
            path3.lineTo(spacing * 2f + rectSize, getHeight() - (spacing * 2f + rectSize));
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 5) {
            // Layout 5 is layout 4 turned a quarter. Frame 1 is an upside-down U across the top
            // half and frame 2 a U across the bottom; both band thicknesses come from rectSize,
            // which is still taken from the width. Frame 3 is the same centre rectangle.
            float rectSize = (getWidth() - spacing * 3f) * .2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();

            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + height_2f);
            path1.lineTo(getWidth() - (spacing + rectSize), spacing + height_2f);
            path1.lineTo(getWidth() - (spacing + rectSize), spacing + rectSize);
            path1.lineTo(spacing + rectSize, spacing + rectSize);
            path1.lineTo(spacing + rectSize, spacing + height_2f);
            path1.lineTo(spacing, spacing + height_2f);
            path1.close();
            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing + rectSize, spacing * 2f + height_2f);
            path2.lineTo(spacing + rectSize, getHeight() - (spacing + rectSize));
            path2.lineTo(getWidth() - (spacing + rectSize), getHeight() - (spacing + rectSize));
            path2.lineTo(getWidth() - (spacing + rectSize), spacing * 2f + height_2f);
            path2.lineTo(getWidth() - spacing, spacing * 2f + height_2f);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + rectSize, spacing * 2f + rectSize);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize), spacing * 2f + rectSize);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize), getHeight() - (spacing * 2f + rectSize));
            path3.lineTo(spacing * 2f + rectSize, getHeight() - (spacing * 2f + rectSize));
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 6) {
            // In layout 6, rectSize is a fifth of the width minus two gaps. Frames 1 and 2 are the
            // left and right halves, each with a half-oval notch in its inner edge, and frame 3 is
            // a full oval centred in the view, one spacing inside the notches. At 1000 by 1000
            // with spacing 10, rectSize is 196, the notches span y 206 to 794, and the oval spans
            // 216 to 784.
            float rectSize = (getWidth() - spacing * 2f) * .2f;
            width_2f = (getWidth() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - (spacing + rectSize));

            RectF bigOval = new RectF(spacing + width_2f - (getWidth() - (spacing * 2f + 2f * rectSize)) / 2f,
                    getHeight() - (spacing + rectSize) - (getHeight() - (spacing * 2f + 2f * rectSize)),
                    spacing + width_2f + (getWidth() - (spacing * 2f + 2f * rectSize)) / 2f,
                    getHeight() - (spacing + rectSize));

            // Android sweeps positive angles clockwise with 90 pointing down. This half-oval
            // therefore runs from its bottom point, through its leftmost point, to its top,
            // cutting the notch out of frame 1. The arc starts exactly at the current point, so
            // arcTo adds no joining line.
            path1.arcTo(bigOval, 90, 180);

            path1.lineTo(spacing + width_2f, spacing);
            path1.close();
            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(spacing * 2f + width_2f, spacing + rectSize);

            RectF bigOval1 = new RectF(spacing * 2f + width_2f - (getWidth() - (spacing * 2f + 2f * rectSize)) / 2f,
                    spacing + rectSize,
                    spacing * 2f + width_2f + (getWidth() - (spacing * 2f + 2f * rectSize)) / 2f,
                    spacing + rectSize + (getHeight() - (spacing * 2f + 2f * rectSize))
                    );

            // Runs from the top point (-90) clockwise through the rightmost point to the bottom,
            // so frame 2's notch bulges into the right half.
            path2.arcTo(bigOval1, -90, 180);
            path2.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + rectSize);

            RectF bigOval2 = new RectF(getWidth() / 2 - (getWidth() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getHeight() / 2 - (getHeight() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getWidth() / 2 + (getWidth() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getHeight() / 2 + (getHeight() - (spacing * 4f + 2f * rectSize)) / 2f
                    );

            // Two 180-degree sweeps, top to bottom and then bottom back to top, trace the whole
            // oval. moveTo already sits at its top point, (width/2, 2×spacing + rectSize).
            path3.arcTo(bigOval2, -90, 180);
            path3.arcTo(bigOval2, 90, 180);
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 7) {
            // Layout 7 turns layout 6 a quarter. Frames 1 and 2 are the top and bottom halves with
            // half-oval notches in their inner edges, and frame 3 is the same centred oval. The
            // notch ovals span from spacing + rectSize to width - spacing - rectSize across,
            // centred vertically on each half's inner edge.
            float rectSize = (getWidth() - spacing * 2f) * .2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height_2f);
            path1.lineTo(spacing + rectSize, spacing + height_2f);

            RectF bigOval = new RectF(spacing + rectSize,
                    spacing + height_2f - (getHeight() - (spacing * 2f + 2f * rectSize)) / 2f,
                    spacing + rectSize + (getWidth() - (spacing * 2f + 2f * rectSize)),
                    spacing + height_2f + (getHeight() - (spacing * 2f + 2f * rectSize)) / 2f
            );

            // Starts at the oval's leftmost point (-180) and sweeps clockwise over the top to the
            // rightmost point, so the notch rises into frame 1.
            path1.arcTo(bigOval, -180, 180);

            path1.lineTo(getWidth() - spacing, spacing + height_2f);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.close();
            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));


            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2f + height_2f);
            path2.lineTo(getWidth() - (spacing + rectSize), spacing * 2f + height_2f);

            RectF bigOval1 = new RectF(spacing + rectSize,
                    spacing * 2f + height_2f - (getHeight() - (spacing * 2f + 2f * rectSize)) / 2f,
                    spacing + rectSize + (getWidth() - (spacing * 2f + 2f * rectSize)),
                    spacing * 2f + height_2f + (getHeight() - (spacing * 2f + 2f * rectSize)) / 2f
            );

            // Runs from the rightmost point (0) clockwise through the bottom to the leftmost
            // point, so frame 2's notch dips down; close then returns to (spacing, 2×spacing +
            // height_2f).
            path2.arcTo(bigOval1, 0, 180);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + rectSize);

            RectF bigOval2 = new RectF(getWidth() / 2 - (getWidth() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getHeight() / 2 - (getHeight() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getWidth() / 2 + (getWidth() - (spacing * 4f + 2f * rectSize)) / 2f,
                    getHeight() / 2 + (getHeight() - (spacing * 4f + 2f * rectSize)) / 2f
            );

            path3.arcTo(bigOval2, -90, 180);
            path3.arcTo(bigOval2, 90, 180);
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 8) {
            // In layout 8, height_2f is half the view height by integer division, so 1001 gives
            // 500. Frames 1 and 2 are the left and right halves with triangular notches whose tips
            // reach spacing + rectSize/2 from the outer edge, and frame 3 is a diamond inside
            // them. At 1000 by 1000 with spacing 10, the notch edges start at y 206 and 794, and
            // the diamond's left tip is at x 118, one spacing right of frame 1's tip at 108.
            float rectSize = (getWidth() - spacing * 2f) * .2f;
            height = getHeight() - spacing * 2f;
            width = getWidth() - spacing * 2f;

            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight()) / 2;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - (spacing + rectSize));
            path1.lineTo(spacing + (rectSize / 2f), height_2f);
            path1.lineTo(spacing + width_2f, (spacing + rectSize));
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height);
            path2.lineTo(spacing * 2f + width_2f, spacing + height);
            path2.lineTo(spacing * 2f + width_2f, getHeight() - (spacing + rectSize));
            path2.lineTo(getWidth() - (spacing + (rectSize / 2f)), height_2f);
            path2.lineTo(spacing * 2f + width_2f, (spacing + rectSize));
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + rectSize - spacing / 2f);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize / 2f), height_2f);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing * 2f + rectSize) + spacing / 2f);
            path3.lineTo(spacing * 2f + rectSize / 2f, height_2f);
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 9) {
            // Layout 9 turns layout 8 a quarter. Frames 1 and 2 are the top and bottom halves with
            // triangular notches whose tips point toward the outer edges, reaching spacing +
            // rectSize/2 from them. Frame 3 is a diamond whose top is at 2×spacing + rectSize/2.
            float rectSize = (getWidth() - spacing * 2f) * .2f;
            width = getWidth() - spacing * 2f;

            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width, spacing);
            path1.lineTo(spacing + width, spacing + height_2f);
            path1.lineTo(getWidth() - (spacing + rectSize), spacing + height_2f);
            path1.lineTo(getWidth() / 2, spacing + rectSize / 2f);
            path1.lineTo(spacing + rectSize, spacing + height_2f);
            path1.lineTo(spacing, spacing + height_2f);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing * 2f + height_2f);

            path2.lineTo(getWidth() - (spacing + rectSize), spacing * 2f + height_2f);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + rectSize / 2f));
            path2.lineTo(spacing + rectSize, spacing * 2f + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, spacing * 2f + rectSize / 2f);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize) + (spacing / 2f), getHeight() / 2);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing * 2f + rectSize / 2f));
            path3.lineTo(spacing * 2f + rectSize - (spacing / 2f), getHeight() / 2);
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 10) {
            // Layout 10 uses three triangles. Frame 1 sits on the left edge and points right to
            // (spacing + width_2f, height/2), and frame 2 hangs from the top edge and points down
            // to (width/2, spacing + height_2f). Frame 3 is a right triangle filling the lower
            // right, with its right angle at (width - spacing, height - spacing); half-spacing
            // insets at the triangle ends keep neighbouring corners apart.
            width = getWidth() - (spacing * 2f + spacing / 2f);
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(spacing + width_2f, getHeight() / 2);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, spacing + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing + spacing / 2f, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 11) {
            // In layout 11, frame 1 is the right triangle in the lower left, running from
            // (spacing, 1.5×spacing) down to the bottom-left corner and across to width -
            // 1.5×spacing. Frame 2 is the top triangle pointing down, and frame 3 is the
            // right-edge triangle pointing left to (width - spacing - width_2f, height/2).
            width = getWidth() - (spacing * 2f + spacing / 2f);
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width, getHeight() - spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, spacing + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path3.lineTo(getWidth() - (spacing + width_2f), getHeight() / 2);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 12) {
            // In layout 12, frame 1 is the right triangle in the upper left, with its hypotenuse
            // from (spacing, height - 1.5×spacing) to (width - 1.5×spacing, spacing). Frame 2
            // points left from the right edge, and frame 3 rises from the bottom edge to (width/2,
            // height - spacing - height_2f).
            width = getWidth() - (spacing * 2f + spacing / 2f);
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path2.lineTo(getWidth() - (spacing + width_2f), getHeight() / 2);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2f), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + height_2f));
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 13) {
            // In layout 13, frame 1 points right from the left edge, and frame 2 is the right
            // triangle in the upper right with its right angle at (width - spacing, spacing).
            // Frame 3 rises from the bottom edge as in layout 12.
            width = getWidth() - (spacing * 2f + spacing / 2f);
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(spacing + width_2f, getHeight() / 2);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2f), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + height_2f));
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 14) {
            // In layout 14, frame 1 is the left column whose lower edge slopes from (spacing,
            // height - 1.5×spacing) up to (spacing + width_2f, height/2). Frame 2 is the plain
            // upper-right quarter rectangle. Frame 3 is the lower-right quarter stretched to the
            // bottom-left corner along a slope starting at (width/2, 2×spacing + height_2f).
            width = getWidth() - (spacing + spacing / 2f);
            height = getHeight() - (spacing + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(spacing + width_2f, getHeight() / 2);
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height_2f);
            path2.lineTo(spacing * 2f + width_2f, spacing + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2f, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + height_2f));
            path3.lineTo(getWidth() / 2, getHeight() - (spacing + height_2f));
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 15) {
            // In layout 15, frame 1 is the plain upper-left quarter rectangle. Frame 2 is the
            // right column whose lower edge slopes from (width - spacing, height - 1.5×spacing) to
            // (2×spacing + width_2f, height/2). Frame 3 is the lower band whose right end slopes
            // from (width/2, 2×spacing + height_2f) to (width - 1.5×spacing, height - spacing).
            width = getWidth() - (spacing + spacing / 2f);
            height = getHeight() - (spacing + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height_2f);
            path1.lineTo(spacing + width_2f, spacing + height_2f);
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path2.lineTo(spacing * 2f + width_2f, getHeight() / 2);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2f + height_2f);
            path3.lineTo(getWidth() / 2, spacing * 2f + height_2f);
            path3.lineTo(getWidth() - (spacing + spacing / 2f), getHeight() - spacing);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 16) {
            // In layout 16, frame 1 is the upper band whose right end slopes from (width/2,
            // spacing + height_2f) up to (width - 1.5×spacing, spacing). Frame 2 is the plain
            // lower-left quarter rectangle. Frame 3 is the right column whose upper edge slopes
            // from (width - spacing, 1.5×spacing) down to (2×spacing + width_2f, height/2).
            width = getWidth() - (spacing + spacing / 2f);
            height = getHeight() - (spacing + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height_2f);
            path1.lineTo(getWidth() / 2, spacing + height_2f);
            path1.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing + width_2f, spacing * 2f + height_2f);
            path2.lineTo(spacing + width_2f, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path3.lineTo(spacing * 2f + width_2f, getHeight() / 2);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 17) {
            // In layout 17, width and height subtract only 1.5 gaps. Frame 1 is the left column
            // whose upper edge slopes from (spacing, 1.5×spacing) to (spacing + width_2f,
            // height/2), and frame 2 is the upper band whose left end slopes from (1.5×spacing,
            // spacing) to (width/2, spacing + height_2f). Frame 3 is the plain lower-right quarter
            // rectangle.
            width = getWidth() - (spacing + spacing / 2f);
            height = getHeight() - (spacing + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, spacing + height);
            path1.lineTo(spacing + width_2f, spacing + height);
            path1.lineTo(spacing + width_2f, getHeight() / 2);

            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height_2f);
            path2.lineTo(getWidth() / 2, spacing + height_2f);
            path2.close();


            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + width_2f, spacing * 2f + height_2f);
            path3.lineTo(getWidth() - spacing, spacing * 2f + height_2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 18) {
            // In layout 18, frames 1 and 3 are right triangles standing on the bottom corners and
            // reaching up to 1.5×spacing from the top, each width_2f wide at the base. Frame 2 is
            // a tall triangle hanging from the top edge, with its tip at (width/2, height -
            // 1.5×spacing).
            width = getWidth() - spacing * 3f;
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight()) / 2;

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + spacing / 2f));
            path2.close();


            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 19) {
            // Layout 19 is layout 18 upside down. Frames 1 and 3 are right triangles hanging from
            // the top corners down to height - 1.5×spacing, and frame 2 stands on the bottom edge
            // with its apex at (width/2, 1.5×spacing).
            width = getWidth() - spacing * 3f;
            height = getHeight() - (spacing * 2f + spacing / 2f);
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight()) / 2;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() / 2, spacing + spacing / 2f);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2f, getHeight() - spacing);
            path2.close();


            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + width_2f, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 20) {
            // In layout 20, frame 1 is a small triangle in the upper-left corner with legs
            // width_2f and height_2f, frame 3 is the matching triangle in the lower-right corner,
            // and frame 2 is the six-sided diagonal band between them. At 1000 by 1000 with
            // spacing 10, frame 1 is (10,10), (10,495), (495,10), and frame 3 is (990,505),
            // (990,990), (505,990).
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height_2f);
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height_2f);
            path2.lineTo(spacing + width_2f, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing, spacing * 2f + height_2f);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing * 2f + height_2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 21) {
            // Layout 21 mirrors layout 20. Frame 1 is the six-sided band from the upper left to
            // the lower right, frame 2 is the triangle in the lower-left corner, and frame 3 is
            // the triangle in the upper-right corner.
            width_2f = (getWidth() - spacing * 3f) / 2f;
            height_2f = (getHeight() - spacing * 3f) / 2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height_2f);
            path1.lineTo(spacing * 2f + width_2f, getHeight() - spacing);

            path1.lineTo(getWidth() - spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - (spacing + height_2f));
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing * 2f + height_2f);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing + width_2f, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + width_2f, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, spacing + height_2f);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 22) {
            // In layout 22, width_2f subtracts 3.5 gaps before halving. Frame 1 is a triangle with
            // its right angle at the upper-left corner, frame 2 is a four-sided slanted band
            // running from the top edge down to the bottom-left, and frame 3 is a triangle with
            // its right angle at the lower-right corner.
            width_2f = (getWidth() - (spacing * 3f + spacing / 2f)) / 2f;
            height_2f = (getHeight() - (spacing * 2f + spacing / 2f));

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2f));
            path1.lineTo(spacing + width_2f, spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2f + width_2f, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), spacing);
            path2.lineTo(spacing + spacing / 2f + width_2f, getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2f, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2f);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + width_2f), getHeight() - spacing);
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 23) {
            // Layout 23 mirrors layout 22 left to right. Frame 1 has its right angle at the
            // lower-left corner, frame 2 is a slanted band leaning the other way, and frame 3 has
            // its right angle at the upper-right corner.
            width_2f = (getWidth() - (spacing * 3f + spacing / 2f)) / 2f;
            height_2f = (getHeight() - (spacing * 2f + spacing / 2f));

            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2f);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + width_2f, getHeight() - spacing);
            path1.close();

            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2f, spacing);
            path2.lineTo(spacing + spacing / 2f + width_2f, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2f), getHeight() - spacing);
            path2.lineTo(spacing * 2f + width_2f, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + spacing / 2f + width_2f, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2f));
            path3.close();

            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 24) {
            // In layout 24, rectSize is the radius of two quarter circles, a fifth of the width
            // minus two gaps. Frame 1 is centred on the upper-right inner corner (width - spacing,
            // spacing) and frame 2 on the lower-left inner corner. Frame 3 is the rest of the
            // view, with both corners rounded out at radius spacing + rectSize, leaving a gap of
            // one spacing.
            float rectSize = (getWidth() - spacing * 2f) * .2f;

            path1 = new Path();
            path1.moveTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + rectSize);
            RectF bigOval = new RectF(getWidth() - spacing - rectSize, spacing - rectSize,
                    getWidth() - spacing + rectSize, spacing + rectSize);
            // The pie slice starts at its centre, drops to the bottom point, and arcs clockwise to
            // the leftmost point; close then draws the straight edge back along the top to the
            // centre.
            path1.arcTo(bigOval, 90, 90);

            path1.close();
            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(spacing, getHeight() - (spacing + rectSize));
            RectF bigOval1 = new RectF(spacing - rectSize, getHeight() - (spacing + rectSize),
                    spacing + rectSize, getHeight() - spacing + rectSize);
            // Centred at (spacing, height - spacing), the arc runs clockwise from the top point to
            // the rightmost point; the line back to the centre and close complete the pie slice.
            path2.arcTo(bigOval1, -90, 90);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing);

            path3.lineTo(spacing, getHeight() - (spacing * 2f + rectSize));
            RectF bigOval2 = new RectF(spacing - (spacing + rectSize), getHeight() - (spacing * 2f + rectSize),
                    spacing * 2f + rectSize, getHeight() - spacing + (spacing + rectSize));


            // Uses the same centre as frame 2 but a radius of spacing + rectSize, so this cut-out
            // curve follows frame 2 at a distance of one spacing.
            path3.arcTo(bigOval2, -90, 90);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, spacing * 2f + rectSize);
            RectF bigOval3 = new RectF(getWidth() - (spacing * 2f + rectSize), spacing - (spacing + rectSize),
                    getWidth() - spacing + (spacing + rectSize), spacing + (spacing + rectSize));
            // Centred at (width - spacing, spacing) with the larger radius, the arc runs from the
            // bottom point to the leftmost point, (width - 2×spacing - rectSize, spacing); close
            // then runs along the top back to (spacing, spacing).
            path3.arcTo(bigOval3, 90, 90);
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        } else if (type == 25) {
            // Layout 25 moves the quarter circles to the upper-left and lower-right inner corners,
            // again with radius rectSize, and rounds frame 3 out around them at radius spacing +
            // rectSize.
            float rectSize = (getWidth() - spacing * 2f) * .2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing + rectSize, spacing);
            RectF bigOval = new RectF(spacing - rectSize, spacing - rectSize,
                    spacing + rectSize, spacing + rectSize);
            // Centred at (spacing, spacing), the arc runs clockwise from the rightmost point to
            // the bottom point, and close returns to the centre.
            path1.arcTo(bigOval, 0, 90);

            path1.close();
            RectF rectF1 = new RectF();
            path1.computeBounds(rectF1, true);
            region1.setPath(path1, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - (spacing + rectSize), getHeight() - spacing);
            RectF bigOval1 = new RectF(getWidth() - (spacing + rectSize), getHeight() - (spacing + rectSize),
                    getWidth() - spacing + rectSize, getHeight() - spacing + rectSize);
            // Centred at (width - spacing, height - spacing), the arc runs clockwise from the
            // leftmost point to the top point, and close returns to the centre.
            path2.arcTo(bigOval1, 180, 90);

            path2.close();

            path2.computeBounds(rectF1, true);
            region2.setPath(path2, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));

            path3 = new Path();
            path3.moveTo(spacing * 2f + rectSize, spacing);

            RectF bigOval2 = new RectF(spacing - (spacing + rectSize), spacing - (spacing + rectSize),
                    spacing + (spacing + rectSize), spacing + (spacing + rectSize));

            // path3 starts on this larger circle at (2×spacing + rectSize, spacing) and curves to
            // (spacing, 2×spacing + rectSize) before running down the left edge.
            path3.arcTo(bigOval2, 0, 90);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2f + rectSize), getHeight() - spacing);
            RectF bigOval3 = new RectF(getWidth() - (spacing * 2f + rectSize), getHeight() - (spacing * 2f + rectSize),
                    getWidth() - spacing + (spacing + rectSize), getHeight() - spacing + (spacing + rectSize));
            // Around the lower-right centre at the larger radius, the arc runs from (width -
            // 2×spacing - rectSize, height - spacing) up to (width - spacing, height - 2×spacing -
            // rectSize); the right edge then returns to the top.
            path3.arcTo(bigOval3, 180, 90);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.close();
            path3.computeBounds(rectF1, true);
            region3.setPath(path3, new Region((int) rectF1.left, (int) rectF1.top, (int) rectF1.right, (int) rectF1.bottom));
        }

        // setPath does not request layout, so a setGap call only redraws. The characters keep
        // their positions and sizes even though the frames have moved.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The paths stay null until setPath first runs, so nothing is drawn before that. Each
        // frame is drawn under its own clip, and save and restore around it keep the clips from
        // compounding, since clipPath intersects with the current clip.
        if (path1 != null && path2 != null && path3 != null) {
            canvas.save();
            canvas.clipPath(path1);

            // A filled frame shows only the part of its character inside the shape. An empty frame
            // is painted with boundaryPaint, whose default fill style tints the whole shape.
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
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
        // The detector sees every event first, so double taps are recognised. The event then goes
        // to the selected character before the down hit test below runs, so an ACTION_DOWN reaches
        // the character chosen by the previous gesture.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();

        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }

        // getAction is compared directly, so only down, move and up events without pointer-index
        // bits enter these branches. Down and up events of additional pointers fall through to
        // invalidate.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();
            // fixedX and fixedY stay at this point for the whole gesture and serve as the start
            // vector of the rotate angle, while downX and downY move with each ACTION_MOVE.
            fixedX = downX;
            fixedY = downY;

            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 1;
            } else if (region3.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 2;
            } else {
                clickedFrameIndex = -1;
            }


            // Returning true still claims the gesture, so the moves and the up keep arriving; with
            // no character, they only redraw.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }

            // A down outside the character's own area turns its animate state off, and ACTION_MOVE
            // then ignores the gesture.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                // The corner values saved here anchor the scale math in ACTION_MOVE. Each handle
                // test below is a square of side 2×touchArea around a corner: with touchArea 30 px
                // and X1 200, downX from 170 to 230 qualifies. The tests are independent, so
                // overlapping squares can set more than one flag.
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();

                // for Delete
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea
                        && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }

                // for Rotate
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea
                        && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }

                // for Scale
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
            // This is the delta since the previous event, not since the down. For example, downX
            // 100 and touchX 112 move the image 12 px right, and downX then becomes 112 for the
            // next step.
            float x = touchX - downX;
            float y = touchY - downY;

            // While the character reports a two-finger gesture, the single-finger handling is
            // skipped and downX and downY are left unchanged.
            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null && !characters[clickedFrameIndex].handlingTwoFingerTouch) {
                if (characters[clickedFrameIndex].isAnimate()) {
                    if (isScale) {
                        // rad multiplies degree angles before each sin and cos. The new centre is
                        // the midpoint between the corner stored at down and the finger, and dis
                        // is half their distance. x1,y1 and x2,y2 are points at distance dis from
                        // that midpoint, at angles derived from previousRotate and from the angle
                        // that Utils returns.
                        double rad = -0.017453293;
                        float newFixedX = (previousX1 + touchX) / 2.0f;
                        float newFixedY = (previousY1 + touchY) / 2.0f;
                        float dis = (float) Math.sqrt(Math.pow(touchX - previousX1, 2f) + Math.pow(touchY - previousY1, 2f)) / 2.0f;
                        float a = (float) (Math.sin(previousRotate * rad) * dis);
                        float b = (float) (Math.cos(previousRotate * rad) * dis);
                        float x1 = newFixedX - a;
                        float y1 = newFixedY - b;
                        double initialAngle = Utils.angleBetweenTwoPointsWithFixedPoint(x1, y1, touchX, touchY, newFixedX, newFixedY);
                        initialAngle = Math.toDegrees(initialAngle);
                        double recentAngle = 180.0f - initialAngle;
                        double currentAngle = 180.0f + previousRotate + recentAngle;

                        a = (float) (Math.sin(rad * currentAngle) * dis);
                        b = (float) (Math.cos(rad * currentAngle) * dis);
                        float x2 = newFixedX - a;
                        float y2 = newFixedY - b;


                        // h is the distance from the fixed corner to x2,y2, and w is the distance
                        // from the finger to x2,y2; they become the new height and width. xx,yy,
                        // another point on the same circle, becomes the new position.
                        float h = (float) Math.sqrt(Math.pow(previousX1 - x2, 2f) + Math.pow(previousY1 - y2, 2f));
                        float w = (float) Math.sqrt(Math.pow(touchX - x2, 2f) + Math.pow(touchY - y2, 2f));

                        a = (float) (Math.sin(-recentAngle * rad) * dis);
                        b = (float) (Math.cos(-recentAngle * rad) * dis);

                        float xx = newFixedX - a;
                        float yy = newFixedY - b;

                        // Each dimension is applied only while it exceeds the fit size set in
                        // onLayout, so dragging inward stops shrinking at that size. The position
                        // is updated whenever either dimension changes.
                        if (w > characters[clickedFrameIndex].getMinWidth()) {
                            characters[clickedFrameIndex].setWidth(w);
                            characters[clickedFrameIndex].setxPos(xx);
                            characters[clickedFrameIndex].setyPos(yy);
                        }
                        if (h > characters[clickedFrameIndex].getMinHeight()) {
                            characters[clickedFrameIndex].setHeight(h);
                            characters[clickedFrameIndex].setxPos(xx);
                            characters[clickedFrameIndex].setyPos(yy);
                        }
                    } else if (isRotate) {
                        // Centre of the character in view coordinates, truncated to int. theta1 is
                        // the angle from the down point to the current point around this centre.
                        int cx = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2.0f);
                        int cy = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2.0f);
                        double theta1 = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, cx, cy);
                        // Both terms are truncated to int before adding. For example,
                        // previousRotate 30.7 and theta1 0.5 rad (28.6 degrees) give 30 + 28 = 58.
                        characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(theta1));
                    } else if (isdelete) {
                        // Leaving the delete handle's square clears the flag, so lifting the
                        // finger elsewhere keeps the image. Later moves then fall through to the
                        // drag branch, because none of the three flags is set any more.
                        if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea
                                && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                            isdelete = true;
                        } else {
                            isdelete = false;
                        }

                    } else {

                        // Plain drag: shifts the position by the step delta computed above.
                        characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + x);
                        characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + y);
                    }
                }

            }
            else
            {
                invalidate();
                return true;
            }
            downX = touchX;
            downY = touchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With no selected character, the flags are left as they are. The next ACTION_DOWN on
            // a character sets all three flags again before they are read.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }

            // Deleting removes the character and its path, so a later draw-all reload does not
            // bring the image back. isAllFramesSet then reports false.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
                imagePaths[clickedFrameIndex] = null;
            }

            // Clearing the flags ends the handle mode for this gesture; the next down reads
            // previousRotate from the character again.
            previousRotate = 0f;
            isdelete = false;
            isScale = false;
            isRotate = false;

        }

        invalidate();
        return true;

    }


    /**
     * Character  Scaling with Slider
     */
    public void setZoom(float position) {

        // position adds a share of the fit size: 0 gives the fit size, 100 gives 1.5 times and 200
        // gives twice. Width and height use the same factor, so the aspect ratio set in onLayout
        // is kept. Without a selected character, only invalidate runs.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (position / 200f));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (position / 200f));
            characters[clickedFrameIndex].setCornersPoints();

        }
        invalidate();
    }
}
