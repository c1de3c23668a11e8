/*
 * Holds a typed reference to the single text view of the cell_setting_single_colored_bg_item
 * layout. inflate adds the layout's views straight into a caller-supplied parent, and bind then
 * looks the text view up under that parent, so the parent itself becomes the stored root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingSingleColoredBgItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mainText;

  private CellSettingSingleColoredBgItemBinding(@NonNull View rootView,
      @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingSingleColoredBgItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new CellSettingSingleColoredBgItemBinding(rootView, mainText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CellSettingSingleColoredBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent and returns parent, which is why
    // parent is what gets bound.
    inflater.inflate(R.layout.cell_setting_single_colored_bg_item, parent);
    return CellSettingSingleColoredBgItemBinding.bind(parent);
  }
}
