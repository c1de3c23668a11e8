/*
 * Binds the views of the fragment_record_play layout, whose root is a ConstraintLayout, to typed
 * final fields so callers reach each control without doing their own lookups. Either inflate
 * overload inflates that layout and hands its root to bind. bind looks up twelve required
 * descendants by id in a fixed order and builds an instance only when all of them are found. A
 * missing view stops bind with a NullPointerException naming its id, so a layout edit that drops
 * or renames one of these ids fails at bind time rather than at first use.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.p2p.core.P2PView;
import com.valsavo.client.R;

public final class FragmentRecordPlayBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot; bind casts the view it receives
   * to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow controlPlayer;

  @NonNull
  public final FrameLayout downloadContainer;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivHalfScreen;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final P2PView pView;

  @NonNull
  public final FrameLayout screenControl;

  @NonNull
  public final Slider seekBar;

  @NonNull
  public final MaterialTextView tvDownloadProgress;

  @NonNull
  public final MaterialTextView tvTimeLeft;

  @NonNull
  public final MaterialTextView tvTimeRight;

  /**
   * Private, so instances come only from bind after every child has been confirmed non-null; the
   * constructor itself stores its arguments without checking them.
   */
  private FragmentRecordPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow controlPlayer, @NonNull FrameLayout downloadContainer,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivFullScreen,
      @NonNull AppCompatImageView ivHalfScreen, @NonNull AppCompatImageView ivPause,
      @NonNull P2PView pView, @NonNull FrameLayout screenControl, @NonNull Slider seekBar,
      @NonNull MaterialTextView tvDownloadProgress, @NonNull MaterialTextView tvTimeLeft,
      @NonNull MaterialTextView tvTimeRight) {
    this.rootView = rootView;
    this.controlPlayer = controlPlayer;
    this.downloadContainer = downloadContainer;
    this.ivDownload = ivDownload;
    this.ivFullScreen = ivFullScreen;
    this.ivHalfScreen = ivHalfScreen;
    this.ivPause = ivPause;
    this.pView = pView;
    this.screenControl = screenControl;
    this.seekBar = seekBar;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; adding it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false so the call returns the layout's own root for bind, since the inflater returns
    // the parent instead when it attaches.
    View root = inflater.inflate(R.layout.fragment_record_play, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup searches rootView's subtree, and on null leaves id set to the view just tried
    // and skips the rest. Example: if seek_bar is absent, the first eight lookups succeed, the
    // ninth breaks out with id equal to R.id.seek_bar, and the three text views are never
    // searched.
    missingId: {
      id = R.id.control_player;
      Flow controlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayer == null) {
        break missingId;
      }

      id = R.id.download_container;
      FrameLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      AppCompatImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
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

      id = R.id.pView;
      P2PView pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.screen_control;
      FrameLayout screenControl = ViewBindings.findChildViewById(rootView, id);
      if (screenControl == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      MaterialTextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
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

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentRecordPlayBinding((ConstraintLayout) rootView, controlPlayer,
          downloadContainer, ivDownload, ivFullScreen, ivHalfScreen, ivPause, pView, screenControl,
          seekBar, tvDownloadProgress, tvTimeLeft, tvTimeRight);
    }
    // Turns the int id into a readable name such as "com.valsavo.client:id/seek_bar", so the
    // message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
