/*
 * Wraps the selector_option_hint_layout layout, a ConstraintLayout with a header text and a hint
 * text, in a view binding. inflate builds the tree and calls bind. bind resolves header_tv and
 * then hint_tv, and returns a holder only when both are present. A missing view stops the lookup
 * and is reported by its resource name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SelectorOptionHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView headerTv;

  @NonNull
  public final MaterialTextView hintTv;

  private SelectorOptionHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView headerTv, @NonNull MaterialTextView hintTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.hintTv = hintTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorOptionHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorOptionHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so it gets parent's layout params. attachToParent true then
    // adds it manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.selector_option_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorOptionHintLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_tv;
      // Lookups run in declaration order. If header_tv is missing, hint_tv is never searched for.
      MaterialTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      MaterialTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a wrong root type surfaces only after both
      // children were found.
      return new SelectorOptionHintLayoutBinding((ConstraintLayout) rootView, headerTv, hintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
