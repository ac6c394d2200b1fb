/*
 * Shows the user's saved images from one folder in a portrait grid, with a banner and an
 * interstitial ad. onCreate picks the folder from the "module_name_extra" intent extra, or a fixed
 * folder name without it, then builds the grid, starts loading the interstitial and adds the
 * banner. Tapping an image opens a dialog that shares it through a content URI, deletes it, or
 * just closes. The interstitial is shown on back press if it has finished loading, before the
 * activity closes.
 */
package com.galnotor.pencileffectfree;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.util.C;

import java.io.File;

public class MyCollectionActivity extends BaseSplitActivity {

    private static String fileName;
    private TextView headerTextView;
    private String folderName;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_ps);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Without the extra a fixed folder name is used; with it, the folder comes from a lookup
        // keyed by the module name.
        if (getIntent().hasExtra("module_name_extra")) {
            String moduleName = getIntent().getStringExtra("module_name_extra");
            this.folderName = C.MODULE_NAME_TO_FOLDER.get(moduleName);
        } else folderName = "PhotoEditor-Sweet-Sugar";

        // init must run after folderName is set, because the grid adapter is built from it.
        init();
        // The interstitial is created here so that displayInterstitial, called on back press, has
        // an instance to query.
        loadInterstitial();
        loadBanner();
    }

    private void loadBanner() {
        LinearLayout adViewLayout = findViewById(R.id.adViewLayout);

        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_mediation_square_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        // Hidden until an ad has actually been loaded
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                // The banner was GONE and took no space, so a new layout pass lets the container
                // make room for it.
                adView.requestLayout();
            }
        });
        adView.loadAd(AdsUtil.getAdRequest());
        // The view is added while its ad is still loading and stays invisible until onAdLoaded
        // fires.
        adViewLayout.addView(adView);
    }

    public void displayInterstitial() {
        // If the ad has not finished loading, nothing is shown and back navigation goes ahead
        // without waiting.
        if (interstitial.isLoaded())
            interstitial.show();
    }

    private void loadInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_mediation_interstitial_navigation));
        interstitial.loadAd(AdsUtil.getAdRequest());
    }

    private void init() {
        headerTextView = findViewById(R.id.headerTextView1);
        headerTextView.setText(getString(R.string.my_work));
        GridView gridView = findViewById(R.id.gridviewPreview);

        gridView.setAdapter(new ArrayAdpatorForMyWork(getApplicationContext(), 0, folderName) {
            @Override
            public void onImageClick(final File imageFile) {
                // A content URI from the app's FileProvider authority lets the receiving app read
                // the file once it is granted read permission on the share intent.
                final Uri filePaht = FileProvider.getUriForFile(MyCollectionActivity.this, "com.galnotor.pencileffectfree.fileprovider", imageFile);
                final Dialog alertDialog = new Dialog(MyCollectionActivity.this);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCancelable(true);
                if (alertDialog.getWindow() != null) {
                    // A transparent window background leaves only the custom layout visible,
                    // without the default dialog frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                alertDialog.setContentView(R.layout.image_option_layout);
                alertDialog.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // Gives the app chosen in the chooser temporary read access to the content
                        // URI put in EXTRA_STREAM.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, filePaht);
                        share.putExtra(Intent.EXTRA_TEXT, MyCollectionActivity.this.getString(R.string.download_app) + "https://app.example/get");
                        MyCollectionActivity.this.startActivity(Intent.createChooser(share, MyCollectionActivity.this.getResources().getText(R.string.send_to)));
                    }
                });

                alertDialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grid is told of the removal only when the delete succeeds; on
                        // failure the item stays and an error toast appears, and either way the
                        // dialog closes.
                        if (imageFile.delete()) {
                            Toast.makeText(getContext(), R.string.file_deleted, Toast.LENGTH_SHORT).show();
                            itemRemoved();
                        } else {
                            Toast.makeText(getContext(), R.string.error_delete, Toast.LENGTH_SHORT).show();
                        }
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        // Checked once after the adapter is attached, so an empty folder shows the placeholder
        // text instead of a blank grid.
        if (gridView.getAdapter().isEmpty()) {
            TextView emptyTextView = findViewById(R.id.empty_text_view);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super so the ad, if loaded, appears as the activity finishes.
        displayInterstitial();
        super.onBackPressed();
    }
}
