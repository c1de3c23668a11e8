/*
 * Binds the input_code layout, which holds a PinEntryEditText, three text views, a progress
 * indicator and a button under a LinearLayout root. bind resolves the six children in a fixed
 * order and builds the binding only when all are present. Otherwise the first missing id is named
 * in a NullPointerException. The fields are final and are assigned once in the private
 * constructor.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.PinEntryEditText;

public final class InputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView checkCodeDesc;

  @NonNull
  public final MaterialTextView codeSend;

  @NonNull
  public final MaterialTextView codeSubtext;

  /**
   * Declared as the app's PinEntryEditText, so a view of another type under etCode fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final PinEntryEditText etCode;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton sendCode;

  private InputCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView checkCodeDesc, @NonNull MaterialTextView codeSend,
      @NonNull MaterialTextView codeSubtext, @NonNull PinEntryEditText etCode,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton sendCode) {
    this.rootView = rootView;
    this.checkCodeDesc = checkCodeDesc;
    this.codeSend = codeSend;
    this.codeSubtext = codeSubtext;
    this.etCode = etCode;
    this.progress = progress;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the check below, which
    // calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked from checkCodeDesc first to send_code last. If etCode and progress were both
    // missing, the exception would name etCode.
    missingId: {
      id = R.id.checkCodeDesc;
      MaterialTextView checkCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkCodeDesc == null) {
        break missingId;
      }

      id = R.id.codeSend;
      MaterialTextView codeSend = ViewBindings.findChildViewById(rootView, id);
      if (codeSend == null) {
        break missingId;
      }

      id = R.id.codeSubtext;
      MaterialTextView codeSubtext = ViewBindings.findChildViewById(rootView, id);
      if (codeSubtext == null) {
        break missingId;
      }

      id = R.id.etCode;
      PinEntryEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send_code;
      MaterialButton sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all six lookups have succeeded.
      return new InputCodeBinding((LinearLayout) rootView, checkCodeDesc, codeSend, codeSubtext,
          etCode, progress, sendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
