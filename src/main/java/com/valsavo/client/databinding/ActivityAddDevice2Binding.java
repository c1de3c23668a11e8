/*
 * Maps the activity_add_device2 layout to typed view fields, two of which may be absent. inflate
 * builds the tree and calls bind; bind looks up each view by id, treating bottomLayout and
 * top_divider as optional and every other looked-up id as required, then passes the results to the
 * private constructor. When the bottom view exists, bind wraps it in its own FaqBottomBinding, so
 * callers reach its children through that nested binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddDevice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no bottomLayout view, so callers must check before use.
   */
  @Nullable
  public final FaqBottomBinding bottomLayout;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView containerFr;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout nextContainer;

  @NonNull
  public final MaterialButton secBtn;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Null when the layout has no top_divider view.
   */
  @Nullable
  public final View topDivider;

  private ActivityAddDevice2Binding(@NonNull ConstraintLayout rootView,
      @Nullable FaqBottomBinding bottomLayout, @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView containerFr, @NonNull MaterialButton nextBtn,
      @NonNull ConstraintLayout nextContainer, @NonNull MaterialButton secBtn,
      @NonNull ValsavoToolbar toolbar, @Nullable View topDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.containerFr = containerFr;
    this.nextBtn = nextBtn;
    this.nextContainer = nextContainer;
    this.secBtn = secBtn;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent itself when asked; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_add_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDevice2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookup: there is no break on null, so a missing bottom view never causes the
      // exception.
      View bottomLayout;
      id = R.id.bottomLayout;
      bottomLayout = ViewBindings.findChildViewById(rootView, id);
      FaqBottomBinding bottomLayout_binding = null;
      if (bottomLayout != null) {
        // Runs only when the view exists, so bottomLayout_binding stays null otherwise.
        bottomLayout_binding = FaqBottomBinding.bind(bottomLayout);
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.containerFr;
      FragmentContainerView containerFr = ViewBindings.findChildViewById(rootView, id);
      if (containerFr == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      ConstraintLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.secBtn;
      MaterialButton secBtn = ViewBindings.findChildViewById(rootView, id);
      if (secBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Also optional and unchecked, so a missing divider passes null to the constructor.
      View topDivider;
      id = R.id.top_divider;
      topDivider = ViewBindings.findChildViewById(rootView, id);

      return new ActivityAddDevice2Binding((ConstraintLayout) rootView, bottomLayout_binding,
          container, containerFr, nextBtn, nextContainer, secBtn, toolbar, topDivider);
    }
    // id here is always a required id, since the optional lookups never break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
