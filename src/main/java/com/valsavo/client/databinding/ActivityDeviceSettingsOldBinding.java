/*
 * Binds the activity_device_settings_old layout, which is rooted in a CoordinatorLayout. inflate
 * builds the tree and passes it to bind, which requires the add_other button, the content_frame
 * FrameLayout and the toolbar, then gives them to the private constructor. Callers use getRoot as
 * the content view and the public fields for the three children. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDeviceSettingsOldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addOther;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDeviceSettingsOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addOther, @NonNull FrameLayout contentFrame,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addOther = addOther;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingsOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to the explicit addView, so
    // the same bind path serves both cases.
    View root = inflater.inflate(R.layout.activity_device_settings_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsOldBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break leaves it at the failing one, for example
    // content_frame if add_other was found but content_frame was not.
    int id;
    missingId: {
      id = R.id.add_other;
      MaterialButton addOther = ViewBindings.findChildViewById(rootView, id);
      if (addOther == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied to the root only after all three lookups succeed.
      return new ActivityDeviceSettingsOldBinding((CoordinatorLayout) rootView, addOther,
          contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
