/*
 * Binds the settings screen for adding a camera automatically. inflate builds
 * R.layout.fragment_setting_auto_add_camera and passes its root to bind, which finds eight views
 * by ID in a fixed order: an auth layout, device and room name texts with their layouts, login and
 * password inputs, and a show-password toggle. bind creates the binding only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentSettingAutoAddCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final MaterialTextView roomName;

  @NonNull
  public final LinearLayout roomNameLayout;

  /**
   * Nothing in this class links showPassword to the password field; any such behavior has to be
   * wired up by whoever uses the binding.
   */
  @NonNull
  public final ToggleButton showPassword;

  private FragmentSettingAutoAddCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authLayout, @NonNull MaterialTextView deviceName,
      @NonNull LinearLayout deviceNameLayout, @NonNull TextInputEditText login,
      @NonNull TextInputEditText password, @NonNull MaterialTextView roomName,
      @NonNull LinearLayout roomNameLayout, @NonNull ToggleButton showPassword) {
    this.rootView = rootView;
    this.authLayout = authLayout;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.login = login;
    this.password = password;
    this.roomName = roomName;
    this.roomNameLayout = roomNameLayout;
    this.showPassword = showPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAutoAddCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAutoAddCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is never done by the inflater here; it happens below, so the value passed to bind
    // is the inflated LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.fragment_setting_auto_add_camera, parent, false);
    if (attachToRoot) {
      // attachToRoot true with a null parent fails at this call, so callers that attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAutoAddCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks past the constructor to the throw, and id still holds the ID of the
    // lookup that failed.
    missingId: {
      id = R.id.authLayout;
      LinearLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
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

      id = R.id.login;
      TextInputEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // Example: if the first four views are found but password is not, id is R.id.password at the
      // break, the exception names password, and room_name, room_name_layout and showPassword are
      // never checked.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.showPassword;
      ToggleButton showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another type throws
      // ClassCastException here.
      return new FragmentSettingAutoAddCameraBinding((LinearLayout) rootView, authLayout,
          deviceName, deviceNameLayout, login, password, roomName, roomNameLayout, showPassword);
    }
    // The message uses the resource name of the failing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
