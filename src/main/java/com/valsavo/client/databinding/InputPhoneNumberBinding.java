/*
 * Binds the input_phone_number layout: two LinearLayoutCompat views, an AppCompatEditText, the
 * app's PhoneNumberEditText and a title text view, all under a LinearLayout root. bind resolves
 * the five children in a fixed order and builds the binding only when every one is found. The
 * first missing id is named in a NullPointerException, so a returned binding never holds a null
 * view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.PhoneNumberEditText;

public final class InputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat countryCode;

  @NonNull
  public final AppCompatEditText countryCodeTxt;

  /**
   * Typed as PhoneNumberEditText, so a view of another type under etPhone fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final PhoneNumberEditText etPhone;

  @NonNull
  public final LinearLayoutCompat etPhoneLay;

  @NonNull
  public final MaterialTextView tvPhoneTitle;

  private InputPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat countryCode, @NonNull AppCompatEditText countryCodeTxt,
      @NonNull PhoneNumberEditText etPhone, @NonNull LinearLayoutCompat etPhoneLay,
      @NonNull MaterialTextView tvPhoneTitle) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryCodeTxt = countryCodeTxt;
    this.etPhone = etPhone;
    this.etPhoneLay = etPhoneLay;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout params. The manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.input_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order is countryCode, countryCodeTxt, etPhone, etPhoneLay, tvPhoneTitle. If
    // countryCodeTxt and etPhoneLay were both missing, countryCodeTxt would be reported.
    missingId: {
      id = R.id.countryCode;
      LinearLayoutCompat countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryCodeTxt;
      AppCompatEditText countryCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTxt == null) {
        break missingId;
      }

      id = R.id.etPhone;
      PhoneNumberEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneLay;
      LinearLayoutCompat etPhoneLay = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLay == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      MaterialTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      return new InputPhoneNumberBinding((LinearLayout) rootView, countryCode, countryCodeTxt,
          etPhone, etPhoneLay, tvPhoneTitle);
    }
    // id here is always the failed one, because each break follows directly on the assignment and
    // lookup for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
