/*
 * Gives typed access to the one text view of the cell_setting_single_colored_item layout. inflate
 * places the layout's views directly inside the given parent, then bind finds mainText beneath
 * that parent and keeps the parent as the root.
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

public final class CellSettingSingleColoredItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mainText;

  private CellSettingSingleColoredItemBinding(@NonNull View rootView,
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
  public static CellSettingSingleColoredItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the error path,
    // with id still set to the id that was searched.
    missingId: {
      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new CellSettingSingleColoredItemBinding(rootView, mainText);
    }
    // Reached only through the break: the numeric id is converted to its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CellSettingSingleColoredItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this explicit check fails
    // fast with "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches to parent and returns it, so
    // parent is passed to bind as the root.
    inflater.inflate(R.layout.cell_setting_single_colored_item, parent);
    return CellSettingSingleColoredItemBinding.bind(parent);
  }
}
