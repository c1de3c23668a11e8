/*
 * Binds the view_scenarios_placeholder layout: a ConstraintLayout root with a button to add a
 * scenario and two MaterialTextViews, subPlaceholder and tvOut. inflate creates the views and
 * passes the root to bind. bind finds the three children by ID or throws, naming the first one
 * absent. The finished object only holds these references alongside the root.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewScenariosPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton placeholderAddScenarioBtn;

  @NonNull
  public final MaterialTextView subPlaceholder;

  @NonNull
  public final MaterialTextView tvOut;

  private ViewScenariosPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton placeholderAddScenarioBtn,
      @NonNull MaterialTextView subPlaceholder, @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.placeholderAddScenarioBtn = placeholderAddScenarioBtn;
    this.subPlaceholder = subPlaceholder;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScenariosPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root to add wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScenariosPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding to parent happens below so that bind sees the root in
    // both cases.
    View root = inflater.inflate(R.layout.view_scenarios_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScenariosPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is placeholder_add_scenario_btn, then subPlaceholder, then tvOut. A layout
    // missing only tvOut passes the first two checks and reports tvOut.
    missingId: {
      id = R.id.placeholder_add_scenario_btn;
      MaterialButton placeholderAddScenarioBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddScenarioBtn == null) {
        break missingId;
      }

      id = R.id.subPlaceholder;
      MaterialTextView subPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (subPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvOut;
      MaterialTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ViewScenariosPlaceholderBinding((ConstraintLayout) rootView,
          placeholderAddScenarioBtn, subPlaceholder, tvOut);
    }
    // id holds the ID that failed, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
