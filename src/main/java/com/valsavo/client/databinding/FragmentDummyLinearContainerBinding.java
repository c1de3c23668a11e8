/*
 * Wraps the inflated fragment_dummy_linear_container layout. Its root is a LinearLayout that also
 * serves as the container, so getRoot and dummyLinearContainer return the same object. inflate
 * builds the view and passes it to bind; bind can also be called directly on an existing view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class FragmentDummyLinearContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dummyLinearContainer;

  private FragmentDummyLinearContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dummyLinearContainer) {
    this.rootView = rootView;
    this.dummyLinearContainer = dummyLinearContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDummyLinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDummyLinearContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it without attaching the view;
    // the addView below attaches only on request. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dummy_linear_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDummyLinearContainerBinding bind(@NonNull View rootView) {
    // Null fails here with the parameter name as the message. A non-null root of any class other
    // than LinearLayout fails at the casts with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    LinearLayout dummyLinearContainer = (LinearLayout) rootView;

    return new FragmentDummyLinearContainerBinding((LinearLayout) rootView, dummyLinearContainer);
  }
}
