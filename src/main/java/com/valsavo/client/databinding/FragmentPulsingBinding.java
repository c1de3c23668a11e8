/*
 * Binds the fragment_pulsing layout to six typed view references under a FrameLayout root, one of
 * which is the app's PulsingLayout. inflate builds the tree and passes it to bind. bind looks up
 * each id in turn and either returns a fully populated instance or throws an exception naming the
 * first missing view, so no instance ever holds a null field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.animations.PulsingLayout;

public final class FragmentPulsingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PulsingLayout animateContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final MaterialTextView tvAction;

  private FragmentPulsingBinding(@NonNull FrameLayout rootView,
      @NonNull PulsingLayout animateContainer, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView ivDeviceImg, @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.container = container;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and a given parent only lends its layout params. addView
    // attaches the tree only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pulsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulsingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null result breaks out here with id still set to
    // that view's id, which skips the constructor call.
    missingId: {
      id = R.id.animateContainer;
      PulsingLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentPulsingBinding((FrameLayout) rootView, animateContainer, container,
          description, descriptionLayout, ivDeviceImg, tvAction);
    }
    // Example: if animateContainer and container are found but description is not, id is
    // R.id.description here, and the NullPointerException message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
