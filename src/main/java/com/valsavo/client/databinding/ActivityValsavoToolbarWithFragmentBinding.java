/*
 * Wraps the activity_valsavo_toolbar_with_fragment layout, exposing a frame for content, a scroll
 * view and the toolbar. Each inflate overload inflates the layout and passes the root to bind.
 * bind searches the root's descendants for the three ids in order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first id it did not find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityValsavoToolbarWithFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityValsavoToolbarWithFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ScrollView scroll,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValsavoToolbarWithFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from a container; they are
    // set when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValsavoToolbarWithFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_valsavo_toolbar_with_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValsavoToolbarWithFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search so that an exit from the block leaves the failing id
    // behind for the message.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new ActivityValsavoToolbarWithFragmentBinding((ConstraintLayout) rootView, fragment,
          scroll, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With fragment and toolbar both absent, only fragment is named, because the search stops at
    // the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
