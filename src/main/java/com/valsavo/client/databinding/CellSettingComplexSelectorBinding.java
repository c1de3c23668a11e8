/*
 * Gives typed access to the richest settings cell: three images, four text views and a Flow helper
 * that lays out views inside a ConstraintLayout. inflate adds the cell's views to the caller's
 * parent and binds that parent. bind checks all eight children in a fixed order and builds the
 * holder only when every one exists. The parent becomes the holder's root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingComplexSelectorBinding implements ViewBinding {
  /**
   * Always the view given to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView mainRightIcon;

  @NonNull
  public final MaterialTextView mainText;

  /**
   * rightIcon is a Flow, a layout helper rather than an icon view, and bind requires it like every
   * other child.
   */
  @NonNull
  public final Flow rightIcon;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  private CellSettingComplexSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView alertIcon, @NonNull MaterialTextView fourthText,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView mainRightIcon,
      @NonNull MaterialTextView mainText, @NonNull Flow rightIcon,
      @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.fourthText = fourthText;
    this.icon = icon;
    this.mainRightIcon = mainRightIcon;
    this.mainText = mainText;
    this.rightIcon = rightIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingComplexSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because both steps below need one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so bind searches parent and not a separate inflated tree.
    inflater.inflate(R.layout.cell_setting_complex_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingComplexSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order alertIcon, fourthText, icon, mainRightIcon, mainText, rightIcon,
    // secondText, thirdText. If alertIcon and fourthText are found but icon is missing, the break
    // leaves id at R.id.icon and the last five lookups are skipped.
    missingId: {
      id = R.id.alertIcon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.fourthText;
      MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainRightIcon;
      AppCompatImageView mainRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainRightIcon == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The variable's type fixes what the found view must be, so a view with this id of another
      // kind fails at run time rather than here.
      id = R.id.rightIcon;
      Flow rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Only reached after all eight checks pass, so each public field is set.
      return new CellSettingComplexSelectorBinding((View) rootView, alertIcon, fourthText, icon,
          mainRightIcon, mainText, rightIcon, secondText, thirdText);
    }
    // Reports the failing view by resource name, e.g. the name of R.id.icon in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
