/*
 * Binds the dialog_number_input_edit_layout layout, a text input field and its edit text, beneath
 * a ConstraintLayout root. inflate builds the layout and hands the root to bind. bind looks up the
 * two views in a fixed order and throws, naming the first id it cannot find. The instance holds
 * these final references and nothing else.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsavo.client.R;

public final class DialogNumberInputEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editable field the user types into, looked up by its own id and not taken from
   * tilDecimalInput.
   */
  @NonNull
  public final TextInputEditText etDecimalInput;

  /**
   * The surrounding input layout, kept separately so callers can act on the container and not only
   * on the text.
   */
  @NonNull
  public final TextInputLayout tilDecimalInput;

  private DialogNumberInputEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etDecimalInput, @NonNull TextInputLayout tilDecimalInput) {
    this.rootView = rootView;
    this.etDecimalInput = etDecimalInput;
    this.tilDecimalInput = tilDecimalInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberInputEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberInputEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout root, not parent, comes back; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.dialog_number_input_edit_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberInputEditLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked before til_decimal_input, so if both are missing the message names
      // et_decimal_input.
      id = R.id.et_decimal_input;
      TextInputEditText etDecimalInput = ViewBindings.findChildViewById(rootView, id);
      if (etDecimalInput == null) {
        break missingId;
      }

      id = R.id.til_decimal_input;
      TextInputLayout tilDecimalInput = ViewBindings.findChildViewById(rootView, id);
      if (tilDecimalInput == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogNumberInputEditLayoutBinding((ConstraintLayout) rootView, etDecimalInput,
          tilDecimalInput);
    }
    // id is whichever of the two lookups failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
