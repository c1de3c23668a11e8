/*
 * Binds the fragment_about_camera_miari layout, which holds five rows: firmware version, id, ip,
 * mac and onvif. Each row is a LinearLayout paired with a MaterialTextView value. bind resolves
 * all ten views in a fixed order and builds the binding only when every one is found. The first
 * missing id ends the search and goes into the exception message, and the root must be a
 * LinearLayout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentAboutCameraMiariBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row containers are exposed separately from their value texts, so a row and its text can be
   * handled independently.
   */
  @NonNull
  public final LinearLayout firmwareVersionItem;

  @NonNull
  public final MaterialTextView firmwareVersionValue;

  @NonNull
  public final LinearLayout idItem;

  @NonNull
  public final MaterialTextView idValue;

  @NonNull
  public final LinearLayout ipItem;

  @NonNull
  public final MaterialTextView ipValue;

  @NonNull
  public final LinearLayout macItem;

  @NonNull
  public final MaterialTextView macValue;

  @NonNull
  public final LinearLayout onvifItem;

  @NonNull
  public final MaterialTextView onvifValue;

  /**
   * The parameters arrive in the same order bind resolves them. All are non-null, because bind
   * calls this only after every lookup has succeeded.
   */
  private FragmentAboutCameraMiariBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firmwareVersionItem, @NonNull MaterialTextView firmwareVersionValue, @NonNull LinearLayout idItem, @NonNull MaterialTextView idValue, @NonNull LinearLayout ipItem, @NonNull MaterialTextView ipValue, @NonNull LinearLayout macItem, @NonNull MaterialTextView macValue, @NonNull LinearLayout onvifItem, @NonNull MaterialTextView onvifValue) {
    this.rootView = rootView;
    this.firmwareVersionItem = firmwareVersionItem;
    this.firmwareVersionValue = firmwareVersionValue;
    this.idItem = idItem;
    this.idValue = idValue;
    this.ipItem = ipItem;
    this.ipValue = ipValue;
    this.macItem = macItem;
    this.macValue = macValue;
    this.onvifItem = onvifItem;
    this.onvifValue = onvifValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutCameraMiariBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutCameraMiariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_about_camera_miari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutCameraMiariBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after it can still read which id
    // was being looked up.
    int id;
    missingId: {
      // Lookups run row by row, container before value. A layout missing both firmware views
      // reports firmware_version_item.
      id = R.id.firmware_version_item;
      LinearLayout firmwareVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionItem == null) {
        break missingId;
      }

      id = R.id.firmware_version_value;
      MaterialTextView firmwareVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionValue == null) {
        break missingId;
      }

      id = R.id.id_item;
      LinearLayout idItem = ViewBindings.findChildViewById(rootView, id);
      if (idItem == null) {
        break missingId;
      }

      id = R.id.id_value;
      MaterialTextView idValue = ViewBindings.findChildViewById(rootView, id);
      if (idValue == null) {
        break missingId;
      }

      id = R.id.ip_item;
      LinearLayout ipItem = ViewBindings.findChildViewById(rootView, id);
      if (ipItem == null) {
        break missingId;
      }

      id = R.id.ip_value;
      MaterialTextView ipValue = ViewBindings.findChildViewById(rootView, id);
      if (ipValue == null) {
        break missingId;
      }

      id = R.id.mac_item;
      LinearLayout macItem = ViewBindings.findChildViewById(rootView, id);
      if (macItem == null) {
        break missingId;
      }

      id = R.id.mac_value;
      MaterialTextView macValue = ViewBindings.findChildViewById(rootView, id);
      if (macValue == null) {
        break missingId;
      }

      id = R.id.onvif_item;
      LinearLayout onvifItem = ViewBindings.findChildViewById(rootView, id);
      if (onvifItem == null) {
        break missingId;
      }

      id = R.id.onvif_value;
      MaterialTextView onvifValue = ViewBindings.findChildViewById(rootView, id);
      if (onvifValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // after all ten children were found.
      return new FragmentAboutCameraMiariBinding((LinearLayout) rootView, firmwareVersionItem, firmwareVersionValue, idItem, idValue, ipItem, ipValue, macItem, macValue, onvifItem, onvifValue);
    }
    // Turns the integer id into its resource name, so the message names an id from the layout
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull
    // contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
