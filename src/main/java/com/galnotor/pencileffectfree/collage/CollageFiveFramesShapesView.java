/*
 * Splits the view into five clipped polygon frames, lets the user put one picture in each, and
 * then move, scale, rotate or remove it by touch. setPath builds the five outlines for the current
 * layout type and turns each into a Region for hit-testing; it runs on every layout and again
 * whenever the gap changes. setImagePath and updateImagePathIfExist only record paths, set flags
 * and request layout, and onLayout then decodes the bitmaps and wraps each one in an
 * EditCharacters object sized to cover its frame. onDraw clips to each path in turn, and
 * onTouchEvent sends gestures to the frame chosen by clickedFrameIndex.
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

public class CollageFiveFramesShapesView extends View {

    /**
     * setPath rebuilds each region from its path. Hit-tests always check region1 through region5
     * in that order, so where two regions share a pixel the lower-numbered frame wins.
     */
    private Region region1 = new Region(); // Every individual Region
    private Region region2 = new Region();
    private Region region3 = new Region();
    private Region region4 = new Region();
    private Region region5 = new Region();
    /**
     * The paths stay null until setPath first runs with a type from 0 to 3; onDraw draws nothing
     * while any of them is null.
     */
    private Path path1; // Path of every individual region
    private Path path2;
    private Path path3;
    private Path path4;
    private Path path5;

    /**
     * setGap never sets this below minimumSpacing. Every outline in setPath is offset from the
     * edges and from its neighbours by multiples of this value.
     */
    private float spacing; // Space between two regions
    private float minimumSpacing; // Minimum spacing that can be done (In pixels)
    /**
     * These are chosen on ACTION_DOWN from which corner handle of the selected image was hit, read
     * on ACTION_MOVE, and all cleared on ACTION_UP.
     */
    private boolean isScale, isdelete, isRotate;
    /**
     * downX and downY hold the previous touch point and move forward after each ACTION_MOVE, so a
     * drag applies only the step since the last event. fixedX and fixedY keep the original down
     * point for rotation. previousX1, previousY1 and previousRotate are the image's first corner
     * and its rotation as they were at touch-down.
     */
    private float downX, downY, touchX, touchY, fixedX, fixedY, touchArea, previousX1,
            previousY1, previousRotate;

    private Paint boundaryPaint; // Paint that is used for drawing the boundary of region

    /**
     * Only the constructor that takes a type sets this; the two attribute-set constructors leave
     * it at 0.
     */
    private int type; // Layout variant, 0 to 3

    private WindowManager systemService;
    /**
     * Filled once in init with the default display's size, which onLayout halves to limit the size
     * of decoded bitmaps.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * Used only by the single-frame branch of onLayout, when isToDrawAllImages is false.
     */
    private String imagePath; // Image path for the selected frame
    private boolean isToDrawAllImages; // Rebuild every frame from imagePaths on next layout
    private String[] imagePaths = new String[5]; // Image path of every frame

    /**
     * -1 means no frame is selected; 0 to 4 index characters and imagePaths and map to region1 to
     * region5.
     */
    private int clickedFrameIndex = -1; // region index of the view which creates a event
    /**
     * A null entry marks an empty frame, which onDraw fills with boundaryPaint instead of an
     * image.
     */
    private EditCharacters[] characters = new EditCharacters[5]; // Objects of EditCharacters Class
    // which manage the bitmap,draw,width,height,etc
    private PickImageListener imageListener;
    private boolean isImageUpdated; // Set when images have to be loaded on next layout
    private GestureDetector gestureDetector; // For double tap to pick an image

    /**
     * Inflated views keep type at 0 and therefore always show the first layout.
     */
    public CollageFiveFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageFiveFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * type should be 0 to 3. Any other value leaves every path null, so onDraw draws nothing.
     */
    public CollageFiveFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    /**
     * Only empty frames are painted with boundaryPaint, so the new colour is visible only where no
     * image is set.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener listener) {
        this.imageListener = listener;
    }

    /**
     * Returns true only when every one of the five frames holds an EditCharacters object; a delete
     * gesture clears an entry and makes this false again.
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

        // The display metrics are read once here; a later rotation or size change does not update
        // the bitmap decode limits.
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);

        // minimumSpacing (5 dp) is the smallest gap setGap allows. touchArea (10 dp) is half the
        // side of the square hit box around each corner handle.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        this.boundaryPaint = new Paint();
        this.boundaryPaint.setAntiAlias(true);
        this.boundaryPaint.setColor(0x77000000);

        // A double tap asks the listener to pick an image for the touched point and records which
        // frame lies under it, so that a later setImagePath call knows which slot to fill.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                // Only the UP event of the second tap acts; the DOWN and MOVE parts of the double
                // tap fall through unchanged.
                if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(motionEvent);
                }
                // pickImage runs before clickedFrameIndex is updated below, so the new index takes
                // effect only for a setImagePath call made after this listener returns.
                imageListener.pickImage(motionEvent.getX(), motionEvent.getY());
                if (region1.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clickedFrameIndex = 0;
                } else if (region2.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clickedFrameIndex = 1;
                } else if (region3.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clickedFrameIndex = 2;
                }  else if (region4.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clickedFrameIndex = 3;
                }else if (region5.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clickedFrameIndex = 4;
                } else {
                    clickedFrameIndex = -1;
                }
                return super.onDoubleTapEvent(motionEvent);
            }
        });
    }

    /**
     * No range check is made. The value is later used to index characters and imagePaths, so only
     * -1 to 4 are valid.
     */
    public void setClickedFrameIndex(int selectedIndex) {
        this.clickedFrameIndex = selectedIndex;
    }

    /**
     * Replaces only the first slot whose stored path equals currentImage. Both flags are set so
     * that the next layout rebuilds every frame that has a path. If no slot matches, nothing
     * changes and no layout is requested.
     */
    public void updateImagePathIfExist(String currentImage, String imagePath) {
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && imagePaths[i].equals(currentImage)) {
                imagePaths[i] = imagePath;
                this.isImageUpdated = true;
                this.isToDrawAllImages = true;
                requestLayout();
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                break;
            }
        }
    }

    /**
     * With isToDrawAllImages false, the next layout decodes imagePath into the selected frame
     * only; with true, it rebuilds every frame from imagePaths.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;

        // With no frame selected, the path is not stored in any slot, and the next layout decodes
        // it but builds no frame from it.
        if (clickedFrameIndex >= 0) {
            this.imagePaths[clickedFrameIndex] = imagePath;
        }
        // Decoding and frame creation wait for onLayout, so nothing changes on screen until layout
        // has run.
        requestLayout();
    }


    /**
     * Only the bitmaps are recycled and cleared. The EditCharacters objects stay in their slots,
     * so isAllFramesSet still returns true afterwards.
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

        // The paths and regions are rebuilt for the current size first, because the image
        // placement below reads the region bounds.
        setPath();

        if (isImageUpdated) {
            // In full mode, every slot that has a path gets a fresh object. Slots without a path
            // keep whatever object they already hold.
            if (isToDrawAllImages) {

                // Frames without an image path are skipped
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        continue;
                    }
                    // Bitmap is decoded at half the screen size
                    Bitmap imageBitmap =
                            MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) ((outMetrics.widthPixels) * 0.5f), (int) ((outMetrics.heightPixels * 0.5f)));

                    // Each pass replaces the frame's object, so any position, size and rotation
                    // set by gestures is lost. Frames without a path keep their old
                    // objects.
                    if (i == 0) {
                        // The image is anchored at the top-left of the frame's bounding box, so
                        // any overflow hangs past the right or bottom edge and is cut off by the
                        // clip in onDraw.
                        EditCharacters character1 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                        // The cover scale is the larger of the two ratios. For a 300×200 frame and
                        // a 600×800 bitmap, scaleX = 0.5 and scaleY = 0.25, so the image becomes
                        // 300×400 and covers the whole frame with its height overflowing.
                        float scaleX = (float) ((region1.getBounds().right - region1.getBounds().left)) / imageBitmap.getWidth();
                        float scaleY = (float) (region1.getBounds().bottom - region1.getBounds().top) / imageBitmap.getHeight();
                        float newScale = Math.max(scaleX, scaleY);

                        // The minimum equals the starting cover size, so drag-scaling in
                        // onTouchEvent cannot shrink the image below the frame, and setZoom
                        // measures its zoom from this size.
                        character1.setMinWidth(imageBitmap.getWidth() * newScale);
                        character1.setMinHeight(imageBitmap.getHeight() * newScale);
                        character1.setWidth(imageBitmap.getWidth() * newScale);
                        character1.setHeight(imageBitmap.getHeight() * newScale);
                        character1.setCornersPoints();
                        characters[i] = character1;

                    } else if (i == 1) {
                        // This is the same cover-scaling as frame 0, using region2's bounds.
                        EditCharacters character1 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);
                        float scaleX = (float) ((region2.getBounds().right - region2.getBounds().left)) / imageBitmap.getWidth();
                        float scaleY = (float) (region2.getBounds().bottom - region2.getBounds().top) / imageBitmap.getHeight();
                        float newScale = Math.max(scaleX, scaleY);
                        character1.setMinWidth(imageBitmap.getWidth() * newScale);
                        character1.setMinHeight(imageBitmap.getHeight() * newScale);
                        character1.setWidth(imageBitmap.getWidth() * newScale);
                        character1.setHeight(imageBitmap.getHeight() * newScale);

                        character1.setCornersPoints();
                        characters[i] = character1;
                    } else if (i == 2) {
                        // This is the same cover-scaling, using region3's bounds.
                        EditCharacters character1 = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, imageBitmap, false);
                        float scaleX = (float) ((region3.getBounds().right - region3.getBounds().left)) / imageBitmap.getWidth();
                        float scaleY = (float) (region3.getBounds().bottom - region3.getBounds().top) / imageBitmap.getHeight();
                        float newScale = Math.max(scaleX, scaleY);
                        character1.setMinWidth(imageBitmap.getWidth() * newScale);
                        character1.setMinHeight(imageBitmap.getHeight() * newScale);
                        character1.setWidth(imageBitmap.getWidth() * newScale);
                        character1.setHeight(imageBitmap.getHeight() * newScale);

                        character1.setCornersPoints();
                        characters[i] = character1;
                    } else if (i == 3) {
                        // This is the same cover-scaling, using region4's bounds.
                        EditCharacters character1 = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, imageBitmap, false);
                        float scaleX = (float) ((region4.getBounds().right - region4.getBounds().left)) / imageBitmap.getWidth();
                        float scaleY = (float) (region4.getBounds().bottom - region4.getBounds().top) / imageBitmap.getHeight();
                        float newScale = Math.max(scaleX, scaleY);
                        character1.setMinWidth(imageBitmap.getWidth() * newScale);
                        character1.setMinHeight(imageBitmap.getHeight() * newScale);
                        character1.setWidth(imageBitmap.getWidth() * newScale);
                        character1.setHeight(imageBitmap.getHeight() * newScale);

                        character1.setCornersPoints();
                        characters[i] = character1;
                    }else if (i == 4) {
                        // This is the same cover-scaling, using region5's bounds.
                        EditCharacters character1 = new EditCharacters(getContext(), region5.getBounds().left, region5.getBounds().top, imageBitmap, false);
                        float scaleX = (float) ((region5.getBounds().right - region5.getBounds().left)) / imageBitmap.getWidth();
                        float scaleY = (float) (region5.getBounds().bottom - region5.getBounds().top) / imageBitmap.getHeight();
                        float newScale = Math.max(scaleX, scaleY);
                        character1.setMinWidth(imageBitmap.getWidth() * newScale);
                        character1.setMinHeight(imageBitmap.getHeight() * newScale);
                        character1.setWidth(imageBitmap.getWidth() * newScale);
                        character1.setHeight(imageBitmap.getHeight() * newScale);

                        character1.setCornersPoints();
                        characters[i] = character1;
                    }
                }
            } else {
                // Bitmap is decoded at half the screen size
                Bitmap imageBitmap =
                        MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePath, (int) ((outMetrics.widthPixels) * 0.5f), (int) ((outMetrics.heightPixels * 0.5f)));


                // Only the selected frame is replaced; the other four keep their objects along
                // with any moves, scaling and rotation applied by gestures. With an index of -1,
                // the decoded bitmap is not attached to any frame.
                if (clickedFrameIndex == 0) {
                    EditCharacters character1 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                    float scaleX = (float) ((region1.getBounds().right - region1.getBounds().left)) / imageBitmap.getWidth();
                    float scaleY = (float) (region1.getBounds().bottom - region1.getBounds().top) / imageBitmap.getHeight();
                    float newScale = Math.max(scaleX, scaleY);

                    character1.setMinWidth(imageBitmap.getWidth() * newScale);
                    character1.setMinHeight(imageBitmap.getHeight() * newScale);
                    character1.setWidth(imageBitmap.getWidth() * newScale);
                    character1.setHeight(imageBitmap.getHeight() * newScale);
                    character1.setCornersPoints();
                    characters[clickedFrameIndex] = character1;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character1 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);

                    float scaleX = (float) ((region2.getBounds().right - region2.getBounds().left)) / imageBitmap.getWidth();
                    float scaleY = (float) (region2.getBounds().bottom - region2.getBounds().top) / imageBitmap.getHeight();
                    float newScale = Math.max(scaleX, scaleY);

                    character1.setMinWidth(imageBitmap.getWidth() * newScale);
                    character1.setMinHeight(imageBitmap.getHeight() * newScale);
                    character1.setWidth(imageBitmap.getWidth() * newScale);
                    character1.setHeight(imageBitmap.getHeight() * newScale);

                    character1.setCornersPoints();
                    characters[clickedFrameIndex] = character1;
                } else if (clickedFrameIndex == 2) {
                    EditCharacters character1 = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, imageBitmap, false);

                    float scaleX = (float) ((region3.getBounds().right - region3.getBounds().left)) / imageBitmap.getWidth();
                    float scaleY = (float) (region3.getBounds().bottom - region3.getBounds().top) / imageBitmap.getHeight();
                    float newScale = Math.max(scaleX, scaleY);

                    character1.setMinWidth(imageBitmap.getWidth() * newScale);
                    character1.setMinHeight(imageBitmap.getHeight() * newScale);
                    character1.setWidth(imageBitmap.getWidth() * newScale);
                    character1.setHeight(imageBitmap.getHeight() * newScale);

                    character1.setCornersPoints();
                    characters[clickedFrameIndex] = character1;
                } else if (clickedFrameIndex == 3) {
                    EditCharacters character1 = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, imageBitmap, false);

                    float scaleX = (float) ((region4.getBounds().right - region4.getBounds().left)) / imageBitmap.getWidth();
                    float scaleY = (float) (region4.getBounds().bottom - region4.getBounds().top) / imageBitmap.getHeight();
                    float newScale = Math.max(scaleX, scaleY);

                    character1.setMinWidth(imageBitmap.getWidth() * newScale);
                    character1.setMinHeight(imageBitmap.getHeight() * newScale);
                    character1.setWidth(imageBitmap.getWidth() * newScale);
                    character1.setHeight(imageBitmap.getHeight() * newScale);

                    character1.setCornersPoints();
                    characters[clickedFrameIndex] = character1;
                }else if (clickedFrameIndex == 4) {
                    EditCharacters character1 = new EditCharacters(getContext(), region5.getBounds().left, region5.getBounds().top, imageBitmap, false);

                    float scaleX = (float) ((region5.getBounds().right - region5.getBounds().left)) / imageBitmap.getWidth();
                    float scaleY = (float) (region5.getBounds().bottom - region5.getBounds().top) / imageBitmap.getHeight();
                    float newScale = Math.max(scaleX, scaleY);

                    character1.setMinWidth(imageBitmap.getWidth() * newScale);
                    character1.setMinHeight(imageBitmap.getHeight() * newScale);
                    character1.setWidth(imageBitmap.getWidth() * newScale);
                    character1.setHeight(imageBitmap.getHeight() * newScale);

                    character1.setCornersPoints();
                    characters[clickedFrameIndex] = character1;
                }
            }
            // Clearing the flag means later layouts, for example after a resize, only rebuild
            // outlines and leave the images alone.
            isImageUpdated = false;
        }
    }


    /**
     * The gap is halved and then converted from dp to pixels. At a density of 2, gap 20 gives 10
     * dp = 20 px, which is above the 10 px minimum, so spacing becomes 20. Gap 4 gives 4 px and is
     * raised to the 10 px minimum. The outlines are rebuilt immediately, but the existing images
     * keep their size and position.
     */
    public void setGap(float gap) {

        gap = gap / 2.0f;
        gap = Utils.dpToPixel(gap, getContext());
        if (gap >= minimumSpacing) {
            this.spacing = gap;
        } else {
            this.spacing = minimumSpacing;
        }
        setPath();
    }

    /**
     * Builds the five outlines from getWidth and getHeight, so it yields meaningful shapes only
     * after the view has been measured. It then turns each path into a region clipped to the
     * path's own bounding box and requests a redraw.
     */
    public void setPath() {


        // Type 0 lays out four trapezoids along the edges around a centre rectangle. With a width
        // of 500 and a spacing of 10, shorterRectWidth = 460 × 0.2 = 92: the left trapezoid spans
        // x 10 to 102 and the centre rectangle starts at x 112, leaving one spacing between them.
        if (type == 0) {

            // four borders around a centre rectangle

            float shorterRectWidth = (getWidth() - (spacing * 4)) * 0.2f;

            path1 = new Path();
            // The ends of the outer edges are pulled in by an extra half spacing so the slanted
            // ends of neighbouring trapezoids stay apart at the corners.
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + (shorterRectWidth), getHeight() - ((spacing + spacing / 2) + shorterRectWidth));
            path1.lineTo(spacing + (shorterRectWidth), spacing + spacing / 2 + shorterRectWidth);
            path1.close();
            // One RectF is reused for the bounds of all five paths, each time overwritten by
            // computeBounds.
            RectF rect1;
            rect1 = new RectF();
            path1.computeBounds(rect1, true);
            // Casting the float bounds to int truncates them, and the resulting region is limited
            // to that box.
            region1.setPath(path1, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() - ((spacing + spacing / 2) + shorterRectWidth), spacing + shorterRectWidth);
            path2.lineTo(spacing + spacing / 2 + shorterRectWidth, spacing + shorterRectWidth);
            path2.close();
            path2.computeBounds(rect1, true);
            region2.setPath(path2, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path3.lineTo(getWidth() - (spacing + shorterRectWidth), getHeight() - ((spacing + spacing / 2) + shorterRectWidth));
            path3.lineTo(getWidth() - (spacing + shorterRectWidth), spacing + spacing / 2 + shorterRectWidth);
            path3.close();
            path3.computeBounds(rect1, true);
            region3.setPath(path3, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path4 = new Path();
            path4.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path4.lineTo(getWidth() - ((spacing + spacing / 2) + shorterRectWidth), getHeight() - (spacing + shorterRectWidth));
            path4.lineTo(spacing + spacing / 2 + shorterRectWidth, getHeight() - (spacing + shorterRectWidth));
            path4.close();
            path4.computeBounds(rect1, true);
            region4.setPath(path4, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            // The centre rectangle is inset by two spacings plus shorterRectWidth on every side,
            // which sets it one spacing inside the inner edges of the trapezoids.
            path5 = new Path();
            path5.moveTo(spacing * 2 + shorterRectWidth, spacing * 2 + shorterRectWidth);
            path5.lineTo(getWidth() - (spacing * 2 + shorterRectWidth), spacing * 2 + shorterRectWidth);
            path5.lineTo(getWidth() - (spacing * 2 + shorterRectWidth), getHeight() - (spacing * 2 + shorterRectWidth));
            path5.lineTo(spacing * 2 + shorterRectWidth, getHeight() - (spacing * 2 + shorterRectWidth));
            path5.close();
            path5.computeBounds(rect1, true);
            region5.setPath(path5, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));
        } else if (type == 1) {
            // four corners around a centre diamond
            float height = (getHeight() - 3 * spacing) / 2;
            // Type 1 uses four corner quadrants, each half of the area after three gaps, with the
            // inner corner cut diagonally. With a width of 500 and a spacing of 10, width = 470 /
            // 2 = 235 and shorterRectWidth = 92.
            float width = (getWidth() - 3 * spacing) / 2;

            float shorterRectWidth = (getWidth() - (spacing * 4)) * 0.2f;

            // The diagonal cut runs from (spacing + shorterRectWidth, spacing + height) to
            // (spacing + width, spacing + shorterRectWidth), leaving room for the centre diamond.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + height);
            path1.lineTo(spacing + shorterRectWidth, spacing + height);
            path1.lineTo(spacing + width, spacing + shorterRectWidth);
            path1.lineTo(spacing + width, spacing);
            path1.close();
            RectF rect1;
            rect1 = new RectF();
            path1.computeBounds(rect1, true);
            region1.setPath(path1, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2 + width, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height);
            path2.lineTo(getWidth() - (spacing + shorterRectWidth), spacing + height);
            path2.lineTo(spacing * 2 + width, spacing + shorterRectWidth);
            path2.close();
            path2.computeBounds(rect1, true);
            region2.setPath(path2, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + height);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + width, getHeight() - spacing);
            path3.lineTo(spacing + width, getHeight() - (spacing + shorterRectWidth));
            path3.lineTo(spacing + (shorterRectWidth), spacing * 2 + height);
            path3.close();
            path3.computeBounds(rect1, true);
            region3.setPath(path3, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + shorterRectWidth), spacing * 2 + height);
            path4.lineTo(getWidth() - spacing, spacing * 2 + height);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing * 2 + width, getHeight() - spacing);
            path4.lineTo(spacing * 2 + width, getHeight() - (spacing + shorterRectWidth));
            path4.close();
            path4.computeBounds(rect1, true);
            region4.setPath(path4, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path5 = new Path();
            // The diamond's four vertices sit on the horizontal and vertical centre lines, inset
            // by two spacings plus shorterRectWidth. getWidth() / 2 and getHeight() / 2 use
            // integer division, so an odd size rounds down.
            path5.moveTo(getWidth() / 2, spacing * 2 + shorterRectWidth);
            path5.lineTo(getWidth() - (spacing * 2 + shorterRectWidth), getHeight() / 2);
            path5.lineTo(getWidth() / 2, getHeight() - (spacing * 2 + shorterRectWidth));
            path5.lineTo(spacing * 2 + shorterRectWidth, getHeight() / 2);
            path5.close();
            path5.computeBounds(rect1, true);
            region5.setPath(path5, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));
        } else if (type == 2) {

            float height = (getHeight() - 4 * spacing) / 3;
            float width = (getWidth() - 3 * spacing) / 2;

            // Type 2 uses four slanted corner pieces around a hexagon. With a width of 500 and a
            // spacing of 10, shorterRectWidth = 460 × 0.3 = 138, so the top-left piece is 138 tall
            // at the outer edge and 69 tall at the centre line x = 245.
            float shorterRectWidth = (getWidth() - (spacing * 4)) * 0.3f;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + shorterRectWidth);
            path1.lineTo(spacing + width, (spacing + shorterRectWidth) - shorterRectWidth / 2);
            path1.lineTo(spacing + width, spacing);
            path1.close();
            RectF rect1;
            rect1 = new RectF();
            path1.computeBounds(rect1, true);
            region1.setPath(path1, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2 + width, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + shorterRectWidth);
            path2.lineTo(spacing * 2 + width, (spacing + shorterRectWidth / 2));
            path2.close();
            path2.computeBounds(rect1, true);
            region2.setPath(path2, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path3 = new Path();
            path3.moveTo(spacing, getHeight() - (spacing + shorterRectWidth));
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + width, getHeight() - spacing);
            path3.lineTo(spacing + width, (getHeight() - (spacing + shorterRectWidth / 2)));
            path3.close();
            path3.computeBounds(rect1, true);
            region3.setPath(path3, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + width, (getHeight() - (spacing + shorterRectWidth / 2)));
            path4.lineTo(spacing * 2 + width, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + shorterRectWidth));
            path4.close();
            path4.computeBounds(rect1, true);
            region4.setPath(path4, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path5 = new Path();
            // The hexagon's top and bottom edges run parallel to the slanted edges of the corner
            // pieces, one spacing away, and its sides reach the outer margins.
            path5.moveTo(getWidth() / 2, (spacing * 2 + shorterRectWidth / 2));
            path5.lineTo(getWidth() - spacing, spacing * 2 + shorterRectWidth);
            path5.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + shorterRectWidth));
            path5.lineTo(getWidth() / 2, (getHeight() - (spacing * 2 + shorterRectWidth / 2)));
            path5.lineTo(spacing, getHeight() - (spacing * 2 + shorterRectWidth));
            path5.lineTo(spacing, spacing * 2 + shorterRectWidth);
            path5.close();
            path5.computeBounds(rect1, true);
            region5.setPath(path5, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));
        } else if (type == 3) {
            // Type 3 places a rotated square at the centre, with four triangles reaching from the
            // view's edges to its corners. Each xPoint and yPoint starts at the centre and is
            // moved below to one corner of the square.
            float shorterRectWidth = (getWidth() - (spacing * 4)) * 0.4f;

            int angle = 25;
            float xPoint1 = getWidth() / 2;
            float xPoint2 = getWidth() / 2;
            float xPoint3 = getWidth() / 2;
            float xPoint4 = getWidth() / 2;
            float yPoint1 = getHeight() / 2;
            float yPoint2 = getHeight() / 2;
            float yPoint3 = getHeight() / 2;
            float yPoint4 = getHeight() / 2;

            double radius = -0.017453293;
            // The ratio is always 1, so degree comes to 45, the angle of a square's diagonal.
            double degree = Math.atan((shorterRectWidth / 2) / (shorterRectWidth / 2)) * 180 / Math.PI;

            // hypo is half the square's diagonal, truncated to int twice. With shorterRectWidth =
            // 184, sqrt(2 × 184²) ≈ 260.2 → 260 → 130.
            int hypo = (int) Math.sqrt((shorterRectWidth * shorterRectWidth) + (shorterRectWidth * shorterRectWidth));
            hypo = hypo / 2;
            float tempX, tempY;
            // Each corner is the centre minus a sin/cos offset of length hypo; the four offsets
            // use angle + degree plus 0, 90, 180 and 270, one for each corner.
            tempX = (float) (Math.sin((angle + degree) * radius) * hypo);
            tempY = (float) (Math.cos((angle + degree) * radius) * hypo);

            xPoint2 = xPoint2 - tempX;
            yPoint2 = yPoint2 - tempY;

            tempX = (float) (Math.sin(((angle + degree + 180)) * radius) * hypo);
            tempY = (float) (Math.cos(((angle + degree + 180)) * radius) * hypo);

            xPoint4 = xPoint4 - tempX;
            yPoint4 = yPoint4 - tempY;

            degree = Math.atan((shorterRectWidth / 2) / (shorterRectWidth / 2)) * 180 / Math.PI;

            tempX = (float) (Math.sin(((angle + degree + 90)) * radius) * hypo);
            tempY = (float) (Math.cos(((angle + degree + 90)) * radius) * hypo);

            xPoint3 = xPoint3 - tempX;
            yPoint3 = yPoint3 - tempY;

            tempX = (float) (Math.sin(((angle + degree + 270)) * radius) * hypo);
            tempY = (float) (Math.cos(((angle + degree + 270)) * radius) * hypo);
            xPoint1 = xPoint1 - tempX;
            yPoint1 = yPoint1 - tempY;

            // Each triangle has one vertex near a corner of the rotated square, shifted by spacing
            // away from it, and its other two vertices on an outer edge of the view.
            path1 = new Path();
            path1.moveTo(xPoint1 - spacing, yPoint1 - spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing, spacing + spacing / 2);
            path1.close();
            RectF rect1;
            rect1 = new RectF();
            path1.computeBounds(rect1, true);
            region1.setPath(path1, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));


            path2 = new Path();
            path2.moveTo(spacing + xPoint2, yPoint2 - spacing);
            path2.lineTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.close();
            path2.computeBounds(rect1, true);
            region2.setPath(path2, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path3 = new Path();
            path3.moveTo(spacing + xPoint3, spacing + yPoint3);
            path3.lineTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path3.close();
            path3.computeBounds(rect1, true);
            region3.setPath(path3, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            path4 = new Path();
            path4.moveTo(xPoint4 - spacing, spacing + yPoint4);
            path4.lineTo(spacing + spacing / 2, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path4.close();
            path4.computeBounds(rect1, true);
            region4.setPath(path4, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));

            // The fifth frame is the rotated square itself, built from the four computed corners.
            path5 = new Path();
            path5.moveTo(xPoint1, yPoint1);
            path5.lineTo(xPoint2, yPoint2);
            path5.lineTo(xPoint3, yPoint3);
            path5.lineTo(xPoint4, yPoint4);
            path5.close();
            path5.computeBounds(rect1, true);
            region5.setPath(path5, new Region((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom));
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No frame is drawn until setPath has produced all five paths.
        if (path1 != null && path2 != null && path3 != null && path4 != null && path5 != null) {

            // Each frame is drawn between save and restore so its clip does not narrow the clip of
            // the next frame.
            canvas.save();
            canvas.clipPath(path1);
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

            canvas.save();
            canvas.clipPath(path4);
            if (characters[3] != null) {
                characters[3].draw(canvas, getContext());
            } else {
                canvas.drawPath(path4, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.clipPath(path5);
            if (characters[4] != null) {
                characters[4].draw(canvas, getContext());
            } else {
                canvas.drawPath(path5, boundaryPaint);
            }
            canvas.restore();


        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so double taps are detected even when the
        // code below returns early.
        gestureDetector.onTouchEvent(event);


        touchX = event.getX();
        touchY = event.getY();

        // The event goes to the currently selected frame before ACTION_DOWN reselects, so a down
        // event is delivered to the previously selected frame.
        if(clickedFrameIndex>=0 && characters[clickedFrameIndex]!=null) {
            characters[clickedFrameIndex].onTouch(event);
        }
        // Pointer-down and pointer-up events of a second finger match none of these branches; they
        // are only forwarded above and followed by a redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            if (region1.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 1;
            } else if (region3.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 2;
            }  else if (region4.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 3;
            }else if (region5.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 4;
            } else {
                clickedFrameIndex = -1;
            }
            // A down event on an empty frame or outside every frame returns at once, leaving the
            // handle flags as they were and skipping the redraw.
            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
                // Condition if the down touch is inside the image or not and setting it isAnimate
                if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {

                    characters[clickedFrameIndex].setAnimate(true);

                    // The first corner and the rotation are saved here because scaling keeps that
                    // corner fixed and rotation adds to the angle held at touch-down.
                    previousX1 = characters[clickedFrameIndex].getX1();
                    previousY1 = characters[clickedFrameIndex].getY1();
                    previousRotate = characters[clickedFrameIndex].getRotate();

                    // Check whether the user press the rotating edge, scaling edge or delete edge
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
                    // A down event outside the image clears its animate flag, so moves do not
                    // affect it. The frame stays selected, however, so setZoom still applies to
                    // it.
                    characters[clickedFrameIndex].setAnimate(false);
                }

            } else {
                return true;
            }
        }
        // Because downX and downY move forward at the end of this branch, changeX and changeY are
        // the step since the previous move, not since touch-down.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //For calculating the change distances of the x and y
            float changeX = touchX - downX;
            float changeY = touchY - downY;
            // While the frame object reports handlingTwoFingerTouch, this view leaves the gesture
            // to it and only redraws.
            if(clickedFrameIndex<0 || characters[clickedFrameIndex]==null || characters[clickedFrameIndex].handlingTwoFingerTouch){
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                if (isScale) {

                    // Scaling treats the saved first corner and the finger as opposite ends of a
                    // diagonal. Their midpoint (c1, c2) is the new centre and hypo is half the
                    // diagonal. Points on the circle around that centre are placed with sin/cos of
                    // angles built from previousRotate and from the angle between the finger and
                    // the rotated point. h and w are the distances from the resulting corner to
                    // the fixed corner and to the finger.
                    double radius = -0.017453293;
                    float c1 = (previousX1 + touchX) / 2;
                    float c2 = (previousY1 + touchY) / 2;
                    float hypo = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2;
                    float tempX = (float) (Math.sin(previousRotate * radius) * hypo);
                    float tempY = (float) (Math.cos(previousRotate * radius) * hypo);
                    float x1 = c1 - tempX;
                    float y1 = c2 - tempY;
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(x1, y1, touchX, touchY, c1, c2);
                    angle = Math.toDegrees(angle);
                    angle = 180 - angle;
                    double angle2 = 180 + previousRotate + angle;
                    tempX = (float) (Math.sin(angle2 * radius) * hypo);
                    tempY = (float) (Math.cos(angle2 * radius) * hypo);
                    x1 = c1 - tempX;
                    y1 = c2 - tempY;

                    float h = (float) (Math.sqrt(Math.pow(previousX1 - x1, 2) + Math.pow(previousY1 - y1, 2)));
                    float w = (float) (Math.sqrt(Math.pow(touchX - x1, 2) + Math.pow(touchY - y1, 2)));
                    angle2 = -angle;
                    tempX = (float) (Math.sin(angle2 * radius) * hypo);
                    tempY = (float) (Math.cos(angle2 * radius) * hypo);
                    x1 = c1 - tempX;
                    y1 = c2 - tempY;
                    // Width and height are applied independently and only when they exceed the
                    // cover-size minimums; the position moves whenever either one is applied.
                    if (w > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(w);
                        characters[clickedFrameIndex].setxPos(x1);
                        characters[clickedFrameIndex].setyPos(y1);
                    }
                    if (h > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(h);
                        characters[clickedFrameIndex].setxPos(x1);
                        characters[clickedFrameIndex].setyPos(y1);
                    }

                } else if (isRotate) {

                    // The centre is truncated to int. Because fixedX and fixedY stay at the down
                    // point, the angle is the total turn since touch-down, which is why it is
                    // added to previousRotate rather than to the current rotation.
                    int c1 = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2f);
                    int c2 = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2f);
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, c1, c2);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(angle));
                } else if (isdelete) {
                    // The delete stays armed only while the finger remains inside the corner-1
                    // box. Once it slides out, the flag clears, and later moves fall through to
                    // the plain drag branch.
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // A plain drag moves the image by the step since the previous event.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + changeX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + changeY);
                }

            }
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(clickedFrameIndex<0 || characters[clickedFrameIndex]==null) {
                return true;
            }

            // Reaching here with isdelete still true means the finger never left the delete handle
            // between down and up.
            if (isdelete) {
                // The frame object and its entry in imagePaths both go, so a later full rebuild
                // does not bring the image back. isAllFramesSet now returns false.
                characters[clickedFrameIndex] = null;
                imagePaths[clickedFrameIndex] = null;
            }
            // Every handle flag and the saved rotation are reset, so the next gesture starts fresh
            // from its own ACTION_DOWN.
            previousRotate = 0;
            isdelete = isScale = isRotate = false;
        }
        invalidate();
        return true;
    }

    /**
     * The size is set from the cover-size minimum rather than the current size: width = min × (1 +
     * zoom / 200). Zoom 100 gives 1.5 times the minimum and zoom 0 restores it. Any scaling done
     * by gestures is replaced, the position is unchanged, and the change applies to whichever
     * frame was selected last.
     */
    public void setZoom(float zoom) {

        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (zoom / 200.0f));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (zoom / 200.0f));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
