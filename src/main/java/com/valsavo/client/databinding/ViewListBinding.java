/*
 * Binds the view_list layout, whose root is itself a RecyclerView. The list field and the root are
 * therefore the same object, and no child lookup is needed.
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

public final class ViewListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private ViewListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when asked, after inflating without attaching; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListBinding bind(@NonNull View rootView) {
    // A null root is the only case rejected explicitly, since there are no children to find. A
    // root that is not a RecyclerView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView refer to one instance, so changing either affects the same RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new ViewListBinding((RecyclerView) rootView, list);
  }
}
