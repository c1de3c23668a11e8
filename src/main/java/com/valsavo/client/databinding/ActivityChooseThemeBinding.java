/*
 * Binds the activity_choose_theme layout, whose ConstraintLayout root holds a fragment frame, a
 * scroll view and a ValsavoToolbar. Unlike the included toolbars in its sibling bindings, the
 * toolbar here is a direct view, so bind checks it with a single lookup. Inflation goes through
 * bind, which builds the binding only when fragment, scroll and toolbar are all found below the
 * root.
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

public final class ActivityChooseThemeBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityChooseThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ScrollView scroll, @NonNull ValsavoToolbar toolbar) {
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
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root. Adding it to the parent
    // is done below.
    View root = inflater.inflate(R.layout.activity_choose_theme, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.fragment;
      // The lookups run in the order fragment, scroll, toolbar. With fragment and toolbar both
      // missing, only fragment is reported.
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
      // The result is cast to ValsavoToolbar on assignment. A toolbar of another class under this
      // id throws ClassCastException.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three views are found.
      return new ActivityChooseThemeBinding((ConstraintLayout) rootView, fragment, scroll, toolbar);
    }
    // The message uses the resource name of id, such as a name ending in id/scroll when only the
    // scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
