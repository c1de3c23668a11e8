/*
 * Inflates the fragment_breezer_device_bottom_sheet_control layout and holds final references to
 * twenty-one children of its ConstraintLayout root. These are a RecyclerView, text views, image
 * views, guidelines, a PartSelectorView, a progress indicator and a SeekBar. Both inflate
 * overloads funnel into bind. bind looks the ids up one at a time, in the same order as the
 * constructor parameters, and stops at the first one not found, throwing a NullPointerException
 * with that id's resource name. Because the constructor is private, bind is the only way to get an
 * instance, and every field is non-null once it returns.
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

public final class FragmentBreezerDeviceBottomSheetControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView additionalList;

  @NonNull
  public final MaterialTextView celciumText;

  @NonNull
  public final MaterialTextView celciumValue;

  @NonNull
  public final AppCompatImageView fanMode;

  /**
   * Guidelines are required like any other child, so a layout that drops one fails bind rather
   * than leaving this field empty.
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
  public final MaterialTextView intext;

  @NonNull
  public final AppCompatImageView ivMode;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivTimers;

  @NonNull
  public final MaterialTextView outtext;

  @NonNull
  public final PartSelectorView partSelectorView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SeekBar seekTemp;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView9;

  @NonNull
  public final Guideline titileInfoGl;

  /**
   * Parameter order matches the lookup order in bind. Six parameters are MaterialTextView, six are
   * AppCompatImageView and five are Guideline, so swapping two of the same type would compile and
   * silently bind the wrong views.
   */
  private FragmentBreezerDeviceBottomSheetControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView additionalList, @NonNull MaterialTextView celciumText,
      @NonNull MaterialTextView celciumValue, @NonNull AppCompatImageView fanMode,
      @NonNull Guideline guideline10, @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull Guideline guideline9, @NonNull AppCompatImageView icHeat,
      @NonNull MaterialTextView intext, @NonNull AppCompatImageView ivMode,
      @NonNull AppCompatImageView ivPower, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivTimers, @NonNull MaterialTextView outtext,
      @NonNull PartSelectorView partSelectorView, @NonNull LinearProgressIndicator progress,
      @NonNull SeekBar seekTemp, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView9, @NonNull Guideline titileInfoGl) {
    this.rootView = rootView;
    this.additionalList = additionalList;
    this.celciumText = celciumText;
    this.celciumValue = celciumValue;
    this.fanMode = fanMode;
    this.guideline10 = guideline10;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.icHeat = icHeat;
    this.intext = intext;
    this.ivMode = ivMode;
    this.ivPower = ivPower;
    this.ivSettings = ivSettings;
    this.ivTimers = ivTimers;
    this.outtext = outtext;
    this.partSelectorView = partSelectorView;
    this.progress = progress;
    this.seekTemp = seekTemp;
    this.textView = textView;
    this.textView9 = textView9;
    this.titileInfoGl = titileInfoGl;
  }

  /**
   * Returns the ConstraintLayout handed to the constructor, which bind obtains by casting the view
   * it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentBreezerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreezerDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view; parent only supplies layout
    // params. The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_breezer_device_bottom_sheet_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreezerDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step assigns id before searching so that, on a break, id names exactly the view that
      // failed. For instance, if celcium_value and seek_temp are both absent, the block is left at
      // celcium_value and seek_temp is never searched.
      id = R.id.additional_list;
      RecyclerView additionalList = ViewBindings.findChildViewById(rootView, id);
      if (additionalList == null) {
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

      // Four guidelines are checked back to back, and each one must exist before the image and
      // text lookups after them run.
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

      id = R.id.intext;
      MaterialTextView intext = ViewBindings.findChildViewById(rootView, id);
      if (intext == null) {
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

      id = R.id.iv_timers;
      AppCompatImageView ivTimers = ViewBindings.findChildViewById(rootView, id);
      if (ivTimers == null) {
        break missingId;
      }

      id = R.id.outtext;
      MaterialTextView outtext = ViewBindings.findChildViewById(rootView, id);
      if (outtext == null) {
        break missingId;
      }

      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // but a different class would throw ClassCastException here rather than reach the null
      // check.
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

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView9;
      MaterialTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // titile_info_gl is the last lookup. Passing it means all twenty-one views were found, and
      // the constructor runs.
      id = R.id.titile_info_gl;
      Guideline titileInfoGl = ViewBindings.findChildViewById(rootView, id);
      if (titileInfoGl == null) {
        break missingId;
      }

      // The found views are passed in lookup order, one to one with the constructor parameters.
      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new FragmentBreezerDeviceBottomSheetControlBinding((ConstraintLayout) rootView,
          additionalList, celciumText, celciumValue, fanMode, guideline10, guideline5,
          guideline7, guideline9, icHeat, intext, ivMode, ivPower, ivSettings, ivTimers,
          outtext, partSelectorView, progress, seekTemp, textView, textView9, titileInfoGl);
    }
    // Reached only through a break, so id always holds the value set just before the failed
    // lookup. getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
