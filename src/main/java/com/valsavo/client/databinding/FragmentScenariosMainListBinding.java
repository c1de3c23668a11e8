/*
 * Holds typed references to the views of the scenario list screen. inflate builds
 * R.layout.fragment_scenarios_main_list and hands its root to bind, which looks up six views by ID
 * beneath that root and passes them to the private constructor. The included no_cc_connect view is
 * wrapped in its own PlaceholderNoCcConnectBinding, so callers reach its children through that
 * object. A missing view stops binding with a NullPointerException that names the first absent ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.NoDevicesPlaceholder;

public final class FragmentScenariosMainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator clLoading;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final PlaceholderNoCcConnectBinding noCcConnect;

  @NonNull
  public final NoDevicesPlaceholder noScenariosPlaceholder;

  @NonNull
  public final MaterialTextView scenarioHeader;

  @NonNull
  public final RecyclerView scenarios;

  private FragmentScenariosMainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator clLoading, @NonNull ConstraintLayout loading,
      @NonNull PlaceholderNoCcConnectBinding noCcConnect,
      @NonNull NoDevicesPlaceholder noScenariosPlaceholder,
      @NonNull MaterialTextView scenarioHeader, @NonNull RecyclerView scenarios) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.loading = loading;
    this.noCcConnect = noCcConnect;
    this.noScenariosPlaceholder = noScenariosPlaceholder;
    this.scenarioHeader = scenarioHeader;
    this.scenarios = scenarios;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenariosMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenariosMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent is passed so the inflater can build layout params from it, but attachment is always
    // false here and done by hand below, so inflate returns the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_scenarios_main_list, parent, false);
    if (attachToRoot) {
      // attachToRoot true requires a non-null parent, since addView is called on it directly; the
      // one-argument inflate never reaches this line because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenariosMainListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw with id still holding the failing view's ID.
    missingId: {
      id = R.id.cl_loading;
      CircularProgressIndicator clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // Example: if cl_loading is found but loading is not, id is R.id.loading at the break, so
      // the message names loading and the remaining four views are never looked up.
      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_cc_connect;
      View noCcConnect = ViewBindings.findChildViewById(rootView, id);
      if (noCcConnect == null) {
        break missingId;
      }
      // The include's root is wrapped by its own binding only after the null check, so the
      // constructor receives that nested binding instead of the raw view.
      PlaceholderNoCcConnectBinding binding_noCcConnect = PlaceholderNoCcConnectBinding.bind(noCcConnect);

      id = R.id.no_scenarios_placeholder;
      NoDevicesPlaceholder noScenariosPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noScenariosPlaceholder == null) {
        break missingId;
      }

      id = R.id.scenario_header;
      MaterialTextView scenarioHeader = ViewBindings.findChildViewById(rootView, id);
      if (scenarioHeader == null) {
        break missingId;
      }

      id = R.id.scenarios;
      RecyclerView scenarios = ViewBindings.findChildViewById(rootView, id);
      if (scenarios == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentScenariosMainListBinding((ConstraintLayout) rootView, clLoading, loading,
          binding_noCcConnect, noScenariosPlaceholder, scenarioHeader, scenarios);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
