/*
 * Gives typed access to a settings cell made of a button and two text views. inflate attaches the
 * cell's views to the caller's parent and binds that parent, so the returned holder's root is the
 * parent. bind then requires button, mainText and secondText in that order and fails on the first
 * one it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingComplexButtonSelectorBinding implements ViewBinding {
  /**
   * Holds whatever view bind was called with; through inflate this is the parent the views were
   * added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingComplexButtonSelectorBinding(@NonNull View rootView,
      @NonNull MaterialButton button, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingComplexButtonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the annotation does not block a null at run time and inflate and
    // bind both use parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, so bind searches parent for the
    // new children.
    inflater.inflate(R.layout.cell_setting_complex_button_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingComplexButtonSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only way to reach the exception below; it is left early as soon as
    // one lookup returns null.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      return new CellSettingComplexButtonSelectorBinding((View) rootView, button, mainText,
          secondText);
    }
    // id still holds the id that failed, e.g. R.id.mainText when the button was found but mainText
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
