/*
 * Binds the device-about layout, whose LinearLayout root also serves as the container field and
 * must hold a FrameLayout with id rootFr. inflate builds the tree and calls bind, which throws
 * with the id's name when rootFr is absent.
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

public final class ActivityDeviceAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout rootFr;

  private ActivityDeviceAboutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAboutBinding bind(@NonNull View rootView) {
    // The root itself is cast and stored as container, so container and getRoot return the same
    // object. This cast runs before any lookup, so a root of another type fails here with
    // ClassCastException before rootFr is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rootFr;
      FrameLayout rootFr = ViewBindings.findChildViewById(rootView, id);
      if (rootFr == null) {
        break missingId;
      }

      return new ActivityDeviceAboutBinding((LinearLayout) rootView, container, rootFr);
    }
    // Reached only when rootFr was not found, since it is the one id this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
