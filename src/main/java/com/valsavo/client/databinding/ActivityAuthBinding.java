/*
 * Gives typed references to the views of the activity_auth layout, so callers do not have to look
 * them up one by one. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by ID, wraps the two included input layouts in their own binding objects and
 * passes every reference to the private constructor. A missing required view ends bind with a
 * NullPointerException that names the first absent ID. The app bar is the only view allowed to be
 * absent. The fields are final, so a binding always points at the tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Implements ViewBinding so that code written against any binding can reach the root through
 * getRoot.
 */
public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root; getRoot returns it, and it is the view
   * callers put on screen.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind looks it up without a null check, so code using it must handle a layout
   * that has no app bar.
   */
  @Nullable
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialTextView codeSubtext;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ViewAnimator contentAnimator;

  /**
   * A binding object for the included email input, built in bind from the view with ID
   * input_email, not a plain view reference.
   */
  @NonNull
  public final InputEmailBinding inputEmail;

  /**
   * A nested binding like inputEmail, built from the view with ID input_phone_number.
   */
  @NonNull
  public final InputPhoneNumberBinding inputPhoneNumber;

  @NonNull
  public final ConstraintLayout layoutButtonsSignIn;

  @NonNull
  public final ConstraintLayout layoutTextSignIn;

  @NonNull
  public final ConstraintLayout layoutViews;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton requestCodeButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton signInWithAppleButton;

  @NonNull
  public final MaterialButton signInWithEmailButton;

  @NonNull
  public final MaterialButton signInWithGoogleButton;

  @NonNull
  public final MaterialButton signInWithPhoneButton;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so every instance comes through bind, which has already checked every non-null
   * argument before calling it.
   */
  private ActivityAuthBinding(@NonNull View rootView, @Nullable AppBarLayout appbar,
      @NonNull MaterialTextView codeSubtext, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull ViewAnimator contentAnimator,
      @NonNull InputEmailBinding inputEmail, @NonNull InputPhoneNumberBinding inputPhoneNumber,
      @NonNull ConstraintLayout layoutButtonsSignIn, @NonNull ConstraintLayout layoutTextSignIn,
      @NonNull ConstraintLayout layoutViews, @NonNull MaterialTextView privacyPolicy,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton requestCodeButton,
      @NonNull ScrollView scrollView, @NonNull MaterialButton signInWithAppleButton,
      @NonNull MaterialButton signInWithEmailButton, @NonNull MaterialButton signInWithGoogleButton,
      @NonNull MaterialButton signInWithPhoneButton, @NonNull MaterialTextView textView10,
      @NonNull ValsavoToolbar toolbar, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.codeSubtext = codeSubtext;
    this.container = container;
    this.content = content;
    this.contentAnimator = contentAnimator;
    this.inputEmail = inputEmail;
    this.inputPhoneNumber = inputPhoneNumber;
    this.layoutButtonsSignIn = layoutButtonsSignIn;
    this.layoutTextSignIn = layoutTextSignIn;
    this.layoutViews = layoutViews;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.requestCodeButton = requestCodeButton;
    this.scrollView = scrollView;
    this.signInWithAppleButton = signInWithAppleButton;
    this.signInWithEmailButton = signInWithEmailButton;
    this.signInWithGoogleButton = signInWithGoogleButton;
    this.signInWithPhoneButton = signInWithPhoneButton;
    this.textView10 = textView10;
    this.toolbar = toolbar;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the exact view that was passed to bind, not a new inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it itself.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately, so the parent still supplies
    // layout params during inflation and bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in a fixed order, and the first required view not found decides the
   * exception. With both codeSubtext and container missing, id still holds R.id.codeSubtext at the
   * break, so the message names codeSubtext only.
   */
  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Holds the ID of the required view being looked up; it must be set before each required
    // lookup so the code after the block reports the right view.
    int id;
    // A labeled block: every break skips the return and lands on the single throw below, so the
    // failure path is written only once.
    missingId: {
      // Optional view: id is not set and there is no null check, so a null here passes into the
      // constructor unchanged.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      id = R.id.codeSubtext;
      MaterialTextView codeSubtext = ViewBindings.findChildViewById(rootView, R.id.codeSubtext);
      if (codeSubtext == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentAnimator;
      ViewAnimator contentAnimator = ViewBindings.findChildViewById(rootView, R.id.contentAnimator);
      if (contentAnimator == null) {
        break missingId;
      }

      id = R.id.input_email;
      View inputEmail = ViewBindings.findChildViewById(rootView, R.id.input_email);
      if (inputEmail == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so InputEmailBinding.bind never
      // receives null.
      InputEmailBinding binding_inputEmail = InputEmailBinding.bind(inputEmail);

      id = R.id.input_phone_number;
      View inputPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.input_phone_number);
      if (inputPhoneNumber == null) {
        break missingId;
      }
      // Same order as the email input: check for null first, then wrap in the nested binding.
      InputPhoneNumberBinding binding_inputPhoneNumber = InputPhoneNumberBinding.bind(inputPhoneNumber);

      id = R.id.layout_buttons_sign_in;
      ConstraintLayout layoutButtonsSignIn = ViewBindings.findChildViewById(rootView, R.id.layout_buttons_sign_in);
      if (layoutButtonsSignIn == null) {
        break missingId;
      }

      id = R.id.layout_text_sign_in;
      ConstraintLayout layoutTextSignIn = ViewBindings.findChildViewById(rootView, R.id.layout_text_sign_in);
      if (layoutTextSignIn == null) {
        break missingId;
      }

      id = R.id.layout_views;
      ConstraintLayout layoutViews = ViewBindings.findChildViewById(rootView, R.id.layout_views);
      if (layoutViews == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requestCodeButton;
      MaterialButton requestCodeButton = ViewBindings.findChildViewById(rootView, R.id.requestCodeButton);
      if (requestCodeButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_with_apple_button;
      MaterialButton signInWithAppleButton = ViewBindings.findChildViewById(rootView, R.id.sign_in_with_apple_button);
      if (signInWithAppleButton == null) {
        break missingId;
      }

      id = R.id.sign_in_with_email_button;
      MaterialButton signInWithEmailButton = ViewBindings.findChildViewById(rootView, R.id.sign_in_with_email_button);
      if (signInWithEmailButton == null) {
        break missingId;
      }

      id = R.id.sign_in_with_google_button;
      MaterialButton signInWithGoogleButton = ViewBindings.findChildViewById(rootView, R.id.sign_in_with_google_button);
      if (signInWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.sign_in_with_phone_button;
      MaterialButton signInWithPhoneButton = ViewBindings.findChildViewById(rootView, R.id.sign_in_with_phone_button);
      if (signInWithPhoneButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The arguments must follow the
      // constructor's parameter order, because several neighbours share a type and a swap would
      // still compile.
      return new ActivityAuthBinding(rootView, appbar, codeSubtext, container, content,
          contentAnimator, binding_inputEmail, binding_inputPhoneNumber, layoutButtonsSignIn,
          layoutTextSignIn, layoutViews, privacyPolicy, progress, requestCodeButton, scrollView,
          signInWithAppleButton, signInWithEmailButton, signInWithGoogleButton,
          signInWithPhoneButton, textView10, toolbar, view2, view3);
    }
    // Runs only after a break. getResourceName turns the numeric ID held in id into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so a missing view is identified by
    // its layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
