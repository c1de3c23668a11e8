/*
 * Binds a small camera control layout whose root doubles as the page container and which nests a
 * separately bound button layout. bind finds the buttons_lay child, wraps it in its own binding,
 * and stores that binding together with the root.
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

public final class FragmentControlCameraB2bBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCameraButtonsB2bBinding buttonsLay;

  /**
   * Same object as the root view; bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout pageControls;

  private FragmentControlCameraB2bBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCameraButtonsB2bBinding buttonsLay, @NonNull ConstraintLayout pageControls) {
    this.rootView = rootView;
    this.buttonsLay = buttonsLay;
    this.pageControls = pageControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlCameraB2bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlCameraB2bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_control_camera_b2b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlCameraB2bBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons_lay;
      // The included layout is found as a plain View, and only after the null check is it handed
      // to the nested binding's bind, so that bind never receives null.
      View buttonsLay = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLay == null) {
        break missingId;
      }
      ViewCameraButtonsB2bBinding bindingButtonsLay = ViewCameraButtonsB2bBinding.bind(buttonsLay);

      // No lookup is needed here, so this step cannot fail with a missing id. A root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout pageControls = (ConstraintLayout) rootView;

      return new FragmentControlCameraB2bBinding((ConstraintLayout) rootView, bindingButtonsLay,
          pageControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
