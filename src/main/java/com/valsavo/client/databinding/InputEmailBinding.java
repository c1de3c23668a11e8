/*
 * Binds the input_email layout: a title text view, a TextInputEditText and a TextInputLayout under
 * a LinearLayout root. bind checks the three children in order and returns a binding only when all
 * exist. Otherwise it throws a NullPointerException that names the first absent id.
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class InputEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLay;

  @NonNull
  public final MaterialTextView tvTitle;

  private InputEmailBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLay, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.email = email;
    this.emailLay = emailLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked as email, then emailLay, then tvTitle. With emailLay and tvTitle both missing, the
    // exception names emailLay.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLay;
      TextInputLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrongly typed root is caught only after every child has
      // been found.
      return new InputEmailBinding((LinearLayout) rootView, email, emailLay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
