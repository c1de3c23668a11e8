/*
 * Binds the item_scena layout: a FrameLayout root holding a check_img check box, a scena_img image
 * view and a scena_name text view. The inflate overloads inflate the layout and delegate to bind.
 * bind finds each child by ID in that order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemScenaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A check box, not an image view, even though its ID is check_img; it is non-null in any
   * constructed binding.
   */
  @NonNull
  public final AppCompatCheckBox checkImg;

  @NonNull
  public final AppCompatImageView scenaImg;

  @NonNull
  public final MaterialTextView scenaName;

  private ItemScenaBinding(@NonNull FrameLayout rootView, @NonNull AppCompatCheckBox checkImg,
      @NonNull AppCompatImageView scenaImg, @NonNull MaterialTextView scenaName) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.scenaImg = scenaImg;
    this.scenaName = scenaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached; a non-null parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.item_scena, parent, false);
    // When this is true, parent must be non-null, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the child that was
    // missing. For example, if check_img exists but scena_img does not, scena_name is never looked
    // up and scena_img is reported.
    missingId: {
      id = R.id.check_img;
      // Searches the root's descendants only.
      AppCompatCheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.scena_img;
      AppCompatImageView scenaImg = ViewBindings.findChildViewById(rootView, id);
      if (scenaImg == null) {
        break missingId;
      }

      id = R.id.scena_name;
      MaterialTextView scenaName = ViewBindings.findChildViewById(rootView, id);
      if (scenaName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemScenaBinding((FrameLayout) rootView, checkImg, scenaImg, scenaName);
    }
    // Yields the package:type/entry name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
