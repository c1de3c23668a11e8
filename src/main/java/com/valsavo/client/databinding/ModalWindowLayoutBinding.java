/*
 * Wraps the modal_window_layout layout, whose root is a MaterialCardView and whose only bound view
 * is that root. bind does no id lookups: it null-checks the view and stores it twice, as getRoot
 * and as modalWindowContainer.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valsavo.client.R;

/**
 * Привязка видов разметки {@code modal_window_layout}.
 */
public final class ModalWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final MaterialCardView modalWindowContainer;

  private ModalWindowLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView modalWindowContainer) {
    this.rootView = rootView;
    this.modalWindowContainer = modalWindowContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.modal_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalWindowLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a MaterialCardView.
    return new ModalWindowLayoutBinding((MaterialCardView) rootView,
             (MaterialCardView) rootView);
  }
}
