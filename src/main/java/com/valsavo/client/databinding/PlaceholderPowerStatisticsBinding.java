/*
 * Binds the placeholder_power_statistics layout: the root FrameLayout, held privately as the root
 * and publicly as placeholder, plus one required text view. The inflate overloads inflate the
 * layout and optionally attach it, then defer to bind. bind throws NullPointerException naming the
 * resource when placeholderDescription is not found below the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class PlaceholderPowerStatisticsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final MaterialTextView placeholderDescription;

  private PlaceholderPowerStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeholder, @NonNull MaterialTextView placeholderDescription) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.placeholderDescription = placeholderDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderPowerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderPowerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws; passing parent with false
    // only sizes the root from it.
    View root = inflater.inflate(R.layout.placeholder_power_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderPowerStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // On success the block returns, so the code after it runs only when the lookup broke out, with
    // id still holding the ID that failed.
    missingId: {
      FrameLayout placeholder = (FrameLayout) rootView;
      id = R.id.placeholderDescription;
      MaterialTextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      return new PlaceholderPowerStatisticsBinding((FrameLayout) rootView, placeholder,
          placeholderDescription);
    }
    // This yields the full resource name, e.g. "com.valsavo.client:id/placeholderDescription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
