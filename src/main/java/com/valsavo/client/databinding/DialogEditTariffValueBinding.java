/*
 * Binds a small dialog layout: a LinearLayout root containing one TextInputEditText reached as
 * dialogEditText. inflate creates the tree, and bind confirms the text field exists before
 * returning a binding. If the field is absent, bind throws a NullPointerException naming its
 * resource id.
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

public final class DialogEditTariffValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogEditText;

  private DialogEditTariffValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogEditText) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTariffValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTariffValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the LinearLayout root, and the parent only
    // shapes its layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_tariff_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTariffValueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A single lookup guards dialog_editText; when it is null, id still holds that value, and the
    // resource name below produces the error text.
    missingId: {
      id = R.id.dialog_editText;
      TextInputEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogEditTariffValueBinding((LinearLayout) rootView, dialogEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
