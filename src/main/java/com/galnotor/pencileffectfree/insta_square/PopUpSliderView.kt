/*
 * A horizontal slider view draws a nine-patch track, fills it from the left end up to a bitmap
 * thumb, and reports the thumb position as a percentage. The shared state is thumbX, the thumb
 * centre in pixels: setPosition, setStartingValue, onLayout and onTouch write it, and onDraw reads
 * it. A percentage passed to setThumb before layout waits in oldPercentage and becomes thumbX on
 * the first layout with a real size. While attached, the view is its own touch listener, and each
 * touch reports (thumbX - thumb/2) / (width - thumb) * 100 to the PositionChangeListener, so one
 * must be set first.
 */
package com.galnotor.pencileffectfree.insta_square

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.galnotor.pencileffectfree.R
import com.galnotor.pencileffectfree.common.PositionChangeListener

class PopUpSliderView : View, View.OnTouchListener {
    private var lineFill: NinePatchDrawable? = null
    private var lineUnFill: NinePatchDrawable? = null
    private var thumb: Bitmap? = null
    private var thumbFocus: Bitmap? = null
    /**
     * Thumb centre in pixels; the track runs from half a thumb width to width minus half a thumb
     * width.
     */
    private var thumbX = 0
    /**
     * Percentage waiting for the next layout; 0 means nothing is pending, so a stored 0 is never
     * applied.
     */
    private var oldPercentage = 0f
    private var changeListener: PositionChangeListener? = null
    /**
     * Selects the dark or lite resource set; it starts false, so init from the constructors always
     * loads the lite set.
     */
    private var isDark = false

    constructor(context: Context, image: Bitmap?) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun setOnPositionChangeListener(listener: PositionChangeListener?) {
        changeListener = listener
    }

    /**
     * Reloads every drawable for the current isDark and puts the thumb back at the left track end.
     */
    private fun init(context: Context) {
        if (isDark) {
            lineFill = resources.getDrawable(R.drawable.dark_s_unfill) as NinePatchDrawable
            lineUnFill = resources.getDrawable(R.drawable.dark_s_fill) as NinePatchDrawable
            thumb = BitmapFactory.decodeResource(resources, R.drawable.dark_circle)
            thumbFocus = BitmapFactory.decodeResource(resources, R.drawable.dark_circle_focus)
        } else {
            lineFill = resources.getDrawable(R.drawable.lite_s_unfill) as NinePatchDrawable
            lineUnFill = resources.getDrawable(R.drawable.lite_s_fill) as NinePatchDrawable
            thumb = BitmapFactory.decodeResource(resources, R.drawable.lite_circle_thumb)
            thumbFocus = BitmapFactory.decodeResource(resources, R.drawable.lite_circle_thumb_focus)
        }
        thumbX = thumb!!.width / 2
    }

    /**
     * Reloads only when the value changes, and a reload resets thumbX to the left end.
     */
    fun setDark(isD: Boolean) {
        if (isD != isDark) {
            isDark = isD
            init(context)
        }
    }

    /**
     * Only stores the value; onLayout applies it, and only when it is above 0.
     */
    fun setThumb(position: Float) {
        oldPercentage = position
    }

    /**
     * Maps onto the track between the half-thumb insets and never goes below half a thumb width.
     * Example: width 400 and position 50 give thumbX 200.
     */
    fun setPosition(position: Int) {
        thumbX = ((width - thumb!!.width).toFloat() * (position / 100f)).toInt() +
                (thumb!!.width shr 1)
        // Only the lower end is clamped: with width 400, a 40 px thumb and position -10, 360 *
        // -0.1 + 20 = -16 becomes 20.
        if (thumbX < (thumb!!.width shr 1)) {
            thumbX = thumb!!.width shr 1
        }
        invalidate()
    }

    /**
     * The parent's specs are ignored: the width is always half the screen width (540 on a 1080 px
     * screen), and the height is the thumb height plus 20, or 100 with no thumb.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        if (thumb != null) {
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(
                    (0.5f * metrics.widthPixels).toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(thumb!!.height + 20, MeasureSpec.EXACTLY)
            )
        } else {
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(
                    (0.5f * metrics.widthPixels).toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A positive size is required so that measuredWidth minus the thumb width is a real track
        // length.
        if (right - left > 0 && bottom - top > 0) {
            if (oldPercentage > 0) {
                // Example: oldPercentage 25, measuredWidth 540 and a 40 px thumb give 500 * 25 /
                // 100 + 20 = 145.
                thumbX = ((measuredWidth - thumb!!.width) * oldPercentage / 100).toInt() +
                        (thumb!!.width shr 1)
                // Clearing the value makes it apply once, so later layouts do not undo touch
                // moves.
                oldPercentage = 0f
                invalidate()
            }
        }
    }

    /**
     * The full track is drawn first, then the filled part over it up to thumbX, then the thumb on
     * top; each is centred vertically by its own height.
     */
    override fun onDraw(canvas: Canvas) {
        if (lineFill != null) {
            lineUnFill!!.setBounds(
                thumb!!.width shr 1,
                (measuredHeight - lineUnFill!!.minimumHeight) shr 1,
                measuredWidth - (thumb!!.width shr 1),
                ((measuredHeight - lineUnFill!!.minimumHeight) shr 1) + lineUnFill!!.minimumHeight
            )
            lineUnFill!!.draw(canvas)
            lineFill!!.setBounds(
                thumb!!.width shr 1, (measuredHeight -
                        lineFill!!.minimumHeight) shr 1, thumbX,
                ((measuredHeight - lineFill!!.minimumHeight) shr 1) + lineFill!!.minimumHeight
            )
            lineFill!!.draw(canvas)
            // The focused bitmap is centred on thumbX in the same way as the normal one.
            if (isFocused) {
                canvas.drawBitmap(
                    thumbFocus!!, null, Rect(
                        thumbX - (thumbFocus!!.width shr 1), (measuredHeight -
                                thumbFocus!!.height) shr 1, thumbX -
                                (thumbFocus!!.width shr 1) + thumbFocus!!.width,
                        ((measuredHeight - thumbFocus!!.height) shr 1) + thumbFocus!!.height
                    ), null
                )
            } else {
                canvas.drawBitmap(
                    thumb!!, null, Rect(
                        thumbX - (thumb!!.width shr 1), (measuredHeight -
                                thumb!!.height) shr 1, thumbX - (thumb!!.width shr 1)
                                + thumb!!.width, ((measuredHeight - thumb!!.height) shr 1)
                                + thumb!!.height
                    ), null
                )
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // DOWN inside the track moves the thumb; MOVE moves it, pinned to the track ends. Every
        // event still reports the current position.
        if (event.action == MotionEvent.ACTION_DOWN && event.x >= thumb!!.width shr 1
            && event.x <= measuredWidth - (thumb!!.width shr 1)
        ) {
            thumbX = event.x.toInt()
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            thumbX = maxOf(thumb!!.width shr 1, minOf(event.x.toInt(), measuredWidth - (thumb!!.width shr 1)))
        }
        // Example: thumbX 145, width 540 and a 40 px thumb report (145 - 20) / 500 * 100 = 25.
        changeListener!!.onPositionChange(
            this, ((thumbX - (thumb!!.width shr 1)).toFloat() / (measuredWidth -
                    thumb!!.width) * 100)
        )
        invalidate()
        // Consuming every event keeps MOVE events of the gesture coming to this view.
        return true
    }

    /**
     * Uses measuredWidth at call time, unlike setThumb, which waits for layout.
     */
    fun setStartingValue(startValue: Float) {
        thumbX =
            (startValue / 100 * (measuredWidth - thumb!!.width) + (thumb!!.width shr 1)).toInt()
        invalidate()
    }

    /**
     * The touch listener is set only while the view is attached and is cleared on detach.
     */
    override fun onAttachedToWindow() {
        setOnTouchListener(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        setOnTouchListener(null)
        super.onDetachedFromWindow()
    }
}
