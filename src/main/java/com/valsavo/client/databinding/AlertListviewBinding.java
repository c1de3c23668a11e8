/*
 * Binds the alert_listview layout, a LinearLayout holding a ListView and a title text view, to
 * typed fields. Either inflate overload builds the tree and hands it to bind, which finds both
 * children by ID and fails on the first one that is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AlertListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView alertList;

  @NonNull
  public final MaterialTextView tvTitle;

  private AlertListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView alertList,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.alertList;
      ListView alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups have passed here; casting rootView throws ClassCastException if the root is
      // not a LinearLayout.
      return new AlertListviewBinding((LinearLayout) rootView, alertList, tvTitle);
    }
    // The labeled break lands here with id still set to the lookup that failed, for example
    // R.id.tvTitle when only the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
