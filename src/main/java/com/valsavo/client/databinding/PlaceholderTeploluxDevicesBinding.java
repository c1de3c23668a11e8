/*
 * Binds the placeholder_teplolux_devices layout, whose only exposed view is its RelativeLayout
 * root, reachable through both getRoot and the placeholder field. inflate creates the view tree
 * and optionally attaches it; bind wraps an existing one and does no child lookups.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class PlaceholderTeploluxDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout placeholder;

  private PlaceholderTeploluxDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderTeploluxDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderTeploluxDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_teplolux_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderTeploluxDevicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout placeholder = (RelativeLayout) rootView;

    return new PlaceholderTeploluxDevicesBinding((RelativeLayout) rootView, placeholder);
  }
}
