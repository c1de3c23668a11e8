/*
 * Binds the doorbel_call_buttons layout to typed fields for accept, decline and voice-message
 * buttons, each with an optional container and label. inflate produces the view tree and delegates
 * to bind. bind resolves the IDs under the root in field order and throws on the first of the
 * three required buttons that is absent. The six container and text fields are optional and may be
 * null after binding.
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

public final class DoorbelCallButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Optional view: bind stores the lookup result unchecked, so this field is null when the layout
   * holds no view with this ID.
   */
  @Nullable
  public final LinearLayoutCompat acceptButtonLay;

  @Nullable
  public final MaterialTextView acceptButtonText;

  @NonNull
  public final MaterialButton declineButton;

  @Nullable
  public final LinearLayoutCompat declineButtonLay;

  @Nullable
  public final MaterialTextView declineButtonText;

  @NonNull
  public final MaterialButton voiceMesButton;

  @Nullable
  public final LinearLayoutCompat voiceMesButtonLay;

  @Nullable
  public final MaterialTextView voiceMesButtonText;

  private DoorbelCallButtonsBinding(@NonNull View rootView, @NonNull MaterialButton acceptButton,
      @Nullable LinearLayoutCompat acceptButtonLay, @Nullable MaterialTextView acceptButtonText,
      @NonNull MaterialButton declineButton, @Nullable LinearLayoutCompat declineButtonLay,
      @Nullable MaterialTextView declineButtonText, @NonNull MaterialButton voiceMesButton,
      @Nullable LinearLayoutCompat voiceMesButtonLay,
      @Nullable MaterialTextView voiceMesButtonText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptButtonLay = acceptButtonLay;
    this.acceptButtonText = acceptButtonText;
    this.declineButton = declineButton;
    this.declineButtonLay = declineButtonLay;
    this.declineButtonText = declineButtonText;
    this.voiceMesButton = voiceMesButton;
    this.voiceMesButtonLay = voiceMesButtonLay;
    this.voiceMesButtonText = voiceMesButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbelCallButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbelCallButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires.
    // Attaching is done manually so the same root is used in both branches.
    View root = inflater.inflate(R.layout.doorbel_call_buttons, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbelCallButtonsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // Each required check breaks out with id still set to the ID just searched. For example, a
    // missing voice_mes_button leaves id equal to R.id.voice_mes_button, and the message below
    // names that view.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_button_lay;
      // The result is kept even if null, since this view is optional.
      LinearLayoutCompat acceptButtonLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.accept_button_text;
      MaterialTextView acceptButtonText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.decline_button_lay;
      LinearLayoutCompat declineButtonLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.decline_button_text;
      MaterialTextView declineButtonText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.voice_mes_button;
      MaterialButton voiceMesButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceMesButton == null) {
        break missingId;
      }

      id = R.id.voice_mes_button_lay;
      LinearLayoutCompat voiceMesButtonLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.voice_mes_button_text;
      MaterialTextView voiceMesButtonText = ViewBindings.findChildViewById(rootView, id);

      // Only reached after accept, decline and voice-message buttons all resolved to non-null
      // views.
      return new DoorbelCallButtonsBinding(rootView, acceptButton, acceptButtonLay, acceptButtonText,
          declineButton, declineButtonLay, declineButtonText, voiceMesButton, voiceMesButtonLay,
          voiceMesButtonText);
    }
    // The numeric ID is converted to its resource name to make the error readable. The exception
    // type is NullPointerException, not a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
