/*
 * Binds the view_selectable_day_item layout, whose root is a single Chip. The chipHour field and
 * getRoot() return that same Chip, so bind only checks for null and casts.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.valsavo.client.R;

public final class ViewSelectableDayItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipHour;

  private ViewSelectableDayItemBinding(@NonNull Chip rootView, @NonNull Chip chipHour) {
    this.rootView = rootView;
    this.chipHour = chipHour;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectableDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectableDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent by hand if requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_selectable_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectableDayItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what turns a null root into a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails this cast with ClassCastException before any binding is
    // created.
    Chip chipHour = (Chip) rootView;

    return new ViewSelectableDayItemBinding((Chip) rootView, chipHour);
  }
}
