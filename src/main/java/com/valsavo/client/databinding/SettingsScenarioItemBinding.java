/*
 * Wraps the settings_scenario_item layout, a ConstraintLayout with an image, a time-and-action
 * LinearLayout and six text views, in a view binding. inflate builds the views and hands the root
 * to bind. bind resolves the eight children one by one in a fixed order and stops at the first one
 * missing. It throws a NullPointerException naming that id, or it returns a holder with all eight
 * children and the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SettingsScenarioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout timeAndAction;

  @NonNull
  public final MaterialTextView tvAction;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  private SettingsScenarioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull LinearLayout timeAndAction,
      @NonNull MaterialTextView tvAction, @NonNull MaterialTextView tvDelete,
      @NonNull MaterialTextView tvInfo, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.timeAndAction = timeAndAction;
    this.tvAction = tvAction;
    this.tvDelete = tvDelete;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent's layout params still apply. attachToParent
    // true triggers a manual addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_scenario_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScenarioItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order is image, timeAndAction, tvAction, tvDelete, tvInfo, tvSubtitle, tvTime,
      // tvTitle. Only the first missing one is ever reported.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.timeAndAction;
      // This child is a LinearLayout, not a text view. A view of another class under this id fails
      // the implicit cast with ClassCastException.
      LinearLayout timeAndAction = ViewBindings.findChildViewById(rootView, id);
      if (timeAndAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // For example, if image, timeAndAction and tvAction are found but tvDelete is not, the block
      // exits here with id set to R.id.tvDelete. The message names tvDelete, and the last four
      // lookups are skipped.
      id = R.id.tvDelete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. The root is cast to ConstraintLayout
      // only now, so a wrong root type shows up after all eight children were found.
      return new SettingsScenarioItemBinding((ConstraintLayout) rootView, image, timeAndAction,
          tvAction, tvDelete, tvInfo, tvSubtitle, tvTime, tvTitle);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
