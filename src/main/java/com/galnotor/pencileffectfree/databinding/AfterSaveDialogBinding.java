/*
 * Binds the after_save_dialog layout, whose root is a CardView, to final references for two
 * Buttons, a TextView, an ImageView and two LinearLayouts. Callers obtain the object through an
 * inflate overload, which inflates the layout, optionally adds it to a parent and hands the root
 * to bind, or call bind directly on an existing tree. bind resolves each child by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find, so a successfully
 * returned binding has every reference present.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

public final class AfterSaveDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final Button buttonShareNormal;

  @NonNull
  public final TextView dialogTextView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout likeApp;

  @NonNull
  public final LinearLayout moreApp;

  /**
   * Private; all arguments have been checked non-null by bind before this runs.
   */
  private AfterSaveDialogBinding(@NonNull CardView rootView, @NonNull Button buttonLater,
      @NonNull Button buttonShareNormal, @NonNull TextView dialogTextView,
      @NonNull ImageView imageView2, @NonNull LinearLayout likeApp, @NonNull LinearLayout moreApp) {
    this.rootView = rootView;
    this.buttonLater = buttonLater;
    this.buttonShareNormal = buttonShareNormal;
    this.dialogTextView = dialogTextView;
    this.imageView2 = imageView2;
    this.likeApp = likeApp;
    this.moreApp = moreApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root that bind was given.
    return rootView;
  }

  @NonNull
  public static AfterSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no parent LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for LayoutParams; it never attaches the view here.
    View root = inflater.inflate(R.layout.after_save_dialog, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaveDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the error.
    int id;
    // A lookup failure breaks to the throw below; the order here decides which ID is named when
    // several are absent, e.g. buttonLater before dialog_text_view.
    missingId: {
      id = R.id.buttonLater;
      // A view under this ID that is not a Button throws ClassCastException on assignment.
      Button buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_share_normal;
      Button buttonShareNormal = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareNormal == null) {
        break missingId;
      }

      id = R.id.dialog_text_view;
      TextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.likeApp;
      LinearLayout likeApp = ViewBindings.findChildViewById(rootView, id);
      if (likeApp == null) {
        break missingId;
      }

      id = R.id.moreApp;
      LinearLayout moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      // Succeeds only if the root is a CardView; otherwise the cast throws ClassCastException.
      return new AfterSaveDialogBinding((CardView) rootView, buttonLater, buttonShareNormal,
          dialogTextView, imageView2, likeApp, moreApp);
    }
    // getResourceName turns the integer ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
