/*
 * Binds the views of the fragment_rgblamp_device_bottom_sheet_control layout, whose root is a
 * NestedScrollView, to typed final fields. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up eighteen required descendants by id in a fixed order and stops at
 * the first one not found with a NullPointerException naming it. One field, rootScrollable, is
 * never looked up: it is the root itself, so it and getRoot refer to the same view. The custom
 * ColorPalette view and the ConstraintLayout helpers, a Flow and two Barriers, are required like
 * any other view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.rgb.ColorPalette;

public final class FragmentRgblampDeviceBottomSheetControlBinding implements ViewBinding {
  /**
   * The same object as rootScrollable; kept private and reached through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView additionalList;

  @NonNull
  public final ConstraintLayout animateContainer;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipPalette;

  @NonNull
  public final Chip chipWhite;

  @NonNull
  public final ColorPalette colorPalette;

  @NonNull
  public final Flow controlPanel;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivTimers;

  @NonNull
  public final AppCompatImageView maxBright;

  @NonNull
  public final AppCompatImageView minBright;

  @NonNull
  public final Barrier minMaxBrightnessIcons;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Holds the root view itself rather than a child, assigned in bind by a cast, so it can never
   * fail a lookup.
   */
  @NonNull
  public final NestedScrollView rootScrollable;

  @NonNull
  public final Barrier seekBarBarrier;

  @NonNull
  public final SeekBar seekBrightness;

  /**
   * Private, so instances come only from bind once all eighteen lookups have returned non-null
   * views; the arguments are stored as given.
   */
  private FragmentRgblampDeviceBottomSheetControlBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView additionalList, @NonNull ConstraintLayout animateContainer,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipPalette, @NonNull Chip chipWhite,
      @NonNull ColorPalette colorPalette, @NonNull Flow controlPanel,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPower, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivTimers, @NonNull AppCompatImageView maxBright,
      @NonNull AppCompatImageView minBright, @NonNull Barrier minMaxBrightnessIcons,
      @NonNull LinearProgressIndicator progress, @NonNull NestedScrollView rootScrollable,
      @NonNull Barrier seekBarBarrier, @NonNull SeekBar seekBrightness) {
    this.rootView = rootView;
    this.additionalList = additionalList;
    this.animateContainer = animateContainer;
    this.chipGroup = chipGroup;
    this.chipPalette = chipPalette;
    this.chipWhite = chipWhite;
    this.colorPalette = colorPalette;
    this.controlPanel = controlPanel;
    this.ivAdd = ivAdd;
    this.ivPlay = ivPlay;
    this.ivPower = ivPower;
    this.ivSettings = ivSettings;
    this.ivTimers = ivTimers;
    this.maxBright = maxBright;
    this.minBright = minBright;
    this.minMaxBrightnessIcons = minMaxBrightnessIcons;
    this.progress = progress;
    this.rootScrollable = rootScrollable;
    this.seekBarBarrier = seekBarBarrier;
    this.seekBrightness = seekBrightness;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgblampDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgblampDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params matching the
    // parent's type. It still returns the layout's own NestedScrollView, which bind needs, and
    // attaching, when asked, happens separately below.
    View root = inflater.inflate(R.layout.fragment_rgblamp_device_bottom_sheet_control, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgblampDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order and search rootView's subtree; a null result breaks out
    // with id still set to that view's id. Example: if chip_white is absent, lookups one to four
    // succeed, the fifth breaks out with id equal to R.id.chip_white, and the remaining thirteen
    // are skipped.
    missingId: {
      id = R.id.additional_list;
      RecyclerView additionalList = ViewBindings.findChildViewById(rootView, id);
      if (additionalList == null) {
        break missingId;
      }

      id = R.id.animate_container;
      ConstraintLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_palette;
      Chip chipPalette = ViewBindings.findChildViewById(rootView, id);
      if (chipPalette == null) {
        break missingId;
      }

      id = R.id.chip_white;
      Chip chipWhite = ViewBindings.findChildViewById(rootView, id);
      if (chipWhite == null) {
        break missingId;
      }

      id = R.id.colorPalette;
      ColorPalette colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.controlPanel;
      Flow controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.iv_timers;
      AppCompatImageView ivTimers = ViewBindings.findChildViewById(rootView, id);
      if (ivTimers == null) {
        break missingId;
      }

      id = R.id.maxBright;
      AppCompatImageView maxBright = ViewBindings.findChildViewById(rootView, id);
      if (maxBright == null) {
        break missingId;
      }

      id = R.id.minBright;
      AppCompatImageView minBright = ViewBindings.findChildViewById(rootView, id);
      if (minBright == null) {
        break missingId;
      }

      id = R.id.minMaxBrightnessIcons;
      Barrier minMaxBrightnessIcons = ViewBindings.findChildViewById(rootView, id);
      if (minMaxBrightnessIcons == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps the value R.id.progress here, which is harmless because
      // this step cannot break out. The cast throws ClassCastException if rootView is not a
      // NestedScrollView, and it does so before the last two lookups run.
      NestedScrollView rootScrollable = (NestedScrollView) rootView;

      id = R.id.seekBarBarrier;
      Barrier seekBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBarrier == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root view is passed twice, once as the
      // private root and once as rootScrollable.
      return new FragmentRgblampDeviceBottomSheetControlBinding((NestedScrollView) rootView,
          additionalList, animateContainer, chipGroup, chipPalette, chipWhite, colorPalette,
          controlPanel, ivAdd, ivPlay, ivPower, ivSettings, ivTimers, maxBright, minBright,
          minMaxBrightnessIcons, progress, rootScrollable, seekBarBarrier, seekBrightness);
    }
    // Turns the int id into a readable name such as "com.valsavo.client:id/seek_brightness" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
