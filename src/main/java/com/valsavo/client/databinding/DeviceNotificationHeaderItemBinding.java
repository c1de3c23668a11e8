/*
 * Binds the device_notification_header_item layout, exposing an image view, ivExpandIndicator, and
 * a text view, tvHeader, under a ConstraintLayout root. Both inflate overloads delegate to bind.
 * bind checks iv_expand_indicator first, then tv_header, and throws naming the first one missing.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DeviceNotificationHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpandIndicator;

  @NonNull
  public final MaterialTextView tvHeader;

  private DeviceNotificationHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpandIndicator, @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.ivExpandIndicator = ivExpandIndicator;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_notification_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotificationHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names iv_expand_indicator.
      id = R.id.iv_expand_indicator;
      AppCompatImageView ivExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIndicator == null) {
        break missingId;
      }

      // tv_header is also used by the date sticky header layout, but lookups search only under
      // this rootView, so sharing the name does not mix the two.
      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DeviceNotificationHeaderItemBinding((ConstraintLayout) rootView, ivExpandIndicator,
          tvHeader);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
