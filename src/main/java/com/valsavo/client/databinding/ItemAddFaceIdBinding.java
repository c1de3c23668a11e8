/*
 * Binds the item_add_face_id layout, a ConstraintLayout holding an add image and a name text.
 * inflate builds the tree and calls bind. bind looks up the two children and returns a binding or
 * throws, naming the missing id.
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

public final class ItemAddFaceIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView faceIdAdd;

  @NonNull
  public final MaterialTextView faceIdName;

  /**
   * Private; only bind creates instances, after both lookups succeeded.
   */
  private ItemAddFaceIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView faceIdAdd, @NonNull MaterialTextView faceIdName) {
    this.rootView = rootView;
    this.faceIdAdd = faceIdAdd;
    this.faceIdName = faceIdName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFaceIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFaceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so that inflate returns this item's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_add_face_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFaceIdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // face_id_add is checked first, so if both children are absent the error names face_id_add.
    missingId: {
      id = R.id.face_id_add;
      AppCompatImageView faceIdAdd = ViewBindings.findChildViewById(rootView, id);
      if (faceIdAdd == null) {
        break missingId;
      }

      id = R.id.face_id_name;
      MaterialTextView faceIdName = ViewBindings.findChildViewById(rootView, id);
      if (faceIdName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAddFaceIdBinding((ConstraintLayout) rootView, faceIdAdd, faceIdName);
    }
    // id holds whichever lookup failed last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
