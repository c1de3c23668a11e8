/*
 * Binds root_list_scenario_item, a MaterialCardView root with a content container, scenario icon,
 * name and state texts, a selector view and an unavailable icon. bind takes cell from the root and
 * then resolves six children in order, throwing NullPointerException for the first missing one.
 * Both inflate overloads go through bind.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class RootListScenarioItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root itself, so cell, rootView and getRoot all refer to one card.
   */
  @NonNull
  public final MaterialCardView cell;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView scenarioIconIv;

  @NonNull
  public final MaterialTextView scenarioNameTv;

  @NonNull
  public final MaterialTextView scenarioStateTv;

  /**
   * Declared as plain View, so any view type under the selector ID binds without a cast failure.
   */
  @NonNull
  public final View selector;

  @NonNull
  public final AppCompatImageView unavailableIcon;

  private RootListScenarioItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cell, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView scenarioIconIv, @NonNull MaterialTextView scenarioNameTv,
      @NonNull MaterialTextView scenarioStateTv, @NonNull View selector,
      @NonNull AppCompatImageView unavailableIcon) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.scenarioIconIv = scenarioIconIv;
    this.scenarioNameTv = scenarioNameTv;
    this.scenarioStateTv = scenarioStateTv;
    this.selector = selector;
    this.unavailableIcon = unavailableIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RootListScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootListScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens via addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.root_list_scenario_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootListScenarioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup: a root that is not a MaterialCardView throws
      // ClassCastException before any child is checked.
      MaterialCardView cell = (MaterialCardView) rootView;

      // From here id is set before each lookup so the throw after the block reports the failing
      // ID; with scenario_name_tv and unavailableIcon both missing, scenario_name_tv is named.
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scenario_icon_iv;
      AppCompatImageView scenarioIconIv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioIconIv == null) {
        break missingId;
      }

      id = R.id.scenario_name_tv;
      MaterialTextView scenarioNameTv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioNameTv == null) {
        break missingId;
      }

      id = R.id.scenario_state_tv;
      MaterialTextView scenarioStateTv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioStateTv == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Last lookup; if it succeeds all six children are present and the binding is built.
      id = R.id.unavailableIcon;
      AppCompatImageView unavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (unavailableIcon == null) {
        break missingId;
      }

      // rootView is cast again for the private root, which cannot fail since cell already passed
      // the same cast.
      return new RootListScenarioItemBinding((MaterialCardView) rootView, cell, contentContainer,
          scenarioIconIv, scenarioNameTv, scenarioStateTv, selector, unavailableIcon);
    }
    // The thrown message ends with the full resource name, e.g. "com.valsavo.client:id/selector".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
