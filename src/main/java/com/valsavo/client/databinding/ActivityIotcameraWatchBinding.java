/*
 * Binds the IoT camera watch screen's layout to typed references for its toolbar, back, mute and
 * settings buttons, video surfaces (RtspView and WebRTC SurfaceViewRenderer), preview, background
 * image, progress and error views. The inflate overloads expand activity_iotcamera_watch and hand
 * the tree to bind, which looks up every id under the root in a fixed order. Every reference is
 * required, so a built instance has no null fields. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.modules.rtsp.view.RtspView;
import com.valsavo.client.ui.custom.ValsavoToolbar;

import org.webrtc.SurfaceViewRenderer;

/**
 * Every field is non-null and final once the constructor runs, because bind checks all sixteen
 * child lookups before calling it. There is no nested include binding here.
 */
public final class ActivityIotcameraWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back, mute and settings buttons each have a FrameLayout reference plus a separate
   * AppCompatImageView reference, and bind requires both ids for each.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final AppCompatImageView backButtonView;

  @NonNull
  public final FragmentContainerView controlFrame;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView frameBackground;

  /**
   * Refers to the root itself, filled by casting rather than by an id lookup, so it and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout intercomActivityRoot;

  @NonNull
  public final FrameLayout muteButton;

  @NonNull
  public final AppCompatImageView muteButtonView;

  @NonNull
  public final AppCompatImageView playerFullscreen;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final LinearLayout rtspError;

  @NonNull
  public final RtspView rtspView;

  @NonNull
  public final FrameLayout settingsButton;

  @NonNull
  public final AppCompatImageView settingsButtonView;

  @NonNull
  public final SurfaceViewRenderer surfaceWebrtc;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityIotcameraWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull AppCompatImageView backButtonView,
      @NonNull FragmentContainerView controlFrame, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView frameBackground,
      @NonNull ConstraintLayout intercomActivityRoot, @NonNull FrameLayout muteButton,
      @NonNull AppCompatImageView muteButtonView, @NonNull AppCompatImageView playerFullscreen,
      @NonNull AppCompatImageView preview, @NonNull CircularProgressIndicator progress,
      @NonNull LinearLayout rtspError, @NonNull RtspView rtspView,
      @NonNull FrameLayout settingsButton, @NonNull AppCompatImageView settingsButtonView,
      @NonNull SurfaceViewRenderer surfaceWebrtc, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonView = backButtonView;
    this.controlFrame = controlFrame;
    this.frame = frame;
    this.frameBackground = frameBackground;
    this.intercomActivityRoot = intercomActivityRoot;
    this.muteButton = muteButton;
    this.muteButtonView = muteButtonView;
    this.playerFullscreen = playerFullscreen;
    this.preview = preview;
    this.progress = progress;
    this.rtspError = rtspError;
    this.rtspView = rtspView;
    this.settingsButton = settingsButton;
    this.settingsButtonView = settingsButtonView;
    this.surfaceWebrtc = surfaceWebrtc;
    this.toolbar = toolbar;
  }

  /**
   * Declared to return ConstraintLayout, narrower than ViewBinding's View, so callers get the
   * typed root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIotcameraWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIotcameraWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, which must be non-null when attachToParent is true,
    // is used only for layout params here and then receives the root through addView.
    View root = inflater.inflate(R.layout.activity_iotcamera_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIotcameraWatchBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    // Checks run in declaration order from back_button to toolbar. For example, if both
    // mute_button_view and toolbar are absent, the exception names mute_button_view, since it is
    // checked first.
    missingId: {
      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_view;
      AppCompatImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = R.id.controlFrame;
      FragmentContainerView controlFrame = ViewBindings.findChildViewById(rootView, id);
      if (controlFrame == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frameBackground;
      AppCompatImageView frameBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameBackground == null) {
        break missingId;
      }

      // The root is cast after frameBackground's check. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, before mute_button and the later ids are looked
      // up.
      ConstraintLayout intercomActivityRoot = (ConstraintLayout) rootView;

      id = R.id.mute_button;
      FrameLayout muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.mute_button_view;
      AppCompatImageView muteButtonView = ViewBindings.findChildViewById(rootView, id);
      if (muteButtonView == null) {
        break missingId;
      }

      id = R.id.player_fullscreen;
      AppCompatImageView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rtsp_error;
      LinearLayout rtspError = ViewBindings.findChildViewById(rootView, id);
      if (rtspError == null) {
        break missingId;
      }

      id = R.id.rtsp_view;
      RtspView rtspView = ViewBindings.findChildViewById(rootView, id);
      if (rtspView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      FrameLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_button_view;
      AppCompatImageView settingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonView == null) {
        break missingId;
      }

      id = R.id.surface_webrtc;
      SurfaceViewRenderer surfaceWebrtc = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWebrtc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView and intercomActivityRoot receive
      // the same object.
      return new ActivityIotcameraWatchBinding((ConstraintLayout) rootView, backButton,
          backButtonView, controlFrame, frame, frameBackground, intercomActivityRoot, muteButton,
          muteButtonView, playerFullscreen, preview, progress, rtspError, rtspView, settingsButton,
          settingsButtonView, surfaceWebrtc, toolbar);
    }
    // The block is left only through a break, so id always belongs to a required lookup that
    // returned null. getResourceName turns that numeric id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
