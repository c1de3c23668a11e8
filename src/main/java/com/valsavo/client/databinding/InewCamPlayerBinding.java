/*
 * Binds the camera player layout, whose ConstraintLayout root holds a TextureView for video,
 * loading and error indicators, quality icons, rewind buttons with labels, shadow frames and a
 * controls group. Every child is required, so bind resolves each id beneath the root in a fixed
 * order and throws on the first one absent, naming it. The inflate overloads inflate the layout
 * without attaching it, attach it only on request and then bind the inflated view. Because getRoot
 * is typed as ConstraintLayout, callers can use constraint-layout APIs on the root without a cast.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class InewCamPlayerBinding implements ViewBinding {
  /**
   * Narrowed to ConstraintLayout so getRoot can return that type; bind casts the root view to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every view in this binding; no field here is nullable, unlike the controls
   * binding.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FrameLayout bottomShadowed;

  @NonNull
  public final FrameLayout fullShadowed;

  @NonNull
  public final AppCompatImageView icFullscreen;

  @NonNull
  public final AppCompatImageView icPtz;

  @NonNull
  public final AppCompatImageView icQualityCurrent;

  @NonNull
  public final AppCompatImageView icQualityHd;

  @NonNull
  public final AppCompatImageView icQualityLow;

  @NonNull
  public final AppCompatImageView icQualitySd;

  @NonNull
  public final AppCompatImageView imgError;

  /**
   * The root layout itself rather than a child, so it is the same object that rootView and getRoot
   * hold.
   */
  @NonNull
  public final ConstraintLayout inewCamPlayer;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final FrameLayout leftShadowed;

  @NonNull
  public final FrameLayout player;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * A Barrier is a non-drawing ConstraintLayout helper, yet it is bound like the visible views,
   * and bind fails if it is missing.
   */
  @NonNull
  public final Barrier qualityBarrier;

  @NonNull
  public final LinearLayout qualitySelector;

  @NonNull
  public final AppCompatImageView rewindLeft;

  @NonNull
  public final AppCompatImageView rewindRight;

  @NonNull
  public final MaterialTextView rewindTextLeft;

  @NonNull
  public final MaterialTextView rewindTextRight;

  /**
   * Required like every other child here; a layout without texture makes bind throw instead of
   * yielding a binding with no video surface.
   */
  @NonNull
  public final TextureView texture;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvSpectators;

  @NonNull
  public final ConstraintLayout videoControls;

  private InewCamPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull FrameLayout bottomShadowed,
      @NonNull FrameLayout fullShadowed, @NonNull AppCompatImageView icFullscreen,
      @NonNull AppCompatImageView icPtz, @NonNull AppCompatImageView icQualityCurrent,
      @NonNull AppCompatImageView icQualityHd, @NonNull AppCompatImageView icQualityLow,
      @NonNull AppCompatImageView icQualitySd, @NonNull AppCompatImageView imgError,
      @NonNull ConstraintLayout inewCamPlayer, @NonNull AppCompatImageView ivPause,
      @NonNull FrameLayout leftShadowed, @NonNull FrameLayout player,
      @NonNull CircularProgressIndicator progress, @NonNull Barrier qualityBarrier,
      @NonNull LinearLayout qualitySelector, @NonNull AppCompatImageView rewindLeft,
      @NonNull AppCompatImageView rewindRight, @NonNull MaterialTextView rewindTextLeft,
      @NonNull MaterialTextView rewindTextRight, @NonNull TextureView texture,
      @NonNull MaterialTextView tvError, @NonNull MaterialTextView tvSpectators,
      @NonNull ConstraintLayout videoControls) {
    this.rootView = rootView;
    this.background = background;
    this.bottomShadowed = bottomShadowed;
    this.fullShadowed = fullShadowed;
    this.icFullscreen = icFullscreen;
    this.icPtz = icPtz;
    this.icQualityCurrent = icQualityCurrent;
    this.icQualityHd = icQualityHd;
    this.icQualityLow = icQualityLow;
    this.icQualitySd = icQualitySd;
    this.imgError = imgError;
    this.inewCamPlayer = inewCamPlayer;
    this.ivPause = ivPause;
    this.leftShadowed = leftShadowed;
    this.player = player;
    this.progress = progress;
    this.qualityBarrier = qualityBarrier;
    this.qualitySelector = qualitySelector;
    this.rewindLeft = rewindLeft;
    this.rewindRight = rewindRight;
    this.rewindTextLeft = rewindTextLeft;
    this.rewindTextRight = rewindTextRight;
    this.texture = texture;
    this.tvError = tvError;
    this.tvSpectators = tvSpectators;
    this.videoControls = videoControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InewCamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root's own layout width and height attributes are
    // dropped in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InewCamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the bound view is the inflated root and not the
    // parent; attaching, when wanted, happens through addView below.
    View root = inflater.inflate(R.layout.inew_cam_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind receives the inflated root itself, never the parent, whichever way attachToParent is
    // set.
    return bind(root);
  }

  @NonNull
  public static InewCamPlayerBinding bind(@NonNull View rootView) {
    // Jumps out of the block with the id of the first missing required view.
    int id;
    // Each lookup sets id first, so when a check breaks out, id names exactly that view, and the
    // code after the block turns it into the message.
    missingId: {
      AppCompatImageView background;
      id = R.id.background;
      background = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order; if background and tv_error are both missing, only background is
      // reported because it is checked first.
      if (background == null) {
        break missingId;
      }

      FrameLayout bottomShadowed;
      id = R.id.bottom_shadowed;
      bottomShadowed = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowed == null) {
        break missingId;
      }

      FrameLayout fullShadowed;
      id = R.id.full_shadowed;
      fullShadowed = ViewBindings.findChildViewById(rootView, id);
      if (fullShadowed == null) {
        break missingId;
      }

      AppCompatImageView icFullscreen;
      id = R.id.ic_fullscreen;
      icFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icFullscreen == null) {
        break missingId;
      }

      AppCompatImageView icPtz;
      id = R.id.ic_ptz;
      icPtz = ViewBindings.findChildViewById(rootView, id);
      if (icPtz == null) {
        break missingId;
      }

      AppCompatImageView icQualityCurrent;
      id = R.id.ic_quality_current;
      icQualityCurrent = ViewBindings.findChildViewById(rootView, id);
      if (icQualityCurrent == null) {
        break missingId;
      }

      AppCompatImageView icQualityHd;
      id = R.id.ic_quality_hd;
      icQualityHd = ViewBindings.findChildViewById(rootView, id);
      if (icQualityHd == null) {
        break missingId;
      }

      AppCompatImageView icQualityLow;
      id = R.id.ic_quality_low;
      icQualityLow = ViewBindings.findChildViewById(rootView, id);
      if (icQualityLow == null) {
        break missingId;
      }

      AppCompatImageView icQualitySd;
      id = R.id.ic_quality_sd;
      icQualitySd = ViewBindings.findChildViewById(rootView, id);
      if (icQualitySd == null) {
        break missingId;
      }

      AppCompatImageView imgError;
      id = R.id.imgError;
      imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of another type throws
      // ClassCastException, but only after the ten lookups above succeed; if any of them fails
      // first, the missing-view exception is thrown instead.
      ConstraintLayout inewCamPlayer = (ConstraintLayout) rootView;

      AppCompatImageView ivPause;
      id = R.id.iv_pause;
      ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      FrameLayout leftShadowed;
      id = R.id.left_shadowed;
      leftShadowed = ViewBindings.findChildViewById(rootView, id);
      if (leftShadowed == null) {
        break missingId;
      }

      FrameLayout player;
      id = R.id.player;
      player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      CircularProgressIndicator progress;
      id = R.id.progress;
      progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      Barrier qualityBarrier;
      id = R.id.quality_barrier;
      qualityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (qualityBarrier == null) {
        break missingId;
      }

      LinearLayout qualitySelector;
      id = R.id.quality_selector;
      qualitySelector = ViewBindings.findChildViewById(rootView, id);
      if (qualitySelector == null) {
        break missingId;
      }

      AppCompatImageView rewindLeft;
      id = R.id.rewind_left;
      rewindLeft = ViewBindings.findChildViewById(rootView, id);
      if (rewindLeft == null) {
        break missingId;
      }

      AppCompatImageView rewindRight;
      id = R.id.rewind_right;
      rewindRight = ViewBindings.findChildViewById(rootView, id);
      if (rewindRight == null) {
        break missingId;
      }

      MaterialTextView rewindTextLeft;
      id = R.id.rewind_text_left;
      rewindTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (rewindTextLeft == null) {
        break missingId;
      }

      MaterialTextView rewindTextRight;
      id = R.id.rewind_text_right;
      rewindTextRight = ViewBindings.findChildViewById(rootView, id);
      if (rewindTextRight == null) {
        break missingId;
      }

      TextureView texture;
      id = R.id.texture;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class throws ClassCastException instead of breaking out.
      texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      MaterialTextView tvError;
      id = R.id.tv_error;
      tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      MaterialTextView tvSpectators;
      id = R.id.tv_spectators;
      tvSpectators = ViewBindings.findChildViewById(rootView, id);
      if (tvSpectators == null) {
        break missingId;
      }

      ConstraintLayout videoControls;
      id = R.id.videoControls;
      // Last required lookup; reaching the return means all 24 looked-up children and the cast
      // root are present.
      videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so rootView and inewCamPlayer
      // end up as the same object.
      return new InewCamPlayerBinding((ConstraintLayout) rootView, background, bottomShadowed,
          fullShadowed, icFullscreen, icPtz, icQualityCurrent, icQualityHd, icQualityLow,
          icQualitySd, imgError, inewCamPlayer, ivPause, leftShadowed, player, progress,
          qualityBarrier, qualitySelector, rewindLeft, rewindRight, rewindTextLeft, rewindTextRight,
          texture, tvError, tvSpectators, videoControls);
    }
    // getResourceName returns package:type/entry, so a missing tv_spectators gives Missing
    // required view with ID: <package>:id/tv_spectators.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
