/*
 * Wraps the views of the add_sensor_chocolate_device_layout layout so callers reach them through
 * typed public fields instead of repeated id lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id, binds the nested toolbar when it
 * exists, and builds the instance through the private constructor. Six child views must be
 * present, and bind throws naming the first one missing. bg and toolbarInclude are optional and
 * stay null when absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.animations.PulsingLayout;

public final class AddSensorChocolateDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PulsingLayout animateContainer;

  /**
   * Null when the layout has no bg view, because bind does not require it, so callers must check
   * before use.
   */
  @Nullable
  public final View bg;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final AppCompatImageView ivDevice;

  /**
   * Null when no toolbar_include view is found, and in that case ToolbarBinding.bind is never
   * called.
   */
  @Nullable
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final MaterialTextView tvDecouple;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialButton tvMainBtn;

  private AddSensorChocolateDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PulsingLayout animateContainer, @Nullable View bg,
      @NonNull ConstraintLayout imgContainer, @NonNull AppCompatImageView ivDevice,
      @Nullable ToolbarBinding toolbarInclude, @NonNull MaterialTextView tvDecouple,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialButton tvMainBtn) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.bg = bg;
    this.imgContainer = imgContainer;
    this.ivDevice = ivDevice;
    this.toolbarInclude = toolbarInclude;
    this.tvDecouple = tvDecouple;
    this.tvDescription = tvDescription;
    this.tvMainBtn = tvMainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSensorChocolateDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSensorChocolateDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks to attach, so the
    // parent only supplies layout parameters. The explicit addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_sensor_chocolate_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSensorChocolateDeviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup stores its id before searching, so after a break id names exactly the
    // view that was missing. For example, if iv_device is absent, the block exits after
    // animateContainer and imgContainer were found, and the message names iv_device.
    missingId: {
      id = R.id.animateContainer;
      PulsingLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      // This lookup is optional: it does not set id and never breaks, so a missing bg becomes a
      // null field.
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);

      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
      ToolbarBinding binding_toolbarInclude = toolbarInclude != null ? ToolbarBinding.bind(toolbarInclude) : null;

      id = R.id.tv_decouple;
      MaterialTextView tvDecouple = ViewBindings.findChildViewById(rootView, id);
      if (tvDecouple == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_main_btn;
      MaterialButton tvMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBtn == null) {
        break missingId;
      }

      return new AddSensorChocolateDeviceLayoutBinding((ConstraintLayout) rootView, animateContainer,
          bg, imgContainer, ivDevice, binding_toolbarInclude, tvDecouple, tvDescription, tvMainBtn);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // exception text names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
