/*
 * Binds item_device_meter, a MaterialCardView root that also serves as the cell field, with seven
 * looked-up children: contentContainer, deviceIcon, deviceName, lowCharge, param, selector and
 * stateView. Both inflate overloads produce an unattached tree, optionally add it to parent, then
 * hand it to bind. bind resolves the children one at a time in field order and returns a binding
 * only when all seven exist, so every public field is non-null for the binding's lifetime. The
 * first missing child stops the remaining lookups and is reported by name in a
 * NullPointerException.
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

public final class ItemDeviceMeterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cell;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final AppCompatImageView lowCharge;

  @NonNull
  public final MaterialTextView param;

  /**
   * Because the field is typed as plain View, any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View selector;

  @NonNull
  public final MaterialTextView stateView;

  private ItemDeviceMeterBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView cell, @NonNull final ConstraintLayout contentContainer,
      @NonNull final AppCompatImageView deviceIcon, @NonNull final MaterialTextView deviceName,
      @NonNull final AppCompatImageView lowCharge, @NonNull final MaterialTextView param,
      @NonNull final View selector, @NonNull final MaterialTextView stateView) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.lowCharge = lowCharge;
    this.param = param;
    this.selector = selector;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMeterBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container, and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMeterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields layout params for parent's type
    // while leaving the attach to addView.
    final View root = inflater.inflate(R.layout.item_device_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMeterBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cell is the root itself, so cell and getRoot() are the same MaterialCardView. A root of
      // another type throws ClassCastException here, before any lookup.
      final MaterialCardView cell = (MaterialCardView) rootView;

      // id is reset before each lookup. For example, if contentContainer, deviceIcon and
      // deviceName are found but lowCharge is not, the break leaves id at R.id.lowCharge and skips
      // the param, selector and stateView lookups.
      id = R.id.contentContainer;
      final ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      final AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      final MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.lowCharge;
      final AppCompatImageView lowCharge = ViewBindings.findChildViewById(rootView, id);
      if (lowCharge == null) {
        break missingId;
      }

      id = R.id.param;
      final MaterialTextView param = ViewBindings.findChildViewById(rootView, id);
      if (param == null) {
        break missingId;
      }

      id = R.id.selector;
      final View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.stateView;
      final MaterialTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups returned non-null; rootView and cell
      // receive the same object.
      return new ItemDeviceMeterBinding((MaterialCardView) rootView, cell, contentContainer,
          deviceIcon, deviceName, lowCharge, param, selector, stateView);
    }
    // The name is resolved only on failure, producing a message such as Missing required view with
    // ID: package:id/lowCharge.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
