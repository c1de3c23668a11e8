/*
 * Binds the camera screen layout and holds typed references to its parts, including nested
 * bindings for the controls and player sections and an optional one for the app bar. Four parts
 * are required, and bind throws if any of them is absent. Ten others are nullable, so bind accepts
 * a tree that lacks them, and callers must null-check each @Nullable field before using it.
 * Inflate builds the tree and calls bind, which visits the ids in field order and wraps each
 * included section with that section's own bind method.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valsavo.client.R;
import com.valsavo.client.modules.cameras.inewcam.ui.TimeLineSeekbar;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.custom.ViewPagerIndicator;

public final class ActivityInewCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the tree has no appbarlayout view; otherwise it is a nested binding over that
   * subtree.
   */
  @Nullable
  public final ToolbarBinding appbarlayout;

  /**
   * Same object as the root returned by getRoot, exposed again under this name.
   */
  @NonNull
  public final ConstraintLayout content;

  @Nullable
  public final Guideline dividerGuideline;

  @Nullable
  public final FrameLayout fullscreenSeekbarContainer;

  /**
   * Never null, because bind stops with an error when the controls section is missing.
   */
  @NonNull
  public final InewCamControlsBinding inewCamControls;

  @Nullable
  public final LinearLayout inewCamControlsLay;

  @NonNull
  public final InewCamPlayerBinding inewCamPlayer;

  @Nullable
  public final FrameLayout minimizedSeekbarContainer;

  @Nullable
  public final ViewPagerIndicator pageIndicator;

  /**
   * Required, unlike the pager and indicator fields, which may be null.
   */
  @NonNull
  public final LinearLayout pageRecords;

  @Nullable
  public final ViewPager pager;

  @Nullable
  public final LinearLayout playOnlineBtn;

  @Nullable
  public final ConstraintLayout playerContent;

  @NonNull
  public final TimeLineSeekbar seekBar;

  @Nullable
  public final ValsavoToolbar toolbar;

  private ActivityInewCamBinding(@NonNull ConstraintLayout rootView,
      @Nullable ToolbarBinding appbarlayout, @NonNull ConstraintLayout content,
      @Nullable Guideline dividerGuideline, @Nullable FrameLayout fullscreenSeekbarContainer,
      @NonNull InewCamControlsBinding inewCamControls,
      @Nullable LinearLayout inewCamControlsLay, @NonNull InewCamPlayerBinding inewCamPlayer,
      @Nullable FrameLayout minimizedSeekbarContainer,
      @Nullable ViewPagerIndicator pageIndicator, @NonNull LinearLayout pageRecords,
      @Nullable ViewPager pager, @Nullable LinearLayout playOnlineBtn,
      @Nullable ConstraintLayout playerContent, @NonNull TimeLineSeekbar seekBar,
      @Nullable ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.content = content;
    this.dividerGuideline = dividerGuideline;
    this.fullscreenSeekbarContainer = fullscreenSeekbarContainer;
    this.inewCamControls = inewCamControls;
    this.inewCamControlsLay = inewCamControlsLay;
    this.inewCamPlayer = inewCamPlayer;
    this.minimizedSeekbarContainer = minimizedSeekbarContainer;
    this.pageIndicator = pageIndicator;
    this.pageRecords = pageRecords;
    this.pager = pager;
    this.playOnlineBtn = playOnlineBtn;
    this.playerContent = playerContent;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInewCamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInewCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand keeps the returned root as the new
    // view rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inew_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInewCamBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below;
    // optional views may be null.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      View appbarlayout = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding appbarlayout1;
      // The app bar is optional: ToolbarBinding.bind runs only when the view exists, the field is
      // left null otherwise, and no break happens.
      if (appbarlayout != null) {
        appbarlayout1 = ToolbarBinding.bind(appbarlayout);
      } else {
        appbarlayout1 = null;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by cast rather
      // than looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Optional lookups also set id, but id only reaches the error after a required lookup fails.
      // Each required lookup sets id just before its own check, so the message still names the
      // right view.
      id = R.id.dividerGuideline;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fullscreen_seekbar_container;
      FrameLayout fullscreenSeekbarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inew_cam_controls;
      View inewCamControls = ViewBindings.findChildViewById(rootView, id);
      if (inewCamControls == null) {
        break missingId;
      }
      // Any error raised while binding the controls section's own views comes out of this call,
      // before the later lookups run.
      InewCamControlsBinding inewCamControlsBinding = InewCamControlsBinding.bind(inewCamControls);

      id = R.id.inew_cam_controls_lay;
      LinearLayout inewCamControlsLay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inew_cam_player;
      View inewCamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (inewCamPlayer == null) {
        break missingId;
      }
      // Same pattern as the controls: the player section is required and wrapped in its own
      // binding.
      InewCamPlayerBinding inewCamPlayerBinding = InewCamPlayerBinding.bind(inewCamPlayer);

      id = R.id.minimized_seekbar_container;
      FrameLayout minimizedSeekbarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page_indicator;
      ViewPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page_records;
      LinearLayout pageRecords = ViewBindings.findChildViewById(rootView, id);
      if (pageRecords == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playOnlineBtn;
      LinearLayout playOnlineBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerContent;
      ConstraintLayout playerContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.seek_bar;
      // Required. If seek_bar is the only missing view, the optional lookups before it leave id
      // unchanged in effect, because seek_bar sets id just before its check.
      TimeLineSeekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // Optional views that were not found go into the constructor as null; the four required ones
      // are non-null by this point.
      return new ActivityInewCamBinding((ConstraintLayout) rootView, appbarlayout1, content,
          dividerGuideline, fullscreenSeekbarContainer, inewCamControlsBinding, inewCamControlsLay,
          inewCamPlayerBinding, minimizedSeekbarContainer, pageIndicator, pageRecords, pager,
          playOnlineBtn, playerContent, seekBar, toolbar);
    }
    // Reached only through a break, so id holds one of the four required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
