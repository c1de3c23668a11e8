/*
 * Wraps the item_button_outlined layout, whose root view is itself a MaterialButton, so a single
 * button instance is exposed both through getRoot() and the btn field. Both inflate overloads end
 * in bind, which only checks for null and casts the root; it makes no child lookups.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class ItemButtonOutlinedBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btn;

  private ItemButtonOutlinedBinding(@NonNull final MaterialButton rootView,
      @NonNull final MaterialButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonOutlinedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonOutlinedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params suited to
    // parent while leaving the attach to the explicit addView below.
    final View root = inflater.inflate(R.layout.item_button_outlined, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonOutlinedBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the button.
    final MaterialButton btn = (MaterialButton) rootView;
    // The same cast instance is passed twice, so rootView and btn are identical; a root that is
    // not a MaterialButton has already thrown ClassCastException on the cast above.
    return new ItemButtonOutlinedBinding(btn, btn);
  }
}
