/*
 * Gives typed access to a settings title cell with an icon and two text views. inflate attaches
 * the cell's views to the caller's parent and binds that parent. bind looks the views up by
 * underscore ids, main_right_icon, main_text and second_text, so the layout must use these ids and
 * not the camel-case ones other cells use.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingComplexItemTitleBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView mainRightIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingComplexItemTitleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView mainRightIcon, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.mainRightIcon = mainRightIcon;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingComplexItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards both calls below, which need a real parent to add to and search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent rather than returning a separate tree, so bind works on parent.
    inflater.inflate(R.layout.cell_setting_complex_item_title, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingComplexItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the first missing view, e.g.
    // main_text when main_right_icon exists.
    missingId: {
      id = R.id.main_right_icon;
      AppCompatImageView mainRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainRightIcon == null) {
        break missingId;
      }

      // The field mainText is filled from R.id.main_text, so renaming the layout id to mainText
      // would make this lookup fail.
      id = R.id.main_text;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.second_text;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new CellSettingComplexItemTitleBinding((View) rootView, mainRightIcon, mainText,
          secondText);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
