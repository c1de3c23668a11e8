/*
 * Gives typed access to the alert_rf_signal_note layout: a LinearLayout root with a close button
 * and an image. inflate creates the tree and delegates to bind, which checks for the button first
 * and then the image. A layout missing both therefore reports the button's ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class AlertRfSignalNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRfsignalClose;

  @NonNull
  public final AppCompatImageView signalImage;

  private AlertRfSignalNoteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRfsignalClose, @NonNull AppCompatImageView signalImage) {
    this.rootView = rootView;
    this.btnRfsignalClose = btnRfsignalClose;
    this.signalImage = signalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRfSignalNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRfSignalNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself. Attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_rf_signal_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRfSignalNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btn_rfsignal_close;
      MaterialButton btnRfsignalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRfsignalClose == null) {
        break missingId;
      }

      id = R.id.signal_image;
      AppCompatImageView signalImage = ViewBindings.findChildViewById(rootView, id);
      if (signalImage == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast requires the layout root to be a
      // LinearLayout.
      return new AlertRfSignalNoteBinding((LinearLayout) rootView, btnRfsignalClose, signalImage);
    }
    // id is the last ID assigned before the break, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
