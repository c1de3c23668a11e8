/*
 * Binds the intercom_popup_menu layout, a vertical-or-horizontal LinearLayout root holding four
 * option rows: favorites, hide, notification and rename. The first three rows expose their row
 * layout, an image and a title, so callers can change both icon and text. The rename row exposes
 * only its layout. Inflation and lookup follow one fixed path: inflate creates the tree, then bind
 * resolves ten ids under the root. bind either returns a binding whose fields are all non-null or
 * throws before any instance exists.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class IntercomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView favoriteImage;

  @NonNull
  public final MaterialTextView favoriteTitle;

  /**
   * Row container for the favorites option; favoriteImage and favoriteTitle are looked up
   * separately by their own ids rather than through this layout.
   */
  @NonNull
  public final LinearLayout favoritesLayout;

  @NonNull
  public final AppCompatImageView hideImage;

  @NonNull
  public final LinearLayout hideLayout;

  @NonNull
  public final MaterialTextView hideTitle;

  @NonNull
  public final AppCompatImageView notificationImage;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final MaterialTextView notificationTitle;

  /**
   * Only the row layout of the rename option is bound, so click handling or visibility for it goes
   * through this one view.
   */
  @NonNull
  public final LinearLayout renameLayout;

  /**
   * Private; bind is the only caller and has already rejected every null.
   */
  private IntercomPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView favoriteImage, @NonNull MaterialTextView favoriteTitle,
      @NonNull LinearLayout favoritesLayout, @NonNull AppCompatImageView hideImage,
      @NonNull LinearLayout hideLayout, @NonNull MaterialTextView hideTitle,
      @NonNull AppCompatImageView notificationImage, @NonNull LinearLayout notificationLayout,
      @NonNull MaterialTextView notificationTitle, @NonNull LinearLayout renameLayout) {
    this.rootView = rootView;
    this.favoriteImage = favoriteImage;
    this.favoriteTitle = favoriteTitle;
    this.favoritesLayout = favoritesLayout;
    this.hideImage = hideImage;
    this.hideLayout = hideLayout;
    this.hideTitle = hideTitle;
    this.notificationImage = notificationImage;
    this.notificationLayout = notificationLayout;
    this.notificationTitle = notificationTitle;
    this.renameLayout = renameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the inflated root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the menu's root rather than the parent.
    // When attachToParent is true, the root is added by hand afterwards, and a null parent then
    // fails in addView.
    View root = inflater.inflate(R.layout.intercom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercomPopupMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Ten lookups in fixed order. The first null skips every later lookup. For example, a missing
    // favorite_title means hide_image and the ids after it are never searched, and the error names
    // favorite_title.
    missingId: {
      id = R.id.favorite_image;
      AppCompatImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      MaterialTextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.favorites_layout;
      LinearLayout favoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLayout == null) {
        break missingId;
      }

      id = R.id.hide_image;
      AppCompatImageView hideImage = ViewBindings.findChildViewById(rootView, id);
      if (hideImage == null) {
        break missingId;
      }

      id = R.id.hide_layout;
      LinearLayout hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.hide_title;
      MaterialTextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.notification_image;
      AppCompatImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_title;
      MaterialTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.rename_layout;
      LinearLayout renameLayout = ViewBindings.findChildViewById(rootView, id);
      if (renameLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new IntercomPopupMenuBinding((LinearLayout) rootView, favoriteImage, favoriteTitle,
          favoritesLayout, hideImage, hideLayout, hideTitle, notificationImage, notificationLayout,
          notificationTitle, renameLayout);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
