/*
 * Wraps the views of the crop_layout resource so callers reach them through typed final fields
 * instead of repeated id lookups. Both inflate methods inflate that layout and hand its root to
 * bind, which looks up each required child by id in a fixed order, casts the root to
 * RelativeLayout and builds the instance through the private constructor. If any lookup fails,
 * bind throws a NullPointerException naming the first missing id, so any instance that exists has
 * every field set. The object holds nothing beyond these references into the inflated hierarchy.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.CropViewGroup;
import com.galnotor.pencileffectfree.R;

public final class CropLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView cropBackImageView;

  @NonNull
  public final ImageView cropDoneImageView;

  /**
   * The view found under R.id.cropViewGroup1 must be a CropViewGroup, because bind assigns the
   * lookup result to this type and the implicit cast fails for any other view class.
   */
  @NonNull
  public final CropViewGroup cropViewGroup1;

  @NonNull
  public final LinearLayout cropViewLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RadioButton radio1x1;

  @NonNull
  public final RadioButton radio3x2;

  @NonNull
  public final RadioButton radio4x3;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioGroup radioGroupSelection;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so bind is the only way in, and bind reaches this call only after all twelve lookups
   * have returned non-null views.
   */
  private CropLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ImageView cropBackImageView, @NonNull ImageView cropDoneImageView,
      @NonNull CropViewGroup cropViewGroup1, @NonNull LinearLayout cropViewLayout,
      @NonNull LinearLayout linearLayout1, @NonNull RadioButton radio1x1,
      @NonNull RadioButton radio3x2, @NonNull RadioButton radio4x3, @NonNull RadioButton radioCustom,
      @NonNull RadioGroup radioGroupSelection, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cropBackImageView = cropBackImageView;
    this.cropDoneImageView = cropDoneImageView;
    this.cropViewGroup1 = cropViewGroup1;
    this.cropViewLayout = cropViewLayout;
    this.linearLayout1 = linearLayout1;
    this.radio1x1 = radio1x1;
    this.radio3x2 = radio3x2;
    this.radio4x3 = radio4x3;
    this.radioCustom = radioCustom;
    this.radioGroupSelection = radioGroupSelection;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, typed as RelativeLayout; this is the view to display or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // non-null parent here only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.crop_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so at a break id names the view that failed. For
    // example, if adLayout and cropBackImageView are found but cropDoneImageView is not, id holds
    // R.id.cropDoneImageView and the remaining nine ids are never looked up.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cropBackImageView;
      ImageView cropBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropBackImageView == null) {
        break missingId;
      }

      id = R.id.cropDoneImageView;
      ImageView cropDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropDoneImageView == null) {
        break missingId;
      }

      id = R.id.cropViewGroup1;
      CropViewGroup cropViewGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (cropViewGroup1 == null) {
        break missingId;
      }

      id = R.id.cropViewLayout;
      LinearLayout cropViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropViewLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.radio1x1;
      RadioButton radio1x1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1x1 == null) {
        break missingId;
      }

      id = R.id.radio3x2;
      RadioButton radio3x2 = ViewBindings.findChildViewById(rootView, id);
      if (radio3x2 == null) {
        break missingId;
      }

      id = R.id.radio4x3;
      RadioButton radio4x3 = ViewBindings.findChildViewById(rootView, id);
      if (radio4x3 == null) {
        break missingId;
      }

      id = R.id.radioCustom;
      RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.radioGroupSelection;
      RadioGroup radioGroupSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelection == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; a root of another type makes this cast throw
      // ClassCastException even when every child was found.
      return new CropLayoutBinding((RelativeLayout) rootView, adLayout, cropBackImageView,
          cropDoneImageView, cropViewGroup1, cropViewLayout, linearLayout1, radio1x1, radio3x2,
          radio4x3, radioCustom, radioGroupSelection, textView1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
