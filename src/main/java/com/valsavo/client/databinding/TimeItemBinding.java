/*
 * Binds the time_item layout to typed fields: a ConstraintLayout root holding three
 * NumberPickerView pickers for hours, minutes and seconds. Both inflate overloads end in bind, and
 * bind can also be called directly on a view that is already inflated. bind looks up the pickers
 * in a fixed order and builds the instance only when all three are found. Otherwise it throws with
 * the resource name of the first missing id. The root is exposed both through getRoot and through
 * timerPickerLayout, which hold the same object.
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

public final class TimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPickerView hoursPicker;

  @NonNull
  public final NumberPickerView minutesPicker;

  @NonNull
  public final NumberPickerView secondsPicker;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout timerPickerLayout;

  private TimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPickerView hoursPicker,
                          @NonNull NumberPickerView minutesPicker, @NonNull NumberPickerView secondsPicker,
                          @NonNull ConstraintLayout timerPickerLayout) {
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
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to build LayoutParams from,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true, because an attaching inflate returns the
    // parent and bind needs the layout's own root. The parent, when given, still supplies
    // LayoutParams, and attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.time_item, parent, false);
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // No lookup happens here. If the layout's root is not a ConstraintLayout, the cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      ConstraintLayout timerPickerLayout = (ConstraintLayout) rootView;

      return new TimeItemBinding((ConstraintLayout) rootView, hoursPicker, minutesPicker,
          secondsPicker, timerPickerLayout);
    }
    // Turns the int id of the first picker not found into its resource name. Hours is checked
    // before minutes, so if both are missing only hoursPicker appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
