/*
 * Binds the fragment_entites_edit_root layout, whose root is a CoordinatorLayout. It holds a
 * ViewPager2 for pages, a TabLayout, a ValsavoToolbar, a switch, a divider and a constraint Group.
 * inflate creates the tree and calls bind. bind resolves each of the six children by id and fails
 * with the name of the first one missing. All six are required here.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class FragmentEntitesEditRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 fragmentsViewPager;

  @NonNull
  public final MaterialSwitch switchShowHidden;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View switchShowHiddenBelowDivider;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It is
   * still a view with an id, so it is found and null-checked like the others.
   */
  @NonNull
  public final Group switchShowHiddenViewsGroup;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Private; reached only from bind, once every lookup has returned non-null.
   */
  private FragmentEntitesEditRootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 fragmentsViewPager, @NonNull MaterialSwitch switchShowHidden,
      @NonNull View switchShowHiddenBelowDivider, @NonNull Group switchShowHiddenViewsGroup,
      @NonNull TabLayout tabs, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentsViewPager = fragmentsViewPager;
    this.switchShowHidden = switchShowHidden;
    this.switchShowHiddenBelowDivider = switchShowHiddenBelowDivider;
    this.switchShowHiddenViewsGroup = switchShowHiddenViewsGroup;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitesEditRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitesEditRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_entites_edit_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitesEditRootBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Order of checks: fragments_view_pager, switch_show_hidden, switch_show_hidden_below_divider,
    // switch_show_hidden_views_group, tabs, toolbar. If, say, the Group is absent, id is
    // R.id.switch_show_hidden_views_group when the block is left, and tabs and toolbar are not
    // searched for.
    missingId: {
      id = R.id.fragments_view_pager;
      ViewPager2 fragmentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsViewPager == null) {
        break missingId;
      }

      id = R.id.switch_show_hidden;
      MaterialSwitch switchShowHidden = ViewBindings.findChildViewById(rootView, id);
      if (switchShowHidden == null) {
        break missingId;
      }

      id = R.id.switch_show_hidden_below_divider;
      View switchShowHiddenBelowDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchShowHiddenBelowDivider == null) {
        break missingId;
      }

      id = R.id.switch_show_hidden_views_group;
      // Unlike the other lookups, this one is only null-checked; the result is typed as Group.
      Group switchShowHiddenViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchShowHiddenViewsGroup == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, so a wrongly typed root is reported only after every
      // child was found.
      return new FragmentEntitesEditRootBinding((CoordinatorLayout) rootView, fragmentsViewPager,
          switchShowHidden, switchShowHiddenBelowDivider, switchShowHiddenViewsGroup, tabs, toolbar);
    }
    // Builds the message from the resource name of the id the failed lookup left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
