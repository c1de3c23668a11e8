/*
 * Holds typed references to the views of the wifi timer row layout, so callers reach the time,
 * days and action texts, the on/off switch, the divider and the two inner layouts without repeated
 * lookups. Both inflate methods end in bind, which resolves every child by id in a fixed order and
 * builds the object only when all seven are found. The first missing child stops the lookups and
 * raises a NullPointerException naming that id's resource. bind casts the given root to
 * ConstraintLayout, so it must be the root of this layout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class WifiTimerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView days;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final MaterialSwitch switchOnOff;

  @NonNull
  public final MaterialTextView time;

  private WifiTimerRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView action,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView days,
      @NonNull MaterialDivider divider, @NonNull ConstraintLayout switchLayout,
      @NonNull MaterialSwitch switchOnOff, @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.action = action;
    this.contentLayout = contentLayout;
    this.days = days;
    this.divider = divider;
    this.switchLayout = switchLayout;
    this.switchOnOff = switchOnOff;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiTimerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the row's own layout
    // attributes from the layout file are not applied, and the row is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiTimerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row itself rather than the
    // parent, while a non-null parent still supplies matching LayoutParams; a null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.wifi_timer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiTimerRowBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.action;
      MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.days;
      MaterialTextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      MaterialSwitch switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WifiTimerRowBinding((ConstraintLayout) rootView, action, contentLayout, days,
          divider, switchLayout, switchOnOff, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
