/*
 * Binds the activity_codes layout, a LinearLayout root holding a FragmentContainerView and a
 * toolbar include. The inflate overloads inflate it and call bind. bind requires both ids, wraps
 * the include in a ToolbarBinding, and otherwise throws, naming the first absent id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ActivityCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FragmentContainerView under R.id.list.
   */
  @NonNull
  public final FragmentContainerView list;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  private ActivityCodesBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView list,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.list = list;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value at the layout's root for bind, whether or not attaching
    // was asked for.
    View root = inflater.inflate(R.layout.activity_codes, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.list;
      // list is checked before the include, so when both are absent the message names list.
      FragmentContainerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Only the ToolbarBinding built here is stored, not the raw included view.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new ActivityCodesBinding((LinearLayout) rootView, list, binding_toolbarInclude);
    }
    // id still holds the id of the lookup that failed, because each break follows its assignment
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
