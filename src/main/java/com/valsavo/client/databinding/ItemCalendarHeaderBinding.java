/*
 * Binds the item_calendar_header layout: a LinearLayout root with two AppCompatImageViews and a
 * MaterialTextView. inflate builds the tree and defers to bind, which looks the three views up in
 * a fixed order and stops at the first one missing. It returns a binding only when all three are
 * found, so each public field is non-null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView nextMonth;

  @NonNull
  public final AppCompatImageView prevMonth;

  @NonNull
  public final MaterialTextView tvMonth;

  private ItemCalendarHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView nextMonth, @NonNull final AppCompatImageView prevMonth,
      @NonNull final MaterialTextView tvMonth) {
    this.rootView = rootView;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is created unattached even when attachToParent is true, and the attach is done by
    // addView, so both cases go through the same bind path.
    final View root = inflater.inflate(R.layout.item_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarHeaderBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order next_month, prev_month, tv_month, and id is reassigned before each
    // one. If prev_month is absent, the break leaves id at R.id.prev_month, so the message names
    // that view rather than next_month.
    missingId: {
      id = R.id.next_month;
      final AppCompatImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prev_month;
      final AppCompatImageView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      final MaterialTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here, even after all three lookups have succeeded.
      return new ItemCalendarHeaderBinding((LinearLayout) rootView, nextMonth, prevMonth, tvMonth);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
