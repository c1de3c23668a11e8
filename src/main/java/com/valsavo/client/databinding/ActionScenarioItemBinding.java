/*
 * Holds direct references to the views of one action-scenario card: an icon grid, an execute
 * button, a progress indicator and a name label. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id, then either returns a binding or throws with the first id
 * it could not find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.IconGridView;

public final class ActionScenarioItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final IconGridView actionsTable;

  @NonNull
  public final MaterialButton executeMacros;

  @NonNull
  public final CircularProgressIndicator macrossProgess;

  @NonNull
  public final MaterialTextView scenarioName;

  private ActionScenarioItemBinding(@NonNull final MaterialCardView rootView,
      @NonNull final IconGridView actionsTable, @NonNull final MaterialButton executeMacros,
      @NonNull final CircularProgressIndicator macrossProgess,
      @NonNull final MaterialTextView scenarioName) {
    this.rootView = rootView;
    this.actionsTable = actionsTable;
    this.executeMacros = executeMacros;
    this.macrossProgess = macrossProgess;
    this.scenarioName = scenarioName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionScenarioItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the view is not attached, and the root's layout parameters from the layout
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionScenarioItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is always inflated detached, so the call returns the root itself rather than the
    // parent, and bind can search it. Attaching is done by hand just below.
    final View root = inflater.inflate(R.layout.action_scenario_item, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionScenarioItemBinding bind(@NonNull final View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the throw, with id
    // holding the view that was not found.
    missingId: {
      id = R.id.actionsTable;
      // Searches the descendants of rootView; null means the inflated layout has no view with this
      // id.
      IconGridView actionsTable = ViewBindings.findChildViewById(rootView, id);
      if (actionsTable == null) {
        break missingId;
      }

      id = R.id.executeMacros;
      MaterialButton executeMacros = ViewBindings.findChildViewById(rootView, id);
      if (executeMacros == null) {
        break missingId;
      }

      id = R.id.macrossProgess;
      CircularProgressIndicator macrossProgess = ViewBindings.findChildViewById(rootView, id);
      if (macrossProgess == null) {
        break missingId;
      }

      id = R.id.scenarioName;
      MaterialTextView scenarioName = ViewBindings.findChildViewById(rootView, id);
      if (scenarioName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a MaterialCardView.
      return new ActionScenarioItemBinding((MaterialCardView) rootView, actionsTable,
          executeMacros, macrossProgess, scenarioName);
    }
    // getResourceName gives a full name in the form package:id/name, so the message identifies the
    // exact view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
