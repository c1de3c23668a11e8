/*
 * Binds the Z-Wave settings list content layout, whose root is a SwipeRefreshLayout wrapping the
 * RecyclerView of nodes. bind needs only one lookup, so it throws directly instead of using a
 * labeled block as the bindings with several children do.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ZwaveSettingsListContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same SwipeRefreshLayout object as the private root, exposed under the layout's
   * own id.
   */
  @NonNull
  public final SwipeRefreshLayout zwaveListContent;

  @NonNull
  public final RecyclerView zwaveNodesList;

  private ZwaveSettingsListContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout zwaveListContent, @NonNull RecyclerView zwaveNodesList) {
    this.rootView = rootView;
    this.zwaveListContent = zwaveListContent;
    this.zwaveNodesList = zwaveNodesList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZwaveSettingsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZwaveSettingsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zwave_settings_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZwaveSettingsListContentBinding bind(@NonNull View rootView) {
    // The root is itself the zwaveListContent view, so it is cast rather than searched for,
    // because findChildViewById looks only at views below the root.
    SwipeRefreshLayout zwaveListContent = (SwipeRefreshLayout) rootView;

    int id = R.id.zwaveNodesList;
    RecyclerView zwaveNodesList = ViewBindings.findChildViewById(rootView, id);
    // A missing node list is the only failure bind reports here, and the message names the missing
    // id.
    if (zwaveNodesList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZwaveSettingsListContentBinding((SwipeRefreshLayout) rootView, zwaveListContent,
        zwaveNodesList);
  }
}
