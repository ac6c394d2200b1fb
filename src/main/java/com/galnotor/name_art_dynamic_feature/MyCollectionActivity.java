/*
 * Shows saved collection images in a portrait-only grid and opens FinalImagePreviewActivity with
 * the tapped file's path. It also hosts a banner ad, an interstitial shown on back press, and the
 * rewarded video ad held statically by HomeActivity. onCreate builds the grid first, then reads
 * the module info, attaches this activity as listener of the shared rewarded ad, and starts
 * loading the interstitial and the banner. onResume and onPause pass the lifecycle on to that
 * shared ad, and onDestroy detaches the listener only if it still points here.
 * HomeActivity.isRewarded is shared state: onRewarded sets it, and closing the video while it is
 * set moves on to CreateTextActivity.
 */
package com.galnotor.name_art_dynamic_feature;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galnotor.name_art_dynamic_feature.utils.ArrayAdpatorForMyCollection;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;

public class MyCollectionActivity extends BaseSplitActivity implements RewardedVideoAdListener {
    private boolean isCollageCollection;
    private TextView headerTextView;
    private InterstitialAd interstitial;
    private static String fileName;
    private PSModuleInfo moduleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
        moduleInfo = PSPreferenceStore.getModuleInfo(getApplicationContext(),"name_art_dynamic_feature");
        // The rewarded ad is a static on HomeActivity and can be null, so every use in this class
        // is guarded by a null check.
        if (HomeActivity.mRewardedVideoAd != null) {
            HomeActivity.mRewardedVideoAd.setRewardedVideoAdListener(this);
        }
        loadInterstitial();
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only while it is still this activity, so a listener set later by
        // another screen is left in place, and the shared ad stops referring to a destroyed
        // activity.
        if (HomeActivity.mRewardedVideoAd != null
                && HomeActivity.mRewardedVideoAd.getRewardedVideoAdListener() == this) {
            HomeActivity.mRewardedVideoAd.setRewardedVideoAdListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume and pause are passed to the shared ad with this activity, keeping the ad's state
        // in step with the screen currently in front.
        if (HomeActivity.mRewardedVideoAd != null) {
            HomeActivity.mRewardedVideoAd.resume(this);
        }
    }

    @Override
    protected void onPause() {

        if (HomeActivity.mRewardedVideoAd != null) {
            HomeActivity.mRewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    /**
     * The banner starts as GONE so it takes no room until onAdLoaded shows it; requestLayout then
     * lets the container resize to fit the loaded ad.
     */
    private void loadBanner() {
        LinearLayout adviewLayout = findViewById(R.id.adViewLayout);
        final AdView adView = new AdView(MyCollectionActivity.this);
        adView.setAdUnitId(getString(com.galnotor.pencileffectfree.R.string.admob_mediation_square_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                adView.requestLayout();
            }
        });
        adView.loadAd(AdsUtil.getAdRequest());

        adviewLayout.addView(adView);
    }

    /**
     * Shows the interstitial only if its load has finished; otherwise nothing happens, so a back
     * press before loading completes simply leaves without an ad.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    private void loadInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(com.galnotor.pencileffectfree.R.string.admob_mediation_interstitial_navigation));

        interstitial.loadAd(AdsUtil.getAdRequest());
    }
    /**
     * The header text changes only when isCollageCollection is true, and the adapter receives the
     * same flag; a tapped image opens the preview screen with preview_only set to false.
     */
    private void init() {
        headerTextView = findViewById(R.id.headerTextView1);
        if (isCollageCollection) {
            headerTextView.setText(getString(com.galnotor.pencileffectfree.R.string.my_art));
        }
        GridView gridViewPreview = findViewById(R.id.gridviewPreview);
        gridViewPreview.setAdapter(new ArrayAdpatorForMyCollection(MyCollectionActivity.this, 0, isCollageCollection) {
            @Override
            public void onImageClick(String fileName, Drawable mutateableDrawable) {
                Intent i = new Intent(MyCollectionActivity.this, FinalImagePreviewActivity.class);
                i.putExtra("extra_path", fileName);
                i.putExtra("preview_only", false);
                startActivity(i);
            }
        });
        // The empty-state text is only ever made visible here and is never hidden again, so it
        // reflects the adapter contents at creation time.
        if (gridViewPreview.getAdapter().isEmpty()) {
            TextView emptyTextView = findViewById(R.id.empty_text_view);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the normal back handling finishes the activity.
        displayInterstitial();
        super.onBackPressed();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Only a close that follows onRewarded leads on, passing the static fileName as the path;
        // finish removes this screen so going back from the text screen skips it.
        if (HomeActivity.isRewarded){
            Intent intent = new Intent(MyCollectionActivity.this, CreateTextActivity.class);
            intent.putExtra("is path there",true);
            intent.putExtra("path_string",fileName);
            intent.putExtra("collageType","mannualCollage");
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The flag lives on HomeActivity, so it stays set for other screens, such as the sticker
        // and heart adapters that unlock items with it.
        HomeActivity.isRewarded = true;

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
