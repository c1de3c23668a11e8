/*
 * Gives typed access to a settings cell made of one image view and two text views. inflate adds
 * the cell's views straight into the caller's parent and passes that parent to bind. bind finds
 * each required child by id and builds the holder only when all three are present, so the holder's
 * root is the parent itself.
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

public final class CellSettingChooseSelectorBinding implements ViewBinding {
  /**
   * Set to the view handed to bind; after inflate this is the caller's parent, not a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView chooseIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingChooseSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView chooseIcon, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingChooseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, since both the inflate call and bind below work
    // on parent and need a real one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this overload attaches the new views to parent, which is why bind gets
    // parent and the return value is not used.
    inflater.inflate(R.layout.cell_setting_choose_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingChooseSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found;
    // lookups after it never run.
    missingId: {
      id = R.id.chooseIcon;
      AppCompatImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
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

      return new CellSettingChooseSelectorBinding((View) rootView, chooseIcon, mainText,
          secondText);
    }
    // Turns the failing id into its resource name for the message, so a missing mainText is
    // reported by the name of R.id.mainText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
