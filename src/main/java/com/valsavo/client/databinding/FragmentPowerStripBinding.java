/*
 * Wraps the fragment_power_strip layout so callers get typed, non-null references to its views
 * instead of looking them up by id. An instance comes from inflate, which builds the view tree and
 * hands it to bind, or from bind directly for a tree inflated elsewhere, because the constructor
 * is private. bind resolves every required id under the root and wraps five included sub-layouts
 * in ItemUiPowerStripBinding objects. It builds the instance only after all lookups succeed. Every
 * field is final, so one instance stays tied to the single view tree it was bound to.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valsavo.client.R;

public final class FragmentPowerStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven Guideline fields are found by id like any other view, and bind fails if any one of
   * them is absent from the layout.
   */
  @NonNull
  public final Guideline guideLinePower;

  @NonNull
  public final Guideline guideLineSocket1;

  @NonNull
  public final Guideline guideLineSocket2;

  @NonNull
  public final Guideline guideLineSocket3;

  @NonNull
  public final Guideline guideLineStripCenter;

  @NonNull
  public final Guideline guideLineUsb;

  @NonNull
  public final Guideline guideLineVertCenter;

  @NonNull
  public final AppCompatImageView icPower;

  @NonNull
  public final AppCompatImageView icSocket1;

  @NonNull
  public final AppCompatImageView icSocket2;

  @NonNull
  public final AppCompatImageView icSocket3;

  @NonNull
  public final AppCompatImageView icUsbPowerStrip;

  @NonNull
  public final RelativeLayout layoutButtonSettings;

  @NonNull
  public final RelativeLayout layoutButtonTimer;

  /**
   * These five fields hold nested bindings, not views. bind finds each included root by id and
   * passes it to ItemUiPowerStripBinding.bind, so the views inside an included layout are reached
   * through that nested binding's own fields.
   */
  @NonNull
  public final ItemUiPowerStripBinding layoutCommon;

  @NonNull
  public final ItemUiPowerStripBinding layoutSocket1;

  @NonNull
  public final ItemUiPowerStripBinding layoutSocket2;

  @NonNull
  public final ItemUiPowerStripBinding layoutSocket3;

  @NonNull
  public final ItemUiPowerStripBinding layoutUsb;

  @NonNull
  public final AppCompatImageView mainIconPowerStrip;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Private, so the only caller is bind, which passes each argument after checking it is non-null.
   * The constructor itself stores the arguments without checking them.
   */
  private FragmentPowerStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLinePower, @NonNull Guideline guideLineSocket1,
      @NonNull Guideline guideLineSocket2, @NonNull Guideline guideLineSocket3,
      @NonNull Guideline guideLineStripCenter, @NonNull Guideline guideLineUsb,
      @NonNull Guideline guideLineVertCenter, @NonNull AppCompatImageView icPower,
      @NonNull AppCompatImageView icSocket1, @NonNull AppCompatImageView icSocket2,
      @NonNull AppCompatImageView icSocket3, @NonNull AppCompatImageView icUsbPowerStrip,
      @NonNull RelativeLayout layoutButtonSettings, @NonNull RelativeLayout layoutButtonTimer,
      @NonNull ItemUiPowerStripBinding layoutCommon,
      @NonNull ItemUiPowerStripBinding layoutSocket1,
      @NonNull ItemUiPowerStripBinding layoutSocket2,
      @NonNull ItemUiPowerStripBinding layoutSocket3, @NonNull ItemUiPowerStripBinding layoutUsb,
      @NonNull AppCompatImageView mainIconPowerStrip,
      @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.guideLinePower = guideLinePower;
    this.guideLineSocket1 = guideLineSocket1;
    this.guideLineSocket2 = guideLineSocket2;
    this.guideLineSocket3 = guideLineSocket3;
    this.guideLineStripCenter = guideLineStripCenter;
    this.guideLineUsb = guideLineUsb;
    this.guideLineVertCenter = guideLineVertCenter;
    this.icPower = icPower;
    this.icSocket1 = icSocket1;
    this.icSocket2 = icSocket2;
    this.icSocket3 = icSocket3;
    this.icUsbPowerStrip = icUsbPowerStrip;
    this.layoutButtonSettings = layoutButtonSettings;
    this.layoutButtonTimer = layoutButtonTimer;
    this.layoutCommon = layoutCommon;
    this.layoutSocket1 = layoutSocket1;
    this.layoutSocket2 = layoutSocket2;
    this.layoutSocket3 = layoutSocket3;
    this.layoutUsb = layoutUsb;
    this.mainIconPowerStrip = mainIconPowerStrip;
    this.progress = progress;
  }

  /**
   * Returns the exact view bind received, typed as ConstraintLayout because bind casts it when
   * constructing the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the layout gets no parent layout params and stays detached.
   */
  @NonNull
  public static FragmentPowerStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, so a given parent only supplies
    // layout params and addView below does the attaching. If attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_power_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerStripBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control breaks
    // out of the labeled block, id names the view that was missing.
    int id;
    // Each break skips the return and jumps to the error path. Lookups run in field order and stop
    // at the first absent view, so only that one id is reported even when several are missing.
    missingId: {
      id = R.id.guide_line_power;
      Guideline guideLinePower = ViewBindings.findChildViewById(rootView, id);
      if (guideLinePower == null) {
        break missingId;
      }

      id = R.id.guide_line_socket1;
      Guideline guideLineSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSocket1 == null) {
        break missingId;
      }

      id = R.id.guide_line_socket2;
      Guideline guideLineSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSocket2 == null) {
        break missingId;
      }

      id = R.id.guide_line_socket3;
      Guideline guideLineSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSocket3 == null) {
        break missingId;
      }

      id = R.id.guide_line_strip_center;
      Guideline guideLineStripCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStripCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_usb;
      Guideline guideLineUsb = ViewBindings.findChildViewById(rootView, id);
      if (guideLineUsb == null) {
        break missingId;
      }

      id = R.id.guide_line_vert_center;
      Guideline guideLineVertCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVertCenter == null) {
        break missingId;
      }

      id = R.id.ic_power;
      AppCompatImageView icPower = ViewBindings.findChildViewById(rootView, id);
      if (icPower == null) {
        break missingId;
      }

      id = R.id.ic_socket_1;
      AppCompatImageView icSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (icSocket1 == null) {
        break missingId;
      }

      id = R.id.ic_socket_2;
      AppCompatImageView icSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (icSocket2 == null) {
        break missingId;
      }

      id = R.id.ic_socket_3;
      AppCompatImageView icSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (icSocket3 == null) {
        break missingId;
      }

      id = R.id.ic_usb_power_strip;
      AppCompatImageView icUsbPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (icUsbPowerStrip == null) {
        break missingId;
      }

      id = R.id.layout_button_settings;
      RelativeLayout layoutButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonSettings == null) {
        break missingId;
      }

      id = R.id.layout_button_timer;
      RelativeLayout layoutButtonTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonTimer == null) {
        break missingId;
      }

      id = R.id.layout_common;
      // Included layouts are fetched as plain View and then wrapped. The nested bind runs at once,
      // so anything it throws surfaces before the remaining ids are checked.
      View layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }
      ItemUiPowerStripBinding binding_layoutCommon = ItemUiPowerStripBinding.bind(layoutCommon);

      id = R.id.layout_socket1;
      View layoutSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocket1 == null) {
        break missingId;
      }
      ItemUiPowerStripBinding binding_layoutSocket1 = ItemUiPowerStripBinding.bind(layoutSocket1);

      id = R.id.layout_socket2;
      View layoutSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocket2 == null) {
        break missingId;
      }
      ItemUiPowerStripBinding binding_layoutSocket2 = ItemUiPowerStripBinding.bind(layoutSocket2);

      id = R.id.layout_socket3;
      View layoutSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocket3 == null) {
        break missingId;
      }
      ItemUiPowerStripBinding binding_layoutSocket3 = ItemUiPowerStripBinding.bind(layoutSocket3);

      id = R.id.layout_usb;
      View layoutUsb = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsb == null) {
        break missingId;
      }
      ItemUiPowerStripBinding binding_layoutUsb = ItemUiPowerStripBinding.bind(layoutUsb);

      id = R.id.main_icon_power_strip;
      AppCompatImageView mainIconPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (mainIconPowerStrip == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentPowerStripBinding((ConstraintLayout) rootView, guideLinePower,
          guideLineSocket1, guideLineSocket2, guideLineSocket3, guideLineStripCenter,
          guideLineUsb, guideLineVertCenter, icPower, icSocket1, icSocket2, icSocket3,
          icUsbPowerStrip, layoutButtonSettings, layoutButtonTimer, binding_layoutCommon,
          binding_layoutSocket1, binding_layoutSocket2, binding_layoutSocket3, binding_layoutUsb,
          mainIconPowerStrip, progress);
    }
    // Reached only after a break. Example: if every view through guide_line_socket2 is found but
    // guide_line_socket3 is not, id is R.id.guide_line_socket3 here, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
