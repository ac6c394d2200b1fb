/*
 * Draws a stack of movable text and image stickers, with an optional frame or background bitmap on
 * top. Single-finger touches select, move, scale, rotate, flip and delete the selected sticker.
 * dispatchTouchEvent first hands each event to the selected sticker's own handler, hit-tests on
 * ACTION_DOWN to choose a new selection, then runs onTouch, which records baselines on down, edits
 * the sticker on move and applies delete or flip on up. The selected index, the handle flags and
 * the down-time baselines are shared across these calls, so a down must precede the move and up
 * events it governs. setFrameOrBackground sizes the frame from the measured size, so it belongs
 * after layout, and a double tap on a selected text reports it to the edit listener.
 */
package com.galnotor.ps_photo_collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Random;
import java.util.Vector;

@SuppressLint("ClickableViewAccessibility")
public class FramesView extends View implements View.OnTouchListener {

    /**
     * The frame or background layer, where null means none; onDraw paints it after every sticker,
     * so it covers them.
     */
    private EditCharacters frame;
    /**
     * Stickers in drawing order: later entries draw above earlier ones and win hit tests, and an
     * entry's index is what selectedCharacterPosition holds.
     */
    private Vector<GestureHandler> stickers = new Vector<>();
    private Random random = new Random();
    /**
     * Text size captured on ACTION_DOWN, so text scaling adds to this fixed base rather than
     * compounding on each move.
     */
    private float size;
    /**
     * Pointer position from the previous event; it is reset after each move, so dx and dy in
     * onTouch are per-event steps, not totals since down.
     */
    private float downX;
    private float downY;
    /**
     * Rotation of the selected sticker at ACTION_DOWN; rotation on move is this plus the angle
     * swept since down, and it is zeroed on up.
     */
    private float previousRotate;
    private float radiusInitial;
    /**
     * Corner 1 of the selected image at down, held fixed as the anchor while its scale handle is
     * dragged.
     */
    private float previousX1;
    private float previousY1;
    /**
     * The down point, used as the fixed start of the rotation angle.
     */
    private double fixedX;
    private double fixedY;
    private GestureDetector gestureDetector;
    /**
     * Corner 1 of the selected text at down; text scaling measures the pointer's distance from it.
     */
    private float downTextX4;
    private float downTouchY4;
    /**
     * Distance from corner 4 to corner 2 of the selected text at down, subtracted from the new
     * pointer distance so the size starts unchanged.
     */
    private double distanceOld;
    /**
     * Index into stickers, or -1 for none; deletions shift the list, so it is range-checked before
     * most uses.
     */
    private int selectedCharacterPosition;
    /**
     * Half the side of the square hit zone around each handle corner, 30 dp in pixels; a press
     * counts when it is within this distance on both axes.
     */
    private float touchArea;

    /**
     * Handle flags set on ACTION_DOWN, read on move and up, then cleared on up.
     */
    private boolean isDelete;
    private boolean isFlip;
    private boolean isRotate;
    private boolean isScale;
    /**
     * Makes onDraw clear the view to white before drawing the stickers.
     */
    private boolean isToRemoveBackground;
    /**
     * Makes onDraw tile bitmap across the view instead of drawing the frame once.
     */
    private boolean isToRepeat;
    /**
     * Latest frame bitmap, which is what the tiling loop draws.
     */
    private Bitmap bitmap;
    /**
     * Tile cursor reused by onDraw while tiling.
     */
    private int x;
    private int y;

    private OnTextEditListener editListener;

    public FramesView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < 16) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setOnTouchListener(this);
        touchArea = Utils.dpToPixel(30, getContext());
        // Fed from onTouch; on the up event of a double tap, a selected text sticker is passed to
        // the edit listener, while image stickers and an empty selection are ignored.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (editListener != null) {
                        if (selectedCharacterPosition >= 0) {
                            if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
                                EditTexts textInfo = ((EditTexts) stickers.get(selectedCharacterPosition));
                                editListener.onTextEdit(textInfo);
                            }
                        }
                    }
                }
                return super.onDoubleTapEvent(e);
            }
        });
    }


    public FramesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FramesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnTextEditListener(OnTextEditListener listener) {
        editListener = listener;
    }

    /**
     * True once a frame or background is set, until removeBackgroundOrFrame clears it.
     */
    public boolean isBitmapSet() {
        return frame != null;
    }

    /**
     * Recycles the frame bitmap unless it is the shared cropped image, so it must not be drawn
     * again after this call. The frame is null afterwards and isBitmapSet returns false.
     */
    public void removeBackgroundOrFrame(boolean remove) {
        // Stored even when no frame exists, so the white fill can be toggled on its own.
        isToRemoveBackground = remove;
        if (frame != null) {
            if (frame.getBitmap() != null) {
                if (frame.getBitmap() != CropActivity.bitmapCrop) {
                    frame.getBitmap().recycle();
                }
                frame.setBitmap(null);
            }

            frame = null;
        }
        invalidate();
    }




    /**
     * Exactly one source wins: a non-empty path is decoded, otherwise a non-zero resId is loaded
     * for the view's measured size, otherwise the shared cropped bitmap is used. Each branch sizes
     * the frame to getMeasuredWidth and getMeasuredHeight, which are 0 before the first layout.
     */
    public void setFrameOrBackground(String path, int resId, boolean repeat) {
        this.isToRepeat = repeat;
        // Tiling turns off the white clear, so the tiles themselves form the backdrop.
        if (repeat) {
            isToRemoveBackground = false;
        }
        if (!TextUtils.isEmpty(path)) {

            bitmap = BitmapFactory.decodeFile(path);
            frame = new EditCharacters(getContext(), 0, 0, bitmap, false);

            frame.setWidth(getMeasuredWidth());
            frame.setHeight(getMeasuredHeight());
            frame.setFrame(true);


        } else if (resId != 0) {

            bitmap = MyBitmapUtils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());


            frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
            frame.setWidth(getMeasuredWidth());
            frame.setHeight(getMeasuredHeight());
            frame.setFrame(true);


        }else {

            bitmap = CropActivity.bitmapCrop;
            frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
            frame.setWidth(getMeasuredWidth());
            frame.setHeight(getMeasuredHeight());
            frame.setFrame(true);

        }
        invalidate();
    }



    /**
     * Places an image sticker at a random top-left position so that it fits within the view when
     * it can. Example: a view 1080 wide and a bitmap 300 wide give nextInt(780), so x falls in
     * 0..779. Equal sizes would give nextInt(0), which throws, so Math.max raises the bound to 1
     * and x becomes 0.
     */
    public void addStickers(int resId) {

        Bitmap bitmap = MyBitmapUtils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
        int randomX = random.nextInt(Math.max(1, Math.abs(getMeasuredWidth() - bitmap.getWidth())));
        int randomY = random.nextInt(Math.max(1, Math.abs(getMeasuredHeight() - bitmap.getHeight())));
        stickers.add(new EditCharacters(getContext(), randomX, randomY, bitmap, true));
        invalidate();
    }

    /**
     * Adds the text above all stickers; the caller keeps the same object, so later changes to it
     * show on the next draw.
     */
    public void addTexts(EditTexts textInfo) {
        stickers.add(textInfo);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Painted first, so the stickers and the frame draw over it.
        if (isToRemoveBackground) {
            canvas.drawColor(Color.WHITE);
        }
        // List order is drawing order, so later stickers overlap earlier ones.
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {

                ((EditTexts) stickers.get(i)).draw(canvas, getContext());
            } else if (stickers.get(i) instanceof EditCharacters) {

                ((EditCharacters) stickers.get(i)).draw(canvas, getContext());
            }
        }
        // The frame draws last, above every sticker.
        if (frame != null) {
            if (isToRepeat) {
                x = 0;
                y = 0;
                // Rows step by the tile height and columns by the tile width until the measured
                // size is covered. A 1000-pixel-high view with 300-pixel tiles gets rows at 0,
                // 300, 600 and 900, with the last row clipped.
                for (int i = 0; i < getMeasuredHeight(); i = i + bitmap.getHeight()) {
                    for (int j = 0; j < getMeasuredWidth(); j = j + bitmap.getWidth()) {
                        canvas.drawBitmap(bitmap, x, y, null);
                        x = x + bitmap.getWidth();
                    }
                    // Each new row starts again at the left edge.
                    x = 0;
                    y = y + bitmap.getHeight();
                }
            } else {
                frame.draw(canvas, getContext());
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (stickers != null) {
            // Each event first reaches the already selected sticker's own handler, including the
            // down that may change the selection, so that sticker sees every event of its gesture.
            if (stickers.size() > selectedCharacterPosition && selectedCharacterPosition >= 0) {
                stickers.get(selectedCharacterPosition).onTouch(event);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit test runs only on down; move and up keep acting on the sticker chosen here.
            selectedCharacterPosition = getselectedCharacterPosition(x, y);
            if (selectedCharacterPosition >= 0) {
                // Handles are checked against the new selection, and returning true keeps the rest
                // of the gesture coming to this view.
                onTouch(this, event);
                removeFocus();
                return true;
            } else {
                // A press on empty space clears all selection, and the method then returns false
                // for that down.
                deselectCharacters();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            onTouch(this, event);
            return true;
        }
        return false;
    }

    // Determine whether sticker character is pressed or not.
    private int getselectedCharacterPosition(float x, float y) {
        deselectCharacters();

        for (int i = stickers.size() - 1; i >= 0; i--) {

            if (stickers.get(i) instanceof EditTexts) {
                EditTexts textInfo = (EditTexts) stickers.get(i);
                if (textInfo.isInside(x, y)) {
                    textInfo.setAnimate(true);
                    return i;
                }
            } else if (stickers.get(i) instanceof EditCharacters) {
                EditCharacters stickerInfo = (EditCharacters) stickers.get(i);
                if (stickerInfo.isTouchInside(x, y)) {
                    stickerInfo.setAnimate(true);
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * Disable animate mode for all characters
     */
    private void deselectCharacters() {

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                if (((EditTexts) stickers.get(i)).isAnimate()) {
                    ((EditTexts) stickers.get(i)).setAnimate(false);
                }
            } else if (stickers.get(i) instanceof EditCharacters) {
                if (((EditCharacters) stickers.get(i)).isAnimate()) {
                    ((EditCharacters) stickers.get(i)).setAnimate(false);
                }
            }
        }

        invalidate();
        // With -1, onTouch acts on no sticker until the next hit.
        selectedCharacterPosition = -1;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (stickers != null && stickers.size() > 0) {
            Log.d("DEBUG", "Frame has " + stickers.size() + "  items");
        }
        // Every event goes to the double-tap detector before the handle logic runs.
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;
            if (selectedCharacterPosition >= 0 && selectedCharacterPosition < stickers.size()) {
                if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
                    EditTexts textInfo = ((EditTexts) stickers.get(selectedCharacterPosition));
                    previousRotate = (int) textInfo.getRotate();
                    downTextX4 = textInfo.getX1();
                    downTouchY4 = textInfo.getY1();
                    distanceOld = Math.sqrt(Math.pow(textInfo.getX4() - textInfo.getX2(), 2) +
                            Math.pow(textInfo.getY4() - textInfo.getY2(), 2));
                    size = textInfo.getSize();
                    // For text, corner 1 deletes, corner 2 rotates and corner 3 scales. The tests
                    // are independent, so overlapping zones can set more than one flag, and the
                    // move code then prefers scale over rotate.
                    if (downX <= (textInfo.getX1() + touchArea) && downX >= (textInfo.getX1() - touchArea) &&
                            downY <= (textInfo.getY1() + touchArea) && downY >= (textInfo.getY1() - touchArea)) {
                        isDelete = true;
                    } else {
                        isDelete = false;
                    }

                    if (downX <= (textInfo.getX2() + touchArea) && downX >= (textInfo.getX2() - touchArea) &&
                            downY <= (textInfo.getY2() + touchArea) && downY >= (textInfo.getY2() - touchArea)) {
                        isRotate = true;
                    } else {
                        isRotate = false;
                    }

                    if (downX <= (textInfo.getX3() + touchArea) && downX >= (textInfo.getX3() - touchArea) &&
                            downY <= (textInfo.getY3() + touchArea) && downY >= (textInfo.getY3() - touchArea)) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }
                } else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                    EditCharacters stickerInfo = ((EditCharacters) stickers.get(selectedCharacterPosition));

                    previousX1 = stickerInfo.getX1();
                    previousY1 = stickerInfo.getY1();
                    previousRotate = stickerInfo.getRotate();
                    // For images, corner 3 scales, corner 2 rotates, corner 1 deletes only when
                    // neither of those matched, and corner 4 flips.
                    if (downX <= (stickerInfo.getX3() + touchArea) && downX >= (stickerInfo.getX3() - touchArea) &&
                            downY <= (stickerInfo.getY3() + touchArea) && downY >= (stickerInfo.getY3() - touchArea)) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }

                    if (downX <= (stickerInfo.getX2() + touchArea) && downX >= (stickerInfo.getX2() - touchArea) &&
                            downY <= (stickerInfo.getY2() + touchArea) && downY >= (stickerInfo.getY2() - touchArea)) {
                        isRotate = true;
                        radiusInitial =
                                (float) Utils.distanceBetweenTwoPoints(stickerInfo.getxPos(),
                                        stickerInfo.getyPos(), stickerInfo.getxPos() + stickerInfo.getWidth(),
                                        stickerInfo.getyPos() + stickerInfo.getHeight()) / 2;
                    } else {
                        isRotate = false;
                    }
                    if (!isRotate && !isScale) {
                        if (downX <= (stickerInfo.getX1() + touchArea) && downX >= (stickerInfo.getX1() - touchArea) &&
                                downY <= (stickerInfo.getY1() + touchArea) && downY >= (stickerInfo.getY1() - touchArea)) {
                            isDelete = true;
                        } else {
                            isDelete = false;
                        }
                    } else {
                        isDelete = false;
                    }
                    if (downX <= (stickerInfo.getX4() + touchArea) && downX >= (stickerInfo.getX4() - touchArea) &&
                            downY <= (stickerInfo.getY4() + touchArea) && downY >= (stickerInfo.getY4() - touchArea)) {
                        isFlip = true;
                        stickerInfo.setAnimate(true);
                    } else {
                        isFlip = false;
                    }
                }
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Skipped while the sticker reports a two-finger gesture, so its own handler alone
            // changes it then; downX and downY are not updated during that time.
            if (selectedCharacterPosition >= 0 && selectedCharacterPosition < stickers.size()
                    && !stickers.get(selectedCharacterPosition).handlingTwoFingerTouch) {
                int dx = (int) (x - downX);
                int dy = (int) (y - downY);
                if (selectedCharacterPosition >= 0 && selectedCharacterPosition < stickers.size()) {

                    if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
                        if (isScale) {
                            EditTexts textInfo = (EditTexts) stickers.get(selectedCharacterPosition);
                            double distanceNew = Math.sqrt(Math.pow(x - downTextX4, 2) + Math.pow(y - downTouchY4
                                    , 2));
                            // The new size is the down size plus how far the pointer's distance
                            // from corner 1 exceeds distanceOld. Example: size 40, distanceOld 200
                            // and a pointer now 250 from corner 1 give 90.
                            textInfo.setSize((float) (size + (distanceNew - distanceOld)));

                        } else if (isRotate) {
                            // Text rotation pivots on xPos minus half the width and yPos plus half
                            // the height, both truncated to int.
                            int downxc = (int) ((EditTexts) stickers.get(selectedCharacterPosition)).getxPos()
                                    - ((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getWidth() >> 1);
                            int downyc = (int) ((EditTexts) stickers.get(selectedCharacterPosition)).getyPos()
                                    + ((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getHeight() >> 1);
                            // Angle swept by the pointer from the down point around that pivot,
                            // added in whole degrees to the rotation at down.
                            double r = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, x, y, downxc, downyc);
                            float newRotate = previousRotate + (int) Math.toDegrees(r);
                            ((EditTexts) stickers.get(selectedCharacterPosition)).setRotate(newRotate);
                        } else {
                            // Changing sticker character position.
                            ((EditTexts) stickers.get(selectedCharacterPosition)).setxPos((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getxPos() + dx);
                            ((EditTexts) stickers.get(selectedCharacterPosition)).setyPos((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getyPos() + dy);
                        }
                    } else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                        EditCharacters stickerInfo = ((EditCharacters) stickers.get(selectedCharacterPosition));
                        // The delete flag survives only while the pointer stays inside corner 1's
                        // zone, so the sticker is removed on up only if the finger lifts there.
                        if (isDelete) {
                            if (x <= (stickerInfo.getX1() + touchArea) && x >= (stickerInfo.getX1() - touchArea) &&
                                    y <= (stickerInfo.getY1() + touchArea) && y >= (stickerInfo.getY1() - touchArea)) {
                                isDelete = true;
                            } else {
                                isDelete = false;
                            }
                        } else if (isScale) {


                            // Corner 1 at down stays fixed and the pointer becomes the opposite
                            // corner, so their midpoint is the new center and hypotenuse becomes
                            // half the diagonal. Example: corner 1 at (100,100) and the pointer at
                            // (400,500) give center (250,300) and a half diagonal of 250.
                            float xc = (previousX1 + x) / 2;
                            float yc = (previousY1 + y) / 2;

                            float hypotenuse = (float) (
                                    Math.sqrt(
                                            Math.pow(x - previousX1, 2)
                                                    + Math.pow(y - previousY1, 2)
                                    ));
                            hypotenuse /= 2;


                            float antiClockWiseX1, antiClockWiseY1;
                            // 0.017453293 converts degrees to radians; this reference point lies
                            // one half diagonal from the center, in the direction set by the
                            // rotation at down.
                            antiClockWiseX1 = (xc - (float) (Math.sin(-previousRotate * 0.017453293) * hypotenuse));
                            antiClockWiseY1 = yc - (float) (Math.cos(-previousRotate * 0.017453293) * hypotenuse);

                            // angleNew is the angle at the center between that reference point and
                            // the pointer, then re-expressed in degrees as 180 minus that angle.
                            double angleNew = Utils.angleBetweenTwoPointsWithFixedPoint(antiClockWiseX1,
                                    antiClockWiseY1, x, y, xc, yc);

                            float hypotenuse1 = hypotenuse;

                            // Determine rotated angle
                            angleNew = 180 - Math.toDegrees(angleNew);

                            float newXPosition, newYPosition;
                            // Rotating by the down rotation plus 180 plus angleNew gives a point
                            // whose distances to the anchor and to the pointer become the new
                            // height and width.
                            newXPosition = (xc - (float) (Math.sin(-(previousRotate + 180 + angleNew) * 0.017453293) * hypotenuse1));
                            newYPosition = yc - (float) (Math.cos(-(previousRotate + 180 + angleNew) * 0.017453293) * hypotenuse1);

                            float newHeight = (float) (Math.sqrt(Math.pow(previousX1 - newXPosition, 2) + Math.pow(previousY1 - newYPosition, 2)));
                            float newWidth = (float) (Math.sqrt(Math.pow(x - newXPosition, 2) + Math.pow(y - newYPosition, 2)));
                            // Position for the sticker, one half diagonal from the center at
                            // angleNew.
                            float xClockWiseNegative = (xc - (float) (Math.sin(
                                    -(-angleNew) * 0.017453293) * hypotenuse1));
                            float yClockWiseNegative = yc - (float) (Math.cos(-(-angleNew) *
                                    0.017453293) * hypotenuse1);


                            // Each dimension is applied only when it is above the sticker's
                            // minimum, so dragging past that minimum stops shrinking that side;
                            // the position is set whenever either dimension applies.
                            if (newWidth > stickerInfo.getMinWidth()) {
                                stickerInfo.setWidth(newWidth);
                                stickerInfo.setxPos(xClockWiseNegative);
                                stickerInfo.setyPos(yClockWiseNegative);
                            }
                            if (newHeight > stickerInfo.getMinHeight()) {
                                stickerInfo.setHeight(newHeight);
                                stickerInfo.setxPos(xClockWiseNegative);
                                stickerInfo.setyPos(yClockWiseNegative);
                            }
                        } else if (isRotate) {
                            // Image rotation pivots on the box center, xPos plus half the width
                            // and yPos plus half the height, and the result is truncated to whole
                            // degrees.
                            int downxc = (int) (stickerInfo.getxPos() + stickerInfo.getWidth() / 2);
                            int downyc = (int) (stickerInfo.getyPos() + stickerInfo.getHeight() / 2);
                            double r = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, x, y, downxc, downyc);
                            int newRotate = (int) previousRotate + (int) Math.toDegrees(r);
                            stickerInfo.setRotate(newRotate);
                        } else if (!isFlip) {
                            // Changing sticker character position.
                            stickerInfo.setxPos(stickerInfo.getxPos() + dx);
                            stickerInfo.setyPos(stickerInfo.getyPos() + dy);
                        }
                    }
                }
                // The baseline moves to the current point, so the next move applies only the new
                // step.
                downX = x;
                downY = y;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDelete) {
                if (selectedCharacterPosition >= 0 && selectedCharacterPosition < stickers.size()) {
                    // Removing shifts later indices down, so the selection is cleared; this also
                    // skips the flip below when both flags were set.
                    stickers.remove(selectedCharacterPosition);
                    selectedCharacterPosition = -1;
                }
            }
            if (isFlip && selectedCharacterPosition >= 0 && selectedCharacterPosition < stickers.size()) {
                if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                    ((EditCharacters) stickers.get(selectedCharacterPosition)).flip();
                }
            }
            // All handle state is cleared so the next down starts fresh, while the selection
            // itself stays.
            previousRotate = 0;
            isFlip = false;
            isDelete = false;
            isScale = false;
            isRotate = false;
        }
        // Redraws after every event, whatever its action.
        invalidate();
        return true;
    }

    /**
     * Colors only the first animated text, which is the selected one because hit testing marks at
     * most one; nothing changes when no text is selected.
     */
    public void setSelectedTextColor(int color) {

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                if (((EditTexts) stickers.get(i)).isAnimate()) {
                    ((EditTexts) stickers.get(i)).setColor(color);
                    invalidate();
                    return;
                }
            }
        }
    }

    public void removeFocus() {
    }
}
