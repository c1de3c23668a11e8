/*
 * Wraps the fenrofen_cam_player layout, exposing twenty-five of its views as public final fields
 * alongside the ConstraintLayout root. The inflate methods inflate the layout detached and hand
 * its root to bind. bind looks up each id one by one in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it passes every found view to
 * the private constructor. Callers therefore either get a binding whose fields are all non-null or
 * get no binding at all.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Привязка видов разметки {@code fenrofen_cam_player}.
 */
public final class FenrofenCamPlayerBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; unlike the other fields it is not found by id
   * but is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant with the matching id (bottom_shadowed here,
   * error_message_text next, and so on), and bind guarantees none is null.
   */
  @NonNull
  public final FrameLayout bottomShadowed;

  @NonNull
  public final MaterialTextView errorMessageText;

  @NonNull
  public final FrameLayout fullShadowed;

  @NonNull
  public final AppCompatImageView icEye;

  @NonNull
  public final AppCompatImageView icFullscreen;

  /**
   * The three quality image views are looked up separately, so a layout lacking any one of them,
   * say ic_quality_sd, cannot be bound.
   */
  @NonNull
  public final AppCompatImageView icQualityCurrent;

  @NonNull
  public final AppCompatImageView icQualityHd;

  @NonNull
  public final AppCompatImageView icQualitySd;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final FrameLayout leftShadowed;

  /**
   * Declared as ConstraintLayout, so the view with id ll_video must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llVideo;

  @NonNull
  public final MaterialButton offSleepMode;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final ConstraintLayout privateMode;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is still a required child here: removing
   * it from the layout breaks bind.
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

  @NonNull
  public final MaterialTextView titleSleepmode;

  @NonNull
  public final ConstraintLayout videoControls;

  /**
   * Stores the views bind found. Argument order must match the order bind passes them, and
   * adjacent parameters share types (several AppCompatImageView and FrameLayout in a row), so a
   * swap would compile without error.
   */
  private FenrofenCamPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomShadowed, @NonNull MaterialTextView errorMessageText,
      @NonNull FrameLayout fullShadowed, @NonNull AppCompatImageView icEye,
      @NonNull AppCompatImageView icFullscreen, @NonNull AppCompatImageView icQualityCurrent,
      @NonNull AppCompatImageView icQualityHd, @NonNull AppCompatImageView icQualitySd,
      @NonNull AppCompatImageView imgError, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivPause, @NonNull FrameLayout leftShadowed,
      @NonNull ConstraintLayout llVideo, @NonNull MaterialButton offSleepMode,
      @NonNull FrameLayout preview, @NonNull ConstraintLayout privateMode,
      @NonNull CircularProgressIndicator progress, @NonNull Barrier qualityBarrier,
      @NonNull LinearLayout qualitySelector, @NonNull AppCompatImageView rewindLeft,
      @NonNull AppCompatImageView rewindRight, @NonNull MaterialTextView rewindTextLeft,
      @NonNull MaterialTextView rewindTextRight, @NonNull MaterialTextView titleSleepmode,
      @NonNull ConstraintLayout videoControls) {
    this.rootView = rootView;
    this.bottomShadowed = bottomShadowed;
    this.errorMessageText = errorMessageText;
    this.fullShadowed = fullShadowed;
    this.icEye = icEye;
    this.icFullscreen = icFullscreen;
    this.icQualityCurrent = icQualityCurrent;
    this.icQualityHd = icQualityHd;
    this.icQualitySd = icQualitySd;
    this.imgError = imgError;
    this.ivBackground = ivBackground;
    this.ivPause = ivPause;
    this.leftShadowed = leftShadowed;
    this.llVideo = llVideo;
    this.offSleepMode = offSleepMode;
    this.preview = preview;
    this.privateMode = privateMode;
    this.progress = progress;
    this.qualityBarrier = qualityBarrier;
    this.qualitySelector = qualitySelector;
    this.rewindLeft = rewindLeft;
    this.rewindRight = rewindRight;
    this.rewindTextLeft = rewindTextLeft;
    this.rewindTextRight = rewindTextRight;
    this.titleSleepmode = titleSleepmode;
    this.videoControls = videoControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the inflated layout root when created through
    // inflate.
    return rootView;
  }

  @NonNull
  public static FenrofenCamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenrofenCamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true the inflater would return parent, not the layout
    // root, and bind would search under and cast the wrong view. Supplying parent still lets the
    // root get layout params suited to it. Attaching is then done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fenrofen_cam_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenrofenCamPlayerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception below can report exactly which view was
    // absent.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // throw; the only normal exit is the return at its end.
    missingId: {
      id = R.id.bottom_shadowed;
      // Generic lookup among descendants; the result is cast to the declared type, so a view of a
      // different class with this id throws ClassCastException rather than reaching the null
      // check.
      FrameLayout bottomShadowed = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowed == null) {
        break missingId;
      }

      id = R.id.error_message_text;
      MaterialTextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.full_shadowed;
      FrameLayout fullShadowed = ViewBindings.findChildViewById(rootView, id);
      if (fullShadowed == null) {
        break missingId;
      }

      id = R.id.ic_eye;
      AppCompatImageView icEye = ViewBindings.findChildViewById(rootView, id);
      if (icEye == null) {
        break missingId;
      }

      id = R.id.ic_fullscreen;
      AppCompatImageView icFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icFullscreen == null) {
        break missingId;
      }

      id = R.id.ic_quality_current;
      AppCompatImageView icQualityCurrent = ViewBindings.findChildViewById(rootView, id);
      if (icQualityCurrent == null) {
        break missingId;
      }

      id = R.id.ic_quality_hd;
      AppCompatImageView icQualityHd = ViewBindings.findChildViewById(rootView, id);
      if (icQualityHd == null) {
        break missingId;
      }

      id = R.id.ic_quality_sd;
      AppCompatImageView icQualitySd = ViewBindings.findChildViewById(rootView, id);
      if (icQualitySd == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case, and each R.id name must exist exactly as
      // spelled, so renaming an id in the layout requires the same rename here.
      id = R.id.imgError;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.left_shadowed;
      FrameLayout leftShadowed = ViewBindings.findChildViewById(rootView, id);
      if (leftShadowed == null) {
        break missingId;
      }

      id = R.id.ll_video;
      ConstraintLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.offSleepMode;
      MaterialButton offSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (offSleepMode == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.privateMode;
      ConstraintLayout privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quality_barrier;
      Barrier qualityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (qualityBarrier == null) {
        break missingId;
      }

      id = R.id.quality_selector;
      LinearLayout qualitySelector = ViewBindings.findChildViewById(rootView, id);
      if (qualitySelector == null) {
        break missingId;
      }

      id = R.id.rewind_left;
      AppCompatImageView rewindLeft = ViewBindings.findChildViewById(rootView, id);
      if (rewindLeft == null) {
        break missingId;
      }

      id = R.id.rewind_right;
      AppCompatImageView rewindRight = ViewBindings.findChildViewById(rootView, id);
      if (rewindRight == null) {
        break missingId;
      }

      id = R.id.rewind_text_left;
      MaterialTextView rewindTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (rewindTextLeft == null) {
        break missingId;
      }

      id = R.id.rewind_text_right;
      MaterialTextView rewindTextRight = ViewBindings.findChildViewById(rootView, id);
      if (rewindTextRight == null) {
        break missingId;
      }

      id = R.id.title_sleepmode;
      MaterialTextView titleSleepmode = ViewBindings.findChildViewById(rootView, id);
      if (titleSleepmode == null) {
        break missingId;
      }

      id = R.id.videoControls;
      ConstraintLayout videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast of rootView to
      // ConstraintLayout throws ClassCastException if the root is of another class.
      return new FenrofenCamPlayerBinding((ConstraintLayout) rootView, bottomShadowed,
          errorMessageText, fullShadowed, icEye, icFullscreen, icQualityCurrent, icQualityHd,
          icQualitySd, imgError, ivBackground, ivPause, leftShadowed, llVideo, offSleepMode,
          preview, privateMode, progress, qualityBarrier, qualitySelector, rewindLeft, rewindRight,
          rewindTextLeft, rewindTextRight, titleSleepmode, videoControls);
    }
    // Example: if every view up to left_shadowed exists but ll_video does not, id is R.id.ll_video
    // here and the message is "Missing required view with ID: " followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id's name is thrown instead of returning null, so a
    // mismatch between layout and binding fails at bind time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
