/*
 * Binds the device control layout, exposing temperature labels, a circular multipoint seek bar,
 * power, timer and mode controls, three guidelines, a progress indicator and the toolbar as typed
 * fields. inflate builds the tree without attaching and passes it to bind. bind resolves eighteen
 * children by id in a fixed order and hands them, with the root, to the private constructor. A
 * failed lookup aborts before any binding exists, so holders of an instance can use every field
 * without null checks.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CircularMultipointSeekBar;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityTeploluxDeviceControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView airTempTV;

  /**
   * Not looked up by id: bind fills it with the root itself, so content and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView floorTempTV;

  @NonNull
  public final MaterialTextView helpTV;

  @NonNull
  public final MaterialTextView infoTV;

  /**
   * Guidelines are required like any other child. If l60, l70 or l80 is missing from the layout,
   * bind throws even if no code reads the field.
   */
  @NonNull
  public final Guideline l60;

  @NonNull
  public final Guideline l70;

  @NonNull
  public final Guideline l80;

  /**
   * Found by id below the root, unlike content, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialTextView maxValueTV;

  @NonNull
  public final MaterialTextView minValueTV;

  @NonNull
  public final MaterialTextView modeMessageTV;

  @NonNull
  public final AppCompatImageView powerIV;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CircularMultipointSeekBar tempPicker;

  @NonNull
  public final AppCompatImageView timerIV;

  /**
   * Typed as AppCompatImageView, unlike toManualModeTV, which is a MaterialTextView. The view with
   * this id must be an image view or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView toAutoModeTV;

  @NonNull
  public final MaterialTextView toManualModeTV;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityTeploluxDeviceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView airTempTV, @NonNull ConstraintLayout content,
      @NonNull MaterialTextView floorTempTV, @NonNull MaterialTextView helpTV,
      @NonNull MaterialTextView infoTV, @NonNull Guideline l60, @NonNull Guideline l70,
      @NonNull Guideline l80, @NonNull ConstraintLayout mainContainer,
      @NonNull MaterialTextView maxValueTV, @NonNull MaterialTextView minValueTV,
      @NonNull MaterialTextView modeMessageTV, @NonNull AppCompatImageView powerIV,
      @NonNull CircularProgressIndicator progress, @NonNull CircularMultipointSeekBar tempPicker,
      @NonNull AppCompatImageView timerIV, @NonNull AppCompatImageView toAutoModeTV,
      @NonNull MaterialTextView toManualModeTV, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.airTempTV = airTempTV;
    this.content = content;
    this.floorTempTV = floorTempTV;
    this.helpTV = helpTV;
    this.infoTV = infoTV;
    this.l60 = l60;
    this.l70 = l70;
    this.l80 = l80;
    this.mainContainer = mainContainer;
    this.maxValueTV = maxValueTV;
    this.minValueTV = minValueTV;
    this.modeMessageTV = modeMessageTV;
    this.powerIV = powerIV;
    this.progress = progress;
    this.tempPicker = tempPicker;
    this.timerIV = timerIV;
    this.toAutoModeTV = toAutoModeTV;
    this.toManualModeTV = toManualModeTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeploluxDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeploluxDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teplolux_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the top ConstraintLayout of a tree inflated from this layout. The root is cast twice,
   * once for content and once for the root field, and both casts yield the same reference.
   */
  @NonNull
  public static ActivityTeploluxDeviceControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.airTempTV;
      MaterialTextView airTempTV = ViewBindings.findChildViewById(rootView, id);
      if (airTempTV == null) {
        break missingId;
      }

      // This cast runs only after the airTempTV lookup succeeds. A wrong root type shows up as
      // ClassCastException only when that first child exists. With airTempTV missing, the
      // missing-view exception comes first.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.floorTempTV;
      MaterialTextView floorTempTV = ViewBindings.findChildViewById(rootView, id);
      if (floorTempTV == null) {
        break missingId;
      }

      id = R.id.helpTV;
      MaterialTextView helpTV = ViewBindings.findChildViewById(rootView, id);
      if (helpTV == null) {
        break missingId;
      }

      id = R.id.infoTV;
      MaterialTextView infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      id = R.id.l60;
      // Guideline extends View, so the generic lookup infers it directly. A view of another class
      // carrying l60 throws at this assignment.
      Guideline l60 = ViewBindings.findChildViewById(rootView, id);
      if (l60 == null) {
        break missingId;
      }

      id = R.id.l70;
      Guideline l70 = ViewBindings.findChildViewById(rootView, id);
      if (l70 == null) {
        break missingId;
      }

      id = R.id.l80;
      Guideline l80 = ViewBindings.findChildViewById(rootView, id);
      if (l80 == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.maxValueTV;
      MaterialTextView maxValueTV = ViewBindings.findChildViewById(rootView, id);
      if (maxValueTV == null) {
        break missingId;
      }

      id = R.id.minValueTV;
      MaterialTextView minValueTV = ViewBindings.findChildViewById(rootView, id);
      if (minValueTV == null) {
        break missingId;
      }

      id = R.id.modeMessageTV;
      MaterialTextView modeMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (modeMessageTV == null) {
        break missingId;
      }

      id = R.id.powerIV;
      AppCompatImageView powerIV = ViewBindings.findChildViewById(rootView, id);
      if (powerIV == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tempPicker;
      // The view with this id must be this custom seek bar class or a subclass. Otherwise the
      // implicit cast on assignment throws before the null check.
      CircularMultipointSeekBar tempPicker = ViewBindings.findChildViewById(rootView, id);
      if (tempPicker == null) {
        break missingId;
      }

      id = R.id.timerIV;
      AppCompatImageView timerIV = ViewBindings.findChildViewById(rootView, id);
      if (timerIV == null) {
        break missingId;
      }

      id = R.id.toAutoModeTV;
      AppCompatImageView toAutoModeTV = ViewBindings.findChildViewById(rootView, id);
      if (toAutoModeTV == null) {
        break missingId;
      }

      id = R.id.toManualModeTV;
      MaterialTextView toManualModeTV = ViewBindings.findChildViewById(rootView, id);
      if (toManualModeTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several MaterialTextView and AppCompatImageView
      // arguments sit next to each other, so a swap would still compile.
      return new ActivityTeploluxDeviceControlBinding((ConstraintLayout) rootView, airTempTV,
          content, floorTempTV, helpTV, infoTV, l60, l70, l80, mainContainer, maxValueTV,
          minValueTV, modeMessageTV, powerIV, progress, tempPicker, timerIV, toAutoModeTV,
          toManualModeTV, toolbar);
    }
    // Example: a layout missing only toolbar passes all seventeen earlier lookups, leaving id at
    // R.id.toolbar, so the message names the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
