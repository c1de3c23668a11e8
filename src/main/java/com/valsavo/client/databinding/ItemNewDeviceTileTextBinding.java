/*
 * Wraps the item_new_device_tile_text layout, a card root also exposed as
 * itemNewDeviceSingleLineRoot, with a typed reference to its single text view. inflate creates the
 * tree and passes the root to bind. bind performs one id lookup and, if the text view is absent,
 * throws a NullPointerException naming that id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemNewDeviceTileTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same card as the private root field.
   */
  @NonNull
  public final MaterialCardView itemNewDeviceSingleLineRoot;

  @NonNull
  public final MaterialTextView itemNewDeviceSingleLineText;

  private ItemNewDeviceTileTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemNewDeviceSingleLineRoot,
      @NonNull MaterialTextView itemNewDeviceSingleLineText) {
    this.rootView = rootView;
    this.itemNewDeviceSingleLineRoot = itemNewDeviceSingleLineRoot;
    this.itemNewDeviceSingleLineText = itemNewDeviceSingleLineText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDeviceTileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDeviceTileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_device_tile_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDeviceTileTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      // The cast happens before any id is set, so a root of another type throws ClassCastException
      // here instead of the missing-view error. The only break comes after id is assigned, so id
      // is always set when the message is built.
      MaterialCardView itemNewDeviceSingleLineRoot = (MaterialCardView) rootView;

      id = R.id.item_new_device_single_line_text;
      MaterialTextView itemNewDeviceSingleLineText = ViewBindings.findChildViewById(rootView, id);
      if (itemNewDeviceSingleLineText == null) {
        break missingId;
      }

      return new ItemNewDeviceTileTextBinding((MaterialCardView) rootView,
          itemNewDeviceSingleLineRoot, itemNewDeviceSingleLineText);
    }
    // The only id that can reach this line is item_new_device_single_line_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
