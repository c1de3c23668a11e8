/*
 * Wraps the subscription_section_item layout, whose root is a single MaterialTextView with no
 * children to look up. inflate always ends in bind, and bind exposes that one view twice: getRoot
 * and mainText return the same object.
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

public final class SubscriptionSectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView mainText;

  private SubscriptionSectionItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSectionItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView even though the parameter is marked non-null; a
    // non-null view of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView mainText = (MaterialTextView) rootView;

    return new SubscriptionSectionItemBinding((MaterialTextView) rootView, mainText);
  }
}
