/*
 * Binds the activity_zwave layout, whose two children are included layouts, so it exposes a nested
 * binding for each rather than single views. bind finds each include's root by ID and hands it to
 * that layout's own binding class, and callers reach the toolbar and list content through
 * toolbarInclude and zwaveListContent.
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

import com.valsavo.client.R;

public final class ActivityZwaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final ZwaveSettingsListContentBinding zwaveListContent;

  private ActivityZwaveBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarInclude,
      @NonNull ZwaveSettingsListContentBinding zwaveListContent) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.zwaveListContent = zwaveListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZwaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZwaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_include;
      // Only the ID matters here, so the include's root is taken as a plain View; the typed views
      // inside it are resolved by ToolbarBinding.bind.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws surfaces before
      // zwaveListContent is checked.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.zwaveListContent;
      View zwaveListContent = ViewBindings.findChildViewById(rootView, id);
      if (zwaveListContent == null) {
        break missingId;
      }
      ZwaveSettingsListContentBinding binding_zwaveListContent = ZwaveSettingsListContentBinding.bind(zwaveListContent);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ActivityZwaveBinding((LinearLayout) rootView, binding_toolbarInclude,
          binding_zwaveListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
