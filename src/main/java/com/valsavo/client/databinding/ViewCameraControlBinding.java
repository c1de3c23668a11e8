/*
 * Binds the view_camera_control layout and gives callers typed references to four control images,
 * four ic images and twenty guidelines under a ConstraintLayout root. inflate creates the
 * hierarchy and passes its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. Each of the twenty-eight children is looked up in turn, and the binding is built only
 * when every lookup succeeds. The first missing id ends the search and is reported in a thrown
 * exception. All fields are final and set once in the private constructor, so a binding never
 * changes after bind returns it.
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

/**
 * The View Camera Control Binding.
 */
public final class ViewCameraControlBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. getRoot returns it, and every other field
   * refers to a view in its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four control images, named down, left, right and up. Together with the four ic fields
   * there are eight AppCompatImageView references, one control and one ic image for each
   * direction.
   */
  @NonNull
  public final AppCompatImageView controlDown;

  @NonNull
  public final AppCompatImageView controlLeft;

  @NonNull
  public final AppCompatImageView controlRight;

  @NonNull
  public final AppCompatImageView controlUp;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are positioned against.
   * They are still required fields, so a layout missing any one of them fails in bind even if no
   * caller reads that field. There are nine horizontal ones, with the suffixes as they stand:
   * none, 1, 11, 12, and 2 through 6.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineHorizontal11;

  @NonNull
  public final Guideline guidelineHorizontal12;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineHorizontal3;

  @NonNull
  public final Guideline guidelineHorizontal4;

  @NonNull
  public final Guideline guidelineHorizontal5;

  @NonNull
  public final Guideline guidelineHorizontal6;

  /**
   * Eleven vertical guidelines follow, including the V and V1 variants; like the horizontal ones,
   * each must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final Guideline guidelineVertical11;

  @NonNull
  public final Guideline guidelineVertical2;

  @NonNull
  public final Guideline guidelineVertical22;

  @NonNull
  public final Guideline guidelineVertical3;

  @NonNull
  public final Guideline guidelineVertical31;

  @NonNull
  public final Guideline guidelineVertical4;

  @NonNull
  public final Guideline guidelineVertical41;

  @NonNull
  public final Guideline guidelineVerticalV;

  @NonNull
  public final Guideline guidelineVerticalV1;

  /**
   * The ic images are looked up last, after every guideline, so a missing guideline is reported
   * before any missing ic view.
   */
  @NonNull
  public final AppCompatImageView icDown;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final AppCompatImageView icUp;

  /**
   * Twenty-nine parameters: the root plus one per field. Only bind calls this constructor, and the
   * positional order of that call must follow this list exactly. Twenty neighbouring arguments
   * share the Guideline type, so a swap would compile without error and bind the wrong guideline
   * to a field.
   */
  private ViewCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView controlDown, @NonNull AppCompatImageView controlLeft,
      @NonNull AppCompatImageView controlRight, @NonNull AppCompatImageView controlUp,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontal1,
      @NonNull Guideline guidelineHorizontal11, @NonNull Guideline guidelineHorizontal12,
      @NonNull Guideline guidelineHorizontal2, @NonNull Guideline guidelineHorizontal3,
      @NonNull Guideline guidelineHorizontal4, @NonNull Guideline guidelineHorizontal5,
      @NonNull Guideline guidelineHorizontal6, @NonNull Guideline guidelineVertical,
      @NonNull Guideline guidelineVertical1, @NonNull Guideline guidelineVertical11,
      @NonNull Guideline guidelineVertical2, @NonNull Guideline guidelineVertical22,
      @NonNull Guideline guidelineVertical3, @NonNull Guideline guidelineVertical31,
      @NonNull Guideline guidelineVertical4, @NonNull Guideline guidelineVertical41,
      @NonNull Guideline guidelineVerticalV, @NonNull Guideline guidelineVerticalV1,
      @NonNull AppCompatImageView icDown, @NonNull AppCompatImageView icLeft,
      @NonNull AppCompatImageView icRight, @NonNull AppCompatImageView icUp) {
    this.rootView = rootView;
    this.controlDown = controlDown;
    this.controlLeft = controlLeft;
    this.controlRight = controlRight;
    this.controlUp = controlUp;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineHorizontal11 = guidelineHorizontal11;
    this.guidelineHorizontal12 = guidelineHorizontal12;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineHorizontal3 = guidelineHorizontal3;
    this.guidelineHorizontal4 = guidelineHorizontal4;
    this.guidelineHorizontal5 = guidelineHorizontal5;
    this.guidelineHorizontal6 = guidelineHorizontal6;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVertical1 = guidelineVertical1;
    this.guidelineVertical11 = guidelineVertical11;
    this.guidelineVertical2 = guidelineVertical2;
    this.guidelineVertical22 = guidelineVertical22;
    this.guidelineVertical3 = guidelineVertical3;
    this.guidelineVertical31 = guidelineVertical31;
    this.guidelineVertical4 = guidelineVertical4;
    this.guidelineVertical41 = guidelineVertical41;
    this.guidelineVerticalV = guidelineVerticalV;
    this.guidelineVerticalV1 = guidelineVerticalV1;
    this.icDown = icDown;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.icUp = icUp;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout rather than plain View, so callers
   * can use constraint-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is returned detached. Layout parameters
   * declared on the XML root are not applied until a container adds the view.
   */
  @NonNull
  public static ViewCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false keeps the return value as
    // the layout's own root, which bind needs, instead of the parent an attaching inflate returns.
    // parent is still passed so the inflater can build matching layout parameters.
    View root = inflater.inflate(R.layout.view_camera_control, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so if bind throws, the view is already a child
    // of parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds all twenty-eight ids. A root of the
   * wrong type shows up only as a ClassCastException at the final cast, after every lookup has
   * succeeded.
   */
  @NonNull
  public static ViewCameraControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when an id is absent. That is what
      // lets each step test for null and leave the labelled block, keeping the failing id in the
      // variable.
      id = R.id.control_down;
      AppCompatImageView controlDown = ViewBindings.findChildViewById(rootView, id);
      if (controlDown == null) {
        break missingId;
      }

      id = R.id.control_left;
      AppCompatImageView controlLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlLeft == null) {
        break missingId;
      }

      id = R.id.control_right;
      AppCompatImageView controlRight = ViewBindings.findChildViewById(rootView, id);
      if (controlRight == null) {
        break missingId;
      }

      id = R.id.control_up;
      AppCompatImageView controlUp = ViewBindings.findChildViewById(rootView, id);
      if (controlUp == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: the four control images
      // first, then horizontal and vertical guidelines, then the ic images.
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

      id = R.id.guidelineHorizontal11;
      Guideline guidelineHorizontal11 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal11 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal12;
      Guideline guidelineHorizontal12 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal12 == null) {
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

      id = R.id.guidelineHorizontal5;
      Guideline guidelineHorizontal5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal5 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal6;
      Guideline guidelineHorizontal6 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal6 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guidelineVertical1;
      Guideline guidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical1 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical11;
      Guideline guidelineVertical11 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical11 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical2;
      Guideline guidelineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical2 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical22;
      Guideline guidelineVertical22 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical22 == null) {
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

      id = R.id.guidelineVerticalV;
      Guideline guidelineVerticalV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalV == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalV1;
      Guideline guidelineVerticalV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalV1 == null) {
        break missingId;
      }

      id = R.id.ic_down;
      AppCompatImageView icDown = ViewBindings.findChildViewById(rootView, id);
      if (icDown == null) {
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

      id = R.id.ic_up;
      AppCompatImageView icUp = ViewBindings.findChildViewById(rootView, id);
      if (icUp == null) {
        break missingId;
      }

      // Reached only if none of the twenty-eight null checks fired. The cast assumes the layout
      // root is a ConstraintLayout.
      return new ViewCameraControlBinding((ConstraintLayout) rootView, controlDown, controlLeft,
          controlRight, controlUp, guidelineHorizontal, guidelineHorizontal1, guidelineHorizontal11,
          guidelineHorizontal12, guidelineHorizontal2, guidelineHorizontal3, guidelineHorizontal4,
          guidelineHorizontal5, guidelineHorizontal6, guidelineVertical, guidelineVertical1,
          guidelineVertical11, guidelineVertical2, guidelineVertical22, guidelineVertical3,
          guidelineVertical31, guidelineVertical4, guidelineVertical41, guidelineVerticalV,
          guidelineVerticalV1, icDown, icLeft, icRight, icUp);
    }
    // id holds the value from the failed step, because each step assigns id before searching.
    // getResourceName gives a name such as package:id/guidelineVertical22, which is clearer than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that name. It is thrown as an
    // unchecked exception, so callers of inflate or bind get no compile-time warning that it can
    // occur.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
