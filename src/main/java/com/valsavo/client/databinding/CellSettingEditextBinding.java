/*
 * Gives typed access to a settings cell whose only child is an edit text. inflate attaches the
 * cell's views to the caller's parent and binds that parent. bind requires a view with id
 * edit_text and throws naming that id if it is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class CellSettingEditextBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText editText;

  private CellSettingEditextBinding(@NonNull View rootView, @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingEditextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked because the annotation does not enforce non-null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent, so the returned holder's root is parent.
    inflater.inflate(R.layout.cell_setting_editext, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingEditextBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; a null result breaks out with id still set to R.id.edit_text for the
    // message.
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new CellSettingEditextBinding((View) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
