/*
 * Gives typed access to a settings cell holding an image, a text that goes with it and two more
 * text views. inflate puts the cell's views into the caller's parent and binds that parent. bind
 * looks up all four children in turn and builds the holder only if each exists. The parent, not a
 * new view, becomes the root.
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

public final class CellSettingComplexImageSelectorBinding implements ViewBinding {
  /**
   * Always the view passed to bind; via inflate it is the parent that received the cell's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView descriptionImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingComplexImageSelectorBinding(@NonNull View rootView,
      @NonNull MaterialTextView descriptionImage, @NonNull AppCompatImageView image,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.descriptionImage = descriptionImage;
    this.image = image;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingComplexImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with "parent" as the message instead of failing later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The root argument makes the inflater attach the views to parent, so the views' own top view
    // is never held here.
    inflater.inflate(R.layout.cell_setting_complex_image_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingComplexImageSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order descriptionImage, image, mainText, secondText; the first null
    // breaks out with id set to that view's id.
    missingId: {
      id = R.id.descriptionImage;
      MaterialTextView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Reached only when all four lookups returned views, so every field of the holder is
      // non-null.
      return new CellSettingComplexImageSelectorBinding((View) rootView, descriptionImage, image,
          mainText, secondText);
    }
    // Converts the numeric id into its resource name, e.g. the name of R.id.image if only
    // descriptionImage was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
