/*
 * Binds the views of the fragment_convector_device_bottom_sheet_control layout to typed final
 * fields, so callers can use them without their own findViewById calls. Either inflate overload
 * creates the layout and passes its root to bind. bind is also the entry point when the view
 * already exists. It looks up twenty-one required children by id in a fixed order and then calls
 * the private constructor. The first child that cannot be found stops the lookup and is reported
 * by resource name in a NullPointerException, so a returned binding has every field set. The root
 * itself must be a ConstraintLayout.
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

public final class FragmentConvectorDeviceBottomSheetControlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the layout's concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView additionalList;

  @NonNull
  public final MaterialTextView celciumText;

  @NonNull
  public final MaterialTextView celciumValue;

  @NonNull
  public final AppCompatImageView convectorPower;

  @NonNull
  public final ConstraintLayout convectorPowerLay;

  /**
   * The four numbered guidelines and titileInfoGl are looked up like any other child, so removing
   * one from the layout makes bind throw.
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
  public final AppCompatImageView icParentControl;

  @NonNull
  public final AppCompatImageView icScreenLight;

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
   * Typed as the app's own PartSelectorView, so the layout must declare that class at this id.
   */
  @NonNull
  public final PartSelectorView partSelectorView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SeekBar seekTemp;

  @NonNull
  public final Guideline titileInfoGl;

  @NonNull
  public final MaterialTextView tvRoomtemp;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null. Each
   * reference is stored once and never reassigned.
   */
  private FragmentConvectorDeviceBottomSheetControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView additionalList, @NonNull MaterialTextView celciumText,
      @NonNull MaterialTextView celciumValue, @NonNull AppCompatImageView convectorPower,
      @NonNull ConstraintLayout convectorPowerLay, @NonNull Guideline guideline10,
      @NonNull Guideline guideline5, @NonNull Guideline guideline7, @NonNull Guideline guideline9,
      @NonNull AppCompatImageView icParentControl, @NonNull AppCompatImageView icScreenLight,
      @NonNull AppCompatImageView ivMode, @NonNull AppCompatImageView ivPower,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivThreeDot,
      @NonNull AppCompatImageView ivTimers, @NonNull PartSelectorView partSelectorView,
      @NonNull LinearProgressIndicator progress, @NonNull SeekBar seekTemp,
      @NonNull Guideline titileInfoGl, @NonNull MaterialTextView tvRoomtemp) {
    this.rootView = rootView;
    this.additionalList = additionalList;
    this.celciumText = celciumText;
    this.celciumValue = celciumValue;
    this.convectorPower = convectorPower;
    this.convectorPowerLay = convectorPowerLay;
    this.guideline10 = guideline10;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.icParentControl = icParentControl;
    this.icScreenLight = icScreenLight;
    this.ivMode = ivMode;
    this.ivPower = ivPower;
    this.ivSettings = ivSettings;
    this.ivThreeDot = ivThreeDot;
    this.ivTimers = ivTimers;
    this.partSelectorView = partSelectorView;
    this.progress = progress;
    this.seekTemp = seekTemp;
    this.titileInfoGl = titileInfoGl;
    this.tvRoomtemp = tvRoomtemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static FragmentConvectorDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvectorDeviceBottomSheetControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_convector_device_bottom_sheet_control, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well; rootView must be a ConstraintLayout with all
   * required ids among its descendants.
   */
  @NonNull
  public static FragmentConvectorDeviceBottomSheetControlBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the throw below;
    // the block itself never ends except by returning.
    missingId: {
      // Each id is assigned before its lookup. If additional_list and celcium_text are both
      // absent, id is still additional_list at the break, so only the first missing view is
      // reported.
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

      id = R.id.convector_power;
      AppCompatImageView convectorPower = ViewBindings.findChildViewById(rootView, id);
      if (convectorPower == null) {
        break missingId;
      }

      id = R.id.convector_power_lay;
      ConstraintLayout convectorPowerLay = ViewBindings.findChildViewById(rootView, id);
      if (convectorPowerLay == null) {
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

      id = R.id.ic_parent_control;
      AppCompatImageView icParentControl = ViewBindings.findChildViewById(rootView, id);
      if (icParentControl == null) {
        break missingId;
      }

      id = R.id.ic_screen_light;
      AppCompatImageView icScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (icScreenLight == null) {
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
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class at this id throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.tv_roomtemp;
      MaterialTextView tvRoomtemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomtemp == null) {
        break missingId;
      }

      // The cast of rootView runs only after all twenty-one children are found; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new FragmentConvectorDeviceBottomSheetControlBinding((ConstraintLayout) rootView,
          additionalList, celciumText, celciumValue, convectorPower, convectorPowerLay, guideline10,
          guideline5, guideline7, guideline9, icParentControl, icScreenLight, ivMode, ivPower,
          ivSettings, ivThreeDot, ivTimers, partSelectorView, progress, seekTemp, titileInfoGl,
          tvRoomtemp);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, which keeps the @NonNull promise on every
    // field instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
