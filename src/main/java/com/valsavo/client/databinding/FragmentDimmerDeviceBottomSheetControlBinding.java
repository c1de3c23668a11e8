/*
 * Binds the fragment_dimmer_device_bottom_sheet_control layout to typed fields. Its
 * ConstraintLayout root holds a guideline, four image views, a LinearProgressIndicator, a SeekBar
 * and two text views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each of the nine children in declaration order and builds the binding only when all are
 * present. The first missing child stops binding with a NullPointerException naming its id, so
 * every field of a built binding is non-null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentDimmerDeviceBottomSheetControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper, yet bind treats it as required like the visible views, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivUp;

  /**
   * Two progress views share this layout: progress is a LinearProgressIndicator and progressSb is
   * a SeekBar, each under its own id.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final MaterialTextView tvText;

  @NonNull
  public final MaterialTextView tvValue;

  /**
   * Called only from bind once all nine lookups succeed; it stores the references without checks.
   */
  private FragmentDimmerDeviceBottomSheetControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivPower, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivUp, @NonNull LinearProgressIndicator progress,
      @NonNull SeekBar progressSb, @NonNull MaterialTextView tvText,
      @NonNull MaterialTextView tvValue) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.ivDown = ivDown;
    this.ivPower = ivPower;
    this.ivSettings = ivSettings;
    this.ivUp = ivUp;
    this.progress = progress;
    this.progressSb = progressSb;
    this.tvText = tvText;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDimmerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDimmerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root rather than the parent.
    // When attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_dimmer_device_bottom_sheet_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDimmerDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one, so a break leaves the failing
      // id in place for the error message.
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_power;
      AppCompatImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.tv_text;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MaterialTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new FragmentDimmerDeviceBottomSheetControlBinding((ConstraintLayout) rootView,
          guideline7, ivDown, ivPower, ivSettings, ivUp, progress, progressSb, tvText, tvValue);
    }
    // Example: if iv_settings is missing, the lookups of guideline7, iv_down and iv_power have
    // already succeeded. The break leaves id at R.id.iv_settings, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
