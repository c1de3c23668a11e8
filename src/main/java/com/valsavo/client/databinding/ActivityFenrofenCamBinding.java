/*
 * Wraps the activity_fenrofen_cam view tree in typed references, either by inflating the layout or
 * by binding a tree that already exists. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException that names that id's resource. The nested player binding is built during
 * this walk, so a failure inside it is thrown before the toolbar is checked.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * View references for activity_fenrofen_cam. content and the root are the same ConstraintLayout. The
 * included player layout is required and is bound as a nested binding.
 */
public final class ActivityFenrofenCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final FrameLayout fullscreenSeekbarContainer;

  @NonNull
  public final FenrofenCamPlayerBinding fenrofenCamPlayer;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityFenrofenCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FragmentContainerView contentFrame,
      @NonNull FrameLayout fullscreenSeekbarContainer, @NonNull FenrofenCamPlayerBinding fenrofenCamPlayer,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.contentFrame = contentFrame;
    this.fullscreenSeekbarContainer = fullscreenSeekbarContainer;
    this.fenrofenCamPlayer = fenrofenCamPlayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenrofenCamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenrofenCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself; passing
    // parent still lets the inflater build layout params for it. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_fenrofen_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenrofenCamBinding bind(@NonNull View rootView) {
    // After any break, id holds the required id that was tried last, and the error message names
    // it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id message.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = R.id.contentFrame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.fullscreen_seekbar_container;
      FrameLayout fullscreenSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSeekbarContainer == null) {
        break missingId;
      }
      // This include is required. A missing container reports fenrofen_cam_player, while a missing
      // view inside it is reported by FenrofenCamPlayerBinding.bind.
      id = R.id.fenrofen_cam_player;
      View fenrofenCamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fenrofenCamPlayer == null) {
        break missingId;
      }
      FenrofenCamPlayerBinding fenrofenCamPlayerBinding = FenrofenCamPlayerBinding.bind(fenrofenCamPlayer);
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The same root object is passed twice, once as
      // the private root and once as content.
      return new ActivityFenrofenCamBinding((ConstraintLayout) rootView, content, contentFrame,
          fullscreenSeekbarContainer, fenrofenCamPlayerBinding, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
