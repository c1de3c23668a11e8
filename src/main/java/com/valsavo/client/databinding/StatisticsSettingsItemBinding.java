/*
 * Binds the statistics_settings_item layout, whose root is a SwipeRevealLayout holding a
 * FrameLayout, two LinearLayouts and three MaterialTextViews. The constructor is private, so
 * inflate builds the tree and passes its root to bind. bind resolves six children in order and
 * stops at the first missing one with a NullPointerException naming its ID. swipeRevealLayout is
 * the root itself, so getRoot() and that field return the same object.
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

public final class StatisticsSettingsItemBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout, so getRoot() returns that type instead of a plain View.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final LinearLayout periodLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvStartPeriod;

  @NonNull
  public final MaterialTextView tvTitleStartPeriod;

  private StatisticsSettingsItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull LinearLayout periodLayout,
      @NonNull LinearLayout priceLayout, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvStartPeriod,
      @NonNull MaterialTextView tvTitleStartPeriod) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.periodLayout = periodLayout;
    this.priceLayout = priceLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvPrice = tvPrice;
    this.tvStartPeriod = tvStartPeriod;
    this.tvTitleStartPeriod = tvTitleStartPeriod;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. addView attaches it afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.statistics_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsSettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block, so the constructor call below runs only when all
    // six lookups succeed.
    missingId: {
      id = R.id.deleteLayout;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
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

      // Cast after three lookups, so with a non-SwipeRevealLayout root, a missing deleteLayout,
      // periodLayout or priceLayout is still reported as NullPointerException first.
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

      return new StatisticsSettingsItemBinding((SwipeRevealLayout) rootView, deleteLayout,
          periodLayout, priceLayout, swipeRevealLayout, tvPrice, tvStartPeriod, tvTitleStartPeriod);
    }
    // id holds the failing lookup's ID. If tvStartPeriod is absent, the four lookups before it
    // pass, id is R.id.tvStartPeriod, and tvTitleStartPeriod is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
