/*
 * Lists the images saved in one of two folders in a grid, and lets the user share or delete a
 * tapped image through a small dialog. onCreate picks the folder from the launching intent before
 * init builds the grid's adapter, because the adapter is created with that folder name. A banner
 * ad is added under the grid but stays hidden until it has loaded.
 */
package com.galnotor.pencileffectfree

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.galnotor.pencileffectfree.ads.AdsUtil
import com.galnotor.pencileffectfree.util.C

import java.io.File

class MyCollectionActivity : AppCompatActivity() {

    private var folderName: String? = null
    private var interstitial: InterstitialAd? = null
    private var headerTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collection_ps)
        // The square folder is used only when the "which_module" extra exists and equals
        // HomeActivity.MOD_SQUARE; a missing extra or any other value falls back to
        // C.SAVED_FOLDER_NAME.
        folderName = if (intent.hasExtra("which_module")
                && intent.getStringExtra("which_module") == HomeActivity.MOD_SQUARE
        ) {
            C.SAVED_FOLDER_NAME_INSTA_SQUARE
        } else {
            C.SAVED_FOLDER_NAME
        }
        Log.d("Photo_Sketch", "onCreate: $folderName")
        // init has to run after folderName is assigned, since it passes folderName!! to the
        // adapter, which would throw if the value were still null.
        init()
        loadInterstitial()
        loadBanner()
    }

    private fun loadBanner() {
        val mAdViewLayout = findViewById<LinearLayout>(R.id.adViewLayout)
        val adView = AdView(this)
        adView.adUnitId = getString(R.string.admob_mediation_square_banner)
        adView.setAdSize(AdSize.SMART_BANNER)
        // Kept GONE until onAdLoaded, so an ad that never loads takes up no room in the layout.
        adView.visibility = View.GONE
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.visibility = View.VISIBLE
                adView.requestLayout()
            }
        }
        adView.loadAd(AdsUtil.getAdRequest())
        // The view joins the layout at once; only its visibility waits for the load to finish.
        mAdViewLayout.addView(adView)
    }

    private fun init() {
        headerTextView = findViewById(R.id.headerTextView1)
        headerTextView?.setText(getString(R.string.my_work))
        val gridView = findViewById<GridView>(R.id.gridviewPreview)
        // The adapter calls onImageClick with the file behind the tapped grid cell.
        gridView.adapter = object : ArrayAdpatorForMyWork(applicationContext, 0, folderName!!) {
            override fun onImageClick(file: File?) {
                var uri: Uri
                try {
                    // A content URI from this app's FileProvider authority is tried first; if
                    // getUriForFile throws, for example because the file is outside the provider's
                    // paths, a plain file URI is used instead.
                    uri = FileProvider.getUriForFile(
                        this@MyCollectionActivity,
                        "com.galnotor.pencileffectfree.fileprovider", file!!
                    )
                } catch (e: Exception) {
                    uri = Uri.fromFile(file)
                }
                // A new dialog is built for each tap and captures that tap's file and uri.
                val dialog = Dialog(this@MyCollectionActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                if (dialog.window != null) {
                    // The transparent window background lets the shape drawn by
                    // image_option_layout show through.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.setContentView(R.layout.image_option_layout)
                val shareButton = dialog.findViewById<View>(R.id.share_button)
                shareButton.setOnClickListener(View.OnClickListener {
                    // The count goes up when share is pressed, before the chooser opens, so it
                    // also counts shares the user then cancels.
                    HomeActivity.psInfo.incrementShareCount()
                    val intent = Intent(Intent.ACTION_SEND)
                    // The read grant lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(
                        Intent.EXTRA_TEXT, getString(R.string.download_app) + "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree"
                    )
                    startActivity(
                        Intent.createChooser(
                            intent,
                            resources.getText(R.string.send_to)
                        )
                    )
                })
                dialog.findViewById<View>(R.id.cancel_button)
                    .setOnClickListener { dialog.dismiss() }
                // A successful delete shows a toast and calls itemRemoved, and a failed one shows
                // only an error toast. The dialog is dismissed in every case, including a null
                // file.
                dialog.findViewById<View>(R.id.delete_button).setOnClickListener {
                    if (file != null) {
                        val result = file.delete()
                        if (result) {
                            Toast.makeText(context, R.string.file_deleted, Toast.LENGTH_SHORT)
                                .show()
                            itemRemoved()
                        } else {
                            Toast.makeText(context, R.string.error_delete, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
        // Emptiness is checked once, right after the adapter is attached.
        if (gridView.adapter.isEmpty) {
            findViewById<TextView>(R.id.empty_text_view).visibility = View.VISIBLE
        }
    }

    private fun loadInterstitial() {
    }

    fun displayInterstitial() {
    }

    companion object {
        private val fileName: String? = null
    }
}
