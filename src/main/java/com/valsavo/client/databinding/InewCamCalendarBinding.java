/*
 * Binds a layout that holds a calendar page, a day-video page and a "no records" text view, and
 * wraps both pages in their own binding classes. inflate attaches the layout straight into the
 * given parent and then binds that parent, so the parent becomes the root. bind finds each
 * required child beneath the root and fails with the full resource name of the first one missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class InewCamCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a nested binding built from the view found under calendar_page, not as that raw view.
   */
  @NonNull
  public final InewCameraCalendarPageBinding calendarPage;

  @NonNull
  public final InewCameraDayVideoPageBinding dayVideoPage;

  @NonNull
  public final MaterialTextView tvNoRecords;

  private InewCamCalendarBinding(@NonNull View rootView,
      @NonNull InewCameraCalendarPageBinding calendarPage,
      @NonNull InewCameraDayVideoPageBinding dayVideoPage,
      @NonNull MaterialTextView tvNoRecords) {
    this.rootView = rootView;
    this.calendarPage = calendarPage;
    this.dayVideoPage = dayVideoPage;
    this.tvNoRecords = tvNoRecords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InewCamCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is not enforced; the layout is attached into parent,
    // and parent, not a separate inflated view, becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.inew_cam_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static InewCamCalendarBinding bind(@NonNull View rootView) {
    // Jumps out of the block with the id of the first missing required view.
    int id;
    missingId: {
      View calendarPage;
      id = R.id.calendar_page;
      calendarPage = ViewBindings.findChildViewById(rootView, id);
      if (calendarPage == null) {
        break missingId;
      }
      InewCameraCalendarPageBinding binding_calendarPage = InewCameraCalendarPageBinding.bind(calendarPage);

      View dayVideoPage;
      id = R.id.day_video_page;
      dayVideoPage = ViewBindings.findChildViewById(rootView, id);
      if (dayVideoPage == null) {
        break missingId;
      }
      InewCameraDayVideoPageBinding binding_dayVideoPage = InewCameraDayVideoPageBinding.bind(dayVideoPage);

      MaterialTextView tvNoRecords;
      id = R.id.tv_no_records;
      tvNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecords == null) {
        break missingId;
      }

      return new InewCamCalendarBinding(rootView, binding_calendarPage, binding_dayVideoPage,
          tvNoRecords);
    }
    // Reached only through a break, so id holds the first required view not found; e.g. with
    // tv_no_records missing, the message ends in <package>:id/tv_no_records.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
