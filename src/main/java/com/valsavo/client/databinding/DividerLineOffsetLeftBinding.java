/*
 * Wraps the divider_line_offset_left layout. Its root view is itself a MaterialDivider, so the
 * binding exposes that one view twice: through getRoot() and through the public divider field.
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

public final class DividerLineOffsetLeftBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  @NonNull
  public final MaterialDivider divider;

  private DividerLineOffsetLeftBinding(@NonNull MaterialDivider rootView,
      @NonNull MaterialDivider divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineOffsetLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The view gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineOffsetLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view instead of the parent, which is
    // what bind needs. A non-null parent is still used to build the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.divider_line_offset_left, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineOffsetLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the divider itself, so no child lookup is done. A root of any other type makes
    // this cast throw ClassCastException.
    MaterialDivider divider = (MaterialDivider) rootView;

    return new DividerLineOffsetLeftBinding((MaterialDivider) rootView, divider);
  }
}
