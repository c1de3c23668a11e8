/*
 * Wraps the select-house screen layout and gives typed references to its eight child views, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which finds each child by id and fails at once if one is absent. Bind can
 * also be called on its own with a tree built elsewhere. The object only stores references to
 * views in that tree, so it stays useful for as long as the tree does.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityIccSelectHouseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same ConstraintLayout that bind cast from
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView iccImage;

  @NonNull
  public final MaterialTextView iccTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityIccSelectHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView iccImage, @NonNull MaterialTextView iccTitle,
      @NonNull RecyclerView list, @NonNull CircularProgressIndicator progressBar,
      @NonNull ConstraintLayout progressBarLayout, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iccImage = iccImage;
    this.iccTitle = iccTitle;
    this.list = list;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIccSelectHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout params are not resolved against any container and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIccSelectHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets the parent supply
    // layout params while this method keeps the new root, not the parent that inflate returns when
    // it attaches. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_icc_select_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIccSelectHouseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // The id is set before each lookup, so at a break it holds the first view not found. For
    // example, if list is absent, the four lookups before it succeed and id still holds R.id.list
    // when control reaches the error.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icc_image;
      AppCompatImageView iccImage = ViewBindings.findChildViewById(rootView, id);
      if (iccImage == null) {
        break missingId;
      }

      id = R.id.icc_title;
      MaterialTextView iccTitle = ViewBindings.findChildViewById(rootView, id);
      if (iccTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of reaching the missing-view error.
      return new ActivityIccSelectHouseBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, iccImage, iccTitle, list, progressBar, progressBarLayout, toolbar);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message names
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
