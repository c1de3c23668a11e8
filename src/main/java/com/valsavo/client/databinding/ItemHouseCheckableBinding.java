/*
 * Holds typed references to the views of the item_house_checkable layout: two image views,
 * ivAccsessType and ivCheck, and a house name text under a ConstraintLayout root. bind resolves
 * the three ids in that order and, if one is absent, throws a NullPointerException naming it; both
 * inflate overloads end in bind.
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

public final class ItemHouseCheckableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccsessType;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final MaterialTextView tvHouseName;

  private ItemHouseCheckableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAccsessType, @NonNull AppCompatImageView ivCheck,
      @NonNull MaterialTextView tvHouseName) {
    this.rootView = rootView;
    this.ivAccsessType = ivAccsessType;
    this.ivCheck = ivCheck;
    this.tvHouseName = tvHouseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_house_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseCheckableBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // just tried.
    missingId: {
      id = R.id.iv_accsess_type;
      AppCompatImageView ivAccsessType = ViewBindings.findChildViewById(rootView, id);
      if (ivAccsessType == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // If both ivCheck and tvHouseName were missing, the break above would fire first, and only
      // R.id.iv_check would be reported.
      id = R.id.tv_house_name;
      MaterialTextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all the children are found.
      return new ItemHouseCheckableBinding((ConstraintLayout) rootView, ivAccsessType, ivCheck,
          tvHouseName);
    }
    // The resource name, e.g. com.valsavo.client:id/iv_check, makes the NullPointerException
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
