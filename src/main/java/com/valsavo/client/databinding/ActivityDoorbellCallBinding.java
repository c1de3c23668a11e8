/*
 * Binds the activity_doorbell_call layout. bind resolves children of the root by id, wraps three
 * of them (call_buttons, call_buttons_accepted, fenrofen_cam_player) in their own nested binding
 * classes, and takes intercomActivityRoot from the root itself. It then passes everything to the
 * private constructor. Callers reach the two button sets, the player, the toolbar, the status text
 * and the viewSnack view through public fields, and getRoot returns the ConstraintLayout root. The
 * first missing child, in lookup order, ends bind with a NullPointerException naming its id.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDoorbellCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding built from the call_buttons view, not the view itself.
   */
  @NonNull
  public final DoorbelCallButtonsBinding callButtons;

  @NonNull
  public final DoorbelCallAcceptedButtonsBinding callButtonsAccepted;

  /**
   * Same object as rootView, taken by a cast rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout intercomActivityRoot;

  @NonNull
  public final FenrofenCamPlayerBinding fenrofenCamPlayer;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvStatus;

  /**
   * Typed only as View, so this field offers no widget-specific methods.
   */
  @NonNull
  public final View viewSnack;

  private ActivityDoorbellCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoorbelCallButtonsBinding callButtons,
      @NonNull DoorbelCallAcceptedButtonsBinding callButtonsAccepted,
      @NonNull ConstraintLayout intercomActivityRoot,
      @NonNull FenrofenCamPlayerBinding fenrofenCamPlayer, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvStatus, @NonNull View viewSnack) {
    this.rootView = rootView;
    this.callButtons = callButtons;
    this.callButtonsAccepted = callButtonsAccepted;
    this.intercomActivityRoot = intercomActivityRoot;
    this.fenrofenCamPlayer = fenrofenCamPlayer;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
    this.viewSnack = viewSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorbellCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorbellCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching happens through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_doorbell_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorbellCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_buttons;
      View callButtons = ViewBindings.findChildViewById(rootView, id);
      if (callButtons == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an exception from it skips every check
      // after call_buttons.
      DoorbelCallButtonsBinding binding_callButtons = DoorbelCallButtonsBinding.bind(callButtons);

      id = R.id.call_buttons_accepted;
      View callButtonsAccepted = ViewBindings.findChildViewById(rootView, id);
      if (callButtonsAccepted == null) {
        break missingId;
      }
      DoorbelCallAcceptedButtonsBinding binding_callButtonsAccepted = DoorbelCallAcceptedButtonsBinding.bind(callButtonsAccepted);

      // The cast sits between lookups. A root that is not a ConstraintLayout only fails after both
      // button views are found and bound, and before the player lookup.
      ConstraintLayout intercomActivityRoot = (ConstraintLayout) rootView;

      id = R.id.fenrofen_cam_player;
      View fenrofenCamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fenrofenCamPlayer == null) {
        break missingId;
      }
      FenrofenCamPlayerBinding binding_fenrofenCamPlayer = FenrofenCamPlayerBinding.bind(fenrofenCamPlayer);

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This lookup comes last, so its id is reported only when every earlier child exists.
      id = R.id.viewSnack;
      View viewSnack = ViewBindings.findChildViewById(rootView, id);
      if (viewSnack == null) {
        break missingId;
      }

      return new ActivityDoorbellCallBinding((ConstraintLayout) rootView,
          binding_callButtons, binding_callButtonsAccepted, intercomActivityRoot,
          binding_fenrofenCamPlayer, toolbar, tvStatus, viewSnack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
