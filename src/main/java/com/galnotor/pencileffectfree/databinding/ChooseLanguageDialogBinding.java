/*
 * Binds the choose_language_dialog layout, whose root is a LinearLayout, to final references for a
 * ListView and a RelativeLayout. The inflate overloads inflate without auto-attaching, add the
 * root to the parent only when asked, and then call bind. bind resolves both IDs in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

public final class ChooseLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewLanguage;

  @NonNull
  public final RelativeLayout waitDialog;

  /**
   * Private, so construction always follows bind's lookups.
   */
  private ChooseLanguageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewLanguage, @NonNull RelativeLayout waitDialog) {
    this.rootView = rootView;
    this.listViewLanguage = listViewLanguage;
    this.waitDialog = waitDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is the LinearLayout itself, not the
    // parent.
    View root = inflater.inflate(R.layout.choose_language_dialog, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the error.
    int id;
    // If list_view_language is missing, wait_dialog is never checked and the message names
    // list_view_language.
    missingId: {
      id = R.id.list_view_language;
      ListView listViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listViewLanguage == null) {
        break missingId;
      }

      id = R.id.wait_dialog;
      RelativeLayout waitDialog = ViewBindings.findChildViewById(rootView, id);
      if (waitDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ChooseLanguageDialogBinding((LinearLayout) rootView, listViewLanguage, waitDialog);
    }
    // Reached only after a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
