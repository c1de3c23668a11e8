/*
 * Binds the view_devices_placeholder layout: a ConstraintLayout root holding a MaterialButton, an
 * image view and two MaterialTextViews for title and body text. inflate expands the layout and
 * passes the root to bind. bind looks up the four children in order and hands them to the private
 * constructor. The first child not found ends binding with a NullPointerException naming its id,
 * so the public fields never hold null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewDevicesPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPlaceholder;

  @NonNull
  public final AppCompatImageView imageViewPlaceholder;

  @NonNull
  public final MaterialTextView textPlaceholder;

  @NonNull
  public final MaterialTextView titlePlaceholder;

  /**
   * Reachable only through bind, which guarantees that each argument was found before this runs.
   */
  private ViewDevicesPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPlaceholder, @NonNull AppCompatImageView imageViewPlaceholder,
      @NonNull MaterialTextView textPlaceholder, @NonNull MaterialTextView titlePlaceholder) {
    this.rootView = rootView;
    this.buttonPlaceholder = buttonPlaceholder;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.textPlaceholder = textPlaceholder;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDevicesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDevicesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. The parent is attached below only
    // when attachToParent is true, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.view_devices_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order button_placeholder, imageView_placeholder, text_placeholder,
   * title_placeholder. Only the first absent one is reported, even if later ones are missing too.
   */
  @NonNull
  public static ViewDevicesPlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.button_placeholder;
      MaterialButton buttonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView_placeholder;
      AppCompatImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      MaterialTextView textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_placeholder;
      MaterialTextView titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // The root is cast after all four children are found, so a root that is not a
      // ConstraintLayout fails with a ClassCastException here.
      return new ViewDevicesPlaceholderBinding((ConstraintLayout) rootView, buttonPlaceholder,
          imageViewPlaceholder, textPlaceholder, titlePlaceholder);
    }
    // id still holds whichever of the four lookups failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
