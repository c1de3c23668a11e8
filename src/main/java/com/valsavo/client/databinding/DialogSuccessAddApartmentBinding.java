/*
 * Binds the dialog_success_add_apartment layout, an image and a text view under a LinearLayout
 * root. The inflate overloads create the layout and pass its root to bind. bind finds both views
 * by id and wraps them with the root in a new instance, or throws naming the first one missing.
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

public final class DialogSuccessAddApartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are final and set only through bind, so they never change for an instance.
   */
  @NonNull
  public final AppCompatImageView im;

  @NonNull
  public final MaterialTextView txt;

  private DialogSuccessAddApartmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView im, @NonNull MaterialTextView txt) {
    this.rootView = rootView;
    this.im = im;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessAddApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessAddApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_success_add_apartment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessAddApartmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Looked up before txt, so if both are missing the error names im.
      id = R.id.im;
      AppCompatImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.txt;
      MaterialTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogSuccessAddApartmentBinding((LinearLayout) rootView, im, txt);
    }
    // id names the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
