/*
 * Gives typed access to the views of a login form: two input rows with icons, a title, a divider,
 * a sign-in button, a progress indicator and a toolbar. inflate builds the tree and bind finds all
 * eleven children by ID, wrapping the included divider in its own binding. Every child is
 * required; the first absent one in lookup order causes a NullPointerException that names it. bind
 * then casts the root to ConstraintLayout, so a root of another type gives a ClassCastException,
 * but only after all lookups have succeeded.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.custom.XEditText;

public final class ActivityAuthTeploluxBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout so getRoot returns that type and call sites need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout aAuthTeploluxEmailInputContainer;

  @NonNull
  public final RelativeLayout aAuthTeploluxPswdInputContainer;

  @NonNull
  public final MaterialTextView aAuthTeploluxTitle;

  /**
   * A binding object for the included divider, created from the view with ID input_divider.
   */
  @NonNull
  public final DividerLineOffsetLeftBinding inputDivider;

  @NonNull
  public final TextInputEditText loginInput;

  @NonNull
  public final AppCompatImageView loginInputImg;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Its type comes from the declared field, so the view with ID pswdET must be an XEditText or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText pswdET;

  @NonNull
  public final AppCompatImageView pswdImg;

  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityAuthTeploluxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aAuthTeploluxEmailInputContainer,
      @NonNull RelativeLayout aAuthTeploluxPswdInputContainer,
      @NonNull MaterialTextView aAuthTeploluxTitle,
      @NonNull DividerLineOffsetLeftBinding inputDivider, @NonNull TextInputEditText loginInput,
      @NonNull AppCompatImageView loginInputImg, @NonNull CircularProgressIndicator progress,
      @NonNull XEditText pswdET, @NonNull AppCompatImageView pswdImg,
      @NonNull MaterialButton signInBtn, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.aAuthTeploluxEmailInputContainer = aAuthTeploluxEmailInputContainer;
    this.aAuthTeploluxPswdInputContainer = aAuthTeploluxPswdInputContainer;
    this.aAuthTeploluxTitle = aAuthTeploluxTitle;
    this.inputDivider = inputDivider;
    this.loginInput = loginInput;
    this.loginInputImg = loginInputImg;
    this.progress = progress;
    this.pswdET = pswdET;
    this.pswdImg = pswdImg;
    this.signInBtn = signInBtn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityAuthTeploluxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTeploluxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below lets the parent provide layout params while bind
    // still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_auth_teplolux, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven children in the order below and returns only when all are present.
   */
  @NonNull
  public static ActivityAuthTeploluxBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw after the block, so one failure path serves every lookup.
    missingId: {
      // id is set before each lookup, so at a break it holds exactly the ID that was not found.
      id = R.id.a_auth_teplolux_email_input_container;
      RelativeLayout aAuthTeploluxEmailInputContainer = ViewBindings.findChildViewById(rootView, R.id.a_auth_teplolux_email_input_container);
      if (aAuthTeploluxEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.a_auth_teplolux_pswd_input_container;
      RelativeLayout aAuthTeploluxPswdInputContainer = ViewBindings.findChildViewById(rootView, R.id.a_auth_teplolux_pswd_input_container);
      if (aAuthTeploluxPswdInputContainer == null) {
        break missingId;
      }

      id = R.id.a_auth_teplolux_title;
      MaterialTextView aAuthTeploluxTitle = ViewBindings.findChildViewById(rootView, R.id.a_auth_teplolux_title);
      if (aAuthTeploluxTitle == null) {
        break missingId;
      }

      id = R.id.input_divider;
      View inputDivider = ViewBindings.findChildViewById(rootView, R.id.input_divider);
      if (inputDivider == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      DividerLineOffsetLeftBinding binding_inputDivider = DividerLineOffsetLeftBinding.bind(inputDivider);

      id = R.id.login_input;
      TextInputEditText loginInput = ViewBindings.findChildViewById(rootView, R.id.login_input);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.login_input_img;
      AppCompatImageView loginInputImg = ViewBindings.findChildViewById(rootView, R.id.login_input_img);
      if (loginInputImg == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pswdET;
      XEditText pswdET = ViewBindings.findChildViewById(rootView, R.id.pswdET);
      if (pswdET == null) {
        break missingId;
      }

      id = R.id.pswd_img;
      AppCompatImageView pswdImg = ViewBindings.findChildViewById(rootView, R.id.pswd_img);
      if (pswdImg == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      MaterialButton signInBtn = ViewBindings.findChildViewById(rootView, R.id.signInBtn);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a missing child is reported before a wrong
      // root type could be.
      return new ActivityAuthTeploluxBinding((ConstraintLayout) rootView,
          aAuthTeploluxEmailInputContainer, aAuthTeploluxPswdInputContainer, aAuthTeploluxTitle,
          binding_inputDivider, loginInput, loginInputImg, progress, pswdET, pswdImg, signInBtn,
          toolbar);
    }
    // Turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
