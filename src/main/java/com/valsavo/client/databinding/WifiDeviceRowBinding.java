/*
 * Binds one Wi-Fi device row: a LinearLayout root holding a lock-state icon, a circular progress
 * indicator, a name text view and a state icon. The inflate overloads end in bind, which finds
 * lockStateIcon, progressBar, wifiName and wifiState in that order and builds the binding only if
 * all four exist. The first missing ID is turned into its resource name and thrown as a
 * NullPointerException, so a binding never carries a null view.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class WifiDeviceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView lockStateIcon;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView wifiName;

  @NonNull
  public final AppCompatImageView wifiState;

  private WifiDeviceRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView lockStateIcon,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView wifiName,
      @NonNull AppCompatImageView wifiState) {
    this.rootView = rootView;
    this.lockStateIcon = lockStateIcon;
    this.progressBar = progressBar;
    this.wifiName = wifiName;
    this.wifiState = wifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment returns a detached row whose XML layout
    // attributes are not applied until it is given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the row root either way; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wifi_device_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById looks in the root's children and their descendants, and each ID is
      // stored in id first so a failed lookup can be reported by name.
      id = R.id.lockStateIcon;
      AppCompatImageView lockStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockStateIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      return new WifiDeviceRowBinding((LinearLayout) rootView, lockStateIcon, progressBar,
          wifiName, wifiState);
    }
    // Reached only after a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
