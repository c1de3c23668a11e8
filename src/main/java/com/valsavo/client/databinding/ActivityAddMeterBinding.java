/*
 * Binds the activity_add_meter layout to a set of typed fields. inflate creates the view tree and
 * passes it to bind, which checks the required children in declaration order. bind then either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * Two children, cont and topDivider, are optional and come back as null when absent, and container
 * is the root ConstraintLayout itself. The binding holds view references only and adds no
 * behaviour of its own.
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
import com.valsavo.client.ui.custom.CircularProgressBar;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no child with this id; bind performs no check on it.
   */
  @Nullable
  public final FrameLayout cont;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout nextContainer;

  @NonNull
  public final MaterialButton secondBtn;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final CircularProgressBar stateProgress;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Nullable like cont, and its lookup in bind also leaves id untouched.
   */
  @Nullable
  public final View topDivider;

  @NonNull
  public final MaterialTextView tvAction;

  /**
   * Parameter order matches the field order, with rootView first. bind passes the same root object
   * for both rootView and container.
   */
  private ActivityAddMeterBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout cont,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView description,
      @NonNull RelativeLayout descriptionLayout, @NonNull MaterialButton nextBtn,
      @NonNull ConstraintLayout nextContainer, @NonNull MaterialButton secondBtn,
      @NonNull AppCompatImageView stateImg, @NonNull CircularProgressBar stateProgress,
      @NonNull ValsavoToolbar toolbar, @Nullable View topDivider,
      @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.cont = cont;
    this.container = container;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.nextBtn = nextBtn;
    this.nextContainer = nextContainer;
    this.secondBtn = secondBtn;
    this.stateImg = stateImg;
    this.stateProgress = stateProgress;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and addView below attaches it only on request. Passing
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeterBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last looked-up id as missing.
    int id;
    missingId: {
      // id is assigned here, but nothing tests cont, so an absent view never causes a break. The
      // value is overwritten by the next lookup.
      id = R.id.cont;
      FrameLayout cont = ViewBindings.findChildViewById(rootView, id);

      // A root that is not a ConstraintLayout throws ClassCastException here, before any required
      // view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      ConstraintLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      MaterialButton secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.stateImg;
      AppCompatImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      // Custom view types are resolved the same way: a view of another class under this id fails
      // the assignment with ClassCastException.
      id = R.id.stateProgress;
      CircularProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up by a literal id, so id still holds R.id.toolbar at this point. That is harmless,
      // because toolbar was already found and tvAction reassigns id before its own check.
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new ActivityAddMeterBinding((ConstraintLayout) rootView, cont, container, description,
          descriptionLayout, nextBtn, nextContainer, secondBtn, stateImg, stateProgress, toolbar,
          topDivider, tvAction);
    }
    // Built only on the break path. For example, with stateImg absent, the message names the
    // stateImg id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
