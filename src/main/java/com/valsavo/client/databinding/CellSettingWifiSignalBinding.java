/*
 * Binds the cell_setting_wifi_signal layout: an alert icon, main and secondary text, and a
 * signal-strength image. inflate adds the layout's views directly to the caller's parent, and bind
 * resolves the four views under it, storing the parent as the root. If any view is absent, bind
 * throws a NullPointerException naming the first one that was not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingWifiSignalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * Found by the wifi_strength id; as with the other typed fields, the assignment in bind throws
   * ClassCastException if that view is not an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView wifiStrength;

  private CellSettingWifiSignalBinding(@NonNull View rootView, @NonNull AppCompatImageView alertIcon,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView secondText,
      @NonNull AppCompatImageView wifiStrength) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.mainText = mainText;
    this.secondText = secondText;
    this.wifiStrength = wifiStrength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingWifiSignalBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so breaking out leaves id set to the missing view's id
    // for the error path.
    missingId: {
      // Checked first: a root lacking both alert_icon and wifi_strength produces a message naming
      // alert_icon.
      id = R.id.alert_icon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.wifi_strength;
      AppCompatImageView wifiStrength = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrength == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new CellSettingWifiSignalBinding(rootView, alertIcon, mainText, secondText,
          wifiStrength);
    }
    // Maps the failed numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CellSettingWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front; the @NonNull annotation alone does not prevent a null from
    // arriving here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the layout's views to parent and returns it, which
    // is why parent, not a new view, is bound.
    inflater.inflate(R.layout.cell_setting_wifi_signal, parent);
    return CellSettingWifiSignalBinding.bind(parent);
  }
}
