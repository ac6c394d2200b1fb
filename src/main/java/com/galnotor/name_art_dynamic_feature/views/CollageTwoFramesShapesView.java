/*
 * Shows a two-frame photo collage in which each frame is a shape picked by type (diagonal
 * triangles, zigzag halves or overlapping hearts) and the image in each frame can be dragged,
 * scaled, rotated or removed. setPath builds both frame outlines and their hit-test regions from
 * the view size and spacing. onLayout rebuilds them and, after setImagePath has flagged a change,
 * decodes bitmaps into EditCharacters sized to cover their frame. onTouchEvent picks the frame
 * under the finger and sends the gesture to that frame's image, while a double tap asks the
 * listener for a new image. onDraw clips to each outline and draws the image or a translucent
 * placeholder; clickedFrameIndex ties these paths together.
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

public class CollageTwoFramesShapesView extends View
{
    private Path path1;
    private Path path2;
    /**
     * -1 means no frame is selected; 0 and 1 index characters and imagePaths and match region1 and
     * region2.
     */
    private int clickedFrameIndex = -1;
    /**
     * One image holder per frame, null until an image is loaded and again after the image is
     * deleted.
     */
    private EditCharacters characters[] = new EditCharacters[2];
    private Paint paint;
    private Paint boundaryPaint;
    private GestureDetector gestureDetector;
    private PickImageListener imageListener;
    private String imagePath;
    /**
     * Set by setImagePath and cleared at the end of onLayout's image block, so bitmaps are decoded
     * once per new path rather than on every layout pass.
     */
    private boolean isImageUpdated;
    private boolean isToDrawAllImages;
    private String imagePaths[] = new String[2];
    private DisplayMetrics outMetrics;
    private WindowManager systemService;
    /**
     * touchX/touchY hold the current pointer, downX/downY the previous one for incremental drags,
     * and fixedX/fixedY where the gesture began, which is the reference point for rotation.
     */
    private float touchX, touchY, downX, downY, fixedX, fixedY;
    /**
     * Selects layout 0 to 4; any other value leaves path1 and path2 null, so onDraw draws nothing.
     */
    private int type;
    /**
     * spacing is the margin in pixels used around and between frames; setGap never lets it drop
     * below minimumSpacing (5dp).
     */
    private float minimumSpacing, spacing;
    private Region region1 = new Region(), region2 = new Region();
    /**
     * Only assigned for type 4: larger hearts filled white behind each image, so they show as a
     * border round the clipped heart.
     */
    private Path tempPath1, tempPath2;
    /**
     * Half the side of the square hit area around each corner handle (10dp).
     */
    private float touchArea;
    /**
     * Image corner and rotation captured on ACTION_DOWN, used as the fixed base for scaling and
     * rotating during the drag.
     */
    private float previousX1, previousY1, previousRotate;
    /**
     * Which corner handle the gesture started on: corner 1 deletes, corner 2 rotates, corner 3
     * scales.
     */
    private boolean isdelete, isRotate, isScale;

    public CollageTwoFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageTwoFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only this constructor sets type; the XML constructors leave it at 0.
     */
    public CollageTwoFramesShapesView(Context context, int type) {
        super(context);
        outMetrics = new DisplayMetrics();
        this.type=type;
        init();
    }
    public void setBoundaryColor(int color){
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener imageListener){
        this.imageListener=imageListener;
    }

    /**
     * True only when both frames hold an image.
     */
    public boolean isAllFramesSet(){
        for(int i=0;i<characters.length;i++){
            if(characters[i]==null)
                return false;
        }
        return true;
    }

    /**
     * Display metrics read here cap the bitmap decode size in onLayout at half the screen in each
     * direction.
     */
    private void init(){
        outMetrics = new DisplayMetrics();
        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = spacing = Utils.dpToPixel(5,getContext());
        touchArea = Utils.dpToPixel(10,getContext());
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        // Semi-transparent black fill that marks a frame with no image.
        boundaryPaint.setColor(0x77000000);

        gestureDetector=new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Requires a listener from setOnImagePickListener. The listener is called before
                // the frame index is updated from the tap position. GestureDetector calls this for
                // each event of the second tap, and only its up event is handled here.
                if(e.getActionMasked()!=MotionEvent.ACTION_UP)
                    return super.onDoubleTapEvent(e);
                imageListener.pickImage(e.getX(),e.getY());
                if(region1.contains((int)e.getX(),(int)e.getY())){
                    clickedFrameIndex=0;
                }else if(region2.contains((int)e.getX(),(int)e.getY())){
                    clickedFrameIndex=1;
                }else{
                    clickedFrameIndex=-1;
                }
                return super.onDoubleTapEvent(e);
            }
        });
    }
    /**
     * Chooses the frame that the next setImagePath fills; the value must be -1, 0 or 1 because it
     * indexes both arrays.
     */
    public void setClickedFrameIndex(int frame){
        clickedFrameIndex=frame;
    }
    /**
     * With drawAllImages true, onLayout reloads every stored path; with false it loads only this
     * path into the selected frame. Decoding happens in onLayout, which requestLayout triggers.
     */
    public void setImagePath(String path,boolean drawAllImages){
        isToDrawAllImages=drawAllImages;
        imagePath = path;
        isImageUpdated=true;

        // With no frame selected the path is not stored, and onLayout's single-image branch then
        // loads nothing.
        if(clickedFrameIndex>=0)
            imagePaths[clickedFrameIndex]=path;

        requestLayout();
    }

    /**
     * Frees each frame's bitmap but keeps the EditCharacters objects, which are left holding a
     * null bitmap.
     */
    public void recycleBitmap(){
        for(int i=0;i<characters.length;i++) {
            if (characters[i] != null && characters[i].getBitmap()!=null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout so the regions match the current size before their bounds are read
        // below.
        setPath();

        if(isImageUpdated){
            if(isToDrawAllImages){
                // Stops at the first null entry, so a path stored for frame 1 is not loaded while
                // frame 0 has none.
                for(int i=0;i<imagePaths.length && imagePaths[i]!=null;i++) {
                    Bitmap imageBitmap=Utils.getImageBigThanRequiredHavingPath(imagePaths[i],(int) (outMetrics.widthPixels*0.5f),(int) (outMetrics.heightPixels*0.5f));
                    if(i==0) {
                        // The image starts at the top-left corner of the frame's bounding box.
                        EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                        // Uses the larger scale so the image covers the box. For example, a
                        // 400x300 box and an 800x400 bitmap give 0.5 and 0.75, so 0.75 and
                        // 600x300; the overflow is clipped by the frame path in onDraw.
                        float ratio = Math.max((float)(region1.getBounds().right - region1.getBounds().left)/imageBitmap.getWidth(),(float)(region1.getBounds().bottom - region1.getBounds().top)/imageBitmap.getHeight());
                        float width = imageBitmap.getWidth() * ratio;
                        float height = imageBitmap.getHeight() * ratio;

                        // Minimum size equals the covering size, so scale drags cannot shrink the
                        // image below it; setZoom also measures from it.
                        character.setMinWidth(width);
                        character.setMinHeight(height);
                        character.setWidth(width);
                        character.setHeight(height);
                        character.setCornersPoints();

                        characters[0] = character;
                    }else if(i==1) {
                        // Same fit as frame 0, using region2's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);

                        float ratio = Math.max((float)(region2.getBounds().right - region2.getBounds().left)/imageBitmap.getWidth(),(float)(region2.getBounds().bottom - region2.getBounds().top)/imageBitmap.getHeight());
                        float width = imageBitmap.getWidth() * ratio;
                        float height = imageBitmap.getHeight() * ratio;

                        character.setMinWidth(width);
                        character.setMinHeight(height);
                        character.setWidth(width);
                        character.setHeight(height);
                        character.setCornersPoints();

                        characters[1] = character;
                    }
                }
            }else{
                // Decodes only the newest path; nothing is built when no frame is selected.
                Bitmap imageBitmap=Utils.getImageBigThanRequiredHavingPath(imagePath,(int) (outMetrics.widthPixels*0.5f),(int) (outMetrics.heightPixels*0.5f));
                if(clickedFrameIndex==0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, imageBitmap, false);

                    float ratio = Math.max((float)(region1.getBounds().right - region1.getBounds().left)/imageBitmap.getWidth(),(float)(region1.getBounds().bottom - region1.getBounds().top)/imageBitmap.getHeight());
                    float width = imageBitmap.getWidth() * ratio;
                    float height = imageBitmap.getHeight() * ratio;

                    character.setMinWidth(width);
                    character.setMinHeight(height);
                    character.setWidth(width);
                    character.setHeight(height);
                    character.setCornersPoints();

                    characters[clickedFrameIndex] = character;
                }else if(clickedFrameIndex==1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, imageBitmap, false);

                    float ratio = Math.max((float)(region2.getBounds().right - region2.getBounds().left)/imageBitmap.getWidth(),(float)(region2.getBounds().bottom - region2.getBounds().top)/imageBitmap.getHeight());
                    float width = imageBitmap.getWidth() * ratio;
                    float height = imageBitmap.getHeight() * ratio;

                    character.setMinWidth(width);
                    character.setMinHeight(height);
                    character.setWidth(width);
                    character.setHeight(height);
                    character.setCornersPoints();

                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so later layout passes keep the current images and their user edits.
            isImageUpdated=false;
        }
    }

    /**
     * Takes the gap in dp and halves it before converting. For example, setGap(20) converts 10dp,
     * and a result below 5dp is raised to 5dp. Images already placed keep their position and size.
     */
    public void setGap(float space){
        space = Utils.dpToPixel(space/2,getContext());
        spacing=space;
        if(space<minimumSpacing)
            spacing = minimumSpacing;
        setPath();
    }

    public void setPath(){
        // Two triangles split by the diagonal from top-right to bottom-left: path1 above it, path2
        // below. Each ends at 1.5x spacing from the opposite corners, which leaves a gap along the
        // diagonal.
        if(type==0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.close();
            RectF rectF=new RectF();
            path1.computeBounds(rectF,true);
            // The region is clipped to the path's own bounds so that contains() hit-tests the
            // exact triangle.
            region1.setPath(path1,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2, getHeight() - spacing);
            path2.close();
            path2.computeBounds(rectF,true);
            region2.setPath(path2,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));
        }else if(type ==1){
            path1 = new Path();
            path1.moveTo(spacing,spacing+spacing/2);
            path1.lineTo(spacing, getHeight()-spacing);
            path1.lineTo(getWidth()-(spacing+spacing/2),getHeight()-spacing);
            path1.close();
            RectF rectF=new RectF();
            path1.computeBounds(rectF,true);
            region1.setPath(path1,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));

            path2 = new Path();
            path2.moveTo(spacing+spacing/2,spacing);
            path2.lineTo(getWidth()-spacing,spacing);
            path2.lineTo(getWidth()-spacing,getHeight()-(spacing+spacing/2));
            path2.close();
            path2.computeBounds(rectF,true);
            region2.setPath(path2,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));
        }else if(type==2) {
            float width = (getWidth() - (spacing*3))/2;
            float height = (getHeight() - (spacing*2))*0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing+width, spacing);
            path1.lineTo(spacing+width-height/2, spacing+height);
            path1.lineTo(spacing+width, spacing+height*2);
            path1.lineTo(spacing+width-height/2, spacing+height*3);
            path1.lineTo(spacing+width, spacing+height*4);
            path1.lineTo(spacing+width-height/2, spacing+height*5);
            // spacing+height*5 equals getHeight()-spacing, so this segment runs along the bottom
            // margin back to the left edge.
            path1.lineTo(spacing, getHeight()-spacing);
            path1.close();
            RectF rectF=new RectF();
            path1.computeBounds(rectF,true);
            region1.setPath(path1,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));

            path2 = new Path();
            // path2 repeats path1's zigzag shifted right by one spacing, which keeps the gap
            // between the halves constant.
            path2.moveTo(spacing*2+width, spacing);
            path2.lineTo(spacing*2+width-height/2, spacing+height);
            path2.lineTo(spacing*2+width, spacing+height*2);
            path2.lineTo(spacing*2+width-height/2, spacing+height*3);
            path2.lineTo(spacing*2+width, spacing+height*4);
            path2.lineTo(spacing*2+width-height/2, spacing+height*5);
            path2.lineTo(getWidth()-spacing, getHeight()-spacing);
            path2.lineTo(getWidth()-spacing, spacing);
            path2.close();
            path2.computeBounds(rectF,true);
            region2.setPath(path2,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));
        }else if(type==3){
            float height = (getHeight() - (spacing*3))/2;
            float width = (getWidth() - (spacing*2))*0.2f;

            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing, spacing+height);
            path1.lineTo(spacing+width, spacing+height-width/2);
            path1.lineTo(spacing+width*2, spacing+height);
            path1.lineTo(spacing+width*3, spacing+height-width/2);
            path1.lineTo(spacing+width*4, spacing+height);
            path1.lineTo(spacing+width*5, spacing+height-width/2);
            path1.lineTo(getWidth()-spacing, spacing);
            path1.close();
            RectF rectF=new RectF();
            path1.computeBounds(rectF,true);
            region1.setPath(path1,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));

            path2 = new Path();
            // path2 repeats path1's seam shifted down by one spacing.
            path2.moveTo(spacing, spacing*2+height);
            path2.lineTo(spacing+width, spacing*2+height-width/2);
            path2.lineTo(spacing+width*2, spacing*2+height);
            path2.lineTo(spacing+width*3, spacing*2+height-width/2);
            path2.lineTo(spacing+width*4, spacing*2+height);
            path2.lineTo(spacing+width*5, spacing*2+height-width/2);
            path2.lineTo(getWidth()-spacing, getHeight()-spacing);
            path2.lineTo(spacing, getHeight()-spacing);
            path2.close();
            path2.computeBounds(rectF,true);
            region2.setPath(path2,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));
        }else if(type==4){
            // Two overlapping hearts, shifted diagonally from the centre in opposite directions
            float offSet = getWidth()*0.15f-spacing/4;
            tempPath1 = ShapeClass.getHeartPath((int)((getWidth()- (spacing*2))/2),new Point((int)((getWidth() >> 1)+offSet),(int)((getHeight() >> 1)+offSet)));
            // Same centre as tempPath1, with 2x minimumSpacing taken from the size argument; the
            // white heart is tempPath1 and the image is clipped to this path.
            path1 = ShapeClass.getHeartPath((int)((getWidth()- (spacing*2)-(minimumSpacing*2))/2),new Point((int)((getWidth() >> 1)+offSet),(int)((getHeight() >> 1)+offSet)));
            RectF rectF=new RectF();
            path1.computeBounds(rectF,true);
            region1.setPath(path1,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));

            tempPath2 = ShapeClass.getHeartPath((int)((getWidth()- (spacing*2))/2),new Point((int)((getWidth() >> 1)-offSet),(int)((getHeight() >> 1)-offSet)));
            path2 = ShapeClass.getHeartPath((int)((getWidth()- (spacing*2)-(minimumSpacing*2))/2),new Point((int)((getWidth() >> 1)-offSet),(int)((getHeight() >> 1)-offSet)));
            path2.computeBounds(rectF,true);
            region2.setPath(path2,new Region((int)rectF.left,(int)rectF.top,(int)rectF.right,(int)rectF.bottom));
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setPath has built both paths, which happens on the first layout
        // for types 0 to 4.
        if(path1 == null || path2 == null){
            return;
        }

        // For hearts, frame 2 is drawn first so that heart 1, drawn last, appears on top where
        // they overlap.
        if(type == 4) {

            canvas.save();
            // The white backing heart gets its own save/restore, so the clip applied below is to
            // the inner path alone and not its intersection with tempPath2.
            if (tempPath2 != null) {
                canvas.clipPath(tempPath2);
                canvas.drawPath(tempPath2, paint);
                canvas.restore();
                canvas.save();
            }
            // The image is drawn clipped to the frame, which hides the part of the covering bitmap
            // outside the shape.
            canvas.clipPath(path2);
            if (characters[1] != null)
                characters[1].draw(canvas,getContext());
            else {
                canvas.drawPath(path2, boundaryPaint);
            }
            canvas.restore();

            canvas.save();
            if (tempPath1 != null) {
                canvas.clipPath(tempPath1);
                canvas.drawPath(tempPath1, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path1);
            if (characters[0] != null)
                characters[0].draw(canvas, getContext());
            else {
                canvas.drawPath(path1, boundaryPaint);
            }
            canvas.restore();
        }else {
            canvas.save();
            // tempPath1 and tempPath2 are only set for type 4, so for these layouts the white fill
            // is skipped and each frame is just clipped.
            if (tempPath1 != null) {
                canvas.clipPath(tempPath1);
                canvas.drawPath(tempPath1, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path1);
            if (characters[0] != null)
                characters[0].draw(canvas, getContext());
            else {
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
            if (characters[1] != null)
                characters[1].draw(canvas,getContext());
            else {
                canvas.drawPath(path2, boundaryPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first so that double taps reach onDoubleTapEvent.
        gestureDetector.onTouchEvent(event);
        touchX=event.getX();
        touchY=event.getY();
        // This runs before the frame is chosen on ACTION_DOWN, so a down event goes to the frame
        // selected by the previous gesture.
        if(clickedFrameIndex >=0 && characters[clickedFrameIndex]!=null)
            characters[clickedFrameIndex].onTouch(event);

        // getAction() includes the pointer index, so secondary-pointer events do not match any of
        // these checks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            // region1 is tested first, so where both regions contain the point (overlapping
            // hearts) frame 0 is chosen.
            if(region1.contains((int)event.getX(),(int)event.getY())){
                clickedFrameIndex=0;
            }else if(region2.contains((int)event.getX(),(int)event.getY())){
                clickedFrameIndex=1;
            }else{
                clickedFrameIndex=-1;
            }

            if(clickedFrameIndex < 0)
                return true;
            if(characters[clickedFrameIndex]==null)
                return true;
            // A down outside the image turns animation off, and the move branch then leaves the
            // image alone.
            if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                characters[clickedFrameIndex].setAnimate(true);
                previousX1 = characters[clickedFrameIndex].getX1();
                previousY1 = characters[clickedFrameIndex].getY1();
                previousRotate = characters[clickedFrameIndex].getRotate();
                // Each handle test is a square of 2x touchArea around a corner. For example, with
                // touchArea 10 and corner 1 at (100,100), a down at (108,95) sets isdelete.
                isdelete = (downX <= characters[clickedFrameIndex].getX1() + touchArea
                        && downX >= characters[clickedFrameIndex].getX1() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY1() + touchArea
                                && downY >= characters[clickedFrameIndex].getY1() - touchArea);
                isRotate = (downX <= characters[clickedFrameIndex].getX2() + touchArea
                        && downX >= characters[clickedFrameIndex].getX2() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY2() + touchArea
                                && downY >= characters[clickedFrameIndex].getY2() - touchArea);
                isScale = (downX <= characters[clickedFrameIndex].getX3() + touchArea
                        && downX >= characters[clickedFrameIndex].getX3() - touchArea) &&
                        (downY <= characters[clickedFrameIndex].getY3() + touchArea
                                && downY >= characters[clickedFrameIndex].getY3() - touchArea);
            } else characters[clickedFrameIndex].setAnimate(false);
        }
        // dx and dy are measured from the previous move event, because downX and downY are moved
        // forward at the end of this block.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = touchX - downX;
            float dy = touchY - downY;
            if(clickedFrameIndex < 0) {
                invalidate();
                return true;
            }
            // The image handles two-finger touches in its own onTouch, so the single-finger logic
            // stays out of them.
            if(characters[clickedFrameIndex]==null || characters[clickedFrameIndex].handlingTwoFingerTouch) {
                invalidate();
                return true;
            }

            if (characters[clickedFrameIndex].isAnimate()) {
                // Scale takes priority over rotate and delete when handle areas overlap.
                if (isScale) {
                    // Resize relative to the first corner, using the midpoint of the dragged diagonal
                    float cx = (previousX1 + touchX) / 2;
                    float cy = (previousY1 + touchY) / 2;

                    // Half the length of the diagonal from the fixed first corner to the finger.
                    float distance = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2;

                    // -0.017453293 is -pi/180, which turns degrees into radians with the sign
                    // flipped to match the rotation convention used throughout.
                    double diagonalAngle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(cx - (float) (distance * Math.sin(previousRotate * -0.017453293)),cy - (float) (distance * Math.cos(previousRotate * -0.017453293)),touchX, touchY,cx, cy));
                    double angle = previousRotate + 180f + diagonalAngle;
                    float x2New = cx - (float) (distance * Math.sin(angle * -0.017453293));
                    float y2New = cy - (float) (distance * Math.cos(angle * -0.017453293));
                    // height runs from the fixed corner to the derived corner and width from the
                    // finger to it.
                    float height = (float) Math.sqrt(Math.pow(previousX1 - x2New, 2) + Math.pow(previousY1 - y2New, 2));
                    float width = (float) Math.sqrt(Math.pow(touchX - x2New, 2) + Math.pow(touchY - y2New, 2));

                    float x = cx - (float) (distance * Math.sin(-diagonalAngle * -0.017453293));
                    float y = cy - (float) (distance * Math.cos(-diagonalAngle * -0.017453293));
                    // Each side is applied only while larger than the covering minimum, so a drag
                    // cannot leave a gap inside the frame.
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
                    // The pivot is the image centre, taken from its position plus half its size.
                    int pX = (int) (characters[clickedFrameIndex].getxPos() + (characters[clickedFrameIndex].getWidth()) / 2);
                    int pY = (int) (characters[clickedFrameIndex].getyPos() + (characters[clickedFrameIndex].getHeight()) / 2);
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, pX, pY);
                    // Rotation is the angle at the down point plus the angle swept since then,
                    // with both truncated to whole degrees.
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(angle));
                } else if (isdelete) {
                    // Tracks whether the finger is still on corner 1; dragging away cancels the
                    // pending delete.
                    if ((touchX <= characters[clickedFrameIndex].getX1() + touchArea && touchX >= characters[clickedFrameIndex].getX1() - touchArea) &&
                            (touchY <= characters[clickedFrameIndex].getY1() + touchArea && touchY >= characters[clickedFrameIndex].getY1() - touchArea)) {
                        isdelete = true;
                    } else isdelete = false;
                } else {
                    // A plain drag moves the image by the movement since the last event.
                    characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + dx);
                    characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + dy);
                }
            }

            // Makes the next move's delta relative to this event.
            downX = touchX;
            downY = touchY;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(clickedFrameIndex < 0)
                return true;
            if(characters[clickedFrameIndex]==null)
                return true;
            // Lifting the finger on corner 1 empties the frame, so isAllFramesSet becomes false
            // and the placeholder is drawn.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
            }
            // Resets the handle state so the next gesture starts clean.
            previousRotate=0;
            isdelete=false;
            isScale=false;
            isRotate=false;
        }
        postInvalidate();
        // Returns true so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Sizes the selected image from its covering minimum as min*(1+percentage/200). For example,
     * 100 gives 1.5x and 0 restores the minimum. The position is left unchanged.
     */
    public void setZoom(float percentage){
        if(clickedFrameIndex >= 0 && characters[clickedFrameIndex] !=null) {
            characters[clickedFrameIndex].setWidth((characters[clickedFrameIndex].getMinWidth() + (characters[clickedFrameIndex].getMinWidth() * (percentage / 200))));
            characters[clickedFrameIndex].setHeight((characters[clickedFrameIndex].getMinHeight() + (characters[clickedFrameIndex].getMinHeight() * (percentage / 200))));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }

}
