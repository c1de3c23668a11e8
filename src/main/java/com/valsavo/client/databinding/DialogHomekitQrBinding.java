/*
 * Gives typed access to a dialog layout whose root is a MaterialCardView holding an
 * AppCompatImageView and a MaterialTextView. The inflate overloads create the card and hand it to
 * bind. bind requires both children, imageView first and then text, before building the binding.
 * If either is missing, bind throws a NullPointerException naming the first absent id.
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

public final class DialogHomekitQrBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView text;

  private DialogHomekitQrBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomekitQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomekitQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means the card itself is returned and then passed to bind, rather than
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_homekit_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomekitQrBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // imageView is looked up before text, so a layout without either reports imageView.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast demands a MaterialCardView root; any other root type throws ClassCastException.
      return new DialogHomekitQrBinding((MaterialCardView) rootView, imageView, text);
    }
    // The failing id is resolved to its readable resource name before the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
