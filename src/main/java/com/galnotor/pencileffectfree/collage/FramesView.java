/*
 * Holds a stack of stickers and texts plus an optional frame or tiled background, and lets the
 * user drag, rotate, resize and delete them by touch. Each event enters dispatchTouchEvent. On
 * ACTION_DOWN it picks the topmost item under the finger and marks it animated. It then calls
 * onTouch, which records the down point and which handle was hit, applies the move, rotate or
 * scale on ACTION_MOVE, and removes the item on ACTION_UP if the delete handle stayed held.
 * selectedCharacterPosition indexes stickers, with -1 meaning nothing is selected. onDraw paints
 * the stickers in list order, then the frame over them.
 */
package com.galnotor.pencileffectfree.collage;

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

public class FramesView extends View implements View.OnTouchListener {

	/**
	 * Touch position of the previous event; it is overwritten after each move, so changeX and
	 * changeY are per-event deltas.
	 */
	private float downX, downY;
	/**
	 * The ACTION_DOWN point, kept for the whole gesture as the start of the swept rotation angle.
	 */
	private double fixedX, fixedY;
	private GestureDetector gestureDetector;
	/**
	 * The frame as a frame-flagged item sized to the view; null means no frame is shown.
	 */
	private EditCharacters frame;

	/**
	 * Rotation of the selected item at ACTION_DOWN; each move sets rotation to this plus the angle
	 * swept since down. It is reset to 0 on ACTION_UP.
	 */
	private int previousRotate;

	/**
	 * Text-only scale state: distanceOld is the corner-2 to corner-4 distance at down,
	 * downTextX4/downTouchY4 hold corner 1, and size is the text size at down.
	 */
	private double distanceOld;
	private float downTextX4, downTouchY4, size;

	// for text editing purpose
	private OnTextEditListener editListener;

	// Flag variables to handle different touch events

	private int y;

	/**
	 * Handle flags set on ACTION_DOWN by testing the finger against corner 2 (rotate), corner 3
	 * (scale) and corner 1 (delete). Overlapping zones can set more than one flag; ACTION_MOVE
	 * tests scale first, then rotate, then delete.
	 */
	private boolean isRotate;
	private boolean isScale;
	private boolean isDelete;

	/**
	 * When true, onDraw fills the view white before drawing anything.
	 */
	private boolean isToRemoveBackground;
	/**
	 * When true, the frame bitmap is tiled over the whole view instead of drawn as one item.
	 */
	private boolean isToRepeat;

	// to store x,y position of all selected points
	private float touchArea;
	/**
	 * Corner 1 of the selected image at down; the scale gesture keeps it fixed as the corner
	 * opposite the finger.
	 */
	private float previousX1;
	private float previousY1;
	/**
	 * Bitmap last given to the frame, also drawn directly when tiling.
	 */
	private Bitmap bitmap;
	/**
	 * Tiling cursor x used by onDraw; y is its vertical partner.
	 */
	private int x;

	public FramesView(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// Disable hardware rendering for shapes
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		setOnTouchListener(this);
		// Half-size of the square hit zone around each handle, 30dp in pixels; at 60px, a handle
		// at (100,100) accepts touches from 40 to 160 on both axes.
		touchArea = Utils.dpToPixel(30, getContext());

		// Fed every event by onTouch; a double tap ending on a selected text passes it to the edit
		// listener.
		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						if (e.getAction() == MotionEvent.ACTION_UP) {
							if (editListener != null
									&& selectedCharacterPosition >= 0
									&& stickers
											.get(selectedCharacterPosition) instanceof EditTexts) {
								EditTexts text = (EditTexts) stickers
										.get(selectedCharacterPosition);
								editListener.onTextEdit(text);
							}
						}
						return super.onDoubleTapEvent(e);
					}
				});
	}

	public FramesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FramesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnTextEditListener(OnTextEditListener listener) {
		editListener = listener;
	}

	/**
	 * True while any frame exists, whether it is drawn tiled or as one item.
	 */
	public boolean isBitmapSet() {
		return frame != null;
	}

	/**
	 * Recycles and drops the frame bitmap, unless it is the shared CropActivity.bitmapCrop. While
	 * isToRemove is true, onDraw first fills the view with white.
	 */
	public void removeBackgroundOrFrame(boolean isToRemove) {
		this.isToRemoveBackground = isToRemove;
		if (frame != null) {
			if (frame.getBitmap() != null) {
				if (frame.getBitmap() != CropActivity.bitmapCrop) {
					frame.getBitmap().recycle();
				}
				// The frame item stops referencing the bitmap before the frame itself is dropped.
				frame.setBitmap(null);
			}
			frame = null;
		}
		invalidate();
	}

	/**
	 * Picks the source in order: file path, then resource id, then the shared crop bitmap. It
	 * sizes the frame from the measured size, so before layout its width and height are 0. Repeat
	 * mode turns off the white fill.
	 */
	public void setFrameOrBackground(String path, int bitmapId, boolean repeat) {
		this.isToRepeat = repeat;
		if (isToRepeat)
			isToRemoveBackground = false;
		if (!TextUtils.isEmpty(path)) {
			bitmap = BitmapFactory.decodeFile(path);
			frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		} else if (bitmapId != 0) {
			// Decoded to fit the view's measured size.
			bitmap = MyBitmapUtils.getImageSmallThanRequired(getResources(),
					bitmapId, getMeasuredWidth(), getMeasuredHeight());
			frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		} else {
			bitmap = CropActivity.bitmapCrop;
			frame = new EditCharacters(getContext(), 0, 0,
					bitmap, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		}
		invalidate();
	}

	private Random random = new Random();

	// Stickers methods
	public void addStickers(int drawableId) {
		// Scaled to fit the view before a random placement.
		Bitmap bitmap = MyBitmapUtils.getImageSmallThanRequired(
				getResources(), drawableId, getMeasuredWidth(),
				getMeasuredHeight());

		// The bound is the free space, e.g. view 1080, bitmap 300 gives x in [0, 780). abs keeps
		// it positive for oversized bitmaps. The bound is kept at least 1, so equal sizes give
		// 0.
		int x = random.nextInt(Math.max(1, Math.abs(getMeasuredWidth() - bitmap.getWidth())));
		// Same bound rule as x, using heights.
		int y = random.nextInt(Math.max(1, Math
				.abs(getMeasuredHeight() - bitmap.getHeight())));
		// Appended last, so it draws on top and is hit-tested first.
		stickers.add(new EditCharacters(getContext(), x, y, bitmap, true));
		invalidate();
	}

	// Text methods
	public void addTexts(EditTexts editTexts) {
		stickers.add(editTexts);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Filled first so stickers and frame paint over the white.
		if (isToRemoveBackground) {
			canvas.drawColor(Color.WHITE);
		}
		// Stickers Drawing
		for (int i = 0; i < stickers.size(); i++) {
			if (stickers.get(i) instanceof EditTexts) {
				EditTexts text = (EditTexts) stickers.get(i);
				text.draw(canvas, getContext());
			} else if (stickers.get(i) instanceof EditCharacters) {
				EditCharacters display = (EditCharacters) stickers.get(i);
				display.draw(canvas, getContext());
			}
		}

		// Frame drawing
		if (frame != null) {
			// Steps by bitmap size from the top-left corner; a 1000x500 view with a 300x200 bitmap
			// gets j at 0,300,600,900 and i at 0,200,400, giving 4 columns by 3 rows with the edge
			// tiles clipped. x and y track j and i.
			if (isToRepeat) {
				x = 0;
				y = 0;
				for (int i = 0; i < getMeasuredHeight(); i += bitmap
						.getHeight()) {

					for (int j = 0; j < getMeasuredWidth(); j += bitmap
							.getWidth()) {

						canvas.drawBitmap(bitmap, x, y, null);
						x = x + bitmap.getWidth();

					}
					x = 0;
					y = y + bitmap.getHeight();

				}
			} else {
				// Drawn as one item with the view size set in setFrameOrBackground.
				frame.draw(canvas, getContext());
			}

		}

	}

	/**
	 * Draw order is index 0 first; hit testing walks from the end so the visible top item wins.
	 */
	private Vector<GestureHandler> stickers = new Vector<>();

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		float touchX = event.getX();
		float touchY = event.getY();
		// Forward the event to the currently selected sticker
		if (stickers != null && stickers.size() > selectedCharacterPosition
				&& selectedCharacterPosition >= 0) {
			stickers.get(selectedCharacterPosition).onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			selectedCharacterPosition = getselectedCharacterPosition(touchX,
					touchY);
			// On a hit, onTouch records the handle flags, and returning true keeps this gesture's
			// later events coming here.
			if (selectedCharacterPosition >= 0) {
				onTouch(this, event);
				removeFocus();
				return true;
			} else {
				// On a miss the selection is cleared and false is returned, so by Android's
				// dispatch rules this gesture's later events are not sent here.
				deselectCharacters();
			}
		}

		// Moves and lifts are always applied, whether or not anything is selected.
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
				onTouch(this, event);
				return true;
		}
		return false;
	}

	public void removeFocus() {
	}

	/**
	 * Clears all selections first, then returns the index of the topmost item containing the
	 * point, marked animated, or -1.
	 */
	private int getselectedCharacterPosition(float xpos, float ypos) {

		deselectCharacters();
		for (int i = stickers.size() - 1; i >= 0; i--) {
			if (stickers.get(i) instanceof EditTexts) {
				EditTexts text = (EditTexts) stickers.get(i);
				if (text.isInside(xpos, ypos)) {
					text.setAnimate(true);
					return i;
				}
			} else if (stickers.get(i) instanceof EditCharacters) {
				EditCharacters character = (EditCharacters) stickers.get(i);
				if (character.isTouchInside(xpos, ypos)) {
					character.setAnimate(true);
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Clears every animate flag and sets the selection to none.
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

	private int selectedCharacterPosition;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (stickers != null && stickers.size() > 0) {
			Log.d("DEBUG", "Frame has " + stickers.size() + "  items");
		}
		gestureDetector.onTouchEvent(event);
		float touchX = event.getX();
		float touchY = event.getY();

		// Captures the gesture start and, for the selected item, the state each handle needs
		// during the move.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			downX = event.getX();
			downY = event.getY();
			fixedX = downX;
			fixedY = downY;

			if (selectedCharacterPosition >= 0) {
				if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
					EditTexts text = (EditTexts) stickers
							.get(selectedCharacterPosition);

					previousRotate = (int) text.getRotate();
					downTextX4 = text.getX1();
					downTouchY4 = text.getY1();

					// Diagonal from corner 2 to corner 4; scaling adds the change between this and
					// the finger's distance to corner 1.
					distanceOld = Math.sqrt(Math.pow((text.getX4() - text
							.getX2()), 2)
							+ Math.pow((text.getY4() - text.getY2()), 2));
					size = text.getSize();
					// to delete the character
					if (downX <= text.getX1() + touchArea
							&& downX >= text.getX1() - touchArea
							&& downY <= text.getY1() + touchArea
							&& downY >= text.getY1() - touchArea) {
						isDelete = true;
					} else
						isDelete = false;

					// To rotate the character
					if (downX <= text.getX2() + touchArea
							&& downX >= text.getX2() - touchArea
							&& downY <= text.getY2() + touchArea
							&& downY >= text.getY2() - touchArea) {

						isRotate = true;
					} else
						isRotate = false;

					// To scale the character
					if (downX <= text.getX3() + touchArea
							&& downX >= text.getX3() - touchArea
							&& downY <= text.getY3() + touchArea
							&& downY >= text.getY3() - touchArea) {

						isScale = true;
					} else
						isScale = false;
				} else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {

					EditCharacters editCharacter = (EditCharacters) stickers
							.get(selectedCharacterPosition);

					previousX1 = editCharacter.getX1();
					previousY1 = editCharacter.getY1();

					previousRotate = (int) editCharacter.getRotate();

					// to delete the character
					if (downX <= editCharacter.getX1() + touchArea
							&& downX >= editCharacter.getX1() - touchArea
							&& downY <= editCharacter.getY1() + touchArea
							&& downY >= editCharacter.getY1() - touchArea) {
						isDelete = true;
					} else
						isDelete = false;

					// To rotate the character
					if (downX <= editCharacter.getX2() + touchArea
							&& downX >= editCharacter.getX2() - touchArea
							&& downY <= editCharacter.getY2() + touchArea
							&& downY >= editCharacter.getY2() - touchArea) {

						isRotate = true;
					} else
						isRotate = false;

					// To scale the character
					if (downX <= editCharacter.getX3() + touchArea
							&& downX >= editCharacter.getX3() - touchArea
							&& downY <= editCharacter.getY3() + touchArea
							&& downY >= editCharacter.getY3() - touchArea) {

						isScale = true;
					} else
						isScale = false;
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Single-finger edits are skipped while the item handles a two-finger gesture itself.
			if (		!stickers.get(selectedCharacterPosition).handlingTwoFingerTouch) {
				// Delta since the previous event, truncated to whole pixels.
				int changeX = (int) (touchX - downX);
				int changeY = (int) (touchY - downY);

				if (selectedCharacterPosition >= 0) {
					if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
						if (isScale == true) {

							EditTexts text = (EditTexts) stickers
									.get(selectedCharacterPosition);

							double distanceNew = Math.sqrt(Math.pow(
									(touchX - downTextX4), 2)
									+ Math.pow((touchY - downTouchY4), 2));

							// Size grows by however much farther the finger is than distanceOld;
							// size 40, distanceOld 100 and a finger 130 away gives 70.
							text.setSize((float) (size + (distanceNew - distanceOld)));

						} else if (isRotate == true) {

							// The text's pivot is xPos minus half its width and yPos plus half its
							// height; the angle swept from the down point around it is added to
							// previousRotate.
							int centerX = (int) (((EditTexts) stickers
									.get(selectedCharacterPosition)).getxPos())
									- ((int) (((EditTexts) stickers
											.get(selectedCharacterPosition))
											.getWidth()) >> 1);
							int centerY = (int) ((EditTexts) stickers
									.get(selectedCharacterPosition)).getyPos()
									+ ((int) (((EditTexts) stickers
											.get(selectedCharacterPosition))
											.getHeight()) >> 1);
							double theta = Utils
									.angleBetweenTwoPointsWithFixedPoint(fixedX,
											fixedY, touchX, touchY, centerX,
											centerY);
							((EditTexts) stickers
									.get(selectedCharacterPosition))
									.setRotate(previousRotate
											+ (int) Math.toDegrees(theta));
						} else {

							((EditTexts) stickers.get(selectedCharacterPosition))
									.setxPos((int) ((EditTexts) stickers
											.get(selectedCharacterPosition))
											.getxPos() + changeX);
							((EditTexts) stickers.get(selectedCharacterPosition))
									.setyPos((int) ((EditTexts) stickers
											.get(selectedCharacterPosition))
											.getyPos() + changeY);
						}
					} else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {

						EditCharacters editCharacter = (EditCharacters) stickers
								.get(selectedCharacterPosition);

						// Corner 1 stays put and the finger becomes the opposite corner; the new
						// box's sides and position are rebuilt around the midpoint of those two
						// points.
						if (isScale == true) {
							// Factor applied to every angle before sin and cos in this branch.
							double theta = -0.017453293;

							// calculate center
							float centerX = (previousX1 + touchX) / 2;
							float centerY = (previousY1 + touchY) / 2;

							// calculate the distance to move
							float z = (float) (Math.sqrt(Math.pow(
									(touchX - previousX1), 2)
									+ Math.pow((touchY - previousY1), 2))) / 2;

							// Offsets placing a point at distance z from the center along the
							// rotation held at down.
							float p = (float) (Math.sin(previousRotate * theta) * z);
							float b = (float) (Math.cos(previousRotate * theta) * z);

							float newPointX = centerX - p;
							float newPointY = centerY - b;

							double angle = Utils.angleBetweenTwoPointsWithFixedPoint(
									newPointX, newPointY, touchX, touchY,
									centerX, centerY);

							angle = Math.toDegrees(angle);

							// The finger's angle at the center, measured from that point, turned
							// into the rotation that places the remaining corner.
							double changeAngle = 180 - angle;

							int rotateAngle = previousRotate + 180;

							double totalRotation = rotateAngle + changeAngle;

							p = (float) (Math.sin(theta * totalRotation) * z);
							b = (float) (Math.cos(theta * totalRotation) * z);

							// give the next calculated points
							float newX4 = centerX - p;
							float newY4 = centerY - b;

							// h and w are distances from the derived corner to corner 1 and to the
							// finger, taken as the box's two sides.
							float h = (float) Math.sqrt(Math.pow(
									(previousX1 - newX4), 2)
									+ Math.pow((previousY1 - newY4), 2));
							float w = (float) Math.sqrt(Math.pow(
									(touchX - newX4), 2)
									+ Math.pow((touchY - newY4), 2));

							p = (float) (Math.sin(-changeAngle * theta) * z);
							b = (float) (Math.cos(-changeAngle * theta) * z);
							float newXpos = centerX - p;
							float newYpos = centerY - b;

							// A side below its minimum is not applied, and the position moves only
							// when a side changes.
							if (w > editCharacter.getMinWidth()) {
								editCharacter.setWidth(w);
								editCharacter.setxPos(newXpos);
								editCharacter.setyPos(newYpos);
							}
							if (h > editCharacter.getMinHeight()) {
								editCharacter.setHeight(h);
								editCharacter.setxPos(newXpos);
								editCharacter.setyPos(newYpos);
							}

						} else if (isRotate == true) {

							// The image rotates about the center of its unrotated box.
							int centerX = (int) ((editCharacter.getxPos() + editCharacter
									.getWidth() / 2.0F));
							int centerY = (int) ((editCharacter.getyPos() + editCharacter
									.getHeight() / 2.0F));
							double theta = Utils
									.angleBetweenTwoPointsWithFixedPoint(fixedX,
											fixedY, touchX, touchY, centerX,
											centerY);
							editCharacter.setRotate(previousRotate
									+ (int) Math.toDegrees(theta));

						} else if (isDelete == true) {
							// Deletion stays armed only while the finger remains in the delete
							// zone; sliding out cancels it before ACTION_UP.
							if (touchX <= editCharacter.getX1() + touchArea
									&& touchX >= editCharacter.getX1()
											- touchArea
									&& touchY <= editCharacter.getY1()
											+ touchArea
									&& touchY >= editCharacter.getY1()
											- touchArea) {
								isDelete = true;
							} else
								isDelete = false;

						} else {
							// Plain drag, moving the image by the delta since the previous event.
							editCharacter.setxPos(editCharacter.getxPos()
									+ changeX);
							editCharacter.setyPos(editCharacter.getyPos()
									+ changeY);
						}
					}
				}
				// Stored so the next move measures its delta from here.
				downX = touchX;
				downY = touchY;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Removal on lift shifts later indices down, so the selection is cleared.
			if (isDelete) {
				stickers.remove(selectedCharacterPosition);
				selectedCharacterPosition = -1;
			}
			previousRotate = 0;
			isDelete = false;
			isScale = false;
			isRotate = false;
		}
		// Redrawn after every event, even when nothing changed.
		invalidate();
		return true;
	}

}
