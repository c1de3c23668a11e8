/*
 * Binds the fragment_devices layout, in which some views are required and others may be absent
 * from the inflated layout. bind looks up every view by id, but only the four required ones
 * (cl_loading, list, loading and no_devices_placeholder) end binding when missing, with a
 * NullPointerException naming that id. The six optional ones are stored as found, null included,
 * so callers must null-check the fields marked @Nullable before use. The inflate overloads inflate
 * the layout and pass its root to bind.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.NoDevicesPlaceholder;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final MaterialButton cancelChooseEdit;

  @Nullable
  public final Flow chooseButtons;

  @Nullable
  public final Flow chooseControl;

  @Nullable
  public final MaterialTextView chooseCount;

  @NonNull
  public final CircularProgressIndicator clLoading;

  @Nullable
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  /**
   * This is a ConstraintLayout found by id, not the root, and it is a separate view from
   * clLoading.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final NoDevicesPlaceholder noDevicesPlaceholder;

  @Nullable
  public final MaterialButton saveButton;

  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialButton cancelChooseEdit, @Nullable Flow chooseButtons,
      @Nullable Flow chooseControl, @Nullable MaterialTextView chooseCount,
      @NonNull CircularProgressIndicator clLoading, @Nullable FloatingActionButton fab,
      @NonNull RecyclerView list, @NonNull ConstraintLayout loading,
      @NonNull NoDevicesPlaceholder noDevicesPlaceholder, @Nullable MaterialButton saveButton) {
    this.rootView = rootView;
    this.cancelChooseEdit = cancelChooseEdit;
    this.chooseButtons = chooseButtons;
    this.chooseControl = chooseControl;
    this.chooseCount = chooseCount;
    this.clLoading = clLoading;
    this.fab = fab;
    this.list = list;
    this.loading = loading;
    this.noDevicesPlaceholder = noDevicesPlaceholder;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. parent must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups overwrite id too, but they never break. So when a break happens, id holds
      // the required id that just failed.
      id = R.id.cancel_choose_edit;
      MaterialButton cancelChooseEdit = ViewBindings.findChildViewById(rootView, id);

      id = R.id.choose_buttons;
      Flow chooseButtons = ViewBindings.findChildViewById(rootView, id);

      id = R.id.choose_control;
      Flow chooseControl = ViewBindings.findChildViewById(rootView, id);

      id = R.id.choose_count;
      MaterialTextView chooseCount = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_loading;
      // This is the first required lookup. Example: if cl_loading is missing while choose_count is
      // also missing, the exception names only cl_loading, because the optional miss never breaks.
      CircularProgressIndicator clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.save_button;
      // The last lookup is optional, so reaching the constructor needs only the four required
      // views, and the six optional arguments may be null.
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);

      return new FragmentDevicesBinding((ConstraintLayout) rootView, cancelChooseEdit, chooseButtons,
          chooseControl, chooseCount, clLoading, fab, list, loading, noDevicesPlaceholder,
          saveButton);
    }
    // Only required ids can reach here, and getResourceName gives the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
