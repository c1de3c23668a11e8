/*
 * Holds typed references to the views of the item_device_sorting layout: a card root that is also
 * the cell, a content container, device and group icons, the device name and a state text. The
 * inflate overloads create the layout and hand its root to bind. bind checks each of the five
 * child ids in turn and builds the holder only when every one resolves; otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

public final class ItemDeviceSortingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card, not to a separate child; bind assigns it from rootView.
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
  public final AppCompatImageView groupIcon;

  @NonNull
  public final MaterialTextView stateView;

  private ItemDeviceSortingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cell, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView deviceIcon, @NonNull MaterialTextView deviceName,
      @NonNull AppCompatImageView groupIcon, @NonNull MaterialTextView stateView) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.groupIcon = groupIcon;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, not the parent; adding the root
    // to the parent happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSortingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a layout whose root is not a MaterialCardView throws
      // ClassCastException even if every child id is present.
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

      // A miss here leaves id at R.id.groupIcon, so the error names groupIcon even if stateView is
      // also absent.
      id = R.id.groupIcon;
      AppCompatImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.stateView;
      MaterialTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ItemDeviceSortingBinding((MaterialCardView) rootView, cell, contentContainer,
          deviceIcon, deviceName, groupIcon, stateView);
    }
    // The message carries the full resource name, e.g. com.valsavo.client:id/stateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
