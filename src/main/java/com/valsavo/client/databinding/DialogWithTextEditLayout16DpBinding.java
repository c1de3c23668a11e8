/*
 * Wraps the dialog_with_text_edit_layout_16_dp layout with typed references to an edit field, a
 * text and a title text, all required. inflate produces the view tree and passes its root to bind.
 * bind fetches each child by id and either builds the holder or throws with the resource name of
 * the first missing id.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DialogWithTextEditLayout16DpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogEditText;

  @NonNull
  public final MaterialTextView dialogText;

  /**
   * A MaterialTextView here, while the timer dialog binds the same id name to a RelativeLayout;
   * the field type follows this layout alone.
   */
  @NonNull
  public final MaterialTextView dialogTitle;

  private DialogWithTextEditLayout16DpBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogEditText, @NonNull MaterialTextView dialogText,
      @NonNull MaterialTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithTextEditLayout16DpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithTextEditLayout16DpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the next step adds the root to parent only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_with_text_edit_layout_16_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithTextEditLayout16DpBinding bind(@NonNull View rootView) {
    int id;
    // The order is dialog_editText, dialog_text, dialog_title; id is assigned before each lookup,
    // so it names whichever view breaks the chain first.
    missingId: {
      id = R.id.dialog_editText;
      TextInputEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      MaterialTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new DialogWithTextEditLayout16DpBinding((LinearLayout) rootView, dialogEditText,
          dialogText, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
