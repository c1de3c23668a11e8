/*
 * Gives typed access to the views of the demo camera layout. A LinearLayout root holds a custom
 * toolbar, a ViewPager, a ListView, nested LinearLayout, FrameLayout and RelativeLayout
 * containers, image views and text views. The inflate overloads produce the tree and pass it to
 * bind, which looks up every child by ID in field order and only then calls the private
 * constructor. All bound views are required: the first missing one ends bind with a
 * NullPointerException that names its ID, and none of the later IDs are searched.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDemoCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind receives it as a plain View and casts it, so the layout's root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final RelativeLayout fullscreenControl;

  @NonNull
  public final AppCompatImageView imPlaceholderHistoryCamera;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final AppCompatImageView ivDefence;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivHalfScreen;

  @NonNull
  public final AppCompatImageView ivLive;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivOpenDoor;

  @NonNull
  public final AppCompatImageView ivRecordvideo;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout openDoor;

  @NonNull
  public final LinearLayout pageControls;

  @NonNull
  public final LinearLayout pageVideos;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final MaterialTextView placeholderText;

  @NonNull
  public final FrameLayout playFrame;

  @NonNull
  public final FrameLayout rP2pview;

  @NonNull
  public final MaterialTextView savedVideoRecordsTitle;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSpectators;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores the references
   * exactly as found and checks nothing itself.
   */
  private ActivityDemoCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout bottomControls,
      @NonNull LinearLayout centerControls, @NonNull RelativeLayout fullscreenControl,
      @NonNull AppCompatImageView imPlaceholderHistoryCamera, @NonNull LinearLayout indicator,
      @NonNull AppCompatImageView ivDefence, @NonNull AppCompatImageView ivFullScreen,
      @NonNull AppCompatImageView ivHalfScreen, @NonNull AppCompatImageView ivLive,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivOpenDoor,
      @NonNull AppCompatImageView ivRecordvideo, @NonNull AppCompatImageView ivScreenshot,
      @NonNull AppCompatImageView ivSpeak, @NonNull ListView list, @NonNull LinearLayout llLive,
      @NonNull LinearLayout openDoor, @NonNull LinearLayout pageControls,
      @NonNull LinearLayout pageVideos, @NonNull ViewPager pager, @NonNull LinearLayout placeholder,
      @NonNull MaterialTextView placeholderText, @NonNull FrameLayout playFrame,
      @NonNull FrameLayout rP2pview, @NonNull MaterialTextView savedVideoRecordsTitle,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvSpectators) {
    // Only assignments follow, so the binding holds view references and no other state.
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomControls = bottomControls;
    this.centerControls = centerControls;
    this.fullscreenControl = fullscreenControl;
    this.imPlaceholderHistoryCamera = imPlaceholderHistoryCamera;
    this.indicator = indicator;
    this.ivDefence = ivDefence;
    this.ivFullScreen = ivFullScreen;
    this.ivHalfScreen = ivHalfScreen;
    this.ivLive = ivLive;
    this.ivMute = ivMute;
    this.ivOpenDoor = ivOpenDoor;
    this.ivRecordvideo = ivRecordvideo;
    this.ivScreenshot = ivScreenshot;
    this.ivSpeak = ivSpeak;
    this.list = list;
    this.llLive = llLive;
    this.openDoor = openDoor;
    this.pageControls = pageControls;
    this.pageVideos = pageVideos;
    this.pager = pager;
    this.placeholder = placeholder;
    this.placeholderText = placeholderText;
    this.playFrame = playFrame;
    this.rP2pview = rP2pview;
    this.savedVideoRecordsTitle = savedVideoRecordsTitle;
    this.toolbar = toolbar;
    this.tvSpectators = tvSpectators;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, a combination that never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater does not attach and attaching happens
    // below. Passing parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_demo_camera, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 28 separate lookups, each walking the root's children, so call it once per tree and
   * keep the returned instance rather than binding again.
   */
  @NonNull
  public static ActivityDemoCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById tries the root's children in order and returns the first match, so if an
      // ID is repeated in the tree, the view under the earliest child wins.
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.center_controls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.fullscreen_control;
      RelativeLayout fullscreenControl = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenControl == null) {
        break missingId;
      }

      id = R.id.im_placeholder_history_camera;
      AppCompatImageView imPlaceholderHistoryCamera = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderHistoryCamera == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_defence;
      AppCompatImageView ivDefence = ViewBindings.findChildViewById(rootView, id);
      if (ivDefence == null) {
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

      id = R.id.iv_live;
      AppCompatImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_open_door;
      AppCompatImageView ivOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDoor == null) {
        break missingId;
      }

      id = R.id.iv_recordvideo;
      AppCompatImageView ivRecordvideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordvideo == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      AppCompatImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // If both list and pager were absent, the error names list because it is checked first, and
      // pager's lookup never runs.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.open_door;
      LinearLayout openDoor = ViewBindings.findChildViewById(rootView, id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.page_controls;
      LinearLayout pageControls = ViewBindings.findChildViewById(rootView, id);
      if (pageControls == null) {
        break missingId;
      }

      id = R.id.page_videos;
      LinearLayout pageVideos = ViewBindings.findChildViewById(rootView, id);
      if (pageVideos == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Every lookup starts from rootView, so how placeholder and placeholderText are nested in
      // the layout does not affect whether either is found.
      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      MaterialTextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.play_frame;
      FrameLayout playFrame = ViewBindings.findChildViewById(rootView, id);
      if (playFrame == null) {
        break missingId;
      }

      id = R.id.r_p2pview;
      FrameLayout rP2pview = ViewBindings.findChildViewById(rootView, id);
      if (rP2pview == null) {
        break missingId;
      }

      id = R.id.saved_video_records_title;
      MaterialTextView savedVideoRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedVideoRecordsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The layout must declare this ID with ValsavoToolbar or a subclass of it. A plain toolbar
      // under the same ID fails the cast on assignment.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check: getting past it means all 28 references are non-null.
      id = R.id.tv_spectators;
      MaterialTextView tvSpectators = ViewBindings.findChildViewById(rootView, id);
      if (tvSpectators == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a LinearLayout. This happens
      // only after all child lookups have succeeded.
      return new ActivityDemoCameraBinding((LinearLayout) rootView, bottomContainer, bottomControls,
          centerControls, fullscreenControl, imPlaceholderHistoryCamera, indicator, ivDefence,
          ivFullScreen, ivHalfScreen, ivLive, ivMute, ivOpenDoor, ivRecordvideo, ivScreenshot,
          ivSpeak, list, llLive, openDoor, pageControls, pageVideos, pager, placeholder,
          placeholderText, playFrame, rP2pview, savedVideoRecordsTitle, toolbar, tvSpectators);
    }
    // getResourceName turns the int ID into its full resource name, so a missing tv_spectators
    // yields a message ending in id/tv_spectators.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
