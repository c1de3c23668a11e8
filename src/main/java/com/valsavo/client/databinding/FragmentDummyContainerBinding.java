/*
 * Wraps the inflated fragment_dummy_container layout. Its root is itself a FrameLayout, so getRoot
 * and dummyFragmentContainer return the same view object. Callers either inflate the layout, which
 * ends in bind, or call bind on a view they already hold.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class FragmentDummyContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dummyFragmentContainer;

  private FragmentDummyContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dummyFragmentContainer) {
    this.rootView = rootView;
    this.dummyFragmentContainer = dummyFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDummyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDummyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dummy_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDummyContainerBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name as the message. A root that is not a FrameLayout
    // fails at the casts below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    FrameLayout dummyFragmentContainer = (FrameLayout) rootView;

    return new FragmentDummyContainerBinding((FrameLayout) rootView, dummyFragmentContainer);
  }
}
