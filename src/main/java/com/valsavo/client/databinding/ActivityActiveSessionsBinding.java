/*
 * Holds direct references to the views of the active sessions screen: a FrameLayout container, a
 * ScrollView and a toolbar. inflate creates the layout and passes its root to bind. bind finds
 * each of the three children by id and throws, naming the first one missing, if any lookup fails.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityActiveSessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityActiveSessionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout fragment, @NonNull final ScrollView scroll,
      @NonNull final ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveSessionsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent the root is not attached and its layout parameters from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveSessionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated detached so bind receives the layout root; attaching is done just below
    // when asked.
    final View root = inflater.inflate(R.layout.activity_active_sessions, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveSessionsBinding bind(@NonNull final View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below, with id still set to that view.
    missingId: {
      id = R.id.fragment;
      // Returns null when no descendant of rootView has this id.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws if the layout's top view is not a ConstraintLayout.
      return new ActivityActiveSessionsBinding((ConstraintLayout) rootView, fragment, scroll,
          toolbar);
    }
    // Resource name in the form package:id/name, used in the error message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
