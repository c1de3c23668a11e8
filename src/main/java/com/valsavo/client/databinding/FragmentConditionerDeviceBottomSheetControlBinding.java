/*
 * Wraps one inflated bottom-sheet control layout and exposes its child views as final fields, so
 * callers reach each widget without repeated lookups. Either inflate method builds the view tree
 * from the layout resource and hands its root to bind. bind resolves every required child by id
 * and passes them all to the private constructor. bind is the only path that creates an instance,
 * so every field is non-null once construction succeeds. A missing child stops binding with a
 * NullPointerException naming the absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.PartSelectorView;

public final class FragmentConditionerDeviceBottomSheetControlBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView additionalList;

  @NonNull
  public final MaterialTextView autoText;

  @NonNull
  public final MaterialTextView celciumText;

  @NonNull
  public final MaterialTextView celciumValue;

  @NonNull
  public final AppCompatImageView fanMode;

  /**
   * The guidelines, titileInfoGl included, are bound like the widgets, so bind still requires each
   * of them and deleting one from the layout makes it throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final AppCompatImageView icHeat;

  @NonNull
  public final AppCompatImageView icLeaf;

  @NonNull
  public final AppCompatImageView icMoon;

  @NonNull
  public final AppCompatImageView icWind;

  @NonNull
  public final AppCompatImageView ivMode;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivThreeDot;

  @NonNull
  public final AppCompatImageView ivTimers;

  /**
   * bind assigns the lookup result to this project type, so the layout element with this id must
   * be that class or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PartSelectorView partSelectorView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SeekBar seekTemp;

  @NonNull
  public final Guideline titileInfoGl;

  /**
   * Only bind calls this constructor, after checking each argument against null, which is what
   * backs the NonNull annotations on the fields.
   */
  private FragmentConditionerDeviceBottomSheetControlBinding(
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView additionalList,
      @NonNull MaterialTextView autoText, @NonNull MaterialTextView celciumText,
      @NonNull MaterialTextView celciumValue, @NonNull AppCompatImageView fanMode,
      @NonNull Guideline guideline10, @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull Guideline guideline9, @NonNull AppCompatImageView icHeat,
      @NonNull AppCompatImageView icLeaf, @NonNull AppCompatImageView icMoon,
      @NonNull AppCompatImageView icWind, @NonNull AppCompatImageView ivMode,
      @NonNull AppCompatImageView ivPower, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivThreeDot, @NonNull AppCompatImageView ivTimers,
      @NonNull PartSelectorView partSelectorView, @NonNull LinearProgressIndicator progress,
      @NonNull SeekBar seekTemp, @NonNull Guideline titileInfoGl) {
    this.rootView = rootView;
    this.additionalList = additionalList;
    this.autoText = autoText;
    this.celciumText = celciumText;
    this.celciumValue = celciumValue;
    this.fanMode = fanMode;
    this.guideline10 = guideline10;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.icHeat = icHeat;
    this.icLeaf = icLeaf;
    this.icMoon = icMoon;
    this.icWind = icWind;
    this.ivMode = ivMode;
    this.ivPower = ivPower;
    this.ivSettings = ivSettings;
    this.ivThreeDot = ivThreeDot;
    this.ivTimers = ivTimers;
    this.partSelectorView = partSelectorView;
    this.progress = progress;
    this.seekTemp = seekTemp;
    this.titileInfoGl = titileInfoGl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConditionerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container from which to build layout params for
    // the root, so the root's layout attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConditionerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is done below, so bind always receives the layout root while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_conditioner_device_bottom_sheet_control, parent, false);
    // A true flag needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConditionerDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when the block is left early, it still holds the id of
    // the lookup that failed.
    int id;
    // Leaving this labeled block by break is the failure path; reaching its end means every view
    // was found.
    missingId: {
      // Checks run in this fixed order and stop at the first miss, so when several views are
      // absent only the first one listed here is reported.
      id = R.id.additional_list;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id.
      RecyclerView additionalList = ViewBindings.findChildViewById(rootView, id);
      if (additionalList == null) {
        break missingId;
      }

      id = R.id.auto_text;
      MaterialTextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.celcium_text;
      MaterialTextView celciumText = ViewBindings.findChildViewById(rootView, id);
      if (celciumText == null) {
        break missingId;
      }

      id = R.id.celcium_value;
      MaterialTextView celciumValue = ViewBindings.findChildViewById(rootView, id);
      if (celciumValue == null) {
        break missingId;
      }

      id = R.id.fan_mode;
      AppCompatImageView fanMode = ViewBindings.findChildViewById(rootView, id);
      if (fanMode == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.ic_heat;
      AppCompatImageView icHeat = ViewBindings.findChildViewById(rootView, id);
      if (icHeat == null) {
        break missingId;
      }

      id = R.id.ic_leaf;
      AppCompatImageView icLeaf = ViewBindings.findChildViewById(rootView, id);
      if (icLeaf == null) {
        break missingId;
      }

      id = R.id.ic_moon;
      AppCompatImageView icMoon = ViewBindings.findChildViewById(rootView, id);
      if (icMoon == null) {
        break missingId;
      }

      id = R.id.ic_wind;
      AppCompatImageView icWind = ViewBindings.findChildViewById(rootView, id);
      if (icWind == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      AppCompatImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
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

      id = R.id.iv_three_dot;
      AppCompatImageView ivThreeDot = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeDot == null) {
        break missingId;
      }

      id = R.id.iv_timers;
      AppCompatImageView ivTimers = ViewBindings.findChildViewById(rootView, id);
      if (ivTimers == null) {
        break missingId;
      }

      id = R.id.partSelectorView;
      PartSelectorView partSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (partSelectorView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seek_temp;
      SeekBar seekTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekTemp == null) {
        break missingId;
      }

      id = R.id.titile_info_gl;
      Guideline titileInfoGl = ViewBindings.findChildViewById(rootView, id);
      if (titileInfoGl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type, and it runs only after all children were found.
      return new FragmentConditionerDeviceBottomSheetControlBinding((ConstraintLayout) rootView,
          additionalList, autoText, celciumText, celciumValue, fanMode, guideline10, guideline5,
          guideline7, guideline9, icHeat, icLeaf, icMoon, icWind, ivMode, ivPower, ivSettings,
          ivThreeDot, ivTimers, partSelectorView, progress, seekTemp, titileInfoGl);
    }
    // Reached only through break. The numeric id becomes its full resource name, for example one
    // ending in id/celcium_value when that view was the first missing, and the message is built
    // from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
