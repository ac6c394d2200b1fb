/*
 * Wraps please_wait_layout, whose code refers to no child views, so the binding keeps only the
 * CardView root. inflate inflates the layout and passes it to bind, which checks the root for null
 * and casts it.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnotor.pencileffectfree.R;

public final class PleaseWaitLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PleaseWaitLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PleaseWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PleaseWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the CardView root is returned; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.please_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PleaseWaitLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation; a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CardView, or this cast throws ClassCastException.
    return new PleaseWaitLayoutBinding((CardView) rootView);
  }
}
