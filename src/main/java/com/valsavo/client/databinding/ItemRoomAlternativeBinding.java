/*
 * Binds the item_room_alternative layout by finding its collapse_control_iv image view and
 * tv_room_name text view under a ConstraintLayout root and keeping them as fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks the children up in a fixed
 * order and either builds the binding or throws a NullPointerException that names the first ID it
 * could not find.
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

public final class ItemRoomAlternativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled only by bind after a successful lookup, so it is non-null in every constructed binding.
   */
  @NonNull
  public final AppCompatImageView collapseControlIv;

  @NonNull
  public final MaterialTextView tvRoomName;

  private ItemRoomAlternativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView collapseControlIv, @NonNull MaterialTextView tvRoomName) {
    this.rootView = rootView;
    this.collapseControlIv = collapseControlIv;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_room_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAlternativeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each step stores its ID in id before the lookup, so after a break id still holds the failing
    // ID. For example, if collapse_control_iv is found but tv_room_name is not, the message names
    // tv_room_name.
    missingId: {
      id = R.id.collapse_control_iv;
      // ViewBindings.findChildViewById searches the root's descendants and skips the root itself.
      AppCompatImageView collapseControlIv = ViewBindings.findChildViewById(rootView, id);
      if (collapseControlIv == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      MaterialTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemRoomAlternativeBinding((ConstraintLayout) rootView, collapseControlIv,
          tvRoomName);
    }
    // getResourceName gives the ID in package:type/entry form, such as one ending in
    // id/tv_room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
