/*
 * Binds the activity_groups_list layout, whose root is a ConstraintLayout, to typed fields for its
 * create button, list, placeholder, progress indicator and toolbar. inflate produces the tree and
 * bind resolves the five children by id in a fixed order, returning a binding only when every one
 * is present and otherwise throwing with the first missing id's name.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityGroupsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createGroupButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noGroupsPlaceholder;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityGroupsListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton createGroupButton, @NonNull RecyclerView list, @NonNull LinearLayout noGroupsPlaceholder, @NonNull CircularProgressIndicator progressBar, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.createGroupButton = createGroupButton;
    this.list = list;
    this.noGroupsPlaceholder = noGroupsPlaceholder;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; parent, if given, only provides layout
    // params, and addView below attaches only on request, needing a non-null parent.
    View root = inflater.inflate(R.layout.activity_groups_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupsListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break carries the failing id out of the
    // block; for example, a layout without no_groups_placeholder passes the first two checks and
    // then reports that id.
    missingId: {
      id = R.id.create_group_button;
      MaterialButton createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_groups_placeholder;
      LinearLayout noGroupsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noGroupsPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five views exist here; casting rootView to ConstraintLayout throws ClassCastException
      // if the layout's root is another type.
      return new ActivityGroupsListBinding((ConstraintLayout) rootView, createGroupButton, list, noGroupsPlaceholder, progressBar, toolbar);
    }
    // Runs only after a break; getResourceName expands the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
