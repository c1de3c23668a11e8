/*
 * Wraps the condition_scenario_item layout, whose root is a MaterialCardView, and exposes its
 * header row, two text views, two IconGridView tables and a MaterialSwitch as final fields. The
 * inflate overloads load the layout, optionally attach it to a parent, and delegate to bind. bind
 * resolves the six children by id in a fixed order and constructs the binding only when all six
 * are present. The first missing child stops the lookup and is reported by its resource name in a
 * NullPointerException.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.IconGridView;

public final class ConditionScenarioItemBinding implements ViewBinding {
  /**
   * The card view at the top of the inflated tree; getRoot hands it back so the whole item can be
   * added to a list or container.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final MaterialTextView ifTitle;

  @NonNull
  public final IconGridView scenarioIfTable;

  @NonNull
  public final MaterialTextView scenarioName;

  @NonNull
  public final IconGridView scenarioThenTable;

  @NonNull
  public final MaterialSwitch switchCompat;

  private ConditionScenarioItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout header, @NonNull MaterialTextView ifTitle,
      @NonNull IconGridView scenarioIfTable, @NonNull MaterialTextView scenarioName,
      @NonNull IconGridView scenarioThenTable, @NonNull MaterialSwitch switchCompat) {
    this.rootView = rootView;
    this.header = header;
    this.ifTitle = ifTitle;
    this.scenarioIfTable = scenarioIfTable;
    this.scenarioName = scenarioName;
    this.scenarioThenTable = scenarioThenTable;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: the card is inflated without a parent's
    // layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters; the view is attached separately below,
    // so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.condition_scenario_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionScenarioItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; when a break leaves the labelled block, this value
    // decides which name appears in the exception.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.if_title;
      MaterialTextView ifTitle = ViewBindings.findChildViewById(rootView, id);
      if (ifTitle == null) {
        break missingId;
      }

      id = R.id.scenario_if_table;
      IconGridView scenarioIfTable = ViewBindings.findChildViewById(rootView, id);
      if (scenarioIfTable == null) {
        break missingId;
      }

      // This id and switchCompat below use camel case while the others use underscores; each must
      // match the id written in the layout file exactly.
      id = R.id.scenarioName;
      MaterialTextView scenarioName = ViewBindings.findChildViewById(rootView, id);
      if (scenarioName == null) {
        break missingId;
      }

      id = R.id.scenario_then_table;
      IconGridView scenarioThenTable = ViewBindings.findChildViewById(rootView, id);
      if (scenarioThenTable == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      MaterialSwitch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // Only reachable after every lookup succeeded; the cast assumes the layout's root element is
      // a MaterialCardView and throws ClassCastException if it is not.
      return new ConditionScenarioItemBinding((MaterialCardView) rootView, header, ifTitle,
          scenarioIfTable, scenarioName, scenarioThenTable, switchCompat);
    }
    // Converts the failing id to its full resource name, such as a name ending in
    // id/scenario_then_table, so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
