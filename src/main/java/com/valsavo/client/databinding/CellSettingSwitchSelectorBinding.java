/*
 * Binds the views of the cell_setting_switch_selector layout: a leading icon, an info icon with a
 * separate click view, main and secondary text, and a switch. inflate adds the layout's views to
 * the given parent and bind resolves all six views under that parent, which also becomes the root.
 * bind checks the views in a fixed order and stops at the first one that is absent, so a binding
 * object exists only when every view was found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingSwitchSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup, unlike the typed
   * fields, whose assignment fails with a ClassCastException if the found view has another class.
   */
  @NonNull
  public final View ivInfoIconClick;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialSwitch switchView;

  private CellSettingSwitchSelectorBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivInfoIcon, @NonNull View ivInfoIconClick,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView secondText,
      @NonNull MaterialSwitch switchView) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivInfoIcon = ivInfoIcon;
    this.ivInfoIconClick = ivInfoIconClick;
    this.mainText = mainText;
    this.secondText = secondText;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingSwitchSelectorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set by the last lookup is still readable
    // after a break.
    int id;
    missingId: {
      // The order of the lookups decides which view is reported: if both icon and switchView are
      // missing, the first check breaks out, so the message names icon and later ids are never
      // searched.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_info_icon_click;
      View ivInfoIconClick = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIconClick == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.switchView;
      MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every @NonNull field is
      // filled.
      return new CellSettingSwitchSelectorBinding(rootView, icon, ivInfoIcon, ivInfoIconClick,
          mainText, secondText, switchView);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CellSettingSwitchSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since @NonNull is only an annotation and is not enforced
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent and returns parent, so bind
    // searches and stores parent.
    inflater.inflate(R.layout.cell_setting_switch_selector, parent);
    return CellSettingSwitchSelectorBinding.bind(parent);
  }
}
