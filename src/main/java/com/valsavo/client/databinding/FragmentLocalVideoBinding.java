/*
 * Binds a layout whose root is a ConstraintLayout holding a VideoView, a Slider, a LinearLayout,
 * four AppCompatImageViews and three MaterialTextViews, with each exposed as a final field. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves the ten children by id
 * in declaration order and either builds the binding or throws, naming the first id it could not
 * find. Playback, the slider and the image views are only referenced here; none of them is
 * configured.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentLocalVideoBinding implements ViewBinding {
  /**
   * Returned from getRoot. bind casts the root to ConstraintLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlPlayer;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivHalfScreen;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Typed as the Material Slider, so value and listener calls on it follow the Slider API and not
   * the API of android.widget.SeekBar, whatever the field name suggests.
   */
  @NonNull
  public final Slider seekBar;

  @NonNull
  public final MaterialTextView tvNoFile;

  @NonNull
  public final MaterialTextView tvTimeLeft;

  @NonNull
  public final MaterialTextView tvTimeRight;

  /**
   * A plain VideoView reference. No video source, controller or listener is attached by this
   * class.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, after every one of the ten views has been found.
   */
  private FragmentLocalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlPlayer, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivHalfScreen, @NonNull AppCompatImageView ivPause,
      @NonNull AppCompatImageView ivShare, @NonNull Slider seekBar,
      @NonNull MaterialTextView tvNoFile, @NonNull MaterialTextView tvTimeLeft,
      @NonNull MaterialTextView tvTimeRight, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.controlPlayer = controlPlayer;
    this.ivDelete = ivDelete;
    this.ivHalfScreen = ivHalfScreen;
    this.ivPause = ivPause;
    this.ivShare = ivShare;
    this.seekBar = seekBar;
    this.tvNoFile = tvNoFile;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and skips attaching, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view yet. The add then happens below only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Ten lookups in a fixed order. If only video_view is absent, the nine earlier ones succeed
    // and the break leaves id equal to R.id.video_view, which the error then reports.
    missingId: {
      id = R.id.control_player;
      LinearLayout controlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayer == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_half_screen;
      AppCompatImageView ivHalfScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfScreen == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      MaterialTextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      MaterialTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_right;
      MaterialTextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameters. The checks above
      // ensure that none of them is null.
      return new FragmentLocalVideoBinding((ConstraintLayout) rootView, controlPlayer, ivDelete,
          ivHalfScreen, ivPause, ivShare, seekBar, tvNoFile, tvTimeLeft, tvTimeRight, videoView);
    }
    // id still holds the lookup that failed. getResourceName turns it into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
