/*
 * Wraps a layout whose root is itself a single MaterialTextView, so bind needs no child lookup and
 * only checks and casts the given view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AddDeviceInfoDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same object as rootView, exposed under this field name.
   */
  @NonNull
  public final MaterialTextView description;

  private AddDeviceInfoDescriptionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceInfoDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceInfoDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_device_info_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceInfoDescriptionBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would succeed and build a binding around null; this
    // fails early with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    MaterialTextView description = (MaterialTextView) rootView;

    return new AddDeviceInfoDescriptionBinding((MaterialTextView) rootView, description);
  }
}
