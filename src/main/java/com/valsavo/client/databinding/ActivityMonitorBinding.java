/*
 * Gives typed access to the views of the activity_monitor layout, so callers need no separate ID
 * lookups or casts. The two-argument inflate builds the layout without attaching it, adds the root
 * to the parent itself when asked, and hands the root to bind. The one-argument inflate takes that
 * same path with no parent. bind finds each view by ID and throws as soon as a view marked
 * @NonNull is absent; otherwise it passes every reference, found or null, to the private
 * constructor, and those final references stay fixed from then on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CustomP2PView;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityMonitorBinding implements ViewBinding {
  /**
   * The view given to bind; bind looks up IDs among its children, and getRoot hands this same
   * object back.
   */
  @NonNull
  private final View rootView;

  /**
   * Required: bind throws if no child has bottom_container, so this field is non-null in every
   * instance.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Optional: bind stores whatever the lookup returns, so this is null whenever the inflated
   * layout lacks bottom_controls.
   */
  @Nullable
  public final LinearLayout bottomControls;

  @NonNull
  public final MaterialButton btnToSettings;

  @Nullable
  public final ConstraintLayout centerControls;

  @Nullable
  public final ConstraintLayout containerForVideo;

  @NonNull
  public final ConstraintLayout containerInfo;

  @Nullable
  public final MaterialDivider divider;

  @Nullable
  public final MaterialDivider divider2;

  @Nullable
  public final View dummyView;

  @NonNull
  public final View fullShadowed;

  @NonNull
  public final RelativeLayout fullscreenControl;

  @NonNull
  public final AppCompatImageView imPlaceholderHistoryCamera;

  @NonNull
  public final AppCompatImageView imgError;

  @Nullable
  public final LinearLayout indicator;

  @NonNull
  public final AppCompatImageView ivDefence;

  @Nullable
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivHalfScreen;

  @Nullable
  public final AppCompatImageView ivLive;

  /**
   * ivMute is required while its text tvMute is optional. The same split holds for
   * ivSpeak/tvSpeak, ivRecordvideo/tvRecordvideo, ivScreenshot/tvScreenshot, ivOpenDoor/tvOpenDoor
   * and ivDefence/tvDefence, so code that updates an icon without a check must still null-check
   * the matching text view.
   */
  @NonNull
  public final AppCompatImageView ivMute;

  @Nullable
  public final AppCompatImageView ivOnline;

  @NonNull
  public final AppCompatImageView ivOpenDoor;

  @NonNull
  public final AppCompatImageView ivRecordvideo;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  @Nullable
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @Nullable
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View llLive;

  @Nullable
  public final ConstraintLayout offlineControls;

  @Nullable
  public final ConstraintLayout onlineControls;

  @Nullable
  public final LinearLayout openDoor;

  /**
   * Required, and held as CustomP2PView, so the view carrying the p2pview ID must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final CustomP2PView p2pview;

  @Nullable
  public final LinearLayout pageControls;

  @NonNull
  public final ConstraintLayout pageVideos;

  @Nullable
  public final ViewPager pager;

  @NonNull
  public final LinearLayout placeholder;

  @Nullable
  public final MaterialTextView placeholderText;

  @NonNull
  public final FrameLayout playFrame;

  @Nullable
  public final LinearLayout playOnlineBtn;

  /**
   * Each of the three progress indicators is looked up under its own ID and each is required, so
   * the layout must contain all three.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final CircularProgressIndicator progressBar2;

  @NonNull
  public final FrameLayout rP2pview;

  @NonNull
  public final MaterialTextView savedVideoRecordsTitle;

  @Nullable
  public final LinearLayout tabletContainer;

  @Nullable
  public final MaterialTextView textView4;

  @NonNull
  public final ValsavoToolbar toolbar;

  @Nullable
  public final MaterialTextView tvDefence;

  @NonNull
  public final MaterialTextView tvError;

  @Nullable
  public final MaterialTextView tvMute;

  @Nullable
  public final MaterialTextView tvOnline;

  @Nullable
  public final MaterialTextView tvOpenDoor;

  @Nullable
  public final MaterialTextView tvRecordvideo;

  @Nullable
  public final MaterialTextView tvScreenshot;

  @Nullable
  public final MaterialTextView tvSpeak;

  /**
   * The last field bind checks; a layout that has every other required view but lacks
   * tv_spectators still fails.
   */
  @NonNull
  public final MaterialTextView tvSpectators;

  private ActivityMonitorBinding(@NonNull View rootView, @NonNull FrameLayout bottomContainer,
      @Nullable LinearLayout bottomControls, @NonNull MaterialButton btnToSettings,
      @Nullable ConstraintLayout centerControls, @Nullable ConstraintLayout containerForVideo,
      @NonNull ConstraintLayout containerInfo, @Nullable MaterialDivider divider,
      @Nullable MaterialDivider divider2, @Nullable View dummyView, @NonNull View fullShadowed,
      @NonNull RelativeLayout fullscreenControl,
      @NonNull AppCompatImageView imPlaceholderHistoryCamera, @NonNull AppCompatImageView imgError,
      @Nullable LinearLayout indicator, @NonNull AppCompatImageView ivDefence,
      @Nullable AppCompatImageView ivDelete, @NonNull AppCompatImageView ivFullScreen,
      @NonNull AppCompatImageView ivHalfScreen, @Nullable AppCompatImageView ivLive,
      @NonNull AppCompatImageView ivMute, @Nullable AppCompatImageView ivOnline,
      @NonNull AppCompatImageView ivOpenDoor, @NonNull AppCompatImageView ivRecordvideo,
      @NonNull AppCompatImageView ivScreenshot, @Nullable AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSpeak, @Nullable LinearLayout linearLayout4,
      @NonNull RecyclerView list, @NonNull View llLive,
      @Nullable ConstraintLayout offlineControls, @Nullable ConstraintLayout onlineControls,
      @Nullable LinearLayout openDoor, @NonNull CustomP2PView p2pview,
      @Nullable LinearLayout pageControls, @NonNull ConstraintLayout pageVideos,
      @Nullable ViewPager pager, @NonNull LinearLayout placeholder,
      @Nullable MaterialTextView placeholderText, @NonNull FrameLayout playFrame,
      @Nullable LinearLayout playOnlineBtn, @NonNull CircularProgressIndicator progress,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull CircularProgressIndicator progressBar2, @NonNull FrameLayout rP2pview,
      @NonNull MaterialTextView savedVideoRecordsTitle, @Nullable LinearLayout tabletContainer,
      @Nullable MaterialTextView textView4, @NonNull ValsavoToolbar toolbar,
      @Nullable MaterialTextView tvDefence, @NonNull MaterialTextView tvError,
      @Nullable MaterialTextView tvMute, @Nullable MaterialTextView tvOnline,
      @Nullable MaterialTextView tvOpenDoor, @Nullable MaterialTextView tvRecordvideo,
      @Nullable MaterialTextView tvScreenshot, @Nullable MaterialTextView tvSpeak,
      @NonNull MaterialTextView tvSpectators) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomControls = bottomControls;
    this.btnToSettings = btnToSettings;
    this.centerControls = centerControls;
    this.containerForVideo = containerForVideo;
    this.containerInfo = containerInfo;
    this.divider = divider;
    this.divider2 = divider2;
    this.dummyView = dummyView;
    this.fullShadowed = fullShadowed;
    this.fullscreenControl = fullscreenControl;
    this.imPlaceholderHistoryCamera = imPlaceholderHistoryCamera;
    this.imgError = imgError;
    this.indicator = indicator;
    this.ivDefence = ivDefence;
    this.ivDelete = ivDelete;
    this.ivFullScreen = ivFullScreen;
    this.ivHalfScreen = ivHalfScreen;
    this.ivLive = ivLive;
    this.ivMute = ivMute;
    this.ivOnline = ivOnline;
    this.ivOpenDoor = ivOpenDoor;
    this.ivRecordvideo = ivRecordvideo;
    this.ivScreenshot = ivScreenshot;
    this.ivShare = ivShare;
    this.ivSpeak = ivSpeak;
    this.linearLayout4 = linearLayout4;
    this.list = list;
    this.llLive = llLive;
    this.offlineControls = offlineControls;
    this.onlineControls = onlineControls;
    this.openDoor = openDoor;
    this.p2pview = p2pview;
    this.pageControls = pageControls;
    this.pageVideos = pageVideos;
    this.pager = pager;
    this.placeholder = placeholder;
    this.placeholderText = placeholderText;
    this.playFrame = playFrame;
    this.playOnlineBtn = playOnlineBtn;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.rP2pview = rP2pview;
    this.savedVideoRecordsTitle = savedVideoRecordsTitle;
    this.tabletContainer = tabletContainer;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvDefence = tvDefence;
    this.tvError = tvError;
    this.tvMute = tvMute;
    this.tvOnline = tvOnline;
    this.tvOpenDoor = tvOpenDoor;
    this.tvRecordvideo = tvRecordvideo;
    this.tvScreenshot = tvScreenshot;
    this.tvSpeak = tvSpeak;
    this.tvSpectators = tvSpectators;
  }

  /**
   * Returns the same view that was passed to bind, which after inflate is the layout's own
   * inflated root, the one to display or attach.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not turn the
   * root's layout_* attributes into LayoutParams, so the root gets LayoutParams only when it is
   * later added to a container.
   */
  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here (false is fixed) even when attachToParent is true. Passing
    // parent still lets the inflater build LayoutParams suited to that parent. Attaching is done
    // separately below so the returned root is always the layout's root, because an attaching
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_monitor, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added. If a required view is missing, the
    // NullPointerException from bind is thrown with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that came back null; the error message below is built from it.
    int id;
    // Labeled block used as an early exit. Each required lookup that returns null does break
    // missingId, skipping the constructor call and falling through to the throw, so the return
    // inside is reached only when every required view was found. Lookups run in field order, so
    // only the first missing required view is reported: a layout lacking both btn_to_settings and
    // toolbar reports btn_to_settings.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById searches rootView's children and their subtrees and returns the match
      // typed as the receiving variable. A view that has this ID but a different class raises
      // ClassCastException at this assignment instead of the missing-view error.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Optional lookup with no null test, so a missing bottom_controls leaves null for the
      // constructor and binding continues.
      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_to_settings;
      MaterialButton btnToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnToSettings == null) {
        break missingId;
      }

      id = R.id.center_controls;
      ConstraintLayout centerControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_for_video;
      ConstraintLayout containerForVideo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_info;
      ConstraintLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);

      // Typed as plain View, so a view of any class with this ID is accepted, and its absence
      // leaves null without stopping binding.
      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.full_shadowed;
      // Also typed as plain View; bind checks only that the view is present, never its class.
      View fullShadowed = ViewBindings.findChildViewById(rootView, id);
      if (fullShadowed == null) {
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

      id = R.id.img_error;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      // Optional like the dividers above; indicator stays null when absent, and the next required
      // check, iv_defence, is unaffected.
      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_defence;
      AppCompatImageView ivDefence = ViewBindings.findChildViewById(rootView, id);
      if (ivDefence == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_online;
      AppCompatImageView ivOnline = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // llLive is held as plain View, so any view class under ll_live passes; only its presence is
      // required.
      id = R.id.ll_live;
      View llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      // offlineControls and onlineControls are both optional, so bind accepts a layout containing
      // either, both or neither of them.
      id = R.id.offlineControls;
      ConstraintLayout offlineControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.onlineControls;
      ConstraintLayout onlineControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.open_door;
      LinearLayout openDoor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.p2pview;
      CustomP2PView p2pview = ViewBindings.findChildViewById(rootView, id);
      if (p2pview == null) {
        break missingId;
      }

      id = R.id.page_controls;
      LinearLayout pageControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page_videos;
      ConstraintLayout pageVideos = ViewBindings.findChildViewById(rootView, id);
      if (pageVideos == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      MaterialTextView placeholderText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.play_frame;
      FrameLayout playFrame = ViewBindings.findChildViewById(rootView, id);
      if (playFrame == null) {
        break missingId;
      }

      id = R.id.playOnlineBtn;
      LinearLayout playOnlineBtn = ViewBindings.findChildViewById(rootView, id);

      // Each of these three indicators has its own null check. A layout with progress and
      // progressBar but no progressBar2 passes the first two checks and fails at the third.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      CircularProgressIndicator progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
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

      id = R.id.tabletContainer;
      LinearLayout tabletContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);

      // Required and must be a ValsavoToolbar; the optional tabletContainer and textView4 looked
      // up just before it never stop binding.
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_defence;
      MaterialTextView tvDefence = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      MaterialTextView tvMute = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_online;
      MaterialTextView tvOnline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_open_door;
      MaterialTextView tvOpenDoor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_recordvideo;
      MaterialTextView tvRecordvideo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_screenshot;
      MaterialTextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_speak;
      MaterialTextView tvSpeak = ViewBindings.findChildViewById(rootView, id);

      // The last required check; passing it means every @NonNull field has a value.
      id = R.id.tv_spectators;
      MaterialTextView tvSpectators = ViewBindings.findChildViewById(rootView, id);
      if (tvSpectators == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // optional ones are passed exactly as found, possibly null.
      return new ActivityMonitorBinding(rootView, bottomContainer, bottomControls, btnToSettings,
          centerControls, containerForVideo, containerInfo, divider, divider2, dummyView,
          fullShadowed, fullscreenControl, imPlaceholderHistoryCamera, imgError, indicator,
          ivDefence, ivDelete, ivFullScreen, ivHalfScreen, ivLive, ivMute, ivOnline, ivOpenDoor,
          ivRecordvideo, ivScreenshot, ivShare, ivSpeak, linearLayout4, list, llLive,
          offlineControls, onlineControls, openDoor, p2pview, pageControls, pageVideos, pager,
          placeholder, placeholderText, playFrame, playOnlineBtn, progress, progressBar,
          progressBar2, rP2pview, savedVideoRecordsTitle, tabletContainer, textView4, toolbar,
          tvDefence, tvError, tvMute, tvOnline, tvOpenDoor, tvRecordvideo, tvScreenshot, tvSpeak,
          tvSpectators);
    }
    // Reached only through a break, so id names the first missing required view. getResourceName
    // returns a package:type/entry string, so for btn_to_settings the message ends in
    // id/btn_to_settings.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing NullPointerException rather than returning
    // null, so both inflate overloads pass the exception on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
