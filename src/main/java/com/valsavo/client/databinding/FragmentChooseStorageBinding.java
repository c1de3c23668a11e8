/*
 * Gives typed access to the fragment_choose_storage layout: two buttons and a text view under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * requires all three children and throws on the first one it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentChooseStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cameraPhoto;

  @NonNull
  public final MaterialButton galleryPhoto;

  @NonNull
  public final MaterialTextView mainText;

  private FragmentChooseStorageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cameraPhoto, @NonNull MaterialButton galleryPhoto,
      @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.cameraPhoto = cameraPhoto;
    this.galleryPhoto = galleryPhoto;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned View is the layout root. Attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_choose_storage, parent, false);
    // This path needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseStorageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order camera_photo, gallery_photo, mainText. If both buttons are missing,
    // only camera_photo is reported, because the first break ends the search.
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

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here.
      return new FragmentChooseStorageBinding((LinearLayout) rootView, cameraPhoto, galleryPhoto,
          mainText);
    }
    // Only a break reaches this line. id still holds the failed lookup, and its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
