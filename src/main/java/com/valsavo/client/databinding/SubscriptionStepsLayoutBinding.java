/*
 * Binds the subscription_steps_layout screen, giving typed access to its save button,
 * ValsavoToolbar and top content column. Both inflate overloads inflate detached and pass the
 * result to bind. bind finds the three children by id under the root and returns a binding only
 * when all exist. Otherwise it throws naming the first absent id, checked in the order btn_save,
 * toolbar, top_content.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class SubscriptionStepsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final LinearLayout topContent;

  private SubscriptionStepsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull ValsavoToolbar toolbar,
      @NonNull LinearLayout topContent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.toolbar = toolbar;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent only lends layout params; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.subscription_steps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionStepsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new SubscriptionStepsLayoutBinding((ConstraintLayout) rootView, btnSave, toolbar,
          topContent);
    }
    // With btn_save present but toolbar absent, the break leaves id as R.id.toolbar, so
    // getResourceName turns it into the name reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
