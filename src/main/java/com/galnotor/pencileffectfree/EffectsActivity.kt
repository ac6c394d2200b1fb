/*
 * Lets the user bring in a photo from the gallery, the camera, an incoming intent or a crop
 * screen, preview it in a GL view, pick an effect from a horizontal preview list with an optional
 * strength slider, and save the filtered result as a full-size JPEG with a share dialog
 * afterwards. Every image source goes through loadNormalBitmap and then updateBitmap, which swaps
 * the bitmap held by myGlesView's gpuImage, while effect choices go through updateEffect,
 * changeSeekbarVisibility and changeEffect. currentPhotoURI is the shared record of which image is
 * current: each load path sets it, a crop result rewrites it after a background write to a temp
 * file, and saveImage joins that write before reading it. An interstitial ad is requested at
 * creation and shown after a save or on the back callback, and the app-open ad manager's
 * willShowManually flag is raised before a picker launches and cleared in its result callback.
 */
package com.galnotor.pencileffectfree

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galnotor.pencileffectfree.databinding.ActivityEffectsBinding
import com.galnotor.pencileffectfree.store.UsageInfoPref
import com.galnotor.pencileffectfree.util.C
import com.galnotor.pencileffectfree.util.FileSavedListener
import com.galnotor.pencileffectfree.util.ImageFactory
import com.galnotor.pencileffectfree.util.MyBitmapUtils
import com.galnotor.pencileffectfree.util.PSUtil
import com.galnotor.pencileffectfree.util.PermissionUtil
import com.galnotor.pencileffectfree.util.Utils

import java.io.File
import java.io.FileOutputStream
import java.util.Hashtable
import java.util.Vector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The activity result launchers below are created as property initialisers, so they are registered
 * during construction, before onCreate runs.
 */
class EffectsActivity : AppCompatActivity(), C {
    /**
     * Assigned in onCreate before any listener is attached, so every view access elsewhere relies
     * on onCreate having run first.
     */
    lateinit var binding: ActivityEffectsBinding

    /**
     * The image that saving and cropping start from. When it is null, saveImage only closes its
     * wait dialog, and the crop screen receives a null extra.
     */
    var currentPhotoURI: Uri? = null
    /**
     * The coroutine that writes the cropped bitmap to the temp file. saveImage joins it so it
     * never reads currentPhotoURI halfway through that switch.
     */
    private var cropWriteJob: Job? = null
    /**
     * Set to true only when the activity is started with no intent action. Every other action sets
     * it to false.
     */
    var isToShowAd = false
    /**
     * Stays null until a load succeeds. It is cleared again after the ad is dismissed, after a
     * failed load and in recycleAll, so a show call is only made while an unused ad is held.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * The slider strength passed to parameterised effects. updateEffect resets it to 30 for each
     * new effect, and the slider listener overwrites it with any non-zero progress the user sets.
     */
    private var effectValue = 50
    /**
     * Holds the string resource id of the chosen effect. Its starting value of -1 matches no
     * branch in changeSeekbarVisibility, so the slider stays hidden until an effect is picked.
     */
    private var currentEffect = -1
    private val currentEffectGroup = R.string.group_blends

    private val effectHashTable = Hashtable<Int, Vector<Int>>()

    /**
     * The FileProvider URI of the last saved file. saveImage sets it before the bitmap is written,
     * so the share button can use it as soon as the result dialog appears.
     */
    var shareImageURI: Uri? = null

    // Launcher for GetImageFromGallery
    val pickImageRC =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri: Uri? ->
            (application as PSApplication).appOpenAdManager.willShowManually = false
            // The flag cleared just above was raised before the picker launched. A null URI means
            // the user left without choosing, which only shows a toast and keeps the current
            // image.
            if (imageUri != null) {
                Log.d("PhotoPicker", "Selected URI: $imageUri")
                currentPhotoURI = imageUri
                loadNormalBitmap(imageUri)
            } else {
                Log.d("PhotoPicker", "No media selected")
                Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT)
                    .show()
            }
        }

    /**
     * The FileProvider URI of the file that the camera app writes into. It is saved in
     * onSaveInstanceState and restored in onCreate, so it survives the activity being recreated
     * while the camera is in front.
     */
    private var cameraImageUri: Uri? = null

    // Launcher for pickCameraImageRC
    val pickCameraImageRC =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isImageCaptured ->
            (application as PSApplication).appOpenAdManager.willShowManually = false
            // TakePicture only reports success or failure. The image itself sits at
            // cameraImageUri, so both conditions must hold before it is loaded.
            if (isImageCaptured && cameraImageUri != null) {
                Log.d("Photo_Sketch", "Image captured form camera: $cameraImageUri")
                currentPhotoURI = cameraImageUri
                loadNormalBitmap(currentPhotoURI)
            } else {
                Log.d("Photo_Sketch", "No media selected")
                Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT)
                    .show()
            }
        }

    /**
     * Called from the exit confirmation. It drops the ad, releases the GL view's resources and
     * clears the static crop bitmap and ImageFactory's data before asking for a garbage
     * collection.
     */
    private fun recycleAll() {
        interstitialAd = null
        binding.myGlesView.recycle()
        CropActivity.recycleCropBitmap()
        ImageFactory.recycle()
        System.gc()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a process or configuration restart during capture would lose the target
        // URI, and a successful capture would fall into the "no image" branch.
        outState.putParcelable("camera_image_uri", cameraImageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is restored before any launcher result is delivered, because result callbacks
        // arrive after onCreate.
        cameraImageUri = savedInstanceState?.getParcelable("camera_image_uri")
        binding = ActivityEffectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Despite the name, this only fills the effect preview RecyclerView. It uses a horizontal
        // layout and a PreviewAdaptor bound to this activity.
        setEffectHash()
        loadInterstitial()
        loadBanner()
        binding.btnDone.setOnClickListener {
            saveImage()
        }
        binding.btnMenu.setOnClickListener {
            showOptionMenu()
        }
        binding.seekBar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is ignored. Changes made in code, such as changeSeekbarVisibility
                // setting the progress, have fromUser set to false, so they do not rebuild the
                // filter a second time.
                if (progress != 0 && fromUser) {
                    effectValue = progress
                    Log.d("DEBUG", "Changing Effect....." + currentEffect)
                    changeEffect(false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Hidden until changeSeekbarVisibility shows it for an effect that takes a parameter.
        binding.seekBar1.visibility = View.GONE
        /**
         * Get the intent action and load the image it carries
         */
        val action = intent.action
        // ACTION_EDIT and ACTION_VIEW carry the image in intent data, and ACTION_SEND carries it
        // in EXTRA_STREAM. A null action means an in-app launch with an optional "image_uri"
        // extra.
        when (action) {
            Intent.ACTION_EDIT, Intent.ACTION_VIEW -> {
                isToShowAd = false
                val photoURI: Uri? = intent.data
                if (photoURI != null) {
                    loadNormalBitmap(photoURI)
                } else {
                    Toast.makeText(
                        this@EffectsActivity,
                        getString(R.string.error_image_not_fetched),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            Intent.ACTION_SEND -> {
                isToShowAd = false
                val receivedIntentUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                Log.d("Photo_Sketch", "onCreate: $receivedIntentUri")
                if (receivedIntentUri != null) {
                    loadNormalBitmap(receivedIntentUri)
                } else {
                    Toast.makeText(
                        this@EffectsActivity,
                        getString(R.string.image_ready_for_sharing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // This is the only branch that sets isToShowAd to true. Without the "image_uri" extra,
            // no image is loaded and the GL view stays empty until one is picked from the menu.
            null -> {
                isToShowAd = true
                if (intent.hasExtra("image_uri")) {
                    loadNormalBitmap(intent.getParcelableExtra("image_uri"))
                }
            }

            else -> isToShowAd = false
        }

        // Shows the interstitial first if one has loaded, then finishes without asking for
        // confirmation.
        onBackPressedDispatcher.addCallback {
            interstitialAd?.show(this@EffectsActivity)
            finish()
        }
    }

    /**
     * Builds the image source dialog. The camera, gallery and crop entries close it once they
     * launch their activity, and the exit and cancel controls just close it.
     */
    private fun showOptionMenu() {
        val dialog = Dialog(this)
        val dialogView: View = layoutInflater.inflate(R.layout.activity_sketch_menu, null)
        dialog.setContentView(dialogView)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val changeFromCamera = dialogView.findViewById<TextView>(R.id.changeFromCamera)
        changeFromCamera?.setOnClickListener {
            // When isToRequestPermissions returns true, only the request is made and the dialog
            // stays open. The camera starts on a later tap, once the check returns false.
            val permissionCheck = PermissionUtil.isToRequestPermissions(
                this@EffectsActivity,
                arrayOf(Manifest.permission.CAMERA)
            )
            if (permissionCheck) {
                PermissionUtil.checkAndRequestPermissions(
                    this@EffectsActivity,
                    arrayOf(Manifest.permission.CAMERA),
                    getString(R.string.permission_msg)
                )
            } else {
                // The target file and its URI are stored in cameraImageUri before launching,
                // because the TakePicture callback reads the image back from that field.
                val imageFile = PSUtil.createImageFile(this@EffectsActivity)
                cameraImageUri =
                    FileProvider.getUriForFile(
                        this@EffectsActivity,
                        "com.galnotor.pencileffectfree.fileprovider",
                        imageFile
                    )
                (application as PSApplication).appOpenAdManager.willShowManually = true
                pickCameraImageRC.launch(cameraImageUri)
                dialog.dismiss()
            }
        }

        val changeFromGallery = dialogView.findViewById<TextView>(R.id.changeFromGallery)
        changeFromGallery?.setOnClickListener {
            (application as PSApplication).appOpenAdManager.willShowManually = true
            pickImageRC.launch("image/*")
            dialog.dismiss()
        }

        val cropImage = dialogView.findViewById<TextView>(R.id.cropImage)
        // The crop screen starts from currentPhotoURI. Its result is handled by cropRequestR,
        // which updates the preview and the current URI.
        cropImage?.setOnClickListener { v1: View? ->
            val intent = Intent(this@EffectsActivity, CropActivity::class.java)
            intent.putExtra("image_uri", currentPhotoURI)
            cropRequestR.launch(intent)
            dialog.dismiss()
        }

        val exitDialog = dialogView.findViewById<TextView>(R.id.exitDialog)
        exitDialog?.setOnClickListener { dialog.dismiss() }

        val cancelButton = dialogView.findViewById<ImageButton>(R.id.cancel_button)
        if (cancelButton != null) {
            cancelButton.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    private fun showAdMobAd(): Boolean {
        return false
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. Clearing it on
     * dismissal stops the same ad from being shown twice, and laterClicked requests a new one.
     */
    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.admob_mediation_interstitial_sketch), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    interstitialAd = null
                }
            })
    }

    /**
     * The adaptor receives this activity, and it is the path by which an effect choice reaches
     * updateEffect.
     */
    private fun setEffectHash() {
        val effectListPreviewRecyclerView = findViewById<RecyclerView>(R.id.effectPreviewRecyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        effectListPreviewRecyclerView.adapter = PreviewAdaptor(this)
        effectListPreviewRecyclerView.layoutManager = linearLayoutManager
    }


    /**
     * Asks for confirmation. OK dismisses the dialog, calls finish and then recycleAll, while
     * Cancel only closes the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        val alert11 = builder.create()
        alert11.setMessage(getString(R.string.confirm_exit))
        alert11.setTitle(getString(R.string.exit))

        alert11.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok)) {dialogInterface , i ->
            dialogInterface.dismiss()
            showAdMobAd()
            finish()
            recycleAll()
        }
        alert11.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) {dialogInterface , i ->
            dialogInterface.dismiss()
        }
        alert11.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sketch, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * A null bitmap is ignored, so a failed decode keeps the current image. Otherwise the old
     * image is deleted from gpuImage before the new one is set, and layout and rendering are
     * requested again on both the GL view and gpuImage.
     */
    private fun updateBitmap(bitmapToSet: Bitmap?) {
        Log.d("Photo_Sketch", "updateBitmap: Bitmap : $bitmapToSet")
        if (bitmapToSet != null) {
            Log.d("Photo_Sketch", "updateBitmap: Bitmap size : " + bitmapToSet.width + " x " + bitmapToSet.height)
            binding.myGlesView.gpuImage.deleteImage()
            binding.myGlesView.gpuImage.requestRender()
            binding.myGlesView.destroyDrawingCache()
            binding.myGlesView.requestRender()
            binding.myGlesView.gpuImage.setImage(bitmapToSet)
            binding.myGlesView.forceLayout()
            binding.myGlesView.requestLayout()
            binding.myGlesView.gpuImage.requestRender()
            binding.myGlesView.requestRender()
            binding.myGlesView.postInvalidate()
        }
    }

    /**
     * Decodes the image scaled to the screen's pixel width and height for preview. saveImage later
     * reloads it at full size from currentPhotoURI. The URI is recorded even when it is null or
     * decoding throws, and exceptions are only logged.
     */
    private fun loadNormalBitmap(uri: Uri?) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        currentPhotoURI = uri
        if (uri != null) {
            try {
                val selectedImage =
                    MyBitmapUtils.getBitmapFromUriOfSize(
                        this,
                        uri,
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels
                    )
                updateBitmap(selectedImage)
            } catch (e: Exception) {
                Log.e("Photo_Sketch", "loadNormalBitmap Exception while loading Image ... : $e")
            }
        }
    }

    /**
     * Shares whatever shareImageURI holds. Before any save it is null, so the EXTRA_STREAM extra
     * is null.
     */
    fun share(view: View?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageURI)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.designed_by) + "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree"
        )
        shareIntent.type = "image/jpeg"
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.send_to)))
    }

    private fun launchRingDialog() {
        if (binding.myGlesView.gpuImage?.getmCurrentBitmap() == null) return
        val fullImageBitmap = binding.myGlesView.gpuImage?.bitmapWithFilterApplied
        val imageNameToSave = "Sketch_" + Utils.getCurrentDateWithTime() + ".jpeg"
        val ringProgressDialog = ProgressDialog.show(
            this, resources.getString(R.string.please_wait),
            resources.getString(R.string.saving_image), true
        )
        ringProgressDialog.setCancelable(true)
        ringProgressDialog.show()
        Utils.saveImage(
            C.SAVED_FOLDER_NAME,
            imageNameToSave,
            fullImageBitmap!!,
            applicationContext,
            object : FileSavedListener {
                override fun onPictureSaved(uri: Uri?) {
                    shareImageURI = uri
                }
            }
        )
    }

    /**
     * Requests a fresh interstitial, since the previous one is cleared once it has been dismissed.
     */
    fun laterClicked(view: View?) {
        showAdMobAd()
        loadInterstitial()
    }

    /**
     * Shows a wait dialog, then rebuilds the image at full resolution, renders it with the current
     * filter, writes it as a JPEG and opens the post-save dialog.
     */
    fun saveImage() {
        val dialog = Dialog(this@EffectsActivity)
        dialog.setContentView(R.layout.please_wait_layout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // Wait for a pending crop write so currentPhotoURI points at the cropped file
            cropWriteJob?.join()
            // The URI is read only after the join, so it reflects a crop that finished while this
            // coroutine was waiting.
            val photoUri = currentPhotoURI
            if (photoUri == null) {
                dialog.dismiss()
                return@launch
            }
            // Reload the image at full size so the saved output is not limited to screen size
            val fullImageBitmap = MyBitmapUtils.getBitmapFromUri(this@EffectsActivity, photoUri)
            // Swapping the full-size bitmap into gpuImage is what lets getBitmapWithFilterApplied
            // return the output at source resolution rather than screen size.
            updateBitmap(fullImageBitmap)
            val outputBitmapWithEffect = binding.myGlesView.gpuImage.getBitmapWithFilterApplied()
            val folder = File(
                Utils.getMainFolder(applicationContext), C.SAVED_FOLDER_NAME
            )
            // A failed mkdirs is only logged, and the save still goes ahead with the file path in
            // that folder.
            if (!folder.exists()) {
                if (folder.mkdirs()) {
                    Log.d("Photo_Sketch", "saveImage: Folder Creation Successful.......")
                } else {
                    Log.d("Photo_Sketch", "saveImage: Folder Creation failed.......")
                }
            }
            Log.d(
                "Photo_Sketch",
                "saveImage: " + folder.exists() + "  At Path :  " + folder + " "
            )
            val imageNameToSave = "Sketch_" + Utils.getCurrentDateTime() + ".jpeg"
            val newFile = File(folder, imageNameToSave)
            // The URI is derived from the file path before anything is written, so it is ready for
            // the share button once the listener fires.
            shareImageURI = FileProvider.getUriForFile(
                this@EffectsActivity,
                "com.galnotor.pencileffectfree.fileprovider", newFile
            )

            // The bitmap is written at quality 100, and the listener receives the resulting URI or
            // null.
            Utils.saveImageAt(outputBitmapWithEffect, 100, newFile, object : FileSavedListener {
                override fun onPictureSaved(uri: Uri?) {
                    Log.d("Photo_Sketch", "onPictureSaved: Got the uri : $uri")
                    // A null URI skips the media scan but still shows the result dialog.
                    if (uri != null) {
                        MediaScannerConnection.scanFile(
                            applicationContext,
                            arrayOf(uri.path),
                            null,
                            null
                        )
                    }
                    // UI work is posted to the main thread, since the view and dialog calls that
                    // follow must run there.
                    runOnUiThread {
                        // The save count is incremented each time a save completes and the dialog
                        // is built, and the share count each time the share button is tapped.
                        UsageInfoPref(applicationContext).incrementSaveCount()
                        val alertDialog = Dialog(this@EffectsActivity)
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        alertDialog.setCancelable(false)
                        if (alertDialog.window != null) {
                            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        alertDialog.setContentView(R.layout.after_save_dialog)
                        alertDialog.findViewById<View>(R.id.button_share_normal)
                            .setOnClickListener { v: View? ->
                                UsageInfoPref(applicationContext).incrementShareCount()
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageURI)
                                shareIntent.putExtra(
                                    Intent.EXTRA_TEXT, getString(R.string.designed_by)
                                            + "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree"
                                )
                                shareIntent.type = "image/jpeg"
                                alertDialog.dismiss()
                                startActivity(
                                    Intent.createChooser(
                                        shareIntent, resources.getString(
                                            R.string.share
                                        )
                                    )
                                )
                            }
                        alertDialog.findViewById<View>(R.id.buttonLater)
                            .setOnClickListener { v: View? ->
                                alertDialog.dismiss()
                                finish()
                            }
                        alertDialog.findViewById<View>(R.id.likeApp).setOnClickListener { v: View? ->
                            PSUtil.openPlayStorePage(this@EffectsActivity)
                        }
                        alertDialog.findViewById<View>(R.id.moreApp)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    PSUtil.openVendorPage(this@EffectsActivity)
                                }
                            })
                        // The wait dialog is closed only here, after the file has been written, so
                        // it covers the whole save.
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        alertDialog.show()
                        // The interstitial is shown on top of the result dialog if one has loaded.
                        if (interstitialAd != null) {
                            interstitialAd?.show(this@EffectsActivity)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the loading layout, then on the UI thread records the new effect, resets strength to
     * 30, updates the slider and builds the filter fresh before hiding the layout again.
     */
    fun updateEffect(effectId: Int) {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingLayout.invalidate()
        val effectLoadStartingTime = System.currentTimeMillis()
        Log.d("Photo_Sketch", "updateEffect: Showing EffectLoading dialog.... @ $effectLoadStartingTime")
        runOnUiThread {
            effectValue = 30
            currentEffect = effectId
            changeSeekbarVisibility()
            changeEffect(true)
            binding.loadingLayout.visibility = View.GONE
            Log.d("Photo_Sketch", "updateEffect: Effect Loading took : " + (System.currentTimeMillis() - effectLoadStartingTime))
        }
    }

    /**
     * Ids in the first list hide the slider, and ids in the second show it with the current
     * strength. Any other id, including the starting -1, leaves the slider as it is.
     */
    private fun changeSeekbarVisibility() {
        when (currentEffect) {
            // Photo Effects for No Parameters
            R.string.effect_original, R.string.effect_grayscale, R.string.effect_ice_cool, R.string.effect_smooth_toon, R.string.effect_eve, R.string.effect_plum, R.string.effect_autumn, R.string.effect_lush, R.string.effect_doll_9, R.string.effect_lavendar, R.string.effect_sunlight, R.string.effect_lemon, R.string.effect_peas, R.string.effect_sunflower, R.string.effect_mustard, R.string.effect_black_white, R.string.effect_flash, R.string.effect_sketch_sub_8, R.string.effect_strong_pixel, R.string.effect_crisp, R.string.effect_blue_sky, R.string.effect_blaze, R.string.effect_invert, R.string.effect_blue_divide_3, R.string.effect_cga_colorspace, R.string.effect_mix_blend_5 -> if (binding.seekBar1.visibility != View.GONE) {
                binding.seekBar1.visibility = View.GONE
            }

            // Photo Effects for 1 Parameters
            R.string.effect_poster, R.string.effect_blue, R.string.effect_sobel_blend_7, R.string.effect_new_sharp_sobel, R.string.effect_laplacian, R.string.effect_new_lap_sketch, R.string.effect_magenta, R.string.effect_red, R.string.effect_green, R.string.effect_yellow, R.string.effect_crayon, R.string.effect_new_toon_sketch_two, R.string.effect_sharpen, R.string.effect_new_weak_sk, R.string.effect_pixelate, R.string.effect_new_toon_sketch, R.string.effect_charcoal, R.string.effect_oil, R.string.effect_neon, R.string.effect_kuwahara, R.string.effect_new_poster_sketch, R.string.effect_box_blur, R.string.effect_new_sketch_weak, R.string.effect_crosshatch, R.string.effect_circular_frame, R.string.effect_pencil_sketch, R.string.effect_toon, R.string.effect_sketch_paper, R.string.effect_new_weak_sk2, R.string.effect_sepia, R.string.effect_sis_12, R.string.effect_hue_11, R.string.effect_weak_pixel, R.string.effect_sketch, R.string.effect_blue_sketch, R.string.effect_green_sketch, R.string.effect_red_sketch, R.string.effect_sobel_alpha_10 -> {
                if (binding.seekBar1.visibility != View.VISIBLE) {
                    binding.seekBar1.visibility = View.VISIBLE
                }
                // Setting progress in code triggers onProgressChanged with fromUser set to false,
                // which the listener ignores, so this only moves the thumb.
                binding.seekBar1.progress = effectValue
                binding.seekBar1.invalidate() // To show the seekbar immediately
            }
        }
    }

    /**
     * When isFresh is true, a new filter is built from the effect id and the current bitmap.
     * Otherwise the existing filter is adjusted with effectValue, which needs a filter already
     * set, so a fresh call must come first. The slider stays hidden until updateEffect has made
     * that call.
     */
    private fun changeEffect(isFresh: Boolean) {
        if (isFresh) {
            binding.myGlesView.filter = Utils.getOnlyEffectOfId(
                currentEffect,
                this,
                binding.myGlesView.gpuImage?.getmCurrentBitmap()
            )
        } else {
            binding.myGlesView.filter = Utils.getEffectWithValueOfId(
                binding.myGlesView.filter!!, currentEffect, this,
                binding.myGlesView.gpuImage?.getmCurrentBitmap(), effectValue
            )
        }
        binding.myGlesView.requestRender()
    }

    private fun openPlayStore(forRateApp: Boolean) {
        var url: String
        // getPackageInfo throws when the store app is missing, and the catch then switches to web
        // URLs.
        try {
            packageManager.getPackageInfo("com.android.vending", 0)
            url =
                if (forRateApp) "market://details?id=com.galnotor.pencileffectfree" else "market://search?q=pub:Example Apps"
        } catch (e: Exception) {
            url =
                if (forRateApp) "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree" else "http://play.google.com/store/search?q=pub:Example Apps"
        }
        val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent1.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        startActivity(intent1)
    }

    // Shows the cropped bitmap and stores it in a temp file that becomes the current photo
    val cropRequestR = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The crop screen hands its result back through its static bitmapCrop field, which is
            // shown right away before the file write starts.
            updateBitmap(CropActivity.bitmapCrop)
            // The temp file has a fixed name, so each crop overwrites the previous one in the
            // external cache directory.
            val filename = "temp.jpeg"
            val sd = externalCacheDir
            val dest = File(sd, filename)
            // The JPEG is encoded on the IO dispatcher to keep compression off the main thread.
            cropWriteJob = CoroutineScope(Dispatchers.IO).launch {
                if (dest.exists()) {
                    dest.delete()
                }
                // When bitmapCrop is null, no file is written, yet the completion handler below
                // still points currentPhotoURI at the temp file.
                if (CropActivity.bitmapCrop != null) {
                    FileOutputStream(dest).use { outputStream ->
                        CropActivity.bitmapCrop?.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            outputStream
                        )
                    }
                }
            }
            cropWriteJob!!.invokeOnCompletion {
                // currentPhotoURI switches to the temp file only after the write coroutine
                // completes, before a save waiting on cropWriteJob goes on. A later save or crop
                // then reads the cropped image rather than the original. This also runs if the
                // write failed.
                currentPhotoURI = FileProvider.getUriForFile(
                    this@EffectsActivity, "com.galnotor.pencileffectfree.fileprovider", dest
                )
            }
        }
    }

}
