/*
 * Binds the main camera control layout: three included sub-layouts, each wrapped in its own
 * binding, plus the root kept under two names. bind resolves the children in the order
 * buttons_lay, controls_horizontal, controls_hv. Each nested binding is built as soon as its view
 * is found, and this object is constructed only after all three succeed.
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

public final class FragmentControlCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCameraButtonsBinding buttonsLay;

  /**
   * controlsHorizontal and controlsHv come from separate included layouts with different binding
   * types; both are required and bound on every call.
   */
  @NonNull
  public final ViewCameraControlHorisontalBinding controlsHorizontal;

  @NonNull
  public final ViewCameraControlBinding controlsHv;

  /**
   * Same object as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout pageControls;

  private FragmentControlCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCameraButtonsBinding buttonsLay,
      @NonNull ViewCameraControlHorisontalBinding controlsHorizontal,
      @NonNull ViewCameraControlBinding controlsHv, @NonNull ConstraintLayout pageControls) {
    this.rootView = rootView;
    this.buttonsLay = buttonsLay;
    this.controlsHorizontal = controlsHorizontal;
    this.controlsHv = controlsHv;
    this.pageControls = pageControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_control_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons_lay;
      View buttonsLay = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLay == null) {
        break missingId;
      }
      ViewCameraButtonsBinding bindingButtonsLay = ViewCameraButtonsBinding.bind(buttonsLay);

      // If this lookup fails, the buttons binding built just above is dropped, and the exception
      // names controls_horizontal because id was updated first.
      id = R.id.controls_horizontal;
      View controlsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (controlsHorizontal == null) {
        break missingId;
      }
      ViewCameraControlHorisontalBinding bindingControlsHorizontal = ViewCameraControlHorisontalBinding.bind(controlsHorizontal);

      id = R.id.controls_hv;
      View controlsHv = ViewBindings.findChildViewById(rootView, id);
      if (controlsHv == null) {
        break missingId;
      }
      // Each nested bind runs only after its view passed the null check, so none of them receives
      // null.
      ViewCameraControlBinding bindingControlsHv = ViewCameraControlBinding.bind(controlsHv);

      ConstraintLayout pageControls = (ConstraintLayout) rootView;

      return new FragmentControlCameraBinding((ConstraintLayout) rootView, bindingButtonsLay,
          bindingControlsHorizontal, bindingControlsHv, pageControls);
    }
    // Reached only when one of the three lookups breaks out, and the message names that include's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
