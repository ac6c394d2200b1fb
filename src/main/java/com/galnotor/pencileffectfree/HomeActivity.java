/*
 * Home screen that takes a photo from the camera, the gallery or a share intent and hands it
 * either to the built-in EffectsActivity or to an activity inside an on-demand Play Core feature
 * module, and that downloads, tracks and removes those modules and language splits. onCreate sets
 * up ads, permissions and the incoming share, then initModuleBasedViews creates the
 * SplitInstallManager, registers splitListner and builds one card per module through
 * addModuleView. A card click either launches module code by reflection, or records the module in
 * forModule and starts a picker whose result onActivityResult routes by request code; uninstalled
 * modules go through userWantThisModule, and splitListner then updates the card found by its tag.
 * forModule and currentPhotoPath are saved in onSaveInstanceState so a result that arrives after
 * recreation still goes to the right place, and the language chosen in ChooseLanguageActivity
 * comes back as request 4125 and is applied by updateLocaleDataFor.
 */
package com.galnotor.pencileffectfree;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallHelper;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.PermissionUtil;
import com.galnotor.pencileffectfree.util.Utils;
import com.galnotor.pencileffectfree.views.PSModuleProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HomeActivity extends BaseSplitActivity {
    /**
     * Static, so one rewarded-ad object is shared by every instance of this activity and can be
     * read without one; onCreate replaces it each time the activity is created.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    public static boolean isRewarded;
    /**
     * Request code handed to startConfirmationDialogForResult; the result returns through
     * onActivityResult, whose switch has no case for this value, so it passes through without
     * effect.
     */
    private static final int MY_REQUEST_CODE = 6352;

    /**
     * Absolute path of the file the camera app is told to write into; createImageFile sets it just
     * before the camera starts and case 60 of onActivityResult reads it, so it must survive
     * recreation and is saved with the instance state.
     */
    private String currentPhotoPath;
    private FirebaseAnalytics firebaseAnalytics;
    private SplitInstallManager splitInstallManager;
    /**
     * Id of the most recent install session started from this screen; it is only written on
     * success and printed by the listener's logging, and the listener does not filter sessions by
     * it.
     */
    private int mySessionId = 0;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    /**
     * Vertical container of module cards; each card carries its module name as its view tag, which
     * is how both splitListner and updateInfoViews find it.
     */
    private LinearLayout moduleBtnHolder;
    /**
     * Overlay made visible by updateLocaleDataFor while a language split is being requested.
     */
    private RelativeLayout languageStatusLayout;
    private TextView langStatusTextView;
    /**
     * Receives updates for every session of splitInstallManager, not only those started here.
     * Language sessions are handled apart: only INSTALLED acts, storing the language and
     * recreating the screen. Module sessions update the status text, progress bar or layout of
     * each module's card, and must be registered before any install starts or the first states are
     * missed.
     */
    private SplitInstallStateUpdatedListener splitListner = new SplitInstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(SplitInstallSessionState state) {
            // A session counts as a language session when it lists at least one language; module
            // sessions arrive with an empty language list and fall through to the per-module loop.
            boolean isForLanguage = !state.languages().isEmpty();

            // A failed session whose install service died is dropped before any logging or UI
            // change, so the card keeps whatever status text it last showed.
            if (state.status() == SplitInstallSessionStatus.FAILED && state.errorCode() == SplitInstallErrorCode.SERVICE_DIED) {
                Log.d("Photo_Sketch", "onStateUpdate: Failed or Service Died ");
                return;
            }

            Log.d("Photo_Sketch", "onStateUpdate: " + state.toString());
            Log.d("Photo_Sketch", "onStateUpdate: with session id : " + state.sessionId() + "    previously stored session id : " + mySessionId);

            Log.d("Photo_Sketch", "onStateUpdate: with Status : " + state.status());

            // Every non-INSTALLED language state (pending, downloading, failed) returns without
            // touching the module cards or the language overlay.
            if (isForLanguage) {
                if (state.status() == SplitInstallSessionStatus.INSTALLED) {
                    // Only the first language of the session is used; a tag such as "zh-TW" is
                    // split on "-" so just "zh" is kept, while "fr" stays "fr".
                    String lang = state.languages().get(0);
                    String[] list = lang.trim().split("-");
                    lang = list[0];
                    Log.d("Photo_Sketch", "onStateUpdate: got the lang Code : " + lang + "  and Locale : " + new Locale(lang));
                    SketchApplication.languageHelper.set(lang);
                    // Recreating the activity reloads all strings under the language just stored
                    // by the language helper.
                    recreate();
                }
                return;
            }

            // One session can carry several modules, and each is updated independently from the
            // same status.
            for (String moduleName : state.moduleNames()) {
                // Looks up the card by the tag set in addModuleView; a module without a card in
                // the holder yields null, which is why each branch below checks moduleView before
                // touching it.
                View moduleView = moduleBtnHolder.findViewWithTag(moduleName);
                Log.d("Photo_Sketch", "onStateUpdate: Got the view with module " + moduleView);
                switch (state.status()) {
                    case SplitInstallSessionStatus.PENDING:
                        Log.d("Photo_Sketch", "onStateUpdate: PENDING...");

                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.pending));
                            tv.invalidate();
                        }
                        break;
                    case SplitInstallSessionStatus.DOWNLOADING:
                        Log.d("Photo_Sketch", "onStateUpdate: DOWNLOADING...");
                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.downloading));
                            tv.invalidate();

                            PSModuleProgressBar progressBar = moduleView.findViewById(R.id.moduleProgressBar);

                            float total = state.totalBytesToDownload();
                            // Float math avoids integer division to zero: 2,500,000 of 10,000,000
                            // bytes gives 0.25 × 100 = 25.0, and the cast below truncates, so 99.9
                            // shows as 99.
                            float currentProgress = (((float) state.bytesDownloaded()) / total) * 100;

                            progressBar.setProgress((int) currentProgress);

                            progressBar.invalidate();


                            Log.d("Photo_Sketch", "onStateUpdate : STILL DOWNLOADING.... " + currentProgress);
                        }
                        break;
                    case SplitInstallSessionStatus.DOWNLOADED:
                        Log.d("Photo_Sketch", "onStateUpdate: DOWNLOADED...");
                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.download_complete));
                            tv.invalidate();
                        }
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        Log.d("Photo_Sketch", "onStateUpdate: INSTALLING...");

                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.installing));
                            tv.invalidate();
                        }
                        break;
                    case SplitInstallSessionStatus.INSTALLED:

                        Log.d("Photo_Sketch", "onStateUpdate : INSTALLED.... " + state.toString());

                        // Only on API 26 and above is the app info refreshed after an install, so
                        // the newly installed split can be used by the running process.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            SplitInstallHelper.updateAppInfo(getApplicationContext());
                        }

                        // Card click listeners query getInstalledModules on every click, so once
                        // this state arrives the same card launches the module without being
                        // rebuilt; its remove button stays hidden until the cards are built again
                        // in a later onCreate.
                        try {
                            Log.d("Photo_Sketch", "onStateUpdate: Module Installed Successfully " + moduleName);
                            // Maps the module name to a title string resource; an unknown module
                            // leaves the label "Not Found" in the toast and dialog.
                            Integer name = C.MODULE_NAME_TO_TITLE.get(moduleName);

                            String value = "Not Found";
                            if (name != null) {
                                value = getString(name);
                            }

                            Toast.makeText(HomeActivity.this, "Module Installed Successfully " + value, Toast.LENGTH_SHORT).show();

                            if (moduleView != null) {
                                // Hides only the download area, leaving the card itself and its
                                // click handlers in place.
                                moduleView.findViewById(R.id.module_download_layout).setVisibility(View.GONE);
                            }

                            // The dialog has a single neutral OK button that just dismisses it;
                            // any exception from building or showing it, or from the toast above,
                            // is caught below and only logged.
                            AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).create();
                            dialog.setTitle(R.string.module_downloaded_successfully);
                            dialog.setMessage(value);
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();


                        } catch (Exception e) {
                            Log.d("Photo_Sketch", "onStateUpdate: Module Installed Successfully but something happened...." + e);
                        }

                        break;
                    case SplitInstallSessionStatus.FAILED:
                        Log.d("Photo_Sketch", "onStateUpdate: FAILED...");
                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.failed));
                            tv.invalidate();
                        }
                        break;
                    case SplitInstallSessionStatus.CANCELED:
                        Log.d("Photo_Sketch", "onStateUpdate: CANCELLED...");
                        if (moduleView != null) {
                            TextView tv = moduleView.findViewById(R.id.module_download_status);
                            tv.setText(getString(R.string.canclled));
                            tv.invalidate();
                        }
                        break;
                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                        Log.d("Photo_Sketch", "onStateUpdate: USER CONFIRMATION REQUIRED...");
                        try {
                            // Large downloads stop in this state until the user approves them in
                            // the Play confirmation screen started here; a failure to start it is
                            // only logged and the session stays waiting.
                            splitInstallManager.startConfirmationDialogForResult(state, HomeActivity.this, MY_REQUEST_CODE);
                        } catch (Exception e) {
                            Log.d("Photo_Sketch", "onStateUpdate: Exception while showing confirmation dialog to user....");
                        }

                        break;
                }

            }
        }
    };

    /**
     * Builds the screen: content view, ads, analytics, the permission request, restored picker
     * state, a possible shared image and finally the module cards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before loadAds and the findViewById calls below, because those look up views
        // inside this layout.
        setContentView(R.layout.activity_main);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The Mobile Ads SDK is initialised before loadAds issues the first banner and
        // interstitial requests.
        MobileAds.initialize(this);

        loadAds();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // Requests both storage permissions with an explanatory message; the rest of onCreate runs
        // without waiting for the answer.
        PermissionUtil.checkAndRequestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                getString(R.string.permission_msg));

        // The rating prompt runs only on a fresh start, not when the activity is rebuilt after
        // rotation, language change or process restore.
        if (savedInstanceState == null) {
            Log.d("Photo_Sketch", "onCreate: Fresh Activity.....");

            AppRater.app_launched(this);
        } else {
            Log.d("Photo_Sketch", "onCreate: Activity with some values with savedInstanceState.....");
            // Restoring both values lets a camera or gallery result that arrives after recreation
            // still reach the file and the module it was meant for.
            currentPhotoPath = savedInstanceState.getString("current_photo_path");
            forModule = savedInstanceState.getString("for_module");
        }

        // When the screen is opened by sharing an image, the stream Uri is forwarded straight to
        // EffectsActivity under "image_uri"; other shared types, or a missing stream, fall through
        // to the normal home screen.
        Intent msgIngent = getIntent();

        String action = msgIngent.getAction();
        String type = msgIngent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri uri = msgIngent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    Intent effectIntent = new Intent(HomeActivity.this, EffectsActivity.class);
                    effectIntent.putExtra("image_uri", uri);
                    startActivity(effectIntent);
                }
            }
        }

        // These views must be found before initModuleBasedViews, because addModuleView adds cards
        // to moduleBtnHolder and the listener later searches it.
        moduleBtnHolder = findViewById(R.id.module_btn_holder);

        languageStatusLayout = findViewById(R.id.language_loading_layout);
        langStatusTextView = findViewById(R.id.language_feature_status_text_view);

        initModuleBasedViews();
    }

    /**
     * SplitCompat is installed into this activity's context at attach time so code and resources
     * of modules installed while the app runs can be loaded here, as the reflection launches later
     * in this class require.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        SplitCompat.installActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }

        // Module usage info is written out each time the screen leaves the foreground, before
        // onResume reloads it.
        PSModuleInfoUtil.persistAllModuleInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same five module names as in initModuleBasedViews; stats are reloaded on every
        // resume before updateInfoViews reads them, so counters refresh whenever the user comes
        // back to this screen.
        List<String> moduleNames = new ArrayList<>();
        moduleNames.add("ps_photo_collage");
        moduleNames.add("ps_photo_background");
        moduleNames.add("name_art_dynamic_feature");
        moduleNames.add("ps_insta_square");
        moduleNames.add("ps_color_splasher");

        PSModuleInfoUtil.initializeAllModuleInfo(this, moduleNames);

        updateInfoViews();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Creates a fresh banner, clears any earlier children of adLayout so only one banner is shown,
     * and preloads an interstitial that showInterstitial can display later.
     */
    private void loadAds() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_mediation_banner_home));

        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        adLayout.removeAllViews();

        adLayout.addView(adView);
        adView.loadAd(AdsUtil.getAdRequest());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_mediation_entry_intertitial));
        mInterstitialAd.loadAd(AdsUtil.getAdRequest());
    }

    /**
     * Shows the interstitial only when it has finished loading; otherwise the call does nothing,
     * so navigation never waits on an ad.
     */
    private void showInterstitial() {
        if (this.mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * The banner is destroyed and the split listener unregistered before the superclass teardown,
     * so no install update reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (splitInstallManager != null && splitListner != null) {
            splitInstallManager.unregisterListener(splitListner);
        }
        super.onDestroy();
    }

    /**
     * Persists the two pieces of picker state that onCreate restores when savedInstanceState is
     * not null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", currentPhotoPath);
        outState.putString("for_module", forModule);
    }

    /**
     * Copies the overall usage stats and each module's stats into their text views; onResume calls
     * it after reloading the info.
     */
    private void updateInfoViews() {
        String lastUsed = PSModuleInfoUtil.psInfo.getLastUsed();
        int saveCount = PSModuleInfoUtil.psInfo.getSaveCount();
        int shareCount = PSModuleInfoUtil.psInfo.getShareCount();
        int favoritesCount = PSModuleInfoUtil.psInfo.getFavoritesCount();
        int filtersUsedCount = PSModuleInfoUtil.psInfo.getFiltersUsedCount();

        TextView lastUsedText = findViewById(R.id.ps_last_used_text);
        TextView saveCountText = findViewById(R.id.text_ps_save_count);
        TextView shareCountText = findViewById(R.id.text_ps_share_count);
        TextView favoriteCountText = findViewById(R.id.text_ps_favorite_count);
        TextView filterUsedText = findViewById(R.id.text_ps_filter_used);

        lastUsedText.setText(lastUsed);
        saveCountText.setText("" + saveCount);
        shareCountText.setText("" + shareCount);
        favoriteCountText.setText("" + favoritesCount);
        // Shows used filters over the size of the effect list, for example 3 used of 20 effects
        // reads "3/20".
        filterUsedText.setText(filtersUsedCount + "/" + C.EFFECT_LIST.size());

        lastUsedText.invalidate();
        saveCountText.invalidate();
        shareCountText.invalidate();
        favoriteCountText.invalidate();
        filterUsedText.invalidate();

        // module cards follow the first child of the holder
        for (int i = 1; i < moduleBtnHolder.getChildCount(); i++) {
            View moduleView = moduleBtnHolder.getChildAt(i);
            // The tag is the module name string set by addModuleView; a card whose name has no
            // entry in the info map keeps its old text.
            String moduleName = (String) moduleView.getTag();
            PSModuleInfo info = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get(moduleName);
            if (info != null) {
                String moduleLastUsed = info.getLastUsed();
                int moduleSaveCount = info.getSaveCount();
                int moduleShareCount = info.getShareCount();

                TextView moduleLastUsedText = moduleView.findViewById(R.id.module_last_used_text);
                TextView moduleSaveCountText = moduleView.findViewById(R.id.module_save_count);
                TextView moduleShareCountText = moduleView.findViewById(R.id.module_share_count);

                moduleLastUsedText.setText(moduleLastUsed);
                moduleSaveCountText.setText("" + moduleSaveCount);
                moduleShareCountText.setText("" + moduleShareCount);

                moduleLastUsedText.invalidate();
                moduleSaveCountText.invalidate();
                moduleShareCountText.invalidate();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The listener is unregistered when leaving through back, and again in onDestroy for any
        // other end.
        if (splitInstallManager != null && splitListner != null) {
            splitInstallManager.unregisterListener(splitListner);
        }

        super.onBackPressed();
    }

    public void moreApps(View view) {
        Utils.openPlayStore(this, false);
    }

    public void rateApp(View view) {
        Utils.openPlayStore(this, true);
    }

    /**
     * Inflates the overflow menu and dispatches each item to the matching action; unknown items
     * return false so the default handling applies.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.menu_scrolling, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_more_apps:
                        moreApps(null);
                        return true;
                    case R.id.action_privacy_policy:
                        // Logs an analytics event, then opens the policy page only if some app can
                        // handle the view intent, otherwise shows a toast instead of letting
                        // startActivity throw.
                        firebaseAnalytics.logEvent("user_clicked_privacy_policy", null);
                        Uri uri = Uri.parse("https://privacy-policy.example/all-apps/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(HomeActivity.this, getResources().getString(R.string.page_load_error), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    case R.id.action_rate_app:
                        rateApp(null);
                        return true;
                    case R.id.action_choose_language:
                        showLanguageDialog();
                        return true;

                    case R.id.action_share_app:
                        shareApp(null);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Shares plain text made of the pitch string with the store listing address appended directly,
     * without a separator added here.
     */
    public void shareApp(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_pitch_line) + "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Camera entry point shared by a layout button and the module cards.
     */
    public void fromCamera(View view) {

        // A non-null view means a direct button click, which clears forModule so the photo goes to
        // EffectsActivity; module cards pass null so the forModule they just set is kept.
        if (view != null) {
            forModule = null;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // createImageFile also stores currentPhotoPath; the file is exposed through the
                // FileProvider authority, and any failure in creating it or the Uri shows a toast
                // and the camera is not started.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.galnotor.pencileffectfree.fileprovider",
                        createImageFile());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                // Request 60 is matched in onActivityResult; the camera writes the full image to
                // EXTRA_OUTPUT, so the result intent's data is not read there.
                startActivityForResult(takePictureIntent, 60);
            } catch (Exception ex) {
                Toast.makeText(this, getString(R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gallery entry point; like fromCamera, a non-null view clears forModule and a null view keeps
     * it.
     */
    public void fromGallery(View view) {

        if (view != null) {
            forModule = null;
        }

        Intent getFromGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getFromGalleryIntent.setType("image/*");
        if (getFromGalleryIntent.resolveActivity(getPackageManager()) != null) {
            // Request 58 is matched in onActivityResult; if no app can pick images, nothing
            // happens and no message is shown.
            startActivityForResult(getFromGalleryIntent, 58);
        }
    }

    /**
     * Starts the collection screen and then the interstitial, if loaded, on top of it.
     */
    public void showMyWork(View view) {
        startActivity(new Intent(HomeActivity.this, MyCollectionActivity.class));

        showInterstitial();
    }

    private File createImageFile() throws IOException {
        // Builds a prefix from "JPEG_" plus a yyyyMMdd_HHmmss stamp in the default locale;
        // createTempFile adds random characters between prefix and ".jpg", so two photos taken in
        // the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures directory on external storage, which the FileProvider path
        // configuration has to cover for the Uri above to be built.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Side effect that later steps rely on: onActivityResult case 60 sends this path on, and
        // onSaveInstanceState keeps it.
        currentPhotoPath = "" + image.getAbsolutePath();
        return image;
    }

    /**
     * Name of the module the pending camera or gallery pick is for; null means the built-in
     * EffectsActivity. Card clicks set it before starting a picker, the main buttons clear it, and
     * onActivityResult reads it.
     */
    private String forModule;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results do nothing here and leave forModule as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the picked content Uri is sent under "image_uri", while the
                // camera case sends a file path under "image", so receiving screens read different
                // extras per source.
                case 58:
                    try {
                        Uri contentURI = null;
                        if (data != null) {
                            contentURI = data.getData();
                        }

                        if (contentURI != null) {
                            Log.e("Photo_Sketch", "onActivityResult: Module " + forModule);
                            // With a module set, its activity class is found by name, since this
                            // base code cannot reference module classes at compile time.
                            if (forModule != null) {
                                String packageName = C.MODULE_NAME_TO_PACKAGE.get(forModule);
                                String activityName = C.MODULE_NAME_TO_ACTIVITY.get(forModule);

                                // The class name is plain concatenation, so the activity entry
                                // must bring its own leading dot, as the ".MyCollectionActivity"
                                // literal in addModuleView does.
                                String className = packageName + activityName;

                                // A context for this app's own package is created and used as the
                                // intent's source context.
                                Context context = createPackageContext(this.getPackageName(), 0);

                                Log.e("Photo_Sketch", "onActivityResult: launching Activity  for class - " + className);

                                // Loads the class through the app class loader; if the module is
                                // absent this throws, and the catch below only logs it, so the
                                // user sees no message.
                                Class<?> clss = Class.forName(className, true, getClassLoader());

                                Intent intent = new Intent(context, clss);
                                intent.putExtra("image_uri", contentURI);
                                startActivity(intent);

                                showInterstitial();

                                Log.e("Photo_Sketch", "onActivityResult: Activity Launched.....");
                                return;
                            } else {
                                // No module chosen: the built-in effects screen gets the picked
                                // image, followed by the interstitial.
                                Intent effectIntent = new Intent(HomeActivity.this, EffectsActivity.class);
                                effectIntent.putExtra("image_uri", contentURI);
                                startActivity(effectIntent);
                                showInterstitial();
                            }
                        }

                    } catch (Exception e) {
                        Log.d("Photo_Sketch", "onActivityResult: " + e);
                    }
                    break;
                // Camera result: a module activity or EffectsActivity receives currentPhotoPath
                // under "image"; a module launch failure is only logged.
                case 60:
                    Log.e("Photo_Sketch", "onActivityResult: Module " + forModule);
                    if (forModule != null) {
                        try {
                            String packageName = C.MODULE_NAME_TO_PACKAGE.get(forModule);
                            String activityName = C.MODULE_NAME_TO_ACTIVITY.get(forModule);

                            String className = packageName + activityName;
                            Class<?> clss = Class.forName(className, true, getClassLoader());

                            Intent intent = new Intent(getApplicationContext(), clss);
                            intent.putExtra("image", currentPhotoPath);
                            startActivity(intent);
                            showInterstitial();
                        } catch (Exception e) {
                            Log.e("Photo_Sketch", "onActivityResult: Exception while launching Activity - " + e);
                        }
                    } else {
                        Intent effectIntent = new Intent(HomeActivity.this, EffectsActivity.class);
                        effectIntent.putExtra("image", currentPhotoPath);
                        startActivity(effectIntent);
                        showInterstitial();
                    }

                    break;
                // Result from ChooseLanguageActivity; a missing extra falls back to English, and
                // an id not listed below matches no case so no language change happens.
                case 4125:

                    int selectedLangID;
                    if (data != null && data.hasExtra("selected_language_res_id")) {
                        selectedLangID = data.getIntExtra("selected_language_res_id", R.string.english);
                    } else {
                        selectedLangID = R.string.english;
                    }

                    // Each language string resource id maps to a Locale that updateLocaleDataFor
                    // both checks against installed splits and requests if missing.
                    switch (selectedLangID) {
                        case R.string.french:
                            updateLocaleDataFor(Locale.FRENCH);
                            break;

                        case R.string.japanese:
                            updateLocaleDataFor(Locale.JAPANESE);
                            break;

                        case R.string.german:
                            updateLocaleDataFor(Locale.GERMAN);
                            break;

                        case R.string.english:
                            updateLocaleDataFor(Locale.ENGLISH);
                            break;

                        case R.string.chinese:
                            updateLocaleDataFor(Locale.CHINESE);
                            break;

                        case R.string.korean:
                            updateLocaleDataFor(Locale.KOREAN);
                            break;
                        // Traditional and Simplified Chinese differ only by country;
                        // updateLocaleDataFor keeps just the language part "zh" for its check and
                        // stored preference, while the install request carries the full locale.
                        case R.string.chinese_tr:
                            updateLocaleDataFor(new Locale("zh", "TW"));
                            break;

                        case R.string.chinese_si:
                            updateLocaleDataFor(new Locale("zh", "CN"));
                            break;

                        case R.string.italian:
                            updateLocaleDataFor(new Locale("it"));
                            break;

                        case R.string.hindi:
                            updateLocaleDataFor(new Locale("hi", "IN"));
                            break;

                        case R.string.bengali:
                            updateLocaleDataFor(new Locale("bn", "IN"));
                            break;

                        case R.string.malayalam:
                            updateLocaleDataFor(new Locale("ml", "IN"));
                            break;

                        case R.string.spanish:
                            updateLocaleDataFor(new Locale("es"));
                            break;

                        case R.string.urdu:
                            updateLocaleDataFor(new Locale("ur", "IN"));
                            break;

                        case R.string.arabic:
                            updateLocaleDataFor(new Locale("ar"));
                            break;

                        case R.string.filipino:
                            updateLocaleDataFor(new Locale("fil"));
                            break;

                        case R.string.finnish:
                            updateLocaleDataFor(new Locale("fi"));
                            break;
                        case R.string.czech:
                            updateLocaleDataFor(new Locale("cs"));
                            break;
                        case R.string.greek:
                            updateLocaleDataFor(new Locale("el"));
                            break;
                        // Java's Locale uses the legacy code "iw" for Hebrew.
                        case R.string.hebrew:
                            updateLocaleDataFor(new Locale("iw"));
                            break;
                        case R.string.gurumukhi:
                            updateLocaleDataFor(new Locale("pa", "IN"));
                            break;
                        case R.string.gujarati:
                            updateLocaleDataFor(new Locale("gu", "IN"));
                            break;
                        case R.string.kannada:
                            updateLocaleDataFor(new Locale("kn", "IN"));
                            break;

                        case R.string.tamil:
                            updateLocaleDataFor(new Locale("ta", "IN"));
                            break;

                        case R.string.telugu:
                            updateLocaleDataFor(new Locale("te", "IN"));
                            break;

                        case R.string.indonesian:
                            updateLocaleDataFor(new Locale("id", "ID"));
                            break;

                        case R.string.khmer:
                            updateLocaleDataFor(new Locale("km"));
                            break;

                        case R.string.dutch:
                            updateLocaleDataFor(new Locale("nl"));
                            break;

                        case R.string.irish:
                            updateLocaleDataFor(new Locale("ga"));
                            break;

                        case R.string.hungarian:
                            updateLocaleDataFor(new Locale("hu"));
                            break;

                        case R.string.malay:
                            updateLocaleDataFor(new Locale("ms"));
                            break;

                        case R.string.persian:
                            updateLocaleDataFor(new Locale("fa"));
                            break;

                        case R.string.polish:
                            updateLocaleDataFor(new Locale("pl"));
                            break;

                        case R.string.portuguese:
                            updateLocaleDataFor(new Locale("pt"));
                            break;

                        case R.string.romanian:
                            updateLocaleDataFor(new Locale("ro"));
                            break;

                        case R.string.russian:
                            updateLocaleDataFor(new Locale("ru"));
                            break;

                        case R.string.norwegian:
                            updateLocaleDataFor(new Locale("no"));
                            break;

                        case R.string.thai:
                            updateLocaleDataFor(new Locale("th"));
                            break;

                        case R.string.turkish:
                            updateLocaleDataFor(new Locale("tr"));
                            break;

                        case R.string.vietnamese:
                            updateLocaleDataFor(new Locale("vi"));
                            break;

                    }
                    break;
            }
        }
    }

    /**
     * Applies a chosen language. If its split is already installed the language code is stored at
     * once; otherwise an install is requested and the overlay shown, and splitListner stores the
     * language and recreates when the split reaches INSTALLED. The screen is recreated in both
     * branches.
     */
    public void updateLocaleDataFor(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();

        String langPref = language;
        Log.d("Photo_Sketch", "updateLocaleDataFor:  putting these into Preference : " + langPref + "  -- " + country);

        // Relies on splitInstallManager having been created by initModuleBasedViews in onCreate;
        // the installed set is also shown to the user in a long toast.
        Set<String> installedModules = splitInstallManager.getInstalledLanguages();
        Toast.makeText(this, "Installed Languages - " + installedModules, Toast.LENGTH_LONG).show();

        Log.d("Photo_Sketch", "updateLocaleDataFor: " + installedModules);

        // The installed set is checked with the bare language code, so "hi" is looked up for the
        // "hi_IN" locale.
        if (!installedModules.contains(langPref)) {
            // language split is not installed yet, request it
            SplitInstallRequest request = SplitInstallRequest.newBuilder()
                    .addLanguage(locale)
                    .build();

            // The returned task is not observed; progress and the final language switch come only
            // through splitListner.
            splitInstallManager.startInstall(request);

            languageStatusLayout.setVisibility(View.VISIBLE);
            langStatusTextView.setText(R.string.prepairing_language);
        } else {
            // The language is already available, so the preference is stored directly and recreate
            // below shows it.
            SketchApplication.languageHelper.set(langPref);
        }
        // Runs after both branches, so when an install was just started the rebuilt activity
        // starts with the overlay hidden again while the request continues.
        recreate();
    }

    private void showLanguageDialog() {

        // The chosen language returns as request 4125, handled in onActivityResult.
        Intent intent = new Intent(this, ChooseLanguageActivity.class);
        startActivityForResult(intent, 4125);


    }

    /**
     * Creates the manager, registers the listener and builds one card per module, installed ones
     * first and then the rest.
     */
    private void initModuleBasedViews() {
        splitInstallManager = SplitInstallManagerFactory.create(this);

        // Registration happens before any install can be requested, so splitListner sees every
        // state of sessions started from this screen; it is undone in onBackPressed and onDestroy.
        splitInstallManager.registerListener(splitListner);

        Set<String> installedModules = splitInstallManager.getInstalledModules();
        Log.d("Photo_Sketch", "initModuleBasedViews: " + installedModules);


        List<String> moduleNames = new ArrayList<>();
        moduleNames.add("ps_photo_collage");
        moduleNames.add("ps_photo_background");
        moduleNames.add("name_art_dynamic_feature");
        moduleNames.add("ps_insta_square");
        moduleNames.add("ps_color_splasher");

        PSModuleInfoUtil.initializeAllModuleInfo(this, moduleNames);

        // Each installed name is removed from the list after its card is added, so the second loop
        // only builds cards for the remaining, not installed, modules.
        if (installedModules != null) {
            for (String tempModuleName : installedModules) {
                addModuleView(tempModuleName, true);
                moduleNames.remove(tempModuleName);
            }
        }

        for (String tempName : moduleNames) {  // All These are notInstalled.
            addModuleView(tempName, false);
        }
    }

    /**
     * Builds one module card and wires its three options; every option re-checks the installed set
     * at click time and offers a download through userWantThisModule when the module is missing.
     */
    private void addModuleView(final String moduleName, boolean isInstalled) {
        // The card is inflated without a parent, so moduleBtnHolder.addView at the end is what
        // attaches it.
        final CardView view = (CardView) getLayoutInflater().inflate(R.layout.module_layout, null);
        TextView titleTextView = view.findViewById(R.id.module_title);

        // Title and main image are looked up by module name from the C maps.
        titleTextView.setText(C.MODULE_NAME_TO_TITLE.get(moduleName));

        ImageView moduleMainImage = view.findViewById(R.id.module_mainImage);
        moduleMainImage.setImageResource(C.MODULE_TO_MAIN_IMAGE_ID.get(moduleName));

        CardView option3 = view.findViewById(R.id.module_option_3);

        // The name-art module has no photo input: the gallery option is hidden and the camera
        // option becomes a "new art" button that launches the module's main activity directly.
        if (moduleName.equals("name_art_dynamic_feature")) {
            View option1 = view.findViewById(R.id.module_start_from_gallery);
            option1.setVisibility(View.GONE);

            CardView option2 = view.findViewById(R.id.module_start_from_camera);

            Drawable image = ContextCompat.getDrawable(this, R.drawable.ic_create_white);
            ImageView iv = view.findViewById(R.id.module_camera_image_view);
            iv.setImageDrawable(image);

            TextView tv = view.findViewById(R.id.module_camera_text_view);
            tv.setText(R.string.new_art);

            option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                        // module is installed, launch its activity

                        try {
                            String packageName = C.MODULE_NAME_TO_PACKAGE.get(moduleName);
                            String activityName = C.MODULE_NAME_TO_ACTIVITY.get(moduleName);

                            String className = packageName + activityName;
                            Log.d("Photo_Sketch", "onStateUpdate: Starting to iniiatlize the Name Art Class and launching the activity....");
                            // Resolved through the app class loader only after the installed check
                            // passes; a failure is logged and nothing is shown to the user.
                            Class<?> nameArtActivityClass = Class.forName(className, true, getClassLoader());

                            Intent nameArtActivityIntent = new Intent(HomeActivity.this, nameArtActivityClass);
                            startActivity(nameArtActivityIntent);

                            showInterstitial();

                        } catch (Exception e) {
                            Log.d("Photo_Sketch", "onStateUpdate: Failed to launch the Name art activity ...... with Reason : " + e);
                        }

                    } else {
                        userWantThisModule(view, moduleName);
                    }
                }
            });

            option3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                        // module is installed, launch its collection activity

                        try {
                            String packageName = C.MODULE_NAME_TO_PACKAGE.get(moduleName);
                            // The collection screen is expected inside the module package under
                            // this fixed class name.
                            String activityName = ".MyCollectionActivity";

                            String className = packageName + activityName;
                            Log.d("Photo_Sketch", "onStateUpdate: Starting to iniiatlize the Name Art Class and launching the activity....");
                            Class<?> nameArtActivityClass = Class.forName(className, true, getClassLoader());

                            Intent nameArtActivityIntent = new Intent(HomeActivity.this, nameArtActivityClass);
                            startActivity(nameArtActivityIntent);

                            showInterstitial();

                        } catch (Exception e) {
                            Log.d("Photo_Sketch", "onStateUpdate: Failed to launch the Name art activity ...... with Reason : " + e);
                        }

                    } else {
                        userWantThisModule(view, moduleName);
                    }
                }
            });


        } else {
            // Photo modules: gallery and camera options record the module in forModule before
            // starting the picker, so onActivityResult routes the picked image to that module.
            View option1 = view.findViewById(R.id.module_start_from_gallery);
            option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                        // Passing null to fromGallery keeps the forModule value just set instead
                        // of clearing it.
                        forModule = moduleName;
                        fromGallery(null);
                    } else {
                        userWantThisModule(view, moduleName);
                    }
                }
            });

            View option2 = view.findViewById(R.id.module_start_from_camera);
            option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                        forModule = moduleName;
                        fromCamera(null);
                    } else {
                        userWantThisModule(view, moduleName);
                    }
                }
            });


            option3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third option opens the app's own MyCollectionActivity, filtered through
                    // the module name extra.
                    if (splitInstallManager.getInstalledModules().contains(moduleName)) {
                        Intent myCollectionIntent = new Intent(HomeActivity.this, MyCollectionActivity.class);
                        myCollectionIntent.putExtra("module_name_extra", moduleName);
                        startActivity(myCollectionIntent);
                        showInterstitial();
                    } else {
                        userWantThisModule(view, moduleName);
                    }
                }
            });
        }

        // The remove button is wired only when the module was installed when the card was built;
        // otherwise it is hidden.
        if (isInstalled) {
            view.findViewById(R.id.module_remove_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).create();
                    dialog.setMessage("This will remove this feature from your device in few moments. You will always have the option to download this feature again in future.");
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A deferred uninstall does not remove the module right away, so the
                            // card stays on screen until the cards are rebuilt; the OK button only
                            // dismisses the dialog.
                            splitInstallManager.deferredUninstall(Collections.singletonList(moduleName));
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
        } else {
            view.findViewById(R.id.module_remove_btn).setVisibility(View.GONE);
        }

        // This tag is what findViewWithTag in splitListner and the loop in updateInfoViews match
        // against.
        view.setTag(moduleName);

        moduleBtnHolder.addView(view);
    }

    /**
     * Asks before downloading. On OK the card shows a waiting status and an install starts;
     * success reveals the progress area and hands further updates to splitListner, while failures
     * are sorted by error code.
     */
    private void userWantThisModule(final CardView cardView, final String moduleName) {
        AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).create();
        dialog.setMessage("This feature needs to be downloaded before you may use it. Proceed with download ?");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final TextView statusTextView = cardView.findViewById(R.id.module_download_status);
                statusTextView.setText(R.string.please_wait);
                statusTextView.setVisibility(View.VISIBLE);

                SplitInstallRequest request = SplitInstallRequest.newBuilder()
                        .addModule(moduleName)
                        .build();

                // The task reports only whether the request was accepted; download progress and
                // completion arrive later through splitListner.
                splitInstallManager.startInstall(request)
                        .addOnSuccessListener(new OnSuccessListener<Integer>() {
                            @Override
                            public void onSuccess(Integer sessionId) {
                                Log.d("Photo_Sketch", "onSuccess: Module.... with id : " + sessionId);
                                cardView.findViewById(R.id.module_download_layout).setVisibility(View.VISIBLE);
                                // The session id is recorded for logging in the listener.
                                mySessionId = sessionId;

                                statusTextView.setText(R.string.download_started);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = ((SplitInstallException) e).getErrorCode();

                        // Too many active sessions leads to checkForActiveDownloads; a network
                        // error shows a message but leaves the status text visible, while any
                        // other error shows a message and hides the status.
                        switch (errorCode) {
                            case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                                checkForActiveDownloads();
                                break;
                            case SplitInstallErrorCode.NETWORK_ERROR:
                                Utils.showMessage(HomeActivity.this, "Unable to connect to Internet. Please make sure, that this device have an active network connection.");
                                break;
                            default:
                                Utils.showMessage(HomeActivity.this, "Error occurred while getting this module now.Please try again later.");
                                statusTextView.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                // The dialog is dismissed right after the request is sent, without waiting for its
                // result.
                dialog.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Requests the name-art module without touching any card; on failure it handles only the
     * session-limit and network codes, and every other error code is ignored.
     */
    private void initModuleCode() {
        SplitInstallRequest request = SplitInstallRequest.newBuilder()
                .addModule("name_art_dynamic_feature")
                .build();

        splitInstallManager.startInstall(request)
                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer sessionId) {
                        Log.d("Photo_Sketch", "onSuccess: Successfull installed the Module.... with id : " + sessionId);
                        mySessionId = sessionId;
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = ((SplitInstallException) e).getErrorCode();

                switch (errorCode) {
                    case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                        checkForActiveDownloads();
                        break;
                    case SplitInstallErrorCode.NETWORK_ERROR:
                        Utils.showMessage(HomeActivity.this, "Unable to connect to Internet. Please make sure, that this device have an active network connection.");
                        break;
                }
            }
        });
    }


    /**
     * Asks the manager for its current sessions asynchronously; when the query fails nothing
     * happens.
     */
    void checkForActiveDownloads() {
        splitInstallManager.getSessionStates().addOnCompleteListener(new OnCompleteListener<List<SplitInstallSessionState>>() {
            @Override
            public void onComplete(Task<List<SplitInstallSessionState>> task) {
                // Only a successful query's results are iterated, reading each session's status.
                if (task.isSuccessful()) {
                    for (SplitInstallSessionState state : task.getResult()) {
                        state.status();
                    }
                }
            }
        });
    }

}
