/*
 * Wraps the scenarios pager item layout, whose root is itself a RecyclerView, so no child lookup
 * is needed. Both inflate overloads inflate the layout and pass its root to bind. bind casts that
 * root and stores it both as the root and as recyclerView, so getRoot and recyclerView return the
 * same object.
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

public final class ScenariosVpItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both parameters receive the same view from bind.
   */
  private ScenariosVpItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenariosVpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached RecyclerView with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenariosVpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as addView below is called on it directly.
    View root = inflater.inflate(R.layout.scenarios_vp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenariosVpItemBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException before anything is built.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ScenariosVpItemBinding((RecyclerView) rootView, recyclerView);
  }
}
