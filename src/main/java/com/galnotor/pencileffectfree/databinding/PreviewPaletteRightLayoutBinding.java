/*
 * Binds preview_palette_right_layout: a CardView root holding an ImageButton, an ImageView and a
 * TextView. inflate inflates the layout and calls bind, which looks the three up by id in that
 * order, builds the instance if all exist, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotor.pencileffectfree.R;

public final class PreviewPaletteRightLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageButton, so the view under R.id.favorite_image_view must be an ImageButton or
   * subclass for bind's implicit cast to succeed.
   */
  @NonNull
  public final ImageButton favoriteImageView;

  @NonNull
  public final ImageView imageViewEffectPreiew;

  @NonNull
  public final TextView textViewEffectName;

  private PreviewPaletteRightLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageButton favoriteImageView, @NonNull ImageView imageViewEffectPreiew,
      @NonNull TextView textViewEffectName) {
    this.rootView = rootView;
    this.favoriteImageView = favoriteImageView;
    this.imageViewEffectPreiew = imageViewEffectPreiew;
    this.textViewEffectName = textViewEffectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPaletteRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPaletteRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the CardView root, and a given parent only supplies
    // layout params. The root is added below, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.preview_palette_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPaletteRightLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if favorite_image_view and imageViewEffectPreiew are found but
    // textViewEffectName is not, id holds R.id.textViewEffectName at the break and the message
    // names that id.
    missingId: {
      id = R.id.favorite_image_view;
      ImageButton favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.imageViewEffectPreiew;
      ImageView imageViewEffectPreiew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEffectPreiew == null) {
        break missingId;
      }

      id = R.id.textViewEffectName;
      TextView textViewEffectName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEffectName == null) {
        break missingId;
      }

      // The root must be a CardView; another root type makes this cast throw ClassCastException
      // even when every child was found.
      return new PreviewPaletteRightLayoutBinding((CardView) rootView, favoriteImageView,
          imageViewEffectPreiew, textViewEffectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
