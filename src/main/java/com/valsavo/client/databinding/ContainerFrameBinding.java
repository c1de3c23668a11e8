/*
 * Binds the container_frame layout, whose only view is a FrameLayout root exposed as both getRoot
 * and rootFr. The inflate overloads load the layout and call bind, which wraps the root directly
 * with no child lookups.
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

public final class ContainerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView; bind fills it by casting the root rather than by searching
   * for an id.
   */
  @NonNull
  public final FrameLayout rootFr;

  private ContainerFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFr) {
    this.rootView = rootView;
    this.rootFr = rootFr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters; addView below attaches the root only
    // when requested, and a null parent then fails.
    View root = inflater.inflate(R.layout.container_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFrameBinding bind(@NonNull View rootView) {
    // Because bind does no child lookups, this check is the only guard against a null root; it
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a FrameLayout.
    FrameLayout rootFr = (FrameLayout) rootView;

    return new ContainerFrameBinding((FrameLayout) rootView, rootFr);
  }
}
