/*
 * Binds the dialog_new_camera_video_settings layout, so callers get typed access to its radio
 * buttons, switch, slider, script preview and text views. Both inflate overloads end in bind,
 * which looks up twenty views in a fixed order and stops at the first one missing. One of them,
 * camera_sync_row, is an included layout: it is found as a plain View and wrapped in its own
 * CameraSyncRowBinding, and callers reach its children through that nested object. The private
 * constructor only stores what bind found. The instance holds no other state and never changes
 * after construction.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DialogNewCameraVideoSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton alwaysSaveButton;

  @NonNull
  public final LinearLayout alwaysSaveLayout;

  /**
   * A nested binding rather than a view, so its child views are reached through this object and
   * not as fields of this class.
   */
  @NonNull
  public final CameraSyncRowBinding cameraSyncRow;

  @NonNull
  public final AppCompatRadioButton doNotSaveButton;

  @NonNull
  public final LinearLayout doNotSaveLayout;

  @NonNull
  public final AppCompatImageView infoLengthBtn;

  @NonNull
  public final MaterialTextView quality;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final MaterialSwitch saveToController;

  @NonNull
  public final LinearLayout saveToControllerLayout;

  @NonNull
  public final ShapeableImageView scriptIcon;

  @NonNull
  public final MaterialTextView scriptName;

  @NonNull
  public final ConstraintLayout scriptPreview;

  @NonNull
  public final AppCompatRadioButton scriptSaveButton;

  @NonNull
  public final LinearLayout scriptSaveLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A Material Slider, so its value is a float rather than the int of a SeekBar.
   */
  @NonNull
  public final Slider seekLenght;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final MaterialTextView tvAddCondition;

  @NonNull
  public final MaterialTextView tvLength;

  /**
   * Private, so bind is the only way in, and every argument has been checked non-null before this
   * runs.
   */
  private DialogNewCameraVideoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton alwaysSaveButton, @NonNull LinearLayout alwaysSaveLayout,
      @NonNull CameraSyncRowBinding cameraSyncRow,
      @NonNull AppCompatRadioButton doNotSaveButton, @NonNull LinearLayout doNotSaveLayout,
      @NonNull AppCompatImageView infoLengthBtn, @NonNull MaterialTextView quality,
      @NonNull LinearLayout recordLayout, @NonNull MaterialSwitch saveToController,
      @NonNull LinearLayout saveToControllerLayout, @NonNull ShapeableImageView scriptIcon,
      @NonNull MaterialTextView scriptName, @NonNull ConstraintLayout scriptPreview,
      @NonNull AppCompatRadioButton scriptSaveButton, @NonNull LinearLayout scriptSaveLayout,
      @NonNull ScrollView scrollView, @NonNull Slider seekLenght, @NonNull View shadow,
      @NonNull MaterialTextView tvAddCondition, @NonNull MaterialTextView tvLength) {
    this.rootView = rootView;
    this.alwaysSaveButton = alwaysSaveButton;
    this.alwaysSaveLayout = alwaysSaveLayout;
    this.cameraSyncRow = cameraSyncRow;
    this.doNotSaveButton = doNotSaveButton;
    this.doNotSaveLayout = doNotSaveLayout;
    this.infoLengthBtn = infoLengthBtn;
    this.quality = quality;
    this.recordLayout = recordLayout;
    this.saveToController = saveToController;
    this.saveToControllerLayout = saveToControllerLayout;
    this.scriptIcon = scriptIcon;
    this.scriptName = scriptName;
    this.scriptPreview = scriptPreview;
    this.scriptSaveButton = scriptSaveButton;
    this.scriptSaveLayout = scriptSaveLayout;
    this.scrollView = scrollView;
    this.seekLenght = seekLenght;
    this.shadow = shadow;
    this.tvAddCondition = tvAddCondition;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCameraVideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCameraVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root itself comes back, not the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_camera_video_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCameraVideoSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if alwaysSave_button and tv_length
      // are both missing, the message names alwaysSave_button.
      id = R.id.alwaysSave_button;
      AppCompatRadioButton alwaysSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (alwaysSaveButton == null) {
        break missingId;
      }

      id = R.id.alwaysSave_layout;
      LinearLayout alwaysSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (alwaysSaveLayout == null) {
        break missingId;
      }

      id = R.id.camera_sync_row;
      // Typed as View because only the include's root is needed here; a null still breaks out and
      // reports camera_sync_row.
      View cameraSyncRow = ViewBindings.findChildViewById(rootView, id);
      if (cameraSyncRow == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so CameraSyncRowBinding.bind never receives
      // null; it takes cameraSyncRow as its root.
      CameraSyncRowBinding binding_cameraSyncRow = CameraSyncRowBinding.bind(cameraSyncRow);

      id = R.id.doNotSave_button;
      AppCompatRadioButton doNotSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotSaveButton == null) {
        break missingId;
      }

      id = R.id.doNotSave_layout;
      LinearLayout doNotSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotSaveLayout == null) {
        break missingId;
      }

      id = R.id.infoLengthBtn;
      AppCompatImageView infoLengthBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoLengthBtn == null) {
        break missingId;
      }

      id = R.id.quality;
      MaterialTextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.saveToController;
      MaterialSwitch saveToController = ViewBindings.findChildViewById(rootView, id);
      if (saveToController == null) {
        break missingId;
      }

      id = R.id.saveToController_layout;
      LinearLayout saveToControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveToControllerLayout == null) {
        break missingId;
      }

      id = R.id.script_icon;
      ShapeableImageView scriptIcon = ViewBindings.findChildViewById(rootView, id);
      if (scriptIcon == null) {
        break missingId;
      }

      id = R.id.script_name;
      MaterialTextView scriptName = ViewBindings.findChildViewById(rootView, id);
      if (scriptName == null) {
        break missingId;
      }

      id = R.id.script_preview;
      ConstraintLayout scriptPreview = ViewBindings.findChildViewById(rootView, id);
      if (scriptPreview == null) {
        break missingId;
      }

      id = R.id.scriptSave_button;
      AppCompatRadioButton scriptSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (scriptSaveButton == null) {
        break missingId;
      }

      id = R.id.scriptSave_layout;
      LinearLayout scriptSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptSaveLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_lenght;
      Slider seekLenght = ViewBindings.findChildViewById(rootView, id);
      if (seekLenght == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_add_condition;
      MaterialTextView tvAddCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCondition == null) {
        break missingId;
      }

      id = R.id.tv_length;
      MaterialTextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException only after all twenty lookups have passed.
      return new DialogNewCameraVideoSettingsBinding((LinearLayout) rootView, alwaysSaveButton,
          alwaysSaveLayout, binding_cameraSyncRow, doNotSaveButton, doNotSaveLayout, infoLengthBtn,
          quality, recordLayout, saveToController, saveToControllerLayout, scriptIcon, scriptName,
          scriptPreview, scriptSaveButton, scriptSaveLayout, scrollView, seekLenght, shadow,
          tvAddCondition, tvLength);
    }
    // id still holds the id of the lookup that failed, since each step sets it before searching;
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
