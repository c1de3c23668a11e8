/*
 * Holds typed references to the views of the item_house_list layout: three image views, exitIcon,
 * icc and ownerIcon, and a name text, all under a ConstraintLayout root. Both inflate overloads
 * lead to bind. bind checks the four ids in a fixed order and throws a NullPointerException for
 * the first one missing, so a returned instance has every field set.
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

public final class ItemHouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exitIcon;

  @NonNull
  public final AppCompatImageView icc;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final AppCompatImageView ownerIcon;

  private ItemHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exitIcon, @NonNull AppCompatImageView icc,
      @NonNull MaterialTextView name, @NonNull AppCompatImageView ownerIcon) {
    this.rootView = rootView;
    this.exitIcon = exitIcon;
    this.icc = icc;
    this.name = name;
    this.ownerIcon = ownerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the item root; the optional addView below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried at each step; breaking out carries it to the error path below
    // the block.
    missingId: {
      id = R.id.exit_icon;
      AppCompatImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.icc;
      AppCompatImageView icc = ViewBindings.findChildViewById(rootView, id);
      if (icc == null) {
        break missingId;
      }

      // A root lacking this id fails here only if exit_icon and icc were found, since the lookups
      // stop at the first miss.
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      AppCompatImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      // Reached once all four children are found; the root is cast to ConstraintLayout only at
      // this point.
      return new ItemHouseListBinding((ConstraintLayout) rootView, exitIcon, icc, name, ownerIcon);
    }
    // Converts the id to package:type/entry form, e.g. com.valsavo.client:id/owner_icon, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
