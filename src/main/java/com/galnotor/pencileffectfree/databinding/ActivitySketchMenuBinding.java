/*
 * Binds the activity_sketch_menu layout, whose root is a CardView, to final references for a
 * cancel ImageButton and five TextViews. The inflate overloads inflate the layout with attachment
 * left to the caller's flag and then pass the root to bind. bind checks each required ID in order,
 * stops at the first one missing and throws a NullPointerException naming it; only when all are
 * present does it build the object through the private constructor.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

/**
 * Apart from the cancel ImageButton, every child is a TextView, so the menu entries are bound as
 * text views rather than buttons.
 */
public final class ActivitySketchMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextView changeFromCamera;

  @NonNull
  public final TextView changeFromGallery;

  @NonNull
  public final TextView cropImage;

  @NonNull
  public final TextView exitDialog;

  @NonNull
  public final TextView textViewMenuTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivitySketchMenuBinding(@NonNull CardView rootView,
      @NonNull ImageButton cancelButton, @NonNull TextView changeFromCamera,
      @NonNull TextView changeFromGallery, @NonNull TextView cropImage,
      @NonNull TextView exitDialog, @NonNull TextView textViewMenuTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeFromCamera = changeFromCamera;
    this.changeFromGallery = changeFromGallery;
    this.cropImage = cropImage;
    this.exitDialog = exitDialog;
    this.textViewMenuTitle = textViewMenuTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root; the narrower return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySketchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySketchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is the CardView itself and attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.activity_sketch_menu, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySketchMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the error.
    int id;
    // Each step records its ID before looking it up, so after a break the recorded ID is the first
    // one not found, e.g. changeFromCamera when cancel_button is present but changeFromCamera is
    // not.
    missingId: {
      id = R.id.cancel_button;
      // A view found under this ID but not an ImageButton throws ClassCastException on assignment
      // instead of breaking out.
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changeFromCamera;
      TextView changeFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeFromCamera == null) {
        break missingId;
      }

      id = R.id.changeFromGallery;
      TextView changeFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (changeFromGallery == null) {
        break missingId;
      }

      id = R.id.cropImage;
      TextView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.exitDialog;
      TextView exitDialog = ViewBindings.findChildViewById(rootView, id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.textViewMenuTitle;
      TextView textViewMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuTitle == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new ActivitySketchMenuBinding((CardView) rootView, cancelButton, changeFromCamera,
          changeFromGallery, cropImage, exitDialog, textViewMenuTitle);
    }
    // Reached only through a break, so id always holds the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
