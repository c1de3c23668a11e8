/*
 * Binds the cell_setting_update_info layout: an update button, a ConstraintLayout named item, two
 * text views and a hint icon. inflate puts the layout's views under the caller's parent and bind
 * finds the five views beneath it, keeping that parent as the root. The first lookup that comes
 * back null ends the search and raises a NullPointerException that names the missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Must be a ConstraintLayout under the root; a view with this id but of another class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final AppCompatImageView updateHintIcon;

  private CellSettingUpdateInfoBinding(@NonNull View rootView, @NonNull MaterialButton btnUpdate,
      @NonNull ConstraintLayout item, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText, @NonNull AppCompatImageView updateHintIcon) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.item = item;
    this.mainText = mainText;
    this.secondText = secondText;
    this.updateHintIcon = updateHintIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingUpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction; id then holds the id of the lookup that failed.
    missingId: {
      // Searched first, so a layout missing both btn_update and update_hint_icon reports
      // btn_update.
      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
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

      id = R.id.update_hint_icon;
      AppCompatImageView updateHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateHintIcon == null) {
        break missingId;
      }

      // Only reached after all five views were found, so no field receives null.
      return new CellSettingUpdateInfoBinding(rootView, btnUpdate, item, mainText, secondText,
          updateHintIcon);
    }
    // The failed id is turned into its resource name so the error names the absent view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CellSettingUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here before inflation, since the @NonNull annotation does not check
    // this at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and returns parent, so parent is what bind receives.
    inflater.inflate(R.layout.cell_setting_update_info, parent);
    return CellSettingUpdateInfoBinding.bind(parent);
  }
}
