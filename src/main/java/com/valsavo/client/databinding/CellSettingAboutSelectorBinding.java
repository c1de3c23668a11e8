/*
 * Binds a cell layout whose views are inflated straight into a caller's parent rather than under a
 * root of their own. inflate requires a non-null parent, inflates into it, and then binds parent
 * itself. getRoot therefore returns the caller's container. bind looks up six children by id and
 * throws on the first missing one. Because the root is stored as a plain View with no cast, any
 * view holding these ids can be bound.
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

public final class CellSettingAboutSelectorBinding implements ViewBinding {
  /**
   * Typed View, not ConstraintLayout: after inflate this is the caller's parent, whose class this
   * code does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout iconLay;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  private CellSettingAboutSelectorBinding(@NonNull View rootView,
      @NonNull MaterialTextView fourthText, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout iconLay, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText) {
    this.rootView = rootView;
    this.fourthText = fourthText;
    this.icon = icon;
    this.iconLay = iconLay;
    this.mainText = mainText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingAboutSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message "parent" instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // there is no attachToParent choice as in a standalone layout.
    inflater.inflate(R.layout.cell_setting_about_selector, parent);
    // Binding parent rather than the inflated result makes every lookup search from the container.
    // getRoot then returns parent.
    return CellSettingAboutSelectorBinding.bind(parent);
  }

  @NonNull
  public static CellSettingAboutSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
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

      id = R.id.icon_lay;
      ConstraintLayout iconLay = ViewBindings.findChildViewById(rootView, id);
      if (iconLay == null) {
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

      id = R.id.thirdText;
      MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView is stored uncast, so this path cannot throw ClassCastException. Only a missing id
      // stops it.
      return new CellSettingAboutSelectorBinding(rootView, fourthText, icon, iconLay, mainText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: fourthText and icon are found but icon_lay is not. id is R.id.icon_lay at the
    // break, the message names it, and mainText, secondText and thirdText are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
