/*
 * Wraps the scenario block header layout, giving typed access to its add button image and header
 * text under a ConstraintLayout root. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up both children by id and builds an instance only when both are found;
 * otherwise it throws, naming the missing id. Callers that already hold an inflated view can call
 * bind directly.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ScenarioBlockHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addButtonIv;

  @NonNull
  public final MaterialTextView headerTv;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ScenarioBlockHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addButtonIv, @NonNull MaterialTextView headerTv) {
    this.rootView = rootView;
    this.addButtonIv = addButtonIv;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioBlockHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioBlockHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done by hand
    // below. Passing true for attachToParent with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.scenario_block_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioBlockHeaderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.add_button_iv;
      AppCompatImageView addButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (addButtonIv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      MaterialTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even
      // after both children were found.
      return new ScenarioBlockHeaderItemBinding((ConstraintLayout) rootView, addButtonIv, headerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
