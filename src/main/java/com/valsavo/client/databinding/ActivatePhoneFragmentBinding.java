/*
 * Holds direct references to the views of the phone activation screen: a retry button, a PIN entry
 * field and two message labels. inflate creates the layout and passes its root to bind. bind
 * checks the four child views by id in turn and throws on the first one that is missing. rootLn
 * and the root are one and the same object, so the binding has only four lookups.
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
import com.valsavo.client.ui.custom.PinEntryEditText;

public final class ActivatePhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final PinEntryEditText pin;

  @NonNull
  public final ConstraintLayout rootLn;

  @NonNull
  public final MaterialTextView tvHeaderMessage;

  @NonNull
  public final MaterialTextView tvMessage;

  private ActivatePhoneFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnRetry, @NonNull final PinEntryEditText pin,
      @NonNull final ConstraintLayout rootLn, @NonNull final MaterialTextView tvHeaderMessage,
      @NonNull final MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.pin = pin;
    this.rootLn = rootLn;
    this.tvHeaderMessage = tvHeaderMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatePhoneFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the root is left unattached and its layout parameters from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatePhoneFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root that bind expects.
    // Attaching, if asked for, follows.
    final View root = inflater.inflate(R.layout.activate_phone_fragment, parent, false);
    // A true flag with a null parent fails, so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatePhoneFragmentBinding bind(@NonNull final View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw below; id then names the view that was not found.
    missingId: {
      id = R.id.btn_retry;
      // Returns null if no descendant of rootView carries this id.
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.pin;
      PinEntryEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // The root itself rather than a child, so there is no lookup and it cannot be missing. The
      // cast fails if the layout's top view is not a ConstraintLayout.
      ConstraintLayout rootLn = (ConstraintLayout) rootView;

      id = R.id.tv_header_message;
      MaterialTextView tvHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivatePhoneFragmentBinding((ConstraintLayout) rootView, btnRetry, pin, rootLn,
          tvHeaderMessage, tvMessage);
    }
    // Turns the id into its resource name, package:id/name, for the error message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
