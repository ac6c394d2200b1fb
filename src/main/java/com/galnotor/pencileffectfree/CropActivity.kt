/*
 * Loads one picture into a CroppingView placed in cropViewLayout. The picture comes either as a
 * file path under the "image" extra or as a content Uri under "image_uri". The user can change the
 * aspect ratio with a radio group and rotate the picture. save takes the crop from the view into
 * the companion's bitmapCrop, then either writes it to a temp file named by imagePath and returns
 * RESULT_OK, or opens EffectsActivity. bitmapCrop and imagePath live in the companion, so they
 * outlast this instance, and calledForResult picks between the two exits in both save and cancel.
 */
package com.galnotor.pencileffectfree

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.galnotor.pencileffectfree.util.MyBitmapUtils
import com.galnotor.pencileffectfree.util.Utils
import com.galnotor.pencileffectfree.views.CroppingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropActivity : AppCompatActivity() {
    private var view: CroppingView? = null
    private var metrics: DisplayMetrics? = null
    private var bitmap: Bitmap? = null
    /**
     * True once an image from the intent has loaded; save and cancel then return a result instead
     * of starting EffectsActivity.
     */
    private var calledForResult = false
    /**
     * Read from the "Crop for" extra and 2 when absent; only the value 4 changes behaviour, in
     * handleImage.
     */
    private var crop_called_for = 0
    private lateinit var dialog:AlertDialog
    fun recycleAll() {
        view = null
        bitmap = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_layout)
        crop_called_for = intent.getIntExtra("Crop for", 2)
        setListenersOnXmlViews()
        metrics = DisplayMetrics()
        // metrics must be filled before handleImage runs, because the path overload reads its
        // width and height with !!.
        windowManager.defaultDisplay.getMetrics(metrics)
        // A launcher-icon placeholder that handleImage replaces; if the intent has neither image
        // extra it stays, and no CroppingView is created.
        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        if (intent.hasExtra("image")) {
            if (handleImage(intent.getStringExtra("image")!!)) calledForResult = true else finish()
        } else if (intent.hasExtra("image_uri")) {

            val parcelable: Parcelable? = intent.getParcelableExtra("image_uri")

            val handleResult = handleImage(parcelable as Uri)

            if (handleResult) {
                calledForResult = true
            } else {
                finish()
            }

        }
    }

    private fun handleImage(picturePath: String): Boolean {
        // Set before decoding, so imagePath keeps this path even when loading fails.
        imagePath = picturePath
        // Decoding is bounded by the screen's pixel width and height from metrics, unlike the Uri
        // overload.
        bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(
            picturePath, metrics!!.widthPixels,
            metrics!!.heightPixels
        )
        if (bitmap == null) {
            Utils.showExitMsgDialog(this, "Unable to load this Image...Try again later")
            return false
        }
        view = CroppingView(this, bitmap!!)
        val parentView = findViewById<View>(R.id.cropViewLayout) as LinearLayout
        // Clearing first leaves the new CroppingView as the layout's only child.
        parentView.removeAllViews()
        parentView.addView(view)
        view!!.setAspectRatio(ASPECT_RATIO_FREE)
        // For crop_called_for 4 the free ratio set just above is replaced by 1:1 and linearLayout1
        // is hidden.
        if (crop_called_for == 4) {
            view!!.setAspectRatio(ASPECT_RATIO1X1)
            findViewById<View>(R.id.linearLayout1).visibility = View.GONE
        }
        return true
    }

    /**
     * Unlike the path overload, this decodes the stream at full size. imagePath gets a temp copy of
     * it, so a cancelled crop goes on with the whole image.
     */
    private fun handleImage(pictureUri: Uri): Boolean {
        try {
            // An exception or a null from decodeStream reaches the failure branch
            // below.
            bitmap = contentResolver.openInputStream(pictureUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            bitmap = null
        }
        if (bitmap == null) {
            Utils.showExitMsgDialog(this, "Unable to load this Image...Try again later")
            return false
        }
        imagePath = Utils.saveTempFile(bitmap!!, filesDir, applicationContext)
        view = CroppingView(this, bitmap!!)
        val parentView = findViewById<View>(R.id.cropViewLayout) as LinearLayout
        parentView.removeAllViews()
        parentView.addView(view)
        view!!.setAspectRatio(ASPECT_RATIO_FREE)
        if (crop_called_for == 4) {
            view!!.setAspectRatio(ASPECT_RATIO1X1)
            findViewById<View>(R.id.linearLayout1).visibility = View.GONE
        }
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setListenersOnXmlViews() {
        val radioGroup = findViewById<View>(R.id.radioGroupSelection) as RadioGroup
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio1x1 -> view!!.setAspectRatio(ASPECT_RATIO1X1)
                R.id.radio3x2 -> view!!.setAspectRatio(ASPECT_RATIO3X2)
                R.id.radio4x3 -> view!!.setAspectRatio(ASPECT_RATIO4X3)
                R.id.radioCustom -> view!!.setAspectRatio(ASPECT_RATIO_FREE)
            }
        }
    }

    fun save(v: View?) {
        dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(resources.getString(R.string.saving_image))
        dialog.setMessage(resources.getString(R.string.please_wait))
        dialog.setCancelable(false)
        dialog.show()

        // Dispatchers.Main runs getCropB on the UI thread, and the non-cancelable dialog shown
        // above stays up until the completion handler dismisses it.
        CoroutineScope(Dispatchers.Main).launch {

            bitmapCrop = view!!.getCropB()
            // The uncropped source is recycled once the crop exists, so bitmap must not be drawn
            // or copied after this point.
            bitmap!!.recycle()

        }.invokeOnCompletion {

            // invokeOnCompletion fires whether the block finished or threw, so the dialog is
            // dismissed in either case.
            dialog.dismiss()

            if (calledForResult) {

                // imagePath is overwritten with a temp copy of the crop, so a caller reading it
                // after RESULT_OK gets the cropped image rather than the source.
                imagePath = Utils.saveTempFile(bitmapCrop!!, filesDir, applicationContext)

                setResult(RESULT_OK)
                finish()
                Log.d("CROP_ACTIVITY", "onPostExecute: ")
            } else {
                startSketchActivity(RESULT_OK)
            }
        }

    }

    /**
     * Without a waiting caller the cancel code is still handed on, and EffectsActivity opens just
     * as it does after save.
     */
    fun cancel(v: View?) {
        if (calledForResult) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            startSketchActivity(RESULT_CANCELED)
        }
    }

    fun rotateLeft(v: View?) {
        view!!.rotateLeft()
    }

    fun rotateRight(v: View?) {
        view!!.rotateRight()
    }

    /**
     * Puts isCropped true and the given result code, stored under the "image_uri" key, then
     * finishes and drops the view and bitmap references.
     */
    private fun startSketchActivity(result: Int) {
        val sketch = Intent(this, EffectsActivity::class.java)
        sketch.putExtra("isCropped", true)
        sketch.putExtra("image_uri", result)
        startActivity(sketch)
        finish()
        recycleAll()
    }

    companion object {
        private const val REQUEST_GALLERY_IMAGE = 526
        private const val REQUEST_CAMERA_IMAGE = 527
        const val ASPECT_RATIO_FREE = 0
        const val ASPECT_RATIO1X1 = 1
        const val ASPECT_RATIO3X2 = 2
        const val ASPECT_RATIO4X3 = 3
        const val ASPECT_RATIO_ORIGINAL = 4
        const val ASPECT_RATIO = "aspect_ratio"
        @JvmField
        var bitmapCrop: Bitmap? = null
        @JvmField
        var imagePath:String? = null
        /**
         * Recycles the shared crop and nulls it, so a second call does nothing.
         */
        fun recycleCropBitmap() {
            if (bitmapCrop != null) {
                bitmapCrop!!.recycle()
                bitmapCrop = null
            }
        }
    }
}
