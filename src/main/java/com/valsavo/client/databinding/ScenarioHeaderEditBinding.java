/*
 * Wraps the scenario header editing layout, exposing the scenario icon, a name text input layout
 * and its edit text under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks up the three children by id in a fixed order. It builds an
 * instance only when all three exist, otherwise throwing with the first missing id's resource
 * name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsavo.client.R;

public final class ScenarioHeaderEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView scenarioIconIv;

  /**
   * Found by its own id, separately from the TextInputLayout below; both must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText scenarioNameEt;

  @NonNull
  public final TextInputLayout scenarioNameTil;

  /**
   * Private, so instances only come from bind after all lookups pass.
   */
  private ScenarioHeaderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView scenarioIconIv, @NonNull TextInputEditText scenarioNameEt,
      @NonNull TextInputLayout scenarioNameTil) {
    this.rootView = rootView;
    this.scenarioIconIv = scenarioIconIv;
    this.scenarioNameEt = scenarioNameEt;
    this.scenarioNameTil = scenarioNameTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done by hand below, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scenario_header_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioHeaderEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.scenario_icon_iv;
      ShapeableImageView scenarioIconIv = ViewBindings.findChildViewById(rootView, id);
      if (scenarioIconIv == null) {
        break missingId;
      }

      // Order matters only for the error: when several views are missing, the one checked first is
      // named.
      id = R.id.scenario_name_et;
      TextInputEditText scenarioNameEt = ViewBindings.findChildViewById(rootView, id);
      if (scenarioNameEt == null) {
        break missingId;
      }

      id = R.id.scenario_name_til;
      TextInputLayout scenarioNameTil = ViewBindings.findChildViewById(rootView, id);
      if (scenarioNameTil == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ScenarioHeaderEditBinding((ConstraintLayout) rootView, scenarioIconIv,
          scenarioNameEt, scenarioNameTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
