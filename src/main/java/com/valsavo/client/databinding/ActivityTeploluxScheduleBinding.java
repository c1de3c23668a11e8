/*
 * Binds the views of the activity_teplolux_schedule layout: a toolbar, a TabHost with its tab
 * strip and content frame, two tab containers, two add-time buttons and four interval rows.
 * inflate builds the layout from the inflater and hands it to bind, and bind can also be called on
 * a tree inflated elsewhere. bind resolves every child id in a fixed order and wraps each of the
 * four interval rows in its own TeploluxScheduleItemBinding. It throws with the name of the first
 * id it cannot find, so a returned instance always has every field set.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityTeploluxScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnWeekDayAddTime;

  @NonNull
  public final MaterialButton btnWeekEndAddTime;

  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final LinearLayout tabWeekDay;

  @NonNull
  public final LinearLayout tabWeekEnd;

  /**
   * Carries the platform id android.R.id.tabcontent, which TabHost.setup looks up for its content
   * frame, so this id must not be renamed in the layout.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Carries the platform id android.R.id.tabs, which TabHost.setup looks up for its tab strip.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Each of the four interval rows is a separate binding over the same row type, so all four
   * expose identical field names and differ only in which included view they wrap.
   */
  @NonNull
  public final TeploluxScheduleItemBinding weekDayFirstInterval;

  @NonNull
  public final TeploluxScheduleItemBinding weekDaySecondInterval;

  @NonNull
  public final TeploluxScheduleItemBinding weekEndFirstInterval;

  @NonNull
  public final TeploluxScheduleItemBinding weekEndSecondInterval;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityTeploluxScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnWeekDayAddTime, @NonNull MaterialButton btnWeekEndAddTime,
      @NonNull TabHost tabHost, @NonNull LinearLayout tabWeekDay, @NonNull LinearLayout tabWeekEnd,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs, @NonNull ValsavoToolbar toolbar,
      @NonNull TeploluxScheduleItemBinding weekDayFirstInterval,
      @NonNull TeploluxScheduleItemBinding weekDaySecondInterval,
      @NonNull TeploluxScheduleItemBinding weekEndFirstInterval,
      @NonNull TeploluxScheduleItemBinding weekEndSecondInterval) {
    this.rootView = rootView;
    this.btnWeekDayAddTime = btnWeekDayAddTime;
    this.btnWeekEndAddTime = btnWeekEndAddTime;
    this.tabHost = tabHost;
    this.tabWeekDay = tabWeekDay;
    this.tabWeekEnd = tabWeekEnd;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.weekDayFirstInterval = weekDayFirstInterval;
    this.weekDaySecondInterval = weekDaySecondInterval;
    this.weekEndFirstInterval = weekEndFirstInterval;
    this.weekEndSecondInterval = weekEndSecondInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeploluxScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeploluxScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root, not the parent, is returned and handed
    // to bind; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_teplolux_schedule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null with false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeploluxScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      View btnWeekDayAddTime;
      id = R.id.btnWeekDayAddTime;
      // Lookup order decides which id is reported. If both buttons are missing, only
      // btnWeekDayAddTime is named, because the block exits on the first failure.
      btnWeekDayAddTime = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekDayAddTime == null) {
        break missingId;
      }

      View btnWeekEndAddTime;
      id = R.id.btnWeekEndAddTime;
      btnWeekEndAddTime = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekEndAddTime == null) {
        break missingId;
      }

      View tabHost;
      id = R.id.tabHost;
      tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      View tabWeekDay;
      id = R.id.tabWeekDay;
      tabWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekDay == null) {
        break missingId;
      }

      View tabWeekEnd;
      id = R.id.tabWeekEnd;
      tabWeekEnd = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekEnd == null) {
        break missingId;
      }

      View tabcontent;
      // This id comes from android.R, not the app's R; findChildViewById treats platform and app
      // ids the same way.
      id = android.R.id.tabcontent;
      tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      View tabs;
      id = android.R.id.tabs;
      tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      View weekDayFirstInterval;
      id = R.id.weekDayFirstInterval;
      weekDayFirstInterval = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFirstInterval == null) {
        break missingId;
      }
      // Each row binding is built right after its view is found, so the constructor receives four
      // bindings and never bare views.
      TeploluxScheduleItemBinding binding_weekDayFirstInterval = TeploluxScheduleItemBinding.bind(weekDayFirstInterval);

      View weekDaySecondInterval;
      id = R.id.weekDaySecondInterval;
      weekDaySecondInterval = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySecondInterval == null) {
        break missingId;
      }
      TeploluxScheduleItemBinding binding_weekDaySecondInterval = TeploluxScheduleItemBinding.bind(weekDaySecondInterval);

      View weekEndFirstInterval;
      id = R.id.weekEndFirstInterval;
      weekEndFirstInterval = ViewBindings.findChildViewById(rootView, id);
      if (weekEndFirstInterval == null) {
        break missingId;
      }
      TeploluxScheduleItemBinding binding_weekEndFirstInterval = TeploluxScheduleItemBinding.bind(weekEndFirstInterval);

      View weekEndSecondInterval;
      id = R.id.weekEndSecondInterval;
      weekEndSecondInterval = ViewBindings.findChildViewById(rootView, id);
      if (weekEndSecondInterval == null) {
        break missingId;
      }
      TeploluxScheduleItemBinding binding_weekEndSecondInterval = TeploluxScheduleItemBinding.bind(weekEndSecondInterval);

      // Each cast assumes the layout uses the matching widget type for that id; a mismatch throws
      // ClassCastException rather than the missing-view error.
      return new ActivityTeploluxScheduleBinding((LinearLayout) rootView,
          (MaterialButton) btnWeekDayAddTime, (MaterialButton) btnWeekEndAddTime,
          (TabHost) tabHost, (LinearLayout) tabWeekDay, (LinearLayout) tabWeekEnd,
          (FrameLayout) tabcontent, (TabWidget) tabs, (ValsavoToolbar) toolbar,
          binding_weekDayFirstInterval, binding_weekDaySecondInterval, binding_weekEndFirstInterval,
          binding_weekEndSecondInterval);
    }
    // getResourceName returns the package:type/entry form. For example, if the tabs lookup failed,
    // the message names android:id/tabs and not an app id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
