/*
 * Wraps the fragment_unavailable_add_device layout, a LinearLayout root with a MaterialButton and
 * a MaterialTextView, in typed non-null references. The inflate overloads build the tree and pass
 * it to bind, which looks up each child by id and returns one immutable instance, or throws naming
 * the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentUnavailableAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialTextView mainText;

  private FragmentUnavailableAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull LinearLayout contentContainer,
      @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.button = button;
    this.contentContainer = contentContainer;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnavailableAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnavailableAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; a given parent only supplies layout parameters,
    // and attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_unavailable_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnavailableAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means a break leaves it naming the missing view; button is checked before
      // mainText.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // contentContainer is the root itself, the same object getRoot() returns; a root that is not
      // a LinearLayout throws ClassCastException here, after button was found.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new FragmentUnavailableAddDeviceBinding((LinearLayout) rootView, button,
          contentContainer, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
