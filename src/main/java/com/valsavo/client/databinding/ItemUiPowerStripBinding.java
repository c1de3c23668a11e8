/*
 * Binds the item_ui_power_strip layout, whose root is a SwipeLayout holding a foregroundContainer
 * and a right_background_container, ic_edit and ic_timer icons, a switch_power MaterialSwitch and
 * a tv_name text view. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves six children by ID in a fixed order and exposes the root a second time as rootLn. The
 * first missing child stops binding with a NullPointerException that names its ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.SwipeLayout;

public final class ItemUiPowerStripBinding implements ViewBinding {
  /**
   * The same object as rootLn; bind passes the one root view for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * One of the two LinearLayout children resolved by ID, next to rightBackgroundContainer.
   */
  @NonNull
  public final LinearLayout foregroundContainer;

  @NonNull
  public final AppCompatImageView icEdit;

  @NonNull
  public final AppCompatImageView icTimer;

  @NonNull
  public final LinearLayout rightBackgroundContainer;

  /**
   * Not a child lookup: the root SwipeLayout itself, so rootLn and getRoot() return one view.
   */
  @NonNull
  public final SwipeLayout rootLn;

  @NonNull
  public final MaterialSwitch switchPower;

  @NonNull
  public final MaterialTextView tvName;

  private ItemUiPowerStripBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout foregroundContainer, @NonNull AppCompatImageView icEdit,
      @NonNull AppCompatImageView icTimer, @NonNull LinearLayout rightBackgroundContainer,
      @NonNull SwipeLayout rootLn, @NonNull MaterialSwitch switchPower,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.foregroundContainer = foregroundContainer;
    this.icEdit = icEdit;
    this.icTimer = icTimer;
    this.rightBackgroundContainer = rightBackgroundContainer;
    this.rootLn = rootLn;
    this.switchPower = switchPower;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiPowerStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiPowerStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters; attachment happens below.
    View root = inflater.inflate(R.layout.item_ui_power_strip, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiPowerStripBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in the order foregroundContainer, ic_edit, ic_timer, right_background_container,
    // switch_power, tv_name, and id keeps the current ID. For example, if ic_timer is absent, the
    // three later children are not checked and ic_timer is reported.
    missingId: {
      id = R.id.foregroundContainer;
      // ViewBindings.findChildViewById searches descendants only, which is why the root is taken
      // by cast further down rather than looked up.
      LinearLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      AppCompatImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.ic_timer;
      AppCompatImageView icTimer = ViewBindings.findChildViewById(rootView, id);
      if (icTimer == null) {
        break missingId;
      }

      id = R.id.right_background_container;
      LinearLayout rightBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBackgroundContainer == null) {
        break missingId;
      }

      // Runs after the first four lookups succeed. It throws ClassCastException if the root is not
      // a SwipeLayout, before switch_power and tv_name are checked.
      SwipeLayout rootLn = (SwipeLayout) rootView;

      id = R.id.switch_power;
      MaterialSwitch switchPower = ViewBindings.findChildViewById(rootView, id);
      if (switchPower == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root fills both rootView and
      // rootLn.
      return new ItemUiPowerStripBinding((SwipeLayout) rootView, foregroundContainer, icEdit,
          icTimer, rightBackgroundContainer, rootLn, switchPower, tvName);
    }
    // Converts the failing ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
