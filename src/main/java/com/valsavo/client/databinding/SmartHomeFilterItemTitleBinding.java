/*
 * Binds the smart_home_filter_item_title layout, whose LinearLayout root holds one required
 * MaterialTextView exposed as title; inflate creates the tree and bind resolves that child.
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

public final class SmartHomeFilterItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView title;

  private SmartHomeFilterItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeFilterItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeFilterItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached. It is attached through addView only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_home_filter_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomeFilterItemTitleBinding bind(@NonNull View rootView) {
    // With a single required view the ID is passed directly instead of being tracked in a
    // variable, and a missing title is reported by the resource name of R.id.title.
    MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a non-LinearLayout root with a present title fails here with
    // ClassCastException.
    return new SmartHomeFilterItemTitleBinding((LinearLayout) rootView, title);
  }
}
