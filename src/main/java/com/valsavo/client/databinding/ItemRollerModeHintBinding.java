/*
 * Wraps an inflated item_roller_mode_hint layout and exposes only its root ConstraintLayout, since
 * it keeps no child views. Both inflate overloads inflate the layout and then hand the root to
 * bind, which is also the entry point for a view that was inflated elsewhere.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class ItemRollerModeHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemRollerModeHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRollerModeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRollerModeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the view is attached on the
    // next lines, and only if the caller asked.
    View root = inflater.inflate(R.layout.item_roller_mode_hint, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRollerModeHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ItemRollerModeHintBinding((ConstraintLayout) rootView);
  }
}
