/*
 * Binds the video playback layout, which holds a circular progress indicator and an RtspView under
 * a ConstraintLayout root. inflate produces the view tree and passes it to bind. bind finds both
 * children by ID and builds the binding, or throws a NullPointerException naming whichever ID was
 * not found first.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.modules.rtsp.view.RtspView;

public final class FragmentPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RtspView rtspView;

  private FragmentPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull RtspView rtspView) {
    this.rootView = rootView;
    this.progress = progress;
    this.rtspView = rtspView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false and calling addView separately keeps the inflated root, not the
    // parent, as the view handed to bind; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress is looked up before rtsp_view, so when both are absent the error names progress.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rtsp_view;
      RtspView rtspView = ViewBindings.findChildViewById(rootView, id);
      if (rtspView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself must be a ConstraintLayout for
      // this cast.
      return new FragmentPlayVideoBinding((ConstraintLayout) rootView, progress, rtspView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
