/*
 * Binds the placeholder_no_connection layout, whose root LinearLayout is also exposed as
 * errorPlaceholder, so both fields refer to one view. bind does no child lookups. It only checks
 * for null and casts.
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

public final class PlaceholderNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorPlaceholder;

  private PlaceholderNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorPlaceholder) {
    this.rootView = rootView;
    this.errorPlaceholder = errorPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoConnectionBinding bind(@NonNull View rootView) {
    // No id lookup runs here, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorPlaceholder is the root itself. A root of another type fails this cast with a
    // ClassCastException.
    LinearLayout errorPlaceholder = (LinearLayout) rootView;

    return new PlaceholderNoConnectionBinding((LinearLayout) rootView, errorPlaceholder);
  }
}
