/*
 * Binds a layout holding a text label and four icons, exposing them as typed fields. The root
 * ConstraintLayout appears under two names, rootView for getRoot and the public rootDevice. bind
 * resolves the children by ID in field order, casts the root for rootDevice between the icon and
 * text lookups, and builds the holder only if every lookup succeeds; otherwise it throws naming
 * the first missing ID.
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

public final class AddScenarioDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceIconIv;

  @NonNull
  public final AppCompatImageView groupIconIv;

  @NonNull
  public final AppCompatImageView hideIconIv;

  @NonNull
  public final AppCompatImageView navigationIconIv;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootDevice;

  @NonNull
  public final MaterialTextView tvOut;

  /**
   * Arguments are positional and four share the AppCompatImageView type, so changing their order
   * would compile but bind the wrong icons.
   */
  private AddScenarioDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceIconIv, @NonNull AppCompatImageView groupIconIv,
      @NonNull AppCompatImageView hideIconIv, @NonNull AppCompatImageView navigationIconIv,
      @NonNull ConstraintLayout rootDevice, @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.deviceIconIv = deviceIconIv;
    this.groupIconIv = groupIconIv;
    this.hideIconIv = hideIconIv;
    this.navigationIconIv = navigationIconIv;
    this.rootDevice = rootDevice;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddScenarioDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddScenarioDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_scenario_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddScenarioDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_icon_iv;
      AppCompatImageView deviceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconIv == null) {
        break missingId;
      }

      id = R.id.group_icon_iv;
      AppCompatImageView groupIconIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIconIv == null) {
        break missingId;
      }

      id = R.id.hide_icon_iv;
      AppCompatImageView hideIconIv = ViewBindings.findChildViewById(rootView, id);
      if (hideIconIv == null) {
        break missingId;
      }

      id = R.id.navigation_icon_iv;
      AppCompatImageView navigationIconIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationIconIv == null) {
        break missingId;
      }

      // findChildViewById searches descendants only and cannot return the root, so it is cast
      // directly. This leaves id unchanged, and a root of another type throws ClassCastException
      // here before tvOut is checked.
      ConstraintLayout rootDevice = (ConstraintLayout) rootView;

      id = R.id.tvOut;
      MaterialTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      return new AddScenarioDeviceBinding((ConstraintLayout) rootView, deviceIconIv, groupIconIv,
          hideIconIv, navigationIconIv, rootDevice, tvOut);
    }
    // Reached only through a break; for example, if only tvOut is absent, id still holds
    // R.id.tvOut and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
