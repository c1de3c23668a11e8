/*
 * Binds the activity_device_settings_new layout, whose root is a LinearLayout exposed both by
 * getRoot and by the container field. bind checks only one child, rootFr, and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ActivityDeviceSettingsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast rather than a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout rootFr;

  private ActivityDeviceSettingsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout rootFr) {
    this.rootView = rootView;
    this.container = container;
    this.rootFr = rootFr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView below does that, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsNewBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup block, so a root that is not a LinearLayout fails with
    // ClassCastException before rootFr is searched.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rootFr;
      FrameLayout rootFr = ViewBindings.findChildViewById(rootView, id);
      if (rootFr == null) {
        break missingId;
      }

      return new ActivityDeviceSettingsNewBinding((LinearLayout) rootView, container, rootFr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
