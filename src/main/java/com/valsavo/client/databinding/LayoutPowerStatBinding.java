/*
 * Binds the power statistics screen: a pie chart, a list, consumption and cost labels, plus two
 * buttons, a button container and a period label that may be absent. bind reaches each child
 * through the root and throws NullPointerException only when one of the four required views is
 * missing. The other four are stored whatever the lookup returns, null included. The root
 * CoordinatorLayout is also the coordinator field. Callers must null-check btnPeriod, btnTariffs,
 * buttons and tvPeriod before use.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.charting.charts.PieChart;

public final class LayoutPowerStatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null: bind stores whatever the lookup returns without a check, and the same holds for
   * btnTariffs, buttons and tvPeriod.
   */
  @Nullable
  public final MaterialButton btnPeriod;

  @Nullable
  public final MaterialButton btnTariffs;

  @Nullable
  public final LinearLayout buttons;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final MaterialTextView tvConsumption;

  @NonNull
  public final MaterialTextView tvCost;

  @Nullable
  public final MaterialTextView tvPeriod;

  private LayoutPowerStatBinding(@NonNull CoordinatorLayout rootView,
      @Nullable MaterialButton btnPeriod, @Nullable MaterialButton btnTariffs,
      @Nullable LinearLayout buttons, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView list, @NonNull PieChart pieChart,
      @NonNull MaterialTextView tvConsumption, @NonNull MaterialTextView tvCost,
      @Nullable MaterialTextView tvPeriod) {
    this.rootView = rootView;
    this.btnPeriod = btnPeriod;
    this.btnTariffs = btnTariffs;
    this.buttons = buttons;
    this.coordinator = coordinator;
    this.list = list;
    this.pieChart = pieChart;
    this.tvConsumption = tvConsumption;
    this.tvCost = tvCost;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done separately so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.layout_power_stat, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerStatBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The optional lookups still assign id, but no break follows them, so the value is
      // overwritten before it could ever be reported.
      id = R.id.btnPeriod;
      MaterialButton btnPeriod = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_tariffs;
      MaterialButton btnTariffs = ViewBindings.findChildViewById(rootView, id);

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);

      // Taken from the root without a lookup; a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The first required check. A missing list is reported as list even when the optional views
      // before it are also absent.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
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

      // Looked up after the required views, so a missing required view throws before tvPeriod is
      // ever searched.
      id = R.id.tvPeriod;
      MaterialTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);

      return new LayoutPowerStatBinding((CoordinatorLayout) rootView, btnPeriod, btnTariffs,
          buttons, coordinator, list, pieChart, tvConsumption, tvCost, tvPeriod);
    }
    // Only list, pieChart, tvConsumption or tvCost can be named here, since they are the only
    // lookups followed by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
