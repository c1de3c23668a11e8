/*
 * Binds the item_room_withdrag layout: a ConstraintLayout root with a collapse_control_iv image,
 * an iv_drag_handler image and a tv_room_name text view. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the three children in that order and builds the binding only
 * if all are found; otherwise it throws a NullPointerException naming the first ID that is absent.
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

public final class ItemRoomWithdragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView collapseControlIv;

  /**
   * Found in bind between collapse_control_iv and tv_room_name; non-null in any constructed
   * binding.
   */
  @NonNull
  public final AppCompatImageView ivDragHandler;

  @NonNull
  public final MaterialTextView tvRoomName;

  private ItemRoomWithdragBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView collapseControlIv, @NonNull AppCompatImageView ivDragHandler,
      @NonNull MaterialTextView tvRoomName) {
    this.rootView = rootView;
    this.collapseControlIv = collapseControlIv;
    this.ivDragHandler = ivDragHandler;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomWithdragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomWithdragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment, when requested, is done below.
    View root = inflater.inflate(R.layout.item_room_withdrag, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomWithdragBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in order collapse_control_iv, iv_drag_handler, tv_room_name. For example, if the
    // first two exist and tv_room_name does not, id ends on tv_room_name and only that name is
    // reported.
    missingId: {
      id = R.id.collapse_control_iv;
      AppCompatImageView collapseControlIv = ViewBindings.findChildViewById(rootView, id);
      if (collapseControlIv == null) {
        break missingId;
      }

      id = R.id.iv_drag_handler;
      // Only descendants of the root are searched, not the root itself.
      AppCompatImageView ivDragHandler = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandler == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      MaterialTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new ItemRoomWithdragBinding((ConstraintLayout) rootView, collapseControlIv,
          ivDragHandler, tvRoomName);
    }
    // Turns the failing numeric ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
