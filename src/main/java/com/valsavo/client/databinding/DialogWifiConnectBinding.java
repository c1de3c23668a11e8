/*
 * Wraps the dialog_wifi_connect layout and exposes its password field, the check box beside it and
 * a message text as typed, non-null fields. inflate builds the view tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. The three children are looked up
 * in order. The first one missing stops construction with a NullPointerException that carries its
 * resource name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DialogWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppCompatCheckBox passwordCheckBox;

  @NonNull
  public final MaterialTextView tvMessage;

  private DialogWifiConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText password, @NonNull AppCompatCheckBox passwordCheckBox,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.password = password;
    this.passwordCheckBox = passwordCheckBox;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the optional attach below is done by hand, and then bind runs on the
    // same root.
    View root = inflater.inflate(R.layout.dialog_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiConnectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run password, passwordCheckBox, tv_message; a null at any step breaks out with id
    // still holding that step's id.
    missingId: {
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordCheckBox;
      AppCompatCheckBox passwordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a LinearLayout.
      return new DialogWifiConnectBinding((LinearLayout) rootView, password, passwordCheckBox,
          tvMessage);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
