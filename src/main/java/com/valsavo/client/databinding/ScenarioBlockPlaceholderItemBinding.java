/*
 * Wraps the scenario block placeholder layout, giving typed access to its add button image and
 * description text under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds both children by id beneath that root and builds the instance
 * only when both exist; otherwise it throws, naming the first id not found.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ScenarioBlockPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addButtonIv;

  @NonNull
  public final MaterialTextView descriptionTv;

  /**
   * Private, so every instance passes through bind's lookups and holds non-null views.
   */
  private ScenarioBlockPlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addButtonIv, @NonNull MaterialTextView descriptionTv) {
    this.rootView = rootView;
    this.addButtonIv = addButtonIv;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioBlockPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor lets a container shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioBlockPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand means true for attachToParent needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.scenario_block_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioBlockPlaceholderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.add_button_iv;
      AppCompatImageView addButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (addButtonIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      MaterialTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      return new ScenarioBlockPlaceholderItemBinding((ConstraintLayout) rootView, addButtonIv,
          descriptionTv);
    }
    // Worked case: if add_button_iv is found but description_tv is not, id still holds
    // R.id.description_tv at the break. The message then ends with that id's full resource name,
    // ending in id/description_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
