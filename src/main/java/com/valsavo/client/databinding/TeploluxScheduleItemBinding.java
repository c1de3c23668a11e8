/*
 * Binds one teplolux_schedule_item row: a LinearLayout root with start and end period layouts and
 * three text views for the start title, start period and end period. bind looks up the five
 * children by id in a fixed order. It fills teploluxScheduleItem with the root itself rather than
 * a lookup, so that field and getRoot return the same object. The first absent child ends the
 * lookups and is named in the thrown exception.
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

public final class TeploluxScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endPeriodLayout;

  @NonNull
  public final LinearLayout startPeriodLayout;

  /**
   * The same view as the root; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout teploluxScheduleItem;

  @NonNull
  public final MaterialTextView tvEndPeriod;

  @NonNull
  public final MaterialTextView tvStartPeriod;

  @NonNull
  public final MaterialTextView tvTitleStartPeriod;

  private TeploluxScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endPeriodLayout, @NonNull LinearLayout startPeriodLayout,
      @NonNull LinearLayout teploluxScheduleItem, @NonNull MaterialTextView tvEndPeriod,
      @NonNull MaterialTextView tvStartPeriod, @NonNull MaterialTextView tvTitleStartPeriod) {
    this.rootView = rootView;
    this.endPeriodLayout = endPeriodLayout;
    this.startPeriodLayout = startPeriodLayout;
    this.teploluxScheduleItem = teploluxScheduleItem;
    this.tvEndPeriod = tvEndPeriod;
    this.tvStartPeriod = tvStartPeriod;
    this.tvTitleStartPeriod = tvTitleStartPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeploluxScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeploluxScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.teplolux_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeploluxScheduleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.endPeriodLayout;
      LinearLayout endPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (endPeriodLayout == null) {
        break missingId;
      }

      id = R.id.startPeriodLayout;
      LinearLayout startPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPeriodLayout == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root is already known; id keeps
      // R.id.startPeriodLayout but is overwritten before any further break, so a failure below
      // never reports it.
      LinearLayout teploluxScheduleItem = (LinearLayout) rootView;

      id = R.id.tvEndPeriod;
      MaterialTextView tvEndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPeriod == null) {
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

      return new TeploluxScheduleItemBinding((LinearLayout) rootView, endPeriodLayout,
          startPeriodLayout, teploluxScheduleItem, tvEndPeriod, tvStartPeriod, tvTitleStartPeriod);
    }
    // Reached only after a break; e.g. with tvEndPeriod absent, id is R.id.tvEndPeriod and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
