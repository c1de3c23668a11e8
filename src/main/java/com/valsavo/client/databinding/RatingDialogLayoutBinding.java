/*
 * Binds rating_dialog_layout: a ConstraintLayout root holding two buttons, two text views and a
 * BaseRatingBar from the app's own view package. bind resolves the five children in order and
 * returns the binding only if all are present; otherwise it throws NullPointerException naming the
 * first missing one. The inflate overloads create the tree, optionally attach it to a parent, and
 * finish in bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.ratingbar.BaseRatingBar;

public final class RatingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLeaveReview;

  @NonNull
  public final MaterialButton btnTellAboutProblem;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  /**
   * Typed as BaseRatingBar, so the view under rating_rating_bar must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingRatingBar;

  private RatingDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLeaveReview, @NonNull MaterialButton btnTellAboutProblem,
      @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4,
      @NonNull BaseRatingBar ratingRatingBar) {
    this.rootView = rootView;
    this.btnLeaveReview = btnLeaveReview;
    this.btnTellAboutProblem = btnTellAboutProblem;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.ratingRatingBar = ratingRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rating_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs: each failed lookup breaks to the
    // shared throw with id naming that view.
    missingId: {
      id = R.id.btn_leave_review;
      MaterialButton btnLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveReview == null) {
        break missingId;
      }

      id = R.id.btn_tell_about_problem;
      MaterialButton btnTellAboutProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnTellAboutProblem == null) {
        break missingId;
      }

      // If the buttons are found but both text views are missing, the error reports
      // materialTextView3, since lookups stop at the first miss.
      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.rating_rating_bar;
      BaseRatingBar ratingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingRatingBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new RatingDialogLayoutBinding((ConstraintLayout) rootView, btnLeaveReview,
          btnTellAboutProblem, materialTextView3, materialTextView4, ratingRatingBar);
    }
    // getResourceName returns "package:type/entry", e.g.
    // "com.valsavo.client:id/materialTextView4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
