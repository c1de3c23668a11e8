/*
 * Wraps a payment card form and gives callers typed access to its input fields. These are number,
 * expiry, CVV and email, each an edit text inside its TextInputLayout, plus an email hint, an icon
 * and a nested number container. Either inflate overload loads the form layout and passes it to
 * bind. bind resolves eleven children by ID, takes the root itself as the root field, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class PaymentCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editCardCvv;

  @NonNull
  public final TextInputEditText editCardExp;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editNumber;

  @NonNull
  public final MaterialTextView hintEmail;

  @NonNull
  public final AppCompatImageView icPs;

  @NonNull
  public final ConstraintLayout numberContainer;

  /**
   * The same object as rootView, reached under a second name; bind sets it by casting the root,
   * not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout tilCardCvv;

  @NonNull
  public final TextInputLayout tilCardExp;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilNumber;

  /**
   * Takes thirteen views in a fixed order: the root, the eleven looked-up children, and the cast
   * root again as root.
   */
  private PaymentCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editCardCvv, @NonNull TextInputEditText editCardExp,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editNumber,
      @NonNull MaterialTextView hintEmail, @NonNull AppCompatImageView icPs,
      @NonNull ConstraintLayout numberContainer, @NonNull ConstraintLayout root,
      @NonNull TextInputLayout tilCardCvv, @NonNull TextInputLayout tilCardExp,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilNumber) {
    this.rootView = rootView;
    this.editCardCvv = editCardCvv;
    this.editCardExp = editCardExp;
    this.editEmail = editEmail;
    this.editNumber = editNumber;
    this.hintEmail = hintEmail;
    this.icPs = icPs;
    this.numberContainer = numberContainer;
    this.root = root;
    this.tilCardCvv = tilCardCvv;
    this.tilCardExp = tilCardExp;
    this.tilEmail = tilEmail;
    this.tilNumber = tilNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies layout parameters.
    // Attaching is done separately below when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that was not found.
    // With the four edit texts present but hint_email missing, the error names hint_email and the
    // later lookups are skipped.
    missingId: {
      id = R.id.edit_card_cvv;
      TextInputEditText editCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (editCardCvv == null) {
        break missingId;
      }

      id = R.id.edit_card_exp;
      TextInputEditText editCardExp = ViewBindings.findChildViewById(rootView, id);
      if (editCardExp == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextInputEditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.hint_email;
      MaterialTextView hintEmail = ViewBindings.findChildViewById(rootView, id);
      if (hintEmail == null) {
        break missingId;
      }

      id = R.id.ic_ps;
      AppCompatImageView icPs = ViewBindings.findChildViewById(rootView, id);
      if (icPs == null) {
        break missingId;
      }

      // numberContainer is itself a ConstraintLayout nested somewhere below the root, so it is
      // found by ID. The root is handled differently below.
      id = R.id.number_container;
      ConstraintLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first seven children are found, before the four
      // TextInputLayout lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.til_card_cvv;
      TextInputLayout tilCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (tilCardCvv == null) {
        break missingId;
      }

      id = R.id.til_card_exp;
      TextInputLayout tilCardExp = ViewBindings.findChildViewById(rootView, id);
      if (tilCardExp == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_number;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      // Only reached once all eleven lookups succeed; rootView and root are passed as the same
      // instance.
      return new PaymentCardLayoutBinding((ConstraintLayout) rootView, editCardCvv, editCardExp,
          editEmail, editNumber, hintEmail, icPs, numberContainer, root, tilCardCvv, tilCardExp,
          tilEmail, tilNumber);
    }
    // Reached only through a break, so id names the first failed lookup. getResourceName gives a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
