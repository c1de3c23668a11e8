/*
 * Binds the time_zone_settings_dialog layout, a LinearLayout root with one child, the platform
 * NumberPicker with id time_zone, exposed as timeZone. Both inflate overloads lead to bind. bind
 * finds the picker and builds the binding, or throws NullPointerException with time_zone's
 * resource name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class TimeZoneSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is android.widget.NumberPicker, not the app's NumberPickerView used by TimeItemBinding.
   * Its API differs, so code that fills one picker type cannot be reused for the other unchanged.
   */
  @NonNull
  public final NumberPicker timeZone;

  private TimeZoneSettingsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker timeZone) {
    this.rootView = rootView;
    this.timeZone = timeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent because the attach flag is false. Adding to
    // the parent happens afterward only on request.
    View root = inflater.inflate(R.layout.time_zone_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneSettingsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.time_zone;
      NumberPicker timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      return new TimeZoneSettingsDialogBinding((LinearLayout) rootView, timeZone);
    }
    // Only one id is checked, so here id is always R.id.time_zone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
