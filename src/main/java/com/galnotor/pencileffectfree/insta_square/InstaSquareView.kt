/*
 * Shows one bitmap scaled to cover the whole view and centred, then lets the user drag it with one
 * finger and zoom it with a pinch. Assigning bitmap raises isToUpdate, so the next onDraw
 * recomputes the cover scale and centring offsets. Drags add finger deltas to xPos and yPos,
 * pinches multiply scaleFactor, and each onDraw rebuilds the matrix from those three values.
 */
package com.galnotor.pencileffectfree.insta_square

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max

class InstaSquareView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet), ScaleGestureDetector.OnScaleGestureListener {
    var mainImage: Bitmap? = null
    var scaleFactor = 0f
    var xPos = 0f
    var yPos = 0f
    var scaleGestureDetector: ScaleGestureDetector? = null
    var downX = 0f
    var downY = 0f
    private var isMoving = false
    var drawMatrix: Matrix? = null
    /**
     * Set when a new bitmap arrives and cleared once onDraw has fitted it, so user pan and zoom
     * survive later redraws.
     */
    var isToUpdate = false
    var bitmap: Bitmap?
        get() = mainImage
        set(mainImage) {
            this.mainImage = mainImage
            isToUpdate = true
        }

    private fun init(context: Context) {
        isDrawingCacheEnabled = true
        drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
        drawMatrix = Matrix()
        isToUpdate = true
        scaleGestureDetector = ScaleGestureDetector(context, this)
    }

    /**
     * Takes the full size offered by the parent, whatever the measure mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (mainImage != null) {
            if (isToUpdate) {
                // max makes the image cover the view: a 2000x1000 image in a 1080x1080 view gets
                // 1.08, becomes 2160x1080, and xPos = (1080 - 2160) shr 1 = -540, yPos = 0.
                scaleFactor = max(
                    width.toFloat() / mainImage!!.width, height.toFloat() / mainImage!!.height
                )
                Log.d("Photo_Sketch", "setBitmap: $scaleFactor")
                isToUpdate = false
                xPos =
                    (width - (scaleFactor * mainImage!!.width).toInt() shr 1).toFloat()
                yPos =
                    (height - (scaleFactor * mainImage!!.height).toInt() shr 1).toFloat()
            }
            drawMatrix!!.reset()
            // Scaling before translating makes xPos, yPos the screen position of the image's
            // top-left corner.
            drawMatrix!!.setScale(scaleFactor, scaleFactor)
            drawMatrix!!.postTranslate(xPos, yPos)
            canvas.drawBitmap(mainImage!!, drawMatrix!!, null)
        }
    }

    override fun onTouchEvent(rawEvent: MotionEvent): Boolean {
        // The detector sees every event first, so pinch tracking runs alongside the drag logic
        // below.
        scaleGestureDetector!!.onTouchEvent(rawEvent)
        // When one of two fingers lifts, the one left down becomes the reference point.
        if (rawEvent.actionMasked == MotionEvent.ACTION_POINTER_UP && rawEvent.pointerCount == 2) {
            val remaining = if (rawEvent.actionIndex == 0) 1 else 0
            downX = rawEvent.getX(remaining)
            downY = rawEvent.getY(remaining)
        }
        if (rawEvent.pointerCount == 1) {
            if (rawEvent.action == MotionEvent.ACTION_DOWN) {
                downX = rawEvent.x
                downY = rawEvent.y
                isMoving = true
            } else if (rawEvent.action == MotionEvent.ACTION_MOVE) {
                if (isMoving) {
                    // Moves by the delta since the last event and then re-bases, so each move adds
                    // only its own offset.
                    xPos += rawEvent.x - downX
                    yPos += rawEvent.y - downY
                    downX = rawEvent.x
                    downY = rawEvent.y
                    postInvalidate()
                }
            }
            if (rawEvent.action == MotionEvent.ACTION_UP) {
                isMoving = false
            }
        }
        return true
    }

    fun setxPos(xPos: Float) {
        this.xPos = xPos
    }

    fun setyPos(yPos: Float) {
        this.yPos = yPos
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Multiplies the running scale; xPos and yPos are untouched, so zoom is anchored at the
        // image's top-left corner, not at the pinch focus.
        scaleFactor *= detector.scaleFactor
        postInvalidate()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        downX = detector.focusX
        downY = detector.focusY
        // A finger left down after the pinch does not drag until a new ACTION_DOWN sets isMoving
        // again.
        isMoving = false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning true lets the detector go on to deliver onScale calls.
        return true
    }

    init {
        init(context)
    }
}
