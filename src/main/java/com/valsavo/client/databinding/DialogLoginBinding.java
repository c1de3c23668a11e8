/*
 * Wraps a dialog layout whose LinearLayout root holds a MaterialTextView (dialogText) and two
 * TextInputEditText fields (login and password). The inflate overloads produce the tree and pass
 * its root to bind. bind resolves the three children in that order and builds the binding only
 * when every one exists. A missing child ends bind with a NullPointerException naming the first
 * absent id.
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

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView dialogText;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final TextInputEditText password;

  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView dialogText,
      @NonNull TextInputEditText login, @NonNull TextInputEditText password) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.login = login;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; the addView below
    // attaches it only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is dialog_text, login, password. A layout lacking login and password would report
    // login, because the search stops at the first null.
    missingId: {
      id = R.id.dialog_text;
      MaterialTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Only reached with all three views present. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogLoginBinding((LinearLayout) rootView, dialogText, login, password);
    }
    // Converts the failing id to its package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
