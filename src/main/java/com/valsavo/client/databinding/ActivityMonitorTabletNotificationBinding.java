/*
 * Wraps an inflated notification layout in typed references to its six required child views: a
 * P2PView and five image views under a ConstraintLayout root. Both inflate methods build the view
 * tree and pass it to bind, and bind can also be called on a tree that already exists. Only bind
 * calls the private constructor, and only after every lookup succeeds, so no field of an instance
 * is null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p2p.core.P2PView;
import com.valsavo.client.R;

public final class ActivityMonitorTabletNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivHangCall;

  @NonNull
  public final AppCompatImageView ivOpenDoor;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final P2PView p2pview;

  @NonNull
  public final AppCompatImageView preview;

  private ActivityMonitorTabletNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCall, @NonNull AppCompatImageView ivHangCall,
      @NonNull AppCompatImageView ivOpenDoor, @NonNull AppCompatImageView ivSpeak,
      @NonNull P2PView p2pview, @NonNull AppCompatImageView preview) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivHangCall = ivHangCall;
    this.ivOpenDoor = ivOpenDoor;
    this.ivSpeak = ivSpeak;
    this.p2pview = p2pview;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorTabletNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes in the XML are dropped, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorTabletNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; adding it is left to the
    // next step, so attachToParent true with a null parent fails with a NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.activity_monitor_tablet_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorTabletNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_call;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_hang_call;
      AppCompatImageView ivHangCall = ViewBindings.findChildViewById(rootView, id);
      if (ivHangCall == null) {
        break missingId;
      }

      id = R.id.iv_open_door;
      AppCompatImageView ivOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDoor == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.p2pview;
      P2PView p2pview = ViewBindings.findChildViewById(rootView, id);
      if (p2pview == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The cast runs only after all six lookups have passed; a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityMonitorTabletNotificationBinding((ConstraintLayout) rootView, ivCall,
          ivHangCall, ivOpenDoor, ivSpeak, p2pview, preview);
    }
    // Reached only through a break, when id still holds the first id that was not found; with
    // iv_call present but iv_hang_call absent, the message ends in id/iv_hang_call and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
