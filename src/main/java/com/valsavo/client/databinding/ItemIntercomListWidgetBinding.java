/*
 * Wraps the item_intercom_list_widget layout, a card whose root view also serves as the
 * intercomRoot field, with typed references to its image, name text and frame. inflate builds the
 * tree and passes its root to bind. bind finds each child by id and stops at the first absent one,
 * throwing a NullPointerException that names it. The root must be a MaterialCardView, since bind
 * casts it without checking.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemIntercomListWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Same object as the private root; it comes from the cast root rather than an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final MaterialCardView intercomRoot;

  @NonNull
  public final MaterialTextView tvIntercomName;

  @NonNull
  public final LinearLayout viewFrame;

  private ItemIntercomListWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialCardView intercomRoot,
      @NonNull MaterialTextView tvIntercomName, @NonNull LinearLayout viewFrame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.intercomRoot = intercomRoot;
    this.tvIntercomName = tvIntercomName;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntercomListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntercomListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intercom_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntercomListWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No id lookup here, because findChildViewById searches only below rootView and never
      // matches the root itself, so the root is taken by cast instead.
      MaterialCardView intercomRoot = (MaterialCardView) rootView;

      id = R.id.tv_intercom_name;
      MaterialTextView tvIntercomName = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomName == null) {
        break missingId;
      }

      id = R.id.view_frame;
      LinearLayout viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      return new ItemIntercomListWidgetBinding((MaterialCardView) rootView, imageView,
          intercomRoot, tvIntercomName, viewFrame);
    }
    // getResourceName yields the package:type/entry form, so a missing name text makes the message
    // end with id/tv_intercom_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
