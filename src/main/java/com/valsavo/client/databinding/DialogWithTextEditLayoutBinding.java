/*
 * Wraps the dialog_with_text_edit_layout layout with typed references to its edit field and its
 * text, both required. Callers get an instance from inflate, which inflates and then binds, or
 * from bind on a root they already have. bind throws, naming the first child it cannot find.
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

public final class DialogWithTextEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogEditText;

  @NonNull
  public final MaterialTextView dialogText;

  private DialogWithTextEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogEditText, @NonNull MaterialTextView dialogText) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithTextEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithTextEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.dialog_with_text_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithTextEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With id set ahead of each lookup, a layout lacking both children reports dialog_editText,
    // the first one checked.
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

      return new DialogWithTextEditLayoutBinding((LinearLayout) rootView, dialogEditText,
          dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
