/*
 * Holds typed references to the views of the fragment_create_invite layout, whose root is a
 * NestedScrollView. Either inflate overload inflates that layout and hands the root to bind.
 * Callers that already have an inflated root can call bind directly. bind looks up each required
 * child by id and builds the binding through the private constructor. A missing child ends binding
 * with a NullPointerException that names that id, so a binding that exists has every field
 * non-null. The fields are final, set once, and the binding keeps no other state.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentCreateInviteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MaterialButton createBtn;

  @NonNull
  public final NestedScrollView createContainer;

  @NonNull
  public final MaterialTextView extendedAccessSubTitle;

  @NonNull
  public final MaterialTextView extendedAccessTitle;

  @NonNull
  public final MaterialTextView faceIdLimitInfoFooter;

  @NonNull
  public final AppCompatImageView icInfo;

  @NonNull
  public final TextInputEditText inviteName;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout proSubInfo;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialSwitch swExtended;

  @NonNull
  public final MaterialSwitch swReusable;

  @NonNull
  public final MaterialSwitch swUnlimited;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * and the constructor stores them without further checks.
   */
  private FragmentCreateInviteBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btn,
      @NonNull MaterialButton createBtn, @NonNull NestedScrollView createContainer,
      @NonNull MaterialTextView extendedAccessSubTitle,
      @NonNull MaterialTextView extendedAccessTitle,
      @NonNull MaterialTextView faceIdLimitInfoFooter, @NonNull AppCompatImageView icInfo,
      @NonNull TextInputEditText inviteName, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout proSubInfo, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialSwitch swExtended, @NonNull MaterialSwitch swReusable,
      @NonNull MaterialSwitch swUnlimited, @NonNull MaterialTextView text,
      @NonNull MaterialTextView text1, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.createBtn = createBtn;
    this.createContainer = createContainer;
    this.extendedAccessSubTitle = extendedAccessSubTitle;
    this.extendedAccessTitle = extendedAccessTitle;
    this.faceIdLimitInfoFooter = faceIdLimitInfoFooter;
    this.icInfo = icInfo;
    this.inviteName = inviteName;
    this.linearLayout2 = linearLayout2;
    this.proSubInfo = proSubInfo;
    this.progress = progress;
    this.swExtended = swExtended;
    this.swReusable = swReusable;
    this.swUnlimited = swUnlimited;
    this.text = text;
    this.text1 = text1;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the layout's root NestedScrollView, which is the view that holds every other field
    // here.
    return rootView;
  }

  @NonNull
  public static FragmentCreateInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent rather
    // than the new root when it attaches. Adding the view by hand afterwards keeps root pointing
    // at the inflated layout.
    View root = inflater.inflate(R.layout.fragment_create_invite, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step first stores the id and then looks it up, and the id is left in place, so a
      // break reports exactly the lookup that failed.
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.createBtn;
      MaterialButton createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      // The root itself serves as createContainer. The cast throws ClassCastException if the root
      // is not a NestedScrollView, before any later lookup runs.
      NestedScrollView createContainer = (NestedScrollView) rootView;

      id = R.id.extendedAccessSubTitle;
      MaterialTextView extendedAccessSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedAccessSubTitle == null) {
        break missingId;
      }

      id = R.id.extendedAccessTitle;
      MaterialTextView extendedAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedAccessTitle == null) {
        break missingId;
      }

      id = R.id.faceId_limit_info_footer;
      MaterialTextView faceIdLimitInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (faceIdLimitInfoFooter == null) {
        break missingId;
      }

      id = R.id.ic_info;
      AppCompatImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.invite_name;
      TextInputEditText inviteName = ViewBindings.findChildViewById(rootView, id);
      if (inviteName == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pro_sub_info;
      RelativeLayout proSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (proSubInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swExtended;
      MaterialSwitch swExtended = ViewBindings.findChildViewById(rootView, id);
      if (swExtended == null) {
        break missingId;
      }

      id = R.id.swReusable;
      MaterialSwitch swReusable = ViewBindings.findChildViewById(rootView, id);
      if (swReusable == null) {
        break missingId;
      }

      id = R.id.swUnlimited;
      MaterialSwitch swUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (swUnlimited == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // This is reached only when every required lookup returned a non-null view, so the binding
      // is complete.
      return new FragmentCreateInviteBinding((NestedScrollView) rootView, btn, createBtn,
          createContainer, extendedAccessSubTitle, extendedAccessTitle, faceIdLimitInfoFooter,
          icInfo, inviteName, linearLayout2, proSubInfo, progress, swExtended, swReusable,
          swUnlimited, text, text1, textInputLayout);
    }
    // Example: if btn is found but createBtn is not, id still holds R.id.createBtn when the break
    // jumps here. getResourceName turns it into the full resource name, in the form
    // package:id/createBtn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
