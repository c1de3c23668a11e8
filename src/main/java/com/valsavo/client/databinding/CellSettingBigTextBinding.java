/*
 * Binds a layout holding a single text view, inflating it into a required parent and using that
 * parent as the root.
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

public final class CellSettingBigTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mainText;

  private CellSettingBigTextBinding(@NonNull View rootView, @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingBigTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and the next line binds parent, so getRoot returns
    // the caller's container.
    inflater.inflate(R.layout.cell_setting_big_text, parent);
    return CellSettingBigTextBinding.bind(parent);
  }

  @NonNull
  public static CellSettingBigTextBinding bind(@NonNull View rootView) {
    // With only one view to find, a direct check replaces the labelled block the other bindings
    // use. A missing mainText throws NullPointerException naming its resource id.
    int id = R.id.mainText;
    MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
    if (mainText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CellSettingBigTextBinding(rootView, mainText);
  }
}
