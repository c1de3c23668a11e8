/*
 * Holds the root LinearLayout of the placeholder_no_houses_available layout, which has no other
 * bound views. Both inflate overloads end in bind, so a root of any other type fails there with
 * ClassCastException.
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

public final class PlaceholderNoHousesAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderNoHousesAvailableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoHousesAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoHousesAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching the view; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.placeholder_no_houses_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoHousesAvailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderNoHousesAvailableBinding((LinearLayout) rootView);
  }
}
