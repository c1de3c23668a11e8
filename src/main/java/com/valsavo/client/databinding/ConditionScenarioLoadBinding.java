/*
 * Binds the condition_scenario_load layout, a ConstraintLayout root holding a container
 * LinearLayout, an add button, a circular progress indicator and two text views. Callers obtain an
 * instance through inflate, which loads the layout and may attach it, or through bind on an
 * already inflated root. bind checks the five children by id one after another and returns a
 * binding only if none is absent. When any child is missing, it throws with that child's resource
 * name, so a layout and this class that fall out of step fail at bind time rather than later.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ConditionScenarioLoadBinding implements ViewBinding {
  /**
   * The ConstraintLayout root of the layout, returned by getRoot and used as the view to display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MaterialButton placeholderAddScenarioBtn;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView subPlaceholder;

  @NonNull
  public final MaterialTextView tvOut;

  private ConditionScenarioLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull MaterialButton placeholderAddScenarioBtn,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView subPlaceholder,
      @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.placeholderAddScenarioBtn = placeholderAddScenarioBtn;
    this.progressBar = progressBar;
    this.subPlaceholder = subPlaceholder;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionScenarioLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller must add getRoot to a
    // container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionScenarioLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields correct layout parameters without
    // attaching; the explicit addView below attaches only when asked. With attachToParent true, a
    // null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.condition_scenario_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionScenarioLoadBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labelled block knows which id was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first view not found ends the search, so only one
      // missing id is ever reported even if several are absent.
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_add_scenario_btn;
      MaterialButton placeholderAddScenarioBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddScenarioBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Runs only when all five lookups returned a view; the cast demands a ConstraintLayout root
      // and throws ClassCastException for any other root type.
      return new ConditionScenarioLoadBinding((ConstraintLayout) rootView, llContainer,
          placeholderAddScenarioBtn, progressBar, subPlaceholder, tvOut);
    }
    // The id is resolved to its resource name, for example a name ending in id/progress_bar, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
