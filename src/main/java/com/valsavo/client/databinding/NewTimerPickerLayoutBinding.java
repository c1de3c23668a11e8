/*
 * Wraps the timer picker layout and gives callers typed references to its three NumberPickerView
 * children and its root. Both inflate overloads load the layout and pass it to bind, which can
 * also be called on a view inflated elsewhere. bind finds each picker by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.valsavo.client.R;
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView;

public final class NewTimerPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPickerView hoursPicker;

  @NonNull
  public final NumberPickerView minutesPicker;

  @NonNull
  public final NumberPickerView secondsPicker;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout timerPickerLayout;

  private NewTimerPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPickerView hoursPicker, @NonNull NumberPickerView minutesPicker,
      @NonNull NumberPickerView secondsPicker, @NonNull ConstraintLayout timerPickerLayout) {
    this.rootView = rootView;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.secondsPicker = secondsPicker;
    this.timerPickerLayout = timerPickerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTimerPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTimerPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching is done by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_timer_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTimerPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. If hours and
    // minutes are found but seconds is absent, the error names secondsPicker.
    missingId: {
      id = R.id.hoursPicker;
      NumberPickerView hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPickerView minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.secondsPicker;
      NumberPickerView secondsPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondsPicker == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than reaching the missing-ID error.
      ConstraintLayout timerPickerLayout = (ConstraintLayout) rootView;

      return new NewTimerPickerLayoutBinding((ConstraintLayout) rootView, hoursPicker,
          minutesPicker, secondsPicker, timerPickerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
