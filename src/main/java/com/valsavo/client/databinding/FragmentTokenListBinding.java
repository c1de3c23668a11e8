/*
 * Wraps the fragment_token_list layout in typed, non-null references to its list and three
 * floating action buttons. Both inflate overloads build the view tree and hand it to bind, which
 * resolves each child by id and returns one immutable instance; bind also works on a tree inflated
 * elsewhere. Any failed lookup throws instead of returning, so every field of a returned binding
 * is set.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valsavo.client.R;

public final class FragmentTokenListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addCloudMenu;

  @NonNull
  public final FloatingActionButton googleDrive;

  @NonNull
  public final ListView list;

  @NonNull
  public final FloatingActionButton yandexDisk;

  private FragmentTokenListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addCloudMenu, @NonNull FloatingActionButton googleDrive,
      @NonNull ListView list, @NonNull FloatingActionButton yandexDisk) {
    this.rootView = rootView;
    this.addCloudMenu = addCloudMenu;
    this.googleDrive = googleDrive;
    this.list = list;
    this.yandexDisk = yandexDisk;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is still passed so the root gets layout
    // parameters for it, and the addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_token_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTokenListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id at the first missing view in
    // this order; views after it are not checked.
    missingId: {
      id = R.id.add_cloud_menu;
      ExtendedFloatingActionButton addCloudMenu = ViewBindings.findChildViewById(rootView, id);
      if (addCloudMenu == null) {
        break missingId;
      }

      id = R.id.google_drive;
      FloatingActionButton googleDrive = ViewBindings.findChildViewById(rootView, id);
      if (googleDrive == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.yandex_disk;
      FloatingActionButton yandexDisk = ViewBindings.findChildViewById(rootView, id);
      if (yandexDisk == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException even
      // though all four lookups succeeded.
      return new FragmentTokenListBinding((CoordinatorLayout) rootView, addCloudMenu, googleDrive,
          list, yandexDisk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
