/*
 * Binds the activity_house_settings_new layout, exposing a settings container and a toolbar under
 * a LinearLayout root. inflate builds the tree and delegates to bind, which checks each id in
 * order and returns a binding only if both views exist, otherwise throwing with the missing id's
 * name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valsavo.client.ui.custom.ValsavoToolbar;

import com.valsavo.client.R;

public final class ActivityHouseSettingsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout houseSettingsContainer;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityHouseSettingsNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout houseSettingsContainer, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.houseSettingsContainer = houseSettingsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only provides layout params, and attachToParent
    // true requires parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_house_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseSettingsNewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error path name the failing view; if both are absent,
    // house_settings_container is reported as it is checked first.
    missingId: {
      id = R.id.house_settings_container;
      LinearLayout houseSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseSettingsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityHouseSettingsNewBinding((LinearLayout) rootView, houseSettingsContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
