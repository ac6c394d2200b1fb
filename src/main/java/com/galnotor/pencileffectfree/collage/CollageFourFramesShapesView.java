/*
 * Splits the view into four clipped frame shapes picked by `type` (0 to 8) and keeps one editable
 * image per frame, which the user can drag, rotate, scale or delete with corner handles. `setPath`
 * turns the current size and `spacing` into four Paths plus matching hit-test Regions, and
 * `onLayout` rebuilds them on every pass, then decodes pending images into `EditCharacters` sized
 * to cover their frame. `onDraw` clips to each path and draws that slot's character or a tinted
 * placeholder. The expected order is: a tap or double tap selects a frame through the regions, the
 * listener supplies an image, `setImagePath` stores it in `clickedFrameIndex`'s slot and requests
 * layout, then layout decodes and draw shows it. `clickedFrameIndex`, `imagePaths`, `characters`
 * and `isImageUpdated` are the state these steps share.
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

public class CollageFourFramesShapesView extends View {

    private Paint paint;
    /**
     * Frame outlines, replaced on every setPath call; onDraw draws nothing until all four are
     * non-null, which first happens at layout.
     */
    private Path path1, path2, path3, path4;
    /**
     * Hit-test areas matching path1..path4 in order; region N pairs with index N-1 of characters
     * and imagePaths, and onLayout uses their bounding boxes to place and size new images.
     */
    private Region region1 = new Region();
    private Region region2 = new Region();
    private Region region3 = new Region();
    private Region region4 = new Region();
    /**
     * Most recent path given to setImagePath; onLayout decodes it only when isToDrawAllImages is
     * false.
     */
    private String imagePath;
    /**
     * Pointer position from the previous event; ACTION_MOVE resets it after each step, so dx and
     * dy are per-event deltas rather than totals since the press.
     */
    private float downX, downY;
    private int type;
    /**
     * Index 0..3 of the frame being edited, or -1 for none; set by ACTION_DOWN, by a double tap
     * and by setClickedFrameIndex, and read by setImagePath, setZoom and touch forwarding.
     */
    private int clickedFrameIndex = -1;
    /**
     * touchArea is the half-width in pixels (10dp) of the square hit box around each corner
     * handle; fixedX and fixedY keep the ACTION_DOWN point unchanged for the whole gesture so
     * rotation is measured from it.
     */
    private float  touchArea, fixedX, fixedY;
    /**
     * One-shot flag: set when a path changes and cleared by onLayout after decoding, so later
     * layout passes reuse the existing characters.
     */
    private boolean isImageUpdated;
    private PickImageListener imageListener;
    /**
     * spacing is the inset used by every shape in setPath; setGap never lets it fall below
     * minimumSpacing (5dp).
     */
    private float spacing, minimumSpacing;
    /**
     * The three mode flags are chosen on ACTION_DOWN from which corner handle was pressed and
     * reset on ACTION_UP; isToDrawAllImages makes onLayout rebuild every stored slot instead of
     * only the clicked one.
     */
    private boolean isRotate, isScale,  isdelete,isToDrawAllImages ;
    /**
     * Snapshot of the selected character's corner 1 and rotation taken on ACTION_DOWN; the scale
     * and rotate math pivots on these instead of the live values.
     */
    private float  previousRotate, previousX1, previousY1, touchX, touchY;
    /**
     * Fill for frames without an image; the default 0x77000000 is black with alpha 0x77.
     */
    private Paint boundaryPaint;
    /**
     * Larger backing petals that only type 8 assigns; onDraw fills them white behind the real
     * frame so a white rim shows around each petal.
     */
    private Path tempPath1;
    private Path tempPath2;
    private Path tempPath3;
    private Path tempPath4;
    private GestureDetector gestureDetector;
    /**
     * One character per frame, null while the frame has no image or after its image is deleted.
     */
    private EditCharacters[] characters = new EditCharacters[4];
    /**
     * Source path per frame, kept so updateImagePathIfExist and a draw-all layout can rebuild
     * characters from it.
     */
    private String imagePaths[]=new String[4];

    private WindowManager systemService;
    /**
     * Filled once in init; half of its width and height caps the size used when decoding images.
     */
    private DisplayMetrics outMetrics=new DisplayMetrics();

    /**
     * Programmatic entry point; type selects the layout branch in setPath, while the XML
     * constructors leave type at 0.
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

    public CollageFourFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * set boundary color
     *
     * @param color
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * set listener for image pick
     *
     * @param imageListener
     */
    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Returns true only when each of the four slots holds a character; a frame never filled or one
     * whose image was deleted makes it false.
     */
    public boolean isAllFramesSet() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] == null){
                return false;
            }
        }

        return true;
    }

    /**
     * Spacing starts at the 5dp minimum, so shapes have a gap even if setGap is never called.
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
        boundaryPaint.setColor(0x77000000);
        // The double tap both requests a new image and records which frame was hit, so the next
        // setImagePath knows its target slot.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // onDoubleTapEvent is called for the down, move and up of the second tap; reacting
                // only on ACTION_UP runs the picker once per double tap.
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return super.onDoubleTapEvent(e);
                }
                // The listener is dereferenced directly, so setOnImagePickListener must run before
                // any double tap; it receives raw view coordinates before clickedFrameIndex is
                // updated.
                imageListener.pickImage(e.getX(), e.getY());

                // Regions are tested in order 1 to 4, so a point inside more than one goes to the
                // lower index; a point outside all of them clears the selection to -1.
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
     * The value is used directly as an index into imagePaths and characters elsewhere, so it must
     * be -1 or 0..3.
     */
    public void setClickedFrameIndex(int selectedIndex) {
        clickedFrameIndex=selectedIndex;
    }

    /**
     * Replaces only the first slot whose stored path equals oldImagePath, because of the break,
     * and then forces a draw-all rebuild on the next layout; a null oldImagePath matches no slot.
     */
    public void updateImagePathIfExist(String oldImagePath, String newPath){
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i]!=null){
                if (imagePaths[i].equals(oldImagePath)){
                    imagePaths[i]=newPath;
                    isToDrawAllImages =true;
                    isImageUpdated=true;
                    requestLayout();
                    Log.d("DEBUG", "Image Path Found and Requesting Layout: ");

                    break;
                }
            }

        }
    }

    /**
     * set image path
     *
     * @param imagePath
     */
    public void setImagePath(String imagePath, boolean isToDrawAll) {
        this.isToDrawAllImages=isToDrawAll;
        this.imagePath = imagePath;
        isImageUpdated = true;
        // With no frame selected the path is kept only in imagePath and not recorded in any slot.
        if(clickedFrameIndex>=0){
            imagePaths[clickedFrameIndex] =imagePath;
        }
        // requestLayout rather than invalidate because decoding and character creation happen in
        // onLayout.
        requestLayout();
    }

    /**
     * Bitmaps are recycled and cleared, but the characters stay in their slots holding a null
     * bitmap.
     */
    public void recycleBitmap() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i]!=null&&characters[i].getBitmap()!=null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }
    /**
     * setPath runs on every layout pass so the regions match the current size before their bounds
     * are used to place new characters below.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setPath();
        if (isImageUpdated) {

            if (isToDrawAllImages) {

                // Each non-null stored path is decoded again, so all filled frames are rebuilt
                // from their files and earlier move, rotate or scale edits are lost.
                for (int i = 0; i < imagePaths.length; i++) {
                    String imagePathL=imagePaths[i];
                    if (imagePathL!=null){

                        // The decode is bounded by half the screen's width and height.
                        Bitmap bitmap=MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePathL,(int)(outMetrics.widthPixels *.5f),(int)(outMetrics.heightPixels*.5f));
                        if (i==0){
                            // The new character starts at the top-left of the frame's bounding
                            // box, not at the outline itself.
                            EditCharacters editCharacters= new EditCharacters(getContext(),
                                    region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            // Cover scaling: the larger ratio makes the image fill both dimensions
                            // and the clip path trims the overflow. Example: 400x300 box and
                            // 800x400 bitmap give scaleX 0.5 and scaleY 0.75, so 0.75 and a
                            // 600x300 image.
                            float scaleX = (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth();
                            float scaleY = (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight();
                            float scale = Math.max(scaleX, scaleY);
                            // The starting size becomes the minimum, so the scale gesture cannot
                            // shrink the image below covering the frame and setZoom grows it from
                            // this size.
                            editCharacters.setMinWidth(bitmap.getWidth() * scale);
                            editCharacters.setMinHeight(bitmap.getHeight() * scale);
                            editCharacters.setWidth(bitmap.getWidth() * scale);
                            editCharacters.setHeight(bitmap.getHeight() * scale);
                            // Corner points are recomputed after width and height are set so the
                            // handles match the new size.
                            editCharacters.setCornersPoints();
                            characters[i] = editCharacters;
                        }else if (i==1){
                            EditCharacters editCharacters= new EditCharacters(getContext(),
                                    region2.getBounds().left, region2.getBounds().top, bitmap, false);
                            float scaleX = (region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth();
                            float scaleY = (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight();
                            float scale = Math.max(scaleX, scaleY);
                            editCharacters.setMinWidth(bitmap.getWidth() * scale);
                            editCharacters.setMinHeight(bitmap.getHeight() * scale);
                            editCharacters.setWidth(bitmap.getWidth() * scale);
                            editCharacters.setHeight(bitmap.getHeight() * scale);
                            editCharacters.setCornersPoints();
                            characters[i] = editCharacters;
                        }else if (i==2){
                            EditCharacters editCharacters= new EditCharacters(getContext(),
                                    region3.getBounds().left, region3.getBounds().top, bitmap, false);
                            float scaleX = (region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth();
                            float scaleY = (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight();
                            float scale = Math.max(scaleX, scaleY);
                            editCharacters.setMinWidth(bitmap.getWidth() * scale);
                            editCharacters.setMinHeight(bitmap.getHeight() * scale);
                            editCharacters.setWidth(bitmap.getWidth() * scale);
                            editCharacters.setHeight(bitmap.getHeight() * scale);
                            editCharacters.setCornersPoints();
                            characters[i] = editCharacters;
                        }else if (i==3){
                            EditCharacters editCharacters= new EditCharacters(getContext(),
                                    region4.getBounds().left, region4.getBounds().top, bitmap, false);
                            float scaleX = (region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth();
                            float scaleY = (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight();
                            float scale = Math.max(scaleX, scaleY);
                            editCharacters.setMinWidth(bitmap.getWidth() * scale);
                            editCharacters.setMinHeight(bitmap.getHeight() * scale);
                            editCharacters.setWidth(bitmap.getWidth() * scale);
                            editCharacters.setHeight(bitmap.getHeight() * scale);
                            editCharacters.setCornersPoints();
                            characters[i] = editCharacters;
                        }


                    }else{
                        // An empty slot is skipped, so in this pass it keeps whatever character it
                        // already had.
                        continue;
                    }
                }

            }else{
                // Single-image mode: only the slot at clickedFrameIndex is replaced and every
                // other frame keeps its character and edits.
                Bitmap bitmap=MyBitmapUtils.getImageBigThanRequiredHavingPath(imagePath,(int)(outMetrics.widthPixels *.5f),(int)(outMetrics.heightPixels*.5f));
                if(clickedFrameIndex==0){
                    EditCharacters editCharacters= new EditCharacters(getContext(),
                            region1.getBounds().left, region1.getBounds().top, bitmap, false);
                    float scaleX = (region1.getBounds().right - region1.getBounds().left) / (float) bitmap.getWidth();
                    float scaleY = (region1.getBounds().bottom - region1.getBounds().top) / (float) bitmap.getHeight();
                    float scale = Math.max(scaleX, scaleY);
                    editCharacters.setMinWidth(bitmap.getWidth() * scale);
                    editCharacters.setMinHeight(bitmap.getHeight() * scale);
                    editCharacters.setWidth(bitmap.getWidth() * scale);
                    editCharacters.setHeight(bitmap.getHeight() * scale);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                }else if (clickedFrameIndex==1){
                    EditCharacters editCharacters= new EditCharacters(getContext(),
                            region2.getBounds().left, region2.getBounds().top, bitmap, false);
                    float scaleX = (region2.getBounds().right - region2.getBounds().left) / (float) bitmap.getWidth();
                    float scaleY = (region2.getBounds().bottom - region2.getBounds().top) / (float) bitmap.getHeight();
                    float scale = Math.max(scaleX, scaleY);
                    editCharacters.setMinWidth(bitmap.getWidth() * scale);
                    editCharacters.setMinHeight(bitmap.getHeight() * scale);
                    editCharacters.setWidth(bitmap.getWidth() * scale);
                    editCharacters.setHeight(bitmap.getHeight() * scale);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                }else if (clickedFrameIndex==2){
                    EditCharacters editCharacters= new EditCharacters(getContext(),
                            region3.getBounds().left, region3.getBounds().top, bitmap, false);
                    float scaleX = (region3.getBounds().right - region3.getBounds().left) / (float) bitmap.getWidth();
                    float scaleY = (region3.getBounds().bottom - region3.getBounds().top) / (float) bitmap.getHeight();
                    float scale = Math.max(scaleX, scaleY);
                    editCharacters.setMinWidth(bitmap.getWidth() * scale);
                    editCharacters.setMinHeight(bitmap.getHeight() * scale);
                    editCharacters.setWidth(bitmap.getWidth() * scale);
                    editCharacters.setHeight(bitmap.getHeight() * scale);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                }else if (clickedFrameIndex==3){
                    EditCharacters editCharacters= new EditCharacters(getContext(),
                            region4.getBounds().left, region4.getBounds().top, bitmap, false);
                    float scaleX = (region4.getBounds().right - region4.getBounds().left) / (float) bitmap.getWidth();
                    float scaleY = (region4.getBounds().bottom - region4.getBounds().top) / (float) bitmap.getHeight();
                    float scale = Math.max(scaleX, scaleY);
                    editCharacters.setMinWidth(bitmap.getWidth() * scale);
                    editCharacters.setMinHeight(bitmap.getHeight() * scale);
                    editCharacters.setWidth(bitmap.getWidth() * scale);
                    editCharacters.setHeight(bitmap.getHeight() * scale);
                    editCharacters.setCornersPoints();
                    characters[clickedFrameIndex] = editCharacters;
                }
            }



            // Cleared so later layout passes, which also call setPath, do not decode images again.
            isImageUpdated = false;
        }
    }

    /**
     * set gap between frames
     *
     * @param gap
     */
    public void setGap(float gap) {
        float tempGap = Utils.dpToPixel(gap / 2, getContext());
        if (tempGap >= minimumSpacing) {
            spacing = tempGap;
        } else {
            spacing = minimumSpacing;
        }
        // Only the outlines are rebuilt; characters keep their positions and sizes.
        setPath();
    }

    /**
     * All coordinates come from getWidth and getHeight, so calls before the first layout produce
     * degenerate shapes at size zero; each region is the path rasterised within the path's own
     * bounds, truncated to int.
     */
    public void setPath() {
        float width = getWidth();
        float height;
        // Type 0 is a full-width rectangle on top and three triangles below. Example 600x800,
        // spacing 10: height (800-20)/2=390 and width (600-40)/2=280, so the top spans y 10..400
        // and the lower row starts at y 410.
        if (type == 0) {
            height = (getHeight() - (spacing * 2)) / 2;
            width = (getWidth() - (spacing * 4)) / 2;
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth()-spacing, spacing);
            path1.lineTo(getWidth()-spacing,spacing+height);
            path1.lineTo( spacing,spacing+height);
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing,spacing*2+height );
            path2.lineTo(spacing+width,spacing*2+height );
            path2.lineTo( spacing,getHeight()-(spacing+spacing/2) );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo( spacing+ spacing/2,getHeight()-spacing );
            path3.lineTo( getWidth()-(spacing+ spacing/2),getHeight()-spacing );
            path3.lineTo( getWidth()/2,spacing+spacing+height );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo(spacing*3+width,spacing*2+height  );
            path4.lineTo( getWidth()-spacing,spacing*2+height  );
            path4.lineTo( getWidth()-spacing,getHeight()-(spacing+spacing/2)  );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 1) {
            height = (getHeight() - (spacing * 2)) / 2;
            width = (getWidth() - (spacing * 4)) / 2;

            path1 = new Path();
            path1.moveTo( spacing,spacing+  spacing/2);
            path1.lineTo( spacing,spacing+height  );
            path1.lineTo( spacing+width,spacing+height  );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo( spacing+ spacing/2,spacing);
            path2.lineTo( getWidth()-(spacing+ spacing/2),spacing );
            path2.lineTo( getWidth()/2,spacing+height );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(  getWidth()-spacing,spacing+  spacing/2);
            path3.lineTo( getWidth()-spacing,spacing+height  );
            path3.lineTo( spacing*3+width,spacing+height  );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo( spacing,spacing*2+height );
            path4.lineTo(  getWidth()-spacing,spacing*2+height );
            path4.lineTo(  getWidth()-spacing,getHeight()-spacing );
            path4.lineTo( spacing, getHeight()-spacing );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 2) {
            width = (getWidth() - (spacing * 3)) / 2;
            height = (getHeight() - (spacing * 3)) / 2;
            float rectWidth=(getWidth() - (spacing * 3))*.2f;

            path1 = new Path();
            path1.moveTo( spacing,spacing );
            path1.lineTo(  getWidth()-(spacing+spacing+rectWidth),spacing );
            path1.lineTo( getWidth()/2,spacing+height );
            path1.lineTo( spacing, spacing+rectWidth );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo( getWidth()-(spacing+rectWidth),spacing );
            path2.lineTo( getWidth()-spacing,spacing );
            path2.lineTo( getWidth()-spacing,getHeight()-(spacing+spacing+rectWidth) );
            path2.lineTo( spacing+spacing+width,getHeight()/2 );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo( spacing,spacing+spacing+rectWidth );
            path3.lineTo(  spacing, getHeight()-spacing );
            path3.lineTo( spacing+rectWidth, getHeight()-spacing );
            path3.lineTo( spacing+width,getHeight()/2 );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo( getWidth()/2, spacing+spacing+height );
            path4.lineTo(  getWidth()-spacing,getHeight()-(spacing+rectWidth) );
            path4.lineTo( getWidth()-spacing,getHeight()-spacing );
            path4.lineTo( spacing+spacing+rectWidth,getHeight()-spacing );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 3) {
            width = (getWidth() - (spacing * 3)) / 2;
            height = (getHeight() - (spacing * 3)) / 2;
            float rectWidth=(getWidth() - (spacing * 3))*.2f;

            path1 = new Path();//top left
            path1.moveTo( spacing,spacing );
            path1.lineTo(  spacing+rectWidth,spacing );
            path1.lineTo( spacing+width,getHeight()/2 );
            path1.lineTo( spacing,getHeight()-(spacing+spacing+rectWidth) );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();//top right
            path2.moveTo( spacing+spacing+rectWidth,spacing );
            path2.lineTo( getWidth()-spacing,spacing );
            path2.lineTo( getWidth()-spacing,spacing+rectWidth );
            path2.lineTo( getWidth()/2,spacing+height );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();//bottom left
            path3.moveTo( spacing,getHeight()-(spacing+rectWidth) );
            path3.lineTo( spacing,getHeight()-spacing );
            path3.lineTo( getWidth()-(spacing+spacing+rectWidth),getHeight()-spacing );
            path3.lineTo( getWidth()/2,spacing+spacing+height );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();//bottom right
            path4.moveTo( spacing+spacing+width,getHeight()/2 );
            path4.lineTo(getWidth()-spacing,spacing+spacing+rectWidth );
            path4.lineTo( getWidth()-spacing,getHeight()-spacing );
            path4.lineTo( getWidth()-(spacing+rectWidth),getHeight()-spacing );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 4) {
            width = (getWidth() - (spacing * 3)) / 2;
            height = (getHeight() - (spacing * 3)) / 2;

            path1 = new Path();
            path1.moveTo( spacing+ spacing/2,spacing );
            path1.lineTo( getWidth()-(spacing+ spacing/2),spacing );
            path1.lineTo( getWidth()/2,spacing+height );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo( spacing,spacing+ spacing/2 );
            path2.lineTo( spacing,getHeight()-(spacing+ spacing/2) );
            path2.lineTo(spacing+width, getHeight()/2 );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo( spacing+ spacing/2,getHeight()-spacing );
            path3.lineTo( getWidth()-(spacing+spacing/2),getHeight()-spacing );
            path3.lineTo( getWidth()/2,spacing+spacing+height );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo( spacing+spacing+width,getHeight()/2 );
            path4.lineTo( getWidth()-spacing,spacing+ spacing/2 );
            path4.lineTo( getWidth()-spacing,getHeight()-(spacing+spacing/2) );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 5) {
            float rectWidth = (getWidth() - (spacing * 3)) * 0.2f;

            path1 = new Path();
            path1.moveTo( spacing,spacing );
            path1.lineTo( spacing+rectWidth,spacing );
            path1.lineTo( spacing+rectWidth,spacing+rectWidth );
            path1.lineTo( spacing,spacing+rectWidth );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo( getWidth()-(spacing+rectWidth),getHeight()-(spacing+rectWidth) );
            path2.lineTo(  getWidth()-(spacing+rectWidth),getHeight()-spacing );
            path2.lineTo(  getWidth()-spacing,getHeight()-spacing );
            path2.lineTo( getWidth()-spacing,getHeight()-(spacing+rectWidth) );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo( spacing,spacing+spacing+rectWidth );
            path3.lineTo( spacing, getHeight()-spacing );
            path3.lineTo( getWidth()-(spacing+spacing+rectWidth),getHeight()-spacing );
            path3.lineTo( getWidth()-(spacing+spacing+rectWidth),getHeight()-(spacing+rectWidth) );
            path3.lineTo(spacing+rectWidth,spacing+spacing+rectWidth  );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo( spacing+spacing+rectWidth,spacing );
            path4.lineTo(  getWidth()-spacing,spacing );
            path4.lineTo( getWidth()-spacing,getHeight()-(spacing+spacing+rectWidth) );
            path4.lineTo( getWidth()-(spacing+rectWidth),getHeight()-(spacing+spacing+rectWidth) );
            path4.lineTo(spacing+spacing+rectWidth, spacing+rectWidth );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 6) {
            float rectWidth = (getWidth() - (spacing * 3)) * 0.2f;

            path1 = new Path();//bottom left
            path1.moveTo( spacing, getHeight()-(spacing+rectWidth) );
            path1.lineTo( spacing+rectWidth,getHeight()-(spacing+rectWidth) );
            path1.lineTo( spacing+rectWidth, getHeight()-spacing);
            path1.lineTo( spacing,getHeight()-spacing );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();//top right
            path2.moveTo( getWidth()-(spacing+rectWidth),spacing );
            path2.lineTo( getWidth()-spacing,spacing );
            path2.lineTo(  getWidth()-spacing,spacing+rectWidth );
            path2.lineTo(  getWidth()-(spacing+rectWidth),spacing+rectWidth );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();//top left
            path3.moveTo( spacing,spacing );
            path3.lineTo( spacing,getHeight()-(spacing+spacing+rectWidth) );
            path3.lineTo( spacing+rectWidth,getHeight()-(spacing+spacing+rectWidth) );
            path3.lineTo( getWidth()-(spacing+spacing+rectWidth), spacing+rectWidth );
            path3.lineTo(getWidth()-(spacing+spacing+rectWidth),spacing  );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();//bottom right
            path4.moveTo( getWidth()-(spacing+rectWidth), spacing+spacing+rectWidth );
            path4.lineTo(   getWidth()-spacing,spacing+spacing+rectWidth);
            path4.lineTo( getWidth()-spacing,getHeight()-spacing );
            path4.lineTo( spacing+spacing+rectWidth,getHeight()-spacing );
            path4.lineTo( spacing+spacing+rectWidth,getHeight()-(spacing+rectWidth)  );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 7) {
            width = (getWidth() - (spacing * 3)) / 2;
            height = (getHeight() - (spacing * 3)) / 2;
            float rectWidth = (getWidth() - (spacing * 3)) * 0.1f;

            path1 = new Path();
            path1.moveTo( spacing,spacing );
            path1.lineTo( spacing+width,spacing );
            path1.lineTo( spacing+width-rectWidth,spacing+(height/2) );
            path1.lineTo( spacing+width,spacing+height );
            path1.lineTo( spacing+(width/2),spacing+height+rectWidth );
            path1.lineTo( spacing,spacing+height );
            path1.close();
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo( spacing+spacing+width,spacing );
            path2.lineTo(  getWidth()-spacing,spacing );
            path2.lineTo(  getWidth()-spacing,spacing+height );
            path2.lineTo( getWidth()-(spacing+(width/2)),spacing+height-rectWidth );
            path2.lineTo( spacing+spacing+width,spacing+height );
            path2.lineTo( spacing+spacing+width-rectWidth,spacing+(height/2) );
            path2.close();
            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo( spacing,spacing+spacing+height );
            path3.lineTo( spacing,getHeight()-spacing );
            path3.lineTo( spacing+width,getHeight()-spacing );
            path3.lineTo(spacing+width+rectWidth, getHeight()-(spacing+(height/2)));
            path3.lineTo(spacing+width,getHeight()-(spacing+height) );
            path3.lineTo(spacing+(width/2),getHeight()-(spacing+height)+rectWidth  );
            path3.close();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path4 = new Path();
            path4.moveTo( spacing+spacing+width,spacing+spacing+height );
            path4.lineTo( spacing+spacing+width+rectWidth,spacing+spacing+height+(height/2) );
            path4.lineTo( spacing+spacing+width,getHeight()-spacing );
            path4.lineTo( getWidth()-spacing,getHeight()-spacing );
            path4.lineTo( getWidth()-spacing,spacing+spacing+height );
            path4.lineTo(getWidth()-(spacing+(width/2)), spacing+spacing+height-rectWidth );
            path4.close();
            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        } else if (type == 8) {

            // The backing petal is larger because the frame petal also subtracts two
            // minimumSpacing. Example width 600, spacing 10, minimum 10: backing (580)*0.7=406 and
            // frame (560)*0.7=392, leaving a white rim.
            float petalSizetemp = (getWidth() - (spacing * 2)) * 0.70F;
            float petalSize = (getWidth() - (spacing * 2) - (minimumSpacing * 2)) * 0.70F;
            // All eight petals share the view centre (integer half of width and height); the four
            // argument pairs are spaced 90 apart, giving one petal per frame.
            tempPath1 = ShapeClass.addPetal((int) petalSizetemp, 20, 70, new Point(getWidth() >> 1, getHeight() >> 1));

            path1 = ShapeClass.addPetal((int) petalSize, 20, 70, new Point(getWidth() >> 1, getHeight() >> 1));

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath2 = ShapeClass.addPetal((int) petalSizetemp, 110, 160, new Point(getWidth() >> 1, getHeight() >> 1));

            path2 = ShapeClass.addPetal((int) petalSize, 110, 160, new Point(getWidth() >> 1, getHeight() >> 1));

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath3 = ShapeClass.addPetal((int) petalSizetemp, 200, 250, new Point(getWidth() >> 1, getHeight() >> 1));

            path3 = ShapeClass.addPetal((int) petalSize, 200, 250, new Point(getWidth() >> 1, getHeight() >> 1));

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            tempPath4 = ShapeClass.addPetal((int) petalSizetemp, 290, 340, new Point(getWidth() >> 1, getHeight() >> 1));

            path4 = ShapeClass.addPetal((int) petalSize, 290, 340, new Point(getWidth() >> 1, getHeight() >> 1));

            path4.computeBounds(rectF, true);
            region4.setPath(path4, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        }

        // Redraws because the outlines changed even when no layout pass follows.
        invalidate();
    }

    /**
     * Each frame uses the same save, clip, draw, restore sequence, so a clip never carries over
     * into the next frame; nothing is drawn until setPath has built all four paths.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (path1 != null && path2 != null && path3 != null && path4 != null) {
            canvas.save();
            if (tempPath1 != null) {
                // The white backing fills the larger petal first; the restore and save that follow
                // drop its clip so the frame clip below is not intersected with it.
                canvas.clipPath(tempPath1);
                canvas.drawPath(tempPath1, paint);
                canvas.restore();
                canvas.save();
            }
            // Clipping to the outline trims a character that extends past its frame, since
            // characters are sized to cover the frame's bounding box.
            canvas.clipPath(path1);
            if (characters[0]!=null){
                characters[0].draw(canvas, getContext());
            }else {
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
                if (characters[1]!=null){
                    characters[1].draw(canvas, getContext());
                }else {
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
            if (characters[2]!=null){
                characters[2].draw(canvas, getContext());
            }else{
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
            if (characters[3]!=null){
                characters[3].draw(canvas, getContext());
            }else{
                canvas.drawPath(path4, boundaryPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Always returns true, so the view keeps receiving the rest of each gesture; the gesture
     * detector sees every event first so double taps are detected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        // The selected character also receives the raw event, and it can report a two-finger
        // gesture through handlingTwoFingerTouch, which the move branch checks.
        if(clickedFrameIndex>=0){
            if(characters[clickedFrameIndex] !=null){
                characters[clickedFrameIndex].onTouch(event);
            }
        }
        // The press point becomes both the delta origin and the fixed rotation reference, then the
        // frame under it becomes the selection.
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
            } else if (region4.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 3;
            } else {
                clickedFrameIndex = -1;
            }
            // A miss or an empty frame ends handling here without setting any mode, so later move
            // events only redraw.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }
            // Pressing on the character arms it for editing and snapshots its corner 1 and
            // rotation.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                // corner 1 deletes, corner 2 rotates, corner 3 scales
                if (downX <= characters[clickedFrameIndex].getX1() + touchArea && downX >= characters[clickedFrameIndex].getX1() - touchArea
                        && downY <= characters[clickedFrameIndex].getY1() + touchArea && downY >= characters[clickedFrameIndex].getY1() - touchArea) {
                    isdelete = true;
                } else {
                    isdelete = false;
                }

                // The three handle tests are independent; if handles overlap several flags can be
                // set, and the move branch then applies scale first, then rotate, then delete.
                if (downX <= characters[clickedFrameIndex].getX2() + touchArea && downX >= characters[clickedFrameIndex].getX2() - touchArea) {
                    if (downY <= characters[clickedFrameIndex].getY2() + touchArea && downY >= characters[clickedFrameIndex].getY2() - touchArea) {
                        isRotate = true;
                    } else {
                        isRotate = false;
                    }
                } else {
                    isRotate = false;
                }

                if (downX <= characters[clickedFrameIndex].getX3() + touchArea && downX >= characters[clickedFrameIndex].getX3() - touchArea) {
                    if (downY <= characters[clickedFrameIndex].getY3() + touchArea && downY >= characters[clickedFrameIndex].getY3() - touchArea) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }
                } else {
                    isScale = false;
                }
            } else {
                // Pressing inside the frame but off the character disarms it, so move events leave
                // it untouched.
                characters[clickedFrameIndex].setAnimate(false);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = touchX - downX;
            float dy = touchY - downY;
            // With no editable character, or while the character handles two fingers itself, moves
            // only redraw.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }
            if (characters[clickedFrameIndex].isAnimate()) {
                // Scale treats the saved corner 1 and the finger as opposite ends of a diagonal:
                // the midpoint becomes the centre and half the length the radius. Example: corner
                // (100,100), finger (300,250) give midpoint (200,175) and distance 250/2=125.
                if (isScale) {
                    // This is minus the radians per degree, so angles in degrees multiplied by it
                    // become negative radians for sin and cos.
                    double radian = -0.017453293;
                    float midX = (previousX1 + touchX) / 2;
                    float midY = (previousY1 + touchY) / 2;
                    float distance = (float) (Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2);
                    float unknownX3 = (float) (Math.sin((previousRotate * radian)) * distance);//if suppose rotation is zero
                    float unknownY3 = (float) (Math.cos(previousRotate * radian) * distance);
                    float x3 = midX - unknownX3;
                    float y3 = midY - unknownY3;

                    //non scale angle with rotate angle
                    double newAngle = Utils.angleBetweenTwoPointsWithFixedPoint(x3, y3, touchX, touchY, midX, midY);
                    newAngle = Math.toDegrees(newAngle);
                    newAngle = 180d - newAngle;
                    // The diagonal's angle plus the old rotation places the adjacent corner on the
                    // same circle; its distance to corner 1 and to the finger gives the new height
                    // and width.
                    double changeAngle = previousRotate + newAngle + 180d;
                    double unknownX = (float) (Math.sin(radian * changeAngle) * distance);//unknown point which is fix for center
                    double unknownY = (float) (Math.cos(radian * changeAngle) * distance);
                    float xPos = (float) (midX - unknownX);
                    float yPos = (float) (midY - unknownY);
                    //new height according to scale
                    float height = (float) (Math.sqrt(Math.pow((previousX1 - xPos), 2) + Math.pow((previousY1 - yPos), 2)));
                    float width = (float) (Math.sqrt(Math.pow((touchX - xPos), 2) + Math.pow((touchY - yPos), 2)));

                    // The new top-left position is found by rotating back by newAngle about the
                    // midpoint.
                    unknownX3 = (float) (Math.sin(-newAngle * radian) * distance);//if suppose rotation is zero
                    unknownY3 = (float) (Math.cos(-newAngle * radian) * distance);
                    xPos = midX - unknownX3;
                    yPos = midY - unknownY3;

                    // Width and height are applied separately and only above their minimums, so
                    // one axis can still change while the other is held at the cover size.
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
                    int centerX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth() / 2f));
                    int centerY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight() / 2f));
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, centerX, centerY);
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(angle));
                } else if (isdelete) {
                    if (touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea
                            && touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = true;
                    } else {
                        isdelete = false;
                    }
                } else {
                    // Plain drag shifts the position by this event's delta.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dx);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dy);
                }
            }
            // Resetting the origin here is what makes the next dx and dy incremental.
            downX = touchX;
            downY = touchY;
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex]==null) {
                return true;
            }
            // Delete happens only if the finger was still on corner 1 when released.
            if (isdelete) {
                // The character reference and its stored path are both dropped, so a later
                // draw-all rebuild does not bring the image back.
                characters[clickedFrameIndex] = null;
                imagePaths[clickedFrameIndex] = null;
            }
            // All modes and the saved rotation are reset so the next press starts clean.
            previousRotate = 0;
            isdelete = false;
            isScale = false;
            isRotate = false;
        }
        // Every event that reaches here triggers a redraw so handle and image changes show at
        // once.
        invalidate();

        return true;
    }

    /**
     * zoom the image according to percentage
     *
     * @param progress
     */
    public void setZoom(float progress) {
        if (clickedFrameIndex >= 0) {
            if (characters[clickedFrameIndex]!=null) {
                characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + ((characters[clickedFrameIndex].getMinWidth()* (progress / 200f))));
                characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + ((characters[clickedFrameIndex].getMinHeight() * (progress / 200f))));
                // Corner points are rebuilt so handle hit tests match the new size.
                characters[clickedFrameIndex].setCornersPoints();
            }
        }

        invalidate();
    }
}
