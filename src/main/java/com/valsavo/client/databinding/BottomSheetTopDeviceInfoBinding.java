/*
 * Binds the three views of the bottom_sheet_top_device_info layout to typed fields. Its only
 * inflate adds the layout straight into the given parent and then binds that parent. The parent
 * itself therefore becomes the root, and there is no detached variant. bind resolves the views in
 * a fixed order and throws on the first missing one.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class BottomSheetTopDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView deviceSubtitle;

  @NonNull
  public final MaterialTextView deviceTitle;

  @NonNull
  public final AppCompatImageView icon;

  private BottomSheetTopDeviceInfoBinding(@NonNull View rootView, @NonNull MaterialTextView deviceSubtitle, @NonNull MaterialTextView deviceTitle, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.deviceSubtitle = deviceSubtitle;
    this.deviceTitle = deviceTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTopDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before the inflater tries to attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bottom_sheet_top_device_info, parent);
    // The inflated views now sit under parent, so the lookup runs there, and getRoot later returns
    // the parent rather than a newly created root.
    return bind(parent);
  }

  @NonNull
  public static BottomSheetTopDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_subtitle;
      MaterialTextView deviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSubtitle == null) {
        break missingId;
      }

      id = R.id.device_title;
      MaterialTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new BottomSheetTopDeviceInfoBinding(rootView, deviceSubtitle, deviceTitle, icon);
    }
    // id still holds the last id tried. If device_subtitle is found but device_title is not, the
    // message names device_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
