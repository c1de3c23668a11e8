/*
 * Wraps the view_image_view layout by inflating it, or by taking a root that is already inflated,
 * and looking up its CheckableImageView and AppCompatImageView children by ID. Both children are
 * exposed as final fields beside the ConstraintLayout root. The constructor is private, so an
 * instance exists only after inflate or bind has found every required child.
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
import com.valsavo.client.modules.settings.app.theme.CheckableImageView;

public final class ViewImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView image;

  @NonNull
  public final AppCompatImageView imageChecked;

  private ViewImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView image, @NonNull AppCompatImageView imageChecked) {
    this.rootView = rootView;
    this.image = image;
    this.imageChecked = imageChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root are not turned into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand below; the parent is still used to
    // build layout params. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves the first missing ID for
    // the error. image is checked before image_checked.
    missingId: {
      id = R.id.image;
      CheckableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_checked;
      AppCompatImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewImageViewBinding((ConstraintLayout) rootView, image, imageChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
