/*
 * Wraps the divider_line_no_offset layout, a single MaterialDivider that serves both as root and
 * as the divider field. Both inflate methods end in bind, which does no id lookup: it rejects a
 * null root, casts it and stores the one view twice.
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

public final class DividerLineNoOffsetBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  @NonNull
  public final MaterialDivider divider;

  private DividerLineNoOffsetBinding(@NonNull MaterialDivider rootView,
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
  public static DividerLineNoOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineNoOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then an optional addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.divider_line_no_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineNoOffsetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    MaterialDivider divider = (MaterialDivider) rootView;

    return new DividerLineNoOffsetBinding((MaterialDivider) rootView, divider);
  }
}
