/*
 * Runs a two-stage photo background changer. The foreground image is first cropped, then erased or
 * repaired in EditImageView, and the result is placed over a background taken from the camera or
 * gallery in MoreEditImageView. Every picked or captured image goes through CropActivity via
 * requestCrop. onActivityResult then sends the cropped path by isInEditMode, either to the
 * foreground editor or to the background view. switchViewsEditOrBackground swaps the two layout
 * groups and flips isInEditMode, so the flag and the visible screen always change together. Colour
 * sliders adjust the background view, and saveImage writes its bitmap and then offers share, rate
 * or close actions.
 */
package com.galnotor.ps_photo_background;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.common.PositionChangeListener;
import com.galnotor.pencileffectfree.common.OnTouchDetectListener;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.FileSavedListener;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.PermissionUtil;
import com.galnotor.pencileffectfree.util.Utils;

/**
 * Implements C so its request codes and folder and file name constants, such as REQUEST_CROP and
 * SAVED_FOLDER_NAME_BACKGROUND, can be used unqualified.
 */
public class NewEditScreen extends BaseSplitActivity implements C {

    /**
     * Static, so it lasts for the whole process. Only the first instance created after the class
     * loads runs the startup view switch in onCreate; later instances see false and skip it.
     */
    public static boolean isFresh = true;
    /**
     * Static and shared by all instances. It holds the layout of whichever instance last reached
     * the end of onCreate, stays null until one does, and is cleared when that instance is
     * destroyed. showLoadingDialog and hideLoadingDialog do nothing while it is null.
     */
    public static LinearLayout loadingLayout;
    /**
     * Holds the foreground being erased or repaired. Done takes its saved bitmap, and undo, redo
     * and reset act on it.
     */
    private EditImageView editImageView;
    /**
     * Receives the finished foreground and the chosen background, takes the colour adjustments,
     * and supplies the bitmap that saveImage writes.
     */
    private MoreEditImageView backgroundEditImageView;
    private LinearLayout layout_sliders, layoutToolbar;
    private LinearLayout layout_main_choose_bg;
    private LinearLayout layout_main_edit_image;
    private LinearLayout layout_edit_image;
    /**
     * True while the foreground editing screen is shown. It starts true and only
     * switchViewsEditOrBackground flips it. onActivityResult reads it to decide where a cropped
     * image goes, and onBackPressed and the help button read it too.
     */
    private boolean isInEditMode = true;
    private ImageView imageViewSelectedTool;
    /**
     * One slider serves all four colour adjustments; currentFilter decides which stored value a
     * drag changes.
     */
    private PopUpSliderView sliderEditCroppedImage;

    /**
     * Records the source last sent to CropActivity. Each request overwrites both fields, so the
     * source not given becomes null.
     */
    private String imagePath;
    private Uri imageUri;
    /**
     * Set by the save callback so the share listener inside the after-save dialog can read it.
     */
    private Uri savedImageUri;
    private AdView admobAdView;
    private InterstitialAd interstitialAd;
    /**
     * May be null when the module map has no entry; onCreate guards for that before calling
     * setLastUsed.
     */
    private PSModuleInfo psModuleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_screen_layout);
        if (savedInstanceState != null) {
            Log.d("Photo_Sketch", "onCreate: " + savedInstanceState);
        }

        // Looks up this module's usage stats by key. If there is no entry, the last-used mark is
        // skipped.
        psModuleInfo = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("ps_photo_background");
        if (psModuleInfo != null) psModuleInfo.setLastUsed();

        editImageView = findViewById(R.id.edit_image_view);
        layout_sliders = findViewById(R.id.layout_drawer_with_sliders);
        layoutToolbar = findViewById(R.id.toolbar_layout);
        layout_main_choose_bg = findViewById(R.id.layout_main_choose_bg);
        layout_main_edit_image = findViewById(R.id.layout_main_edit_image);
        layout_edit_image = findViewById(R.id.layout_edit_image);
        backgroundEditImageView = findViewById(R.id.moreeditimageview);
        layoutEditAnFilter = findViewById(R.id.changeValueLayout);
        layoutFilterOptions = findViewById(R.id.filters_layout);
        layoutMainOptions = findViewById(R.id.layout_main_options);
        imageViewSelectedTool = findViewById(R.id.image_view_selected_tool);
        sliderEditCroppedImage = findViewById(R.id.popupslider_edit_screen);
        sliderEditCroppedImage.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view, float percentage) {
                // 540 brightness, 541 contrast, 542 opacity, 543 saturation
                switch (currentFilter) {
                    case 540:
                        brightness = (int) percentage;
                        break;
                    case 541:
                        contrast = (int) percentage;
                        break;
                    case 542:
                        opacity = (int) percentage;
                        break;
                    case 543:
                        saturation = (int) percentage;
                        break;
                }
                // All four values are reapplied on every drag, not just the one that changed, so
                // earlier adjustments are kept. An opacity of 0 is sent as 100: with opacity still
                // at its initial 0 the view gets 100, while a drag to 40 sends 40. If
                // currentFilter was never set, no stored value changes but the scheme is still
                // reapplied.
                backgroundEditImageView.AdjustColorScheme(
                        ColorFilterGenerator.adjustColor(brightness, contrast, saturation), opacity > 0 ? opacity : 100);
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        // The launching intent supplies either a file path or a content URI. Both go straight to
        // cropping, and the editor gets the image only when the crop result returns. With neither
        // extra, no crop is requested and the editor stays empty.
        if (getIntent().hasExtra("image")) {
            String filePath = getIntent().getStringExtra("image");
            requestCrop(filePath, null);
        } else if (getIntent().hasExtra("image_uri")) {
            Uri uri = getIntent().getParcelableExtra("image_uri");
            requestCrop(null, uri);
        }
        // The redo count view is passed first and the undo count view second.
        editImageView.setTextViews((TextView) findViewById(R.id.textViewRedoCount),
                (TextView) findViewById(R.id.textViewUndoCount));
        setListeners(); // Method call for setting listeners to tools.
        // Starting from isInEditMode true, setting it to false and switching shows the edit
        // layouts and hides the background chooser. The switch then flips the flag back to true,
        // so the screen and the flag both say editing.
        if(isFresh) {
            isInEditMode = false;
            switchViewsEditOrBackground();
            isFresh = false;
        }

        loadBanner();
        loadInterstitial();
        // Published only at the end of onCreate, so showLoadingDialog and hideLoadingDialog do
        // nothing while this instance is still being set up.
        loadingLayout = findViewById(R.id.loadingLayout);

    }

    private void loadBanner() {
        LinearLayout adView = findViewById(R.id.adHolder);
        admobAdView = new AdView(this);
        admobAdView.setAdSize(AdSize.SMART_BANNER);
        admobAdView.setAdUnitId(getResources().getString(com.galnotor.pencileffectfree.R.string.admob_mediation_banner_sketch));
        // Clears the holder before adding, so a repeated call leaves only one banner in it.
        adView.removeAllViews();
        adView.addView(admobAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobAdView.loadAd(adRequest);
    }

    private void loadInterstitial() {
        // Built on the application context. It is only loaded here and shown later by
        // showInterstitial.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(com.galnotor.pencileffectfree.R.string.admob_mediation_interstitial_sketch));
        AdRequest adRequest = AdsUtil.getAdRequest();
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // Skips the ad if it has not finished loading, so the exit paths that call this never wait
        // for it.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed and paused with the activity, and destroyed in onDestroy before
        // super runs.
        if (admobAdView != null) admobAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (admobAdView != null) admobAdView.pause();
        // Usage stats, including the last-used mark and the save and share counts, are written out
        // on every pause.
        PSModuleInfoUtil.persistAllModuleInfo(this);
    }

    @Override
    protected void onDestroy() {
        if (admobAdView != null) admobAdView.destroy();
        // Compares by identity with this instance's own view, so destroying an older instance does
        // not clear a layout published by a newer one.
        if (loadingLayout == findViewById(R.id.loadingLayout)) loadingLayout = null;
        super.onDestroy();
    }

    // methods for crop activity code start------------------------------------------------
    private void requestCrop(String path, Uri uri) {
        imagePath = path;
        imageUri = uri;
        Intent intent = new Intent(this, CropActivity.class);
        // Only non-null sources become extras, so CropActivity receives only the source given
        // here.
        if (path != null)
            intent.putExtra("image", imagePath);
        if (uri != null)
            intent.putExtra("image_uri", imageUri);
        // The cropped image comes back to onActivityResult under REQUEST_CROP.
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Uses the path stored by MyBitmapUtils when the camera intent was sent, and asks for a
            // crop only when the camera returned a photo.
            case REQUEST_CAMERA_IMAGE:
                if (resultCode == RESULT_OK)
                    requestCrop(MyBitmapUtils.mCurrentPhotoPath, null);
                break;
            case REQUEST_GALLERY_IMAGE:
                // A gallery pick needs RESULT_OK and a data URI; a cancelled picker or missing
                // data is ignored.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        requestCrop(null, uri);
                    }
                }
                break;
            case REQUEST_CROP:
                // The result is read from the static CropActivity.imagePath, not from the returned
                // intent. In edit mode it becomes the new foreground; otherwise it becomes the
                // background.
                if (isInEditMode) {
                    updateEditBitmap(CropActivity.imagePath);
                    // requestLayout and forceLayout make the editor be laid out again for the new
                    // bitmap.
                    editImageView.requestLayout();
                    editImageView.forceLayout();
                } else loadNormalBitmap(CropActivity.imagePath);
                break;
        }
    }

    /**
     * Set while either help page is shown; a back press then only hides help.
     */
    private boolean helpVisible = false;
    /**
     * One of 540 to 543, chosen by the filter buttons; it stays 0 until one is pressed.
     */
    private int currentFilter;
    /**
     * Last slider position for each adjustment, cast to int. Each is restored into the shared
     * slider when its button is pressed, and btn_edit_reset sets all four back to 0.
     */
    private int brightness = 0, opacity = 0, saturation = 0, contrast = 0;
    private LinearLayout layoutEditAnFilter;
    private LinearLayout layoutFilterOptions;
    private LinearLayout layoutMainOptions;
    /**
     * True while the filter buttons replace the main background options; back press and
     * btn_done_editing clear it.
     */
    private boolean isFilterOptionsVisible;

    @Override
    public void onBackPressed() {
        // A back press works in priority order: close help, then leave the filter panel, then
        // return from background mode to editing. Only in edit mode does it ask to exit.
        if (helpVisible) {
            findViewById(R.id.help_background_page_layout).setVisibility(View.GONE);
            findViewById(R.id.help_edit_image_page_scrollview).setVisibility(View.GONE);
            helpVisible = false;
            return;
        }
        if (!isInEditMode) {
            if (isFilterOptionsVisible) {
                layoutEditAnFilter.setVisibility(View.GONE);
                layoutFilterOptions.setVisibility(View.GONE);
                layoutMainOptions.setVisibility(View.VISIBLE);
                isFilterOptionsVisible = false;
            } else switchViewsEditOrBackground();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("Are you sure to Exit ?");
            alertDialog.setTitle("Exit Editing");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The interstitial is shown, if loaded, just before the activity finishes.
                    showInterstitial();
                    finish();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.galnotor.pencileffectfree.R.string.cancel), new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    private void updateEditBitmap(String path) {
        Point point = new Point();
        // The screen size in pixels is passed as the required size for decoding the cropped file.
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        Bitmap bitmap = Utils.getImageSmallThanRequiredHavingPath(path,
                point.x, point.y);
        // A null bitmap means the image could not be loaded. The error dialog then finishes the
        // activity when it is dismissed.
        if (bitmap != null) {
            editImageView.setCroppedBitmap(bitmap);
            editImageView.forceLayout();
            editImageView.invalidate();
            // A new foreground starts in the same state btn_toolbar_manual sets: index 3 is
            // highlighted and paint mode 10 is chosen. Move mode is off, the three eraser sliders
            // go back to 0 and the slider panel is hidden.
            resetClick(3);
            editImageView.changePaintMode(10);
            editImageView.setImageMoveStatus(false);
            // These slider fields are assigned in setListeners during onCreate, which finishes
            // before any crop result can be delivered.
            popUpSliderViewEraser.setPosition(0);
            popUpSliderViewOffset.setPosition(0);
            popUpSliderViewSmooth.setPosition(0);
            layout_sliders.setVisibility(View.GONE);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("Unable to fetch image. Please try again !!!!");
            alertDialog.show();
            // The listener is attached after show(); it still runs because dismissal comes later,
            // however the dialog is closed.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    // method for crop activity code ended---------------------------------------------------------

    private PopUpSliderView popUpSliderViewEraser, popUpSliderViewOffset, popUpSliderViewSmooth;

    // sets onclick and other listeners for views
    private void setListeners() {
        // 1. Eraser Panel Touch Listeners start--
        popUpSliderViewEraser = findViewById(R.id.popupslider_eraser);
        popUpSliderViewEraser.setDark(true);
        popUpSliderViewEraser.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view, float percentage) {
                // Each eraser-panel slider first puts the cursor at the view centre, found by
                // halving with a shift. For example, a 1080 by 1920 view gives (540, 960). The new
                // value is then applied there.
                editImageView.setCurrentCursorPosition(editImageView.getWidth() >> 1, editImageView.getHeight() >> 1);
                editImageView.setCursorSize(percentage);
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        popUpSliderViewOffset = findViewById(R.id.popupslider_cursor_offset);
        popUpSliderViewOffset.setDark(true);
        popUpSliderViewOffset.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view, float percentage) {
                editImageView.setCurrentCursorPosition(editImageView.getWidth() >> 1, editImageView.getHeight() >> 1);
                editImageView.setCursorOffset(percentage);
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        popUpSliderViewSmooth = findViewById(R.id.popupslider_smooth_edge);
        popUpSliderViewSmooth.setDark(true);
        popUpSliderViewSmooth.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view, float percentage) {
                editImageView.setCurrentCursorPosition(editImageView.getWidth() >> 1, editImageView.getHeight() >> 1);
                // Passes the bounds 0 and 10 with the slider percentage to Utils.range, and the
                // result becomes the blur radius.
                editImageView.setBlurRadius(Utils.range(0.0F, 10.0F, percentage));
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        // 1. Eraser Panel Touch Listeners end--

        editImageView.setOnTouchDetectListener(new OnTouchDetectListener() {
            @Override
            public void onDown() {
                // Touching the image hides the slider panel and clears isVisible so the flag
                // matches the panel.
                if (layout_sliders.getVisibility() == View.VISIBLE){
                    layout_sliders.setVisibility(View.GONE);
                    isVisible = false;
                }
            }

            @Override
            public void onMove() {

            }

            @Override
            public void onUp() {

            }

            @Override
            public void onDoubleClick(){
            }

        });

        // 3. Shape Selection radio button group listeners start--
        RadioGroup radioGroupShape = findViewById(R.id.radioGroupShape);
        radioGroupShape.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to a numeric shape code for the editor, and
                // postInvalidate redraws it with the new shape.
                switch (checkedId) {
                    case R.id.radioButtonShapeCircle:
                        editImageView.setCurrentShape(1);
                        editImageView.postInvalidate();
                        break;
                    case R.id.radioButtonShapePolygon:
                        editImageView.setCurrentShape(5);
                        editImageView.postInvalidate();
                        break;
                    case R.id.radioButtonShapeRectangle:
                        editImageView.setCurrentShape(4);
                        editImageView.postInvalidate();
                        break;
                    case R.id.radioButtonShapeRoundRect:
                        editImageView.setCurrentShape(2);
                        editImageView.postInvalidate();
                        break;
                    case R.id.radioButtonShapeTriangle:
                        editImageView.setCurrentShape(3);
                        editImageView.postInvalidate();
                        break;
                }
            }
        });
        // 3. Shape Selection radio button group listeners end--
    }

    /**
     * Single click handler for the screen's buttons, dispatched by view id.
     */
    public void buttonClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                Log.d("Photo_Sketch", "buttonClicked: Button DONE");
                // Done trims the edited foreground with Utils.crop. A null result means there is
                // nothing to use yet, and the error dialog's Ok button resets the editor.
                Bitmap bitmap = Utils.crop(editImageView.getSavedBitmap());
                if (bitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog alertDialog = new AlertDialog.Builder(NewEditScreen.this).create();
                            alertDialog.setMessage("Image Not Ready...");
                            alertDialog.setIcon(android.R.drawable.stat_notify_error);
                            alertDialog.setTitle("Error");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    editImageView.resetImage();
                                    editImageView.postInvalidate();
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                    return;
                }
                // The trimmed bitmap goes to both the constructor and setBitmapImage.
                // EditCharacters is then handed to the background view, and the screen switches to
                // background mode, where the message asks for a background.
                EditCharacters editCharacters = new EditCharacters(this, bitmap);
                editCharacters.setBitmapImage(bitmap);      //set cropped bitmap here
                backgroundEditImageView.setEdittedBitmap(editCharacters);   //set cropped bitmap into view
                switchViewsEditOrBackground();
                backgroundEditImageView.postInvalidate();
                Utils.showMessage(this, "Click on the camera or gallery button below to choose a background image...");
                break;
            case R.id.btn_toggle_popup:
                showHideSliders();
                break;
            case R.id.btn_toolbar_auto:
                // Each tool button highlights its own toolbar index through resetClick and sets
                // the editor state. Move only enables image moving and leaves the paint mode as it
                // was.
                resetClick(1);
                editImageView.changePaintMode(9);
                editImageView.setImageMoveStatus(false);
                editImageView.postInvalidate();
                break;
            case R.id.btn_toolbar_image:
                requestPickImage();
                break;
            case R.id.btn_toolbar_manual:
                resetClick(3);
                editImageView.changePaintMode(10);
                editImageView.setImageMoveStatus(false);
                editImageView.postInvalidate();
                break;
            case R.id.btn_toolbar_move:
                resetClick(5);
                editImageView.setImageMoveStatus(true);
                editImageView.postInvalidate();
                break;
            case R.id.btn_toolbar_repair:
                resetClick(2);
                editImageView.changePaintMode(11);
                editImageView.setImageMoveStatus(false);
                editImageView.postInvalidate();
                break;
            case R.id.btn_undo:
                // runOnUiThread runs the action at once when called on the UI thread, as click
                // handlers are, so undo and redo happen immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editImageView.undoCurrentPosition();
                    }
                });
                break;
            case R.id.btn_redo:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editImageView.redoCurrentPosition();
                    }
                });
                break;
            case R.id.btn_toolbar_reset:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog alertDialog = new AlertDialog.Builder(NewEditScreen.this).create();
                        alertDialog.setMessage("Are you sure to reset this image ?");
                        alertDialog.setTitle("Reset Image");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editImageView.resetImage();
                                editImageView.postInvalidate();
                                dialog.dismiss();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.galnotor.pencileffectfree.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                });
                break;
            case R.id.btn_bg_gallery:
                pickFromGallery();
                break;
            case R.id.btn_bg_camera:
                pickFromCamera();
                break;
            case R.id.btn_save:
                saveImage(false);
                break;
            case R.id.btn_filters:
                // Filters replace the main options with the filter buttons; a back press or
                // btn_done_editing reverses this.
                layoutMainOptions.setVisibility(View.GONE);
                layoutFilterOptions.setVisibility(View.VISIBLE);
                isFilterOptionsVisible = true;
                break;
            case R.id.btn_done_editing:
                layoutEditAnFilter.setVisibility(View.GONE);
                layoutFilterOptions.setVisibility(View.GONE);
                layoutMainOptions.setVisibility(View.VISIBLE);
                isFilterOptionsVisible = false;
                break;
            case R.id.btn_edit_brightness:
                // Each filter button chooses which stored value the shared slider edits and moves
                // the slider to that value, so each filter shows its own last setting.
                currentFilter = 540;
                layoutEditAnFilter.setVisibility(View.VISIBLE);
                imageViewSelectedTool.setImageResource(R.drawable.ic_brightness_black_24dp);
                sliderEditCroppedImage.setPosition(brightness);
                break;
            case R.id.btn_edit_contrast:
                currentFilter = 541;
                layoutEditAnFilter.setVisibility(View.VISIBLE);
                imageViewSelectedTool.setImageResource(R.drawable.ic_brightness_black_24dp);
                sliderEditCroppedImage.setPosition(contrast);
                break;
            case R.id.btn_edit_saturation:
                currentFilter = 543;
                layoutEditAnFilter.setVisibility(View.VISIBLE);
                imageViewSelectedTool.setImageResource(com.galnotor.pencileffectfree.R.drawable.ic_tonality_black_24dp);
                sliderEditCroppedImage.setPosition(saturation);
                break;
            case R.id.btn_edit_opacity:
                currentFilter = 542;
                layoutEditAnFilter.setVisibility(View.VISIBLE);
                imageViewSelectedTool.setImageResource(com.galnotor.pencileffectfree.R.drawable.ic_opacity_black_24dp);
                sliderEditCroppedImage.setPosition(opacity);
                break;
            case R.id.btn_help:
                // Help shows the page for the current mode and hides the other; a back press hides
                // both.
                helpVisible = true;
                if (isInEditMode) {
                    findViewById(R.id.help_background_page_layout).setVisibility(View.GONE);
                    findViewById(R.id.help_edit_image_page_scrollview).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.help_edit_image_page_scrollview).setVisibility(View.GONE);
                    findViewById(R.id.help_background_page_layout).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_edit_reset:
                // Resets every adjustment, not only the current one. All four values become 0 and
                // the scheme is reapplied; since opacity is 0, the view gets 100.
                sliderEditCroppedImage.setPosition(0);
                brightness = contrast = saturation = opacity = 0;
                backgroundEditImageView.AdjustColorScheme(ColorFilterGenerator.adjustColor(brightness, contrast, saturation),
                        opacity > 0 ? opacity : 100);
                layoutEditAnFilter.setVisibility(View.GONE);
                break;
            case R.id.btn_reset_image_dimensions:
                backgroundEditImageView.resetImageDimensions();
                backgroundEditImageView.postInvalidate();
                break;
            case R.id.btn_back:
                // The back button only toggles the mode, the same as a back press from background
                // mode with no filter panel open.
                switchViewsEditOrBackground();
                break;
        }
    }

    private void saveImage(boolean isToShare) {
        // Shares go to the shared folder and saves to the background folder. The file name puts
        // the current date and time between the default name and the extension.
        Utils.saveImage(isToShare ? C.SHARED_FOLDER_NAME : C.SAVED_FOLDER_NAME_BACKGROUND,
                C.SAVED_BACKGROUND_DEFAULT_NAME + Utils.getCurrentDateWithTime() + C.SAVED_IMAGE_EXTENSION,
                backgroundEditImageView.getSavedBitmap(), this, new FileSavedListener() {
                    @Override
                    public void onPictureSaved(Uri uri) {
                        savedImageUri = uri;
                        // Posting to the UI thread lets the callback create dialogs and start
                        // activities from whatever thread Utils.saveImage calls it on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The share path counts a share, opens the system chooser with the
                                // saved image and finishes at once. The read-URI flag lets the
                                // receiving app open the file.
                                if (isToShare) {
                                    psModuleInfo.incrementSharecount();
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setType("image/*");
                                    intent.putExtra(Intent.EXTRA_STREAM, savedImageUri);
                                    intent.putExtra(Intent.EXTRA_TEXT, "Edited with - https://share.example/SKETCH");
                                    startActivity(Intent.createChooser(intent, getResources().getText(com.galnotor.pencileffectfree.R.string.send_to)));
                                    finish();
                                } else {
                                    psModuleInfo.incrementSavecount();
                                    // The save path counts a save and shows a dialog that back
                                    // presses and outside touches cannot close. The user leaves
                                    // through one of its four buttons, and each of them finishes
                                    // the activity.
                                    final Dialog dialog = new Dialog(NewEditScreen.this);
                                    //no title
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    //not dismissed by back press or touch outside the dialog.
                                    dialog.setCancelable(false);
                                    //make transparent background
                                    dialog.getWindow()
                                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    //set the layout to dialog
                                    dialog.setContentView(com.galnotor.pencileffectfree.R.layout.after_save_dialog);

                                    dialog.findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setType("image/*");
                                            intent.putExtra(Intent.EXTRA_STREAM, savedImageUri);
                                            intent.putExtra(Intent.EXTRA_TEXT, "Edited with - https://share.example/SKETCH");
                                            startActivity(Intent.createChooser(intent, getResources().getText(com.galnotor.pencileffectfree.R.string.send_to)));
                                            // Sharing from this dialog counts a share on top of
                                            // the save already counted.
                                            psModuleInfo.incrementSharecount();
                                            finish();
                                        }
                                    });
                                    dialog.findViewById(com.galnotor.pencileffectfree.R.id.buttonLater).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Only the Later button shows the interstitial before
                                            // finishing.
                                            showInterstitial();
                                            finish();
                                        }
                                    });
                                    dialog.findViewById(com.galnotor.pencileffectfree.R.id.likeApp).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The two store buttons differ only in the flag passed
                                            // to Utils.openPlayStore.
                                            Utils.openPlayStore(NewEditScreen.this, true);
                                            finish();
                                        }
                                    });
                                    dialog.findViewById(com.galnotor.pencileffectfree.R.id.moreApp).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Utils.openPlayStore(NewEditScreen.this, false);
                                            finish();
                                        }
                                    });

                                    dialog.show();
                                    Toast.makeText(getApplicationContext(), "Image saved in PhotoEditor-Studio/Background-Changer/ folder.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
    }

    private void switchViewsEditOrBackground() {
        Log.d("Photo_Sketch", "switchViewsEditOrBackground: "+isInEditMode);
        // The flag names the screen being left. True hides the editor and shows the background
        // chooser, then the flag becomes false; false does the reverse.
        if (isInEditMode) {
            layout_main_edit_image.setVisibility(View.GONE);
            layout_edit_image.setVisibility(View.GONE);
            layout_main_choose_bg.setVisibility(View.VISIBLE);
        } else {
            layout_main_choose_bg.setVisibility(View.GONE);
            layout_main_edit_image.setVisibility(View.VISIBLE);
            layout_edit_image.setVisibility(View.VISIBLE);
        }
        isInEditMode = !isInEditMode;
    }

    // resets all the selections made in toolbar items
    private void resetClick(int invoked_by) {
        // Clears the highlight on every toolbar child, then highlights the child at index
        // invoked_by if that child exists. The move button passes 5: with five or fewer children
        // nothing is highlighted, while with six or more the sixth child is.
        int count = layoutToolbar.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layoutToolbar.getChildAt(i);
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        if (invoked_by < count) {
            View v = layoutToolbar.getChildAt(invoked_by);
            v.setBackgroundResource(com.galnotor.pencileffectfree.R.drawable.bg_trans_yellow_gradient);
        }
    }

    /**
     * Tracks the slider panel's visibility. showHideSliders decides from the panel itself and only
     * logs this flag.
     */
    private boolean isVisible;

    private void showHideSliders() {
        Log.d("Photo_Sketch", "showHideSliders: "+isVisible);
        if (layout_sliders.getVisibility() == View.VISIBLE) {
            layout_sliders.setVisibility(View.GONE);
            layout_sliders.postInvalidate();
            isVisible = false;
        } else {
            layout_sliders.setVisibility(View.VISIBLE);
            layout_sliders.postInvalidate();
            isVisible = true;
        }
    }

    private void loadNormalBitmap(String path) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The background is decoded with the screen's pixel size from DisplayMetrics as the
        // required size, then replaces the current background.
        updateBackgroundBitmap(MyBitmapUtils.getImageSmallThanRequiredHavingPath(path, displayMetrics.widthPixels, displayMetrics.heightPixels));
    }

    private void updateBackgroundBitmap(Bitmap bitmap) {
        backgroundEditImageView.updateBackgroundBitmap(bitmap);
        // refreshDrawableState and postInvalidate follow so the view redraws with the new
        // background.
        backgroundEditImageView.refreshDrawableState();
        backgroundEditImageView.postInvalidate();
    }

    private void pickFromCamera() {
        // The camera result returns through onActivityResult, so photos reach the current mode
        // only after cropping, like gallery picks.
        MyBitmapUtils.dispatchTakePictureIntent(this);
    }

    private void pickFromGallery() {
        // Without read storage permission this asks for it and returns without opening the picker.
        // The picker opens only on a call made while the permission is granted.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.checkAndRequestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, "We need this permission to pick image from gallery");
            return;
        }
        Intent pictureActionIntent;

        pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pictureActionIntent.setType("image/*");

        // If no installed app handles ACTION_GET_CONTENT for images, nothing happens and no
        // message is shown.
        if (pictureActionIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(pictureActionIntent, REQUEST_GALLERY_IMAGE);
    }

    /**
     * Static, so other classes can toggle the loading overlay without a reference to the activity.
     */
    public static void showLoadingDialog() {
        if (loadingLayout == null) return;
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.invalidate();
    }

    public static void hideLoadingDialog() {
        if (loadingLayout == null) return;
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.invalidate();
    }

    public void requestPickImage() {
        // Used by btn_toolbar_image to replace the foreground. Gallery is the positive button and
        // camera the negative, and both results go through cropping in onActivityResult.
        AlertDialog actions = new AlertDialog.Builder(this).create();
        actions.setTitle(com.galnotor.pencileffectfree.R.string.pick_image_from);
        actions.setMessage(getResources().getString(com.galnotor.pencileffectfree.R.string.pick_image_msg));
        actions.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(com.galnotor.pencileffectfree.R.string.gallery), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickFromGallery();
            }
        });
        actions.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(com.galnotor.pencileffectfree.R.string.camera), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickFromCamera();
            }
        });
        actions.show();
    }
}
