/*
 * Binds the intro screen's layout to typed references: a ViewPager2 with its page indicator, three
 * MaterialButtons, a LinearLayout and an optional toolbar. Both inflate overloads expand
 * activity_intro and pass the tree to bind. bind finds each id under the root and throws a
 * NullPointerException naming the first missing required one.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.custom.ViewPagerIndicator;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type and never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnDemo;

  @NonNull
  public final MaterialButton btnDevelopers;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton signIn;

  /**
   * The only optional reference here. bind stores it without a null check, so it is null whenever
   * the inflated tree has no toolbar id.
   */
  @Nullable
  public final ValsavoToolbar toolbar;

  @NonNull
  public final LinearLayout viewStable;

  private ActivityIntroBinding(@NonNull View rootView, @NonNull MaterialButton btnDemo,
      @NonNull MaterialButton btnDevelopers, @NonNull ViewPagerIndicator indicator,
      @NonNull ViewPager2 pager, @NonNull MaterialButton signIn, @Nullable ValsavoToolbar toolbar,
      @NonNull LinearLayout viewStable) {
    this.rootView = rootView;
    this.btnDemo = btnDemo;
    this.btnDevelopers = btnDevelopers;
    this.indicator = indicator;
    this.pager = pager;
    this.signIn = signIn;
    this.toolbar = toolbar;
    this.viewStable = viewStable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    // Lookups run btn_demo, btn_developers, indicator, pager, signIn, toolbar, view_stable. For
    // example, with pager and signIn both absent, the exception names pager because its check
    // breaks out first.
    missingId: {
      id = R.id.btn_demo;
      MaterialButton btnDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btn_developers;
      MaterialButton btnDevelopers = ViewBindings.findChildViewById(rootView, id);
      if (btnDevelopers == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.signIn;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // No null check: a missing toolbar does not stop binding, and id is simply overwritten by
      // the next lookup.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_stable;
      LinearLayout viewStable = ViewBindings.findChildViewById(rootView, id);
      if (viewStable == null) {
        break missingId;
      }

      // Reached only after all six required views were found, so every @NonNull field receives a
      // real view.
      return new ActivityIntroBinding(rootView, btnDemo, btnDevelopers, indicator, pager, signIn,
          toolbar, viewStable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
