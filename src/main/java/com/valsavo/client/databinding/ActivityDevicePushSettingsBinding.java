/*
 * Binds the activity_device_push_settings layout. inflate creates the view tree and passes its
 * root to bind, which resolves five required children by id and hands them, with the root, to the
 * private constructor. The public fields give typed access to the allswitch container, a
 * FrameLayout slot, the main text, the switch and the toolbar, while getRoot returns the
 * ConstraintLayout root. A missing child makes bind throw a NullPointerException naming the
 * resource id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDevicePushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found among the root's children by R.id.allswitch; the root itself is
   * held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout allswitch;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialSwitch switchView;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDevicePushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allswitch, @NonNull FrameLayout fragment,
      @NonNull MaterialTextView mainText, @NonNull MaterialSwitch switchView,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.allswitch = allswitch;
    this.fragment = fragment;
    this.mainText = mainText;
    this.switchView = switchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; attachToParent
    // true therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_device_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePushSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first. After a break, the id of the first missing child is the one
    // resolved into the message, in the order allswitch, fragment, mainText, switchView, toolbar.
    int id;
    missingId: {
      id = R.id.allswitch;
      ConstraintLayout allswitch = ViewBindings.findChildViewById(rootView, id);
      if (allswitch == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.switchView;
      MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a wrong
      // root type surfaces as ClassCastException instead of the missing-view error.
      return new ActivityDevicePushSettingsBinding((ConstraintLayout) rootView, allswitch, fragment,
          mainText, switchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
