/*
 * Binds the bottom_sheet_inew_limit_size_cloud layout, exposing a confirm button and a WheelPicker
 * as typed fields. inflate creates the view tree and passes its root to bind, which looks up both
 * children and returns a binding only when both are found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.wheelpicker.WheelPicker;

public final class BottomSheetInewLimitSizeCloudBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final WheelPicker pickerSizeLimit;

  private BottomSheetInewLimitSizeCloudBinding(@NonNull View rootView, @NonNull MaterialButton btnConfirm, @NonNull WheelPicker pickerSizeLimit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.pickerSizeLimit = pickerSizeLimit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInewLimitSizeCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInewLimitSizeCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if given, only sets the root's layout params, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_inew_limit_size_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInewLimitSizeCloudBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the first missing view, btn_confirm
    // being checked before picker_size_limit.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.picker_size_limit;
      WheelPicker pickerSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (pickerSizeLimit == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so this binding accepts any root view type.
      return new BottomSheetInewLimitSizeCloudBinding(rootView, btnConfirm, pickerSizeLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
