/*
 * Binds the activity_wifi_engineer layout, whose ConstraintLayout root holds a ValsavoToolbar,
 * three RelativeLayout groups, three image views and seven text views. bind resolves these
 * fourteen children by id one after another. The first lookup that returns null ends the search
 * and raises an exception naming that id. Only when all are found does it cast the root and build
 * the holder that getRoot and the public fields expose.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Fields are assigned once in the private constructor and there are no setters, so a binding
 * always reflects the hierarchy it was built from.
 */
public final class ActivityWifiEngineerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrent;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivT;

  @NonNull
  public final RelativeLayout maxCurrent;

  @NonNull
  public final RelativeLayout powerSource;

  @NonNull
  public final RelativeLayout temperature;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvMaxCurrent;

  @NonNull
  public final MaterialTextView tvPowerType;

  @NonNull
  public final MaterialTextView tvProtectHeader;

  @NonNull
  public final MaterialTextView tvProtectStatus;

  @NonNull
  public final MaterialTextView tvProtectTHeader;

  @NonNull
  public final MaterialTextView tvProtectTStatus;

  @NonNull
  public final MaterialTextView tvT;

  /**
   * Takes views already looked up by bind and performs no checks of its own. It relies on bind to
   * pass only non-null views.
   */
  private ActivityWifiEngineerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCurrent, @NonNull AppCompatImageView ivPower,
      @NonNull AppCompatImageView ivT, @NonNull RelativeLayout maxCurrent,
      @NonNull RelativeLayout powerSource, @NonNull RelativeLayout temperature,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvMaxCurrent,
      @NonNull MaterialTextView tvPowerType, @NonNull MaterialTextView tvProtectHeader,
      @NonNull MaterialTextView tvProtectStatus, @NonNull MaterialTextView tvProtectTHeader,
      @NonNull MaterialTextView tvProtectTStatus, @NonNull MaterialTextView tvT) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivPower = ivPower;
    this.ivT = ivT;
    this.maxCurrent = maxCurrent;
    this.powerSource = powerSource;
    this.temperature = temperature;
    this.toolbar = toolbar;
    this.tvMaxCurrent = tvMaxCurrent;
    this.tvPowerType = tvPowerType;
    this.tvProtectHeader = tvProtectHeader;
    this.tvProtectStatus = tvProtectStatus;
    this.tvProtectTHeader = tvProtectTHeader;
    this.tvProtectTStatus = tvProtectTStatus;
    this.tvT = tvT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent to derive layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When a parent is supplied it only informs layout params,
    // and attachment follows below.
    View root = inflater.inflate(R.layout.activity_wifi_engineer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiEngineerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow the field order, alphabetical by field name, and stop at the first miss. If
      // tvPowerType and tvT were both absent, tvT is never reached and the message names
      // tvPowerType.
      id = R.id.iv_current;
      AppCompatImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_power;
      AppCompatImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivT;
      AppCompatImageView ivT = ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = R.id.maxCurrent;
      RelativeLayout maxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (maxCurrent == null) {
        break missingId;
      }

      id = R.id.powerSource;
      RelativeLayout powerSource = ViewBindings.findChildViewById(rootView, id);
      if (powerSource == null) {
        break missingId;
      }

      id = R.id.temperature;
      RelativeLayout temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned straight to ValsavoToolbar. A view with this id but another type
      // throws ClassCastException rather than the missing-view error.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMaxCurrent;
      MaterialTextView tvMaxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCurrent == null) {
        break missingId;
      }

      id = R.id.tvPowerType;
      MaterialTextView tvPowerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerType == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase (tv_protect_header beside tvProtectStatus),
      // while field names are camelCase throughout. A rename in the layout has to be matched by
      // the id referenced here.
      id = R.id.tv_protect_header;
      MaterialTextView tvProtectHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectHeader == null) {
        break missingId;
      }

      id = R.id.tvProtectStatus;
      MaterialTextView tvProtectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectStatus == null) {
        break missingId;
      }

      id = R.id.tv_protect_t_header;
      MaterialTextView tvProtectTHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectTHeader == null) {
        break missingId;
      }

      id = R.id.tvProtectTStatus;
      MaterialTextView tvProtectTStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectTStatus == null) {
        break missingId;
      }

      id = R.id.tvT;
      MaterialTextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups succeed. A root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new ActivityWifiEngineerBinding((ConstraintLayout) rootView, ivCurrent, ivPower, ivT,
          maxCurrent, powerSource, temperature, toolbar, tvMaxCurrent, tvPowerType,
          tvProtectHeader, tvProtectStatus, tvProtectTHeader, tvProtectTStatus, tvT);
    }
    // id holds the failed lookup's id, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, with that name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
