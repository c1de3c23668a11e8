/*
 * Binds the container layout, whose only view is a FrameLayout root that is also exposed as
 * rootFr. inflate loads the layout and bind wraps the root without any child lookups.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, cast from the root in bind; callers use it to hold content placed
   * into the frame.
   */
  @NonNull
  public final FrameLayout rootFr;

  private ContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFr) {
    this.rootView = rootView;
    this.rootFr = rootFr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null root, raising
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so rootFr is the root cast to FrameLayout; any other root type
    // throws ClassCastException.
    FrameLayout rootFr = (FrameLayout) rootView;

    return new ContainerBinding((FrameLayout) rootView, rootFr);
  }
}
