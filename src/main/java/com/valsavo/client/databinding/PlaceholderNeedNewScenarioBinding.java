/*
 * Binds the placeholder_need_new_scenario layout, rooted at a ConstraintLayout. bind mixes two
 * kinds of lookups. Four required views, the add button, the progress bar and two text views, stop
 * binding with a NullPointerException when absent. Four others, container_placeholder,
 * image_preview, placeholder_view and preview_scenario_tablet, are stored as null when not found,
 * so callers must null-check the fields marked Nullable before use. The root is exposed twice,
 * through getRoot and as placeholderNeedNewScenario.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class PlaceholderNeedNewScenarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no container_placeholder view. No error is raised for it.
   */
  @Nullable
  public final ConstraintLayout containerPlaceholder;

  @Nullable
  public final AppCompatImageView imagePreview;

  @NonNull
  public final MaterialButton placeholderAddScenarioBtnAct;

  /**
   * The same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById looks only below the root.
   */
  @NonNull
  public final ConstraintLayout placeholderNeedNewScenario;

  /**
   * Like the other Nullable fields, this Group is left null rather than failing bind when it is
   * not found.
   */
  @Nullable
  public final Group placeholderView;

  @Nullable
  public final AppCompatImageView previewScenarioTablet;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView subPlaceholder;

  @NonNull
  public final MaterialTextView tvOut;

  private PlaceholderNeedNewScenarioBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout containerPlaceholder, @Nullable AppCompatImageView imagePreview,
      @NonNull MaterialButton placeholderAddScenarioBtnAct,
      @NonNull ConstraintLayout placeholderNeedNewScenario, @Nullable Group placeholderView,
      @Nullable AppCompatImageView previewScenarioTablet,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView subPlaceholder,
      @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.containerPlaceholder = containerPlaceholder;
    this.imagePreview = imagePreview;
    this.placeholderAddScenarioBtnAct = placeholderAddScenarioBtnAct;
    this.placeholderNeedNewScenario = placeholderNeedNewScenario;
    this.placeholderView = placeholderView;
    this.previewScenarioTablet = previewScenarioTablet;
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
  public static PlaceholderNeedNewScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNeedNewScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_need_new_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNeedNewScenarioBinding bind(@NonNull View rootView) {
    int id;
    // The optional lookups also assign id but never break. By the time a break happens, id has
    // been reset to the required view being checked.
    missingId: {
      // Optional views: present only in some layout variants
      id = R.id.container_placeholder;
      ConstraintLayout containerPlaceholder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_preview;
      AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.placeholder_add_scenario_btn_act;
      // For example, if image_preview is absent but this button exists, binding continues. If the
      // button is absent, the message names placeholder_add_scenario_btn_act, not image_preview.
      MaterialButton placeholderAddScenarioBtnAct = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddScenarioBtnAct == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // further lookup.
      ConstraintLayout placeholderNeedNewScenario = (ConstraintLayout) rootView;

      id = R.id.placeholder_view;
      Group placeholderView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.preview_scenario_tablet;
      AppCompatImageView previewScenarioTablet = ViewBindings.findChildViewById(rootView, id);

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

      return new PlaceholderNeedNewScenarioBinding((ConstraintLayout) rootView,
          containerPlaceholder, imagePreview, placeholderAddScenarioBtnAct,
          placeholderNeedNewScenario, placeholderView, previewScenarioTablet, progressBar,
          subPlaceholder, tvOut);
    }
    // Only required views break, so id here is always one of the four required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
