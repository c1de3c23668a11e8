/*
 * Binds a settings row with a title icon, a separate tap target, two texts and an arrow image.
 * inflate adds the layout's views directly into a required parent and binds that parent, so the
 * parent becomes the binding's root. bind looks up five ids in a fixed order and throws on the
 * first missing one. The binding stores references only and performs no further work.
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

public final class CellSettingArrowSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView icTitle;

  /**
   * Declared as plain View, so whatever view type carries ic_title_click satisfies bind. Callers
   * get no type-specific methods on it.
   */
  @NonNull
  public final View icTitleClick;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingArrowSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView icTitle,
      @NonNull View icTitleClick, @NonNull MaterialTextView mainText,
      @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.icTitle = icTitle;
    this.icTitleClick = icTitleClick;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingArrowSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null reaching here despite the annotation, throwing before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views. Calling inflate twice on the same parent adds a
    // second set, and bind would then search among both sets.
    inflater.inflate(R.layout.cell_setting_arrow_selector, parent);
    return CellSettingArrowSelectorBinding.bind(parent);
  }

  @NonNull
  public static CellSettingArrowSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      // Looked up as View, so this step never fails on the view's class. It fails only when the id
      // is absent.
      id = R.id.ic_title_click;
      View icTitleClick = ViewBindings.findChildViewById(rootView, id);
      if (icTitleClick == null) {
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

      return new CellSettingArrowSelectorBinding(rootView, arrowImage, icTitle, icTitleClick,
          mainText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If arrowImage is found and ic_title is missing, id is R.id.ic_title here, and
    // ic_title_click, mainText and secondText are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
