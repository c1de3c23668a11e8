/*
 * Wraps the dialog_with_text_and_description layout: a description text, an edit field and a main
 * text, all required. The inflate methods inflate detached, optionally add the root to parent, and
 * then call bind. bind resolves each child by id in field order and returns an instance only after
 * all three are found. A missing view ends the call with a NullPointerException naming it.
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

public final class DialogWithTextAndDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView dialogDescription;

  @NonNull
  public final TextInputEditText dialogEditText;

  @NonNull
  public final MaterialTextView dialogText;

  private DialogWithTextAndDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView dialogDescription, @NonNull TextInputEditText dialogEditText,
      @NonNull MaterialTextView dialogText) {
    this.rootView = rootView;
    this.dialogDescription = dialogDescription;
    this.dialogEditText = dialogEditText;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithTextAndDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithTextAndDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_text_and_description, parent, false);
    // Attaching requires a non-null parent; with attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithTextAndDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // If dialog_description and dialog_editText are found but dialog_text is not, the break leaves
    // id at dialog_text, which the message then names.
    missingId: {
      id = R.id.dialog_description;
      MaterialTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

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

      // Casting the root means bind accepts only a LinearLayout root.
      return new DialogWithTextAndDescriptionBinding((LinearLayout) rootView, dialogDescription,
          dialogEditText, dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
