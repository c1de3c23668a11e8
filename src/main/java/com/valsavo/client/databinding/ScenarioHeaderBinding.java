/*
 * Wraps the scenario header layout, exposing the scenario icon, name text and edit icon under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind,
 * which resolves each of the three children by id. It builds an instance only when all three are
 * found, and otherwise throws with the resource name of the first id not found. Callers holding an
 * already inflated header view can use bind alone.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Holds a scenario's icon, name text and edit icon views under a ConstraintLayout root.
 */
public final class ScenarioHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final ShapeableImageView scenarioIconIv;

  @NonNull
  public final MaterialTextView scenarioNameTv;

  /**
   * Private, so the only way in is through bind, which guarantees all three views are non-null.
   */
  private ScenarioHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editIcon, @NonNull ShapeableImageView scenarioIconIv,
      @NonNull MaterialTextView scenarioNameTv) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.scenarioIconIv = scenarioIconIv;
    this.scenarioNameTv = scenarioNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below. attachToParent
    // true therefore requires a non-null parent, or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.scenario_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Views are checked in field order, so the first missing one is the id named.
      id = R.id.edit_icon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.scenario_icon_iv;
      // The found view's class must match the declared type; a view of another class under this id
      // makes the assignment throw ClassCastException.
      ShapeableImageView scenarioIconIv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioIconIv == null) {
        break missingId;
      }

      id = R.id.scenario_name_tv;
      MaterialTextView scenarioNameTv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ScenarioHeaderBinding((ConstraintLayout) rootView, editIcon, scenarioIconIv,
          scenarioNameTv);
    }
    // Worked case: with edit_icon and scenario_icon_iv found but scenario_name_tv missing, id
    // holds R.id.scenario_name_tv here. The message ends with its resource name, ending in
    // id/scenario_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
