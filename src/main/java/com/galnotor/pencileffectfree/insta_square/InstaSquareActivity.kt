/*
 * Lets the user load a photo from the gallery, the camera, an incoming intent or the crop screen,
 * and shows it as a sharp square foreground over a Gaussian-blurred copy of itself. Every source
 * ends in updateImage, which hands the same bitmap to the square view and the GL view, and a
 * slider changes the blur size. Save and share draw both layers onto one bitmap the size of
 * squareLayout, write it with Utils.saveImage, and the save callback either opens the share
 * chooser or slides in a dialog. Three URI fields carry state between steps: currentImageUri feeds
 * the crop screen, cameraImageUri survives recreation while the camera runs, and shareImageURI is
 * set by saving and read by share().
 */
package com.galnotor.pencileffectfree.insta_square

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galnotor.pencileffectfree.CropActivity
import com.galnotor.pencileffectfree.PSApplication
import com.galnotor.pencileffectfree.R
import com.galnotor.pencileffectfree.common.PositionChangeListener
import com.galnotor.pencileffectfree.databinding.ActivityInstaSquareBinding
import com.galnotor.pencileffectfree.gles.filters.GPUImageGaussianBlurFilter
import com.galnotor.pencileffectfree.util.C
import com.galnotor.pencileffectfree.util.FileSavedListener
import com.galnotor.pencileffectfree.util.MyBitmapUtils
import com.galnotor.pencileffectfree.util.PSUtil
import com.galnotor.pencileffectfree.util.Utils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstaSquareActivity : AppCompatActivity() {
    /**
     * Image the crop screen opens; set by loadNormalBitmap, updateImage(Uri) and, after a crop, by
     * the cache-file write.
     */
    private var currentImageUri: Uri? = null
    /**
     * Set only by the save callback in launchRingDialog; share() does nothing while it is null.
     */
    private var shareImageURI: Uri? = null

    /**
     * Held from a successful load until the ad is dismissed, so a dismissed ad is not shown twice.
     */
    var interstitialAd: InterstitialAd? = null

    private lateinit var binding: ActivityInstaSquareBinding

    /**
     * Preference wrapper that records last use and the save and share counters.
     */
    private lateinit var squareInfo: SquareInfoPref
    private var cameraImageUri: Uri? = null

    /**
     * The same filter instance is installed in the GL view and changed in place by the slider, so
     * each blur change needs a new render.
     */
    private var blurFilter: GPUImageGaussianBlurFilter? = null

    /**
     * Registered as a field initializer because result launchers must exist before the activity is
     * started. The app-open ad flag set before launching is reset here whether or not an image
     * came back.
     */
    val pickImageRC = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        (application as PSApplication).appOpenAdManager.setWillShowManually(false)
        if (uri != null) {
            updateImage(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
            Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The camera writes into cameraImageUri, so the callback reads that field rather than
     * receiving a URI. A failed capture or a missing URI falls through to the toast.
     */
    val pickCameraImageRC =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            (application as PSApplication).appOpenAdManager.setWillShowManually(false)
            if (isSuccess) {
                if (cameraImageUri != null) {
                    updateImage(cameraImageUri!!)
                    return@registerForActivityResult
                }
            }
            Log.d("Photo_Sketch", "No media selected")
            Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show()
        }

    /**
     * On a successful crop the shown image is replaced by CropActivity.bitmapCrop and the same
     * bitmap is written to the external cache as JPEG at quality 100, off the main thread.
     */
    val cropRequestR =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                updateImage(CropActivity.bitmapCrop!!)
                // Persist the cropped bitmap so it can be cropped again later
                val f = File(externalCacheDir, "temp.jpeg")
                CoroutineScope(Dispatchers.IO).launch {
                    if (f.exists()) f.delete()
                    FileOutputStream(f).use { out ->
                        CropActivity.bitmapCrop?.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            out
                        )
                    }
                }.invokeOnCompletion {
                    // Runs when the IO job ends, whether the write succeeded or threw, and points
                    // currentImageUri at the cache file so a later crop starts from the cropped
                    // result.
                    currentImageUri =
                        FileProvider.getUriForFile(
                            this,
                            "com.galnotor.pencileffectfree.fileprovider",
                            f
                        )
                }
            }
        }

    /**
     * The camera app may run long enough for this activity to be destroyed; keeping the target URI
     * lets the result callback find the file after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("camera_image_uri", cameraImageUri)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any result callback can fire, so pickCameraImageRC still sees the URI it
        // launched with.
        cameraImageUri = savedInstanceState?.getParcelable("camera_image_uri")
        binding = ActivityInstaSquareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        squareInfo = SquareInfoPref(this)
        squareInfo.lastUsed = Utils.getCurrentDateTime()

        // Needs binding, so it must follow inflation.
        initListeners()

        // The filter is installed before any image is loaded, so the first image passed in through
        // the intent is drawn blurred.
        blurFilter = GPUImageGaussianBlurFilter(1f)
        binding.myGlesView.setFilter(blurFilter)

        if (intent.hasExtra("image_uri")) {
            loadNormalBitmap(
                intent.getParcelableExtra("image_uri")
            )
        }

        loadBanner()
        loadInterstitial()

        val sliderblurness = findViewById<PopUpSliderView>(R.id.slider_blurness)
        sliderblurness.setDark(true)

        sliderblurness.setOnPositionChangeListener(object : PositionChangeListener {
            override fun onStartPositionChange() {
            }

            override fun onStopPositionChange() {
            }

            override fun onPositionChange(slider: View?, position: Float) {
                // The slider position is mapped through Utils.range with bounds 2 and 8, and 1 is
                // added before the result is used as the blur size.
                val blur = Utils.range(2f, 8f, position) + 1f
                Log.d("Photo_Sketch", "onPositionChange: Blur $blur")
                blurFilter?.setBlurSize(blur)

                binding.myGlesView.setFilter(blurFilter)
                binding.myGlesView.requestRender()
            }
        })

        // Back first closes the saved-image dialog if it is showing; only otherwise does it ask
        // whether to exit.
        onBackPressedDispatcher.addCallback {
            if (binding.dialogHolder.visibility == View.VISIBLE) {
                slideOutDialog()
            } else showExitDialog()
        }
    }

    private fun initListeners() {
        binding.imageFromGallery.setOnClickListener {
            (application as PSApplication).appOpenAdManager.setWillShowManually(true)
            pickImageRC.launch("image/*")
        }

        binding.imageFromCamera.setOnClickListener {
            (application as PSApplication).appOpenAdManager.setWillShowManually(true)
            // A new file is created for each capture and exposed through the app's FileProvider
            // authority so the camera app can write into it.
            cameraImageUri = FileProvider.getUriForFile(
                this,
                "com.galnotor.pencileffectfree.fileprovider",
                PSUtil.createImageFile(
                    this
                )
            )
            pickCameraImageRC.launch(cameraImageUri)
        }

        binding.btnCrop.setOnClickListener {
            // Passes currentImageUri, which is null until an image has been loaded.
            cropRequestR.launch(Intent(this, CropActivity::class.java).apply {
                putExtra("image_uri", currentImageUri)
            })
        }

        binding.btnSave.setOnClickListener {
            launchRingDialog(false)
        }

        binding.btnShare.setOnClickListener {
            launchRingDialog(true)
        }

        binding.dialogButtonShare.setOnClickListener {
            share()
        }

        binding.dialogButtonLater.setOnClickListener {
            // Leaves the screen after a save without sharing.
            finish()
        }
        binding.likeApp.setOnClickListener { PSUtil.openPlayStorePage(this) }

        binding.shareApp.setOnClickListener { PSUtil.shareAppLink(this) }

        binding.moreApp.setOnClickListener { PSUtil.openVendorPage(this) }
    }

    private fun loadBanner() {
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    private fun loadInterstitial() {
        // Loaded once per activity creation; a failed load leaves interstitialAd null, so
        // showInterstitial then does nothing.
        InterstitialAd.load(
            this,
            getString(R.string.admob_mediation_interstitial_square_photo),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    this@InstaSquareActivity.interstitialAd = interstitialAd
                    this@InstaSquareActivity.interstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Both dismissal and a failure to show end in afterInterstitial.
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                this@InstaSquareActivity.interstitialAd = null
                                afterInterstitial()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                afterInterstitial()
                            }
                        }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
            })
    }

    private fun showInterstitial() {
        interstitialAd?.show(this)
    }

    private fun laterClicked() {
        slideOutDialog()
        showInterstitial()
        finish()
    }

    private fun slideOutDialog() {
        // The dialog is hidden only in onAnimationEnd so the slide is visible before the view
        // becomes GONE.
        val slide = AnimationUtils.loadAnimation(this@InstaSquareActivity, android.R.anim.slide_out_right)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                if (binding.dialogHolder.visibility == View.VISIBLE) {
                    binding.dialogHolder.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {}

        })

        // Calls made while the dialog is already hidden start no animation.
        if (binding.dialogHolder.visibility == View.VISIBLE) {
            binding.dialogHolder.startAnimation(slide)
        }
    }

    private fun showExitDialog() {
        val exitDialog = AlertDialog.Builder(this).create()
        exitDialog.setMessage(getString(R.string.confirm_exit))
        exitDialog.setTitle(getString(R.string.exit))
        exitDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(android.R.string.ok)
        ) { dialog, _ ->
            showInterstitial()
            dialog!!.dismiss()
            finish()
        }
        exitDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.cancel)
        ) { dialog, _ -> dialog!!.dismiss() }
        exitDialog.show()
    }

    private fun share() {
        // Counts the share and opens a chooser with the saved JPEG as the stream plus a text line;
        // afterwards the saved-image dialog, if showing, slides away.
        if (shareImageURI != null) {
            squareInfo.incrementShareCount()
            val i2 = Intent()
            i2.action = Intent.ACTION_SEND
            i2.putExtra(Intent.EXTRA_STREAM, shareImageURI)
            i2.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.designed_by) + "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree"
            )
            i2.type = "image/jpeg"
            startActivity(
                Intent.createChooser(
                    i2,
                    getResources().getText(R.string.send_to)
                )
            )
            slideOutDialog()
        }
    }

    /**
     * Decodes at most about the display size from the URI. A null URI sets currentImageUri to null
     * and loads nothing, and a decoding exception is only logged, so the previous image stays on
     * screen.
     */
    private fun loadNormalBitmap(uri: Uri?) {
        currentImageUri = uri
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        try {
            val originalBitmap: Bitmap?
            uri?.let {
                originalBitmap = MyBitmapUtils.getBitmapFromUriOfSize(
                    this,
                    it,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels
                )
                if (originalBitmap != null) {
                    updateImage(originalBitmap)
                }
            }

        } catch (e: Exception) {
            Log.e("Photo_Sketch", "loadNormalBitmap Exception while loading Image ... : $e")
        }
    }

    private fun updateImage(imgUri: Uri) {
        // The previous URI no longer matches the displayed image; the new one is kept so the crop
        // screen opens this image.
        currentImageUri = imgUri
        // If decoding returns null, the views keep the old image even though currentImageUri
        // already points to the new one.
        val compressBitmap = MyBitmapUtils.getBitmapFromUriOfSize(
            applicationContext,
            imgUri,
            MyBitmapUtils.getScreenWidth(),
            MyBitmapUtils.getScreenHeight()
        )
        if (compressBitmap != null) {
            updateImage(compressBitmap)
        }
    }

    /**
     * The same bitmap feeds both layers. The old GL image is deleted before the new one is set so
     * the blurred layer never shows the previous texture, and the repeated layout and render
     * requests make both views redraw at the new size.
     */
    private fun updateImage(bitmap: Bitmap) {
        binding.instaSquareView.bitmap = bitmap
        binding.myGlesView.gpuImage.deleteImage()
        binding.myGlesView.gpuImage.requestRender()
        binding.myGlesView.destroyDrawingCache()
        binding.myGlesView.requestRender()
        binding.myGlesView.gpuImage.setImage(bitmap)
        binding.myGlesView.forceLayout()
        binding.myGlesView.requestLayout()
        binding.myGlesView.gpuImage.requestRender()
        binding.myGlesView.requestRender()
        binding.myGlesView.postInvalidate()
        binding.instaSquareView.forceLayout()
    }

    private fun launchRingDialog(isToShare: Boolean) {
        val ringProgressDialog = ProgressDialog.show(
            this, getResources().getString(R.string.please_wait),
            getResources().getString(R.string.saving_image), true
        )
        ringProgressDialog.setCancelable(true)
        ringProgressDialog.show()
        // The output has the current size of squareLayout, so saving needs a laid-out view; a zero
        // width or height makes createBitmap throw.
        val bitmapLayoutSquareCollage =
            Bitmap.createBitmap(binding.squareLayout.width, binding.squareLayout.height, Bitmap.Config.ARGB_8888)

        val cv1 = Canvas(bitmapLayoutSquareCollage)
        cv1.drawColor(Color.WHITE)

        // Blurred background scaled to cover the whole square, centered
        val bitmapWithFilterApplied = binding.myGlesView.gpuImage.bitmapWithFilterApplied
        val matrix = Matrix()


        // Scale covers the square: with a 1080x1080 layout and a 720x1280 blurred bitmap, scale =
        // max(1080/720, 1080/1280) = 1.5.
        val scale = (bitmapLayoutSquareCollage.width.toFloat() / bitmapWithFilterApplied.width)
            .coerceAtLeast(bitmapLayoutSquareCollage.height.toFloat() / bitmapWithFilterApplied.height)
        // First centers the unscaled bitmap: translate ((1080-720) shr 1, (1080-1280) shr 1) =
        // (180, -100), since shr keeps the sign of a negative difference.
        matrix.setTranslate((((binding.squareLayout.width - bitmapWithFilterApplied.width) shr 1).toFloat()), (((binding.squareLayout.height - bitmapWithFilterApplied.height) shr 1).toFloat()))
        // Then scales about the layout center (540, 540), giving 1080x1920, which fills the width
        // exactly and trims 420 px from both the top and the bottom.
        matrix.postScale(
            scale,
            scale,
            (((binding.squareLayout.width shr 1)).toFloat()), ((binding.squareLayout.height shr 1)).toFloat()
        )

        cv1.drawBitmap(bitmapWithFilterApplied, matrix, null)

        // Foreground square image centered on top
        cv1.drawBitmap(
            binding.instaSquareView.drawingCache,
            (((binding.squareLayout.width - binding.instaSquareView.width) shr 1).toFloat()),
            (((binding.squareLayout.height - binding.instaSquareView.height) shr 1).toFloat()),
            null
        )

        // Name carries the current date and time, so saves of the same image do not overwrite each
        // other.
        val fileName = "Insta_Square_" + Utils.getCurrentDateWithTime() + ".jpeg"
        // Sharing writes to a separate folder from saving.
        val foldername = if (isToShare) {
            C.SHARED_FOLDER_NAME

        } else {
            C.SAVED_FOLDER_NAME_INSTA_SQUARE

        }
        Utils.saveImage(foldername, fileName, bitmapLayoutSquareCollage, applicationContext,
            object : FileSavedListener {
                override fun onPictureSaved(uri: Uri?) {
                    shareImageURI = uri
                    // The save callback may run off the main thread, so all UI and dialog work is
                    // posted to it.
                    runOnUiThread {
                        if (ringProgressDialog.isShowing) ringProgressDialog.dismiss()
                        if (isToShare) {
                            // Sharing neither counts a save nor shows the saved dialog.
                            share()
                        } else {
                            squareInfo.incrementSaveCount()
                            // The dialog is made visible before its slide-in animation starts, so
                            // the animation plays on a shown view.
                            binding.dialogHolder.visibility = View.VISIBLE
                            binding.dialogTextView.setText(R.string.image_saved)
                            binding.dialogHolder.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this@InstaSquareActivity,
                                    android.R.anim.slide_in_left
                                )
                            )
                        }
                    }
                }
            })
    }

    private fun performSaveSquare(isOnlyShare: Boolean) {
    }

    fun afterInterstitial() {
    }
}
