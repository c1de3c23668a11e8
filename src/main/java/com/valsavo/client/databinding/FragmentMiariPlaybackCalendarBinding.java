/*
 * Binds fragment_miari_playback_calendar, whose ConstraintLayout root holds an action button and
 * two FrameLayout containers. It also holds two LinearLayout panels named no_sd_card and no_video,
 * a circular progress indicator and a RecyclerView. bind resolves these seven views in declaration
 * order and constructs the binding only when all are present. Otherwise the id of the first
 * missing view goes into a NullPointerException.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;

public final class FragmentMiariPlaybackCalendarBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * calendarView and timeRulerContainer are plain FrameLayout fields, so the binding gives no
   * typed access to anything placed inside them at run time.
   */
  @NonNull
  public final FrameLayout calendarView;

  @NonNull
  public final LinearLayout noSdCard;

  @NonNull
  public final LinearLayout noVideo;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final FrameLayout timeRulerContainer;

  @NonNull
  public final RecyclerView videoList;

  private FragmentMiariPlaybackCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull FrameLayout calendarView, @NonNull LinearLayout noSdCard, @NonNull LinearLayout noVideo, @NonNull CircularProgressIndicator progress, @NonNull FrameLayout timeRulerContainer, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.calendarView = calendarView;
    this.noSdCard = noSdCard;
    this.noVideo = noVideo;
    this.progress = progress;
    this.timeRulerContainer = timeRulerContainer;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiariPlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiariPlaybackCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only shapes the layout params, and attachment happens below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_miari_playback_calendar, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiariPlaybackCalendarBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, shared by every lookup and by the failure path after
    // the block.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      FrameLayout calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.no_sd_card;
      LinearLayout noSdCard = ViewBindings.findChildViewById(rootView, id);
      if (noSdCard == null) {
        break missingId;
      }

      id = R.id.no_video;
      LinearLayout noVideo = ViewBindings.findChildViewById(rootView, id);
      if (noVideo == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so a progress view of another type fails with
      // ClassCastException at this assignment instead of giving null.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time_ruler_container;
      FrameLayout timeRulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeRulerContainer == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if the layout's root is of another type.
      return new FragmentMiariPlaybackCalendarBinding((ConstraintLayout) rootView, actionButton, calendarView, noSdCard, noVideo, progress, timeRulerContainer, videoList);
    }
    // For example, a layout lacking only video_list reaches this line with id set to
    // R.id.video_list after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
