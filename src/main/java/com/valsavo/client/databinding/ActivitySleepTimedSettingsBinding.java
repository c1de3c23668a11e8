/*
 * Wraps the activity_sleep_timed_settings layout, exposing its header text and its root
 * LinearLayout. bind searches the root's descendants only for the header. The root itself is
 * obtained by a cast, because the search never matches the view it starts from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivitySleepTimedSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final LinearLayout rootLn;

  /**
   * rootView and rootLn receive the same object from bind, so getRoot() and rootLn are
   * interchangeable.
   */
  private ActivitySleepTimedSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView header, @NonNull LinearLayout rootLn) {
    this.rootView = rootView;
    this.header = header;
    this.rootLn = rootLn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepTimedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTimedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; with attachToParent true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_sleep_timed_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTimedSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Obtained by a cast rather than a search, since the child search covers only the root's
      // descendants and would not return the root.
      LinearLayout rootLn = (LinearLayout) rootView;

      return new ActivitySleepTimedSettingsBinding((LinearLayout) rootView, header, rootLn);
    }
    // header is the only id searched, so it is the only one this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
