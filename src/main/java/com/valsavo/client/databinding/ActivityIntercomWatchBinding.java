/*
 * Binds the intercom watch screen's layout to typed references for its toolbar, video surfaces (an
 * RtspView and a WebRTC SurfaceViewRenderer), preview image, progress indicator and error view, so
 * callers need no casts. Either inflate overload expands activity_intercom_watch and passes the
 * tree to bind. bind looks up each id under the root, wraps the two included layouts in their own
 * bindings, and hands everything to the private constructor. Seven references are optional and may
 * be null. The rest are required, and bind throws a NullPointerException naming the first required
 * id it cannot find.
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

public final class ActivityIntercomWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout backButton;

  @Nullable
  public final AppCompatImageView backButtonView;

  /**
   * Built only when a call_buttons view exists, so CallButtonsBinding.bind is never called with
   * null; otherwise this stays null.
   */
  @Nullable
  public final CallButtonsBinding callButtons;

  @Nullable
  public final ConstraintLayout callButtonsLay;

  /**
   * Required include: unlike callButtons, bind rejects a tree without call_status_block, so this
   * nested binding is always present.
   */
  @NonNull
  public final CallStatusBlockBinding callStatusBlock;

  @Nullable
  public final FragmentContainerView controlFrame;

  @NonNull
  public final FrameLayout frame;

  /**
   * This is the very same view as rootView, because bind fills it by casting the root rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout intercomActivityRoot;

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

  @Nullable
  public final FrameLayout settingsButton;

  @Nullable
  public final AppCompatImageView settingsButtonView;

  @NonNull
  public final SurfaceViewRenderer surfaceWebrtc;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityIntercomWatchBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout backButton, @Nullable AppCompatImageView backButtonView,
      @Nullable CallButtonsBinding callButtons, @Nullable ConstraintLayout callButtonsLay,
      @NonNull CallStatusBlockBinding callStatusBlock,
      @Nullable FragmentContainerView controlFrame, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout intercomActivityRoot,
      @NonNull AppCompatImageView playerFullscreen, @NonNull AppCompatImageView preview,
      @NonNull CircularProgressIndicator progress, @NonNull LinearLayout rtspError,
      @NonNull RtspView rtspView, @Nullable FrameLayout settingsButton,
      @Nullable AppCompatImageView settingsButtonView, @NonNull SurfaceViewRenderer surfaceWebrtc,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonView = backButtonView;
    this.callButtons = callButtons;
    this.callButtonsLay = callButtonsLay;
    this.callStatusBlock = callStatusBlock;
    this.controlFrame = controlFrame;
    this.frame = frame;
    this.intercomActivityRoot = intercomActivityRoot;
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
   * Returns the ConstraintLayout that bind received, the same object as intercomActivityRoot,
   * typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercomWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercomWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, if given, only shapes the root's layout params, and
    // attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_intercom_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercomWatchBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    // Optional lookups (back_button, back_button_view, call_buttons, call_buttons_lay,
    // controlFrame, settings_button, settings_button_view) just store whatever is found. Only the
    // nine required ones can break out of this block.
    missingId: {
      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.back_button_view;
      AppCompatImageView backButtonView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.call_buttons;
      View callButtons = ViewBindings.findChildViewById(rootView, id);
      CallButtonsBinding callButtonsBinding;
      if (callButtons != null) {
        callButtonsBinding = CallButtonsBinding.bind(callButtons);
      } else {
        callButtonsBinding = null;
      }

      id = R.id.call_buttons_lay;
      ConstraintLayout callButtonsLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.call_status_block;
      View callStatusBlock = ViewBindings.findChildViewById(rootView, id);
      if (callStatusBlock == null) {
        break missingId;
      }
      // The included view is known to be non-null here, and the lookups inside it are left to
      // CallStatusBlockBinding.bind.
      CallStatusBlockBinding callStatusBlockBinding = CallStatusBlockBinding.bind(callStatusBlock);

      id = R.id.controlFrame;
      FragmentContainerView controlFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast at this point, after call_status_block and frame are checked. A root that
      // is not a ConstraintLayout therefore throws ClassCastException here, before
      // player_fullscreen and the later required ids are examined.
      ConstraintLayout intercomActivityRoot = (ConstraintLayout) rootView;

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

      id = R.id.settings_button_view;
      AppCompatImageView settingsButtonView = ViewBindings.findChildViewById(rootView, id);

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

      // Reached only when all nine required lookups succeeded. The root is cast again for the
      // private rootView field, so both root references hold one object.
      return new ActivityIntercomWatchBinding((ConstraintLayout) rootView, backButton,
          backButtonView, callButtonsBinding, callButtonsLay, callStatusBlockBinding,
          controlFrame, frame, intercomActivityRoot, playerFullscreen, preview, progress,
          rtspError, rtspView, settingsButton, settingsButtonView, surfaceWebrtc, toolbar);
    }
    // id holds the required lookup that failed. For example, if preview is absent, id is
    // R.id.preview, and getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
