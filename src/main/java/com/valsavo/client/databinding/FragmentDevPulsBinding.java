/*
 * Binds the fragment_dev_puls layout, a ConstraintLayout root holding a PulsingLayout and an
 * AppCompatImageView, to typed fields. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves the two children by id and fails with a NullPointerException naming the
 * first one it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.animations.PulsingLayout;

public final class FragmentDevPulsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PulsingLayout animateContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  private FragmentDevPulsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PulsingLayout animateContainer, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivDeviceImg) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.container = container;
    this.ivDeviceImg = ivDeviceImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevPulsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevPulsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so root is the layout itself
    // and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dev_puls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevPulsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animateContainer;
      PulsingLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root of another type fails here with
      // ClassCastException rather than with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivDeviceImg;
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      return new FragmentDevPulsBinding((ConstraintLayout) rootView, animateContainer, container,
          ivDeviceImg);
    }
    // id holds whichever of animateContainer or ivDeviceImg failed, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
