/*
 * Wraps the faq_item layout, whose root is itself a single MaterialTextView, so bind needs no
 * child lookups and both rootView and itemTitle refer to the same view.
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

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView itemTitle;

  private FaqItemBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a NullPointerException whose message is
    // rootView, rather than passing null into the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a MaterialTextView.
    MaterialTextView itemTitle = (MaterialTextView) rootView;

    return new FaqItemBinding((MaterialTextView) rootView, itemTitle);
  }
}
