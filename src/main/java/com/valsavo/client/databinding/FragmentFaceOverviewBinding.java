/*
 * Exposes the fragment_face_overview layout as two buttons (camera photo and gallery photo), an
 * image view and a text view over a ConstraintLayout root. Callers get an instance from inflate,
 * which inflates the layout and defers to bind, or from bind on an existing view. bind confirms
 * all four children exist before it builds the object, so each public field is non-null for the
 * life of the binding.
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

public final class FragmentFaceOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cameraPhoto;

  @NonNull
  public final MaterialButton galleryPhoto;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final MaterialTextView text;

  private FragmentFaceOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cameraPhoto, @NonNull MaterialButton galleryPhoto,
      @NonNull AppCompatImageView imageView9, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.cameraPhoto = cameraPhoto;
    this.galleryPhoto = galleryPhoto;
    this.imageView9 = imageView9;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is not attached and has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is still used for layout
    // params, and attaching happens in the next line only when requested.
    View root = inflater.inflate(R.layout.fragment_face_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.camera_photo;
      MaterialButton cameraPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhoto == null) {
        break missingId;
      }

      id = R.id.gallery_photo;
      MaterialButton galleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoto == null) {
        break missingId;
      }

      // Lookups use ViewBindings.findChildViewById, which yields null rather than throwing when no
      // child carries the ID. That null is what sends control out of the block.
      id = R.id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself is not looked up. It is only cast here, and a root of another type throws
      // ClassCastException.
      return new FragmentFaceOverviewBinding((ConstraintLayout) rootView, cameraPhoto, galleryPhoto,
          imageView9, text);
    }
    // getResourceName turns the failed int ID into its full resource name, so the message shows,
    // for example, the name of R.id.gallery_photo instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
