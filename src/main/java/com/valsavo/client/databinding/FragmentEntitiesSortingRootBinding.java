/*
 * Binds the fragment_entities_sorting_root layout, and tolerates layout variants that omit some
 * views. Only the ViewPager2 and TabLayout are required. The app bar, divider and ValsavoToolbar
 * are stored as null when absent. The root is kept as a plain View, so callers must null-check the
 * three @Nullable fields before use.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class FragmentEntitiesSortingRootBinding implements ViewBinding {
  /**
   * Uncast, so the root may be any view class; getRoot returns plain View.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 fragmentsViewPager;

  @Nullable
  public final View switchShowHiddenBelowDivider;

  @NonNull
  public final TabLayout tabs;

  @Nullable
  public final ValsavoToolbar toolbar;

  private FragmentEntitiesSortingRootBinding(@NonNull View rootView,
      @Nullable AppBarLayout appBarLayout, @NonNull ViewPager2 fragmentsViewPager,
      @Nullable View switchShowHiddenBelowDivider, @NonNull TabLayout tabs,
      @Nullable ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentsViewPager = fragmentsViewPager;
    this.switchShowHiddenBelowDivider = switchShowHiddenBelowDivider;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitiesSortingRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitiesSortingRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only provides layout params. Attaching through addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_entities_sorting_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitiesSortingRootBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the app bar, divider and toolbar may be absent.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // No null check follows. The id set just before is overwritten by the next lookup, so an
      // optional id never appears in the error message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragments_view_pager;
      ViewPager2 fragmentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsViewPager == null) {
        break missingId;
      }

      id = R.id.switch_show_hidden_below_divider;
      // Unlike FragmentEntitesEditRootBinding, where the divider with this id is required, a
      // missing divider is allowed here and leaves the field null.
      View switchShowHiddenBelowDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tabs;
      // For example, if app_bar_layout and tabs are both absent, the block is left with id equal
      // to R.id.tabs, and the message names tabs.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This last lookup is optional, so once tabs is found the block always returns.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      return new FragmentEntitiesSortingRootBinding(rootView, appBarLayout, fragmentsViewPager,
          switchShowHiddenBelowDivider, tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
