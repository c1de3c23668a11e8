/*
 * Holds typed references to the views of the dialog_new_camera_settings layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind finds nine child views by id and passes them, with the root, to the private
 * constructor. A caller that already has an inflated root can call bind directly. The instance
 * keeps no other state, and every field is final once bind returns.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DialogNewCameraSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonDeleteCamera;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final MaterialDivider l1;

  @NonNull
  public final MaterialTextView roomName;

  @NonNull
  public final LinearLayout roomNameLayout;

  @NonNull
  public final MaterialTextView settingsButton;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  /**
   * Private, so an instance comes only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogNewCameraSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonDeleteCamera, @NonNull MaterialTextView deviceName,
      @NonNull LinearLayout deviceNameLayout, @NonNull MaterialDivider l1,
      @NonNull MaterialTextView roomName, @NonNull LinearLayout roomNameLayout,
      @NonNull MaterialTextView settingsButton, @NonNull MaterialTextView tv1,
      @NonNull MaterialTextView tv2) {
    this.rootView = rootView;
    this.buttonDeleteCamera = buttonDeleteCamera;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.l1 = l1;
    this.roomName = roomName;
    this.roomNameLayout = roomNameLayout;
    this.settingsButton = settingsButton;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent; parent only supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_new_camera_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCameraSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several are missing, only the first in the
      // order is reported, here button_delete_camera.
      id = R.id.button_delete_camera;
      MaterialButton buttonDeleteCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteCamera == null) {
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

      id = R.id.l1;
      MaterialDivider l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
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

      id = R.id.settings_button;
      MaterialTextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.tv1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      MaterialTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DialogNewCameraSettingsBinding((RelativeLayout) rootView, buttonDeleteCamera,
          deviceName, deviceNameLayout, l1, roomName, roomNameLayout, settingsButton, tv1, tv2);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching;
    // getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
