/*
 * Binds the views of the activity_main layout into one object of typed, non-null references, so
 * callers can skip repeated lookups. Instances come only from the static methods. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID in a fixed order and then calls the private constructor. Every field is final, so the root
 * and child references never change after binding. A missing child stops binding with a
 * NullPointerException naming that ID, so a layout that drops a required view fails here rather
 * than at first use.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.galnotor.pencileffectfree.R;

/**
 * Keeps one public reference per required child view. The root stays private and is reached
 * through getRoot, typed as ConstraintLayout because bind casts the inflated root to that class.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * Typed as the Google Mobile Ads AdView, so binding this layout needs that library's class at
   * runtime, as with any view declared in the layout.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView languageFeatureStatusTextView;

  @NonNull
  public final RelativeLayout languageLoadingLayout;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout moduleBtnHolder;

  @NonNull
  public final LinearLayout moreApps;

  /**
   * The ps and sq prefixed fields form two parallel sets of camera, gallery and my-work buttons
   * and text counters; each field is bound from its own ID, so the two sets are independent views.
   */
  @NonNull
  public final LinearLayout psCameraBtn;

  @NonNull
  public final LinearLayout psGalleryBtn;

  @NonNull
  public final AppCompatImageButton psMenuBtn;

  @NonNull
  public final LinearLayout psMyWorkBtn;

  @NonNull
  public final LinearLayout rateApp;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final LinearLayout sqCameraBtn;

  @NonNull
  public final LinearLayout sqGalleryBtn;

  @NonNull
  public final ImageView sqMainImage;

  @NonNull
  public final LinearLayout sqMyWorkBtn;

  @NonNull
  public final TextView textPsFavoriteCount;

  @NonNull
  public final TextView textPsFilterUsed;

  @NonNull
  public final TextView textPsLastUsed;

  @NonNull
  public final TextView textPsSaveCount;

  @NonNull
  public final TextView textPsShareCount;

  @NonNull
  public final TextView textSqLastUsed;

  @NonNull
  public final TextView textSqSaveCount;

  @NonNull
  public final TextView textSqShareCount;

  /**
   * Private, so every instance goes through bind, which has already found each argument non-null;
   * the constructor itself stores references and makes no checks.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull AdView adView, @NonNull LinearLayout footer,
      @NonNull TextView languageFeatureStatusTextView,
      @NonNull RelativeLayout languageLoadingLayout, @NonNull ImageView mainImage,
      @NonNull LinearLayout moduleBtnHolder, @NonNull LinearLayout moreApps,
      @NonNull LinearLayout psCameraBtn, @NonNull LinearLayout psGalleryBtn,
      @NonNull AppCompatImageButton psMenuBtn, @NonNull LinearLayout psMyWorkBtn,
      @NonNull LinearLayout rateApp, @NonNull LinearLayout shareApp,
      @NonNull LinearLayout sqCameraBtn, @NonNull LinearLayout sqGalleryBtn,
      @NonNull ImageView sqMainImage, @NonNull LinearLayout sqMyWorkBtn,
      @NonNull TextView textPsFavoriteCount, @NonNull TextView textPsFilterUsed,
      @NonNull TextView textPsLastUsed, @NonNull TextView textPsSaveCount,
      @NonNull TextView textPsShareCount, @NonNull TextView textSqLastUsed,
      @NonNull TextView textSqSaveCount, @NonNull TextView textSqShareCount) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adView = adView;
    this.footer = footer;
    this.languageFeatureStatusTextView = languageFeatureStatusTextView;
    this.languageLoadingLayout = languageLoadingLayout;
    this.mainImage = mainImage;
    this.moduleBtnHolder = moduleBtnHolder;
    this.moreApps = moreApps;
    this.psCameraBtn = psCameraBtn;
    this.psGalleryBtn = psGalleryBtn;
    this.psMenuBtn = psMenuBtn;
    this.psMyWorkBtn = psMyWorkBtn;
    this.rateApp = rateApp;
    this.shareApp = shareApp;
    this.sqCameraBtn = sqCameraBtn;
    this.sqGalleryBtn = sqGalleryBtn;
    this.sqMainImage = sqMainImage;
    this.sqMyWorkBtn = sqMyWorkBtn;
    this.textPsFavoriteCount = textPsFavoriteCount;
    this.textPsFilterUsed = textPsFilterUsed;
    this.textPsLastUsed = textPsLastUsed;
    this.textPsSaveCount = textPsSaveCount;
    this.textPsShareCount = textPsShareCount;
    this.textSqLastUsed = textSqLastUsed;
    this.textSqSaveCount = textSqSaveCount;
    this.textSqShareCount = textSqShareCount;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attachment; with a null parent the inflater builds no
   * LayoutParams for the root, so its layout_ attributes are not applied until some container adds
   * it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only uses parent to build LayoutParams and
    // returns the inflated view itself rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a ConstraintLayout holding every required ID
   * below it; it performs no inflation itself.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the throw after it; only falling through every
    // check reaches the return. Lookups run in a fixed order, so when several views are missing
    // only the first in this order is reported, e.g. with both footer and mainImage absent the
    // message names footer.
    missingId: {
      id = R.id.adLayout;
      // The result is cast to the declared variable type, so a view that exists under this ID but
      // has another class throws ClassCastException here instead of yielding null.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.language_feature_status_text_view;
      TextView languageFeatureStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageFeatureStatusTextView == null) {
        break missingId;
      }

      id = R.id.language_loading_layout;
      RelativeLayout languageLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.module_btn_holder;
      LinearLayout moduleBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (moduleBtnHolder == null) {
        break missingId;
      }

      id = R.id.more_apps;
      LinearLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.ps_camera_btn;
      LinearLayout psCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (psCameraBtn == null) {
        break missingId;
      }

      id = R.id.ps_gallery_btn;
      LinearLayout psGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (psGalleryBtn == null) {
        break missingId;
      }

      id = R.id.ps_menu_btn;
      AppCompatImageButton psMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (psMenuBtn == null) {
        break missingId;
      }

      id = R.id.ps_my_work_btn;
      LinearLayout psMyWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (psMyWorkBtn == null) {
        break missingId;
      }

      id = R.id.rate_app;
      LinearLayout rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.sq_camera_btn;
      LinearLayout sqCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (sqCameraBtn == null) {
        break missingId;
      }

      id = R.id.sq_gallery_btn;
      LinearLayout sqGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (sqGalleryBtn == null) {
        break missingId;
      }

      id = R.id.sq_main_image;
      ImageView sqMainImage = ViewBindings.findChildViewById(rootView, id);
      if (sqMainImage == null) {
        break missingId;
      }

      id = R.id.sq_my_work_btn;
      LinearLayout sqMyWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (sqMyWorkBtn == null) {
        break missingId;
      }

      id = R.id.text_ps_favorite_count;
      TextView textPsFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (textPsFavoriteCount == null) {
        break missingId;
      }

      id = R.id.text_ps_filter_used;
      TextView textPsFilterUsed = ViewBindings.findChildViewById(rootView, id);
      if (textPsFilterUsed == null) {
        break missingId;
      }

      id = R.id.text_ps_last_used;
      TextView textPsLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (textPsLastUsed == null) {
        break missingId;
      }

      id = R.id.text_ps_save_count;
      TextView textPsSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (textPsSaveCount == null) {
        break missingId;
      }

      id = R.id.text_ps_share_count;
      TextView textPsShareCount = ViewBindings.findChildViewById(rootView, id);
      if (textPsShareCount == null) {
        break missingId;
      }

      id = R.id.text_sq_last_used;
      TextView textSqLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (textSqLastUsed == null) {
        break missingId;
      }

      id = R.id.text_sq_save_count;
      TextView textSqSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (textSqSaveCount == null) {
        break missingId;
      }

      id = R.id.text_sq_share_count;
      TextView textSqShareCount = ViewBindings.findChildViewById(rootView, id);
      if (textSqShareCount == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root of another class throws
      // ClassCastException even when all children are present.
      return new ActivityMainBinding((ConstraintLayout) rootView, adLayout, adView, footer,
          languageFeatureStatusTextView, languageLoadingLayout, mainImage, moduleBtnHolder,
          moreApps, psCameraBtn, psGalleryBtn, psMenuBtn, psMyWorkBtn, rateApp, shareApp,
          sqCameraBtn, sqGalleryBtn, sqMainImage, sqMyWorkBtn, textPsFavoriteCount,
          textPsFilterUsed, textPsLastUsed, textPsSaveCount, textPsShareCount, textSqLastUsed,
          textSqSaveCount, textSqShareCount);
    }
    // getResourceName yields the full package:type/entry form, so a missing footer gives a message
    // ending in ":id/footer".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
