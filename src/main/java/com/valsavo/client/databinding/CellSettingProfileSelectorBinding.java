/*
 * Gives typed access to a profile cell with an arrow icon, an avatar image and two text views.
 * inflate attaches the cell's views to the caller's parent and binds that parent. bind checks
 * arrow_icon, avatar, nameText and phoneEmailText in that order and builds the holder only if all
 * are present. The arrow is looked up by an underscore id while the text views use camel-case ids.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingProfileSelectorBinding implements ViewBinding {
  /**
   * The view given to bind; through inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * The avatar is a ShapeableImageView, so its corner shape can be set through the Material shape
   * API.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView phoneEmailText;

  private CellSettingProfileSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull ShapeableImageView avatar,
      @NonNull MaterialTextView nameText, @NonNull MaterialTextView phoneEmailText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.phoneEmailText = phoneEmailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, because the views are added to it and then found in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the views, so bind must search parent.
    inflater.inflate(R.layout.cell_setting_profile_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingProfileSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; if only arrow_icon and avatar are found, the break leaves id at
    // R.id.nameText and phoneEmailText is not checked.
    missingId: {
      // The field arrowIcon is filled from R.id.arrow_icon, so the layout must keep the underscore
      // id.
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneEmailText;
      MaterialTextView phoneEmailText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailText == null) {
        break missingId;
      }

      return new CellSettingProfileSelectorBinding((View) rootView, arrowIcon, avatar, nameText,
          phoneEmailText);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
