/*
 * Binds a selectable settings row: an icon, two texts and a check group holding checked and
 * unchecked icons. inflate requires a parent, inflates the layout into it, and binds parent as the
 * root. bind resolves six ids one after another and builds the object only when all are present.
 * Otherwise it throws, so fields never hold null. The binding only keeps references, and showing
 * or hiding the check icons is left to callers.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingCheckedSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up separately from checkedIcon and uncheckedIcon, so bind requires all three ids,
   * whether or not the icons sit inside the group.
   */
  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private CellSettingCheckedSelectorBinding(@NonNull View rootView,
      @NonNull ConstraintLayout checkGroup, @NonNull AppCompatImageView checkedIcon,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText, @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.checkedIcon = checkedIcon;
    this.icon = icon;
    this.mainText = mainText;
    this.secondText = secondText;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingCheckedSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with message "parent", since a null here would otherwise reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent directly. Bindings made later from the same parent search the
    // same tree.
    inflater.inflate(R.layout.cell_setting_checked_selector, parent);
    return CellSettingCheckedSelectorBinding.bind(parent);
  }

  /**
   * Checks ids in a fixed order and throws NullPointerException with the resource name of the
   * first not found, e.g. "com.valsavo.client:id/checkGroup".
   */
  @NonNull
  public static CellSettingCheckedSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.checkGroup;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The root is passed uncast, so reaching this line depends only on all six ids being
      // present.
      return new CellSettingCheckedSelectorBinding(rootView, checkGroup, checkedIcon, icon,
          mainText, secondText, uncheckedIcon);
    }
    // Example: checkGroup, checkedIcon and icon are found and mainText is missing. The break
    // leaves id as R.id.mainText, and secondText and uncheckedIcon are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
