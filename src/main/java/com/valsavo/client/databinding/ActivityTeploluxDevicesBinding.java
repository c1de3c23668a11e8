/*
 * Binds the views of the activity_teplolux_devices layout to typed fields, so callers reach them
 * without repeated id lookups. A caller gets an instance from inflate, which builds the layout and
 * then delegates to bind, or by calling bind directly on a tree that is already inflated. bind
 * finds each child by id and wraps the two included placeholder layouts in their own bindings. It
 * casts the remaining views to their widget types and throws an exception naming the first id it
 * could not find. All fields are final, so an instance never changes after construction.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityTeploluxDevicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlaceholderNoConnectionBinding errorPlaceholder;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final PlaceholderTeploluxDevicesBinding placeholder;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView teploluxDevicesList;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private ActivityTeploluxDevicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlaceholderNoConnectionBinding errorPlaceholder,
      @NonNull RelativeLayout listContainer, @NonNull MaterialButton nextButton,
      @NonNull PlaceholderTeploluxDevicesBinding placeholder,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView teploluxDevicesList,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.errorPlaceholder = errorPlaceholder;
    this.listContainer = listContainer;
    this.nextButton = nextButton;
    this.placeholder = placeholder;
    this.progress = progress;
    this.teploluxDevicesList = teploluxDevicesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeploluxDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeploluxDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root and not
    // the parent. Passing true would return parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_teplolux_devices, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The one-argument inflate
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeploluxDevicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      View errorPlaceholder;
      id = R.id.errorPlaceholder;
      // findChildViewById searches only beneath rootView, so the root's own id can never match
      // here.
      errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      // Wrapped straight away, so the constructor receives the included layout's binding and not
      // its bare root view.
      PlaceholderNoConnectionBinding binding_errorPlaceholder = PlaceholderNoConnectionBinding.bind(errorPlaceholder);

      View listContainer;
      id = R.id.listContainer;
      listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      View nextButton;
      id = R.id.nextButton;
      nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      View placeholder;
      id = R.id.placeholder;
      placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderTeploluxDevicesBinding binding_placeholder = PlaceholderTeploluxDevicesBinding.bind(placeholder);

      View progress;
      id = R.id.progress;
      progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      View teploluxDevicesList;
      id = R.id.teploluxDevicesList;
      teploluxDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (teploluxDevicesList == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each cast assumes the id belongs to the matching widget type in the layout. A different
      // type throws ClassCastException here instead of the missing-view error.
      return new ActivityTeploluxDevicesBinding((CoordinatorLayout) rootView, binding_errorPlaceholder,
          (RelativeLayout) listContainer, (MaterialButton) nextButton, binding_placeholder,
          (CircularProgressIndicator) progress, (RecyclerView) teploluxDevicesList,
          (ValsavoToolbar) toolbar);
    }
    // id still holds the lookup that failed. For example, if errorPlaceholder and listContainer
    // are found but nextButton is not, the block exits with id = R.id.nextButton, and that
    // resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
