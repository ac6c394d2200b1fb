/*
 * Binds single_language_layout, a CardView root with a LinearLayout and a TextView child. inflate
 * inflates the layout and passes the root to bind, which looks up language_layout and then
 * language_title_text_view, throwing a NullPointerException that names the first missing one. An
 * instance exists only if both children were found.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

public final class SingleLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageTitleTextView;

  private SingleLanguageLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout languageLayout, @NonNull TextView languageTitleTextView) {
    this.rootView = rootView;
    this.languageLayout = languageLayout;
    this.languageTitleTextView = languageTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the CardView root is returned; a non-null parent only supplies layout
    // params. Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLanguageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If language_layout is missing, the break fires with id still at R.id.language_layout and the
    // title view is never looked up; if only the title is missing, id holds
    // R.id.language_title_text_view.
    missingId: {
      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_title_text_view;
      TextView languageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTitleTextView == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new SingleLanguageLayoutBinding((CardView) rootView, languageLayout,
          languageTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
