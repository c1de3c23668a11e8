/*
 * Holds typed references to the three views of the item_face_id layout: a name text, a shaped
 * photo image and a sync_error icon, under a ConstraintLayout root. Inflation always passes
 * through bind, which resolves the three ids in order and throws a NullPointerException for the
 * first one that is absent.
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

public final class ItemFaceIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView faceIdName;

  @NonNull
  public final ShapeableImageView faceIdPhoto;

  @NonNull
  public final AppCompatImageView syncError;

  private ItemFaceIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView faceIdName, @NonNull ShapeableImageView faceIdPhoto,
      @NonNull AppCompatImageView syncError) {
    this.rootView = rootView;
    this.faceIdName = faceIdName;
    this.faceIdPhoto = faceIdPhoto;
    this.syncError = syncError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; when attachToParent is
    // true the root is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.item_face_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceIdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break here reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.face_id_name;
      MaterialTextView faceIdName = ViewBindings.findChildViewById(rootView, id);
      if (faceIdName == null) {
        break missingId;
      }

      id = R.id.face_id_photo;
      ShapeableImageView faceIdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (faceIdPhoto == null) {
        break missingId;
      }

      id = R.id.sync_error;
      AppCompatImageView syncError = ViewBindings.findChildViewById(rootView, id);
      if (syncError == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all three lookups, so a root of
      // another type shows up as a ClassCastException only when all the children are present.
      return new ItemFaceIdBinding((ConstraintLayout) rootView, faceIdName, faceIdPhoto, syncError);
    }
    // Turns the numeric id into a readable name for the exception, e.g.
    // com.valsavo.client:id/sync_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
