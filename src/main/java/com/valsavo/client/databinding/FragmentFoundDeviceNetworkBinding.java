/*
 * Gives typed access to the fragment_found_device_network layout: a FrameLayout root holding a
 * description text, a RelativeLayout around it, a state image and an action text. inflate inflates
 * the layout and passes the result to bind, which can also be called on an existing view. bind
 * checks the four IDs in order and builds the binding only when all are present, so callers can
 * use every field without null checks.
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

public final class FragmentFoundDeviceNetworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final MaterialTextView tvAction;

  private FragmentFoundDeviceNetworkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView stateImg, @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.stateImg = stateImg;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundDeviceNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundDeviceNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent, when given, is used only to build layout params. The
    // explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_found_device_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundDeviceNetworkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup records its ID in id before searching. A null result breaks out with id still
    // pointing at that child.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView by ID. If no view has the ID it
      // returns null, and control jumps to the exception path.
      id = R.id.stateImg;
      AppCompatImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child lookup has passed. A root of
      // another type throws ClassCastException at this point.
      return new FragmentFoundDeviceNetworkBinding((FrameLayout) rootView, description,
          descriptionLayout, stateImg, tvAction);
    }
    // For example, a layout that lacks tvAction but has the other three children produces a
    // message naming R.id.tvAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
