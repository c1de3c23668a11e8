/*
 * Binds the device_notification_placeholder layout, a ConstraintLayout root holding a preview
 * image and two text views, text and title. bind looks up image_preview, then text, then title,
 * and throws naming the first absent one. placeholderLayout is not looked up but taken from the
 * root, so it and getRoot() are the same object.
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

public final class DeviceNotificationPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private DeviceNotificationPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagePreview, @NonNull ConstraintLayout placeholderLayout,
      @NonNull MaterialTextView text, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.placeholderLayout = placeholderLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotificationPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNotificationPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_notification_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotificationPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image_preview;
      AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // Taken by cast between two lookups, so it needs no id and cannot trigger the missing-view
      // error. A non-ConstraintLayout root throws ClassCastException here, before text and title
      // are checked.
      ConstraintLayout placeholderLayout = (ConstraintLayout) rootView;

      // id is reassigned only now, so a missing text view is reported as text, not as
      // image_preview.
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held by
      // placeholderLayout.
      return new DeviceNotificationPlaceholderBinding((ConstraintLayout) rootView, imagePreview,
          placeholderLayout, text, title);
    }
    // id names the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
