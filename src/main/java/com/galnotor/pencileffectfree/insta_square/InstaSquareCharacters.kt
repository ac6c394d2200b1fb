/*
 * Draws one bitmap sticker with the position, scale and rotation kept by its GestureHandler base,
 * and tracks where its four corners land on screen. Construction sizes the handler to an 80dp
 * square and derives per-axis scales that stretch the bitmap into it. Then setCornersPoints seeds
 * axis-aligned corners. Each draw builds a matrix, draws the bitmap and maps the bitmap's own
 * corners through the same matrix, so the stored corners follow what is shown. Touch tests and the
 * pivot methods read those corners, so they reflect rotation only after a draw.
 */
package com.galnotor.pencileffectfree.insta_square

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.Log

import com.galnotor.pencileffectfree.R
import com.galnotor.pencileffectfree.util.ImageFactory
import com.galnotor.pencileffectfree.util.Utils

import java.io.Serializable

class InstaSquareCharacters(context: Context, x: Float, y: Float, bmp: Bitmap, isDrawBoundary: Boolean) :
    GestureHandler(context), Serializable {

    private val scaleId: Int
    private val deleteId: Int
    private val rotateId: Int
    private val flipId: Int
    var bitmap: Bitmap? = null
    var bitmapPath: String? = null
    var isFrame = false
    /**
     * Bitmap corners in bitmap pixels, ordered top-left, top-right, bottom-right, bottom-left; the
     * init block assigns it through setCornersPoints before any draw can read it.
     */
    private lateinit var xyPtsSrc: FloatArray
    /**
     * Reused output buffer of four x,y pairs, filled by mapPoints on each draw.
     */
    private val xyPtsDst = FloatArray(8)
    var paint: Paint = Paint()
    /**
     * A quarter of the control icon's width, in pixels, used as slack around the handler box for
     * touch tests.
     */
    private val extraSpaceForTouch: Float
    private val tempMatrix = Matrix()

    // Inside when the summed triangle area lies between the handler area shrunk and grown by the touch margin.
    fun isTouchInside(touchX: Float, touchY: Float): Boolean {
        // With a 160 px handler and a 10 px margin, areas from 150*150 = 22500 up to 170*170 =
        // 28900 count as inside.
        val requiredAreaMin: Double =
            ((handlerWidth - extraSpaceForTouch) * (handlerHeight - extraSpaceForTouch)).toDouble()
        val requiredAreaMax: Double =
            ((handlerWidth + extraSpaceForTouch) * (handlerHeight + extraSpaceForTouch)).toDouble()
        val actualArea = areaOfTrianges(touchX, touchY)
        Log.d(
            "DEBUG",
            "isTouchInside $actualArea    $requiredAreaMin   $requiredAreaMax"
        )
        return actualArea >= requiredAreaMin && actualArea <= requiredAreaMax
    }

    /**
     * Stores the corners of the unrotated handler box and refreshes the source corners from the
     * current bitmap, so the bitmap must be set.
     */
    fun setCornersPoints() {
        setX1(xPos)
        setY1(yPos)
        setX2(xPos + handlerWidth)
        setY2(yPos)
        setX3(xPos + handlerWidth)
        setY3(yPos + handlerHeight)
        setX4(xPos)
        setY4(yPos + handlerHeight)
        val xyPts = floatArrayOf(
            0.0f, 0.0f,
            bitmap!!.width.toFloat(), 0.0f,
            bitmap!!.width.toFloat(), bitmap!!.height.toFloat(),
            0.0f, bitmap!!.height.toFloat()
        )
        xyPtsSrc = xyPts
    }

    fun draw(canvas: Canvas, context: Context?) {
        if (bitmap == null) {
            return
        }
        Log.d("EditCharacters", "drawing Edit Character: ")
        val matrix = Matrix()
        // During a two-finger gesture the matrix translates first, so scale and rotation act
        // around a screen pivot: the handler centre in boundary mode, otherwise the pivot stored
        // by setScalePivotPoints.
        if (handlingTwoFingerTouch) {
            matrix.preTranslate(xPos, yPos)
            if (isTodrawBoundary) {
                matrix.preScale(scaleW, scaleH)
                matrix.postRotate(rotate, xPos + handlerWidth / 2f, yPos + handlerHeight / 2f)
            } else {
                matrix.postScale(scaleW, scaleH, sPivotX, sPivotY)
                matrix.postRotate(rotate, sPivotX, sPivotY)
            }
        } else {
            // Otherwise scale and rotation act in bitmap space and the translation is applied
            // last, so the bitmap's top-left corner lands exactly on xPos, yPos.
            if (isTodrawBoundary) {
                matrix.preScale(scaleW, scaleH)
                matrix.postRotate(rotate, handlerWidth / 2f, handlerHeight / 2f)
            } else {
                matrix.preScale(scaleW, scaleH)
                matrix.postRotate(rotate)
            }
            matrix.postTranslate(xPos, yPos)
        }
        canvas.drawBitmap(bitmap!!, matrix, paint)
        // Mapping corners with the drawing matrix keeps touch tests and icon placement aligned
        // with the pixels just drawn.
        matrix.mapPoints(xyPtsDst, xyPtsSrc)
        setX1(xyPtsDst[0])
        setY1(xyPtsDst[1])
        setX2(xyPtsDst[2])
        setY2(xyPtsDst[3])
        setX3(xyPtsDst[4])
        setY3(xyPtsDst[5])
        setX4(xyPtsDst[6])
        setY4(xyPtsDst[7])
        // The same paint then outlines the boundary, so its style is left as STROKE for later
        // draws.
        paint.style = Paint.Style.STROKE
        if (isAnimate) {
            matrix.reset()
            if (isTodrawBoundary) {
                Log.d("DEBUG", "Drawing Boundry....")
                val path = Path()
                path.moveTo(getX1(), getY1())
                path.lineTo(getX2(), getY2())
                path.lineTo(getX3(), getY3())
                path.lineTo(getX4(), getY4())
                path.lineTo(getX1(), getY1())
                canvas.drawPath(path, paint)
                val drawable1 = ImageFactory.getBitmap(context!!, scaleId)
                val drawable3 = ImageFactory.getBitmap(
                    context,
                    rotateId
                )
                val drawable2 = ImageFactory.getBitmap(context, deleteId)
                // Icons are centred on corners and turned with the sticker: scale at bottom-right
                // (rotated an extra 90 degrees), rotateId at top-right, delete at top-left.
                val matrix2 = Matrix()
                matrix2.preTranslate(
                    getX3() - drawable1!!.width / 2,
                    getY3() - drawable1.height / 2
                )
                matrix2.postRotate(rotate + 90, getX3(), getY3())
                canvas.drawBitmap(drawable1, matrix2, null)
                matrix2.reset()
                matrix2.preTranslate(
                    getX2() - drawable3!!.width / 2,
                    getY2() - drawable3.height / 2
                )
                matrix2.postRotate(rotate, getX2(), getY2())
                canvas.drawBitmap(drawable3, matrix2, null)
                matrix2.reset()
                matrix2.preTranslate(
                    getX1() - drawable2!!.width / 2,
                    getY1() - drawable2.height / 2
                )
                matrix2.postRotate(rotate, getX1(), getY1())
                canvas.drawBitmap(drawable2, matrix2, null)
            }
        }
    }

    override fun setWidth(width: Float) {
        super.setWidth(width)
        // Recomputes the scale that maps bitmap width onto the new handler width and makes it the
        // base for later pinch scaling.
        scaleW = handlerWidth.toFloat() / bitmap!!.width
        prevScaleW = scaleW
    }

    override fun setHeight(height: Float) {
        super.setHeight(height)
        scaleH = handlerHeight.toFloat() / bitmap!!.height
        prevScaleH = scaleH
    }

    /**
     * totalScaleF is relative to the committed base, e.g. a 400 px bitmap with prevScaleW 0.4 and
     * totalScaleF 1.5 gives width 240 and scaleW 0.6; the base only changes through updateScaleF.
     */
    override fun setScaleF(totalScaleF: Float) {
        super.setWidth(bitmap!!.width * prevScaleW * totalScaleF)
        super.setHeight(bitmap!!.height * prevScaleH * totalScaleF)
        scaleW = handlerWidth.toFloat() / bitmap!!.width
        scaleH = handlerHeight.toFloat() / bitmap!!.height
    }

    // Moves the origin to the top-left corner undone by the current rotation and scale around the pivot.
    override fun setScalePivotPoints(x: Float, y: Float) {
        super.setScalePivotPoints(x, y)
        if (isTodrawBoundary) {
            return
        }
        tempMatrix.reset()
        val pt = floatArrayOf(0.0f, 0.0f)
        tempMatrix.preRotate(360 - rotate, x, y)
        tempMatrix.postScale(1 / scaleW, 1 / scaleH, x, y)
        tempMatrix.mapPoints(pt, floatArrayOf(getX1(), getY1()))
        // This origin is where the two-finger branch of draw translates before scaling and
        // rotating about the pivot.
        xPos = pt[0]
        yPos = pt[1]
        sPivotX = x
        sPivotY = y
    }

    /**
     * Commits a finished pinch into the base scales so the next setScaleF starts from the new
     * size.
     */
    fun updateScaleF(scaleFactor: Float) {
        prevScaleW *= scaleFactor
        prevScaleH *= scaleFactor
    }

    /**
     * Since the single-finger matrix keeps the bitmap's top-left corner at xPos, yPos, moving the
     * origin to the last mapped top-left corner keeps the sticker in place when leaving two-finger
     * mode.
     */
    override fun resetPivotPoints() {
        if (isTodrawBoundary) {
            return
        }
        Log.d("DEBUG", "resetPivotPoints x1,y1 : " + getX1() + ", " + getY1())
        Log.d("DEBUG", "resetPivotPoints xPos,yPos: $xPos, $yPos")
        sPivotX = 0f
        sPivotY = 0f
        xPos = getX1()
        yPos = getY1()
    }

    companion object {
        /**
         * Fixed id so serialized instances stay compatible with this class definition.
         */
        private const val serialVersionUID = -5549920831791376769L
    }

    init {
        scaleId = R.drawable.control_scale
        deleteId = R.drawable.control_remove
        rotateId = R.drawable.control_scale
        flipId = R.drawable.control_flip
        setTodrawBoundary(isDrawBoundary)
        // The starting 80dp square is also set as the minimum size.
        handlerWidth = Utils.dpToPixel(80f, context).toInt()
        handlerHeight = Utils.dpToPixel(80f, context).toInt()
        extraSpaceForTouch = (ImageFactory.getBitmap(
            context,
            R.drawable.control_scale
        )!!.width / 4).toFloat()
        setMinWidth(handlerWidth)
        setMinHeight(handlerHeight)
        xPos = x
        yPos = y
        bitmap = bmp
        // Width and height scale separately, so aspect is not kept: a 400x200 bitmap in a 160 px
        // box gives scaleW 0.4 and scaleH 0.8.
        scaleH = handlerHeight.toFloat() / (bitmap!!.height)
        scaleW = handlerWidth.toFloat() / (bitmap!!.width)
        prevScaleH = scaleH
        prevScaleW = scaleW
        paint.strokeWidth = 4f
        paint.color = Color.BLACK
        setCornersPoints()
    }
}
