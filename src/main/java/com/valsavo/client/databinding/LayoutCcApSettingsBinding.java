/*
 * Gives typed access to the access-point settings panel: two switches, two text labels, two
 * divider views and five LinearLayout containers. inflate builds the tree detached, optionally
 * adds it to the parent, then hands the root to bind. bind finds each required child by id and
 * throws on the first one missing. The root LinearLayout is also the layoutCcApSettings field, so
 * getRoot and that field return the same view. Once built, the binding holds only final references
 * into that one tree.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class LayoutCcApSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerApHide;

  @NonNull
  public final View dividerApProtection;

  @NonNull
  public final LinearLayout layoutApHide;

  @NonNull
  public final LinearLayout layoutCcApSettings;

  @NonNull
  public final LinearLayout layoutEditApName;

  @NonNull
  public final LinearLayout layoutEditApPass;

  @NonNull
  public final LinearLayout layoutEditApProtection;

  @NonNull
  public final LinearLayout layoutEnableApMode;

  @NonNull
  public final MaterialSwitch switchEnableAp;

  @NonNull
  public final MaterialSwitch switchHideAp;

  @NonNull
  public final MaterialTextView tvApName;

  @NonNull
  public final MaterialTextView tvApProtection;

  private LayoutCcApSettingsBinding(@NonNull LinearLayout rootView, @NonNull View dividerApHide,
      @NonNull View dividerApProtection, @NonNull LinearLayout layoutApHide,
      @NonNull LinearLayout layoutCcApSettings, @NonNull LinearLayout layoutEditApName,
      @NonNull LinearLayout layoutEditApPass, @NonNull LinearLayout layoutEditApProtection,
      @NonNull LinearLayout layoutEnableApMode, @NonNull MaterialSwitch switchEnableAp,
      @NonNull MaterialSwitch switchHideAp, @NonNull MaterialTextView tvApName,
      @NonNull MaterialTextView tvApProtection) {
    this.rootView = rootView;
    this.dividerApHide = dividerApHide;
    this.dividerApProtection = dividerApProtection;
    this.layoutApHide = layoutApHide;
    this.layoutCcApSettings = layoutCcApSettings;
    this.layoutEditApName = layoutEditApName;
    this.layoutEditApPass = layoutEditApPass;
    this.layoutEditApProtection = layoutEditApProtection;
    this.layoutEnableApMode = layoutEnableApMode;
    this.switchEnableAp = switchEnableAp;
    this.switchHideAp = switchHideAp;
    this.tvApName = tvApName;
    this.tvApProtection = tvApProtection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcApSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to shape its layout params; the caller adds it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcApSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root and not the parent.
    // The parent still supplies the type of layout params the root gets.
    View root = inflater.inflate(R.layout.layout_cc_ap_settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcApSettingsBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with its id left in `id`.
    int id;
    // Children are searched in field order and the first one absent ends the block. For example,
    // if divider_ap_hide is found but divider_ap_protection is not, id still holds
    // divider_ap_protection when the exception is built.
    missingId: {
      id = R.id.divider_ap_hide;
      View dividerApHide = ViewBindings.findChildViewById(rootView, id);
      if (dividerApHide == null) {
        break missingId;
      }

      id = R.id.divider_ap_protection;
      View dividerApProtection = ViewBindings.findChildViewById(rootView, id);
      if (dividerApProtection == null) {
        break missingId;
      }

      id = R.id.layout_ap_hide;
      LinearLayout layoutApHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutApHide == null) {
        break missingId;
      }

      // The layoutCcApSettings field is the root itself, so no lookup is needed. The cast fails
      // with ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutCcApSettings = (LinearLayout) rootView;

      id = R.id.layout_edit_ap_name;
      LinearLayout layoutEditApName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditApName == null) {
        break missingId;
      }

      id = R.id.layout_edit_ap_pass;
      LinearLayout layoutEditApPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditApPass == null) {
        break missingId;
      }

      id = R.id.layout_edit_ap_protection;
      LinearLayout layoutEditApProtection = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditApProtection == null) {
        break missingId;
      }

      id = R.id.layout_enable_ap_mode;
      LinearLayout layoutEnableApMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableApMode == null) {
        break missingId;
      }

      id = R.id.switch_enable_ap;
      MaterialSwitch switchEnableAp = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAp == null) {
        break missingId;
      }

      id = R.id.switch_hide_ap;
      MaterialSwitch switchHideAp = ViewBindings.findChildViewById(rootView, id);
      if (switchHideAp == null) {
        break missingId;
      }

      id = R.id.tv_ap_name;
      MaterialTextView tvApName = ViewBindings.findChildViewById(rootView, id);
      if (tvApName == null) {
        break missingId;
      }

      id = R.id.tv_ap_protection;
      MaterialTextView tvApProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvApProtection == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, so every field marked @NonNull really holds
      // a view.
      return new LayoutCcApSettingsBinding((LinearLayout) rootView, dividerApHide,
          dividerApProtection, layoutApHide, layoutCcApSettings, layoutEditApName, layoutEditApPass,
          layoutEditApProtection, layoutEnableApMode, switchEnableAp, switchHideAp, tvApName,
          tvApProtection);
    }
    // Only the first missing id is reported, since the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
