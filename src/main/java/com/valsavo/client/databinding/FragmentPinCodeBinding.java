/*
 * Binds the PIN code screen layout, exposing two text views, the dots indicator and the keypad
 * view from a ConstraintLayout root. Callers go through inflate or bind. bind checks the four IDs
 * in order and constructs the binding only when all are found; otherwise it throws a
 * NullPointerException with the resource name of the first one missing.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeDots;
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeView;

public final class FragmentPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView droppedPinCode;

  @NonNull
  public final PinCodeDots pinCodeDots;

  @NonNull
  public final PinCodeView pinCodePad;

  @NonNull
  public final MaterialTextView titlePinCode;

  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView droppedPinCode, @NonNull PinCodeDots pinCodeDots,
      @NonNull PinCodeView pinCodePad, @NonNull MaterialTextView titlePinCode) {
    this.rootView = rootView;
    this.droppedPinCode = droppedPinCode;
    this.pinCodeDots = pinCodeDots;
    this.pinCodePad = pinCodePad;
    this.titlePinCode = titlePinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is the
    // inflated ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in this layout are snake case and map to camel-case fields, for instance
      // dropped_pin_code to droppedPinCode and pin_code_pad to pinCodePad.
      id = R.id.dropped_pin_code;
      MaterialTextView droppedPinCode = ViewBindings.findChildViewById(rootView, id);
      if (droppedPinCode == null) {
        break missingId;
      }

      id = R.id.pin_code_dots;
      PinCodeDots pinCodeDots = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDots == null) {
        break missingId;
      }

      id = R.id.pin_code_pad;
      PinCodeView pinCodePad = ViewBindings.findChildViewById(rootView, id);
      if (pinCodePad == null) {
        break missingId;
      }

      id = R.id.title_pin_code;
      MaterialTextView titlePinCode = ViewBindings.findChildViewById(rootView, id);
      if (titlePinCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails with
      // ClassCastException rather than the missing-ID error.
      return new FragmentPinCodeBinding((ConstraintLayout) rootView, droppedPinCode, pinCodeDots,
          pinCodePad, titlePinCode);
    }
    // If, say, pin_code_pad is missing, droppedPinCode and pinCodeDots have already been found, id
    // is R.id.pin_code_pad, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
