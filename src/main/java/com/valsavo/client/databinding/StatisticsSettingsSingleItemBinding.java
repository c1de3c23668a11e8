/*
 * Binds the statistics_settings_single_item layout, a LinearLayout root holding a price container
 * and a price text view. inflate inflates it detached, optionally adds it to the parent, and calls
 * bind, which finds both children by id and throws a NullPointerException naming the first one
 * absent.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class StatisticsSettingsSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final MaterialTextView tvPrice;

  private StatisticsSettingsSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceLayout, @NonNull MaterialTextView tvPrice) {
    this.rootView = rootView;
    this.priceLayout = priceLayout;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsSettingsSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsSettingsSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.statistics_settings_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsSettingsSingleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.priceLayout;
      // Lookups run in field order; if priceLayout is missing, tvPrice is never searched for.
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new StatisticsSettingsSingleItemBinding((LinearLayout) rootView, priceLayout, tvPrice);
    }
    // getResourceName expects an id defined in the app's resources; for R.id.tvPrice it yields the
    // qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
