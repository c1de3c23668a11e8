/*
 * Wraps the statistics_settings_single_header layout, a LinearLayout root with no child views
 * exposed; inflate inflates it detached, adds it to the parent only on request, and passes it to
 * bind, which only checks and casts the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class StatisticsSettingsSingleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatisticsSettingsSingleHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsSettingsSingleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsSettingsSingleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.statistics_settings_single_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsSettingsSingleHeaderBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, and with no child lookups this test is the only
    // guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatisticsSettingsSingleHeaderBinding((LinearLayout) rootView);
  }
}
