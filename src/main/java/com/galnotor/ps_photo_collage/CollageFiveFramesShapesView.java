/*
 * A custom View that divides itself into five frame shapes, in one of four arrangements chosen by
 * type, and shows a user-picked picture in each frame that can be dragged, rotated, resized or
 * removed. setPath builds five Paths and matching hit-test Regions from the view size and the
 * spacing. onLayout calls setPath and then, if an image was set, loads bitmaps and wraps each in
 * an EditCharacters sized to cover its frame. onDraw clips to each path and draws the picture or a
 * filled placeholder. Touches and double taps pick a frame by testing the Regions from 1 to 5 and
 * store it in clickedFrameIndex, which the image setters, setZoom and the gesture handling all
 * read.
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

public class CollageFiveFramesShapesView extends View {

    /**
     * Hit-test shapes, rebuilt by every setPath call. Each one is limited to the integer bounding
     * box of its path. Lookups test them from region1 to region5, so if two regions overlap the
     * lower-numbered frame wins.
     */
    private Region region1 = new Region(), region2 = new Region(), region3 = new Region(), region4 = new Region(), region5 = new Region();
    private Paint boundaryPaint;
    private Uri imagePath;
    private PickImageListener imageListener;
    /**
     * touchArea is the half-size of the square box around each handle corner that counts as
     * touching it. spacing is in pixels and is never smaller than minimumSpacing (5dp).
     */
    private float touchArea, touchX, touchY, spacing, minimumSpacing;
    /**
     * type selects arrangement 0 to 3. For any other value setPath builds no paths, so onDraw
     * draws nothing. clickedFrameIndex is the selected frame, 0 to 4, or -1 when none is selected.
     */
    private int type, clickedFrameIndex = -1;
    private WindowManager systemService;
    private DisplayMetrics outMetrics = new DisplayMetrics();

    /**
     * isImageUpdated asks the next onLayout to build pictures and is then cleared.
     * isToDrawAllImages chooses between reloading every stored URI and loading only imagePath.
     * isdelete, isRotate and isScale record which handle the current drag started on.
     */
    private boolean isImageUpdated, isToDrawAllImages, isdelete, isRotate, isScale;
    /**
     * Last finger position. It is moved forward on every ACTION_MOVE, so each move applies only
     * the step since the previous event.
     */
    private float downX, downY;
    /**
     * fixedX/fixedY keep the ACTION_DOWN point for the whole gesture as the start of the rotation
     * angle. previousRotate is the picture's rotation at that down.
     */
    private float fixedX, fixedY, previousRotate;
    /**
     * Position of the picture's first corner at ACTION_DOWN, which stays fixed while the resize
     * handle is dragged.
     */
    private float previousX1, previousY1;
    /**
     * One picture per frame, with indexes matching region1 to region5. A null entry means the
     * frame is empty and gets the placeholder fill.
     */
    private EditCharacters[] characters = new EditCharacters[5];
    /**
     * URI per frame, used when every frame is reloaded. Deleting a picture by touch does not clear
     * its entry here.
     */
    private Uri[] imagePaths = new Uri[5];
    private Path path1, path2, path3, path4, path5;
    /**
     * Fed every event from onTouchEvent; it is used only to detect double taps.
     */
    private GestureDetector gestureDetector;

    /**
     * Inflation constructor: type keeps its default of 0, so this uses arrangement 0.
     */
    public CollageFiveFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Programmatic constructor that sets the arrangement. type must be assigned before init and
     * before the first setPath.
     */
    public CollageFiveFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public CollageFiveFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty frames are filled with this paint in onDraw, so the color shows as the placeholder
     * fill.
     */
    public void setBoundaryColor(int boundaryColor) {
        this.boundaryPaint.setColor(boundaryColor);
        invalidate();
    }

    /**
     * Must be set before the user double-taps, because the gesture callback calls the listener
     * without checking it.
     */
    public void setOnImagePickListener(PickImageListener pickImageListener) {
        imageListener = pickImageListener;
    }

    /**
     * Returns false while any frame is empty, including one emptied by the delete handle after it
     * was filled.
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
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        // Floor for spacing that setGap enforces.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);
        // The double tap is handled on the up of the second tap. The listener is called before
        // clickedFrameIndex is updated, so anything it does synchronously still sees the previous
        // selection. A later setImagePath goes into the frame recorded here.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // onDoubleTapEvent also receives the down and moves of the second tap; those pass
                // straight to the default handler.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                imageListener.pickImage(e.getX(), e.getY());

                // Same region order as in onTouchEvent. A tap outside every shape, such as in the
                // gaps, clears the selection.
                if (region1.contains((int) e.getX(), (int) e.getY())) clickedFrameIndex = 0;
                else if (region2.contains((int) e.getX(), (int) e.getY())) clickedFrameIndex = 1;
                else if (region3.contains((int) e.getX(), (int) e.getY())) clickedFrameIndex = 2;
                else if (region4.contains((int) e.getX(), (int) e.getY())) clickedFrameIndex = 3;
                else if (region5.contains((int) e.getX(), (int) e.getY())) clickedFrameIndex = 4;
                else clickedFrameIndex = -1;

                return super.onDoubleTapEvent(e);
            }
        });
    }

    // Method to set the clicked frame index
    public void setClickedFrameIndex(int index) {
        clickedFrameIndex = index;
    }

    /**
     * Replaces only the first slot whose URI equals oldPath and does nothing if none match. The
     * next layout then rebuilds every non-empty frame, which resets the position, size and
     * rotation of pictures in all frames.
     */
    public void updateImagePathIfExist(Uri oldPath, Uri newPath) {
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
                imagePaths[i] = newPath;
                isImageUpdated = true;
                isToDrawAllImages = true;
                // Pictures are only built in onLayout, so without a layout pass the new URI would
                // not appear.
                requestLayout();  // This will invoke the onLayout method
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                return;
            }
        }
    }

    /**
     * Records uri in the selected slot, if there is one. With isToDrawAllImages false, only the
     * selected frame is rebuilt from imagePath. With true, every stored slot is reloaded. If
     * nothing is selected (-1), the uri is not stored and single mode places it in no frame.
     */
    public void setImagePath(Uri uri, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = uri;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = uri;
        }
        requestLayout(); // This will invoke the onLayout method
    }

    // Method to recycle bitmaps and free up memory in all frames
    public void recycleBitmap() {
        // Only the bitmaps are released; the EditCharacters objects stay in the array, so the
        // frames still count as set and are still drawn.
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null && characters[i].getBitmap() != null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }

    /**
     * Bitmaps are loaded here instead of in the setters so that the region bounds reflect the
     * view's real size when the pictures are placed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The regions must be rebuilt before their bounds are read below; before the first layout
        // they are empty.
        setPath();

        if (isImageUpdated) {
            if (isToDrawAllImages) {
                // Persistent behavior (for imagesPath array)
                for (int i = 0; i < imagePaths.length; i++) {
                    // Empty slots are skipped, so images in slots after a gap are still loaded
                    // in this pass.
                    if (imagePaths[i] == null) {
                        continue;
                    }
                    // The requested size is half the display's width and height in pixels, from
                    // the metrics read in init.
                    Bitmap bitmap = null;
                    try {
                        bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePaths[i], (int) (outMetrics.widthPixels * 0.5F), (int) (outMetrics.heightPixels * 0.5F));
                    } catch (Exception e) {
                        // A load failure is logged and the slot is skipped, so any earlier picture
                        // in that frame stays.
                        Log.e("Photo_Sketch", "onLayout: " + e);
                    }
                    if (bitmap != null) {
                        if (i == 0) {
                            // The picture starts at the top-left of the frame's bounding box.
                            // scale is the larger of the two fit ratios, so the picture covers the
                            // whole box and the clip in onDraw hides the overflow. For a 300x200
                            // box and a 600x600 bitmap the ratios are 0.5 and 0.333, giving
                            // 300x300: the width fits exactly and 100 pixels of height fall
                            // outside.
                            EditCharacters charInfo = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                            // The covering size is also the minimum, so setZoom and resize drags
                            // cannot make the picture smaller than its frame.
                            charInfo.setMinWidth(bitmap.getWidth() * scale);
                            charInfo.setMinHeight(bitmap.getHeight() * scale);
                            charInfo.setWidth(bitmap.getWidth() * scale);
                            charInfo.setHeight(bitmap.getHeight() * scale);
                            // Corner points are recomputed after the size is set, because the
                            // handle hit tests in onTouchEvent read them through getX1 to getY3.
                            charInfo.setCornersPoints();
                            characters[i] = charInfo;
                        } else if (i == 1) {
                            // Same cover sizing as frame 0, but using region2's bounds; frames 3
                            // to 5 below follow the same pattern with their own regions.
                            EditCharacters charInfo = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                            float scale = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight());
                            charInfo.setMinWidth(bitmap.getWidth() * scale);
                            charInfo.setMinHeight(bitmap.getHeight() * scale);
                            charInfo.setWidth(bitmap.getWidth() * scale);
                            charInfo.setHeight(bitmap.getHeight() * scale);
                            charInfo.setCornersPoints();
                            characters[i] = charInfo;
                        } else if (i == 2) {
                            EditCharacters charInfo = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                            float scale = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight());
                            charInfo.setMinWidth(bitmap.getWidth() * scale);
                            charInfo.setMinHeight(bitmap.getHeight() * scale);
                            charInfo.setWidth(bitmap.getWidth() * scale);
                            charInfo.setHeight(bitmap.getHeight() * scale);
                            charInfo.setCornersPoints();
                            characters[i] = charInfo;
                        } else if (i == 3) {
                            EditCharacters charInfo = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                            float scale = Math.max((float) (region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth(), (float) (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight());
                            charInfo.setMinWidth(bitmap.getWidth() * scale);
                            charInfo.setMinHeight(bitmap.getHeight() * scale);
                            charInfo.setWidth(bitmap.getWidth() * scale);
                            charInfo.setHeight(bitmap.getHeight() * scale);
                            charInfo.setCornersPoints();
                            characters[i] = charInfo;
                        } else if (i == 4) {
                            EditCharacters charInfo = new EditCharacters(getContext(), region5.getBounds().left, region5.getBounds().top, bitmap, false);
                            float scale = Math.max((float) (region5.getBounds().right - region5.getBounds().left) / (float) bitmap.getWidth(), (float) (region5.getBounds().bottom - region5.getBounds().top) / (float) bitmap.getHeight());
                            charInfo.setMinWidth(bitmap.getWidth() * scale);
                            charInfo.setMinHeight(bitmap.getHeight() * scale);
                            charInfo.setWidth(bitmap.getWidth() * scale);
                            charInfo.setHeight(bitmap.getHeight() * scale);
                            charInfo.setCornersPoints();
                            characters[i] = charInfo;
                        }
                    }
                }
            } else {
                // Single-image mode loads only imagePath and places it in the selected frame.
                Bitmap bitmap = null;
                try {
                    bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * 0.5F), (int) (outMetrics.heightPixels * 0.5F));
                } catch (Exception e) {
                    Log.e("Photo_Sketch", "onLayout: " + e);
                }
                if (bitmap != null) {
                    // If clickedFrameIndex is -1, none of the branches match and the loaded bitmap
                    // is not placed.
                    if (clickedFrameIndex == 0) {
                        EditCharacters charInfo = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                        charInfo.setMinWidth(bitmap.getWidth() * scale);
                        charInfo.setMinHeight(bitmap.getHeight() * scale);
                        charInfo.setWidth(bitmap.getWidth() * scale);
                        charInfo.setHeight(bitmap.getHeight() * scale);
                        charInfo.setCornersPoints();
                        characters[clickedFrameIndex] = charInfo;
                    } else if (clickedFrameIndex == 1) {
                        EditCharacters charInfo = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight());
                        charInfo.setMinWidth(bitmap.getWidth() * scale);
                        charInfo.setMinHeight(bitmap.getHeight() * scale);
                        charInfo.setWidth(bitmap.getWidth() * scale);
                        charInfo.setHeight(bitmap.getHeight() * scale);
                        charInfo.setCornersPoints();
                        characters[clickedFrameIndex] = charInfo;
                    } else if (clickedFrameIndex == 2) {
                        EditCharacters charInfo = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight());
                        charInfo.setMinWidth(bitmap.getWidth() * scale);
                        charInfo.setMinHeight(bitmap.getHeight() * scale);
                        charInfo.setWidth(bitmap.getWidth() * scale);
                        charInfo.setHeight(bitmap.getHeight() * scale);
                        charInfo.setCornersPoints();
                        characters[clickedFrameIndex] = charInfo;
                    } else if (clickedFrameIndex == 3) {
                        EditCharacters charInfo = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth(), (float) (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight());
                        charInfo.setMinWidth(bitmap.getWidth() * scale);
                        charInfo.setMinHeight(bitmap.getHeight() * scale);
                        charInfo.setWidth(bitmap.getWidth() * scale);
                        charInfo.setHeight(bitmap.getHeight() * scale);
                        charInfo.setCornersPoints();
                        characters[clickedFrameIndex] = charInfo;
                    } else if (clickedFrameIndex == 4) {
                        EditCharacters charInfo = new EditCharacters(getContext(), region5.getBounds().left, region5.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (region5.getBounds().right - region5.getBounds().left) / (float) bitmap.getWidth(), (float) (region5.getBounds().bottom - region5.getBounds().top) / (float) bitmap.getHeight());
                        charInfo.setMinWidth(bitmap.getWidth() * scale);
                        charInfo.setMinHeight(bitmap.getHeight() * scale);
                        charInfo.setWidth(bitmap.getWidth() * scale);
                        charInfo.setHeight(bitmap.getHeight() * scale);
                        charInfo.setCornersPoints();
                        characters[clickedFrameIndex] = charInfo;
                    }
                }
            }
            // Cleared so that later layout passes, such as size changes, do not reload pictures or
            // reset how the user has placed them.
            isImageUpdated = false;
        }
    }

    /**
     * The argument is a total gap in dp, split in half because each shape is inset by spacing on
     * each side of a gap. For example, 20 becomes 10dp in pixels; 6 becomes 3dp, which is below
     * the 5dp floor, so minimumSpacing is used.
     */
    public void setGap(float spacing) {
        if (Utils.dpToPixel(spacing / 2, getContext()) >= minimumSpacing)
            this.spacing = Utils.dpToPixel(spacing / 2, getContext());
        else this.spacing = minimumSpacing;
        // Only the shapes change; existing pictures keep their position and size, because no
        // layout pass is requested.
        setPath();
    }

    /**
     * Builds all five paths from getWidth() and getHeight(), so before the view is laid out the
     * shapes collapse. Each region is set from its path, limited to that path's bounding rectangle
     * truncated to ints. The method ends with invalidate().
     */
    public void setPath() {

        if (type == 0) {

            // Arrangement 0: four trapezoids along the edges with 45-degree ends, around a central
            // rectangle. With width 1000 and spacing 10, widthOfBlock is 192: the left strip spans
            // x 10 to 202 and the centre starts at 212.
            float widthOfBlock = (getWidth() - 4 * spacing) * .2f;
            path1 = new Path();
            // The outer edges are inset an extra half spacing at their ends, so the slanted ends
            // of neighbouring strips stay apart.
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + widthOfBlock, getHeight() - (spacing + spacing / 2 + widthOfBlock));
            path1.lineTo(spacing + widthOfBlock, spacing + spacing / 2 + widthOfBlock);
            path1.close();
            // One RectF is reused to read the bounds of all five paths.
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);

            path2.lineTo(getWidth() - (spacing + spacing / 2 + widthOfBlock), spacing + widthOfBlock);
            path2.lineTo(spacing + spacing / 2 + widthOfBlock, spacing + widthOfBlock);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));

            path3.lineTo(getWidth() - (spacing + widthOfBlock), getHeight() - (spacing + spacing / 2 + widthOfBlock));
            path3.lineTo(getWidth() - (spacing + widthOfBlock), spacing + spacing / 2 + widthOfBlock);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);

            path4.lineTo(getWidth() - (spacing + spacing / 2 + widthOfBlock), getHeight() - (spacing + widthOfBlock));
            path4.lineTo(spacing + spacing / 2 + widthOfBlock, getHeight() - (spacing + widthOfBlock));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path5 = new Path();
            // The centre rectangle is inset by widthOfBlock plus two spacings on every side,
            // leaving one spacing between it and each strip.
            path5.moveTo(spacing * 2 + widthOfBlock, spacing * 2 + widthOfBlock);
            path5.lineTo(getWidth() - (spacing * 2 + widthOfBlock), spacing * 2 + widthOfBlock);
            path5.lineTo(getWidth() - (spacing * 2 + widthOfBlock), getHeight() - (spacing * 2 + widthOfBlock));
            path5.lineTo(spacing * 2 + widthOfBlock, getHeight() - (spacing * 2 + widthOfBlock));
            path5.close();
            path5.computeBounds(rectF, true);
            region5.setPath(path5, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 1) {

            // Arrangement 1: four quadrants, each with its inner corner cut diagonally, around a
            // centre diamond. With width and height 1000 and spacing 10, widthOfBlock1 and
            // heightOfBlock1 are 485 and widthOfBlock2 is 192. Quadrant 1's cut then runs from
            // (202,495) to (495,202).
            float widthOfBlock1 = (getWidth() - 3 * spacing) / 2f;
            float heightOfBlock1 = (getHeight() - 3 * spacing) / 2f;


            float widthOfBlock2 = (getWidth() - 4 * spacing) * .2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + heightOfBlock1);

            path1.lineTo(spacing + widthOfBlock2, spacing + heightOfBlock1);
            path1.lineTo(spacing + widthOfBlock1, spacing + widthOfBlock2);
            path1.lineTo(spacing + widthOfBlock1, spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2 + widthOfBlock1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);

            path2.lineTo(getWidth() - spacing, spacing + heightOfBlock1);

            path2.lineTo(getWidth() - (spacing + widthOfBlock2), spacing + heightOfBlock1);
            // The cut edges of quadrants 2, 3 and 4 mirror quadrant 1 about the vertical and
            // horizontal middle lines.
            path2.lineTo(spacing * 2 + widthOfBlock1, spacing + widthOfBlock2);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + heightOfBlock1);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + widthOfBlock1, getHeight() - spacing);
            path3.lineTo(spacing + widthOfBlock1, getHeight() - (spacing + widthOfBlock2));
            path3.lineTo(spacing + widthOfBlock2, spacing * 2 + heightOfBlock1);
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + widthOfBlock2), spacing * 2 + heightOfBlock1);
            path4.lineTo(getWidth() - (spacing), spacing * 2 + heightOfBlock1);

            path4.lineTo(getWidth() - (spacing), getHeight() - spacing);
            path4.lineTo(spacing * 2 + widthOfBlock1, getHeight() - spacing);
            path4.lineTo(spacing * 2 + widthOfBlock1, getHeight() - (spacing + widthOfBlock2));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path5 = new Path();
            // The diamond's points lie on the middle lines, widthOfBlock2 plus two spacings in
            // from each edge; in the example they are at 212 and 788. getWidth() / 2 and
            // getHeight() / 2 are integer divisions.
            path5.moveTo(getWidth() / 2, spacing * 2 + widthOfBlock2);

            path5.lineTo(getWidth() - (spacing * 2 + widthOfBlock2), getHeight() / 2);
            path5.lineTo(getWidth() / 2, getHeight() - (spacing * 2 + widthOfBlock2));
            path5.lineTo(spacing * 2 + widthOfBlock2, getHeight() / 2);
            path5.close();
            path5.computeBounds(rectF, true);
            region5.setPath(path5, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 2) {
            // Arrangement 2: two top and two bottom trapezoids whose inner sides slope toward the
            // middle, plus a full-width hexagon between them. With width 1000 and spacing 10,
            // widthOfBlock1 is 485 and widthOfBlock2 is 288.
            float widthOfBlock1 = (getWidth() - 3 * spacing) / 2f;
            float heightOfBlock1 = (getHeight() - 3 * spacing);
            float widthOfBlock2 = (getWidth() - 4 * spacing) * .30f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing + widthOfBlock2);
            // The inner end sits at half of widthOfBlock2 below the top inset. In the example,
            // frame 1 runs from (10,298) to (495,154), so its lower edge slopes up toward the
            // centre.
            path1.lineTo(spacing + widthOfBlock1, spacing + widthOfBlock2 - widthOfBlock2 / 2);
            path1.lineTo(spacing + widthOfBlock1, spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing * 2 + widthOfBlock1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);

            path2.lineTo(getWidth() - spacing, spacing + widthOfBlock2);
            path2.lineTo(spacing * 2 + widthOfBlock1, spacing + widthOfBlock2 / 2);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(spacing, getHeight() - (spacing + widthOfBlock2));
            path3.lineTo(spacing, getHeight() - spacing);

            path3.lineTo(spacing + widthOfBlock1, getHeight() - spacing);
            path3.lineTo(spacing + widthOfBlock1, getHeight() - (spacing + widthOfBlock2 / 2));
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + widthOfBlock1, getHeight() - (spacing + widthOfBlock2 / 2));
            path4.lineTo(spacing * 2 + widthOfBlock1, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing));
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + widthOfBlock2));
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path5 = new Path();

            // The hexagon's top point is one spacing below the lowest point of the upper
            // trapezoids' inner ends, for example (500,164) under 154. Its side edges are one
            // spacing below the trapezoids' outer corners, for example y 308 under 298.
            path5.moveTo(getWidth() / 2, spacing * 2 + widthOfBlock2 / 2);
            path5.lineTo(getWidth() - spacing, spacing * 2 + widthOfBlock2);
            path5.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + widthOfBlock2));
            path5.lineTo(getWidth() / 2, getHeight() - (spacing * 2 + widthOfBlock2 / 2));
            path5.lineTo(spacing, getHeight() - (spacing * 2 + widthOfBlock2));
            path5.lineTo(spacing, spacing * 2 + widthOfBlock2);
            path5.close();
            path5.computeBounds(rectF, true);
            region5.setPath(path5, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 3) {


            // Arrangement 3: a square tilted about the view centre, with four triangles whose
            // bases are the view edges and whose tips point at the square's corners. The square's
            // diagonal is 40% of the width after four spacings; for width 1000 and spacing 10 that
            // is 384.
            float diagonalOfInnerSquare = (getWidth() - 4 * spacing) * .4f;

            // All four centres are the view centre, truncated to ints.
            int centerX1 = getWidth() / 2;
            int centerX2 = getWidth() / 2;
            int centerX3 = getWidth() / 2;
            int centerX4 = getWidth() / 2;
            int centerY1 = getHeight() / 2;
            int centerY2 = getHeight() / 2;
            int centerY3 = getHeight() / 2;
            int centerY4 = getHeight() / 2;


            // The ratio is always 1, so the angle is 45 degrees; for a zero-width view it is 0/0,
            // which makes the corners NaN.
            double arctanValue = Math.atan(diagonalOfInnerSquare / 2 / (diagonalOfInnerSquare / 2));
            arctanValue = (arctanValue * 180) / Math.PI;
            // Extra tilt in degrees added to every corner angle.
            int offset = 25;
            // The cast applies to the square root before the integer halving. For a 384 diagonal,
            // sqrt(2·384²) is 543.05, truncated to 543, and halved to 271.
            int centerToCorners = (int) Math.sqrt((diagonalOfInnerSquare * diagonalOfInnerSquare) + (diagonalOfInnerSquare * diagonalOfInnerSquare)) / 2;

            // Corners of the rotated inner square
            float p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y;

            // Multiplying by -0.017453293, the negative of π/180, converts degrees to radians.
            // Subtracting the sine and cosine terms puts each corner at centre + (r·sin θ, −r·cos
            // θ), clockwise from straight up. With r 271 about (500,500): p1 at 70° is
            // (754.7,407.3), p4 at 340° is (407.3,245.3), p3 at 160° is (592.7,754.7) and p2 at
            // 250° is (245.3,592.7).
            p1x = centerX1 - (float) (Math.sin((arctanValue + offset) * (-0.017453293)) * centerToCorners);
            p1y = centerY1 - (float) (Math.cos((arctanValue + offset) * (-0.017453293)) * centerToCorners);
            p2x = centerX2 - (float) (Math.sin((arctanValue + offset + 180) * (-0.017453293)) * centerToCorners);
            p2y = centerY2 - (float) (Math.cos((arctanValue + offset + 180) * (-0.017453293)) * centerToCorners);
            p4x = centerX4 - (float) (Math.sin((arctanValue + offset + 270) * (-0.017453293)) * centerToCorners);
            p4y = centerY4 - (float) (Math.cos((arctanValue + offset + 270) * (-0.017453293)) * centerToCorners);

            arctanValue = Math.atan(diagonalOfInnerSquare / 2 / (diagonalOfInnerSquare / 2));
            arctanValue = (arctanValue * 180) / Math.PI;

            // p3 uses the same 45-degree base plus 90, which puts it between p1 and p2 in the
            // clockwise order.
            p3x = centerX3 - (float) (Math.sin((arctanValue + offset + 90) * (-0.017453293)) * centerToCorners);
            p3y = centerY3 - (float) (Math.cos((arctanValue + offset + 90) * (-0.017453293)) * centerToCorners);


            // The left triangle's tip is the top corner p4, moved out by one spacing in each axis
            // so that it stays off the square.
            path1 = new Path();
            path1.moveTo(p4x - spacing, p4y - spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing, spacing + spacing / 2);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            // The top, right and bottom triangles also put their tips on the next corner clockwise
            // (p1, p3, p2), each moved one spacing away from the square.
            path2 = new Path();
            path2.moveTo(p1x + spacing, p1y - spacing);
            path2.lineTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(p3x + spacing, p3y + spacing);
            path3.lineTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(p2x - spacing, p2y + spacing);
            path4.lineTo(spacing + spacing / 2, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            // The corners are joined in the clockwise order p4, p1, p3, p2 to form the tilted
            // centre square.
            path5 = new Path();
            path5.moveTo(p4x, p4y);
            path5.lineTo(p1x, p1y);
            path5.lineTo(p3x, p3y);
            path5.lineTo(p2x, p2y);
            path5.close();
            path5.computeBounds(rectF, true);
            region5.setPath(path5, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        }


        // Redraws after any rebuild, including one started by setGap without a layout.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has built all five paths, that is, before the first
        // layout or when type is not 0 to 3.
        if (path1 == null || path2 == null || path3 == null || path4 == null || path5 == null)
            return;

        // Frame 1
        canvas.save();
        // Each frame is clipped to its own shape between save and restore, so a picture larger
        // than its frame shows only inside that frame and the clip does not carry over to the next
        // frame.
        canvas.clipPath(path1);
        if (characters[0] != null) {
            characters[0].draw(canvas, getContext());
        } else {
            // The placeholder fill for an empty frame uses boundaryPaint.
            canvas.drawPath(path1, boundaryPaint);
        }
        canvas.restore();

        // Frame 2
        canvas.save();
        canvas.clipPath(path2);
        if (characters[1] != null) {
            characters[1].draw(canvas, getContext());
        } else {
            canvas.drawPath(path2, boundaryPaint);
        }
        canvas.restore();

        // Frame 3
        canvas.save();
        canvas.clipPath(path3);
        if (characters[2] != null) {
            characters[2].draw(canvas, getContext());
        } else {
            canvas.drawPath(path3, boundaryPaint);
        }
        canvas.restore();

        // Frame 4
        canvas.save();
        canvas.clipPath(path4);
        if (characters[3] != null) {
            characters[3].draw(canvas, getContext());
        } else {
            canvas.drawPath(path4, boundaryPaint);
        }
        canvas.restore();

        // Frame 5
        canvas.save();
        canvas.clipPath(path5);
        if (characters[4] != null) {
            characters[4].draw(canvas, getContext());
        } else {
            canvas.drawPath(path5, boundaryPaint);
        }
        canvas.restore();
    }

    /**
     * Every event goes first to the double-tap detector and then to the selected picture's own
     * touch handling. Only after that does ACTION_DOWN choose a new frame, so the down itself
     * reaches the picture selected by the previous gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }

        // getAction() includes the pointer index for secondary-pointer events, so only the primary
        // finger's down and up match here; ACTION_MOVE carries no index.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;


            // Frame lookup in region order. A down in a gap or outside every shape selects -1,
            // which makes the later moves do nothing but redraw.
            if (region1.contains((int) event.getX(), (int) event.getY())) clickedFrameIndex = 0;
            else if (region2.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 1;
            else if (region3.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 2;
            else if (region4.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 3;
            else if (region5.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 4;
            else clickedFrameIndex = -1;

            //-1 if touched point does not lie in any frame


            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null)
                return true;

            //allows to drag if down event on bitmap does point inside bitmap
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {

                // Only a grabbed picture responds to the moves that follow.
                characters[clickedFrameIndex].setAnimate(true);

                //Previous X,Y position
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                // The position of corner 1 and the rotation at the down stay fixed for the rest of
                // the drag. Below, the touch is tested against a box of ±touchArea around corner 1
                // (delete), corner 2 (rotate) and corner 3 (resize); more than one flag can be set
                // if those boxes overlap.
                previousRotate = characters[clickedFrameIndex].getRotate();


                //if user touch near delete button
                if (downX <= (characters[clickedFrameIndex].getX1() + touchArea) && downX >= (characters[clickedFrameIndex].getX1() - touchArea) && downY <= (characters[clickedFrameIndex].getY1() + touchArea) && downY >= (characters[clickedFrameIndex].getY1() - touchArea))
                    isdelete = true;
                else isdelete = false;

                //if user touch near rotate button
                if (downX <= (characters[clickedFrameIndex].getX2() + touchArea) && downX >= (characters[clickedFrameIndex].getX2() - touchArea) && downY <= (characters[clickedFrameIndex].getY2() + touchArea) && downY >= (characters[clickedFrameIndex].getY2() - touchArea))
                    isRotate = true;
                else isRotate = false;

                //if user touch near resize button
                if (downX <= (characters[clickedFrameIndex].getX3() + touchArea) && downX >= (characters[clickedFrameIndex].getX3() - touchArea) && downY <= (characters[clickedFrameIndex].getY3() + touchArea) && downY >= (characters[clickedFrameIndex].getY3() - touchArea))
                    isScale = true;
                else isScale = false;

            } else {
                // A down inside the frame but outside the picture releases it, so dragging there
                // has no effect.
                characters[clickedFrameIndex].setAnimate(false);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //Finding movement of finger
            float difX, difY;
            // Step since the last event. For a down at x 100 and moves to 105 and then 108, the
            // translations are +5 and then +3.
            difX = touchX - downX;
            difY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            }

            // While the picture reports handlingTwoFingerTouch, the single-finger logic below is
            // skipped.
            if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }


            // When flags overlap, resize wins over rotate, rotate over delete, and plain
            // translation happens only when none is set.
            if (characters[clickedFrameIndex].isAnimate()) {

                //if user moving button for zoom
                if (isScale) {

                    // The resize works on the circle whose diameter runs from the fixed corner 1
                    // to the finger: cox and coy are its centre and radius is half that distance.
                    float cox = (previousX1 + touchX) / 2;
                    float coy = (previousY1 + touchY) / 2;
                    float radius = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2;

                    float fixedPointX, fixedPointY;
                    double fixedAngle;
                    // Starting from the rotation at the down, this finds the angle at the centre
                    // between the rotated diameter point and the finger. It then places a point at
                    // that angle plus 180, so its distances to the two ends give the new height
                    // and width.
                    fixedPointX = cox - (float) (Math.sin((previousRotate) * (-0.017453293)) * radius);
                    fixedPointY = coy - (float) (Math.cos((previousRotate) * (-0.017453293)) * radius);

                    fixedAngle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(fixedPointX, fixedPointY, touchX, touchY, cox, coy));

                    fixedPointX = cox - (float) (Math.sin(((previousRotate + 180 + fixedAngle)) * (-0.017453293)) * radius);
                    fixedPointY = coy - (float) (Math.cos((previousRotate + 180 + fixedAngle) * (-0.017453293)) * radius);


                    float distanceX2 = (float) Math.sqrt(Math.pow(previousX1 - fixedPointX, 2) + Math.pow(previousY1 - fixedPointY, 2));
                    float distanceY2 = (float) Math.sqrt(Math.pow(touchX - fixedPointX, 2) + Math.pow(touchY - fixedPointY, 2));

                    // The picture's new origin is the point on the circle at -fixedAngle from the
                    // centre.
                    fixedPointX = cox - (float) (Math.sin((-fixedAngle) * (-0.017453293)) * radius);
                    fixedPointY = coy - (float) (Math.cos((-fixedAngle) * (-0.017453293)) * radius);

                    // Each dimension and the origin are updated only while that dimension stays
                    // above the cover minimum set in onLayout, so dragging inward stops at the
                    // frame size.
                    if (distanceY2 > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(distanceY2);
                        characters[clickedFrameIndex].setxPos(fixedPointX);
                        characters[clickedFrameIndex].setyPos(fixedPointY);
                    }

                    if (distanceX2 > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(distanceX2);
                        characters[clickedFrameIndex].setxPos(fixedPointX);
                        characters[clickedFrameIndex].setyPos(fixedPointY);
                    }

                }

                //if user moving button for rotate
                else if (isRotate) {
                    // Rotation pivots on the centre of the picture's unrotated box, taken from its
                    // position plus half its size and truncated to ints.
                    int cox = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2));
                    int coy = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2));

                    // The angle swept around that centre, from the down point to the finger, is
                    // added to the rotation at the down. Both parts are truncated to whole
                    // degrees; for example, 30 plus a 15.7° sweep becomes 45.
                    double rotateAgain = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, cox, coy);
                    //Rotate value
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(rotateAgain));

                }

                //if user moving button for delete
                else if (isdelete) {
                    // The delete stays armed only while the finger remains inside the box around
                    // corner 1; sliding out cancels it.
                    if (touchX <= (characters[clickedFrameIndex].getX1() + touchArea) && touchX >= (characters[clickedFrameIndex].getX1() - touchArea) && touchY <= (characters[clickedFrameIndex].getY1() + touchArea) && touchY >= (characters[clickedFrameIndex].getY1() - touchArea))
                        isdelete = true;
                    else isdelete = false;

                } else {
                    //Translate
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + difX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + difY);
                }
            }
            // Advancing the reference point here is what makes difX and difY per-event steps.
            downX = touchX;
            downY = touchY;
        }

        // Up event of user
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // An up outside every frame, or over an empty frame, ends without clearing the handle
            // flags.
            if (clickedFrameIndex < 0)
                return true;

            if (characters[clickedFrameIndex] == null)
                return true;

            //to delete PIP
            if (isdelete) {
                // Releasing on the delete handle empties the frame. The URI stays in imagePaths,
                // so a later reload of all frames brings the picture back.
                characters[clickedFrameIndex] = null;
            }


            // Resets the per-drag state so the next down starts a plain move unless it lands on a
            // handle.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }

        // Every event is consumed so that this view keeps receiving the rest of the gesture.
        invalidate();
        return true;
    }

    /**
     * Resizes only the selected picture, relative to its cover minimum: size = minimum × (1 +
     * zoom/200). For example, 0 gives the minimum, 100 gives 1.5 times it and 200 doubles it.
     * Negative values go below the minimum. The position is not changed.
     */
    public void setZoom(float zoom) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (zoom / 200));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (zoom / 200));
            // The corners are recomputed so that the handle hit tests match the new size.
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
