/*
 * Binds a row with a circular progress indicator, a radio button, a name text view and a state
 * icon under a LinearLayout root. It uses the same progressBar, wifiName and wifiState IDs as the
 * Wi-Fi device row, with radio in place of the lock icon. bind checks progressBar, radio, wifiName
 * and wifiState in that order, stops at the first absent one and throws a NullPointerException
 * with its resource name; only a full set reaches the private constructor.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class WifiRsiiRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final MaterialTextView wifiName;

  @NonNull
  public final AppCompatImageView wifiState;

  private WifiRsiiRowBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull AppCompatRadioButton radio,
      @NonNull MaterialTextView wifiName, @NonNull AppCompatImageView wifiState) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.radio = radio;
    this.wifiName = wifiName;
    this.wifiState = wifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiRsiiRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row comes back unattached, and its XML layout
    // attributes are not applied because there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiRsiiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the row root; parent is attached
    // afterwards by addView, which requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_rsii_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiRsiiRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio;
      AppCompatRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.wifiName;
      MaterialTextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifiState;
      AppCompatImageView wifiState = ViewBindings.findChildViewById(rootView, id);
      if (wifiState == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here even when all four children
      // were found.
      return new WifiRsiiRowBinding((LinearLayout) rootView, progressBar, radio, wifiName,
          wifiState);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
