/*
 * Binds the fragment_face_check_photo layout to nine typed view fields, one of which is the
 * ConstraintLayout root. The fields cover a nested ConstraintLayout, an error image, the photo, a
 * progress image, a success frame, a text view and two buttons. inflate creates the tree and
 * always ends in bind. bind checks the eight child IDs in a fixed order and stops at the first one
 * that is missing. Because all lookups finish before construction, a returned binding has every
 * view present, and code using it can touch any field without null checks.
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
import com.valsavo.client.ui.view.roundedimageview.RoundedImageView;

public final class FragmentFaceCheckPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final AppCompatImageView error;

  @NonNull
  public final ConstraintLayout faceIdAddFaceRoot;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final AppCompatImageView progress;

  @NonNull
  public final MaterialButton successBtn;

  @NonNull
  public final AppCompatImageView successFrame;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialButton tryOtherPhotoBtn;

  private FragmentFaceCheckPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull AppCompatImageView error,
      @NonNull ConstraintLayout faceIdAddFaceRoot, @NonNull RoundedImageView photo,
      @NonNull AppCompatImageView progress, @NonNull MaterialButton successBtn,
      @NonNull AppCompatImageView successFrame, @NonNull MaterialTextView text,
      @NonNull MaterialButton tryOtherPhotoBtn) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.error = error;
    this.faceIdAddFaceRoot = faceIdAddFaceRoot;
    this.photo = photo;
    this.progress = progress;
    this.successBtn = successBtn;
    this.successFrame = successFrame;
    this.text = text;
    this.tryOtherPhotoBtn = tryOtherPhotoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceCheckPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceCheckPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater size the root for that parent
    // without adding it. The following branch adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_face_check_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceCheckPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves the labelled block early. Only a full pass through the block
    // reaches the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // No lookup happens for this one. It aliases the root, so faceIdAddFaceRoot and getRoot()
      // return the same view. It sits between the error and photo lookups but cannot fail except
      // by ClassCastException on a non-ConstraintLayout root.
      ConstraintLayout faceIdAddFaceRoot = (ConstraintLayout) rootView;

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.success_btn;
      MaterialButton successBtn = ViewBindings.findChildViewById(rootView, id);
      if (successBtn == null) {
        break missingId;
      }

      id = R.id.success_frame;
      AppCompatImageView successFrame = ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.try_other_photo_btn;
      MaterialButton tryOtherPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryOtherPhotoBtn == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field. Both casts act on the
      // same object, so the two fields agree.
      return new FragmentFaceCheckPhotoBinding((ConstraintLayout) rootView, constraintLayout3,
          error, faceIdAddFaceRoot, photo, progress, successBtn, successFrame, text,
          tryOtherPhotoBtn);
    }
    // Because the lookups run in field order, when several IDs are missing only the first is
    // named. For example, if both success_btn and text are absent, the message names success_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
