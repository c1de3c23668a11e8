/*
 * Binds the item_new_device_tile layout: a card root, exposed both through getRoot and as the
 * itemNewDeviceRoot field, plus an icon image and subtitle and title texts. inflate builds the
 * tree and forwards its root to bind. bind finds the three child views by id in order (icon,
 * subtitle, title) and throws a NullPointerException naming the first one it cannot find. The root
 * must be a MaterialCardView, since bind casts it without checking.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemNewDeviceTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView itemNewDeviceIcon;

  /**
   * Same object as the private root; it is never looked up by id, so its absence can never be
   * reported.
   */
  @NonNull
  public final MaterialCardView itemNewDeviceRoot;

  @NonNull
  public final MaterialTextView itemNewDeviceSubtitle;

  @NonNull
  public final MaterialTextView itemNewDeviceTitle;

  private ItemNewDeviceTileBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView itemNewDeviceIcon, @NonNull MaterialCardView itemNewDeviceRoot,
      @NonNull MaterialTextView itemNewDeviceSubtitle,
      @NonNull MaterialTextView itemNewDeviceTitle) {
    this.rootView = rootView;
    this.itemNewDeviceIcon = itemNewDeviceIcon;
    this.itemNewDeviceRoot = itemNewDeviceRoot;
    this.itemNewDeviceSubtitle = itemNewDeviceSubtitle;
    this.itemNewDeviceTitle = itemNewDeviceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDeviceTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDeviceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. The add happens in the
    // next step, where a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_new_device_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDeviceTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.item_new_device_icon;
      AppCompatImageView itemNewDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemNewDeviceIcon == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root's own reference comes from this cast;
      // it sits between lookups without touching id.
      MaterialCardView itemNewDeviceRoot = (MaterialCardView) rootView;

      id = R.id.item_new_device_subtitle;
      MaterialTextView itemNewDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.item_new_device_title;
      MaterialTextView itemNewDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewDeviceTitle == null) {
        break missingId;
      }

      return new ItemNewDeviceTileBinding((MaterialCardView) rootView, itemNewDeviceIcon,
          itemNewDeviceRoot, itemNewDeviceSubtitle, itemNewDeviceTitle);
    }
    // If only the title is missing, the message ends with id/item_new_device_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
