/*
 * Binds the views of the inew_camera_calendar_page layout to typed final fields, so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child by id, casts the root to LinearLayout, and
 * constructs the binding only when every lookup succeeds. A missing child ends in a
 * NullPointerException naming its id, so any binding that exists holds non-null views, each set
 * once in the private constructor.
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
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.CompactCalendarView;

public final class InewCameraCalendarPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarContainer;

  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final AppCompatImageView closeCalendar;

  @NonNull
  public final LinearLayout firstProgress;

  @NonNull
  public final LinearLayout headerVideoHistory;

  /**
   * Not found by id: bind assigns the root view itself, so this field and the private rootView
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout inewCameraCalendarPage;

  @NonNull
  public final AppCompatImageView nextMonth;

  @NonNull
  public final LinearLayout placeholderNoSd;

  @NonNull
  public final AppCompatImageView prevMonth;

  @NonNull
  public final MaterialTextView spannableNoSdcardDesc;

  @NonNull
  public final MaterialTextView tvMonth;

  /**
   * Called only from bind after all ten lookups have succeeded, so no argument is null.
   */
  private InewCameraCalendarPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarContainer, @NonNull CompactCalendarView calendarView,
      @NonNull AppCompatImageView closeCalendar, @NonNull LinearLayout firstProgress,
      @NonNull LinearLayout headerVideoHistory, @NonNull LinearLayout inewCameraCalendarPage,
      @NonNull AppCompatImageView nextMonth, @NonNull LinearLayout placeholderNoSd,
      @NonNull AppCompatImageView prevMonth, @NonNull MaterialTextView spannableNoSdcardDesc,
      @NonNull MaterialTextView tvMonth) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarView = calendarView;
    this.closeCalendar = closeCalendar;
    this.firstProgress = firstProgress;
    this.headerVideoHistory = headerVideoHistory;
    this.inewCameraCalendarPage = inewCameraCalendarPage;
    this.nextMonth = nextMonth;
    this.placeholderNoSd = placeholderNoSd;
    this.prevMonth = prevMonth;
    this.spannableNoSdcardDesc = spannableNoSdcardDesc;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InewCameraCalendarPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InewCameraCalendarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and the parent only supplies layout params.
    // addView below attaches the root once when asked, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.inew_camera_calendar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InewCameraCalendarPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the earliest is reported.
    // With calendar_view and tv_month both absent, id still holds calendar_view when the block
    // breaks.
    missingId: {
      id = R.id.calendar_container;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close_calendar;
      AppCompatImageView closeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (closeCalendar == null) {
        break missingId;
      }

      id = R.id.first_progress;
      LinearLayout firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.header_video_history;
      LinearLayout headerVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoHistory == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, before next_month is searched.
      LinearLayout inewCameraCalendarPage = (LinearLayout) rootView;

      id = R.id.next_month;
      AppCompatImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.placeholder_no_sd;
      LinearLayout placeholderNoSd = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNoSd == null) {
        break missingId;
      }

      id = R.id.prev_month;
      AppCompatImageView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.spannable_no_sdcard_desc;
      MaterialTextView spannableNoSdcardDesc = ViewBindings.findChildViewById(rootView, id);
      if (spannableNoSdcardDesc == null) {
        break missingId;
      }

      id = R.id.tv_month;
      MaterialTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new InewCameraCalendarPageBinding((LinearLayout) rootView, calendarContainer,
          calendarView, closeCalendar, firstProgress, headerVideoHistory, inewCameraCalendarPage,
          nextMonth, placeholderNoSd, prevMonth, spannableNoSdcardDesc, tvMonth);
    }
    // Maps the numeric id of the failed lookup to its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
