/*
 * Holds typed references to the views of the item_guest layout: a FrameLayout root that is also
 * the cell, a button, an icon inside its own layout, a further layout, and name and subtitle
 * texts. The inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * required ids in order and throws a NullPointerException naming the first one it cannot find, so
 * a built instance has every field set to a view under that root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemGuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btn;

  /**
   * Same object as the root; bind assigns it by casting rootView.
   */
  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout iconLay;

  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView subtitle;

  private ItemGuestBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btn,
      @NonNull FrameLayout cell, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout iconLay, @NonNull ConstraintLayout lay,
      @NonNull MaterialTextView name, @NonNull MaterialTextView subtitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.cell = cell;
    this.icon = icon;
    this.iconLay = iconLay;
    this.lay = lay;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the check below, so inflate
    // returns the item root, and bind can cast it.
    View root = inflater.inflate(R.layout.item_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestBinding bind(@NonNull View rootView) {
    int id;
    // btn is searched before the root is cast, so with btn absent the error names R.id.btn even
    // when the root is not a FrameLayout.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Throws ClassCastException here if btn was found but the root is not a FrameLayout.
      FrameLayout cell = (FrameLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_lay;
      ConstraintLayout iconLay = ViewBindings.findChildViewById(rootView, id);
      if (iconLay == null) {
        break missingId;
      }

      id = R.id.lay;
      ConstraintLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // All five child lookups succeeded; the root is passed both as rootView and as cell.
      return new ItemGuestBinding((FrameLayout) rootView, btn, cell, icon, iconLay, lay, name,
          subtitle);
    }
    // Example message: "Missing required view with ID: com.valsavo.client:id/icon_lay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
