/*
 * Binds the delete and edit buttons of buttons_row_group to typed fields. bind looks the two up in
 * order and stops at the first missing one. A binding is therefore built only when both buttons
 * are present, and getRoot hands back the LinearLayout root.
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

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class ButtonsRowGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton editBtn;

  private ButtonsRowGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton deleteBtn, @NonNull MaterialButton editBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsRowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsRowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied by hand after inflation rather than by the inflater, so the view gets
    // the parent's layout params either way.
    View root = inflater.inflate(R.layout.buttons_row_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsRowGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // delete_btn is checked before edit_btn, so when both are missing the error reports
      // delete_btn.
      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      return new ButtonsRowGroupBinding((LinearLayout) rootView, deleteBtn, editBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName instead of the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
