/*
 * Runs a colour-splash editing screen: the user paints over a photo in an EditImageView, switching
 * between colour and gray paint, move/zoom, brush size, reset, and undo/redo. An image can arrive
 * in several ways: a VIEW/EDIT data URI, a SEND stream, the internal "image" or "image_uri"
 * extras, or a later gallery or camera result. Every one of these routes ends in an updateImage
 * overload, which hands a bitmap to the view and redraws it. Save and share both write the view's
 * saved bitmap through Utils.saveImage. The callback stores the returned URI and then, on the UI
 * thread, either shares it or shows an after-save dialog. A banner ad is loaded in onCreate and
 * follows the activity lifecycle, while one interstitial is loaded up front and shown only on the
 * exit paths.
 */
package com.galnotor.ps_color_splasher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.common.OnTouchDetectListener;
import com.galnotor.pencileffectfree.common.PositionChangeListener;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.FileSavedListener;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.Utils;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Shows capability to change color of image except Specific Color clicked by user on Image.
 */
public class SplashActivity extends BaseSplitActivity {

    /**
     * The editing canvas: it receives the loaded bitmap, paint mode, zoom flag and cursor size,
     * and supplies the bitmap that gets saved.
     */
    private EditImageView imageView;
    /**
     * Toolbar buttons; resetBG marks the active tool by giving one of colorIV, grayIV, moveIV or
     * brushSizeIV the highlight background.
     */
    private LinearLayout colorIV, grayIV, moveIV, resetIV, brushSizeIV;

    /**
     * Usage record looked up by module key in onCreate; the lookup can yield null, so every use
     * below is guarded.
     */
    private PSModuleInfo psModuleInfo;
    private RelativeLayout brushToolLayout;
    /**
     * Mirrors whether brushToolLayout is visible; only openClosePopUp writes it, and callers check
     * it first so that closing actions never open the popup.
     */
    private boolean isPopupOpen;
    private AdView admobAdView;
    /**
     * Set in onCreate: false when another app launched the screen with an action, true for
     * internal launches.
     */
    private boolean isToShowAd;
    private InterstitialAd interstitialAd;
    /**
     * Written by the save callback before shareImage runs, because shareImage attaches this URI as
     * the stream to send.
     */
    private Uri savedImageUri;
    /**
     * Only the move callback does anything; the start and stop callbacks are intentionally empty.
     */
    private PositionChangeListener positionChangeListener = new PositionChangeListener() {
        @Override
        public void onStartPositionChange() {

        }

        @Override
        public void onPositionChange(View view, float position) {
            // Only the brush-size slider is acted on; its position is used directly as the cursor
            // size, and postInvalidate redraws the cursor.
            if (view.getId() == R.id.sliderBrushSize) {
                imageView.setCursorSize(position);
                imageView.postInvalidate();
                Log.d("Photo_Sketch", "onPositionChange: " + position);
            }
        }

        @Override
        public void onStopPositionChange() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViewsAndLayouts, because every findViewById there
        // depends on it.
        setContentView(R.layout.activity_splash);

        initViewsAndLayouts();
        // A non-null action means another app started the screen through a system intent; a null
        // action means an internal launch that passes the image in extras.
        String action = getIntent().getAction();
        if (action != null) {
            isToShowAd = false;
            // VIEW and EDIT carry the URI in the intent data, and getBitmapFromUri decodes it at
            // full resolution without scaling to the screen.
            if (action.equals(Intent.ACTION_VIEW) || action.equals(Intent.ACTION_EDIT)) {
                Uri imageUri = getIntent().getData();
                if (imageUri != null) {
                    try {
                        updateImage(getBitmapFromUri(imageUri));
                    } catch (Exception e) {
                        Toast.makeText(this, getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals(Intent.ACTION_SEND)) {
                // SEND carries the URI in EXTRA_STREAM instead of the data field.
                Uri imageUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                Log.d("Photo_Sketch", "onCreate: " + imageUri);
                if (imageUri != null) {
                    try {
                        // The URI is resolved to a file path, so the String overload decodes the
                        // image scaled to the screen size.
                        updateImage(Utils.getFilePath(this, imageUri));
                    } catch (Exception e) {
                        Toast.makeText(this, getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Internal launch: the "image" path extra wins over "image_uri"; if neither is
            // present, no image is loaded.
            isToShowAd = true;
            if (getIntent().hasExtra("image")) {
                loadNormalBitmap(getIntent().getStringExtra("image"), null);
            } else if (getIntent().hasExtra("image_uri")) {
                loadNormalBitmap(null, (Uri) getIntent().getParcelableExtra("image_uri"));
            }
        }

        // Both ads are requested on every launch route, including when image loading failed.
        loadBanner();
        loadInterstitial();

        // Marks the module as last used; the change is written to storage in onPause.
        psModuleInfo = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("ps_color_splasher");
        if (psModuleInfo != null) {
            psModuleInfo.setLastUsed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity so it does not keep running in the
        // background.
        if (admobAdView != null) {
            admobAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (admobAdView != null) {
            admobAdView.pause();
        }
        // Saves the last-used, share and save counters changed during this visit each time the
        // screen is paused.
        PSModuleInfoUtil.persistAllModuleInfo(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still valid.
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press never exits directly; only the OK button of this confirmation finishes the
        // activity.
        AlertDialog sweetAlertDialog = new AlertDialog.Builder(this).create();
        sweetAlertDialog.setMessage(getString(com.galnotor.pencileffectfree.R.string.confirm_exit));
        sweetAlertDialog.setTitle(getString(com.galnotor.pencileffectfree.R.string.exit));
        sweetAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The interstitial is requested before finish; if it has not loaded, the screen
                // simply closes.
                showInterstitial();
                dialogInterface.dismiss();
                finish();
            }
        });
        sweetAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.galnotor.pencileffectfree.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    private void loadBanner() {
        LinearLayout layout = findViewById(com.galnotor.pencileffectfree.R.id.adHolder);
        admobAdView = new AdView(this);
        // SMART_BANNER lets the ad size follow the screen width.
        admobAdView.setAdSize(AdSize.SMART_BANNER);
        admobAdView.setAdUnitId(getResources().getString(com.galnotor.pencileffectfree.R.string.admob_mediation_banner_color_splash));
        // Clears the holder so it contains only this newly created banner.
        layout.removeAllViews();
        layout.addView(admobAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobAdView.loadAd(adRequest);
    }

    private void loadInterstitial() {
        // The application context is used for the interstitial rather than the activity.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(com.galnotor.pencileffectfree.R.string.admob_mediation_interstitial_color_splash));
        interstitialAd.loadAd(AdsUtil.getAdRequest());
    }

    private void showInterstitial() {
        // show is only called once loading has completed; otherwise the call does nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored, and the current image stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // gallery pick
            case C.REQUEST_GALLERY_IMAGE:
                // A gallery pick returns a content URI that MyBitmapUtils turns into a bitmap; if
                // decoding fails, a toast is shown.
                Uri selectedImageUri = intent.getData();
                if (selectedImageUri != null) {
                    try {
                        updateImage(MyBitmapUtils.getBitmapFromUri(this, selectedImageUri));
                    } catch (Exception e) {
                        Toast.makeText(this, getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // camera capture
            case C.REQUEST_CAMERA_IMAGE:
                // The camera writes to MyBitmapUtils.mCurrentPhotoPath, which
                // dispatchTakePictureIntent prepares, and that file is decoded scaled to the
                // screen.
                updateImage(MyBitmapUtils.mCurrentPhotoPath);
                break;
        }
    }

    private void initViewsAndLayouts() {
        colorIV = findViewById(R.id.color);
        grayIV = findViewById(R.id.gray);
        resetIV = findViewById(R.id.reset);
        moveIV = findViewById(R.id.move);
        brushSizeIV = findViewById(R.id.brushSize);
        brushToolLayout = findViewById(R.id.brushToolsLayout);

        imageView = findViewById(R.id.splasherView);
        // Touching the image closes the brush popup if it is open; the other touch callbacks do
        // nothing.
        imageView.setOnTouchDetectListener(new OnTouchDetectListener() {
            @Override
            public void onDown() {
                if (isPopupOpen) {
                    openClosePopUp();
                }
            }

            @Override
            public void onMove() {

            }

            @Override
            public void onUp() {

            }

            @Override
            public void onDoubleClick() {

            }
        });

        ((PopUpSliderView) findViewById(R.id.sliderBrushSize)).setThumb(imageView.getCursorSize());
        ((PopUpSliderView) findViewById(R.id.sliderBrushSize)).setOnPositionChangeListener(positionChangeListener);
    }

    private void openClosePopUp() {
        // Toggles based on the layout's real visibility and keeps isPopupOpen in step with it.
        if (brushToolLayout.getVisibility() == View.VISIBLE) {
            brushToolLayout.setVisibility(View.GONE);
            isPopupOpen = false;
        } else {
            brushToolLayout.setVisibility(View.VISIBLE);
            isPopupOpen = true;
        }
    }

    /**
     * loads bitmap from image path or image uri
     *
     * @param imagePath image path
     * @param imageUri  image uri
     */
    private void loadNormalBitmap(String imagePath, Uri imageUri) {
        // The screen's pixel size is the bound the loaded image is scaled to fit.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A blank path counts as absent: for "  ", trim gives length 0, so the URI branch is tried
        // instead.
        if (imagePath != null && imagePath.trim().length() > 0) {
            updateImage(MyBitmapUtils.getImageSmallThanRequiredHavingPath(imagePath, metrics.widthPixels, metrics.heightPixels));
        } else if (imageUri != null) {
            try {
                updateImage((MyBitmapUtils.getBitmapFromUriOfSize(this, imageUri, metrics.widthPixels, metrics.heightPixels)));
            } catch (Exception e) {
                // A URI load failure is only logged, with no toast, and the view keeps whatever it
                // showed before.
                Log.e("Photo_Sketch", "loadNormalBitmap Exception while loading Image ... : " + e);
            }
        }
    }

    /**
     * Used by the SEND route and by camera results, where only a file path is available.
     */
    private void updateImage(String imagePath) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Bitmap bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(imagePath, metrics.widthPixels, metrics.heightPixels);
        // A null decode result is ignored, so the previous image stays on screen.
        if (bitmap != null) {
            imageView.setCroppedBitmap(bitmap);
            imageView.postInvalidate();
        }
    }

    /**
     * Used wherever a bitmap is already decoded; postInvalidate requests a redraw without needing
     * to be on the UI thread.
     */
    private void updateImage(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setCroppedBitmap(bitmap);
            imageView.postInvalidate();
        }
    }

    /**
     * Clears all four highlights, then highlights the matching one; for R.id.reset no case
     * matches, so every tool ends up unhighlighted.
     */
    private void resetBG(int id) {
        grayIV.setBackgroundResource(android.R.color.transparent);
        colorIV.setBackgroundResource(android.R.color.transparent);
        moveIV.setBackgroundResource(android.R.color.transparent);
        brushSizeIV.setBackgroundResource(android.R.color.transparent);

        switch (id) {
            case R.id.gray:
                grayIV.setBackgroundResource(com.galnotor.pencileffectfree.R.drawable.bg_trans_yellow_gradient);
                break;
            case R.id.color:
                colorIV.setBackgroundResource(com.galnotor.pencileffectfree.R.drawable.bg_trans_yellow_gradient);
                break;
            case R.id.move:
                moveIV.setBackgroundResource(com.galnotor.pencileffectfree.R.drawable.bg_trans_yellow_gradient);
                break;
            case R.id.brushSize:
                brushSizeIV.setBackgroundResource(com.galnotor.pencileffectfree.R.drawable.bg_trans_yellow_gradient);

                break;
        }

    }

    /**
     * The colour and gray tools select the paint mode through changePaint(false) and
     * changePaint(true) and turn zooming off; move turns zooming on. Each of them closes an open
     * popup.
     */
    public void toolbarButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.color:
                imageView.setIsZooming(false);
                imageView.changePaint(false);
                if (isPopupOpen) {
                    openClosePopUp();
                }
                resetBG(view.getId());
                break;
            case R.id.brushSize:
                // The brush-size button only toggles the slider popup and does not change the tool
                // highlight.
                openClosePopUp();
                break;
            case R.id.gray:
                imageView.setIsZooming(false);
                imageView.changePaint(true);
                if (isPopupOpen) {
                    openClosePopUp();
                }
                resetBG(view.getId());
                break;
            case R.id.reset:
                // The view is reset only when OK is pressed. Closing the popup and clearing the
                // highlights happen as soon as the dialog opens, whichever button is chosen later.
                AlertDialog sweetAlertDialog = new AlertDialog.Builder(this).create();
                sweetAlertDialog.setTitle(getString(com.galnotor.pencileffectfree.R.string.reset));
                sweetAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        imageView.setIsZooming(false);
                        imageView.reset();
                        imageView.postInvalidate();
                    }
                });
                sweetAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.galnotor.pencileffectfree.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                sweetAlertDialog.show();
                if (isPopupOpen) {
                    openClosePopUp();
                }
                resetBG(view.getId());
                break;
            // The popup's done button just closes it.
            case R.id.doneSliders:
                if (isPopupOpen) {
                    openClosePopUp();
                }
                break;
            case R.id.move:
                imageView.setIsZooming(true);
                if (isPopupOpen) {
                    openClosePopUp();
                }
                resetBG(view.getId());
                break;
        }
    }

    public void headerButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Share first saves the image to the shared folder and then shares the saved URI.
                saveImage(true);
                break;
            case R.id.save:
                saveImage(false);
                break;
            case R.id.camera:
                // The result comes back through onActivityResult as a camera capture.
                MyBitmapUtils.dispatchTakePictureIntent(this);
                break;
            case R.id.gallery:
                // Opens any app that can return an image; if none is installed, resolveActivity
                // returns null and nothing happens.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, C.REQUEST_GALLERY_IMAGE);
                }
                break;
            case R.id.undo:
                // Undo and redo are handled entirely by the view's own history.
                imageView.undoCurrentPosition();
                break;
            case R.id.redo:
                imageView.redoCurrentPosition();
                break;
        }
    }

    private void shareImage() {
        // The share count goes up on every share, including shares started from the after-save
        // dialog.
        if (psModuleInfo != null) {
            psModuleInfo.incrementSharecount();
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the saved image URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, savedImageUri);
        share.putExtra(Intent.EXTRA_TEXT, "Edited with - https://play.google.com/store/apps/details?id=com.example.pencileffectfree");
        startActivity(Intent.createChooser(share, getResources().getText(com.galnotor.pencileffectfree.R.string.send_to)));
    }

    /**
     * saves the edited bitmap and then shares the image if asked
     *
     * @param isToShare is to share image
     */
    private void saveImage(final boolean isToShare) {
        // The file name is the default prefix, then the current date and time, then the image
        // extension.
        String name = C.SAVED_SPLASH_DEFAULT_NAME + Utils.getCurrentDateWithTime() + C.SAVED_IMAGE_EXTENSION;
        // Shared images and saved images go to different folders.
        final String folderName = isToShare ? C.SHARED_FOLDER_NAME : C.SAVED_FOLDER_NAME_COLOR_SPLASH;
        Utils.saveImage(folderName, name, imageView.getSavedBitmap(), this, new FileSavedListener() {
            @Override
            public void onPictureSaved(Uri uri) {
                // The URI is stored before any UI work. runOnUiThread makes the toast and dialog
                // run on the main thread, whichever thread calls back.
                savedImageUri = uri;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The share path skips the save count and the dialog.
                        if (isToShare) {
                            shareImage();
                        } else {
                            if (psModuleInfo != null) {
                                psModuleInfo.incrementSavecount();
                            }
                            Toast.makeText(getApplicationContext(), "Image saved in " + folderName + " folder.", Toast.LENGTH_SHORT).show();
                            // The after-save dialog has no title and a transparent window
                            // background, so only the custom layout is visible; it can be
                            // cancelled with back.
                            final Dialog alertDialog = new Dialog(SplashActivity.this);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setCancelable(true);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.setContentView(com.galnotor.pencileffectfree.R.layout.after_save_dialog);
                            alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shareImage();
                                    alertDialog.dismiss();
                                }
                            });
                            // "Later" dismisses the dialog, tries the interstitial, then leaves
                            // the screen.
                            alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.buttonLater).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    showInterstitial();
                                    finish();
                                }
                            });
                            // Opens the publisher's app listing; openPlayStore(false) searches by
                            // publisher.
                            alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.moreApp).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openPlayStore(false);
                                }
                            });
                            // Opens this app's own store page.
                            alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.likeApp).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openPlayStore(true);
                                }
                            });
                            alertDialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens play store page of our apps
     *
     * @param isCurrentApp is to show current app
     */
    private void openPlayStore(boolean isCurrentApp) {
        String url;
        try {
            // Checks whether the store app is installed; if not, getPackageInfo throws and the web
            // URLs are used instead.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            // The current app is identified by HomeActivity's package name.
            url = isCurrentApp ? "market://details?id=" + HomeActivity.class.getPackage().getName() : "market://search?q=pub:Example Studio";
        } catch (Exception e) {
            url = isCurrentApp ? "https://play.google.com/store/apps/details?id=com.example.pencileffectfree" : "http://play.google.com/store/search?q=pub:Example Studio";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Opens the store or browser as a separate task and document, outside this activity's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent);
    }

    /**
     * Gets bitmap from uri
     *
     * @param uri image uri
     * @return bitmap
     * @throws IOException exception
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        // Opens the URI read-only; decodeFileDescriptor returns null for data it cannot decode,
        // and updateImage ignores that.
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        // The descriptor is closed once decoding has finished.
        parcelFileDescriptor.close();
        return image;
    }
}
