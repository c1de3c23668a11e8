/*
 * Holds typed references to the views of the fragment_humid_temp_controll layout, whose root is a
 * NestedScrollView. The views include a line chart, a segmented button group with humidity and
 * temperature buttons, two shimmer containers, a progress indicator and several text views. The
 * inflate overloads create the root and pass it to bind, which looks each required view up by id
 * in a fixed order. One entry, cardEmpty, is an included layout, so bind wraps it in its own
 * ItemChartPlaceholderBinding rather than storing a raw view. Another, rootScrollable, is the root
 * itself rather than a found child. bind constructs the instance only after every step has
 * succeeded.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.charting.charts.LineChart;
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButton;
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButtonGroup;

public final class FragmentHumidTempControllBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout cardChart;

  /**
   * The view here is the binding of an included layout, not a single view. Its child views are
   * reached through this object rather than by separate lookups on the root.
   */
  @NonNull
  public final ItemChartPlaceholderBinding cardEmpty;

  @NonNull
  public final MaterialCardView cell;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final SegmentedButtonGroup humTemTypeSwitch;

  @NonNull
  public final SegmentedButton humidSegBt;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final MaterialTextView maxPerPeriod;

  @NonNull
  public final MaterialTextView minPerPeriod;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * This is the same object as rootView and getRoot(). bind fills it from the root itself, not
   * from a child lookup.
   */
  @NonNull
  public final NestedScrollView rootScrollable;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer3;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer4;

  @NonNull
  public final SegmentedButton tempSegBt;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView title2;

  @NonNull
  public final MaterialTextView title4;

  @NonNull
  public final MaterialTextView tvDeviceName;

  @NonNull
  public final ConstraintLayout tvDeviceNameLay;

  @NonNull
  public final MaterialTextView tvTempHumValue;

  @NonNull
  public final ConstraintLayout values;

  /**
   * The constructor is private, so only bind creates instances. Because bind calls it only after
   * every lookup has succeeded, no field is ever null. Parameter order must match the argument
   * order in bind exactly.
   */
  private FragmentHumidTempControllBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout cardChart, @NonNull ItemChartPlaceholderBinding cardEmpty,
      @NonNull MaterialCardView cell, @NonNull AppCompatImageView deviceIcon,
      @NonNull Guideline guideline4, @NonNull SegmentedButtonGroup humTemTypeSwitch,
      @NonNull SegmentedButton humidSegBt, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivSettings, @NonNull LineChart lineChart,
      @NonNull MaterialTextView maxPerPeriod, @NonNull MaterialTextView minPerPeriod,
      @NonNull CircularProgressIndicator progress, @NonNull NestedScrollView rootScrollable,
      @NonNull ShimmerFrameLayout shimmerViewContainer3,
      @NonNull ShimmerFrameLayout shimmerViewContainer4, @NonNull SegmentedButton tempSegBt,
      @NonNull MaterialTextView title, @NonNull MaterialTextView title2,
      @NonNull MaterialTextView title4, @NonNull MaterialTextView tvDeviceName,
      @NonNull ConstraintLayout tvDeviceNameLay, @NonNull MaterialTextView tvTempHumValue,
      @NonNull ConstraintLayout values) {
    this.rootView = rootView;
    this.cardChart = cardChart;
    this.cardEmpty = cardEmpty;
    this.cell = cell;
    this.deviceIcon = deviceIcon;
    this.guideline4 = guideline4;
    this.humTemTypeSwitch = humTemTypeSwitch;
    this.humidSegBt = humidSegBt;
    this.icon = icon;
    this.ivSettings = ivSettings;
    this.lineChart = lineChart;
    this.maxPerPeriod = maxPerPeriod;
    this.minPerPeriod = minPerPeriod;
    this.progress = progress;
    this.rootScrollable = rootScrollable;
    this.shimmerViewContainer3 = shimmerViewContainer3;
    this.shimmerViewContainer4 = shimmerViewContainer4;
    this.tempSegBt = tempSegBt;
    this.title = title;
    this.title2 = title2;
    this.title4 = title4;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameLay = tvDeviceNameLay;
    this.tvTempHumValue = tvTempHumValue;
    this.values = values;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHumidTempControllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHumidTempControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built for it, with attachment forced
    // off here. Attaching is done by addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_humid_temp_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHumidTempControllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_chart;
      ConstraintLayout cardChart = ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.card_empty;
      // The included layout's root is fetched as a plain View, since its concrete type belongs to
      // the included layout. The null check only confirms that the include is present.
      View cardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardEmpty == null) {
        break missingId;
      }
      // The included root is handed to the nested binding class, which resolves that layout's own
      // children. This happens at this point in the sequence, before cell and every later view are
      // looked up.
      ItemChartPlaceholderBinding binding_cardEmpty = ItemChartPlaceholderBinding.bind(cardEmpty);

      id = R.id.cell;
      MaterialCardView cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.device_icon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.hum_tem_type_switch;
      SegmentedButtonGroup humTemTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humTemTypeSwitch == null) {
        break missingId;
      }

      id = R.id.humid_seg_bt;
      SegmentedButton humidSegBt = ViewBindings.findChildViewById(rootView, id);
      if (humidSegBt == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.max_per_period;
      MaterialTextView maxPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (maxPerPeriod == null) {
        break missingId;
      }

      id = R.id.min_per_period;
      MaterialTextView minPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (minPerPeriod == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root always exists. The cast requires
      // the root to be a NestedScrollView. The id variable still holds the progress id, which is
      // harmless because the next step reassigns it before any further break can occur.
      NestedScrollView rootScrollable = (NestedScrollView) rootView;

      id = R.id.shimmer_view_container3;
      ShimmerFrameLayout shimmerViewContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer3 == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container4;
      ShimmerFrameLayout shimmerViewContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer4 == null) {
        break missingId;
      }

      id = R.id.temp_seg_bt;
      SegmentedButton tempSegBt = ViewBindings.findChildViewById(rootView, id);
      if (tempSegBt == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      MaterialTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title4;
      MaterialTextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      MaterialTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_lay;
      ConstraintLayout tvDeviceNameLay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameLay == null) {
        break missingId;
      }

      id = R.id.tv_temp_hum_value;
      MaterialTextView tvTempHumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHumValue == null) {
        break missingId;
      }

      id = R.id.values;
      ConstraintLayout values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // Several neighbouring parameters share a type: title, title2, title4, tvDeviceName and
      // tvTempHumValue are all MaterialTextView, for instance. Swapping two of them would still
      // compile but would wire the wrong views to the fields. rootView and rootScrollable receive
      // the same object.
      return new FragmentHumidTempControllBinding((NestedScrollView) rootView, cardChart,
          binding_cardEmpty, cell, deviceIcon, guideline4, humTemTypeSwitch, humidSegBt, icon,
          ivSettings, lineChart, maxPerPeriod, minPerPeriod, progress, rootScrollable,
          shimmerViewContainer3, shimmerViewContainer4, tempSegBt, title, title2, title4,
          tvDeviceName, tvDeviceNameLay, tvTempHumValue, values);
    }
    // Only the first gap in the check order is reported. For example, if every view through
    // tv_temp_hum_value is found but values is not, the message names the values id. A failure
    // inside the included layout's own bind is not turned into this message here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
