/*
 * Wraps the views of the payment methods screen layout in one object with typed fields. Callers
 * either inflate the layout through an inflate method, which hands the new root to bind, or pass
 * an already inflated root to bind directly. bind looks up each required child by id and either
 * builds the object with all five views or throws. A constructed instance therefore never holds a
 * null field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class PaymentMethodsActivityBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the incoming root to ConstraintLayout, so a layout with
   * a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SwipeRefreshLayout pushRefreshLayout;

  @NonNull
  public final ValsavoToolbar toolbar;

  private PaymentMethodsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull FrameLayout container,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull SwipeRefreshLayout pushRefreshLayout, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
    this.progressBar = progressBar;
    this.pushRefreshLayout = pushRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout params and returns the
    // layout's own root, which is what bind expects. If attachToParent is true while parent is
    // null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.payment_methods_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being checked, so after a break it names the first
    // missing view, and only that one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below, skipping
    // the constructor.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pushRefreshLayout;
      SwipeRefreshLayout pushRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new PaymentMethodsActivityBinding((ConstraintLayout) rootView, addButton, container,
          progressBar, pushRefreshLayout, toolbar);
    }
    // getResourceName turns the int id into text of the form package:id/entry. For example, if
    // add_button is found but container is not, id is R.id.container and the message names
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
