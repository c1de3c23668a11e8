/*
 * Binds a phone-number entry layout to typed fields: a title, a country code label, a phone input,
 * a second text view, a divider and an add button. The inflate methods build the view tree
 * detached and hand it to bind, which resolves the six children by ID and builds the holder only
 * if all are present. The LinearLayout root is kept for getRoot.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.PhoneNumberEditText;

public final class AddPhoneSmsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addPhoneNumber;

  @NonNull
  public final MaterialTextView countryCode;

  /**
   * Typed as plain View, so a view of any class can carry this ID without a cast error.
   */
  @NonNull
  public final View dividerDeviceState;

  /**
   * Uses the custom PhoneNumberEditText type; a view with this ID but another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final PhoneNumberEditText etPhone;

  @NonNull
  public final MaterialTextView resizablePhone;

  @NonNull
  public final MaterialTextView tvPhoneTitle;

  private AddPhoneSmsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addPhoneNumber, @NonNull MaterialTextView countryCode,
      @NonNull View dividerDeviceState, @NonNull PhoneNumberEditText etPhone,
      @NonNull MaterialTextView resizablePhone, @NonNull MaterialTextView tvPhoneTitle) {
    this.rootView = rootView;
    this.addPhoneNumber = addPhoneNumber;
    this.countryCode = countryCode;
    this.dividerDeviceState = dividerDeviceState;
    this.etPhone = etPhone;
    this.resizablePhone = resizablePhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhoneSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhoneSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_phone_sms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhoneSmsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each ID stored before its search, so the first absent view is
    // the one named; for example, countryCode is reported ahead of etPhone.
    missingId: {
      id = R.id.add_phone_number;
      MaterialButton addPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumber == null) {
        break missingId;
      }

      id = R.id.countryCode;
      MaterialTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.divider_device_state;
      View dividerDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeviceState == null) {
        break missingId;
      }

      id = R.id.etPhone;
      PhoneNumberEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.resizable_phone;
      MaterialTextView resizablePhone = ViewBindings.findChildViewById(rootView, id);
      if (resizablePhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      MaterialTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new AddPhoneSmsFragmentBinding((LinearLayout) rootView, addPhoneNumber, countryCode,
          dividerDeviceState, etPhone, resizablePhone, tvPhoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
