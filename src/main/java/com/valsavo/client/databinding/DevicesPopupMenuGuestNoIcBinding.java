/*
 * Wraps one inflated popup-menu layout and gives typed, non-null access to its root LinearLayout
 * and to five child views: three LinearLayout rows and two MaterialDivider lines. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each child by id and
 * calls the private constructor only after all five are found. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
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

import com.google.android.material.divider.MaterialDivider;
import com.valsavo.client.R;

public final class DevicesPopupMenuGuestNoIcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout androidSettings;

  @NonNull
  public final MaterialDivider androidSettingsDivider;

  @NonNull
  public final LinearLayout appSettings;

  @NonNull
  public final MaterialDivider appSettingsDivider;

  @NonNull
  public final LinearLayout settingsProject;

  private DevicesPopupMenuGuestNoIcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout androidSettings, @NonNull MaterialDivider androidSettingsDivider,
      @NonNull LinearLayout appSettings, @NonNull MaterialDivider appSettingsDivider,
      @NonNull LinearLayout settingsProject) {
    this.rootView = rootView;
    this.androidSettings = androidSettings;
    this.androidSettingsDivider = androidSettingsDivider;
    this.appSettings = appSettings;
    this.appSettingsDivider = appSettingsDivider;
    this.settingsProject = settingsProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesPopupMenuGuestNoIcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout parameters from a container,
    // so the caller must add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesPopupMenuGuestNoIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters are created for it.
    // Attaching is done separately below so that the inflater returns the layout's own root rather
    // than the parent, which is the view bind needs. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.devices_popup_menu_guest_no_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesPopupMenuGuestNoIcBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup must succeed before the next one runs. If both app_settings and settings_project
    // were absent, the break at app_settings would leave id set to it, and only app_settings would
    // be named in the exception.
    missingId: {
      id = R.id.android_settings;
      LinearLayout androidSettings = ViewBindings.findChildViewById(rootView, id);
      if (androidSettings == null) {
        break missingId;
      }

      id = R.id.android_settings_divider;
      MaterialDivider androidSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (androidSettingsDivider == null) {
        break missingId;
      }

      id = R.id.app_settings;
      LinearLayout appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }

      id = R.id.app_settings_divider;
      MaterialDivider appSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsDivider == null) {
        break missingId;
      }

      id = R.id.settings_project;
      LinearLayout settingsProject = ViewBindings.findChildViewById(rootView, id);
      if (settingsProject == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new DevicesPopupMenuGuestNoIcBinding((LinearLayout) rootView, androidSettings,
          androidSettingsDivider, appSettings, appSettingsDivider, settingsProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
