/*
 * Binds the subscription_item layout, a ConstraintLayout root with nine required children: five
 * text views, an arrow image, a state button, a divider and an info container. inflate inflates it
 * detached, adds it to the parent on request and calls bind. bind looks the children up in
 * alphabetical order of their ids, stops at the first one missing, and throws a
 * NullPointerException carrying that id's resource name; it builds the binding only when all nine
 * are found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView activeState;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final MaterialButton changeStateBtn;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final MaterialTextView infoTitle;

  @NonNull
  public final MaterialTextView paymendBy;

  @NonNull
  public final MaterialTextView subscriptionType;

  /**
   * Takes the root plus the nine children in the same order bind finds them; private, so bind is
   * the only way to create one.
   */
  private SubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView activeState, @NonNull AppCompatImageView arrowRight,
      @NonNull MaterialButton changeStateBtn, @NonNull MaterialTextView description,
      @NonNull MaterialDivider divider, @NonNull LinearLayout info,
      @NonNull MaterialTextView infoTitle, @NonNull MaterialTextView paymendBy,
      @NonNull MaterialTextView subscriptionType) {
    this.rootView = rootView;
    this.activeState = activeState;
    this.arrowRight = arrowRight;
    this.changeStateBtn = changeStateBtn;
    this.description = description;
    this.divider = divider;
    this.info = info;
    this.infoTitle = infoTitle;
    this.paymendBy = paymendBy;
    this.subscriptionType = subscriptionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root's layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind needs, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Nine lookups follow, each run only if all earlier ones succeeded; nothing is partially
      // bound on failure.
      id = R.id.active_state;
      MaterialTextView activeState = ViewBindings.findChildViewById(rootView, id);
      if (activeState == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.change_state_btn;
      MaterialButton changeStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeStateBtn == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // The generic lookup returns whatever view has this id; if it is not a MaterialDivider the
      // assignment throws ClassCastException.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_title;
      MaterialTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.paymend_by;
      MaterialTextView paymendBy = ViewBindings.findChildViewById(rootView, id);
      if (paymendBy == null) {
        break missingId;
      }

      id = R.id.subscription_type;
      MaterialTextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      // Casts the root only after all nine children are confirmed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, activeState, arrowRight,
          changeStateBtn, description, divider, info, infoTitle, paymendBy, subscriptionType);
    }
    // A layout lacking paymend_by exits with id equal to R.id.paymend_by, and the message ends
    // with that entry's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
