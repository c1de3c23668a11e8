/*
 * Wraps the security_dashboard_view layout in a view binding. inflate builds the views and hands
 * the root to bind. bind looks up the single SecurityDashboardView child, casts the root to
 * ConstraintLayout and returns both in an immutable holder. If the child is absent, bind throws a
 * NullPointerException naming its id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.SecurityDashboardView;

public final class SecurityDashboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecurityDashboardView securityDashboardView;

  private SecurityDashboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecurityDashboardView securityDashboardView) {
    this.rootView = rootView;
    this.securityDashboardView = securityDashboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityDashboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityDashboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root gets parent's layout params without being added. With
    // attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.security_dashboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityDashboardViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Only one child is required. When it is not found, the block is left with id still set, so
      // the message names it.
      id = R.id.security_dashboard_view;
      SecurityDashboardView securityDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (securityDashboardView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SecurityDashboardViewBinding((ConstraintLayout) rootView, securityDashboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
