/*
 * Binds the item_selectable_meter layout, whose root is a MaterialCardView holding a
 * contentContainer ConstraintLayout, a deviceIcon image and three text views: deviceName,
 * deviceType and deviceValue. The inflate overloads inflate the layout and pass the root to bind.
 * bind takes the root itself as the cell field and then looks up the five children in a fixed
 * order. A missing child ends binding with a NullPointerException that names it.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemSelectableMeterBinding implements ViewBinding {
  /**
   * The same object as cell, because bind passes the root for both arguments.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself, not to a child, so changes to cell and to getRoot() affect one
   * view.
   */
  @NonNull
  public final MaterialCardView cell;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final MaterialTextView deviceType;

  @NonNull
  public final MaterialTextView deviceValue;

  private ItemSelectableMeterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cell, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView deviceIcon, @NonNull MaterialTextView deviceName,
      @NonNull MaterialTextView deviceType, @NonNull MaterialTextView deviceValue) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
    this.deviceValue = deviceValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout parameters; it is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_selectable_meter, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableMeterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id stays on the lookup in progress, so a break leaves it naming the first absent child,
    // checked in the order contentContainer, deviceIcon, deviceName, deviceType, deviceValue. For
    // example, if deviceType is absent, deviceValue is not checked and deviceType is reported.
    missingId: {
      // The root card is taken by cast because ViewBindings.findChildViewById looks only at
      // descendants and would not return the root. The cast throws ClassCastException if the root
      // is not a MaterialCardView.
      MaterialCardView cell = (MaterialCardView) rootView;

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceType;
      MaterialTextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.deviceValue;
      MaterialTextView deviceValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is passed both as rootView
      // and as cell.
      return new ItemSelectableMeterBinding((MaterialCardView) rootView, cell, contentContainer,
          deviceIcon, deviceName, deviceType, deviceValue);
    }
    // Gives the missing ID as a package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
