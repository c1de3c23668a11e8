/*
 * Binds the fragment_pulsing_chime layout, which uses the same ids as fragment_pulsing for its
 * shared views and adds a button, a ValsavoToolbar and an included bottom section. The bottom
 * section is exposed as a nested FaqBottomBinding. inflate hands the new tree to bind. bind
 * resolves every id before calling the private constructor and throws on the first id it cannot
 * find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.animations.PulsingLayout;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class FragmentPulsingChimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PulsingLayout animateContainer;

  /**
   * Holds a nested binding, not a view. bind wraps the included bottomLayout root with
   * FaqBottomBinding.bind, so the views inside that section are reached through this object.
   */
  @NonNull
  public final FaqBottomBinding bottomLayout;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvAction;

  private FragmentPulsingChimeBinding(@NonNull FrameLayout rootView,
      @NonNull PulsingLayout animateContainer, @NonNull FaqBottomBinding bottomLayout,
      @NonNull MaterialButton btn, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView ivDeviceImg, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.bottomLayout = bottomLayout;
    this.btn = btn;
    this.container = container;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulsingChimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulsingChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and a given parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_pulsing_chime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulsingChimeBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in declaration order. A null result breaks out here with id left at the
    // failing lookup, so the constructor never sees a null argument.
    missingId: {
      id = R.id.animateContainer;
      PulsingLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // Fetched as plain View because only the nested binding needs its inner views. It is wrapped
      // before btn is looked up, so any error from FaqBottomBinding.bind is raised ahead of later
      // missing ids.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      FaqBottomBinding binding_bottomLayout = FaqBottomBinding.bind(bottomLayout);

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentPulsingChimeBinding((FrameLayout) rootView, animateContainer,
          binding_bottomLayout, btn, container, description, descriptionLayout, ivDeviceImg,
          toolbar, tvAction);
    }
    // Example: if bottomLayout is absent, id is R.id.bottomLayout here. The lookups for btn and
    // later views never run, so a missing btn stays unreported until bottomLayout exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
