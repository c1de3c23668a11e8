/*
 * Binds the statistic_list_item layout, a LinearLayout root holding an icon, seven
 * MaterialTextViews, two containers, a DeviceStatisticGistogram chart and an included divider. The
 * constructor is private, so inflate creates the tree and calls bind. bind resolves twelve views
 * by ID in field order, wraps the divider view in a DividerLineBinding and passes everything to
 * the constructor. The first absent view ends binding with a NullPointerException naming its
 * resource. rootLn is the root itself, so it and getRoot() are one object.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.modules.statistics.charts.DeviceStatisticGistogram;

public final class StatisticListItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot() and identical to rootLn.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the binding that DividerLineBinding.bind returns for the child under item_divider, not
   * that child view itself.
   */
  @NonNull
  public final DividerLineBinding itemDivider;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialTextView maxSum;

  @NonNull
  public final MaterialTextView minSum;

  @NonNull
  public final MaterialTextView otherSum;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rootLn;

  @NonNull
  public final MaterialTextView secondName;

  @NonNull
  public final DeviceStatisticGistogram statisticBarChart;

  @NonNull
  public final LinearLayout tariffPriceContainer;

  @NonNull
  public final MaterialTextView tvConsumption;

  @NonNull
  public final MaterialTextView tvCost;

  @NonNull
  public final MaterialTextView tvName;

  private StatisticListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull DividerLineBinding itemDivider,
      @NonNull ConstraintLayout mainContainer, @NonNull MaterialTextView maxSum,
      @NonNull MaterialTextView minSum, @NonNull MaterialTextView otherSum,
      @NonNull LinearLayout rootLn, @NonNull MaterialTextView secondName,
      @NonNull DeviceStatisticGistogram statisticBarChart,
      @NonNull LinearLayout tariffPriceContainer, @NonNull MaterialTextView tvConsumption,
      @NonNull MaterialTextView tvCost, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemDivider = itemDivider;
    this.mainContainer = mainContainer;
    this.maxSum = maxSum;
    this.minSum = minSum;
    this.otherSum = otherSum;
    this.rootLn = rootLn;
    this.secondName = secondName;
    this.statisticBarChart = statisticBarChart;
    this.tariffPriceContainer = tariffPriceContainer;
    this.tvConsumption = tvConsumption;
    this.tvCost = tvCost;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens through addView only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.statistic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // Found as a plain View because the field stores a nested binding. DividerLineBinding.bind
      // then works on this view, and any exception it throws leaves bind before main_container and
      // the later lookups run.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }
      DividerLineBinding binditemDivider = DividerLineBinding.bind(itemDivider);

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.maxSum;
      MaterialTextView maxSum = ViewBindings.findChildViewById(rootView, id);
      if (maxSum == null) {
        break missingId;
      }

      id = R.id.minSum;
      MaterialTextView minSum = ViewBindings.findChildViewById(rootView, id);
      if (minSum == null) {
        break missingId;
      }

      id = R.id.otherSum;
      MaterialTextView otherSum = ViewBindings.findChildViewById(rootView, id);
      if (otherSum == null) {
        break missingId;
      }

      // Cast after six lookups and the divider binding, so a wrong root type surfaces only if all
      // of those succeed.
      LinearLayout rootLn = (LinearLayout) rootView;

      id = R.id.secondName;
      MaterialTextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.statisticBarChart;
      DeviceStatisticGistogram statisticBarChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticBarChart == null) {
        break missingId;
      }

      id = R.id.tariff_price_container;
      LinearLayout tariffPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffPriceContainer == null) {
        break missingId;
      }

      id = R.id.tvConsumption;
      MaterialTextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tvCost;
      MaterialTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again here, and this and rootLn are the same LinearLayout.
      return new StatisticListItemBinding((LinearLayout) rootView, icon, binditemDivider,
          mainContainer, maxSum, minSum, otherSum, rootLn, secondName, statisticBarChart,
          tariffPriceContainer, tvConsumption, tvCost, tvName);
    }
    // id names the first failed lookup. If statisticBarChart is absent, the seven lookups before
    // it pass and the divider is already bound. id is then R.id.statisticBarChart here, and
    // tariff_price_container through tvName are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
