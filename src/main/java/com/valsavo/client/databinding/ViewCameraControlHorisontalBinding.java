/*
 * Binds the view_camera_control_horisontal layout to typed references. inflate expands the layout
 * and hands its root to bind, which looks up each required child by id and passes all of them to
 * the private constructor. The result exposes four image views (control and ic, left and right)
 * and ten Guideline children as public final fields, and getRoot returns the ConstraintLayout
 * root. The references are fixed at construction, so a binding reflects the view tree as it was
 * when bind ran. If a required child is absent, bind throws a NullPointerException that names that
 * child's resource.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class ViewCameraControlHorisontalBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView controlLeft;

  @NonNull
  public final AppCompatImageView controlRight;

  /**
   * The ten Guideline fields are bound like ordinary child views, so bind fails if any single
   * guideline id is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineHorizontal3;

  @NonNull
  public final Guideline guidelineHorizontal4;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Guideline guidelineVertical3;

  @NonNull
  public final Guideline guidelineVertical31;

  @NonNull
  public final Guideline guidelineVertical4;

  @NonNull
  public final Guideline guidelineVertical41;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final AppCompatImageView icRight;

  /**
   * Private, so every instance comes from bind, which has already checked that each view was
   * found; the constructor stores the references without checking them again.
   */
  private ViewCameraControlHorisontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView controlLeft, @NonNull AppCompatImageView controlRight,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontal1,
      @NonNull Guideline guidelineHorizontal2, @NonNull Guideline guidelineHorizontal3,
      @NonNull Guideline guidelineHorizontal4, @NonNull Guideline guidelineVertical,
      @NonNull Guideline guidelineVertical3, @NonNull Guideline guidelineVertical31,
      @NonNull Guideline guidelineVertical4, @NonNull Guideline guidelineVertical41,
      @NonNull AppCompatImageView icLeft, @NonNull AppCompatImageView icRight) {
    this.rootView = rootView;
    this.controlLeft = controlLeft;
    this.controlRight = controlRight;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineHorizontal3 = guidelineHorizontal3;
    this.guidelineHorizontal4 = guidelineHorizontal4;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVertical3 = guidelineVertical3;
    this.guidelineVertical31 = guidelineVertical31;
    this.guidelineVertical4 = guidelineVertical4;
    this.guidelineVertical41 = guidelineVertical41;
    this.icLeft = icLeft;
    this.icRight = icRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraControlHorisontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout attributes take effect only once someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraControlHorisontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater builds matching LayoutParams, and the returned view is the inflated
    // root rather than the parent. Attachment happens separately below.
    View root = inflater.inflate(R.layout.view_camera_control_horisontal, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so callers must pass a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: control_left, control_right, the five horizontal
   * guidelines, the five vertical guidelines, then ic_left and ic_right. The first one not found
   * decides the error, so only one id is reported even when several are absent.
   */
  @NonNull
  public static ViewCameraControlHorisontalBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that just failed. Code
    // after this block is reached only through a break, because success returns from inside the
    // block.
    missingId: {
      id = R.id.control_left;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id.
      AppCompatImageView controlLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlLeft == null) {
        break missingId;
      }

      id = R.id.control_right;
      AppCompatImageView controlRight = ViewBindings.findChildViewById(rootView, id);
      if (controlRight == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal1;
      Guideline guidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal2;
      Guideline guidelineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal3;
      Guideline guidelineHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal3 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal4;
      Guideline guidelineHorizontal4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal4 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guidelineVertical3;
      Guideline guidelineVertical3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical3 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical31;
      Guideline guidelineVertical31 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical31 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical4;
      Guideline guidelineVertical4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical4 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical41;
      Guideline guidelineVertical41 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical41 == null) {
        break missingId;
      }

      id = R.id.ic_left;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.ic_right;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ViewCameraControlHorisontalBinding((ConstraintLayout) rootView, controlLeft,
          controlRight, guidelineHorizontal, guidelineHorizontal1, guidelineHorizontal2,
          guidelineHorizontal3, guidelineHorizontal4, guidelineVertical, guidelineVertical3,
          guidelineVertical31, guidelineVertical4, guidelineVertical41, icLeft, icRight);
    }
    // For example, if ic_right is the only absent child, every earlier lookup passes and id holds
    // R.id.ic_right at the break. getResourceName then turns it into a name of the form
    // <package>:id/ic_right.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
