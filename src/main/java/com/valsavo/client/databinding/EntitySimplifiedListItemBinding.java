/*
 * Binds the entity_simplified_list_item layout: a ConstraintLayout root with checked and unchecked
 * icons, a main icon, a name text and a divider. inflate builds the tree and hands its root to
 * bind. bind resolves all five children in field order and requires every one, so a returned
 * binding has no null fields.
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

public final class EntitySimplifiedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedIcon;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private EntitySimplifiedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkedIcon, @NonNull View divider,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView name,
      @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.divider = divider;
    this.icon = icon;
    this.name = name;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntitySimplifiedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntitySimplifiedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false gives back the inflated root itself, not the parent. The optional parent only
    // supplies layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.entity_simplified_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntitySimplifiedListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // The checks run in the order checkedIcon, divider, icon, name, uncheckedIcon, and the first
    // absent view stops the scan. For example, if only name and uncheckedIcon are missing, the
    // error names name.
    missingId: {
      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // The lookup result is typed as View, so any view type carrying this ID is accepted here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new EntitySimplifiedListItemBinding((ConstraintLayout) rootView, checkedIcon, divider,
          icon, name, uncheckedIcon);
    }
    // Converts the ID recorded at the failing check into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
