/*
 * Gives typed access to the views of the activity_add_device layout, including two ViewPager2
 * views, two ViewPagerIndicator views, state and progress views, buttons, text and a nested bottom
 * binding. inflate inflates that layout and hands the root to bind, which checks required ids in a
 * fixed order, throws at the first missing one and otherwise builds the instance through the
 * private constructor. bottomLayout is the only optional lookup, and container is the root view
 * itself. Fields are final, so each inflated tree needs its own binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CircularProgressBar;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.custom.StateProgressList;
import com.valsavo.client.ui.custom.ViewPagerIndicator;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout lacks bottomLayout; otherwise a FaqBottomBinding over that view.
   */
  @Nullable
  public final FaqBottomBinding bottomLayout;

  @NonNull
  public final CircularProgressIndicator bottomProgress;

  /**
   * Not found by id; bind assigns the root view to it, so container and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ViewPagerIndicator descriptionIndicator;

  /**
   * Typed only as View, so whatever view carries this id is accepted; callers needing a specific
   * subclass must cast it themselves.
   */
  @NonNull
  public final View descriptionLayout;

  @NonNull
  public final ViewPager2 descriptionPager;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout nextContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton secondBtn;

  @NonNull
  public final AppCompatImageView stateImg;

  /**
   * The project's own CircularProgressBar type, distinct from the Material
   * CircularProgressIndicator held in bottomProgress.
   */
  @NonNull
  public final CircularProgressBar stateProgress;

  @NonNull
  public final StateProgressList stateProgressList;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvAction;

  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @Nullable FaqBottomBinding bottomLayout,
      @NonNull CircularProgressIndicator bottomProgress, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView description,
      @NonNull ViewPagerIndicator descriptionIndicator, @NonNull View descriptionLayout,
      @NonNull ViewPager2 descriptionPager, @NonNull ViewPagerIndicator indicator,
      @NonNull AppCompatImageView ivDeviceImg, @NonNull MaterialButton nextBtn,
      @NonNull ConstraintLayout nextContainer, @NonNull ViewPager2 pager,
      @NonNull MaterialButton secondBtn, @NonNull AppCompatImageView stateImg,
      @NonNull CircularProgressBar stateProgress, @NonNull StateProgressList stateProgressList,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomProgress = bottomProgress;
    this.container = container;
    this.description = description;
    this.descriptionIndicator = descriptionIndicator;
    this.descriptionLayout = descriptionLayout;
    this.descriptionPager = descriptionPager;
    this.indicator = indicator;
    this.ivDeviceImg = ivDeviceImg;
    this.nextBtn = nextBtn;
    this.nextContainer = nextContainer;
    this.pager = pager;
    this.secondBtn = secondBtn;
    this.stateImg = stateImg;
    this.stateProgress = stateProgress;
    this.stateProgressList = stateProgressList;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: no parent means no container layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so the inflater can still derive
    // layout params from parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; after a break it still names the missing view,
    // which the code after the block reads.
    int id;
    missingId: {
      View bottomLayout;
      id = R.id.bottomLayout;
      // This lookup sets id but never breaks, so a missing bottom view leaves bottomLayout_binding
      // null instead of failing.
      bottomLayout = ViewBindings.findChildViewById(rootView, id);
      FaqBottomBinding bottomLayout_binding = null;
      if (bottomLayout != null) {
        bottomLayout_binding = FaqBottomBinding.bind(bottomLayout);
      }

      id = R.id.bottomProgress;
      // From here on every lookup is required: the first null jumps past the return to the
      // exception, so a layout missing both stateImg and tvAction reports only stateImg, which is
      // checked first.
      CircularProgressIndicator bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later
      // lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionIndicator;
      ViewPagerIndicator descriptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIndicator == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      // The local type picks the cast applied to findChildViewById's generic result; with plain
      // View any class of view passes, whereas the narrower locals fail with ClassCastException if
      // the view with their id is of another class.
      View descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionPager;
      ViewPager2 descriptionPager = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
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

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      MaterialButton secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.stateImg;
      AppCompatImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      CircularProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.stateProgressList;
      StateProgressList stateProgressList = ViewBindings.findChildViewById(rootView, id);
      if (stateProgressList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as container, matching the earlier cast.
      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, bottomLayout_binding,
          bottomProgress, container, description, descriptionIndicator, descriptionLayout,
          descriptionPager, indicator, ivDeviceImg, nextBtn, nextContainer, pager, secondBtn,
          stateImg, stateProgress, stateProgressList, toolbar, tvAction);
    }
    // getResourceName resolves the id through the root's resources and itself throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
