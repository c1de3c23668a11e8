/*
 * Wraps the activity_sharing layout's content frame and toolbar in final fields. Each inflate
 * overload inflates the layout and passes the root to bind, which searches for both ids and throws
 * a NullPointerException naming the first one it cannot find.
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

public final class ActivitySharingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Reached only from bind, after both children were found.
   */
  private ActivitySharingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new ActivitySharingBinding((RelativeLayout) rootView, content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If content is missing, toolbar is never searched, so the message names content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
