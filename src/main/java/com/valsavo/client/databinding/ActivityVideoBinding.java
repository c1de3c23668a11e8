/*
 * Binds the activity_video layout, which holds an RtspView, a files list inside a swipe-refresh
 * container, a toolbar, live and fullscreen controls, several image views and a notification area.
 * inflate builds the layout and passes it to bind, which looks up each child by id and returns a
 * binding whose required fields are all non-null. Unlike the other bindings here, three views
 * (bottomContainer, ivDefence and tabletContainer) are optional. They are looked up without
 * touching id, so their absence never raises the missing-view error, and their fields may be null.
 * The root view itself also fills the intercomActivityRoot field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.modules.rtsp.view.RtspView;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout variant has no bottom_container, so callers must check for null
   * before use.
   */
  @Nullable
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RecyclerView cameraFilesList;

  @NonNull
  public final MaterialButton cameraLiveButton;

  @NonNull
  public final CircularProgressIndicator cameraProgressBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView icFullscreen;

  /**
   * Same object as rootView and the value of getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout intercomActivityRoot;

  /**
   * Null when the layout variant has no iv_defence; callers must check for null.
   */
  @Nullable
  public final AppCompatImageView ivDefence;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final AppCompatImageView notificationMini;

  @NonNull
  public final RtspView rtspView;

  @NonNull
  public final AppCompatImageView snapshot;

  @NonNull
  public final SwipeRefreshLayout swipyRefreshLayout;

  /**
   * Null when the layout variant has no tabletContainer; callers must check for null.
   */
  @Nullable
  public final LinearLayout tabletContainer;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final AppCompatImageView videoNotAvailable;

  @NonNull
  public final LinearLayout videocameraControls;

  /**
   * Private, so instances come only from bind. The three optional arguments may be null; the
   * others have been checked.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @Nullable RelativeLayout bottomContainer, @NonNull RecyclerView cameraFilesList,
      @NonNull MaterialButton cameraLiveButton,
      @NonNull CircularProgressIndicator cameraProgressBar, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView icFullscreen, @NonNull ConstraintLayout intercomActivityRoot,
      @Nullable AppCompatImageView ivDefence, @NonNull LinearLayout notificationLayout,
      @NonNull AppCompatImageView notificationMini, @NonNull RtspView rtspView,
      @NonNull AppCompatImageView snapshot, @NonNull SwipeRefreshLayout swipyRefreshLayout,
      @Nullable LinearLayout tabletContainer, @NonNull ValsavoToolbar toolbar,
      @NonNull AppCompatImageView videoNotAvailable, @NonNull LinearLayout videocameraControls) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cameraFilesList = cameraFilesList;
    this.cameraLiveButton = cameraLiveButton;
    this.cameraProgressBar = cameraProgressBar;
    this.frame = frame;
    this.icFullscreen = icFullscreen;
    this.intercomActivityRoot = intercomActivityRoot;
    this.ivDefence = ivDefence;
    this.notificationLayout = notificationLayout;
    this.notificationMini = notificationMini;
    this.rtspView = rtspView;
    this.snapshot = snapshot;
    this.swipyRefreshLayout = swipyRefreshLayout;
    this.tabletContainer = tabletContainer;
    this.toolbar = toolbar;
    this.videoNotAvailable = videoNotAvailable;
    this.videocameraControls = videocameraControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    // Optional children (present only in some layout variants) may stay null.
    int id;
    missingId: {
      @Nullable
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
      id = R.id.camera_files_list;
      // The generic findChildViewById takes its target type from the variable, so a wrong widget
      // type fails with ClassCastException on this assignment rather than at construction.
      RecyclerView cameraFilesList = ViewBindings.findChildViewById(rootView, id);
      if (cameraFilesList == null) {
        break missingId;
      }

      id = R.id.camera_live_button;
      MaterialButton cameraLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraLiveButton == null) {
        break missingId;
      }

      id = R.id.camera_progressBar;
      CircularProgressIndicator cameraProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraProgressBar == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ic_fullscreen;
      AppCompatImageView icFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icFullscreen == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root is cast directly
      // instead of being searched for. This step can fail only if the root is not a
      // ConstraintLayout.
      ConstraintLayout intercomActivityRoot = (ConstraintLayout) rootView;

      @Nullable
      AppCompatImageView ivDefence = ViewBindings.findChildViewById(rootView, R.id.iv_defence);

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_mini;
      AppCompatImageView notificationMini = ViewBindings.findChildViewById(rootView, id);
      if (notificationMini == null) {
        break missingId;
      }

      id = R.id.rtsp_view;
      RtspView rtspView = ViewBindings.findChildViewById(rootView, id);
      if (rtspView == null) {
        break missingId;
      }

      id = R.id.snapshot;
      AppCompatImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.swipyRefreshLayout;
      SwipeRefreshLayout swipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefreshLayout == null) {
        break missingId;
      }

      @Nullable
      LinearLayout tabletContainer = ViewBindings.findChildViewById(rootView, R.id.tabletContainer);

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_not_available;
      AppCompatImageView videoNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (videoNotAvailable == null) {
        break missingId;
      }

      id = R.id.videocamera_controls;
      LinearLayout videocameraControls = ViewBindings.findChildViewById(rootView, id);
      if (videocameraControls == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as intercomActivityRoot, so both
      // fields refer to one view.
      return new ActivityVideoBinding((ConstraintLayout) rootView, bottomContainer, cameraFilesList,
          cameraLiveButton, cameraProgressBar, frame, icFullscreen, intercomActivityRoot, ivDefence,
          notificationLayout, notificationMini, rtspView, snapshot, swipyRefreshLayout,
          tabletContainer, toolbar, videoNotAvailable, videocameraControls);
    }
    // id can only name a required view. For example, with rtsp_view missing, id is R.id.rtsp_view,
    // even though iv_defence was looked up earlier and may also have been null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
