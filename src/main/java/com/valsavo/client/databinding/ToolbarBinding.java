/*
 * Binds the toolbar layout's views to typed fields. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and call bind. bind first casts the root to
 * AppBarLayout, then looks up horizontal_progress_bar and toolbar in that order. It builds the
 * binding only when both children exist. Otherwise it throws NullPointerException with the
 * resource name of the first id not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Holds the app bar with its horizontal progress bar and ValsavoToolbar. appbar and getRoot() are
 * the same AppBarLayout.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearProgressIndicator horizontalProgressBar;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearProgressIndicator horizontalProgressBar, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.horizontalProgressBar = horizontalProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the AppBarLayout itself for bind. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException before any id is checked.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.horizontal_progress_bar;
      // The snake_case id horizontal_progress_bar fills horizontalProgressBar. The result must be
      // a LinearProgressIndicator or the assignment throws ClassCastException.
      LinearProgressIndicator horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      // The view found must be a ValsavoToolbar. Another view type with this id fails the
      // assignment with ClassCastException.
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((AppBarLayout) rootView, appbar, horizontalProgressBar, toolbar);
    }
    // If both children are missing, only horizontal_progress_bar is named, because it is looked up
    // before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
