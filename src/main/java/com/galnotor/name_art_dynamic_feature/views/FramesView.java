/*
 * Draws a composite picture: an optional colour fill, an optional background image called the
 * frame, and a stack of movable stickers (EditCharacters) and texts (EditTexts) drawn in list
 * order. dispatchTouchEvent picks the topmost item under the finger on ACTION_DOWN and passes
 * events to onTouch. On ACTION_DOWN, onTouch checks whether the touch hit a corner handle of an
 * item that was already selected, and on ACTION_MOVE it scales, rotates or drags that item. On
 * ACTION_UP it carries out a delete or flip. The whole scene can be saved and rebuilt through
 * BGClass and StickersAndTextClass arrays, and the methods that size items read the measured width
 * and height, so they give useful sizes only after the view has been measured.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.galnotor.name_art_dynamic_feature.CropActivity;
import com.galnotor.name_art_dynamic_feature.EditCharacters;
import com.galnotor.name_art_dynamic_feature.EditTexts;
import com.galnotor.ps_photo_collage.GestureHandler;
import com.galnotor.name_art_dynamic_feature.R;
import com.galnotor.name_art_dynamic_feature.data.BGClass;
import com.galnotor.name_art_dynamic_feature.data.DataUtil;
import com.galnotor.name_art_dynamic_feature.data.StickersAndTextClass;
import com.galnotor.ps_photo_collage.OnTextEditListener;
import com.galnotor.name_art_dynamic_feature.utils.ImageFactory;
import com.galnotor.name_art_dynamic_feature.utils.Utils;

import java.util.Random;
import java.util.Vector;

/**
 * Registers itself as its own OnTouchListener, but dispatchTouchEvent is overridden without
 * calling the superclass. Because the platform calls the listener from View.dispatchTouchEvent,
 * onTouch runs only where the override below calls it directly.
 */
public class FramesView extends View implements View.OnTouchListener {

    /**
     * Used only to detect a double tap. A double tap on the selected text hands that text to
     * editListener.
     */
    private GestureDetector gestureDetector;
    /**
     * The background image layer, kept separate from the stickers so it is never hit-tested or
     * dragged. It is null when there is no image background, and isBitmapSet reports on this
     * field.
     */
    private EditCharacters frame;
    /**
     * Items in drawing order, so the last element is on top. Hit tests walk it from the end so the
     * topmost item wins. Its indexes are what selectedCharacterPosition and
     * previousSelectedPositon hold.
     */
    private Vector<GestureHandler> stickers = new Vector<>();
    /**
     * Index into stickers of the item under the current gesture, or -1 when nothing is selected.
     */
    private int selectedCharacterPosition = -1;
    /**
     * Selection saved on each ACTION_DOWN before the new hit test. The corner handles only act
     * when it equals the new selection, so the first tap on an item selects it and a later tap can
     * use its handles.
     */
    private int previousSelectedPositon = -1;
    /**
     * First corner (X1, Y1) of a sticker at ACTION_DOWN. It stays fixed as the anchor while that
     * sticker is being scaled.
     */
    private float previousX1, previousY1;
    /**
     * Last background bitmap loaded from a file or resource. The repeat branch of onDraw and
     * resetAspectRatio use it instead of the frame.
     */
    private Bitmap bitmap;
    /**
     * Rotation of the item at ACTION_DOWN. The angle swept since the down point is added to it,
     * and it is reset to 0 on ACTION_UP.
     */
    private int previousRotate;
    /**
     * When true, onDraw first fills the whole view with bgColorCode. Asking for a repeated
     * background sets it to false.
     */
    private boolean isToRemoveBackground = true;
    private boolean isPrintLogo = false;
    private boolean isPrintLogoSmall = false;

    /**
     * Half the side of the square hit box around each corner handle, in pixels. It is the width of
     * the delete_text drawable plus 2 dp, so a 40 px icon on a 3x screen gives 46.
     */
    private float touchArea;
    /**
     * Text items only: distance between corners 2 and 4 at ACTION_DOWN, the base length when
     * scaling text.
     */
    private double distanceOld;
    /**
     * Down point of the gesture, unchanged during moves. Rotation measures the total angle from
     * here, while downX and downY follow the finger.
     */
    private double fixedX, fixedY;
    private int x, y;
    /**
     * Last point handled by ACTION_MOVE, updated after every move, so dx and dy are deltas per
     * event rather than since the down.
     */
    private float downX, downY;
    /**
     * Hold a text item's X1 and Y1 corner at ACTION_DOWN, the fixed end when measuring the scale
     * distance.
     */
    private float downTextX4, downTouchY4;
    /**
     * Text size at ACTION_DOWN. Scaling adds the change in distance to it.
     */
    private float size;
    private Toast toast;
    /**
     * When false, both touch paths return false and dispatchTouchEvent also clears the selection.
     */
    private boolean isTouchEnable = true;
    private Random random = new Random();
    /**
     * Colour for the full-view fill. The default -1 is passed to Paint.setColor unchanged.
     */
    private int bgColorCode = -1;
    private Paint pBg = new Paint();
    /**
     * Which handle the current gesture grabbed, decided on ACTION_DOWN. Each check requires the
     * earlier ones to be false, so at most one is set, and all are cleared on ACTION_UP.
     */
    private boolean isRotate, isScale, isDelete, isFlip;

    private Paint paintLogo = new Paint();
    private OnTextEditListener editListener;

    /**
     * Description of the current background. It is updated only while isBGClass is true. type 1
     * stores a colour, 2 a background id and 3 a file path.
     */
    private BGClass bgClass = new BGClass();
    private boolean isBGClass;
    /**
     * Scratch list reused by the save and restore methods, and cleared at the start of each.
     */
    private Vector<StickersAndTextClass> stickerClassesVector = new Vector<>();

    public FramesView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by all three constructors. The handle hit size depends on a drawable, so it is
     * measured here from the Context.
     */
    private void init(Context context) {
        setOnTouchListener(this);
        touchArea = ImageFactory.getBitmap(context, R.drawable.delete_text).getWidth() + Utils.dpToPixel(2, context);
        // onDoubleTapEvent receives the down, move and up events of the second tap. Acting only on
        // ACTION_UP makes the edit callback fire once per double tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (!isTouchEnable) {
                    return false;
                }
                if (e.getAction() == MotionEvent.ACTION_UP && editListener != null) {
                    // Uses the selection that dispatchTouchEvent set on the same down, so only a
                    // text that is under the finger and selected opens the editor. Stickers are
                    // ignored.
                    if (selectedCharacterPosition >= 0) {
                        if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
                            EditTexts texts = (EditTexts) stickers.get(selectedCharacterPosition);
                            editListener.onTextEdit(texts);
                        }
                    }

                }
                return super.onDoubleTapEvent(e);
            }
        });
    }

    public FramesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FramesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public boolean isPrintLogo() {
        return isPrintLogo;
    }

    /**
     * Uses postInvalidate, so it can also be called off the UI thread.
     */
    public void setPrintLogo(boolean printLogo) {
        isPrintLogo = printLogo;
        postInvalidate();
    }

    public void setBackgroundClass(boolean isBGClass) {
        this.isBGClass = isBGClass;
    }

    public boolean isPrintLogoSmall() {
        return isPrintLogoSmall;
    }

    public void setPrintLogoSmall(boolean printLogoSmall) {
        isPrintLogoSmall = printLogoSmall;
    }

    public void setOnTextEditListener(OnTextEditListener listener) {
        this.editListener = listener;
    }

    public boolean isTouchEnable() {
        return isTouchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        isTouchEnable = touchEnable;
    }

    /**
     * Reports whether a frame item exists, not whether the bitmap field is non-null.
     */
    public boolean isBitmapSet() {
        boolean isSet;
        isSet = frame != null;
        return isSet;
    }

    /**
     * Recycles the frame's bitmap and drops the frame, then redraws. isRemove decides whether the
     * colour fill is drawn in its place.
     */
    public void removeBackgroundOrFrame(boolean isRemove) {
        isToRemoveBackground = isRemove;
        if (frame != null) {
            if (frame.getBitmap() != null) {
                frame.getBitmap().recycle();
                frame.setBitmap(null);
            }
            frame = null;
        }
        invalidate();
    }

    /**
     * When true, onDraw draws the bitmap field on white, inset by 2.5% on each side, instead of
     * calling frame.draw.
     */
    private boolean isToRepeat;

    /**
     * Chooses the background source by priority: a non-empty file path, else a non-zero resource
     * id, else the bitmap left in CropActivity.bitmapCrop. The frame is stretched to the measured
     * size, so this should run after layout. With isBGClass set, bgClass records the source so
     * setBgClass can rebuild it later.
     */
    public void setFrameOrBackground(String path, int resId, boolean isRepeat) {
        isToRepeat = isRepeat;
        if (isRepeat) {
            isToRemoveBackground = false;
        }

        if (!TextUtils.isEmpty(path)) {
            if (isBGClass) {
                bgClass.type = 3;
                bgClass.path = path;
            }
            // decodeFile returns null when the file cannot be decoded. The frame then keeps its
            // previous value and only the bitmap field is cleared.
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                frame = new EditCharacters(getContext(), 0, 0, bitmap, false, resId);
                frame.setWidth(getMeasuredWidth());
                frame.setHeight(getMeasuredHeight());
                frame.setFrame(true);
            }
        } else {
            if (resId != 0) {
                if (isBGClass) {
                    bgClass.type = 2;
                    bgClass.id = DataUtil.getBGIDForResID(resId);
                }
                // The measured size is passed to Utils.getImageSmallThanRequired along with the
                // resource id. The result is kept in the bitmap field for the repeat branch.
                bitmap = Utils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
                frame = new EditCharacters(getContext(), 0, 0, bitmap, false, resId);
                Log.d("NAME ART", "setFrameOrBackground: " + getWidth() + "  " + getWidth());
                frame.setWidth(getMeasuredWidth());
                frame.setHeight(getMeasuredHeight());
                frame.setFrame(true);
            } else {
                if (isBGClass) {
                    bgClass.type = 3;
                    bgClass.path = CropActivity.imagePath;
                }
                // Builds the frame from the static crop bitmap. The bitmap field is not updated on
                // this path, so repeat drawing and resetAspectRatio still use whatever was loaded
                // before.
                frame = new EditCharacters(getContext(), 0, 0, CropActivity.bitmapCrop, false, resId);
                frame.setWidth(getMeasuredWidth());
                frame.setHeight(getMeasuredHeight());
                frame.setFrame(true);
            }
        }
        invalidate();
    }

    /**
     * Adds a sticker on top at a random spot. Math.max(1, ...) keeps the bound positive for
     * Random.nextInt, and Math.abs covers a bitmap larger than the view. With a 1080 px view and a
     * 300 px bitmap, x falls in 0..779. With equal widths, the bound is 1 and x is 0.
     */
    public void addStickers(int resId) {
        Bitmap bitmap = Utils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
        int x = random.nextInt(Math.max(1, Math.abs(getMeasuredWidth() - bitmap.getWidth())));
        int y = random.nextInt(Math.max(1, Math.abs(getMeasuredHeight() - bitmap.getHeight())));
        stickers.add(new EditCharacters(getContext(), x, y, bitmap, true, resId));
        invalidate();
    }

    /**
     * Appends the text on top of everything drawn so far, but does not select it.
     */
    public void addTexts(EditTexts texts) {
        stickers.add(texts);
        invalidate();

    }

    /**
     * Does not redraw. The new colour shows at the next draw, and only while isToRemoveBackground
     * is true.
     */
    public void setBgColorCode(int color) {
        this.bgColorCode = color;
        if (isBGClass) {
            bgClass.type = 1;
            bgClass.color = this.bgColorCode;
        }
    }

    /**
     * Drawing order is colour fill, then the frame (the background), then stickers and texts in
     * list order, so the items show over the background.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (isToRemoveBackground) {
            pBg.setColor(bgColorCode);
            canvas.drawRect(0, 0, getWidth(), getHeight(), pBg);
            pBg.setColor(Color.WHITE);
        }
        if (frame != null) {
            // Repeat mode stretches the whole bitmap (null source rect) into an inset box. A
            // 1000×800 view gives the rect (25, 20)–(975, 780), so a white border shows around it.
            if (isToRepeat) {
                pBg.setColor(Color.WHITE);
                canvas.drawRect(0, 0, getWidth(), getHeight(), pBg);
                Bitmap bitmap = this.bitmap;

                canvas.drawBitmap(bitmap,
                        null, new Rect((int) (getWidth() * 0.025f), (int) (getHeight() * 0.025f), (int) (getWidth() * 0.975), (int) (getHeight() * 0.975f)), null);
            } else {
                Log.d("NAME_ART", "Drawing Background : ");
                frame.draw(canvas, getContext());
            }
        }
        // Drawing by index makes list order the stacking order, matching the reverse walk used for
        // hit tests.
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                ((EditTexts) stickers.get(i)).draw(canvas, getContext());
            } else if (stickers.get(i) instanceof EditCharacters) {
                ((EditCharacters) stickers.get(i)).draw(canvas, getContext());
            }
        }

        paintLogo.setFilterBitmap(true);
        paintLogo.setAntiAlias(true);
    }

    /**
     * Every event first goes to the selected item's own onTouch. On ACTION_DOWN that item is still
     * the previous selection. A down that hits nothing clears the selection and returns false, so
     * the platform sends the rest of that gesture elsewhere.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isTouchEnable) {
            deselectCharacters();
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();

        // Checks the bounds because the index can be stale after the list changes, for example
        // after a restore clears it.
        if (stickers != null && stickers.size() > selectedCharacterPosition && selectedCharacterPosition >= 0) {
            stickers.get(selectedCharacterPosition).onTouch(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            previousSelectedPositon = selectedCharacterPosition;
            // The hit test clears every highlight first and marks only the new hit, so at most one
            // item is flagged at a time.
            selectedCharacterPosition = getselectedCharacterPosition(x, y);

            if (selectedCharacterPosition >= 0) {
                onTouch(this, ev);
                removeFocus();
                return true;
            }
            deselectCharacters();
        }
        // getAction keeps the pointer-index bits, so a second finger's down or up matches none of
        // these checks. It reaches only the selected item through the forward above, and the
        // method then returns false.
        if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            onTouch(this, ev);
            return true;
        }
        return false;
    }

    /**
     * Walks from the top of the stack down and returns the first item containing (x, y), or -1.
     * The animate flag it sets doubles as the selection marker read by getSeletectedTextView and
     * setSelectedTextColor.
     */
    private int getselectedCharacterPosition(float x, float y) {
        deselectCharacters();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i) instanceof EditTexts) {
                EditTexts editTexts = (EditTexts) stickers.get(i);
                if (editTexts.isInside(x, y)) {
                    editTexts.setAnimate(true);
                    return i;
                }
            } else if (stickers.get(i) instanceof EditCharacters) {
                EditCharacters editCharacters = (EditCharacters) stickers.get(i);
                if (editCharacters.isTouchInside(x, y)) {
                    editCharacters.setAnimate(true);
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the text whose animate flag is set, or null when the selection is a sticker or there
     * is none.
     */
    public EditTexts getSeletectedTextView() {
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                if (((EditTexts) stickers.get(i)).isAnimate()) {
                    return ((EditTexts) stickers.get(i));
                }
            }
        }
        return null;
    }

    /**
     * Recolours only the first flagged text and redraws. Nothing changes when no text is selected.
     */
    public void setSelectedTextColor(int color) {

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                if (((EditTexts) stickers.get(i)).isAnimate()) {
                    ((EditTexts) stickers.get(i)).setColor(color);
                    invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Clears every highlight flag and the selection index. previousSelectedPositon is left as it
     * was.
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
        selectedCharacterPosition = -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (!isTouchEnable) {
            return false;
        }

        // The gesture detector sees every event so its double-tap timing stays correct, whatever
        // the handling below does.
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();

            fixedX = downX;
            fixedY = downY;

            // Handles (scale, rotate, delete, flip) are only active when the already selected item is touched again
            if (selectedCharacterPosition >= 0 && previousSelectedPositon >= 0 && previousSelectedPositon == selectedCharacterPosition && selectedCharacterPosition < stickers.size()) {
                // Captures the text's state at the down: rotation, corner 1 and the corner 2–4
                // distance. Then it checks the scale (corner 3), rotate (corner 2) and delete
                // (corner 1) boxes in that priority. Texts have no flip handle.
                if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
                    EditTexts editTexts = (EditTexts) stickers.get(selectedCharacterPosition);
                    previousRotate = (int) editTexts.getRotate();
                    downTextX4 = editTexts.getX1();
                    downTouchY4 = editTexts.getY1();
                    // For corners 2 and 4 at (100, 100) and (260, 220), distanceOld is sqrt(160² +
                    // 120²) = 200.
                    distanceOld = Math.sqrt(
                            Math.pow(editTexts.getX4() - editTexts.getX2(), 2) +
                                    Math.pow(editTexts.getY4() - editTexts.getY2(), 2));

                    size = editTexts.getSize();

                    // A handle is hit when the down lies in the square of side 2 × touchArea
                    // centred on its corner. With touchArea 46 and corner 3 at (500, 300), x must
                    // be in 454..546 and y in 254..346.
                    if ((downX <= editTexts.getX3() + touchArea && downX >= editTexts.getX3() - touchArea) && (downY <= editTexts.getY3() + touchArea && downY >= editTexts.getY3() - touchArea)) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }

                    if (!isScale && (downX <= editTexts.getX2() + touchArea && downX >= editTexts.getX2() - touchArea) && (downY <= editTexts.getY2() + touchArea && downY >= editTexts.getY2() - touchArea)) {
                        isRotate = true;
                    } else {
                        isRotate = false;
                    }
                    if (!isScale && !isRotate && (downX <= editTexts.getX1() + touchArea && downX >= editTexts.getX1() - touchArea) && (downY <= editTexts.getY1() + touchArea && downY >= editTexts.getY1() - touchArea)) {
                        isDelete = true;
                    } else {
                        isDelete = false;
                    }
                } else if (selectedCharacterPosition >= 0 && stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                    EditCharacters characters = (EditCharacters) stickers.get(selectedCharacterPosition);
                    previousX1 = characters.getX1();
                    previousY1 = characters.getY1();
                    previousRotate = (int) characters.getRotate();
                    if ((downX <= characters.getX3() + touchArea && downX >= characters.getX3() - touchArea) && (downY <= characters.getY3() + touchArea && downY >= characters.getY3() - touchArea)) {
                        isScale = true;
                    } else {
                        isScale = false;
                    }

                    if (!isScale && (downX <= characters.getX2() + touchArea && downX >= characters.getX2() - touchArea) && (downY <= characters.getY2() + touchArea && downY >= characters.getY2() - touchArea)) {
                        isRotate = true;
                    } else {
                        isRotate = false;
                    }
                    if (!isScale && !isRotate && (downX <= characters.getX1() + touchArea && downX >= characters.getX1() - touchArea) && (downY <= characters.getY1() + touchArea && downY >= characters.getY1() - touchArea)) {
                        isDelete = true;
                    } else {
                        isDelete = false;
                    }

                    if (!isScale && !isRotate && !isDelete && (downX <= characters.getX4() + touchArea && downX >= characters.getX4() - touchArea) && (downY <= characters.getY4() + touchArea && downY >= characters.getY4() - touchArea)) {
                        isFlip = true;
                    } else {
                        isFlip = false;
                    }
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Skipped while the item reports handlingTwoFingerTouch. downX and downY are not
            // updated then, so the first single-finger move afterwards measures from the older
            // point.
            if (selectedCharacterPosition >= 0 && !stickers.get(selectedCharacterPosition).handlingTwoFingerTouch) {
                // Per-event movement, truncated toward zero by the int cast.
                int dx = (int) (x - downX);
                int dy = (int) (y - downY);

                if (selectedCharacterPosition >= 0) {

                    // For text, the grabbed handle decides the action. If none was grabbed, the
                    // text is dragged by dx and dy. A grab on the flip flag freezes it instead.
                    if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {

                        // Dragging off the delete handle cancels the delete for the rest of the
                        // gesture. It is not re-armed if the finger comes back, because this test
                        // only runs while the flag is still true.
                        if (isDelete) {
                            EditTexts textView = (EditTexts) stickers.get(selectedCharacterPosition);
                            if ((x <= textView.getX1() + touchArea && x >= textView.getX1() - touchArea) && (y <= textView.getY1() + touchArea && y >= textView.getY1() - touchArea)) {
                                isDelete = true;
                            } else {
                                isDelete = false;
                            }
                        } else if (isScale) {
                            // New size is size + (distance from the saved corner 1 to the finger −
                            // distanceOld). With size 60, distanceOld 200 and the finger 230 px
                            // from the corner, the size becomes 90.
                            EditTexts textView = (EditTexts) stickers.get(selectedCharacterPosition);


                            float x1 = x;
                            float x2 = downTextX4;

                            float y1 = y;
                            float y2 = downTouchY4;

                            double distanceNew = Math.sqrt(
                                    Math.pow(x1 - x2, 2) +
                                            Math.pow(y1 - y2, 2));


                            textView.setSize((float) (size + (distanceNew - distanceOld)));

                        } else if (isRotate) {
                            // The pivot comes from xPos, yPos and half the width and height, using
                            // the signs as written. Because fixedX and fixedY never move, the
                            // angle is the total sweep since the down, so adding previousRotate
                            // gives an absolute rotation.
                            int midX = (int) ((EditTexts) stickers.get(selectedCharacterPosition)).getxPos() - ((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getWidth() >> 1);
                            int midY = (int) ((EditTexts) stickers.get(selectedCharacterPosition)).getyPos() + ((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getHeight() >> 1);

                            double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, x, y, midX, midY);
                            ((EditTexts) stickers.get(selectedCharacterPosition)).setRotate(previousRotate + (int) Math.toDegrees(angle));

                        } else if (!isFlip) {

                            ((EditTexts) stickers.get(selectedCharacterPosition)).setxPos(((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getxPos() + dx));
                            ((EditTexts) stickers.get(selectedCharacterPosition)).setyPos(((int) ((EditTexts) stickers.get(selectedCharacterPosition)).getyPos() + dy));

                            if (isDelete && (dx > Utils.dpToPixel(5, getContext()) || dy > Utils.dpToPixel(5, getContext()))) {
                                isDelete = false;
                            }
                        }

                    } else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                        EditCharacters characters = (EditCharacters) stickers.get(selectedCharacterPosition);

                        // Same delete cancellation as for text: leaving the corner 1 box drops the
                        // pending delete.
                        if (isDelete) {
                            if ((x <= characters.getX1() + touchArea && x >= characters.getX1() - touchArea) && (y <= characters.getY1() + touchArea && y >= characters.getY1() - touchArea)) {
                                isDelete = true;
                            } else {
                                isDelete = false;
                            }
                        } else if (isScale) {
                            // Resize around the corner opposite to the scale handle
                            float centerX = (previousX1 + x) / 2;
                            // Works on the circle whose diameter joins the fixed anchor and the
                            // finger. Anchor (100, 100) and finger (400, 500) give centre (250,
                            // 300).
                            float centerY = (previousY1 + y) / 2;
                            // Radius of that circle: half of sqrt(300² + 400²) = 500, so 250.
                            float ttA = (float) Math.sqrt(Math.pow(x - previousX1, 2) + Math.pow(y - previousY1, 2)) / 2;

                            // The degree angles here are multiplied by a fixed negative factor
                            // before Math.sin and Math.cos, which take radians. (x0, y0) is the
                            // point on the circle in the direction of the rotation at the down.
                            float x0 = centerX - (float) (Math.sin(previousRotate * -0.017453293) * (double) ttA);
                            float y0 = centerY - (float) (Math.cos(previousRotate * -0.017453293) * (double) ttA);
                            // Angle in degrees between (x0, y0) and the finger around the centre,
                            // measured back from 180.
                            double angle = 180d - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(x0, y0, x, y, centerX, centerY));

                            float x11 = centerX - (float) (Math.sin((previousRotate + 180 + angle) * -0.017453293) * (double) ttA);
                            float y11 = centerY - (float) (Math.cos((previousRotate + 180 + angle) * -0.017453293) * (double) ttA);

                            // (x11, y11) lies on the circle, so the triangle formed by the anchor,
                            // that point and the finger has a right angle at (x11, y11). vb and vc
                            // are therefore the two sides of a rectangle whose diagonal runs from
                            // the anchor to the finger.
                            float vb = (float) Math.sqrt(Math.pow(previousX1 - x11, 2) + Math.pow(previousY1 - y11, 2));
                            float vc = (float) Math.sqrt(Math.pow(x - x11, 2) + Math.pow(y - y11, 2));

                            // (x22, y22) is another point on the same circle. It becomes the
                            // sticker's new position whenever either dimension is accepted.
                            float x22 = centerX - (float) (Math.sin(-angle * -0.017453293) * (double) ttA);
                            float y22 = centerY - (float) (Math.cos(-angle * -0.017453293) * (double) ttA);

                            // Width and height are tested separately against the item's minimums.
                            // A drag that would go below a minimum leaves that side unchanged
                            // while the other side can still change.
                            if (vc > characters.getMinWidth()) {
                                characters.setWidth(vc);
                                characters.setxPos(x22);
                                characters.setyPos(y22);

                            }
                            if (vb > characters.getMinHeight()) {
                                characters.setHeight(vb);
                                characters.setxPos(x22);
                                characters.setyPos(y22);
                            }
                        } else if (isRotate) {
                            // Stickers rotate about their centre, xPos plus half the width and
                            // yPos plus half the height.
                            int midX = (int) (characters.getxPos() + characters.getWidth() / 2f);
                            int midY = (int) (characters.getyPos() + characters.getHeight() / 2f);

                            double angle = Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, x, y, midX, midY);
                            characters.setRotate((previousRotate + (int) Math.toDegrees(angle)));

                        } else if (!isFlip) {
                            // Plain drag. Like the text branch, it is skipped while the flip
                            // handle is held.
                            characters.setxPos(characters.getxPos() + dx);
                            characters.setyPos(characters.getyPos() + dy);
                        }
                    }
                }
                // Makes the next move's dx and dy relative to this event.
                downX = x;
                downY = y;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDelete) {
                // Removing shifts the later items down by one, so both selection indexes go to -1
                // rather than point at a neighbour.
                stickers.remove(selectedCharacterPosition);
                selectedCharacterPosition = -1;
                previousSelectedPositon = -1;
            } else if (isFlip) {
                // The flip only applies to stickers. A text can never reach here because its
                // branch never sets isFlip.
                if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                    ((EditCharacters) stickers.get(selectedCharacterPosition)).flip();
                }
            }
            // Clears all handle state so the next gesture starts from a fresh hit test.
            previousRotate = 0;
            isDelete = false;
            isScale = false;
            isRotate = false;
            isFlip = false;
        }
        invalidate();
        // Always consumes the event and redraws, even for events that changed nothing.
        return true;
    }

    public void removeFocus() {
    }

    /**
     * Rebuilds the frame from the bitmap field with resource id 0, stretched to the measured size.
     * It does nothing when no bitmap was loaded.
     */
    public void resetAspectRatio() {
        if (bitmap != null) {
            frame = new EditCharacters(getContext(), 0, 0, bitmap, false, 0);
            frame.setWidth(getMeasuredWidth());
            frame.setHeight(getMeasuredHeight());
            frame.setFrame(true);
            postInvalidate();
        }
    }

    /**
     * Only a selected sticker can be flipped. A selected text or no selection shows the toast
     * instead.
     */
    public void flipCharacter() {
        if (selectedCharacterPosition >= 0) {
            if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
                ((EditCharacters) stickers.get(selectedCharacterPosition)).flip();

                postInvalidate();
            } else {
                showAToast();
            }
        } else {
            showAToast();
        }
    }

    /**
     * The first call finds toast null and throws a NullPointerException. That exception, or any
     * other, lands in the catch, which always shows a new toast. After that, a new toast is shown
     * only when the previous one's view is not on screen, so repeated taps do not stack toasts.
     */
    public void showAToast() {
        try {
            if (!toast.getView().isShown()) {
                toast = Toast.makeText(getContext(), "Please Select any image for filp.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            toast = Toast.makeText(getContext(), "Please Select any image for filp.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    public BGClass getBgClass() {
        return bgClass;
    }

    /**
     * Resets the colour and image, then rebuilds the background from the type. Type 1 restores the
     * colour fill. Type 2 maps the id back to a resource and draws it in repeat mode. Type 3 loads
     * the path without repeat. Any other type leaves just the fill with colour -1. With isBGClass
     * set, setFrameOrBackground writes back into the object passed in.
     */
    public void setBgClass(BGClass bgClass) {
        this.bgClass = bgClass;
        bgColorCode = -1;
        bitmap = null;
        frame = null;
        // Called after frame is already null, so nothing is recycled here. It switches the colour
        // fill on and schedules a redraw.
        removeBackgroundOrFrame(true);
        switch (bgClass.type) {
            case 1:
                isToRemoveBackground = true;
                bgColorCode = bgClass.color;
                break;
            case 2:
                setFrameOrBackground(null, DataUtil.getBGResIDForId(bgClass.id), true);
                break;
            case 3:
                setFrameOrBackground(bgClass.path, 0, false);
                break;

        }
    }

    /**
     * Snapshots every item in stacking order, so restoring keeps the same layering. Texts store
     * their style and text, and stickers store their id, size and flip state. Items of neither
     * type are skipped. Each call builds new objects.
     */
    public StickersAndTextClass[] getStickersAndTextClassArray() {
        stickerClassesVector.clear();
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof EditTexts) {
                EditTexts textView = (EditTexts) stickers.get(i);
                StickersAndTextClass classs = new StickersAndTextClass();
                classs.isText = true;
                classs.angle = textView.getRotate();
                classs.xPos = textView.getxPos();
                classs.yPos = textView.getyPos();
                classs.color = textView.getColor();
                classs.shadowColor = textView.getShadowColor();
                classs.shadowRadius = textView.getShadowRadius();
                classs.opacity = textView.getOpacity();
                classs.text = textView.getText();
                classs.fontName = textView.getFontName();
                classs.fontIndex = textView.getFontIndex();

                classs.size = textView.getSize();
                stickerClassesVector.add(classs);
            } else if (stickers.get(i) instanceof EditCharacters) {
                EditCharacters characters = (EditCharacters) stickers.get(i);
                StickersAndTextClass classs = new StickersAndTextClass();
                classs.isSticker = true;
                classs.angle = characters.getRotate();
                // Stickers are saved by id, not by resource id, through DataUtil.
                classs.stickerId = DataUtil.getStickerIDForResID(characters.getResID());
                classs.xPos = characters.getxPos();
                classs.yPos = characters.getyPos();
                classs.width = characters.getWidth();
                classs.height = characters.getHeight();
                classs.isFlipped = characters.getFlipImage();
                stickerClassesVector.add(classs);
            }
        }

        // Copies the scratch list into an array of exactly its size. An empty scene gives a
        // zero-length array.
        StickersAndTextClass[] classes = new StickersAndTextClass[stickerClassesVector.size()];

        int i = 0;
        for (StickersAndTextClass classs : stickerClassesVector) {
            classes[i] = classs;
            i++;
        }

        return classes;
    }

    /**
     * Replaces all items with the saved ones, in array order. Entries flagged neither as text nor
     * as sticker are skipped. The selection index is not reset here.
     */
    public void setStickersAndTextClassArray(StickersAndTextClass[] classes) {
        stickerClassesVector.clear();
        stickers.clear();

        for (int i = 0; i < classes.length; i++) {
            stickerClassesVector.add(classes[i]);
            if (classes[i].isText) {
                EditTexts texts;
                // Before the view has a size, texts are built against a 300×300 area so they still
                // get a non-zero layout.
                if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                    texts = new EditTexts(classes[i].text, getMeasuredWidth(), getMeasuredHeight(), getContext());
                } else {
                    texts = new EditTexts(classes[i].text, 300, 300, getContext());
                }
                texts.setRotate(classes[i].angle);
                texts.setOpacity(classes[i].opacity);
                texts.setColor(classes[i].color);
                texts.setShadowColor(classes[i].shadowColor);
                texts.setShadowRadius(classes[i].shadowRadius);
                texts.setSize(classes[i].size);
                texts.setxPos(classes[i].xPos);
                texts.setyPos(classes[i].yPos);
                texts.setFontIndex(classes[i].fontIndex);
                // The typeface is set by font name after the font index, so the name decides the
                // face actually used.
                texts.setTypeFace(classes[i].fontName);
                stickers.add(texts);
            } else if (classes[i].isSticker) {

                int resId = DataUtil.getStickerResIdForId(classes[i].stickerId);
                Bitmap bitmap = Utils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
                // The sticker is placed at the saved position, then its size is overwritten with
                // the saved width and height.
                EditCharacters characters = new EditCharacters(getContext(), classes[i].xPos, classes[i].yPos, bitmap, true, resId);
                characters.setWidth(classes[i].width);
                characters.setHeight(classes[i].height);
                characters.setRotate(classes[i].angle);
                characters.setFlipImage(classes[i].isFlipped);
                stickers.add(characters);
            }
        }
    }

    /**
     * Fills a saved template with new text lines. It counts the template's text slots, merges
     * lines when there are fewer slots than lines, then rebuilds the scene. Each slot's text is
     * replaced and its size shrunk so the new line is no wider than the template text. The entries
     * of classes are changed in place.
     */
    public void setOnlyTextArray(StickersAndTextClass[] classes, String[] texts) {

        Vector<StickersAndTextClass> textClassesVector = new Vector<>();

        int k = 0;
        // k ends as the number of text slots. textClassesVector keeps them in order for measuring.
        for (int i = 0; i < classes.length; i++) {
            stickerClassesVector.add(classes[i]);
            if (classes[i].isText) {
                textClassesVector.add(classes[i]);
                k++;
            }
        }

        // Merge the given lines when the template has fewer text slots than lines
        if (k != texts.length) {
            // Only two and three lines are merged. Two lines into one slot becomes "A B". Three
            // lines into one slot becomes "A B C". A single line is never split, so any later
            // slots get empty text and are dropped below. Other combinations leave the lines
            // unchanged.
            switch (texts.length) {
                case 1:
                    break;

                case 2:
                    if (k == 1) {
                        texts = new String[]{texts[0] + " " + texts[1]};
                    }
                    break;

                case 3:
                    if (k == 1) {
                        texts = new String[]{texts[0] + " " + texts[1] + " " + texts[2]};
                    } else if (k == 2) {
                        String line1 = texts[0] + texts[1];
                        String line2 = texts[1] + texts[2];
                        float bounds1 = getBoundOfText(textClassesVector.get(0).text, line1, textClassesVector.get(0).size, textClassesVector.get(0).fontName);
                        float bounds2 = getBoundOfText(textClassesVector.get(1).text, line2, textClassesVector.get(1).size, textClassesVector.get(1).fontName);

                        // Traced example: slot one 60 → 50 (−10) and slot two 40 → 25 (−15). Since
                        // −10 > −15, lines two and three are joined into slot two. Otherwise lines
                        // one and two are joined into slot one.
                        if (bounds1 - textClassesVector.get(0).size > bounds2 - textClassesVector.get(1).size) {
                            texts = new String[]{texts[0], texts[1] + " " + texts[2]};
                        } else {
                            texts = new String[]{texts[0] + " " + texts[1], texts[2]};
                        }
                    }
                    break;
            }
        }

        // Restarts the slot count so each text slot in classes takes the next line in order. Slots
        // beyond the third keep their template text.
        stickerClassesVector.clear();
        stickers.clear();
        k = 0;
        for (int i = 0; i < classes.length; i++) {
            stickerClassesVector.add(classes[i]);
            if (classes[i].isText) {
                k++;
                switch (k) {
                    case 1:
                        // The size must be fitted before the text is replaced, because
                        // getBoundOfText measures against the slot's template text in
                        // classes[i].text.
                        classes[i].size = getBoundOfText(classes[i].text, texts[0], classes[i].size, classes[i].fontName);
                        Log.e("GOT_SIZE", "setOnlyTextArray: " + classes[i].size);
                        classes[i].text = texts[0];
                        break;
                    case 2:
                        if (texts.length >= 2) {
                            classes[i].size = getBoundOfText(classes[i].text, texts[1], classes[i].size, classes[i].fontName);
                            Log.e("GOT_SIZE", "setOnlyTextArray: " + classes[i].size);
                            classes[i].text = texts[1];
                        } else {
                            // No line is left for this slot. The empty text makes the check below
                            // leave it out of the scene.
                            classes[i].text = "";
                        }
                        break;
                    case 3:
                        if (texts.length >= 3) {
                            classes[i].size = getBoundOfText(classes[i].text, texts[2], classes[i].size, classes[i].fontName);
                            Log.e("GOT_SIZE", "setOnlyTextArray: " + classes[i].size);
                            classes[i].text = texts[2];
                        } else {
                            classes[i].text = "";
                        }
                        break;
                }

                EditTexts textViewPast;
                if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                    textViewPast = new EditTexts(classes[i].text, getMeasuredWidth(), getMeasuredHeight(), getContext());
                } else {
                    textViewPast = new EditTexts(classes[i].text, 300, 300, getContext());
                }
                textViewPast.setRotate(classes[i].angle);
                textViewPast.setOpacity(classes[i].opacity);
                textViewPast.setColor(classes[i].color);
                textViewPast.setShadowColor(classes[i].shadowColor);
                textViewPast.setShadowRadius(classes[i].shadowRadius);
                // Shown size is at least 25 dp. classes[i].size keeps the fitted value even when
                // it is smaller.
                if (classes[i].size >= Utils.dpToPixel(25f, getContext())) {
                    textViewPast.setSize(classes[i].size);
                } else
                    textViewPast.setSize(Utils.dpToPixel(25f, getContext()));
                textViewPast.setxPos(classes[i].xPos);
                textViewPast.setyPos(classes[i].yPos);
                textViewPast.setFontIndex(classes[i].fontIndex);
                textViewPast.setTypeFace(classes[i].fontName);
                // Slots left empty by the merge are not added, so they can never be hit or drawn.
                if (!textViewPast.getText().equals("")) {
                    stickers.add(textViewPast);
                }
            } else if (classes[i].isSticker) {
                // Stickers in the template are rebuilt exactly as in setStickersAndTextClassArray.
                int resId = DataUtil.getStickerResIdForId(classes[i].stickerId);
                Bitmap bitmap = Utils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
                EditCharacters characters = new EditCharacters(getContext(), classes[i].xPos, classes[i].yPos, bitmap, true, resId);
                characters.setWidth(classes[i].width);
                characters.setHeight(classes[i].height);
                characters.setRotate(classes[i].angle);
                characters.setFlipImage(classes[i].isFlipped);
                stickers.add(characters);
            }
        }
    }

    /**
     * Reused only by getBoundOfText to measure text. Each call sets its size and typeface first.
     */
    private Paint tempPaint = new Paint();

    // Shrinks the text size until newLine is no wider than oldLine at oldSize
    private float getBoundOfText(String oldLine, String newLine, float oldSize, String fontName) {
        // fontName is loaded as an asset path, so the bounds are measured in the same face the
        // text is drawn with.
        tempPaint.setTextSize(oldSize);
        tempPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));

        Rect oldBounds = new Rect();
        // getTextBounds gives the tight box around the drawn glyphs, so only the ink widths are
        // compared.
        tempPaint.getTextBounds(oldLine, 0, oldLine.length(), oldBounds);

        Rect bounds = new Rect();

        // Measures, then steps the size down by 1, so after the loop the size is one below the
        // last size that fit. Returning the size + 1 gives that fitting size. If the template text
        // is 200 px wide at 40, and the new line is 240 px at 40 and first fits at 33, the method
        // returns 33. A line that already fits returns oldSize, and the size never grows.
        do {
            tempPaint.getTextBounds(newLine, 0, newLine.length(), bounds);
            tempPaint.setTextSize(tempPaint.getTextSize() - 1);
        } while (bounds.width() > oldBounds.width());

        Log.d("NAME_ART", "Text : " + newLine);
        Log.d("NAME_ART", "BOUNDS: OLD : " + oldBounds.width() + " " + oldBounds.height() + "    NEW : " + bounds.width() + "  " + bounds.height());
        return tempPaint.getTextSize() + 1;
    }

}
