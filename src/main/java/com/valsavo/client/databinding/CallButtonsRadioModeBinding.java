/*
 * Binds the call_buttons_radio_mode layout, whose ConstraintLayout root holds buttons, nested
 * ConstraintLayouts, a text label and an included button_layout subtree. inflate creates the tree
 * and defers to bind. bind resolves each id in order and wraps the included subtree in its own
 * ButtonLayoutBinding, so callers reach those inner views through buttonLayout. Any missing id
 * stops binding and throws a NullPointerException that names that id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CallButtonsRadioModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Typed as ButtonLayoutBinding rather than View, so the included layout's children come through
   * that binding's fields.
   */
  @NonNull
  public final ButtonLayoutBinding buttonLayout;

  /**
   * This is the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout callButtonsRadioMode;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final ConstraintLayout layAccept;

  @NonNull
  public final ConstraintLayout layBut;

  /**
   * Despite its lay_ prefix, lay_mic must be a MaterialButton, while lay_mic2 must be a
   * ConstraintLayout; swapping their types in the layout breaks the typed lookups.
   */
  @NonNull
  public final MaterialButton layMic;

  @NonNull
  public final ConstraintLayout layMic2;

  @NonNull
  public final MaterialTextView pushToTalk;

  @NonNull
  public final MaterialButton unlockButton;

  /**
   * Private, so only bind constructs instances, once every view and the nested binding have been
   * resolved.
   */
  private CallButtonsRadioModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull ButtonLayoutBinding buttonLayout,
      @NonNull ConstraintLayout callButtonsRadioMode, @NonNull MaterialButton declineButton,
      @NonNull ConstraintLayout layAccept, @NonNull ConstraintLayout layBut,
      @NonNull MaterialButton layMic, @NonNull ConstraintLayout layMic2,
      @NonNull MaterialTextView pushToTalk, @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonLayout = buttonLayout;
    this.callButtonsRadioMode = callButtonsRadioMode;
    this.declineButton = declineButton;
    this.layAccept = layAccept;
    this.layBut = layBut;
    this.layMic = layMic;
    this.layMic2 = layMic2;
    this.pushToTalk = pushToTalk;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallButtonsRadioModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallButtonsRadioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached yet; attachment depends on the
    // flag below.
    View root = inflater.inflate(R.layout.call_buttons_radio_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallButtonsRadioModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Found as a plain View first so that a missing include triggers the same break and error
      // message as the other ids.
      id = R.id.button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // Converting the include happens before the remaining lookups, so any failure raised inside
      // ButtonLayoutBinding.bind surfaces before later ids such as decline_button are checked.
      ButtonLayoutBinding binding_buttonLayout = ButtonLayoutBinding.bind(buttonLayout);

      // Taken from the root instead of looked up, so it never causes the missing-view break.
      ConstraintLayout callButtonsRadioMode = (ConstraintLayout) rootView;

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.lay_accept;
      ConstraintLayout layAccept = ViewBindings.findChildViewById(rootView, id);
      if (layAccept == null) {
        break missingId;
      }

      // The resource id is lay_but_ with a trailing underscore, while the field is layBut;
      // renaming either one means updating this lookup.
      id = R.id.lay_but_;
      ConstraintLayout layBut = ViewBindings.findChildViewById(rootView, id);
      if (layBut == null) {
        break missingId;
      }

      id = R.id.lay_mic;
      MaterialButton layMic = ViewBindings.findChildViewById(rootView, id);
      if (layMic == null) {
        break missingId;
      }

      id = R.id.lay_mic2;
      ConstraintLayout layMic2 = ViewBindings.findChildViewById(rootView, id);
      if (layMic2 == null) {
        break missingId;
      }

      id = R.id.push_to_talk;
      MaterialTextView pushToTalk = ViewBindings.findChildViewById(rootView, id);
      if (pushToTalk == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // All ten references are captured together, so a binding never holds a partly resolved set
      // of views.
      return new CallButtonsRadioModeBinding((ConstraintLayout) rootView, acceptButton,
          binding_buttonLayout, callButtonsRadioMode, declineButton, layAccept, layBut, layMic,
          layMic2, pushToTalk, unlockButton);
    }
    // Reached only through a break, naming the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
