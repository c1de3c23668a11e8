/*
 * Binds the power-on prompt layout, exposing a description text, its containing RelativeLayout, a
 * device image and an action text under a FrameLayout root. Both inflate overloads end in bind.
 * bind looks up the four IDs in order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentPowerNeedOnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  /**
   * A plain RelativeLayout reference; bind does not check that description sits inside it, only
   * that both IDs exist somewhere under the root.
   */
  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final MaterialTextView tvAction;

  private FragmentPowerNeedOnBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView ivDeviceImg, @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerNeedOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerNeedOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false and calling addView by hand keeps the FrameLayout root as the
    // returned view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_power_need_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerNeedOnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      // The description ID is checked before descriptionLayout, so if both the container and the
      // text are absent, the error names description.
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, which getRoot then returns with
      // that type.
      return new FragmentPowerNeedOnBinding((FrameLayout) rootView, description, descriptionLayout,
          ivDeviceImg, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
