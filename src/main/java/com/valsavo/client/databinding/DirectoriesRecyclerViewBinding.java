/*
 * Inflates the directories_recycler_view layout straight into a given parent and binds its
 * RecyclerView, using the parent itself as the root. There is no detached inflate variant, so
 * inflating through this class always needs a parent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class DirectoriesRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView items;

  private DirectoriesRecyclerViewBinding(@NonNull View rootView, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.items = items;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoriesRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with the name parent instead of deeper inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.directories_recycler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DirectoriesRecyclerViewBinding bind(@NonNull View rootView) {
    // There is a single lookup, so the missing-id report needs no labeled block.
    RecyclerView items = ViewBindings.findChildViewById(rootView, R.id.items);
    if (items == null) {
      String missingId = rootView.getResources().getResourceName(R.id.items);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DirectoriesRecyclerViewBinding(rootView, items);
  }
}
