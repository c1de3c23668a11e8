/*
 * Gives callers direct field access to the six child views of one inflated cell layout, so they
 * skip repeated id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order, casts the root to ConstraintLayout and hands
 * everything to the private constructor. A missing child stops construction with a
 * NullPointerException, so a returned binding has every field set. The object only holds
 * references and keeps no other state.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellFavoriteHiddenBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, after the cast, so getRoot returns the very
   * view the caller inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView favoriteImage;

  @NonNull
  public final ConstraintLayout favoriteLayout;

  @NonNull
  public final MaterialTextView favoriteText;

  @NonNull
  public final AppCompatImageView hideImage;

  @NonNull
  public final ConstraintLayout hideLayout;

  @NonNull
  public final MaterialTextView hideText;

  private CellFavoriteHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favoriteImage, @NonNull ConstraintLayout favoriteLayout,
      @NonNull MaterialTextView favoriteText, @NonNull AppCompatImageView hideImage,
      @NonNull ConstraintLayout hideLayout, @NonNull MaterialTextView hideText) {
    this.rootView = rootView;
    this.favoriteImage = favoriteImage;
    this.favoriteLayout = favoriteLayout;
    this.favoriteText = favoriteText;
    this.hideImage = hideImage;
    this.hideLayout = hideLayout;
    this.hideText = hideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFavoriteHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to turn the root's layout attributes into
    // layout params, so the caller must give the view its params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFavoriteHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and the view is added below only when asked. Passing parent
    // still lets the inflater build layout params that fit it. attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.cell_favorite_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFavoriteHiddenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.favorite_image;
      AppCompatImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      ConstraintLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      MaterialTextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.hide_image;
      AppCompatImageView hideImage = ViewBindings.findChildViewById(rootView, id);
      if (hideImage == null) {
        break missingId;
      }

      id = R.id.hide_layout;
      ConstraintLayout hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.hide_text;
      MaterialTextView hideText = ViewBindings.findChildViewById(rootView, id);
      if (hideText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind only
      // suits a view tree whose root has that type.
      return new CellFavoriteHiddenBinding((ConstraintLayout) rootView, favoriteImage,
          favoriteLayout, favoriteText, hideImage, hideLayout, hideText);
    }
    // Yields the full name, e.g. "com.valsavo.client:id/favorite_image", so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: favorite_image and favorite_layout are found but favorite_text is not. id still
    // holds R.id.favorite_text when the block is left, so that name goes into the message, and
    // hide_image and later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
