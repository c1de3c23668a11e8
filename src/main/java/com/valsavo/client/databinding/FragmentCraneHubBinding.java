/*
 * Binds the fragment_crane_hub layout, which has a ConstraintLayout root, to seven typed final
 * fields: image views, a MaterialButton, two text views and a guideline. Both inflate overloads
 * end in bind. bind finds each child by id in declaration order and builds the binding only when
 * all seven exist. Otherwise it reports the first missing id by resource name in a
 * NullPointerException. Callers that already hold the root view call bind directly.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentCraneHubBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the other fields are public and set once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView craneDeviceIcon;

  @NonNull
  public final MaterialButton craneOpenClose;

  @NonNull
  public final MaterialTextView craneState;

  @NonNull
  public final MaterialTextView craneTitle;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final AppCompatImageView timers;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private FragmentCraneHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView craneDeviceIcon, @NonNull MaterialButton craneOpenClose,
      @NonNull MaterialTextView craneState, @NonNull MaterialTextView craneTitle,
      @NonNull Guideline guideline5, @NonNull AppCompatImageView settings,
      @NonNull AppCompatImageView timers) {
    this.rootView = rootView;
    this.craneDeviceIcon = craneDeviceIcon;
    this.craneOpenClose = craneOpenClose;
    this.craneState = craneState;
    this.craneTitle = craneTitle;
    this.guideline5 = guideline5;
    this.settings = settings;
    this.timers = timers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCraneHubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCraneHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crane_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCraneHubBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. If settings and timers were both absent, id would be
    // settings at the break, and that is the one named in the error.
    missingId: {
      id = R.id.crane_device_icon;
      AppCompatImageView craneDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (craneDeviceIcon == null) {
        break missingId;
      }

      id = R.id.crane_open_close;
      MaterialButton craneOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (craneOpenClose == null) {
        break missingId;
      }

      id = R.id.crane_state;
      MaterialTextView craneState = ViewBindings.findChildViewById(rootView, id);
      if (craneState == null) {
        break missingId;
      }

      id = R.id.crane_title;
      MaterialTextView craneTitle = ViewBindings.findChildViewById(rootView, id);
      if (craneTitle == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.timers;
      AppCompatImageView timers = ViewBindings.findChildViewById(rootView, id);
      if (timers == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCraneHubBinding((ConstraintLayout) rootView, craneDeviceIcon, craneOpenClose,
          craneState, craneTitle, guideline5, settings, timers);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
