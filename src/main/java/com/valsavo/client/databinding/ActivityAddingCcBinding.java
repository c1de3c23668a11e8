/*
 * Binds the activity_adding_cc layout, whose ConstraintLayout root holds a bottom action bar, a
 * clLoading layout, a container frame and a progress indicator. inflate builds the tree, and bind
 * finds the four children in order. bind throws a NullPointerException naming the first child that
 * is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoBottomActionBar;

public final class ActivityAddingCcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValsavoBottomActionBar bottom;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * A child FrameLayout found by R.id.container, distinct from the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private ActivityAddingCcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValsavoBottomActionBar bottom, @NonNull ConstraintLayout clLoading,
      @NonNull FrameLayout container, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clLoading = clLoading;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddingCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddingCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_adding_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddingCcBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last looked-up id as missing.
    int id;
    missingId: {
      id = R.id.bottom;
      ValsavoBottomActionBar bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // The search covers only views below rootView, so the root itself never satisfies this
      // lookup even if it carries the same id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // progressBar is checked last, so it is reported only when the other three were all found.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new ActivityAddingCcBinding((ConstraintLayout) rootView, bottom, clLoading, container,
          progressBar);
    }
    // For example, with cl_loading absent, id still holds R.id.cl_loading and the message ends in
    // id/cl_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
