/*
 * Wraps the setting_device_view_item layout, a ConstraintLayout stacking three image views, in a
 * view binding. inflate creates the tree and calls bind. bind resolves circle_bg, img and
 * img_check in that order and builds the holder only when all three exist. Otherwise it throws,
 * reporting the first id that could not be found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class SettingDeviceViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView circleBg;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView imgCheck;

  private SettingDeviceViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView circleBg, @NonNull AppCompatImageView img,
      @NonNull AppCompatImageView imgCheck) {
    this.rootView = rootView;
    this.circleBg = circleBg;
    this.img = img;
    this.imgCheck = imgCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeviceViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeviceViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so layout params are taken from parent. When attachToParent is true, addView
    // is called on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.setting_device_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeviceViewItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Every lookup overwrites id before searching. For example, if circle_bg is found but img is
      // not, id holds R.id.img at the break and the message names img.
      id = R.id.circle_bg;
      AppCompatImageView circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_check;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // The three image fields keep the lookup order. The root is cast to ConstraintLayout only
      // after every child is found.
      return new SettingDeviceViewItemBinding((ConstraintLayout) rootView, circleBg, img,
          imgCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
