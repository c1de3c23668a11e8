/*
 * Binds the fragment_entities_edit_list layout, whose root is a ConstraintLayout. It holds a
 * RecyclerView list, a loading ConstraintLayout, a separate circular progress indicator with id
 * cl_loading, and two placeholder views of the same NoDevicesPlaceholder class. inflate creates
 * the tree and calls bind. bind finds all five children by id and throws, naming the first missing
 * id, if any is absent.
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
import com.valsavo.client.R;
import com.valsavo.client.ui.view.NoDevicesPlaceholder;

public final class FragmentEntitiesEditListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, cl_loading, independent of the loading layout below; both must exist.
   */
  @NonNull
  public final CircularProgressIndicator clLoading;

  @NonNull
  public final RecyclerView entitiesList;

  @NonNull
  public final ConstraintLayout loading;

  /**
   * This field and noScenariosPlaceholder share a class but are distinct views with distinct ids,
   * each checked on its own.
   */
  @NonNull
  public final NoDevicesPlaceholder noDevicesPlaceholder;

  @NonNull
  public final NoDevicesPlaceholder noScenariosPlaceholder;

  /**
   * Private, so every instance has passed bind's five null checks.
   */
  private FragmentEntitiesEditListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator clLoading, @NonNull RecyclerView entitiesList,
      @NonNull ConstraintLayout loading, @NonNull NoDevicesPlaceholder noDevicesPlaceholder,
      @NonNull NoDevicesPlaceholder noScenariosPlaceholder) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.entitiesList = entitiesList;
    this.loading = loading;
    this.noDevicesPlaceholder = noDevicesPlaceholder;
    this.noScenariosPlaceholder = noScenariosPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitiesEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitiesEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. When attachToParent is true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entities_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitiesEditListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Checks run cl_loading, entities_list, loading, no_devices_placeholder,
    // no_scenarios_placeholder. When a lookup returns null, the break leaves id at that lookup.
    // For example, a layout without no_scenarios_placeholder reaches the throw with id equal to
    // R.id.no_scenarios_placeholder, after the first four were found.
    missingId: {
      id = R.id.cl_loading;
      CircularProgressIndicator clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.entities_list;
      RecyclerView entitiesList = ViewBindings.findChildViewById(rootView, id);
      if (entitiesList == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_devices_placeholder;
      NoDevicesPlaceholder noDevicesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesPlaceholder == null) {
        break missingId;
      }

      id = R.id.no_scenarios_placeholder;
      NoDevicesPlaceholder noScenariosPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noScenariosPlaceholder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view message.
      return new FragmentEntitiesEditListBinding((ConstraintLayout) rootView, clLoading,
          entitiesList, loading, noDevicesPlaceholder, noScenariosPlaceholder);
    }
    // Converts the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
