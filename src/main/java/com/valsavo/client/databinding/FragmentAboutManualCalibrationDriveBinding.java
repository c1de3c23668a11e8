/*
 * Wraps the fragment_about_manual_calibration_drive layout, a NestedScrollView holding six
 * description texts, two guidelines, five images, three offset texts and a title. Callers get an
 * instance from either inflate overload or from bind on a view they already inflated, and every
 * path ends in bind. bind looks up all seventeen required children by id in a fixed order and
 * hands them to the private constructor, so an instance exists only when every child was found.
 * The public fields are final and refer to views inside the inflated tree.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentAboutManualCalibrationDriveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView descriptionFive;

  @NonNull
  public final MaterialTextView descriptionFour;

  @NonNull
  public final MaterialTextView descriptionOne;

  @NonNull
  public final MaterialTextView descriptionSix;

  @NonNull
  public final MaterialTextView descriptionThree;

  @NonNull
  public final MaterialTextView descriptionTwo;

  /**
   * Both guidelines are required like every other child, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final AppCompatImageView icOpenCrane;

  @NonNull
  public final AppCompatImageView icStateCraneClose;

  @NonNull
  public final AppCompatImageView icStateCraneHalf;

  @NonNull
  public final AppCompatImageView icStateCraneOpen;

  @NonNull
  public final AppCompatImageView icViewCrane;

  @NonNull
  public final MaterialTextView offsetValveClose;

  @NonNull
  public final MaterialTextView offsetValveHalf;

  @NonNull
  public final MaterialTextView offsetValveOpen;

  @NonNull
  public final MaterialTextView title;

  /**
   * Parameters follow the same order as the lookups in bind; since many share a type, swapping two
   * MaterialTextView arguments would still compile and silently bind the wrong views.
   */
  private FragmentAboutManualCalibrationDriveBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView descriptionFive, @NonNull MaterialTextView descriptionFour,
      @NonNull MaterialTextView descriptionOne, @NonNull MaterialTextView descriptionSix,
      @NonNull MaterialTextView descriptionThree, @NonNull MaterialTextView descriptionTwo,
      @NonNull Guideline guideline, @NonNull Guideline guidelineTwo,
      @NonNull AppCompatImageView icOpenCrane, @NonNull AppCompatImageView icStateCraneClose,
      @NonNull AppCompatImageView icStateCraneHalf, @NonNull AppCompatImageView icStateCraneOpen,
      @NonNull AppCompatImageView icViewCrane, @NonNull MaterialTextView offsetValveClose,
      @NonNull MaterialTextView offsetValveHalf, @NonNull MaterialTextView offsetValveOpen,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.descriptionFive = descriptionFive;
    this.descriptionFour = descriptionFour;
    this.descriptionOne = descriptionOne;
    this.descriptionSix = descriptionSix;
    this.descriptionThree = descriptionThree;
    this.descriptionTwo = descriptionTwo;
    this.guideline = guideline;
    this.guidelineTwo = guidelineTwo;
    this.icOpenCrane = icOpenCrane;
    this.icStateCraneClose = icStateCraneClose;
    this.icStateCraneHalf = icStateCraneHalf;
    this.icStateCraneOpen = icStateCraneOpen;
    this.icViewCrane = icViewCrane;
    this.offsetValveClose = offsetValveClose;
    this.offsetValveHalf = offsetValveHalf;
    this.offsetValveOpen = offsetValveOpen;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutManualCalibrationDriveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated tree gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutManualCalibrationDriveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only supplies layout parameters; the
    // explicit addView below does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_about_manual_calibration_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutManualCalibrationDriveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written, and each stores its id before searching, so breaking out
    // leaves id at the first missing view and skips the rest. If description_one and title were
    // both absent, only description_one would be reported, because it is checked first.
    missingId: {
      id = R.id.description_five;
      MaterialTextView descriptionFive = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFive == null) {
        break missingId;
      }

      id = R.id.description_four;
      MaterialTextView descriptionFour = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFour == null) {
        break missingId;
      }

      id = R.id.description_one;
      MaterialTextView descriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.description_six;
      MaterialTextView descriptionSix = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSix == null) {
        break missingId;
      }

      id = R.id.description_three;
      MaterialTextView descriptionThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThree == null) {
        break missingId;
      }

      id = R.id.description_two;
      MaterialTextView descriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwo == null) {
        break missingId;
      }

      // findChildViewById is generic and its result type comes from the variable, so a view with
      // this id that is not a Guideline fails with ClassCastException rather than the missing-view
      // message.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_two;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.ic_open_crane;
      AppCompatImageView icOpenCrane = ViewBindings.findChildViewById(rootView, id);
      if (icOpenCrane == null) {
        break missingId;
      }

      id = R.id.ic_state_crane_close;
      AppCompatImageView icStateCraneClose = ViewBindings.findChildViewById(rootView, id);
      if (icStateCraneClose == null) {
        break missingId;
      }

      id = R.id.ic_state_crane_half;
      AppCompatImageView icStateCraneHalf = ViewBindings.findChildViewById(rootView, id);
      if (icStateCraneHalf == null) {
        break missingId;
      }

      id = R.id.ic_state_crane_open;
      AppCompatImageView icStateCraneOpen = ViewBindings.findChildViewById(rootView, id);
      if (icStateCraneOpen == null) {
        break missingId;
      }

      id = R.id.ic_view_crane;
      AppCompatImageView icViewCrane = ViewBindings.findChildViewById(rootView, id);
      if (icViewCrane == null) {
        break missingId;
      }

      id = R.id.offset_valve_close;
      MaterialTextView offsetValveClose = ViewBindings.findChildViewById(rootView, id);
      if (offsetValveClose == null) {
        break missingId;
      }

      id = R.id.offset_valve_half;
      MaterialTextView offsetValveHalf = ViewBindings.findChildViewById(rootView, id);
      if (offsetValveHalf == null) {
        break missingId;
      }

      id = R.id.offset_valve_open;
      MaterialTextView offsetValveOpen = ViewBindings.findChildViewById(rootView, id);
      if (offsetValveOpen == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all seventeen lookups succeeded; the root is cast to
      // NestedScrollView, which throws ClassCastException for any other root type.
      return new FragmentAboutManualCalibrationDriveBinding((NestedScrollView) rootView,
          descriptionFive, descriptionFour, descriptionOne, descriptionSix, descriptionThree,
          descriptionTwo, guideline, guidelineTwo, icOpenCrane, icStateCraneClose, icStateCraneHalf,
          icStateCraneOpen, icViewCrane, offsetValveClose, offsetValveHalf, offsetValveOpen, title);
    }
    // Turns the saved numeric id back into its resource name, such as
    // com.valsavo.client:id/offset_valve_half, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
