/*
 * Wraps the activity_rooms layout in an object whose final fields hold its required child views,
 * so callers look each one up only once. Both inflate overloads inflate the layout and pass the
 * root to bind. bind searches the root's descendants for each id in turn and builds the instance
 * only when every search succeeds. Otherwise it throws a NullPointerException that names the first
 * id it could not find. After construction nothing is reassigned, so the binding stays tied to the
 * one view tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityRoomsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView listRooms;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityRoomsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout content,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView listRooms,
      @NonNull LinearProgressIndicator progress, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.fab = fab;
    this.listRooms = listRooms;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params generated from one; a caller that
    // adds it elsewhere supplies them there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomsBinding bind(@NonNull View rootView) {
    // id is assigned before each search, so when the labeled block is left early it still holds
    // the id that failed.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list_rooms;
      RecyclerView listRooms = ViewBindings.findChildViewById(rootView, id);
      if (listRooms == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ActivityRoomsBinding((CoordinatorLayout) rootView, content, fab, listRooms,
          progress, toolbar);
    }
    // Names look like com.valsavo.client:id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failure in search order is reported: with both fab and toolbar absent, the
    // message names fab and toolbar is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
