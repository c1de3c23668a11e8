/*
 * Binds the days_of_week_grid_view layout, whose root is itself the GridView gridWeek. bind
 * therefore needs no child lookup and never reports a missing view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class DaysOfWeekGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView gridWeek;

  private DaysOfWeekGridViewBinding(@NonNull GridView rootView, @NonNull GridView gridWeek) {
    this.rootView = rootView;
    this.gridWeek = gridWeek;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static DaysOfWeekGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaysOfWeekGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.days_of_week_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaysOfWeekGridViewBinding bind(@NonNull View rootView) {
    // Explicit null check: with no child lookup, nothing else would touch rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridWeek and rootView end up as the same GridView object. A root of another type throws
    // ClassCastException.
    GridView gridWeek = (GridView) rootView;

    return new DaysOfWeekGridViewBinding((GridView) rootView, gridWeek);
  }
}
