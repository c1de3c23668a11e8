/*
 * Binds the token_row layout: a CheckableLinearLayout root with an image, a login text view and a
 * radio button. Both inflate overloads inflate detached, add the root to the parent only when
 * requested, and call bind. bind looks up image, login and radioBtn in that order and constructs
 * the binding only when all three are found. Otherwise it throws NullPointerException with the
 * resource name of the first id not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CheckableLinearLayout;

public final class TokenRowBinding implements ViewBinding {
  /**
   * The root is the app's own CheckableLinearLayout, and getRoot returns that type, so callers can
   * use it without a cast.
   */
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView login;

  @NonNull
  public final AppCompatRadioButton radioBtn;

  private TokenRowBinding(@NonNull CheckableLinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialTextView login, @NonNull AppCompatRadioButton radioBtn) {
    this.rootView = rootView;
    this.image = image;
    this.login = login;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's root, not the parent, is returned here because attaching is off. Attaching is
    // then done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.token_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      // Assigned as AppCompatRadioButton, so a view of another class with id radioBtn throws
      // ClassCastException here.
      AppCompatRadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CheckableLinearLayout.
      return new TokenRowBinding((CheckableLinearLayout) rootView, image, login, radioBtn);
    }
    // For example, if login and radioBtn are both absent, only login is named, because lookups
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
