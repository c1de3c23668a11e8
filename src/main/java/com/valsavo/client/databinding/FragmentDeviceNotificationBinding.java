/*
 * Binds the fragment_device_notification layout: a ConstraintLayout root with a loading indicator,
 * a recycler view, a scroll-to-top button, a ValsavoToolbar and an included placeholder. The
 * placeholder is exposed as its own DeviceNotificationPlaceholderBinding, built by handing the
 * found view to that class's bind. Its inner views are therefore reached through placeholder
 * rather than as fields here. Inflation routes through bind, and any required view absent from the
 * layout ends binding with a NullPointerException that names it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class FragmentDeviceNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loading;

  /**
   * This is a nested binding rather than a View; its root is the view with id placeholder in this
   * layout.
   */
  @NonNull
  public final DeviceNotificationPlaceholderBinding placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scrollToTopFab;

  @NonNull
  public final ValsavoToolbar toolbar;

  private FragmentDeviceNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loading,
      @NonNull DeviceNotificationPlaceholderBinding placeholder,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scrollToTopFab,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.scrollToTopFab = scrollToTopFab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. parent is touched only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_device_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // This is looked up as a plain View, because typed access to its contents comes from the
      // nested binding built below.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives a view. Any
      // exception thrown inside that bind passes out of this method unchanged, since nothing here
      // catches it.
      DeviceNotificationPlaceholderBinding binding_placeholder = DeviceNotificationPlaceholderBinding.bind(placeholder);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_to_top_fab;
      FloatingActionButton scrollToTopFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDeviceNotificationBinding((ConstraintLayout) rootView, loading,
          binding_placeholder, recyclerView, scrollToTopFab, toolbar);
    }
    // Example: if recycler_view is absent, id still holds R.id.recycler_view, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
