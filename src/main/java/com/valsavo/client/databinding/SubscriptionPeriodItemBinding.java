/*
 * Holds typed references to the views of one subscription period row, built from the
 * subscription_period_item layout. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or hand an already inflated view straight to bind.
 * bind finds the seven child views by id and returns a binding only when all of them are present,
 * so every public field is non-null once construction succeeds. getRoot hands back the
 * ConstraintLayout the lookups started from.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SubscriptionPeriodItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView already;

  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView discount;

  @NonNull
  public final LinearLayout period;

  @NonNull
  public final MaterialTextView periodTitle;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private SubscriptionPeriodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView already, @NonNull MaterialTextView amount,
      @NonNull AppCompatImageView checkedIcon, @NonNull AppCompatImageView discount,
      @NonNull LinearLayout period, @NonNull MaterialTextView periodTitle,
      @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.already = already;
    this.amount = amount;
    this.checkedIcon = checkedIcon;
    this.discount = discount;
    this.period = period;
    this.periodTitle = periodTitle;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds to the parent separately, so the parent only lends layout
    // params; attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.subscription_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPeriodItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.already;
      MaterialTextView already = ViewBindings.findChildViewById(rootView, id);
      if (already == null) {
        break missingId;
      }

      id = R.id.amount;
      MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.discount;
      AppCompatImageView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.period;
      LinearLayout period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_title;
      MaterialTextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout, even when
      // all children were found.
      return new SubscriptionPeriodItemBinding((ConstraintLayout) rootView, already, amount,
          checkedIcon, discount, period, periodTitle, uncheckedIcon);
    }
    // Only reached through a break, so id holds the lookup that failed: with amount missing, id is
    // R.id.amount and the message ends in its full resource name, id/amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
