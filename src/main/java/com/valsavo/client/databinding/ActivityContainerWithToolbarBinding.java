/*
 * Binds the activity_container_with_toolbar layout, a ConstraintLayout root with a LinearLayout
 * container, a NestedScrollView and a ValsavoToolbar. The inflate overloads inflate the layout and
 * pass its root to bind. bind requires all three ids and builds the binding only when they are all
 * found; otherwise it throws, naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityContainerWithToolbarBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found under R.id.container, typed differently from the FrameLayout other
   * layouts use under the same id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityContainerWithToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull NestedScrollView scrollView,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value at the layout's root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_container_with_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerWithToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      // container is checked before scroll_view and toolbar. With container and toolbar both
      // missing, only container is named.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to ValsavoToolbar casts the found view, so a toolbar of another class throws
      // ClassCastException.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContainerWithToolbarBinding((ConstraintLayout) rootView, container,
          scrollView, toolbar);
    }
    // Reached only through a break, so id is the failed lookup, turned into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
