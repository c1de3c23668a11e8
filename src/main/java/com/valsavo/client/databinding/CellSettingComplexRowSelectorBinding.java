/*
 * Gives typed access to a settings row cell with one icon and one text view. inflate attaches the
 * cell's views to the caller's parent and binds that parent, which becomes the holder's root. bind
 * needs only icon and mainText and throws if either is missing.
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

public final class CellSettingComplexRowSelectorBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView mainText;

  private CellSettingComplexRowSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingComplexRowSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the views must be added to and then found in a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater adds the views to parent, so bind is called on parent.
    inflater.inflate(R.layout.cell_setting_complex_row_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingComplexRowSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, icon then mainText; if icon is missing, mainText is not looked up and the
    // message names icon.
    missingId: {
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

      return new CellSettingComplexRowSelectorBinding((View) rootView, icon, mainText);
    }
    // id holds the failing lookup, which the resources turn into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
