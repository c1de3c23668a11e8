/*
 * Binds a device row whose root is a SwipeRevealLayout to typed fields: its icon, name, power
 * text, switch, device and settings layouts, and an included divider. The inflate overloads create
 * the tree from R.layout.binary_switch_row and call bind. bind resolves children by ID in a fixed
 * order and stops at the first missing one. The divider include is wrapped in its own
 * DividerLineBinding, and the root is exposed both through getRoot and through swipeRevealLayout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout;

public final class BinarySwitchRowBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout deviceLayout;

  /**
   * A nested binding for the included divider rather than a raw View.
   */
  @NonNull
  public final DividerLineBinding dividerLine;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView power;

  @NonNull
  public final FrameLayout settingsLayout;

  /**
   * Same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialSwitch switchCompat;

  private BinarySwitchRowBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout deviceLayout, @NonNull DividerLineBinding dividerLine,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView name,
      @NonNull MaterialTextView power, @NonNull FrameLayout settingsLayout,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull MaterialSwitch switchCompat) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.dividerLine = dividerLine;
    this.icon = icon;
    this.name = name;
    this.power = power;
    this.settingsLayout = settingsLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinarySwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinarySwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.binary_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinarySwitchRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.deviceLayout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      // The include is found as a plain View first, since only its root is needed to build the
      // nested binding.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so DividerLineBinding.bind runs even if a later child,
      // such as switchCompat, turns out to be missing.
      DividerLineBinding binding_dividerLine = DividerLineBinding.bind(dividerLine);

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.power;
      MaterialTextView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // Sits between the settingsLayout and switchCompat lookups. As a cast it cannot break out of
      // the block; it throws ClassCastException if the root is not a SwipeRevealLayout.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.switchCompat;
      MaterialSwitch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new BinarySwitchRowBinding((SwipeRevealLayout) rootView, deviceLayout,
          binding_dividerLine, icon, name, power, settingsLayout, swipeRevealLayout, switchCompat);
    }
    // Example: if power is absent, the lookups for deviceLayout through name pass, id is
    // R.id.power at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
