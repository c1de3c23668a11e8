/*
 * Gives typed access to the splash layout's logo image, snowfall view and root without repeated id
 * lookups. Both inflate overloads build the tree and pass it to bind. bind resolves each child by
 * id and only then calls the private constructor, so a binding exists only when every required
 * child was found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.view.snowfall.SnowfallView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SnowfallView snowfallView;

  private ActivitySplashBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppCompatImageView imageLogo, @NonNull CoordinatorLayout rootView,
      @NonNull SnowfallView snowfallView) {
    this.rootLayout = rootLayout;
    this.imageLogo = imageLogo;
    this.rootView = rootView;
    this.snowfallView = snowfallView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the check below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The root itself is cast and later stored as the rootView field, so rootLayout and rootView
      // hold the same CoordinatorLayout. A root of another type fails here with
      // ClassCastException, but only after image_logo was found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.snowfallView;
      SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, id);
      if (snowfallView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((CoordinatorLayout) rootView, imageLogo, root, snowfallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
