package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Holds typed references to the views of R.layout.activity_list_device_push_settings. All four
 * are required, so the fields are never null once constructed.
 */
public final class ActivityListDevicePushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView fragment;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityListDevicePushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView fragment, @NonNull LinearLayout listLayout, @NonNull MaterialTextView subtitle,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.listLayout = listLayout;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListDevicePushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListDevicePushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind receives the layout's root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_list_device_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListDevicePushSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    // Checks run fragment, listLayout, subtitle, toolbar. The first one missing is named in the exception.
    missingId: {
      id = R.id.fragment;
      ScrollView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout fails with
      // ClassCastException only when all four views are present.
      return new ActivityListDevicePushSettingsBinding((ConstraintLayout) rootView, fragment,
          listLayout, subtitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
