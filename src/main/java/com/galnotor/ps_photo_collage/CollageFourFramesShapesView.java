/*
 * Draws four photo frames whose outlines depend on an integer layout type, and lets the user load,
 * move, rotate, scale and remove the photo in each frame by touch. setPath turns the view size and
 * the spacing into four Paths and four matching Regions. onLayout rebuilds those shapes and, when
 * an image Uri has been set, decodes bitmaps into EditCharacters sized to cover each region's
 * bounding box. onDraw clips to each path and draws either the photo or a filled placeholder.
 * clickedFrameIndex is the shared state linking touch selection to setImagePath, setZoom and the
 * next layout pass, so a frame must be selected before an image or zoom is applied.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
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

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;

public class CollageFourFramesShapesView extends View {

    /**
     * Outlines of the four frames in slot order 0 to 3. They are rebuilt by every setPath call and
     * stay null until the first one, and onDraw draws nothing while any of them is null.
     */
    private Path path1, path2, path3, path4;
    /**
     * Pixel regions built from path1 to path4, used only for hit testing. They are tested in slot
     * order, so where two regions overlap the lower slot wins.
     */
    private Region region1 = new Region(), region2 = new Region(), region3 = new Region(), region4 = new Region();
    /**
     * Index of the selected frame, or -1 when a touch landed outside all four regions. It chooses
     * the slot that setImagePath, setZoom and single-image loading in onLayout act on.
     */
    private int clickedFrameIndex = -1;
    /**
     * paint fills the white backing outline in type 8, and boundaryPaint fills frames that have no
     * photo yet.
     */
    private Paint paint, boundaryPaint;

    /**
     * Larger petal outlines that only type 8 creates; for every other type they stay null, so
     * onDraw skips the backing fill.
     */
    private Path tempPath1, tempPath2, tempPath3, tempPath4;
    private PickImageListener imageListener;
    private WindowManager systemService;
    /**
     * spacing is half the user gap in pixels, and it never drops below minimumSpacing, which init
     * sets to 5dp.
     */
    private float spacing, minimumSpacing;

    /**
     * One editable photo per frame slot. A null entry means the frame is empty and shows the
     * placeholder fill.
     */
    private EditCharacters[] characters = new EditCharacters[4];
    /**
     * Finger position at ACTION_DOWN. Rotation measures its angle from this point, so the angle
     * covers the whole gesture rather than a single move step.
     */
    private float fixedX;
    private float fixedY;
    /**
     * Corner 1 of the selected photo at ACTION_DOWN, used as the anchor while scaling.
     */
    private float previousX1;
    private float previousY1;
    /**
     * Last finger position. It is reset on each ACTION_MOVE, so movedByX and movedByY are
     * per-event deltas.
     */
    private float downX;
    private float downY;
    private float touchX;
    private float touchY;
    /**
     * Half-size of the square hit zone around a photo corner, 10dp from init.
     */
    private float touchArea;
    /**
     * Rotation of the selected photo at ACTION_DOWN, in degrees. Scale and rotate math starts from
     * it, and ACTION_UP resets it to 0.
     */
    private float previousRotate;
    /**
     * Gesture mode flags chosen at ACTION_DOWN by which corner the finger is near: corner 3 scales
     * and corner 2 rotates.
     */
    private boolean isScale;
    private boolean isRotate;
    private GestureDetector gestureDetector;
    /**
     * Set while the finger stays on corner 1 of the selected photo; if it is still set at
     * ACTION_UP, the photo is removed from its frame.
     */
    private boolean isdelete;
    /**
     * Uri passed to the most recent setImagePath call, loaded into only the selected frame when
     * isToDrawAllImages is false.
     */
    private Uri imagePath;
    /**
     * Tells the next onLayout to decode images; it is cleared at the end of that pass so later
     * layouts do not reload them.
     */
    private boolean isImageUpdated;
    /**
     * When true, onLayout rebuilds every frame that has a Uri in imagePaths; when false, it loads
     * only imagePath into the selected frame.
     */
    private boolean isToDrawAllImages;
    /**
     * Uri per frame slot, kept so all frames can be rebuilt together. Removing a photo by touch
     * leaves its Uri here.
     */
    private Uri[] imagePaths = new Uri[4];
    /**
     * Filled once in init; half of its width and height bound the size of each decoded bitmap.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();


    /**
     * Selects the layout built in setPath, 0 to 8. Any other value builds no paths, so nothing is
     * drawn.
     */
    private int type;

    /**
     * Only this constructor sets type; the XML constructors leave it at 0. type is assigned before
     * init, so later setPath calls see it.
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
     * Colour of the fill for empty frames; invalidate makes the change show at once.
     */
    public void setBoundaryColor(int boundaryColor) {
        boundaryPaint.setColor(boundaryColor);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * True only when every one of the four slots holds a photo; a slot emptied by the delete
     * corner counts as unset again.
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
     * Sets up sizes in pixels, the two paints and the double-tap detector. The display metrics are
     * read once here, so the bitmap decode size does not follow later display changes.
     */
    private void init() {
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        systemService.getDefaultDisplay().getMetrics(outMetrics);
        // The gap starts at the 5dp floor until setGap raises it.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);


        // The double tap both asks the listener to pick an image and records which frame was
        // tapped.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                // The double-tap callback also fires for the down and move of the second tap; only
                // its ACTION_UP goes on to request an image.
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(event);
                }
                // The listener is called before clickedFrameIndex is recomputed for this tap,
                // using the same region test as ACTION_DOWN in onTouchEvent.
                imageListener.pickImage(event.getX(), event.getY());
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
                return super.onDoubleTapEvent(event);
            }
        });
    }

    /**
     * Lets the host choose the target frame directly, for example before calling setImagePath or
     * setZoom. The index is not range-checked here.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Replaces only the first slot whose Uri equals oldPath. Because this requests a full rebuild,
     * every loaded frame is recreated and loses its move, scale and rotation. Nothing happens when
     * no slot matches.
     */
    public void updateImagePathIfExist(Uri oldPath, Uri newPath) {
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
                imagePaths[i] = newPath;
                isToDrawAllImages = true;
                isImageUpdated = true;
                requestLayout();
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                break;
            }
        }
    }

    /**
     * Records the Uri for the selected frame and defers decoding to onLayout through
     * requestLayout. With clickedFrameIndex at -1 no slot stores the Uri, and the single-image
     * path in onLayout then assigns nothing.
     */
    public void setImagePath(Uri imagePathTemp, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        imagePath = imagePathTemp;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = imagePath;
        }
        requestLayout();
    }

    //To Release the resource of Collage.
    public void recycleBitmap() {
        // Each bitmap is recycled and its reference cleared, but the EditCharacters objects stay
        // in their slots, so the frames still count as set afterwards.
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
        setPath(); // build the frame paths and their touch regions
        // Images are decoded here rather than in setImagePath because the region bounds used for
        // placement are known only after setPath has run at the current size.
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                for (int i = 0; i < imagePaths.length; i++) {
                    // Empty slots are skipped, so slots after a gap are still rebuilt in this
                    // pass. Each loaded slot gets a new EditCharacters, which discards any
                    // move, scale or rotation made earlier.
                    if (imagePaths[i] == null)
                        continue;
                    // A decode failure is only logged; the bitmap stays null and that slot keeps
                    // its previous photo.
                    Bitmap bitmap = null;


                    try {
                        // Requests a bitmap of at most half the screen width and height, using the
                        // metrics read once in init.
                        bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePaths[i], (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                    } catch (Exception e) {
                        Log.e("Photo_Sketch", "onLayout: " + e);
                    }
                    if (bitmap != null) {
                        if (i == 0) {
                            EditCharacters characters1 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            // Cover scale: the larger of the two ratios makes the photo fill the
                            // region's bounding box in both directions, and the overflow is
                            // clipped in onDraw. For example, bounds 300x200 and a 600x800 bitmap
                            // give ratios 0.5 and 0.25, so v is 0.5, the size is 300x400, and 200
                            // pixels of height are clipped.
                            float v = Math.max((region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                            // The covering size also becomes the minimum, which touch scaling
                            // compares against and setZoom adds to.
                            characters1.setMinWidth(v * bitmap.getWidth());
                            characters1.setMinHeight(v * bitmap.getHeight());
                            characters1.setWidth(bitmap.getWidth() * v);
                            characters1.setHeight(bitmap.getHeight() * v);
                            characters1.setCornersPoints();
                            characters[i] = characters1;
                        } else if (i == 1) {
                            EditCharacters characters1 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                            float v = Math.max((region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth(), (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight());
                            characters1.setMinWidth(v * bitmap.getWidth());
                            characters1.setMinHeight(v * bitmap.getHeight());
                            characters1.setWidth(bitmap.getWidth() * v);
                            characters1.setHeight(bitmap.getHeight() * v);
                            characters1.setCornersPoints();
                            characters[i] = characters1;
                        } else if (i == 2) {
                            EditCharacters characters1 = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                            float v = Math.max((region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth(), (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight());
                            characters1.setMinWidth(v * bitmap.getWidth());
                            characters1.setMinHeight(v * bitmap.getHeight());
                            characters1.setWidth(bitmap.getWidth() * v);
                            characters1.setHeight(bitmap.getHeight() * v);
                            characters1.setCornersPoints();
                            characters[i] = characters1;
                        } else if (i == 3) {
                            EditCharacters characters1 = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                            float v = Math.max((region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth(), (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight());
                            characters1.setMinWidth(v * bitmap.getWidth());
                            characters1.setMinHeight(v * bitmap.getHeight());
                            characters1.setWidth(bitmap.getWidth() * v);
                            characters1.setHeight(bitmap.getHeight() * v);
                            characters1.setCornersPoints();
                            characters[i] = characters1;
                        }

                    }
                }
            } else {
                // Single-image mode: only imagePath is decoded, and it goes to whichever frame is
                // selected when the layout runs.
                Bitmap bitmap = null;
                try {
                    bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * .5f), (int) (outMetrics.heightPixels * .5f));
                } catch (Exception e) {
                    Log.e("Photo_Sketch", "onLayout: " + e);
                }
                if (bitmap != null) {
                    // The same cover sizing as in the full rebuild, applied to the region of the
                    // selected slot.
                    if (clickedFrameIndex == 0) {
                        EditCharacters characters1 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        float v = Math.max((region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth(), (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight());
                        characters1.setMinWidth(v * bitmap.getWidth());
                        characters1.setMinHeight(v * bitmap.getHeight());
                        characters1.setWidth(bitmap.getWidth() * v);
                        characters1.setHeight(bitmap.getHeight() * v);
                        characters1.setCornersPoints();
                        characters[clickedFrameIndex] = characters1;
                    } else if (clickedFrameIndex == 1) {
                        EditCharacters characters1 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        float v = Math.max((region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth(), (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight());
                        characters1.setMinWidth(v * bitmap.getWidth());
                        characters1.setMinHeight(v * bitmap.getHeight());
                        characters1.setWidth(bitmap.getWidth() * v);
                        characters1.setHeight(bitmap.getHeight() * v);
                        characters1.setCornersPoints();
                        characters[clickedFrameIndex] = characters1;
                    } else if (clickedFrameIndex == 2) {
                        EditCharacters characters1 = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                        float v = Math.max((region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth(), (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight());
                        characters1.setMinWidth(v * bitmap.getWidth());
                        characters1.setMinHeight(v * bitmap.getHeight());
                        characters1.setWidth(bitmap.getWidth() * v);
                        characters1.setHeight(bitmap.getHeight() * v);
                        characters1.setCornersPoints();
                        characters[clickedFrameIndex] = characters1;
                    } else if (clickedFrameIndex == 3) {
                        EditCharacters characters1 = new EditCharacters(getContext(), region4.getBounds().left, region4.getBounds().top, bitmap, false);
                        float v = Math.max((region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth(), (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight());
                        characters1.setMinWidth(v * bitmap.getWidth());
                        characters1.setMinHeight(v * bitmap.getHeight());
                        characters1.setWidth(bitmap.getWidth() * v);
                        characters1.setHeight(bitmap.getHeight() * v);
                        characters1.setCornersPoints();
                        characters[clickedFrameIndex] = characters1;
                    }

                }

            }
            // Cleared even when decoding failed, so a failed image is not retried until a new path
            // is set.
            isImageUpdated = false;
        }
    }

    /**
     * gap is in dp and is halved before conversion. For example, gap 4 gives 2dp, which is below
     * the 5dp floor, so spacing becomes 5dp. Photos already placed keep their positions, and only
     * the outlines move.
     */
    public void setGap(float gap) {
        float v = Utils.dpToPixel(gap / 2f, getContext());
        spacing = v >= minimumSpacing ? v : minimumSpacing;
        setPath();
    }


    /**
     * Builds all four outlines from the current view size and spacing, then rebuilds each Region
     * clipped to its path's bounding box. Before the first layout, getWidth and getHeight are 0,
     * giving degenerate shapes.
     */
    public void setPath() {
        // height is half of what remains vertically after two gaps, and width is half of what
        // remains horizontally after four gaps. For example, 1000x1000 with spacing 10 gives 490
        // for both.
        float height = (getHeight() - 2 * spacing) / 2;
        float width = (getWidth() - 4 * spacing) / 2;
        // Type 0 has a full-width rectangle on top and three triangles below. With the numbers
        // above, the rectangle spans (10,10) to (990,500), path2 is (10,510),(500,510),(10,985),
        // path3 points up to (500,510) from the bottom edge, and path4 mirrors path2 on the right.
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + height);
            path1.lineTo(spacing, spacing + height);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            // Region.setPath needs a clip region; the bounding box is truncated to ints, so the
            // hit area can differ from the drawn outline by up to a pixel.
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // The left triangle stops half a gap short of the bottom so its slanted edge stays
            // clear of the upward triangle in path3.
            path2 = new Path();
            path2.moveTo(spacing, 2 * spacing + height);
            path2.lineTo(spacing + width, 2 * spacing + height);
            path2.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, 2 * spacing + height);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(3 * spacing + width, 2 * spacing + height);
            path4.lineTo(getWidth() - spacing, 2 * spacing + height);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 1) {
            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);
            path1.lineTo(spacing, spacing + height);
            path1.lineTo(spacing + width, spacing + height);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            path2 = new Path();
            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, spacing + height);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path3.lineTo(getWidth() - spacing, spacing + height);
            path3.lineTo(3 * spacing + width, spacing + height);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(spacing, 2 * spacing + height);
            path4.lineTo(getWidth() - spacing, 2 * spacing + height);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing, getHeight() - spacing);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        } else if (type == 2) {
            // height1 is half the width after three gaps, height2 is half the height after three
            // gaps, and width1 is 20% of the width after three gaps. At 1000x1000 with spacing 10,
            // these give 485, 485 and 194.
            float height1 = (getWidth() - 3 * spacing) / 2;
            float height2 = (getHeight() - 3 * spacing) / 2;
            float width1 = 0.2f * (getWidth() - 3 * spacing);

            // With the numbers above, path1 runs (10,10),(796,10),(500,495),(10,204): a wide top
            // band narrowing to a point just above the centre.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (2 * spacing + width1), spacing);
            path1.lineTo(getWidth() / 2, spacing + height2);
            path1.lineTo(spacing, spacing + width1);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Right-hand piece, from a 194-wide strip at the top right down to the point (505,500)
            // just right of centre.
            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + width1), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (2 * spacing + width1));
            path2.lineTo(2 * spacing + height1, getHeight() / 2);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing, 2 * spacing + width1);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + width1, getHeight() - spacing);
            path3.lineTo(spacing + height1, getHeight() / 2);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() / 2, 2 * spacing + height2);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + width1));
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(2 * spacing + width1, getHeight() - spacing);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        } else if (type == 3) {
            float height1 = (getWidth() - 3 * spacing) / 2;
            float height2 = (getHeight() - 3 * spacing) / 2;
            float width1 = 0.2f * (getWidth() - 3 * spacing);

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width1, spacing);
            path1.lineTo(spacing + height1, getHeight() / 2);
            path1.lineTo(spacing, getHeight() - (2 * spacing + width1));
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            path2 = new Path();
            path2.moveTo(2 * spacing + width1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + width1);
            path2.lineTo(getWidth() / 2, spacing + height2);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing, getHeight() - (spacing + width1));
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (2 * spacing + width1), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, 2 * spacing + height2);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(2 * spacing + height1, getHeight() / 2);
            path4.lineTo(getWidth() - spacing, 2 * spacing + width1);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - (spacing + width1), getHeight() - spacing);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 4) {
            float height1 = (getWidth() - 3 * spacing) / 2;
            float height2 = (getHeight() - 3 * spacing) / 2;

            path1 = new Path();
            path1.moveTo(spacing + spacing / 2, spacing);
            path1.lineTo(getWidth() - (spacing / 2 + spacing), spacing);
            path1.lineTo(getWidth() / 2, spacing + height2);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path2 = new Path();
            path2.moveTo(spacing, spacing + spacing / 2);
            path2.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(spacing + height1, getHeight() / 2);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, 2 * spacing + height2);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(2 * spacing + height1, getHeight() / 2);
            path4.lineTo(getWidth() - spacing, spacing + spacing / 2);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 5) {
            // The square side is 20% of the width after three gaps; 194 at a width of 1000 with
            // spacing 10.
            float width1 = 0.2f * (getWidth() - 3 * spacing);


            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + width1, spacing);
            path1.lineTo(spacing + width1, spacing + width1);
            path1.lineTo(spacing, spacing + width1);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + width1), getHeight() - (spacing + width1));
            path2.lineTo(getWidth() - (spacing + width1), getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + width1));
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Lower-left pentagon: from below the top-left square down to the bottom edge,
            // stopping one gap short of the bottom-right square.
            path3 = new Path();
            path3.moveTo(spacing, 2 * spacing + width1);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (2 * spacing + width1), getHeight() - spacing);
            path3.lineTo(getWidth() - (2 * spacing + width1), getHeight() - (spacing + width1));
            path3.lineTo(spacing + width1, 2 * spacing + width1);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Upper-right pentagon, the complement of path3 across the diagonal gap.
            path4 = new Path();
            path4.moveTo(2 * spacing + width1, spacing);
            path4.lineTo(getWidth() - spacing, spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - (2 * spacing + width1));
            path4.lineTo(getWidth() - (spacing + width1), getHeight() - (2 * spacing + width1));
            path4.lineTo(2 * spacing + width1, spacing + width1);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 6) {
            float width1 = 0.2f * (getWidth() - 3 * spacing);


            path1 = new Path();
            path1.moveTo(spacing, getHeight() - (spacing + width1));
            path1.lineTo(spacing + width1, getHeight() - (spacing + width1));
            path1.lineTo(spacing + width1, getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + width1), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + width1);
            path2.lineTo(getWidth() - (spacing + width1), spacing + width1);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing);
            path3.lineTo(spacing, getHeight() - (2 * spacing + width1));
            path3.lineTo(spacing + width1, getHeight() - (2 * spacing + width1));
            path3.lineTo(getWidth() - (2 * spacing + width1), spacing + width1);
            path3.lineTo(getWidth() - (2 * spacing + width1), spacing);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + width1), 2 * spacing + width1);
            path4.lineTo(getWidth() - spacing, 2 * spacing + width1);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(2 * spacing + width1, getHeight() - spacing);
            path4.lineTo(2 * spacing + width1, getHeight() - (spacing + width1));
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 7) {
            float height1 = (getWidth() - 3 * spacing) / 2;
            float height2 = (getHeight() - 3 * spacing) / 2;
            // The notch depth is 10% of the width after three gaps; 97 at a width of 1000 with
            // spacing 10.
            float width1 = 0.1f * (getWidth() - 3 * spacing);

            // With the numbers above, path1 runs
            // (10,10),(495,10),(398,252.5),(495,495),(252.5,592),(10,495): its right edge dips
            // inward by the notch depth, and its bottom edge bulges into the piece below.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + height1, spacing);
            path1.lineTo(spacing + height1 - width1, spacing + height2 / 2);
            path1.lineTo(spacing + height1, spacing + height2);
            path1.lineTo(spacing + height1 / 2, spacing + height2 + width1);
            path1.lineTo(spacing, spacing + height2);
            path1.close();
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Top-right piece: its left edge bulges into path1's notch, and its bottom edge dips
            // up by the notch depth.
            path2 = new Path();
            path2.moveTo(2 * spacing + height1, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + height2);
            path2.lineTo(getWidth() - (spacing + height1 / 2), spacing + height2 - width1);
            path2.lineTo(2 * spacing + height1, spacing + height2);
            path2.lineTo(2 * spacing + height1 - width1, spacing + height2 / 2);
            path2.close();
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path3 = new Path();
            path3.moveTo(spacing, 2 * spacing + height2);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + height1, getHeight() - spacing);
            path3.lineTo(spacing + height1 + width1, getHeight() - (spacing + height2 / 2));
            path3.lineTo(spacing + height1, getHeight() - (spacing + height2));
            path3.lineTo(spacing + height1 / 2, getHeight() - (spacing + height2) + width1);
            path3.close();
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            path4 = new Path();
            path4.moveTo(2 * spacing + height1, 2 * spacing + height2);
            path4.lineTo(2 * spacing + height1 + width1, 2 * spacing + (height2 / 2 + height2));
            path4.lineTo(2 * spacing + height1, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, 2 * spacing + height2);
            path4.lineTo(getWidth() - (height1 / 2 + spacing), 2 * spacing + height2 - width1);
            path4.close();
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (type == 8) {
            // The backing petal size is 70% of the width minus two gaps.
            float tempSpace2 = getWidth() - 2 * spacing;
            float sizeOfPetal = tempSpace2 * 0.7f;
            // The photo petal also subtracts two minimum gaps, so it is smaller than its backing
            // and a white border shows around it.
            float v = getWidth() - 2 * spacing - 2 * minimumSpacing;
            float sizeOfPetal1 = v * 0.7f;

            // getWidth() >> 1 and getHeight() >> 1 give the integer centre of the view; the float
            // sizes are truncated to int.
            tempPath1 = (ShapeClass.addPetal((int) sizeOfPetal, 20, 70, new Point(getWidth() >> 1, getHeight() >> 1)));
            path1 = (ShapeClass.addPetal((int) sizeOfPetal1, 20, 70, new Point(getWidth() >> 1, getHeight() >> 1)));
            RectF bounds = new RectF();
            path1.computeBounds(bounds, true);
            region1.setPath(path1, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            tempPath2 = (ShapeClass.addPetal((int) sizeOfPetal, 110, 160, new Point(getWidth() >> 1, getHeight() >> 1)));
            path2 = (ShapeClass.addPetal((int) sizeOfPetal1, 110, 160, new Point(getWidth() >> 1, getHeight() >> 1)));
            path2.computeBounds(bounds, true);
            region2.setPath(path2, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            tempPath3 = (ShapeClass.addPetal((int) sizeOfPetal, 200, 250, new Point(getWidth() >> 1, getHeight() >> 1)));
            path3 = (ShapeClass.addPetal((int) sizeOfPetal1, 200, 250, new Point(getWidth() >> 1, getHeight() >> 1)));
            path3.computeBounds(bounds, true);
            region3.setPath(path3, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            tempPath4 = (ShapeClass.addPetal((int) sizeOfPetal, 290, 340, new Point(getWidth() >> 1, getHeight() >> 1)));
            path4 = (ShapeClass.addPetal((int) sizeOfPetal1, 290, 340, new Point(getWidth() >> 1, getHeight() >> 1)));
            path4.computeBounds(bounds, true);
            region4.setPath(path4, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        }
        // Redraws with the new outlines. Regions are already updated, so touches match the new
        // shapes at once.
        invalidate();
    }


    /**
     * Draws the four frames in slot order, so a later frame paints over an earlier one where they
     * overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has built all four outlines.
        if (path1 != null && path2 != null && path3 != null && path4 != null) {
            canvas.save();
            // When a backing outline exists, it is filled white under its own clip, then the
            // canvas is restored and saved again so the photo clip is not combined with the
            // backing clip.
            if (tempPath1 != null) {
                canvas.clipPath(tempPath1);
                canvas.drawPath(tempPath1, paint);
                canvas.restore();
                canvas.save();
            }
            // Clipping to the frame outline trims the covering photo, or the rotated photo, to the
            // frame shape.
            canvas.clipPath(path1);

            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                // An empty frame shows its outline filled with the boundary paint.
                canvas.drawPath(path1, boundaryPaint);
            }
            // Restoring after each frame keeps that frame's clip from narrowing the next one.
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
     * Handles selection and single-finger editing of the selected photo, and returns true for
     * every event so the view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so double taps are detected alongside the
        // drag handling below.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        // The event is forwarded to the selected photo before ACTION_DOWN reselects a frame, so a
        // new down goes to the frame chosen by the previous gesture.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }
        // getAction is compared without masking, so only single-pointer down, move and up match
        // these branches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();

            fixedX = downX;
            fixedY = downY;
            // Frames are tested in slot order; a down outside all four leaves no selection.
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
            // Touches in an empty frame or outside any frame only select; there is nothing to
            // edit.
            if (clickedFrameIndex < 0) {
                return true;
            } else if (characters[clickedFrameIndex] == null) {
                return true;
            }
            // A down on the photo arms editing and records its corner 1 and rotation. A down
            // beside it, inside the frame, disarms it, and later moves do nothing.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();

                previousRotate = characters[clickedFrameIndex].getRotate();
                // Corner 1 hit zone: a square of plus or minus touchArea around the corner. With
                // touchArea 10dp, a down within 10dp on both axes arms delete.
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }
                // Corner 2 arms rotation. The three corner tests are independent, so if zones
                // overlap, ACTION_MOVE tries scale first, then rotate, then delete.
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea && downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                    isRotate = true;
                } else {
                    isRotate = false;
                }

                // Corner 3 arms scaling.
                if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea && downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                    isScale = true;
                } else {
                    isScale = false;
                }

            } else {
                characters[clickedFrameIndex].setAnimate(false);
            }
        }

        // Each move applies one mode to the armed photo: scale, rotate, delete tracking, or a
        // plain drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Per-event delta, because downX and downY are moved to the touch point at the end of
            // every move.
            float movedByX = touchX - downX;
            float movedByY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            } else if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex].isAnimate()) {

                // Scales between the fixed corner 1 from ACTION_DOWN and the finger. The
                // finger-to-anchor distance sets the width, and a point derived from the rotation
                // sets the height.
                if (isScale) {
                    // resize around the midpoint between the first corner and the finger
                    float midX = (previousX1 + touchX) / 2f;
                    float midY = (previousY1 + touchY) / 2f;
                    float halfLineLength = (float) sqrt(
                            pow((touchX - previousX1), 2) +
                                    pow((touchY - previousY1), 2)) / 2f;


                    // Multiplying degrees by -0.017453293, which is minus pi over 180, gives
                    // radians with the sign flipped. Here it uses the photo's rotation at
                    // ACTION_DOWN.
                    double theta = previousRotate * -0.017453293;
                    // This local fixedX and fixedY shadow the fields of the same name, which
                    // rotation uses; the fields are not changed here.
                    float fixedX = midX - (float) (sin(theta) * halfLineLength);
                    float fixedY = midY - (float) (cos(theta) * halfLineLength);


                    // Angle in degrees between that point and the finger around the midpoint,
                    // taken away from 180.
                    double v1 = 180 - toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, midX, midY));


                    // The turned point, whose distances to corner 1 and to the finger become the
                    // new height and width.
                    double theta2 = ((previousRotate + 180f) + v1) * -0.017453293;
                    float rotatedFixedX = midX - (float) (sin(theta2) * halfLineLength);
                    float rotatedFixedY = midY - (float) (cos(theta2) * halfLineLength);


                    // The distance from corner 1 becomes the height, and the distance from the
                    // finger becomes the width.
                    float previousHeight = (float) sqrt(pow((previousX1 - rotatedFixedX), 2) + pow((previousY1 - rotatedFixedY), 2));
                    float currentHeight = (float) sqrt(pow((touchX - rotatedFixedX), 2) + pow((touchY - rotatedFixedY), 2));


                    // The new top-left position is taken at half the line length from the
                    // midpoint, along the angle -v1.
                    double theta3 = -v1 * -0.017453293;
                    float xPos = midX - (float) (sin(theta3) * halfLineLength);
                    float yPos = midY - (float) (cos(theta3) * halfLineLength);
                    // Width and height are checked on their own. A change that would bring either
                    // below its cover size leaves that size, and the position set with it,
                    // unchanged.
                    if (currentHeight > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(currentHeight);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }
                    if (previousHeight > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(previousHeight);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }

                } else if (isRotate) {
                    // Rotates around the centre of the photo's current box, which is worked out
                    // from its position and size.
                    int x = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2f));
                    int y = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2f));
                    // Angle from the down point to the current finger around that centre. Adding
                    // it to the rotation at ACTION_DOWN sets an absolute angle each move instead
                    // of adding up small steps. Both parts are truncated to int before being
                    // summed.
                    double rotateAngle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, x, y);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) toDegrees(rotateAngle));
                } else if (isdelete) {
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {

                    // A plain drag moves the photo by this event's delta; it is not clamped to the
                    // frame, and clipping hides whatever leaves the outline.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + movedByX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + movedByY);
                }

            }

            // Tracks the last position so the next move's delta is measured from here.
            downX = touchX;
            downY = touchY;

        }
        // Ends the gesture: removes the photo if delete is still armed, then clears the mode flags
        // and the saved rotation.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0) {
                return true;
            } else if (characters[clickedFrameIndex] == null) {
                return true;
            }
            // Only the slot is cleared; the Uri stays in imagePaths, so a later full rebuild in
            // onLayout loads this frame again.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;

        }
        invalidate();
        return true;
    }

    /**
     * Sets the selected photo's size from its cover size, not from its current size. zoom 0
     * restores the cover size, and zoom 100 gives 1.5 times it, because zoom / 200 is added as a
     * fraction. It does nothing when no frame or an empty frame is selected.
     */
    public void setZoom(float zoom) {
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex] != null) {
                characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (zoom / 200f));
                characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (zoom / 200f));
                // The corner points are refreshed after resizing so the corner hit zones used on
                // the next touch follow the new size.
                characters[clickedFrameIndex].setCornersPoints();
            }
        }
        invalidate();
    }
}
