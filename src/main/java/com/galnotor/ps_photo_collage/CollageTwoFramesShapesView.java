/*
 * Shows two photo frames in one view, split along a diagonal or a zigzag or laid out as two
 * overlapping shapes depending on type, and lets the user place, move, scale, rotate and remove a
 * picture in each frame. Image uris arrive through setImagePath or updateImagePathIfExist, which
 * set flags and request layout. onLayout then rebuilds the frame paths and hit regions with
 * setPath, decodes the bitmaps and wraps each one in an EditCharacters sized to cover its frame.
 * onDraw clips each picture to its frame path, while onTouchEvent uses the regions to pick the
 * active frame and routes drags to that frame's picture through its corner handles.
 * clickedFrameIndex is the state shared by touch, double tap, loading and setZoom.
 */
package com.galnotor.ps_photo_collage;

import android.annotation.SuppressLint;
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

/**
 * collage view with two frames.
 */
public class CollageTwoFramesShapesView extends View {

    /**
     * Hit-test areas for frame 0 and frame 1, rebuilt from path1 and path2 in setPath; region1 is
     * always checked first, so it wins where both contain a point.
     */
    private Region region1, region2;
    /**
     * Index of the selected frame, 0 or 1, or -1 when none; used as the index into characters and
     * imagePaths.
     */
    private int clickedFrameIndex = -1;
    /**
     * Half the user gap in pixels, never below minimumSpacing (5dp); used as the margin at the
     * view edges and to push the two frames apart.
     */
    private float spacing;
    private float minimumSpacing;
    private Paint paint;
    /**
     * Layout selector read by setPath and onDraw; the AttributeSet constructors leave it at 0.
     * Values other than 0 to 4 leave the paths null, so onDraw draws nothing.
     */
    private int type;
    /**
     * Clip outlines of the two frames; tempPath1 and tempPath2 are set only by type 4 and hold a
     * larger shape filled white behind each frame as its border.
     */
    private Path path1, path2, tempPath1, tempPath2;
    /**
     * One picture per frame, null while the frame is empty; the index matches clickedFrameIndex.
     */
    private EditCharacters[] characters;
    private GestureDetector gestureDetector;

    /**
     * Point of the last ACTION_DOWN, kept fixed for the rotate gesture, while downX and downY move
     * on with each ACTION_MOVE so drags add only the step since the previous event.
     */
    private float fixedX, fixedY;
    private float downX, downY;
    /**
     * Handle flags set on ACTION_DOWN and cleared on ACTION_UP; ACTION_MOVE checks scale first,
     * then rotate, then delete, and drags the picture when none is set.
     */
    private boolean isdelete;
    private boolean isScale;
    /**
     * Half the side of the square, 10dp, around a corner that counts as touching its handle.
     */
    private float touchArea;
    private float touchX, touchY;
    private DisplayMetrics outMetrics;
    private WindowManager systemService;
    private boolean isRotate;
    /**
     * Corner 1 position and rotation of the picture at ACTION_DOWN; the scale gesture anchors on
     * this corner.
     */
    private float previousX1, previousY1;
    private float previousRotate;
    /**
     * Uri for each frame; imagePath holds the uri from the latest setImagePath or
     * updateImagePathIfExist call.
     */
    private Uri[] imagePaths;
    private Uri imagePath;
    /**
     * isToDrawAllImages chooses in onLayout between reloading every frame and loading imagePath
     * into the selected frame; isImageUpdated requests that load and is cleared after it.
     */
    private boolean isToDrawAllImages;
    private boolean isImageUpdated;
    private PickImageListener imageListener;
    /**
     * Fill drawn in a frame with no picture, partly transparent black until setBoundaryColor
     * changes it.
     */
    private Paint boundaryPaint;


    /**
     * type picks the layout handled in setPath; the other constructors keep type 0.
     */
    public CollageTwoFramesShapesView(Context context, int type) {
        super(context);
        region1 = new Region();
        region2 = new Region();
        outMetrics = new DisplayMetrics();
        characters = new EditCharacters[2];
        imagePaths = new Uri[2];
        this.type = type;
        init();
    }

    public CollageTwoFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        region1 = new Region();
        region2 = new Region();
        outMetrics = new DisplayMetrics();
        characters = new EditCharacters[2];
        imagePaths = new Uri[2];
        init();
    }

    public CollageTwoFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        region1 = new Region();
        region2 = new Region();
        outMetrics = new DisplayMetrics();
        characters = new EditCharacters[2];
        imagePaths = new Uri[2];
        init();
    }

    /**
     * Colour of the placeholder fill shown in frames without a picture; invalidate redraws at
     * once.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener listener) {
        this.imageListener = listener;
    }


    /**
     * True only when both frames hold a picture; a picture removed by the delete handle makes this
     * false again.
     */
    public boolean isAllFramesSet() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] == null) return false;
        }
        return true;
    }

    /**
     * Called by every constructor after the arrays exist; reads the screen metrics that onLayout
     * later uses to cap the decoded bitmap size.
     */
    private void init() {
        systemService = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;

        touchArea = Utils.dpToPixel(10, getContext());
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        // ARGB value with alpha 0x77 over black, so whatever lies underneath shows through an
        // empty frame.
        boundaryPaint.setColor(0x77000000);

        // The detector is fed every event from onTouchEvent, so a double tap arrives here before
        // the touch handling below it.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Acts once per double tap, on the lift of the second tap, rather than on every
                // event of it.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) return super.onDoubleTapEvent(e);
                // The listener gets the raw tap coordinates; the frame under the tap is then
                // stored, region1 taking precedence, so setImagePath knows which frame to fill.
                imageListener.pickImage(e.getX(), e.getY());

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

    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Replaces only the first frame whose uri equals oldPath, then reloads every frame that has a
     * uri on the next layout pass; nothing happens when no frame matches.
     */
    public void updateImagePathIfExist(Uri oldPath, Uri newPath) {
        for (int i = 0; i < imagePaths.length; i++) {
            Log.d("DEBUG", "Image Path Checking : " + imagePaths[i]);
            if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
                imagePaths[i] = newPath;
                imagePath = newPath;
                isToDrawAllImages = true;
                isImageUpdated = true;
                // requestLayout leads to onLayout, where the flags set above are consumed;
                // postInvalidate queues a redraw.
                requestLayout();
                postInvalidate();
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                return;
            }
        }
    }

    /**
     * setImagePath
     *
     * @param uri              Image Path
     * @param isToDrawAllFrame draw all frames
     */
    public void setImagePath(Uri uri, boolean isToDrawAllFrame) {
        // With isToDrawAllFrame false, only the frame in clickedFrameIndex receives the picture in
        // onLayout; when no frame is selected the uri is neither stored nor placed.
        isToDrawAllImages = isToDrawAllFrame;
        imagePath = uri;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = uri;
        }
        // The bitmap is decoded in onLayout, not here, so the frame bounds are current when the
        // picture is sized.
        requestLayout();
    }

    /**
     * Frees each picture's bitmap and clears the reference, but keeps the EditCharacters in its
     * slot and the uris in imagePaths.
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

        // Paths and regions are rebuilt first because the sizing below reads region bounds, which
        // must match the current view size.
        setPath();
        Bitmap bitmap = null;
        // Decoding runs only after a new uri arrives; ordinary layout passes leave the pictures as
        // they are.
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                // skips frames without an image
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) continue;
                    try {
                        // Decoded with half the screen width and height as the size hint; a
                        // failure is logged and that frame keeps its previous picture.
                        bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePaths[i], (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));

                    } catch (Exception e) {
                        Log.e("Photo_Sketch", "onLayout: " + e);
                        bitmap = null;
                    }

                    if (bitmap != null) {
                        if (i == 0) {
                            EditCharacters mCharacter2 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            // Cover fit: the larger of the two ratios makes the picture fill the
                            // frame's bounding box on both axes. For a 500x300 frame and a
                            // 1000x400 bitmap the ratios are 0.5 and 0.75, so the picture becomes
                            // 750x300 and overflows only horizontally, where the clip hides it.
                            float scale = Math.max((((float) (region1.getBounds().right - region1.getBounds().left)) / bitmap.getWidth()), (((float) (region1.getBounds().bottom - region1.getBounds().top)) / bitmap.getHeight()));
                            // The cover size is also the minimum, so the scale gesture and setZoom
                            // never shrink the picture until gaps appear in the frame.
                            mCharacter2.setMinWidth(bitmap.getWidth() * scale);
                            mCharacter2.setMinHeight(bitmap.getHeight() * scale);

                            mCharacter2.setWidth(bitmap.getWidth() * scale);
                            mCharacter2.setHeight(bitmap.getHeight() * scale);

                            // Corner points are derived from the size just set, so the handle
                            // checks in onTouchEvent see the new size.
                            mCharacter2.setCornersPoints();
                            characters[i] = mCharacter2;
                        } else if (i == 1) {
                            // Same placement as frame 0, measured against region2.
                            EditCharacters mCharacter3 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                            float scale;
                            scale = Math.max((((float) (region2.getBounds().right - region2.getBounds().left)) / bitmap.getWidth()), (((float) (region2.getBounds().bottom - region2.getBounds().top)) / bitmap.getHeight()));
                            mCharacter3.setMinWidth(bitmap.getWidth() * scale);
                            mCharacter3.setMinHeight(bitmap.getHeight() * scale);

                            mCharacter3.setWidth(bitmap.getWidth() * scale);
                            mCharacter3.setHeight(bitmap.getHeight() * scale);

                            mCharacter3.setCornersPoints();
                            characters[i] = mCharacter3;
                        }
                    }
                }
            } else {
                try {
                    // Loads only imagePath into the selected frame; if clickedFrameIndex is -1,
                    // neither branch below runs.
                    bitmap = MyBitmapUtils.getBitmapFromUriOfSize(getContext(), imagePath, (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                } catch (Exception e) {
                    Log.e("Photo_Sketch", "onLayout: " + e);
                }
                if (bitmap != null) {
                    if (clickedFrameIndex == 0) {
                        EditCharacters mCharacter2 = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                        float scale = Math.max((((float) (region1.getBounds().right - region1.getBounds().left)) / bitmap.getWidth()), (((float) (region1.getBounds().bottom - region1.getBounds().top)) / bitmap.getHeight()));
                        mCharacter2.setMinWidth(bitmap.getWidth() * scale);
                        mCharacter2.setMinHeight(bitmap.getHeight() * scale);

                        mCharacter2.setWidth(bitmap.getWidth() * scale);
                        mCharacter2.setHeight(bitmap.getHeight() * scale);

                        mCharacter2.setCornersPoints();
                        characters[clickedFrameIndex] = mCharacter2;

                    } else if (clickedFrameIndex == 1) {
                        EditCharacters mCharacter3 = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                        float scale = Math.max((((float) (region2.getBounds().right - region2.getBounds().left)) / bitmap.getWidth()), (((float) (region2.getBounds().bottom - region2.getBounds().top)) / bitmap.getHeight()));
                        mCharacter3.setMinWidth(bitmap.getWidth() * scale);
                        mCharacter3.setMinHeight(bitmap.getHeight() * scale);

                        mCharacter3.setWidth(bitmap.getWidth() * scale);
                        mCharacter3.setHeight(bitmap.getHeight() * scale);

                        mCharacter3.setCornersPoints();
                        characters[clickedFrameIndex] = mCharacter3;
                    }
                }

            }
            // Cleared so later layout passes do not decode again.
            isImageUpdated = false;
        }
    }

    /**
     * gap is in dp and split between the two frames: gap 20 gives 10dp per side, while gap 6 gives
     * 3dp, below the 5dp minimum, so spacing stays at minimumSpacing. The paths are rebuilt at
     * once, and placed pictures keep their size.
     */
    public void setGap(float gap) {
        float diff = Utils.dpToPixel(gap / 2.0f, getContext());
        spacing = diff >= minimumSpacing ? diff : minimumSpacing;
        setPath();
    }

    /**
     * Rebuilds both frame outlines and their hit regions from the current view size; before the
     * first layout getWidth and getHeight are 0. Each region is the path clipped to its own
     * bounding box, so hit tests follow the exact outline.
     */
    public void setPath() {

        // Type 0 splits along the diagonal from top right to bottom left; each triangle stops 1.5
        // spacings short at the diagonal's ends, so a gap runs between the top-left and
        // bottom-right triangles.
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (spacing + (spacing / 2)), spacing);
            path1.lineTo(spacing, getHeight() - (spacing + (spacing / 2)));
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - spacing, spacing + (spacing / 2));
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing + (spacing / 2), getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 1) {

            path1 = new Path();
            path1.moveTo(spacing, spacing + (spacing / 2));
            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - (spacing + (spacing / 2)), getHeight() - spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing + (spacing / 2), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + (spacing / 2)));
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 2) {
            // Type 2 splits vertically along a zigzag. w is the width left after three margins
            // (left, middle, right), and h1 is a fifth of the inner height, so the five zigzag
            // steps span it exactly. With a 1000x1000 view and spacing 10, w1 is 485 and h1 is
            // 196, so the edge of frame 0 swings between x 495 and x 397.
            float w = getWidth() - (3 * spacing);
            float w1 = w / 2;
            float h = getHeight() - 2 * spacing;
            float h1 = h * 0.2f;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(w1 + spacing, spacing);
            path1.lineTo(w1 - h1 / 2 + spacing, h1 + spacing);
            path1.lineTo(w1 + spacing, 2 * h1 + spacing);
            path1.lineTo(w1 - h1 / 2 + spacing, 3 * h1 + spacing);
            path1.lineTo(w1 + spacing, 4 * h1 + spacing);
            path1.lineTo(w1 - h1 / 2 + spacing, 5 * h1 + spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            // The same zigzag shifted one more spacing to the right, leaving a gap of one spacing
            // between the frames.
            path2 = new Path();
            path2.moveTo(w1 + 2 * spacing, spacing);
            path2.lineTo(w1 - h1 / 2 + 2 * spacing, h1 + spacing);
            path2.lineTo(w1 + 2 * spacing, 2 * h1 + spacing);
            path2.lineTo(w1 - h1 / 2 + 2 * spacing, 3 * h1 + spacing);
            path2.lineTo(w1 + 2 * spacing, 4 * h1 + spacing);
            path2.lineTo(w1 - h1 / 2 + 2 * spacing, 5 * h1 + spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 3) {
            // Type 3 is the horizontal counterpart: h is half the height after three margins, and
            // w1 is a fifth of the inner width, with teeth rising w1/2 above the dividing line.
            float h = (getHeight() - 3 * spacing) / 2;
            float w = getWidth() - 2 * spacing;
            float w1 = w * 0.2f;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, h + spacing);
            path1.lineTo(w1 + spacing, h - w1 / 2 + spacing);
            path1.lineTo(2 * w1 + spacing, h + spacing);
            path1.lineTo(3 * w1 + spacing, h - w1 / 2 + spacing);
            path1.lineTo(4 * w1 + spacing, h + spacing);
            path1.lineTo(5 * w1 + spacing, h - w1 / 2 + spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            // Frame 1 starts one spacing below frame 0's zigzag and runs to the bottom edge.
            path2 = new Path();
            path2.moveTo(spacing, 2 * spacing + h);
            path2.lineTo(w1 + spacing, 2 * spacing + h - w1 / 2);
            path2.lineTo(2 * w1 + spacing, 2 * spacing + h);
            path2.lineTo(3 * w1 + spacing, 2 * spacing + h - w1 / 2);
            path2.lineTo(4 * w1 + spacing, 2 * spacing + h);
            path2.lineTo(5 * w1 + spacing, 2 * spacing + h - w1 / 2);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();
            path2.computeBounds(rectF, true);

            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 4) {

            // Type 4 overlaps two shapes whose centres lie padding to the lower right and to the
            // upper left of the view centre. With width 1000 and spacing 10, padding is 147.5 and
            // the outer size is 490; the inner size is smaller by minimumSpacing.
            float padding = (getWidth() * 0.15f) - (spacing / 4);

            int sizeFirstShape = (int) ((getWidth() - (spacing * 2)) / 2);
            Point center1 = new Point((int) ((getWidth() >> 1) + padding), (int) ((getHeight() >> 1) + padding));

            int sizeSecondShape = (int) ((getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2);
            // The outer shape is painted white behind the picture, so the strip between the outer
            // and inner outlines shows as a border.
            tempPath1 = ShapeClass.getHeartPath(sizeFirstShape, center1);
            path1 = ShapeClass.getHeartPath(sizeSecondShape, center1);
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            Point center2 = new Point((int) ((getWidth() >> 1) - padding), (int) ((getHeight() >> 1) - padding));
            tempPath2 = ShapeClass.getHeartPath(sizeFirstShape, center2);
            path2 = ShapeClass.getHeartPath(sizeSecondShape, center2);
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        }
        // Redraws so a gap change shows without waiting for a new layout.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has run for a supported type.
        if (path1 != null && path2 != null) {

            // For type 4, frame 1 is drawn first so frame 0 ends up on top, matching the touch
            // handling that tests region1 first where the shapes overlap.
            if (type == 4) {
                canvas.save();
                // The border shape gets its own save and restore, so its clip does not narrow the
                // frame clip that follows.
                if (tempPath2 != null) {
                    canvas.clipPath(tempPath2);
                    canvas.drawPath(tempPath2, paint);
                    canvas.restore();
                    canvas.save();
                }

                // Clipping to the frame path trims the cover-sized picture to the frame; an empty
                // frame gets the boundaryPaint fill instead.
                canvas.clipPath(path2);
                if (characters[1] != null) {
                    characters[1].draw(canvas, getContext());
                } else {
                    canvas.drawPath(path2, boundaryPaint);
                }
                canvas.restore();
                //### Draw ImageView 1
                canvas.save();
                if (tempPath1 != null) {
                    canvas.clipPath(tempPath1);
                    canvas.drawPath(tempPath1, paint);
                    canvas.restore();
                    canvas.save();
                }

                canvas.clipPath(path1);
                if (characters[0] != null) {
                    characters[0].draw(canvas, getContext());
                } else {
                    canvas.drawPath(path1, boundaryPaint);
                }
                canvas.restore();
            } else {

                //### Draw ImageView 1
                canvas.save();
                // For types 0 to 3, tempPath1 and tempPath2 stay null, so frames get no white
                // border and the gaps between them stay undrawn.
                if (tempPath1 != null) {
                    canvas.clipPath(tempPath1);
                    canvas.drawPath(tempPath1, paint);
                    canvas.restore();
                    canvas.save();
                }

                canvas.clipPath(path1);
                if (characters[0] != null) {
                    characters[0].draw(canvas, getContext());
                } else {
                    canvas.drawPath(path1, boundaryPaint);
                }
                canvas.restore();
                //### Draw ImageView 2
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
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event goes to the gesture detector first, so double taps are seen even when the
        // code below returns early.
        gestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();
        // The event goes to the picture selected so far; on ACTION_DOWN that is still the previous
        // selection, because the new one is chosen below.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) characters[clickedFrameIndex].onTouch(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();

            fixedX = downX;
            fixedY = downY;

            // Selection follows the finger on every down, with region1 checked first; touching
            // outside both frames deselects, which also makes setZoom do nothing.
            if (region1.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 0;
            else if (region2.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 1;
            else
                clickedFrameIndex = -1;

            if (clickedFrameIndex < 0) return true;
            else if (characters[clickedFrameIndex] == null) return true;
            // A down outside the picture's own bounds stops it from reacting to the moves of this
            // gesture.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {


                characters[clickedFrameIndex].setAnimate(true);
                // Corner 1 and the rotation are saved now because the scale gesture measures
                // against where they were at down.
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();

                // A handle is hit when the down lies within touchArea of its corner on both axes:
                // corner 1 arms delete, corner 2 rotate and corner 3 scale. Two flags can be true
                // at once when corners lie close together.
                if ((downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea)) {
                    isdelete = true;
                } else isdelete = false;

                if ((downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea)) {
                    isRotate = true;
                } else isRotate = false;

                if ((downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea)) {
                    isScale = true;
                } else isScale = false;
            } else characters[clickedFrameIndex].setAnimate(false);


        }


        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Offset since the previous event, not since down, because downX and downY are moved
            // on at the end of each move.
            float deltaX = touchX - downX;
            float deltaY = touchY - downY;
            if (clickedFrameIndex < 0) {
                invalidate();
                return true;
            } else if (characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                if (isScale) {
                    // Scale uses the saved corner 1 as the fixed corner and the finger as the
                    // opposite one; their midpoint and half their distance define a circle on
                    // which the new corner positions are found.
                    float midX = (previousX1 + touchX) / 2f;
                    float midY = (previousY1 + touchY) / 2f;
                    float radius = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2f;
                    // point on the circle around the mid point at the previous rotation
                    float firstX2 = midX - (float) (Math.sin(previousRotate * -0.017453293) * radius);
                    float firstY2 = midY - (float) (Math.cos(previousRotate * -0.017453293) * radius);
                    // degreeAngle is the angle at the midpoint between the point rotated by the
                    // previous rotation and the finger; newmid is the matching point on the
                    // circle, and its distances to corner 1 and to the finger become the new
                    // height and width.
                    double degreeAngle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(firstX2, firstY2, touchX, touchY, midX, midY));
                    double rotate = (previousRotate + 180f + degreeAngle) * -0.017453293;
                    float newmidX = midX - (float) (Math.sin(rotate) * radius);
                    float newmidY = midY - (float) (Math.cos(rotate) * radius);

                    float a = (float) Math.sqrt(Math.pow(previousX1 - newmidX, 2) + Math.pow(previousY1 - newmidY, 2));
                    float b = (float) Math.sqrt(Math.pow(touchX - newmidX, 2) + Math.pow(touchY - newmidY, 2));
                    double rotate2 = -degreeAngle * -0.017453293;
                    float newXPos = (midX) - (float) (Math.sin(rotate2) * radius);
                    float newYPos = (midY) - (float) (Math.cos(rotate2) * radius);
                    // Width and height change only while they stay above the cover size set in
                    // onLayout, so the picture cannot shrink below its frame; the position follows
                    // each accepted change.
                    if (b > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(b);
                        characters[clickedFrameIndex].setxPos(newXPos);
                        characters[clickedFrameIndex].setyPos(newYPos);
                    }
                    if (a > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(a);
                        characters[clickedFrameIndex].setxPos(newXPos);
                        characters[clickedFrameIndex].setyPos(newYPos);
                    }

                } else if (isRotate) {
                    // Rotation is the angle swept around the picture's centre from the down point
                    // to the finger, added to the rotation at down and cut to whole degrees.
                    int centerX = (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2);
                    int centerY = (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2);
                    double radAngle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, centerX, centerY);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(radAngle));
                } else if (isdelete) {
                    // Delete stays armed only while the finger remains on corner 1; sliding off
                    // cancels it.
                    if ((touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea) &&
                            (touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea)) {
                        isdelete = true;
                    } else isdelete = false;
                } else {
                    // Plain drag: the picture moves by the step since the previous event.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + deltaX);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + deltaY);
                }
            }

            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0) return true;
            else if (characters[clickedFrameIndex] == null) return true;
            // Lifting on corner 1 empties the frame; its uri stays in imagePaths, so a later load
            // of all frames can place the picture again.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // Handle state is reset so the next gesture starts with no handle armed.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }

        // Every event is consumed and triggers a redraw.
        postInvalidate();
        return true;
    }


    /**
     * progress/200 of the minimum size is added to it: 0 gives the cover size, 100 gives 1.5 times
     * it and 200 twice it. Only the selected picture changes.
     */
    public void setZoom(float progress) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (progress / 200f));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (progress / 200f));

            // Corner points are recomputed so the handles line up with the new size.
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }

}
