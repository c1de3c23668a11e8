/*
 * Gives typed access to a scrollable screen with save and delete buttons. inflate builds
 * R.layout.fragment_scrollable_content_with_bottom_button and passes its root to bind, which finds
 * five child views by ID and stores them through the private constructor. The root is a
 * NestedScrollView reachable only through getRoot, while root_view_group is a separate
 * ConstraintLayout found beneath it. Binding stops at the first view it cannot find and throws a
 * NullPointerException naming that ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;

public final class FragmentScrollableContentWithBottomButtonBinding implements ViewBinding {
  /**
   * Not the same view as rootViewGroup: this is the inflated top element, the other is a child
   * found by ID.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final ConstraintLayout rootViewGroup;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Called only from bind once all five lookups succeeded, so none of the public fields can be
   * null.
   */
  private FragmentScrollableContentWithBottomButtonBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout contentContainer, @NonNull MaterialButton deleteButton,
      @NonNull CircularProgressIndicator loadingProgress,
      @NonNull ConstraintLayout rootViewGroup, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.loadingProgress = loadingProgress;
    this.rootViewGroup = rootViewGroup;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollableContentWithBottomButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollableContentWithBottomButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent serves only for layout params here; attaching happens below, so the returned root is
    // the inflated NestedScrollView itself.
    View root = inflater.inflate(R.layout.fragment_scrollable_content_with_bottom_button, parent, false);
    if (attachToRoot) {
      // Callers that pass attachToRoot true must also supply a non-null parent, because addView is
      // invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollableContentWithBottomButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks to the end of this block, bypassing the constructor so that id still
    // names the view that was not found.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Example: a layout holding the first three views but no root_view_group breaks here with id
      // set to R.id.root_view_group, and save_button is never checked.
      id = R.id.root_view_group;
      ConstraintLayout rootViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootViewGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView; another type would throw
      // ClassCastException here.
      return new FragmentScrollableContentWithBottomButtonBinding((NestedScrollView) rootView,
          contentContainer, deleteButton, loadingProgress, rootViewGroup, saveButton);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
