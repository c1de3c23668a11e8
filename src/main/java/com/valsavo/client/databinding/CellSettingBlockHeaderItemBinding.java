/*
 * Binds a section header made of a main text and a right-side icon. inflate checks that parent is
 * non-null, inflates the layout into it, and passes parent to bind. bind finds both children by id
 * and returns a binding rooted at parent. If either is absent it throws, naming the first missing
 * id.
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

public final class CellSettingBlockHeaderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatImageView rightIcon;

  private CellSettingBlockHeaderItemBinding(@NonNull View rootView,
      @NonNull MaterialTextView mainText, @NonNull AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingBlockHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with message "parent" before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here means bind(parent) also sees any children parent already had. The lookup then
    // finds a view with the wanted id somewhere under parent.
    inflater.inflate(R.layout.cell_setting_block_header_item, parent);
    return CellSettingBlockHeaderItemBinding.bind(parent);
  }

  @NonNull
  public static CellSettingBlockHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new CellSettingBlockHeaderItemBinding(rootView, mainText, rightIcon);
    }
    // With mainText missing, id is R.id.mainText and rightIcon is not looked up. With mainText
    // present and rightIcon missing, id is R.id.rightIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
