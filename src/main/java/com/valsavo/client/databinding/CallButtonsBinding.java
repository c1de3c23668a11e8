/*
 * Binds the call_buttons layout, whose root is a LinearLayout, to four required MaterialButtons.
 * inflate creates the tree and defers to bind, which checks each button id in turn and fails with
 * a NullPointerException naming the first one it cannot find.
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
import com.valsavo.client.R;

/**
 * callButtonsContainer and getRoot() refer to the same LinearLayout instance, so changes made
 * through either one apply to both.
 */
public final class CallButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final LinearLayout callButtonsContainer;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final MaterialButton unlockButton;

  @NonNull
  public final MaterialButton voiceButton;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private CallButtonsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptButton,
      @NonNull LinearLayout callButtonsContainer, @NonNull MaterialButton declineButton,
      @NonNull MaterialButton unlockButton, @NonNull MaterialButton voiceButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.callButtonsContainer = callButtonsContainer;
    this.declineButton = declineButton;
    this.unlockButton = unlockButton;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params during inflation; it is attached separately
    // below.
    View root = inflater.inflate(R.layout.call_buttons, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The container is the root itself and is cast directly rather than looked up, so it cannot
      // trigger the missing-view break; a root of another type throws ClassCastException here.
      LinearLayout callButtonsContainer = (LinearLayout) rootView;

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.voice_button;
      MaterialButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // Casting rootView a second time gives the same object as callButtonsContainer.
      return new CallButtonsBinding((LinearLayout) rootView, acceptButton, callButtonsContainer,
          declineButton, unlockButton, voiceButton);
    }
    // Reached only through a break, with id still set to the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
