/*
 * Binds a popup-menu layout whose root LinearLayout holds four LinearLayout rows, including
 * elements_edit, and two MaterialDivider lines. Either inflate overload builds the tree and passes
 * its root to bind. bind resolves all six children by id and builds the binding only when every
 * one is present. The fields are set once in the private constructor, which is reachable only
 * through bind, so a caller never holds a binding with a null view.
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

public final class DevicesPopupMenuNoIcBinding implements ViewBinding {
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
  public final LinearLayout elementsEdit;

  @NonNull
  public final LinearLayout settingsProject;

  private DevicesPopupMenuNoIcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout androidSettings, @NonNull MaterialDivider androidSettingsDivider,
      @NonNull LinearLayout appSettings, @NonNull MaterialDivider appSettingsDivider,
      @NonNull LinearLayout elementsEdit, @NonNull LinearLayout settingsProject) {
    this.rootView = rootView;
    this.androidSettings = androidSettings;
    this.androidSettingsDivider = androidSettingsDivider;
    this.appSettings = appSettings;
    this.appSettingsDivider = appSettingsDivider;
    this.elementsEdit = elementsEdit;
    this.settingsProject = settingsProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesPopupMenuNoIcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, with no parent layout
    // parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesPopupMenuNoIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, which bind
    // needs. When attachToParent is true, the view is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.devices_popup_menu_no_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesPopupMenuNoIcBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view, so the exception reports
    // exactly one id. A layout missing only elements_edit fails after the four earlier views have
    // already been found.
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

      id = R.id.elements_edit;
      LinearLayout elementsEdit = ViewBindings.findChildViewById(rootView, id);
      if (elementsEdit == null) {
        break missingId;
      }

      id = R.id.settings_project;
      LinearLayout settingsProject = ViewBindings.findChildViewById(rootView, id);
      if (settingsProject == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null, which is what makes the
      // @NonNull fields true. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new DevicesPopupMenuNoIcBinding((LinearLayout) rootView, androidSettings,
          androidSettingsDivider, appSettings, appSettingsDivider, elementsEdit, settingsProject);
    }
    // getResourceName turns the int id into its package:type/entry name so the message identifies
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
