/*
 * Binds the activity_add_scenario layout, a LinearLayout root holding a content frame and a
 * toolbar. inflate creates the tree, and bind looks up both children. bind returns the binding or
 * throws a NullPointerException that names the first missing id.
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

public final class ActivityAddScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAddScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is inflated detached and then
   * added with addView.
   */
  @NonNull
  public static ActivityAddScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddScenarioBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last looked-up id as missing.
    int id;
    missingId: {
      // content_frame is checked first, so if both views are absent the message names
      // content_frame.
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

      // The root cast happens only after both lookups succeed, so a root that is not a
      // LinearLayout but has both children throws ClassCastException here.
      return new ActivityAddScenarioBinding((LinearLayout) rootView, contentFrame, toolbar);
    }
    // getResourceName returns the package:type/entry form, for example a name ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
