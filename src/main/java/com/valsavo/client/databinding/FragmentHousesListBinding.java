/*
 * Binds the fragment_houses_list layout, whose root is itself the RecyclerView exposed as
 * housesListRv. inflate builds the view and returns through bind. bind does no child lookups and
 * just casts the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class FragmentHousesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView housesListRv;

  private FragmentHousesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView housesListRv) {
    this.rootView = rootView;
    this.housesListRv = housesListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the RecyclerView is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_houses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousesListBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null test is the only input check. It throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RecyclerView. housesListRv and
    // getRoot() then return the same object.
    RecyclerView housesListRv = (RecyclerView) rootView;

    return new FragmentHousesListBinding((RecyclerView) rootView, housesListRv);
  }
}
