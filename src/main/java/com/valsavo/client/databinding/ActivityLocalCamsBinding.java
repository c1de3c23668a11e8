/*
 * Gives typed access to the views of activity_local_cams, created either by inflating that layout
 * or by binding an existing tree. bind walks the ids in a fixed order. Eleven required views must
 * be found, or it throws NullPointerException naming the first absent id. bottomLayout and
 * local_cams_faq_tablet may be missing and leave their fields null, so callers must null-check
 * those two. When bottomLayout is present, it is wrapped in a nested FaqBottomBinding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityLocalCamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the tree has no bottomLayout view; otherwise a nested binding over that view.
   */
  @Nullable
  public final FaqBottomBinding bottomLayout;

  @NonNull
  public final MaterialButton btnRemoteWifi;

  @NonNull
  public final MaterialButton btnRemoteWifi2;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final RecyclerView list;

  /**
   * Null when no local_cams_faq_tablet view is found. bind never treats its absence as an error.
   */
  @Nullable
  public final AppCompatImageView localCamsFaqTablet;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvPlaceholderDescription;

  @NonNull
  public final MaterialTextView tvPlaceholderTitle;

  @NonNull
  public final MaterialButton wireless;

  private ActivityLocalCamsBinding(@NonNull ConstraintLayout rootView,
      @Nullable FaqBottomBinding bottomLayout, @NonNull MaterialButton btnRemoteWifi,
      @NonNull MaterialButton btnRemoteWifi2, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull RecyclerView list,
      @Nullable AppCompatImageView localCamsFaqTablet, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvHeader,
      @NonNull MaterialTextView tvPlaceholderDescription,
      @NonNull MaterialTextView tvPlaceholderTitle, @NonNull MaterialButton wireless) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnRemoteWifi = btnRemoteWifi;
    this.btnRemoteWifi2 = btnRemoteWifi2;
    this.contentLayout = contentLayout;
    this.ivPlaceholder = ivPlaceholder;
    this.list = list;
    this.localCamsFaqTablet = localCamsFaqTablet;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvPlaceholderDescription = tvPlaceholderDescription;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
    this.wireless = wireless;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalCamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalCamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_local_cams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalCamsBinding bind(@NonNull View rootView) {
    // Set only before required lookups. Optional lookups pass their id directly, so after a break
    // this always names a required view.
    int id;
    missingId: {
      // Optional include: a view that is found is bound as a FaqBottomBinding, and a missing one
      // yields null instead of an error. Any exception from FaqBottomBinding.bind is thrown before
      // the first required view is checked.
      View bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      FaqBottomBinding bottomLayoutBinding;
      if (bottomLayout != null) {
        bottomLayoutBinding = FaqBottomBinding.bind(bottomLayout);
      } else {
        bottomLayoutBinding = null;
      }
      // Required views are checked in this order, so if several are missing, only the first one in
      // this sequence is reported.
      id = R.id.btnRemoteWifi;
      MaterialButton btnRemoteWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteWifi == null) {
        break missingId;
      }
      id = R.id.btnRemoteWifi2;
      MaterialButton btnRemoteWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteWifi2 == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.ivPlaceholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // Optional plain view: its id never enters the id variable, so its absence cannot reach the
      // error path. It is stored as found, possibly null.
      AppCompatImageView localCamsFaqTablet = ViewBindings.findChildViewById(rootView, R.id.local_cams_faq_tablet);
      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvHeader;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.tvPlaceholderDescription;
      MaterialTextView tvPlaceholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderDescription == null) {
        break missingId;
      }
      id = R.id.tvPlaceholderTitle;
      MaterialTextView tvPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }
      id = R.id.wireless;
      MaterialButton wireless = ViewBindings.findChildViewById(rootView, id);
      if (wireless == null) {
        break missingId;
      }

      // The root is cast only after all eleven required views were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityLocalCamsBinding((ConstraintLayout) rootView, bottomLayoutBinding,
          btnRemoteWifi, btnRemoteWifi2, contentLayout, ivPlaceholder, list, localCamsFaqTablet,
          swiperefresh, toolbar, tvHeader, tvPlaceholderDescription, tvPlaceholderTitle, wireless);
    }
    // Reached only through a break. getResourceName gives the full name, e.g.
    // "com.valsavo.client:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
