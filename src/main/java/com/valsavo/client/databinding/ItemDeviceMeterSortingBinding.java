/*
 * Binds item_device_meter_sorting, a MaterialCardView root that is also the cell field, with five
 * looked-up children: contentContainer, deviceIcon, deviceName, lowCharge and stateView. It
 * follows the same shape as ItemDeviceMeterBinding but has no param or selector. inflate creates
 * the tree and calls bind, which checks each child in order and either returns a binding with all
 * fields set or throws a NullPointerException naming the first missing id.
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

public final class ItemDeviceMeterSortingBinding implements ViewBinding {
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
  public final MaterialTextView stateView;

  private ItemDeviceMeterSortingBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView cell, @NonNull final ConstraintLayout contentContainer,
      @NonNull final AppCompatImageView deviceIcon, @NonNull final MaterialTextView deviceName,
      @NonNull final AppCompatImageView lowCharge, @NonNull final MaterialTextView stateView) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.lowCharge = lowCharge;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMeterSortingBinding inflate(@NonNull final LayoutInflater inflater) {
    // This overload always inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMeterSortingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is created unattached and added by addView only when attachToParent is true; a true
    // flag with a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.item_device_meter_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMeterSortingBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cell needs no lookup because it is the root cast to MaterialCardView, so cell and
      // getRoot() return the same object; a root of another type throws ClassCastException here.
      final MaterialCardView cell = (MaterialCardView) rootView;

      // Order matters for reporting: with both deviceIcon and stateView absent, the block breaks
      // at deviceIcon and stateView is never checked, so only deviceIcon is named.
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

      id = R.id.stateView;
      final MaterialTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // This line is reached only after all five lookups returned non-null, which is what makes
      // the @NonNull field annotations hold.
      return new ItemDeviceMeterSortingBinding((MaterialCardView) rootView, cell, contentContainer,
          deviceIcon, deviceName, lowCharge, stateView);
    }
    // The integer id is turned into its resource name only here, giving a message such as Missing
    // required view with ID: package:id/deviceIcon.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
