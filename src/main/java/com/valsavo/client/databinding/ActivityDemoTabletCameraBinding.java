/*
 * Gives typed access to the views of the tablet camera activity layout, so callers use fields
 * instead of repeated ID lookups. Either inflate builds the view tree from the layout resource and
 * passes it to bind. bind then finds each child by ID under that root and hands all results to the
 * private constructor. Fields marked NonNull are views that bind refuses to do without: if any of
 * them is absent, it throws. Fields marked Nullable may be absent, and the nested toolbar section
 * is wrapped in its own ToolbarBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CustomP2PView;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDemoTabletCameraBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout, and returned by getRoot. Every other
   * field refers to a view inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each NonNull view field is non-null once construction finishes, because bind throws before
   * calling the constructor if any of them was not found.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Nullable view fields are stored as whatever the lookup returned, so callers must null-check
   * each one before use.
   */
  @Nullable
  public final LinearLayout bottomControls;

  @Nullable
  public final MaterialButton btnToSettings;

  @Nullable
  public final LinearLayout centerControls;

  @Nullable
  public final MaterialDivider divider;

  @Nullable
  public final MaterialDivider divider2;

  @Nullable
  public final View dummyView;

  @NonNull
  public final RelativeLayout fullscreenControl;

  @NonNull
  public final AppCompatImageView imPlaceholderHistoryCamera;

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

  @NonNull
  public final AppCompatImageView ivLive;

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

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llLive;

  @Nullable
  public final ConstraintLayout offlineControls;

  @Nullable
  public final ConstraintLayout onlineControls;

  @Nullable
  public final LinearLayout openDoor;

  @Nullable
  public final CustomP2PView p2pview;

  @Nullable
  public final LinearLayout pageControls;

  @NonNull
  public final LinearLayout pageVideos;

  @Nullable
  public final ViewPager pager;

  @NonNull
  public final LinearLayout placeholder;

  @Nullable
  public final MaterialTextView placeholderText;

  @NonNull
  public final FrameLayout playFrame;

  @NonNull
  public final FrameLayout rP2pview;

  @NonNull
  public final MaterialTextView savedVideoRecordsTitle;

  @NonNull
  public final LinearLayout tabletContainer;

  @Nullable
  public final ValsavoToolbar toolbar;

  /**
   * Holds a nested binding rather than a view. It is built only when a view with the toolbarLay ID
   * exists under the root, and is null otherwise.
   */
  @Nullable
  public final ToolbarBinding toolbarLay;

  @Nullable
  public final MaterialTextView tvDefence;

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

  @NonNull
  public final MaterialTextView tvSpectators;

  /**
   * Only bind calls this constructor. It copies the references without checking them, so the
   * nullness annotations hold only because bind checks first.
   */
  private ActivityDemoTabletCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @Nullable LinearLayout bottomControls,
      @Nullable MaterialButton btnToSettings, @Nullable LinearLayout centerControls,
      @Nullable MaterialDivider divider, @Nullable MaterialDivider divider2,
      @Nullable View dummyView, @NonNull RelativeLayout fullscreenControl,
      @NonNull AppCompatImageView imPlaceholderHistoryCamera, @Nullable LinearLayout indicator,
      @NonNull AppCompatImageView ivDefence, @Nullable AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivFullScreen, @NonNull AppCompatImageView ivHalfScreen,
      @NonNull AppCompatImageView ivLive, @NonNull AppCompatImageView ivMute,
      @Nullable AppCompatImageView ivOnline, @NonNull AppCompatImageView ivOpenDoor,
      @NonNull AppCompatImageView ivRecordvideo, @NonNull AppCompatImageView ivScreenshot,
      @Nullable AppCompatImageView ivShare, @NonNull AppCompatImageView ivSpeak,
      @NonNull ListView list, @NonNull LinearLayout llLive,
      @Nullable ConstraintLayout offlineControls, @Nullable ConstraintLayout onlineControls,
      @Nullable LinearLayout openDoor, @Nullable CustomP2PView p2pview,
      @Nullable LinearLayout pageControls, @NonNull LinearLayout pageVideos,
      @Nullable ViewPager pager, @NonNull LinearLayout placeholder,
      @Nullable MaterialTextView placeholderText, @NonNull FrameLayout playFrame,
      @NonNull FrameLayout rP2pview, @NonNull MaterialTextView savedVideoRecordsTitle,
      @NonNull LinearLayout tabletContainer, @Nullable ValsavoToolbar toolbar,
      @Nullable ToolbarBinding toolbarLay, @Nullable MaterialTextView tvDefence,
      @Nullable MaterialTextView tvMute, @Nullable MaterialTextView tvOnline,
      @Nullable MaterialTextView tvOpenDoor, @Nullable MaterialTextView tvRecordvideo,
      @Nullable MaterialTextView tvScreenshot, @Nullable MaterialTextView tvSpeak,
      @NonNull MaterialTextView tvSpectators) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomControls = bottomControls;
    this.btnToSettings = btnToSettings;
    this.centerControls = centerControls;
    this.divider = divider;
    this.divider2 = divider2;
    this.dummyView = dummyView;
    this.fullscreenControl = fullscreenControl;
    this.imPlaceholderHistoryCamera = imPlaceholderHistoryCamera;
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
    this.rP2pview = rP2pview;
    this.savedVideoRecordsTitle = savedVideoRecordsTitle;
    this.tabletContainer = tabletContainer;
    this.toolbar = toolbar;
    this.toolbarLay = toolbarLay;
    this.tvDefence = tvDefence;
    this.tvMute = tvMute;
    this.tvOnline = tvOnline;
    this.tvOpenDoor = tvOpenDoor;
    this.tvRecordvideo = tvRecordvideo;
    this.tvScreenshot = tvScreenshot;
    this.tvSpeak = tvSpeak;
    this.tvSpectators = tvSpectators;
  }

  /**
   * Returns the same root instance on every call. After the one-argument inflate, that root has no
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root therefore gets no layout
   * params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDemoTabletCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a true attachToParent needs a non-null parent, because parent.addView is called
   * directly.
   */
  @NonNull
  public static ActivityDemoTabletCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that this method, not the inflater, decides whether to
    // attach. A non-null parent is still given so the inflater can build layout params that fit
    // it.
    View root = inflater.inflate(R.layout.activity_demo_tablet_camera, parent, false);
    // The view is attached before bind runs. If a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply here as when a caller binds a view it inflated some other way.
    return bind(root);
  }

  /**
   * Looks up every ID among the descendants of rootView through ViewBindings.findChildViewById,
   * one at a time in a fixed order. Only the NonNull fields stop the binding when their lookup
   * returns null. Returns a new binding on success, or throws a NullPointerException naming the
   * first required ID that could not be found.
   */
  @NonNull
  public static ActivityDemoTabletCameraBinding bind(@NonNull View rootView) {
    // Views that only exist in some layout variants may be null; only required ones are checked.
    int id;
    // A required lookup that returns null breaks out of this labeled block, which skips the return
    // at its end and falls through to the throw below. Because id is reassigned before each
    // lookup, it still holds the failing ID at that point. For example, if fullscreen_control is
    // absent, id equals R.id.fullscreen_control when the break runs, and the message names that
    // ID. Only the first missing view is reported.
    missingId: {
      // bottom_container is the first required view checked. A layout missing several required
      // views will always report this one if it is among them.
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Lookups with no null check after them, like this one, feed the Nullable fields. A null
      // result is stored as is.
      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_to_settings;
      MaterialButton btnToSettings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.center_controls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);

      // A failure here, or at any later check, leaves every earlier successful lookup unused.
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
      if (ivLive == null) {
        break missingId;
      }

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

      // Both control groups are optional and are looked up independently, so either one, both or
      // neither may be null.
      id = R.id.offlineControls;
      ConstraintLayout offlineControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.onlineControls;
      ConstraintLayout onlineControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.open_door;
      LinearLayout openDoor = ViewBindings.findChildViewById(rootView, id);

      // p2pview may be absent, while r_p2pview, looked up further down, is required.
      id = R.id.p2pview;
      CustomP2PView p2pview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page_controls;
      LinearLayout pageControls = ViewBindings.findChildViewById(rootView, id);

      id = R.id.page_videos;
      LinearLayout pageVideos = ViewBindings.findChildViewById(rootView, id);
      if (pageVideos == null) {
        break missingId;
      }

      // A missing pager does not stop binding, whereas page_videos above it is required.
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
      if (tabletContainer == null) {
        break missingId;
      }

      // The toolbar view is optional and is kept as the custom toolbar type the lookup returns.
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // The included toolbar section is looked up as a plain View, because its fields are reached
      // through its own binding class rather than through this one.
      id = R.id.toolbarLay;
      View toolbarLay = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding toolbarLayBinding;
      if (toolbarLay == null) {
        toolbarLayBinding = null;
      } else {
        // Any exception thrown inside ToolbarBinding.bind propagates straight out of this method
        // and does not pass through the missingId path.
        toolbarLayBinding = ToolbarBinding.bind(toolbarLay);
      }

      // The text labels from tv_defence through tv_speak are all optional, even where the image
      // view they sit beside is required.
      id = R.id.tv_defence;
      MaterialTextView tvDefence = ViewBindings.findChildViewById(rootView, id);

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

      // tv_spectators is the last required view. Once it passes, every NonNull argument below has
      // been checked.
      id = R.id.tv_spectators;
      MaterialTextView tvSpectators = ViewBindings.findChildViewById(rootView, id);
      if (tvSpectators == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of any other type fails here with
      // a ClassCastException, and only after every lookup has succeeded.
      return new ActivityDemoTabletCameraBinding((LinearLayout) rootView, bottomContainer,
          bottomControls, btnToSettings, centerControls, divider, divider2, dummyView,
          fullscreenControl, imPlaceholderHistoryCamera, indicator, ivDefence, ivDelete,
          ivFullScreen, ivHalfScreen, ivLive, ivMute, ivOnline, ivOpenDoor, ivRecordvideo,
          ivScreenshot, ivShare, ivSpeak, list, llLive, offlineControls, onlineControls, openDoor,
          p2pview, pageControls, pageVideos, pager, placeholder, placeholderText, playFrame,
          rP2pview, savedVideoRecordsTitle, tabletContainer, toolbar, toolbarLayBinding, tvDefence,
          tvMute, tvOnline, tvOpenDoor, tvRecordvideo, tvScreenshot, tvSpeak, tvSpectators);
    }
    // Reached only through a break from the labeled block. getResourceName turns the integer ID
    // into its package:type/entry name, so the message is readable, and it throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resolved resource name, giving one message per
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
