/*
 * Binds the add-device layout: a LinearLayout root holding a FrameLayout container and the app's
 * toolbar. inflate builds the tree and calls bind, which looks up both ids in order and creates
 * the instance only if both are found. Otherwise bind throws with the missing id's name.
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
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addDeviceFragmentContainer;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDeviceAddBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addDeviceFragmentContainer, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addDeviceFragmentContainer = addDeviceFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through: the inflater uses parent only for the root's
    // LayoutParams. Attaching is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the toolbar, so if both ids are absent the error names
      // add_device_fragment_container.
      id = R.id.add_device_fragment_container;
      FrameLayout addDeviceFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned to the app's toolbar class, so a view of any other class under this id throws
      // ClassCastException rather than the missing-id error.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceAddBinding((LinearLayout) rootView, addDeviceFragmentContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
