/*
 * Binds the doorbel_call_accepted_buttons layout to typed fields for three buttons: decline, mic
 * and voice. Each button has an optional container and an optional label. inflate builds the view
 * tree and passes its root to bind. bind looks up each ID under that root in field order and stops
 * at the first missing button. The three MaterialButtons are required, while the six container and
 * text fields may hold null, so callers must check those before touching them.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DoorbelCallAcceptedButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton declineButton2;

  /**
   * This and the other nullable fields get whatever the lookup returns, including null when the ID
   * is absent under the root. bind does not reject that case.
   */
  @Nullable
  public final LinearLayoutCompat declineButtonLay2;

  @Nullable
  public final MaterialTextView declineButtonText2;

  @NonNull
  public final MaterialButton micButton;

  @Nullable
  public final LinearLayoutCompat micButtonLay;

  @Nullable
  public final MaterialTextView micButtonText;

  @NonNull
  public final MaterialButton voiceButton;

  @Nullable
  public final LinearLayoutCompat voiceButtonLay;

  @Nullable
  public final MaterialTextView voiceButtonText;

  private DoorbelCallAcceptedButtonsBinding(@NonNull View rootView,
      @NonNull MaterialButton declineButton2, @Nullable LinearLayoutCompat declineButtonLay2,
      @Nullable MaterialTextView declineButtonText2, @NonNull MaterialButton micButton,
      @Nullable LinearLayoutCompat micButtonLay, @Nullable MaterialTextView micButtonText,
      @NonNull MaterialButton voiceButton, @Nullable LinearLayoutCompat voiceButtonLay,
      @Nullable MaterialTextView voiceButtonText) {
    this.rootView = rootView;
    this.declineButton2 = declineButton2;
    this.declineButtonLay2 = declineButtonLay2;
    this.declineButtonText2 = declineButtonText2;
    this.micButton = micButton;
    this.micButtonLay = micButtonLay;
    this.micButtonText = micButtonText;
    this.voiceButton = voiceButton;
    this.voiceButtonLay = voiceButtonLay;
    this.voiceButtonText = voiceButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbelCallAcceptedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbelCallAcceptedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned value the inflated view rather than the parent, so bind receives
    // the layout root. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.doorbel_call_accepted_buttons, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbelCallAcceptedButtonsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing.
    // For example, if decline_button2 is found but mic_button is not, the break leaves id equal to
    // R.id.mic_button.
    missingId: {
      id = R.id.decline_button2;
      MaterialButton declineButton2 = ViewBindings.findChildViewById(rootView, id);
      if (declineButton2 == null) {
        break missingId;
      }

      id = R.id.decline_button_lay2;
      // No null check follows the optional lookups, so execution continues even when nothing was
      // found.
      LinearLayoutCompat declineButtonLay2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.decline_button_text2;
      MaterialTextView declineButtonText2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mic_button;
      MaterialButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.mic_button_lay;
      LinearLayoutCompat micButtonLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mic_button_text;
      MaterialTextView micButtonText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.voice_button;
      MaterialButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_button_lay;
      LinearLayoutCompat voiceButtonLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.voice_button_text;
      MaterialTextView voiceButtonText = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all three buttons were found; the optional views are passed through as
      // found or null.
      return new DoorbelCallAcceptedButtonsBinding(rootView, declineButton2, declineButtonLay2,
          declineButtonText2, micButton, micButtonLay, micButtonText, voiceButton, voiceButtonLay,
          voiceButtonText);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
