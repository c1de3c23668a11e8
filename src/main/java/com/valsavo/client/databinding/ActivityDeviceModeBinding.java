/*
 * Binds the device-mode layout, a LinearLayout root holding a RecyclerView, a MaterialCardView and
 * the app's toolbar. Either inflate overload builds the tree and passes it to bind. bind resolves
 * the three ids in order and only then calls the private constructor; the first id it cannot find
 * ends binding with an exception naming it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDeviceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager must be set by
   * the code that uses this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDeviceModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialCardView materialCardView, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.materialCardView = materialCardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list, then materialCardView, then toolbar. Each sets id first, so a break
      // leaves the failing id for the error message after the block.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceModeBinding((LinearLayout) rootView, list, materialCardView,
          toolbar);
    }
    // For example, with no materialCardView in the layout, id equals R.id.materialCardView here
    // and the message ends in id/materialCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
