/*
 * Holds typed references to the nineteen required child views of module_layout under a CardView
 * root. Both inflate methods inflate that layout and pass the root to bind, which runs nineteen id
 * lookups in a fixed order, stops at the first that returns null and throws a NullPointerException
 * with that id's resource name. Only when all succeed does bind cast the root and call the private
 * constructor, so every public field of an instance is non-null. The class adds no behaviour of
 * its own; reading and updating the views is left to whoever holds the binding.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.views.PSModuleProgressBar;

public final class ModuleLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView moduleCameraImageView;

  @NonNull
  public final TextView moduleCameraTextView;

  @NonNull
  public final RelativeLayout moduleDownloadLayout;

  @NonNull
  public final TextView moduleDownloadStatus;

  @NonNull
  public final ImageView moduleGalleryImageView;

  @NonNull
  public final TextView moduleGalleryTextView;

  @NonNull
  public final TextView moduleLastUsedText;

  @NonNull
  public final ImageView moduleMainImage;

  /**
   * moduleOption3, moduleOption4 and the two start cards are CardViews nested inside the CardView
   * root; the layout must declare CardView, or a subclass, under each of these ids.
   */
  @NonNull
  public final CardView moduleOption3;

  @NonNull
  public final TextView moduleOption3TextView;

  @NonNull
  public final CardView moduleOption4;

  @NonNull
  public final TextView moduleOption4TextView;

  /**
   * Typed as the app's PSModuleProgressBar, so the view under R.id.moduleProgressBar must be that
   * class or a subclass for bind's implicit cast to succeed.
   */
  @NonNull
  public final PSModuleProgressBar moduleProgressBar;

  @NonNull
  public final ImageButton moduleRemoveBtn;

  @NonNull
  public final TextView moduleSaveCount;

  @NonNull
  public final TextView moduleShareCount;

  @NonNull
  public final CardView moduleStartFromCamera;

  @NonNull
  public final CardView moduleStartFromGallery;

  @NonNull
  public final TextView moduleTitle;

  /**
   * Parameter order must match the argument list in bind. Many neighbouring parameters share the
   * TextView type, so swapping two arguments would still compile but bind the wrong views to
   * fields.
   */
  private ModuleLayoutBinding(@NonNull CardView rootView, @NonNull ImageView moduleCameraImageView,
      @NonNull TextView moduleCameraTextView, @NonNull RelativeLayout moduleDownloadLayout,
      @NonNull TextView moduleDownloadStatus, @NonNull ImageView moduleGalleryImageView,
      @NonNull TextView moduleGalleryTextView, @NonNull TextView moduleLastUsedText,
      @NonNull ImageView moduleMainImage, @NonNull CardView moduleOption3,
      @NonNull TextView moduleOption3TextView, @NonNull CardView moduleOption4,
      @NonNull TextView moduleOption4TextView, @NonNull PSModuleProgressBar moduleProgressBar,
      @NonNull ImageButton moduleRemoveBtn, @NonNull TextView moduleSaveCount,
      @NonNull TextView moduleShareCount, @NonNull CardView moduleStartFromCamera,
      @NonNull CardView moduleStartFromGallery, @NonNull TextView moduleTitle) {
    this.rootView = rootView;
    this.moduleCameraImageView = moduleCameraImageView;
    this.moduleCameraTextView = moduleCameraTextView;
    this.moduleDownloadLayout = moduleDownloadLayout;
    this.moduleDownloadStatus = moduleDownloadStatus;
    this.moduleGalleryImageView = moduleGalleryImageView;
    this.moduleGalleryTextView = moduleGalleryTextView;
    this.moduleLastUsedText = moduleLastUsedText;
    this.moduleMainImage = moduleMainImage;
    this.moduleOption3 = moduleOption3;
    this.moduleOption3TextView = moduleOption3TextView;
    this.moduleOption4 = moduleOption4;
    this.moduleOption4TextView = moduleOption4TextView;
    this.moduleProgressBar = moduleProgressBar;
    this.moduleRemoveBtn = moduleRemoveBtn;
    this.moduleSaveCount = moduleSaveCount;
    this.moduleShareCount = moduleShareCount;
    this.moduleStartFromCamera = moduleStartFromCamera;
    this.moduleStartFromGallery = moduleStartFromGallery;
    this.moduleTitle = moduleTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root cast in bind, which is the view to display or attach.
    return rootView;
  }

  @NonNull
  public static ModuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the CardView root; a non-null parent only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.module_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields. For example, if the first six views exist but
    // module_last_used_text does not, the break leaves id at R.id.module_last_used_text, the
    // message names it, and the twelve later ids are not checked.
    missingId: {
      id = R.id.module_camera_image_view;
      ImageView moduleCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (moduleCameraImageView == null) {
        break missingId;
      }

      id = R.id.module_camera_text_view;
      TextView moduleCameraTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleCameraTextView == null) {
        break missingId;
      }

      id = R.id.module_download_layout;
      RelativeLayout moduleDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDownloadLayout == null) {
        break missingId;
      }

      id = R.id.module_download_status;
      TextView moduleDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleDownloadStatus == null) {
        break missingId;
      }

      id = R.id.module_gallery_image_view;
      ImageView moduleGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (moduleGalleryImageView == null) {
        break missingId;
      }

      id = R.id.module_gallery_text_view;
      TextView moduleGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleGalleryTextView == null) {
        break missingId;
      }

      id = R.id.module_last_used_text;
      TextView moduleLastUsedText = ViewBindings.findChildViewById(rootView, id);
      if (moduleLastUsedText == null) {
        break missingId;
      }

      id = R.id.module_mainImage;
      ImageView moduleMainImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleMainImage == null) {
        break missingId;
      }

      id = R.id.module_option_3;
      CardView moduleOption3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleOption3 == null) {
        break missingId;
      }

      id = R.id.module_option_3_text_view;
      TextView moduleOption3TextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleOption3TextView == null) {
        break missingId;
      }

      id = R.id.module_option_4;
      CardView moduleOption4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleOption4 == null) {
        break missingId;
      }

      id = R.id.module_option_4_text_view;
      TextView moduleOption4TextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleOption4TextView == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case; renaming it in the layout needs
      // this line changed to match.
      id = R.id.moduleProgressBar;
      PSModuleProgressBar moduleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleProgressBar == null) {
        break missingId;
      }

      id = R.id.module_remove_btn;
      ImageButton moduleRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moduleRemoveBtn == null) {
        break missingId;
      }

      id = R.id.module_save_count;
      TextView moduleSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleSaveCount == null) {
        break missingId;
      }

      id = R.id.module_share_count;
      TextView moduleShareCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleShareCount == null) {
        break missingId;
      }

      id = R.id.module_start_from_camera;
      CardView moduleStartFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (moduleStartFromCamera == null) {
        break missingId;
      }

      id = R.id.module_start_from_gallery;
      CardView moduleStartFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (moduleStartFromGallery == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type makes this cast throw ClassCastException
      // after all lookups pass.
      return new ModuleLayoutBinding((CardView) rootView, moduleCameraImageView,
          moduleCameraTextView, moduleDownloadLayout, moduleDownloadStatus, moduleGalleryImageView,
          moduleGalleryTextView, moduleLastUsedText, moduleMainImage, moduleOption3,
          moduleOption3TextView, moduleOption4, moduleOption4TextView, moduleProgressBar,
          moduleRemoveBtn, moduleSaveCount, moduleShareCount, moduleStartFromCamera,
          moduleStartFromGallery, moduleTitle);
    }
    // Only a break reaches this; getResourceName turns the id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
