/*
 * Binds the info_item layout, where bind looks up the icon, title and detail views under a
 * ConstraintLayout root and wraps them, with the root, in an InfoItemBinding. If any of the three
 * is absent, the first missing one in lookup order is named in a NullPointerException and no
 * binding is returned.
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

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView infoDetail;

  @NonNull
  public final MaterialTextView infoTitle;

  /**
   * Public alias of the root: bind fills it by casting rootView, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  private InfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView infoDetail, @NonNull MaterialTextView infoTitle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoDetail = infoDetail;
    this.infoTitle = infoTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_detail;
      MaterialTextView infoDetail = ViewBindings.findChildViewById(rootView, id);
      if (infoDetail == null) {
        break missingId;
      }

      id = R.id.info_title;
      MaterialTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The root itself is not looked up; this cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new InfoItemBinding((ConstraintLayout) rootView, icon, infoDetail, infoTitle, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
