/*
 * Wraps the dialog_user_edit_name_layout layout with typed references to its TextInputEditText and
 * MaterialTextView, both required. The inflate methods inflate the layout and hand the root to
 * bind, which looks up both children by id and either builds the instance or throws naming the
 * missing one.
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

public final class DialogUserEditNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogEditText;

  @NonNull
  public final MaterialTextView dialogText;

  private DialogUserEditNameLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DialogUserEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params; attaching happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_edit_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserEditNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if dialog_editText is found and dialog_text is not, the
    // exception names dialog_text.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogUserEditNameLayoutBinding((LinearLayout) rootView, dialogEditText,
          dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
