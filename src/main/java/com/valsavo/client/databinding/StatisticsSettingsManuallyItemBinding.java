/*
 * Gives typed access to the views of the statistics_settings_manually_item layout, whose root is a
 * SwipeRevealLayout. Both inflate overloads inflate the layout detached, add it to the parent only
 * on request, and then hand the root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * The root fills both the private rootView and the public swipeRevealLayout field, so those two
 * hold the same object.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout;

public final class StatisticsSettingsManuallyItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout periodLayout;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Filled in bind by casting the root, not by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvStartPeriod;

  @NonNull
  public final MaterialTextView tvTitleStartPeriod;

  @NonNull
  public final MaterialTextView tvTittleZone;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private StatisticsSettingsManuallyItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull MaterialTextView fourthText,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout periodLayout,
      @NonNull LinearLayout priceLayout, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvStartPeriod,
      @NonNull MaterialTextView tvTitleStartPeriod, @NonNull MaterialTextView tvTittleZone) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.fourthText = fourthText;
    this.mainLayout = mainLayout;
    this.periodLayout = periodLayout;
    this.priceLayout = priceLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvPrice = tvPrice;
    this.tvStartPeriod = tvStartPeriod;
    this.tvTitleStartPeriod = tvTitleStartPeriod;
    this.tvTittleZone = tvTittleZone;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsSettingsManuallyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until a later addView supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsSettingsManuallyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's root rather than the
    // parent; attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.statistics_settings_manually_item, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsSettingsManuallyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.deleteLayout;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when nothing matches.
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.fourthText;
      MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.periodLayout;
      LinearLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Casts the root itself; a root of another type throws ClassCastException before any later
      // lookup runs.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvPrice;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStartPeriod;
      MaterialTextView tvStartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPeriod == null) {
        break missingId;
      }

      id = R.id.tvTitleStartPeriod;
      MaterialTextView tvTitleStartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStartPeriod == null) {
        break missingId;
      }

      id = R.id.tvTittleZone;
      MaterialTextView tvTittleZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleZone == null) {
        break missingId;
      }

      return new StatisticsSettingsManuallyItemBinding((SwipeRevealLayout) rootView, deleteLayout,
          fourthText, mainLayout, periodLayout, priceLayout, swipeRevealLayout, tvPrice,
          tvStartPeriod, tvTitleStartPeriod, tvTittleZone);
    }
    // id still holds the value set just before the failed lookup: a missing tvStartPeriod leaves
    // R.id.tvStartPeriod, and getResourceName turns it into the package:type/entry form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
