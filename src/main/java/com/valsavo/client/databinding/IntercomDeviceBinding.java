/*
 * Holds typed references to the views of the intercom_device layout, a card holding three image
 * views, two text views and one plain view. The inflate overloads build the view tree and pass it
 * to bind. bind looks up every child by id and either returns a complete binding or throws, naming
 * the first id it could not find. All references are final, so a binding stays tied to the one
 * tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class IntercomDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final AppCompatImageView notificationEnable;

  @NonNull
  public final View selector;

  @NonNull
  public final MaterialTextView stateView;

  @NonNull
  public final AppCompatImageView watchVideo;

  /**
   * Private, so instances come only from bind, which passes each view in only after checking it
   * for null.
   */
  private IntercomDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView deviceIcon, @NonNull MaterialTextView deviceName,
      @NonNull AppCompatImageView notificationEnable, @NonNull View selector,
      @NonNull MaterialTextView stateView, @NonNull AppCompatImageView watchVideo) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.notificationEnable = notificationEnable;
    this.selector = selector;
    this.stateView = stateView;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercomDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent still supplies layout
    // params, and inflate then returns the layout's own root, which bind needs, rather than the
    // parent. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.intercom_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercomDeviceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Checks run in field order and stop at the first miss. If both deviceName and watch_video are
    // absent, the message names deviceName.
    missingId: {
      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.notificationEnable;
      AppCompatImageView notificationEnable = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnable == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.stateView;
      MaterialTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.watch_video;
      AppCompatImageView watchVideo = ViewBindings.findChildViewById(rootView, id);
      if (watchVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a MaterialCardView.
      return new IntercomDeviceBinding((MaterialCardView) rootView, deviceIcon, deviceName,
          notificationEnable, selector, stateView, watchVideo);
    }
    // Reached only through a break, so id holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
