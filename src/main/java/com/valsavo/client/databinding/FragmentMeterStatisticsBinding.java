/*
 * Wraps the view tree inflated from R.layout.fragment_meter_statistics and exposes its required
 * child views as typed final fields. Callers get an instance in one of two ways: through either
 * inflate overload, which inflates the layout and hands the root to bind, or by calling bind on a
 * view tree they already hold. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has every field
 * set. The root itself must be a NestedScrollView, and it is exposed twice: through getRoot and as
 * rootScrollable.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.RoundedBarChart;
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButton;
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButtonGroup;

/**
 * Instances can only be made through bind, since the constructor is private, and each field is
 * assigned once and never changes afterwards.
 */
public final class FragmentMeterStatisticsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as rootScrollable.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout animateContainer;

  @NonNull
  public final RoundedBarChart barChart;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout consumptionLayout;

  @NonNull
  public final RecyclerView consumptionList;

  @NonNull
  public final ChipGroup dateChipGroup;

  @NonNull
  public final MaterialTextView dateIntervalText;

  @NonNull
  public final SegmentedButton electroSegBt;

  @NonNull
  public final AppCompatImageView forward;

  @NonNull
  public final SegmentedButton heatSegBt;

  @NonNull
  public final AppCompatImageView ivMeters;

  @NonNull
  public final AppCompatImageView ivTariffs;

  @NonNull
  public final SegmentedButtonGroup meterTypeSwitch;

  @NonNull
  public final RecyclerView metersList;

  @NonNull
  public final Chip monthChip;

  @NonNull
  public final MaterialTextView noMetersPlaceholder;

  @NonNull
  public final AppCompatImageView previous;

  @NonNull
  public final Chip quarterChip;

  /**
   * This is the root view itself rather than a child: bind fills it by casting the root, so it
   * needs no lookup and always equals getRoot().
   */
  @NonNull
  public final NestedScrollView rootScrollable;

  @NonNull
  public final FrameLayout tariffContainer;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final SegmentedButton waterSegBt;

  @NonNull
  public final Chip weekChip;

  @NonNull
  public final Chip yearChip;

  /**
   * Stores the views found by bind without checking them; bind has already rejected any missing
   * required view before calling this.
   */
  private FragmentMeterStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout animateContainer, @NonNull RoundedBarChart barChart,
      @NonNull Barrier barrier, @NonNull FrameLayout consumptionLayout,
      @NonNull RecyclerView consumptionList, @NonNull ChipGroup dateChipGroup,
      @NonNull MaterialTextView dateIntervalText, @NonNull SegmentedButton electroSegBt,
      @NonNull AppCompatImageView forward, @NonNull SegmentedButton heatSegBt,
      @NonNull AppCompatImageView ivMeters, @NonNull AppCompatImageView ivTariffs,
      @NonNull SegmentedButtonGroup meterTypeSwitch, @NonNull RecyclerView metersList,
      @NonNull Chip monthChip, @NonNull MaterialTextView noMetersPlaceholder,
      @NonNull AppCompatImageView previous, @NonNull Chip quarterChip,
      @NonNull NestedScrollView rootScrollable, @NonNull FrameLayout tariffContainer,
      @NonNull MaterialTextView title, @NonNull SegmentedButton waterSegBt,
      @NonNull Chip weekChip, @NonNull Chip yearChip) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.barChart = barChart;
    this.barrier = barrier;
    this.consumptionLayout = consumptionLayout;
    this.consumptionList = consumptionList;
    this.dateChipGroup = dateChipGroup;
    this.dateIntervalText = dateIntervalText;
    this.electroSegBt = electroSegBt;
    this.forward = forward;
    this.heatSegBt = heatSegBt;
    this.ivMeters = ivMeters;
    this.ivTariffs = ivTariffs;
    this.meterTypeSwitch = meterTypeSwitch;
    this.metersList = metersList;
    this.monthChip = monthChip;
    this.noMetersPlaceholder = noMetersPlaceholder;
    this.previous = previous;
    this.quarterChip = quarterChip;
    this.rootScrollable = rootScrollable;
    this.tariffContainer = tariffContainer;
    this.title = title;
    this.waterSegBt = waterSegBt;
    this.weekChip = weekChip;
    this.yearChip = yearChip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMeterStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeterStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the layout root rather than parent, which is what bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_meter_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child id is missing, and ClassCastException if
   * rootView is not a NestedScrollView or if a found view's type differs from its field.
   */
  @NonNull
  public static FragmentMeterStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null the break leaves id
    // holding exactly that id for the message after the block. Lookups run in the order below and
    // stop at the first miss: if animate_container is present but barChart is not, the error names
    // barChart and later views are never checked.
    missingId: {
      id = R.id.animate_container;
      // findChildViewById searches beneath rootView, not rootView itself, which is why the root is
      // handled by a cast further down instead of a lookup.
      ConstraintLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.barChart;
      RoundedBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.consumption_layout;
      FrameLayout consumptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumptionLayout == null) {
        break missingId;
      }

      id = R.id.consumption_list;
      RecyclerView consumptionList = ViewBindings.findChildViewById(rootView, id);
      if (consumptionList == null) {
        break missingId;
      }

      id = R.id.date_chip_group;
      ChipGroup dateChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateChipGroup == null) {
        break missingId;
      }

      id = R.id.date_interval_text;
      MaterialTextView dateIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (dateIntervalText == null) {
        break missingId;
      }

      id = R.id.electro_seg_bt;
      SegmentedButton electroSegBt = ViewBindings.findChildViewById(rootView, id);
      if (electroSegBt == null) {
        break missingId;
      }

      id = R.id.forward;
      AppCompatImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.heat_seg_bt;
      SegmentedButton heatSegBt = ViewBindings.findChildViewById(rootView, id);
      if (heatSegBt == null) {
        break missingId;
      }

      id = R.id.iv_meters;
      AppCompatImageView ivMeters = ViewBindings.findChildViewById(rootView, id);
      if (ivMeters == null) {
        break missingId;
      }

      id = R.id.iv_tariffs;
      AppCompatImageView ivTariffs = ViewBindings.findChildViewById(rootView, id);
      if (ivTariffs == null) {
        break missingId;
      }

      id = R.id.meter_type_switch;
      SegmentedButtonGroup meterTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meterTypeSwitch == null) {
        break missingId;
      }

      id = R.id.meters_list;
      RecyclerView metersList = ViewBindings.findChildViewById(rootView, id);
      if (metersList == null) {
        break missingId;
      }

      id = R.id.month_chip;
      Chip monthChip = ViewBindings.findChildViewById(rootView, id);
      if (monthChip == null) {
        break missingId;
      }

      id = R.id.no_meters_placeholder;
      MaterialTextView noMetersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noMetersPlaceholder == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.quarter_chip;
      Chip quarterChip = ViewBindings.findChildViewById(rootView, id);
      if (quarterChip == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is the scrollable view, so this cast
      // cannot yield null, and a root of any other type throws ClassCastException.
      NestedScrollView rootScrollable = (NestedScrollView) rootView;

      id = R.id.tariff_container;
      FrameLayout tariffContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.water_seg_bt;
      SegmentedButton waterSegBt = ViewBindings.findChildViewById(rootView, id);
      if (waterSegBt == null) {
        break missingId;
      }

      id = R.id.week_chip;
      Chip weekChip = ViewBindings.findChildViewById(rootView, id);
      if (weekChip == null) {
        break missingId;
      }

      id = R.id.year_chip;
      Chip yearChip = ViewBindings.findChildViewById(rootView, id);
      if (yearChip == null) {
        break missingId;
      }

      // Reached only after every view was found; rootView is cast again for the root field, so
      // rootView and rootScrollable refer to the same view.
      return new FragmentMeterStatisticsBinding((NestedScrollView) rootView, animateContainer,
          barChart, barrier, consumptionLayout, consumptionList, dateChipGroup, dateIntervalText,
          electroSegBt, forward, heatSegBt, ivMeters, ivTariffs, meterTypeSwitch, metersList,
          monthChip, noMetersPlaceholder, previous, quarterChip, rootScrollable, tariffContainer,
          title, waterSegBt, weekChip, yearChip);
    }
    // Only reached through a break, when id is the first id whose view was null; getResourceName
    // turns it into a readable name such as "package:id/barChart" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
