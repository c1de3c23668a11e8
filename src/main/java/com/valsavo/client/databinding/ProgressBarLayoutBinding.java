/*
 * Binds progress_bar_layout: a ConstraintLayout root containing a card and a circular progress
 * indicator. bind checks the card first and the indicator second, stops at the first one absent,
 * and only then wraps the root. Both inflate overloads end in bind as well.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Same instance as rootView, taken from the root rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout progressBarLayout;

  private ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull CircularProgressIndicator progressBar,
      @NonNull ConstraintLayout progressBarLayout) {
    this.rootView = rootView;
    this.card = card;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; with false, parent is only used
    // for layout params.
    View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if card and progress_bar were both missing the
    // exception names card, the first one checked.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type fails with
      // ClassCastException only after both children were found.
      ConstraintLayout progressBarLayout = (ConstraintLayout) rootView;

      return new ProgressBarLayoutBinding((ConstraintLayout) rootView, card, progressBar,
          progressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
