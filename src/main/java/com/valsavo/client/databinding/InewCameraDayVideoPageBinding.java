/*
 * Binds the views of the inew_camera_day_video_page layout, whose root is a ConstraintLayout, to
 * typed final fields. Inflating builds the tree and passes its root to bind. bind checks seven
 * children by id in a fixed order, reuses the root for the inewCameraDayVideoPage field, and only
 * then constructs the binding. The first absent child stops the lookups and is reported by
 * resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class InewCameraDayVideoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closePage;

  /**
   * Typed as a plain View, so any widget under the divider id is accepted; bind checks only that
   * it is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerVideoHistory;

  /**
   * Same object as rootView, because bind sets it from the root and not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout inewCameraDayVideoPage;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final AppCompatImageView openCalendar;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final MaterialTextView tvPickedDate;

  private InewCameraDayVideoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closePage, @NonNull View divider,
      @NonNull LinearLayout headerVideoHistory, @NonNull ConstraintLayout inewCameraDayVideoPage,
      @NonNull CircularProgressIndicator loading, @NonNull AppCompatImageView openCalendar,
      @NonNull RecyclerView recordList, @NonNull MaterialTextView tvPickedDate) {
    this.rootView = rootView;
    this.closePage = closePage;
    this.divider = divider;
    this.headerVideoHistory = headerVideoHistory;
    this.inewCameraDayVideoPage = inewCameraDayVideoPage;
    this.loading = loading;
    this.openCalendar = openCalendar;
    this.recordList = recordList;
    this.tvPickedDate = tvPickedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InewCameraDayVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InewCameraDayVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the parent only shapes layout params. addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inew_camera_day_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InewCameraDayVideoPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters for the message: if close_page and tv_picked_date are both absent, id still
    // holds close_page when the block is left.
    missingId: {
      id = R.id.close_page;
      AppCompatImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_video_history;
      LinearLayout headerVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoHistory == null) {
        break missingId;
      }

      // This is a cast, not a search, so a root of another type throws ClassCastException before
      // loading is looked up.
      ConstraintLayout inewCameraDayVideoPage = (ConstraintLayout) rootView;

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.open_calendar;
      AppCompatImageView openCalendar = ViewBindings.findChildViewById(rootView, id);
      if (openCalendar == null) {
        break missingId;
      }

      id = R.id.recordList;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tv_picked_date;
      MaterialTextView tvPickedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickedDate == null) {
        break missingId;
      }

      return new InewCameraDayVideoPageBinding((ConstraintLayout) rootView, closePage, divider,
          headerVideoHistory, inewCameraDayVideoPage, loading, openCalendar, recordList,
          tvPickedDate);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
