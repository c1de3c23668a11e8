/*
 * Binds the item_invite layout to typed references. The root is a FrameLayout that also serves as
 * the cell field. The looked-up children are a button, two images, a ConstraintLayout, a card and
 * three text views. inflate produces the view tree and forwards its root to bind. bind resolves
 * the eight looked-up children in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The private constructor stores every reference once, so a holder exists only
 * after all lookups succeed.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btn;

  /**
   * Refers to the same FrameLayout as the private root field, reached by cast rather than by id.
   */
  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout iconLay;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final MaterialCardView imgNumber;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView numGuest;

  @NonNull
  public final MaterialTextView subtitle;

  private ItemInviteBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btn,
      @NonNull FrameLayout cell, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout iconLay, @NonNull AppCompatImageView imgCheck,
      @NonNull MaterialCardView imgNumber, @NonNull MaterialTextView name,
      @NonNull MaterialTextView numGuest, @NonNull MaterialTextView subtitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.cell = cell;
    this.icon = icon;
    this.iconLay = iconLay;
    this.imgCheck = imgCheck;
    this.imgNumber = imgNumber;
    this.name = name;
    this.numGuest = numGuest;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so only the addView below adds it. Passing parent lets the inflater
    // derive layout params, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the cell reference is assigned here
      // by casting the root, between lookups and without changing id.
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

      id = R.id.img_check;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_number;
      MaterialCardView imgNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgNumber == null) {
        break missingId;
      }

      // If name and every child after it were missing, only name would be reported, since the
      // first failed lookup ends the block.
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num_guest;
      MaterialTextView numGuest = ViewBindings.findChildViewById(rootView, id);
      if (numGuest == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemInviteBinding((FrameLayout) rootView, btn, cell, icon, iconLay, imgCheck,
          imgNumber, name, numGuest, subtitle);
    }
    // id still holds the last value assigned before the break, which is the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
