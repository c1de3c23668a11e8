/*
 * Wraps the divider_line layout, whose root is itself a MaterialDivider, so root and divider are
 * the same object. inflate inflates detached, attaches when asked and then calls bind, which only
 * checks and casts the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.valsavo.client.R;

public final class DividerLineBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  @NonNull
  public final MaterialDivider divider;

  private DividerLineBinding(@NonNull MaterialDivider rootView, @NonNull MaterialDivider divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineBinding bind(@NonNull View rootView) {
    // The null check gives a clear rootView message; no child lookup follows, because the root is
    // the bound view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialDivider.
    MaterialDivider divider = (MaterialDivider) rootView;

    return new DividerLineBinding((MaterialDivider) rootView, divider);
  }
}
