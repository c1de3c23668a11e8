/*
 * Binds the views of the fragment_settings_device layout to typed final fields so callers can
 * reach them without their own ID lookups. Either inflate overload turns the layout into a view
 * tree and hands its root to bind. bind looks up each of the nineteen child IDs in turn and only
 * then calls the private constructor. A failed lookup ends in an exception, so an instance is
 * never built with a missing view, and getRoot returns the LinearLayout that bind was given.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Implements ViewBinding so code written against that interface can take the root through getRoot
 * without knowing which layout was inflated.
 */
public final class FragmentSettingsDeviceBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree, kept private and exposed only through getRoot; bind
   * casts it to LinearLayout, so a root of any other type fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout battery;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final LinearLayout lastActivity;

  @NonNull
  public final LinearLayout llSwitchMode;

  @NonNull
  public final MaterialSwitch notifications;

  @NonNull
  public final RecyclerView recyclerViewIcon;

  @NonNull
  public final MaterialTextView removeLayout;

  @NonNull
  public final View removeShadow;

  @NonNull
  public final MaterialTextView roomName;

  @NonNull
  public final LinearLayout roomNameLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowT;

  @NonNull
  public final AppCompatImageView signalImage;

  @NonNull
  public final LinearLayout signalRfLayout;

  @NonNull
  public final MaterialTextView tvBattery;

  @NonNull
  public final MaterialTextView tvLastActivity;

  @NonNull
  public final MaterialTextView tvMode;

  private FragmentSettingsDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout battery, @NonNull MaterialTextView deviceName,
      @NonNull LinearLayout deviceNameLayout, @NonNull AppCompatImageView helpButton,
      @NonNull LinearLayout lastActivity, @NonNull LinearLayout llSwitchMode,
      @NonNull MaterialSwitch notifications, @NonNull RecyclerView recyclerViewIcon,
      @NonNull MaterialTextView removeLayout, @NonNull View removeShadow,
      @NonNull MaterialTextView roomName, @NonNull LinearLayout roomNameLayout,
      @NonNull ScrollView scrollView, @NonNull View shadowT, @NonNull AppCompatImageView signalImage,
      @NonNull LinearLayout signalRfLayout, @NonNull MaterialTextView tvBattery,
      @NonNull MaterialTextView tvLastActivity, @NonNull MaterialTextView tvMode) {
    this.rootView = rootView;
    this.battery = battery;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.helpButton = helpButton;
    this.lastActivity = lastActivity;
    this.llSwitchMode = llSwitchMode;
    this.notifications = notifications;
    this.recyclerViewIcon = recyclerViewIcon;
    this.removeLayout = removeLayout;
    this.removeShadow = removeShadow;
    this.roomName = roomName;
    this.roomNameLayout = roomNameLayout;
    this.scrollView = scrollView;
    this.shadowT = shadowT;
    this.signalImage = signalImage;
    this.signalRfLayout = signalRfLayout;
    this.tvBattery = tvBattery;
    this.tvLastActivity = tvLastActivity;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters from the XML are not
    // resolved against any container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false but still passes the parent, so the root's layout
    // attributes are read against that parent's LayoutParams type; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_settings_device, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, while a full run
    // of lookups returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.battery;
      // findChildViewById searches the views below rootView for the ID and returns null when none
      // matches; the local's declared type fixes the cast, so a view of another class with this ID
      // throws ClassCastException here.
      LinearLayout battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.device_name;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.last_activity;
      LinearLayout lastActivity = ViewBindings.findChildViewById(rootView, id);
      if (lastActivity == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode;
      LinearLayout llSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMode == null) {
        break missingId;
      }

      id = R.id.notifications;
      MaterialSwitch notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.recycler_view_icon;
      RecyclerView recyclerViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIcon == null) {
        break missingId;
      }

      id = R.id.removeLayout;
      MaterialTextView removeLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeLayout == null) {
        break missingId;
      }

      id = R.id.remove_shadow;
      View removeShadow = ViewBindings.findChildViewById(rootView, id);
      if (removeShadow == null) {
        break missingId;
      }

      id = R.id.room_name;
      MaterialTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_name_layout;
      LinearLayout roomNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomNameLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_t;
      View shadowT = ViewBindings.findChildViewById(rootView, id);
      if (shadowT == null) {
        break missingId;
      }

      id = R.id.signal_image;
      AppCompatImageView signalImage = ViewBindings.findChildViewById(rootView, id);
      if (signalImage == null) {
        break missingId;
      }

      id = R.id.signal_rf_layout;
      LinearLayout signalRfLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalRfLayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      MaterialTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_last_activity;
      MaterialTextView tvLastActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvLastActivity == null) {
        break missingId;
      }

      // Last lookup; checking stops at the first missing ID, so if both tv_battery and tv_mode
      // were absent only tv_battery would be named.
      id = R.id.tv_mode;
      MaterialTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views; the root is cast to
      // LinearLayout here.
      return new FragmentSettingsDeviceBinding((LinearLayout) rootView, battery, deviceName,
          deviceNameLayout, helpButton, lastActivity, llSwitchMode, notifications, recyclerViewIcon,
          removeLayout, removeShadow, roomName, roomNameLayout, scrollView, shadowT, signalImage,
          signalRfLayout, tvBattery, tvLastActivity, tvMode);
    }
    // id still holds the ID of the lookup that failed, because it is reassigned just before each
    // lookup; for a missing tv_mode, getResourceName gives a name of the form package:id/tv_mode,
    // and it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the absent view can be
    // identified from the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
