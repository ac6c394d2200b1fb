/*
 * Shows a finished name-art image with share, rate, more-apps, delete and edit actions. onCreate
 * copies the intent extras into fields, starts the banner ad, and then calls myMethod, which
 * decodes the image and wires the buttons; the click handlers read those fields later. The share
 * handler raises the module's share count, which onPause persists. Delete and edit are offered
 * only when the screen is not in preview-only mode.
 */
package com.galnotor.name_art_dynamic_feature;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.galnotor.name_art_dynamic_feature.data.Art;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;

import java.io.File;
import java.io.InputStream;

public class FinalImagePreviewActivity extends BaseSplitActivity {
    Uri uriImage = null;
    String imagePath;
    String artFileData = null;
    boolean isForPreviewOnly = false;
    private PSModuleInfo moduleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_dialog);
        // May be null if the map has no entry for this key, so the share handler checks for null
        // before counting.
        moduleInfo = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("name_art_dynamic_feature");

        // In preview mode the image comes as a Uri extra. Otherwise a file path is given and a
        // content Uri of the app's FileProvider is built from it, which leaves uriImage null when
        // the path is missing.
        isForPreviewOnly = getIntent().getBooleanExtra("preview_only", false);
        artFileData = getIntent().getStringExtra("extra_art_data");

        if (isForPreviewOnly) {
            uriImage = getIntent().getParcelableExtra("extra_uri");
        } else {
            imagePath = getIntent().getStringExtra("extra_path");
            if (imagePath != null)
                uriImage = FileProvider.getUriForFile(this, "com.galnotor.pencileffectfree.fileprovider", new File(imagePath));
        }
        loadAd();
        myMethod();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the share counts gathered while this screen was visible.
        PSModuleInfoUtil.persistAllModuleInfo(this);
    }

    private void loadAd() {
        final AdView adView = findViewById(R.id.adView);

        // Hidden until an ad arrives so that no blank banner takes up space; onAdLoaded then shows
        // it and requests a new layout pass.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                adView.requestLayout();
            }
        });
        adView.loadAd(AdsUtil.getAdRequest());
    }

    private void myMethod() {
        ImageView bitmap = findViewById(R.id.afterSaveMainImage);
        try {
            // A file path wins over the Uri; in preview mode the path is null, so the image is
            // streamed through the content resolver. Any exception is only printed, so the buttons
            // are still set up even when the image stays empty.
            if (imagePath != null)
                bitmap.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            else {
                // try-with-resources closes the stream after decoding, even when decoding throws.
                try (InputStream in = getContentResolver().openInputStream(uriImage)) {
                    bitmap.setImageBitmap(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout B_share = findViewById(R.id.imageButtonShareCollage);
        B_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Lets the receiving app read the FileProvider content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uriImage);
                share.putExtra(Intent.EXTRA_TEXT, getString(com.galnotor.pencileffectfree.R.string.designed_by) + "https://app-link.example/share");
                share.setType("image/jpeg");
                startActivity(Intent.createChooser(share, getResources().getString(com.galnotor.pencileffectfree.R.string.share_collage)));
                // Counted as soon as the chooser is launched, whether or not the user finishes
                // sharing.
                if (moduleInfo != null) moduleInfo.incrementSharecount();
            }
        });

        LinearLayout b_rate = findViewById(R.id.imageButtonRateApp);
        b_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPlayStore(FinalImagePreviewActivity.this, true);
            }
        });

        LinearLayout b_more_apps = findViewById(R.id.imageButtonMoreApps);
        b_more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPlayStore(FinalImagePreviewActivity.this, false);
            }
        });

        TextView b_remove = findViewById(R.id.textViewRemove);

        RelativeLayout edit_name_art = findViewById(R.id.imageButtonEditNameArt);
        // Delete and edit stay hidden unless the checks below, which run only outside preview
        // mode, turn them on.
        edit_name_art.setVisibility(View.GONE);

        b_remove.setVisibility(View.GONE);
        if (!isForPreviewOnly) {
            Log.d("Photo_Sketch", "myMethod: " + imagePath);
            // Takes the base name between the last slash and the last dot; for example,
            // /pics/rose_7.jpg gives rose_7. The path must have a dot after its last slash.
            String fileName = imagePath.substring(imagePath.lastIndexOf('/') + 1, imagePath.lastIndexOf('.'));
            b_remove.setVisibility(View.VISIBLE);
            b_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(imagePath);
                    // On success the screen closes because its image is gone; on failure it stays
                    // open and shows an error toast.
                    if (file.delete()) {
                        Toast.makeText(FinalImagePreviewActivity.this, com.galnotor.pencileffectfree.R.string.file_deleted, Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        Toast.makeText(FinalImagePreviewActivity.this, com.galnotor.pencileffectfree.R.string.error_delete, Toast.LENGTH_SHORT).show();
                }
            });
            // Edit is offered only when Art reports a saved record for this base name, and that
            // name is passed to CreateTextActivity.
            if (Art.isNameArtExist(this,fileName)) {
                edit_name_art.setVisibility(View.VISIBLE);
                edit_name_art.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent createTextIntent = new Intent(FinalImagePreviewActivity.this, CreateTextActivity.class);
                        createTextIntent.putExtra("is path there", true);
                        createTextIntent.putExtra("path_string", fileName);
                        createTextIntent.putExtra("collageType", "mannualCollage");
                        startActivity(createTextIntent);
                    }
                });
            }
        }
    }
}
