/*
 * Wraps flat_modal_window_layout, a ConstraintLayout root holding one MaterialCardView that
 * callers reach as modalWindowContainer. Both inflate overloads funnel into bind, which fails with
 * a NullPointerException naming the missing id if the card is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valsavo.client.R;

public final class FlatModalWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView modalWindowContainer;

  private FlatModalWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView modalWindowContainer) {
    this.rootView = rootView;
    this.modalWindowContainer = modalWindowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatModalWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatModalWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; it is attached below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.flat_modal_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatModalWindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only one child is required, so any missing-view message names modal_window_container.
      id = R.id.modal_window_container;
      MaterialCardView modalWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalWindowContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new FlatModalWindowLayoutBinding((ConstraintLayout) rootView, modalWindowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
