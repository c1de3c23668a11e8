/*
 * Wraps the setting_added_devices_row layout, a LinearLayout row with device name and device type
 * texts, in a view binding. inflate produces the views and hands the root to bind. bind finds both
 * texts in order and packages them with the root, or throws a NullPointerException naming the
 * first absent id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SettingAddedDevicesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final MaterialTextView deviceType;

  private SettingAddedDevicesRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView deviceName, @NonNull MaterialTextView deviceType) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAddedDevicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddedDevicesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root keeps parent's layout params. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.setting_added_devices_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddedDevicesRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.device_name;
      // The first failed lookup ends the block, leaving id set to that view for the error message.
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_type;
      MaterialTextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both texts are found. A root of another type throws
      // ClassCastException here.
      return new SettingAddedDevicesRowBinding((LinearLayout) rootView, deviceName, deviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
