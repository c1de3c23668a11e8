/*
 * Wraps the calibration_drive_fragment layout as a ViewBinding that holds typed references to its
 * ConstraintLayout root and eight required children. inflate builds the view tree and then hands
 * it to bind. bind looks up each child by id, checks that none is missing, and returns a binding
 * whose fields are then fixed for its lifetime. Callers can skip inflate and call bind directly on
 * a view tree they already hold, provided its root is a ConstraintLayout that contains every
 * required id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CenterToEdgesSeekBar;

public final class CalibrationDriveFragmentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it already typed as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final AppCompatImageView craneDeviceIcon;

  @NonNull
  public final MaterialTextView craneSubText;

  @NonNull
  public final MaterialTextView craneTitle;

  @NonNull
  public final MaterialTextView offsetValue;

  /**
   * Uses the project's CenterToEdgesSeekBar class, so the layout must declare that exact type (or
   * a subclass) under offset_value_seekbar, or the typed lookup in bind fails.
   */
  @NonNull
  public final CenterToEdgesSeekBar offsetValueSeekbar;

  @NonNull
  public final MaterialTextView stateCraneClose;

  @NonNull
  public final MaterialTextView stateCraneOpen;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private CalibrationDriveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull AppCompatImageView craneDeviceIcon,
      @NonNull MaterialTextView craneSubText, @NonNull MaterialTextView craneTitle,
      @NonNull MaterialTextView offsetValue, @NonNull CenterToEdgesSeekBar offsetValueSeekbar,
      @NonNull MaterialTextView stateCraneClose, @NonNull MaterialTextView stateCraneOpen) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.craneDeviceIcon = craneDeviceIcon;
    this.craneSubText = craneSubText;
    this.craneTitle = craneTitle;
    this.offsetValue = offsetValue;
    this.offsetValueSeekbar = offsetValueSeekbar;
    this.stateCraneClose = stateCraneClose;
    this.stateCraneOpen = stateCraneOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationDriveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationDriveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from parent without
    // adding it yet, and inflate still returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.calibration_drive_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationDriveFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the missing view's id.
    // Lookups run in field-name order, so only the first gap is reported: if both crane_title and
    // state_crane_open were absent, the message would name crane_title.
    missingId: {
      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.crane_device_icon;
      AppCompatImageView craneDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (craneDeviceIcon == null) {
        break missingId;
      }

      id = R.id.crane_sub_text;
      MaterialTextView craneSubText = ViewBindings.findChildViewById(rootView, id);
      if (craneSubText == null) {
        break missingId;
      }

      id = R.id.crane_title;
      MaterialTextView craneTitle = ViewBindings.findChildViewById(rootView, id);
      if (craneTitle == null) {
        break missingId;
      }

      id = R.id.offset_value;
      MaterialTextView offsetValue = ViewBindings.findChildViewById(rootView, id);
      if (offsetValue == null) {
        break missingId;
      }

      id = R.id.offset_value_seekbar;
      CenterToEdgesSeekBar offsetValueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (offsetValueSeekbar == null) {
        break missingId;
      }

      id = R.id.state_crane_close;
      MaterialTextView stateCraneClose = ViewBindings.findChildViewById(rootView, id);
      if (stateCraneClose == null) {
        break missingId;
      }

      id = R.id.state_crane_open;
      MaterialTextView stateCraneOpen = ViewBindings.findChildViewById(rootView, id);
      if (stateCraneOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when every child id is present.
      return new CalibrationDriveFragmentBinding((ConstraintLayout) rootView, btnReset,
          craneDeviceIcon, craneSubText, craneTitle, offsetValue, offsetValueSeekbar,
          stateCraneClose, stateCraneOpen);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
