/*
 * Binds the device_rate_cell layout by inflating it straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. The rating bar and the rootLn
 * LinearLayout are then found by id under the parent, and bind throws naming the first one
 * missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.view.ratingbar.ScaleRatingBar;

public final class DeviceRateCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScaleRatingBar dialogRatingRatingBar;

  @NonNull
  public final LinearLayout rootLn;

  private DeviceRateCellBinding(@NonNull View rootView,
      @NonNull ScaleRatingBar dialogRatingRatingBar, @NonNull LinearLayout rootLn) {
    this.rootView = rootView;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.rootLn = rootLn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRateCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required, and there is no single-argument inflate here, because the layout's views
    // are added into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.device_rate_cell, parent);
    // Binds on parent rather than on the inflate result, so getRoot() returns the parent.
    return bind(parent);
  }

  @NonNull
  public static DeviceRateCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.dialog_rating_rating_bar;
      ScaleRatingBar dialogRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.rootLn;
      LinearLayout rootLn = ViewBindings.findChildViewById(rootView, id);
      if (rootLn == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new DeviceRateCellBinding(rootView, dialogRatingRatingBar, rootLn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
