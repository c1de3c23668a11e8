/*
 * Binds the custom_notification layout: a ConstraintLayout root, also exposed as container, that
 * holds two text views and an image. inflate loads the layout and passes it to bind. bind uses the
 * root directly for container and then looks up house, image and message by id in that order. If
 * any of them is missing, it throws a NullPointerException naming the first missing id.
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

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns it from the root instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView house;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView message;

  private CustomNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView house,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.container = container;
    this.house = house;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; the root is attached through addView below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that the failure path reports exactly which child is missing.
    int id;
    missingId: {
      // Casting the root comes before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.house;
      MaterialTextView house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when house, image and message were all found; the root cast here matches the
      // earlier cast that set container.
      return new CustomNotificationBinding((ConstraintLayout) rootView, container, house, image,
          message);
    }
    // The failing id becomes its resource name, for example a name ending in id/message, and goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
