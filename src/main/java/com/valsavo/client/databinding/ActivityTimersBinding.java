/*
 * Binds the activity_timers layout: a RelativeLayout root that holds a content frame, a toolbar
 * and a second frame named wait. inflate builds the layout and passes it to bind, which looks up
 * the three children in that order and throws, naming the first id it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityTimersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final FrameLayout wait;

  private ActivityTimersBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull ValsavoToolbar toolbar, @NonNull FrameLayout wait) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
    this.wait = wait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind expects;
    // attaching to the parent happens separately below.
    View root = inflater.inflate(R.layout.activity_timers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      View content;
      id = R.id.content;
      content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      View wait;
      id = R.id.wait;
      wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a RelativeLayout. Any other root throws
      // ClassCastException even when all three children were found.
      return new ActivityTimersBinding((RelativeLayout) rootView, (FrameLayout) content,
          (ValsavoToolbar) toolbar, (FrameLayout) wait);
    }
    // id holds whichever lookup failed. For example, with content and toolbar present but wait
    // missing, the message carries the full name of R.id.wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
