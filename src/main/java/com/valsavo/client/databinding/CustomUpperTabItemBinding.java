/*
 * Binds the custom_upper_tab_item layout, whose root is a single MaterialTextView exposed as both
 * getRoot and text. The inflate overloads load the layout and call bind, which wraps the root with
 * no child lookups.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CustomUpperTabItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same view as rootView, so text set here is the whole item.
   */
  @NonNull
  public final MaterialTextView text;

  private CustomUpperTabItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpperTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUpperTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below when attachToParent
    // is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.custom_upper_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUpperTabItemBinding bind(@NonNull View rootView) {
    // The only guard against a null root, because bind looks up no children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a MaterialTextView; any other root type throws ClassCastException
    // here.
    MaterialTextView text = (MaterialTextView) rootView;

    return new CustomUpperTabItemBinding((MaterialTextView) rootView, text);
  }
}
