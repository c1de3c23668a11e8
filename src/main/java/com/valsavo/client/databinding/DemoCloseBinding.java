/*
 * Binds the demo_close layout, whose root is a Toolbar holding a demoClose text view. bind first
 * finds demoClose by id and throws naming demo_close if it is absent. It then takes the toolbar
 * field from the root itself.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DemoCloseBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final MaterialTextView demoClose;

  @NonNull
  public final Toolbar toolbar;

  private DemoCloseBinding(@NonNull Toolbar rootView, @NonNull MaterialTextView demoClose,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.demoClose = demoClose;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.demo_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This is the only id checked, so it is the only name the exception below can carry.
      id = R.id.demo_close;
      MaterialTextView demoClose = ViewBindings.findChildViewById(rootView, id);
      if (demoClose == null) {
        break missingId;
      }

      // No lookup here: the toolbar is the root, so the toolbar field and getRoot() return the
      // same object. A non-Toolbar root throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new DemoCloseBinding((Toolbar) rootView, demoClose, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
