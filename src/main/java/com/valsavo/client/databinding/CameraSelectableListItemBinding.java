/*
 * Binds the camera_selectable_list_item layout, a ConstraintLayout row with a preview image, title
 * and subtitle texts, and two state icons, checked and unchecked, both of which are required.
 * inflate creates the row and defers to bind, which resolves each id in order. A missing id makes
 * bind throw a NullPointerException that names the id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CameraSelectableListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Needs a ShapeableImageView, not a plain ImageView, under camera_preview_iv for the typed
   * lookup to succeed.
   */
  @NonNull
  public final ShapeableImageView cameraPreviewIv;

  /**
   * The checked and unchecked icons are separate required views, so the layout must declare both
   * even when only one of them is meant to show.
   */
  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final MaterialTextView subtitleTv;

  @NonNull
  public final MaterialTextView titleTv;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  /**
   * Private, so only bind creates instances, after all five children have been found.
   */
  private CameraSelectableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cameraPreviewIv, @NonNull AppCompatImageView checkedIcon,
      @NonNull MaterialTextView subtitleTv, @NonNull MaterialTextView titleTv,
      @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.cameraPreviewIv = cameraPreviewIv;
    this.checkedIcon = checkedIcon;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSelectableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent gives the row that parent's layout params without adding it; the
    // flag below decides whether it is added.
    View root = inflater.inflate(R.layout.camera_selectable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with a ConstraintLayout root that contains these ids, so it can be used on a
   * row that is already inflated.
   */
  @NonNull
  public static CameraSelectableListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.camera_preview_iv;
      ShapeableImageView cameraPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewIv == null) {
        break missingId;
      }

      // The icon ids use camelCase (checkedIcon, uncheckedIcon), unlike the snake_case ids around
      // them, so renaming must match these exact names.
      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      MaterialTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // every child has been found.
      return new CameraSelectableListItemBinding((ConstraintLayout) rootView, cameraPreviewIv,
          checkedIcon, subtitleTv, titleTv, uncheckedIcon);
    }
    // Reached only through a break, reporting the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
