/*
 * Binds the views of the fragment_roller_device_bottom_sheet_control layout, whose root is a
 * ConstraintLayout, to typed final fields. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up thirteen required descendants by id in a fixed order and throws a
 * NullPointerException naming the first id not found. The last of them, view_message_warning, is
 * not kept as a plain view: it is handed to ViewMessageWarningBinding.bind, and the field holds
 * that nested binding, so its inner views are reached through viewMessageWarning.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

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

public final class FragmentRollerDeviceBottomSheetControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView calibrationProgressText;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivTimers;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextSwitcher tvCalibrationSwitcher;

  @NonNull
  public final MaterialTextView tvText;

  @NonNull
  public final MaterialTextView tvValue;

  /**
   * Built in bind from the view found under R.id.view_message_warning; this is a binding object,
   * not a View.
   */
  @NonNull
  public final ViewMessageWarningBinding viewMessageWarning;

  /**
   * Private, so instances come only from bind after all lookups succeed; it stores its arguments
   * without checks.
   */
  private FragmentRollerDeviceBottomSheetControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView calibrationProgressText, @NonNull Guideline guideline7,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivPause,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivTimers,
      @NonNull AppCompatImageView ivUp, @NonNull LinearProgressIndicator progress,
      @NonNull SeekBar progressSb, @NonNull TextSwitcher tvCalibrationSwitcher,
      @NonNull MaterialTextView tvText, @NonNull MaterialTextView tvValue,
      @NonNull ViewMessageWarningBinding viewMessageWarning) {
    this.rootView = rootView;
    this.calibrationProgressText = calibrationProgressText;
    this.guideline7 = guideline7;
    this.ivDown = ivDown;
    this.ivPause = ivPause;
    this.ivSettings = ivSettings;
    this.ivTimers = ivTimers;
    this.ivUp = ivUp;
    this.progress = progress;
    this.progressSb = progressSb;
    this.tvCalibrationSwitcher = tvCalibrationSwitcher;
    this.tvText = tvText;
    this.tvValue = tvValue;
    this.viewMessageWarning = viewMessageWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRollerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRollerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own ConstraintLayout for bind;
    // the parent is used only to build layout params, and the attach, if requested, follows.
    View root = inflater.inflate(R.layout.fragment_roller_device_bottom_sheet_control, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRollerDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup searches rootView's subtree; a null result breaks out with id naming that view
    // and skips the rest. Example: if iv_up is missing, six lookups succeed, the seventh breaks
    // out with id equal to R.id.iv_up, and the last six are never tried.
    missingId: {
      id = R.id.calibration_progress_text;
      MaterialTextView calibrationProgressText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationProgressText == null) {
        break missingId;
      }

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

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_timers;
      AppCompatImageView ivTimers = ViewBindings.findChildViewById(rootView, id);
      if (ivTimers == null) {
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

      id = R.id.tv_calibration_switcher;
      TextSwitcher tvCalibrationSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationSwitcher == null) {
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

      id = R.id.view_message_warning;
      View viewMessageWarning = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageWarning == null) {
        break missingId;
      }
      // Runs only after view_message_warning itself was found, so the nested bind always receives
      // a non-null view.
      ViewMessageWarningBinding binding_viewMessageWarning = ViewMessageWarningBinding.bind(viewMessageWarning);

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentRollerDeviceBottomSheetControlBinding((ConstraintLayout) rootView,
          calibrationProgressText, guideline7, ivDown, ivPause, ivSettings, ivTimers, ivUp,
          progress, progressSb, tvCalibrationSwitcher, tvText, tvValue,
          binding_viewMessageWarning);
    }
    // Turns the int id into a readable name such as "com.valsavo.client:id/tv_value" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
