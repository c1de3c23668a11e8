/*
 * Builds typed references to the tablet camera screen's views. `inflate` turns the layout resource
 * into a view tree and passes its root to `bind`. `bind` looks up each required child by id and
 * wraps the player and controls subtrees in their own bindings. The results go into final fields,
 * so callers reach child views without repeating lookups. `getRoot` returns the top
 * `ConstraintLayout`, which is also exposed as `content`.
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

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Binding for activity_fenrofen_cam_tablet; bind returns only when every required view is found, so
 * all public fields are non-null.
 */
public final class ActivityFenrofenCamTabletBinding implements ViewBinding {
  /**
   * Holds the same object as `content`, because `bind` casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout calendarFrame;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline dividerGuideline;

  @NonNull
  public final FenrofenCamPlayerBinding fenrofenCamPlayer;

  @NonNull
  public final FenrofenCamControlsBinding pageControls;

  @NonNull
  public final LinearLayout pageRecords;

  @NonNull
  public final LinearLayout playOnlineBtn;

  @NonNull
  public final ConstraintLayout playerContent;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityFenrofenCamTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout calendarFrame, @NonNull ConstraintLayout content,
      @NonNull Guideline dividerGuideline, @NonNull FenrofenCamPlayerBinding fenrofenCamPlayer,
      @NonNull FenrofenCamControlsBinding pageControls, @NonNull LinearLayout pageRecords,
      @NonNull LinearLayout playOnlineBtn, @NonNull ConstraintLayout playerContent,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.calendarFrame = calendarFrame;
    this.content = content;
    this.dividerGuideline = dividerGuideline;
    this.fenrofenCamPlayer = fenrofenCamPlayer;
    this.pageControls = pageControls;
    this.pageRecords = pageRecords;
    this.playOnlineBtn = playOnlineBtn;
    this.playerContent = playerContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenrofenCamTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenrofenCamTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent rather than the layout's root, so
    // attaching is done by hand below and `bind` always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_fenrofen_cam_tablet, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, or `addView` throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenrofenCamTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code below; only the
    // return at its end leaves the method normally.
    missingId: {
      id = R.id.calendar_frame;
      FrameLayout calendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (calendarFrame == null) {
        break missingId;
      }

      // The layout root itself serves as `content` without any lookup, so a root of another type
      // fails here with a `ClassCastException` rather than the missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.dividerGuideline;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = R.id.fenrofen_cam_player;
      View fenrofenCamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fenrofenCamPlayer == null) {
        break missingId;
      }
      // The nested binding runs its own lookups inside the player subtree and fails on its own if
      // one of them is missing.
      FenrofenCamPlayerBinding binding_fenrofenCamPlayer = FenrofenCamPlayerBinding.bind(fenrofenCamPlayer);

      id = R.id.page_controls;
      View pageControls = ViewBindings.findChildViewById(rootView, id);
      if (pageControls == null) {
        break missingId;
      }
      // The controls subtree is checked the same way, so its missing views fail inside its own
      // binding.
      FenrofenCamControlsBinding binding_pageControls = FenrofenCamControlsBinding.bind(pageControls);

      id = R.id.page_records;
      LinearLayout pageRecords = ViewBindings.findChildViewById(rootView, id);
      if (pageRecords == null) {
        break missingId;
      }

      id = R.id.playOnlineBtn;
      LinearLayout playOnlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (playOnlineBtn == null) {
        break missingId;
      }

      id = R.id.playerContent;
      ConstraintLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as `content`.
      return new ActivityFenrofenCamTabletBinding((ConstraintLayout) rootView, calendarFrame, content,
          dividerGuideline, binding_fenrofenCamPlayer, binding_pageControls, pageRecords, playOnlineBtn,
          playerContent, toolbar);
    }
    // Lookups stop at the first failure, so `id` names the first missing view. For example, if
    // `calendar_frame` is found but `dividerGuideline` is not, `id` is `R.id.dividerGuideline`,
    // and `getResourceName` gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // `NullPointerException` is thrown even though no null was dereferenced, and its message names
    // the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
