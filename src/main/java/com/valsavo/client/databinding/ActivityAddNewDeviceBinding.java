/*
 * Binds the activity_add_new_device layout. bind insists on one child, the navigation host
 * container, and records every other view it finds, or null. inflate produces the tree and
 * delegates to bind, whose lookup of nav_host_fragment is the only one that can end in a
 * NullPointerException naming a missing id. The root is kept as a plain View and not cast to any
 * layout class, so any root type is accepted; addNewDeviceRoot refers to that same root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.modules.add_device.add_new_device.search.CollapsingSearchView;
import com.valsavo.client.ui.custom.ValsavoBottomActionBar;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddNewDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each nullable field may be null independently, so code using them must check before every
   * access.
   */
  @Nullable
  public final AppCompatImageView addNewDeviceBack;

  @Nullable
  public final ValsavoBottomActionBar addNewDeviceMainBottomActionBar;

  @NonNull
  public final View addNewDeviceRoot;

  @Nullable
  public final CollapsingSearchView collapsingSearchView;

  /**
   * The one child view guaranteed to be present once bind returns.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @Nullable
  public final MaterialCardView scanQr;

  @Nullable
  public final ValsavoToolbar toolbar;

  @Nullable
  public final MaterialTextView toolbarTitle;

  private ActivityAddNewDeviceBinding(@NonNull View rootView,
      @Nullable AppCompatImageView addNewDeviceBack,
      @Nullable ValsavoBottomActionBar addNewDeviceMainBottomActionBar,
      @NonNull View addNewDeviceRoot, @Nullable CollapsingSearchView collapsingSearchView,
      @NonNull FragmentContainerView navHostFragment, @Nullable MaterialCardView scanQr,
      @Nullable ValsavoToolbar toolbar, @Nullable MaterialTextView toolbarTitle) {
    this.rootView = rootView;
    this.addNewDeviceBack = addNewDeviceBack;
    this.addNewDeviceMainBottomActionBar = addNewDeviceMainBottomActionBar;
    this.addNewDeviceRoot = addNewDeviceRoot;
    this.collapsingSearchView = collapsingSearchView;
    this.navHostFragment = navHostFragment;
    this.scanQr = scanQr;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only shapes layout parameters. Attaching below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewDeviceBinding bind(@NonNull View rootView) {
    // Only navHostFragment is required; the other views may be absent from the layout.
    int id;
    missingId: {
      // These optional lookups pass literal ids and leave id unassigned. This compiles because the
      // break below is reachable only after id is set.
      AppCompatImageView addNewDeviceBack = ViewBindings.findChildViewById(rootView, R.id.add_new_device_back);

      ValsavoBottomActionBar addNewDeviceMainBottomActionBar = ViewBindings.findChildViewById(rootView, R.id.add_new_device_main_bottom_action_bar);

      CollapsingSearchView collapsingSearchView = ViewBindings.findChildViewById(rootView, R.id.collapsing_search_view);

      // No cast or lookup: the root is stored as given, so this step cannot fail.
      View addNewDeviceRoot = rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // If scan_qr, toolbar or toolbar_title is absent from this point on, bind still yields a
      // binding, just with null fields.
      MaterialCardView scanQr = ViewBindings.findChildViewById(rootView, R.id.scan_qr);

      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);

      return new ActivityAddNewDeviceBinding(rootView, addNewDeviceBack,
          addNewDeviceMainBottomActionBar, addNewDeviceRoot, collapsingSearchView, navHostFragment,
          scanQr, toolbar, toolbarTitle);
    }
    // On this path id can only hold R.id.nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
