/*
 * Binds the activity_my_collection_ps layout, whose root is a RelativeLayout, to final references
 * for an ad container, an empty-state text, a GridView and a header text. Both inflate overloads
 * inflate the layout without letting the inflater attach it, optionally add it to the parent
 * themselves, and then defer to bind. bind looks up each child by ID in order and either builds
 * the object or throws a NullPointerException naming the first ID it could not find.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

public final class ActivityMyCollectionPsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final GridView gridviewPreview;

  @NonNull
  public final TextView headerTextView1;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityMyCollectionPsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewLayout, @NonNull TextView emptyTextView,
      @NonNull GridView gridviewPreview, @NonNull TextView headerTextView1) {
    this.rootView = rootView;
    this.adViewLayout = adViewLayout;
    this.emptyTextView = emptyTextView;
    this.gridviewPreview = gridviewPreview;
    this.headerTextView1 = headerTextView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionPsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root then has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_my_collection_ps, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionPsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null; e.g. if gridviewPreview and
    // headerTextView1 are both absent, only gridviewPreview is reported.
    missingId: {
      id = R.id.adViewLayout;
      LinearLayout adViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.gridviewPreview;
      GridView gridviewPreview = ViewBindings.findChildViewById(rootView, id);
      if (gridviewPreview == null) {
        break missingId;
      }

      id = R.id.headerTextView1;
      TextView headerTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView1 == null) {
        break missingId;
      }

      // Casting the root requires it to be a RelativeLayout; any other class throws
      // ClassCastException here.
      return new ActivityMyCollectionPsBinding((RelativeLayout) rootView, adViewLayout,
          emptyTextView, gridviewPreview, headerTextView1);
    }
    // Converts the numeric ID into its readable package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
