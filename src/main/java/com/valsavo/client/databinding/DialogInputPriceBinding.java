/*
 * Binds a dialog layout made of a LinearLayout root with one TextInputEditText, priceText. inflate
 * builds the tree, and bind checks that priceText exists before returning the binding. If it is
 * absent, bind throws a NullPointerException naming that id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valsavo.client.R;

public final class DialogInputPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText priceText;

  private DialogInputPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the LinearLayout root comes back, and the parent only supplies layout
    // parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPriceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only priceText to check, the break here always leaves id equal to R.id.priceText.
    missingId: {
      id = R.id.priceText;
      TextInputEditText priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogInputPriceBinding((LinearLayout) rootView, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
