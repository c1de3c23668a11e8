/*
 * Binds the motion-area layout to typed fields for eleven required child views, including three
 * MaterialButtons, a MotionAreaView and a nested ConstraintLayout, under a RelativeLayout root.
 * Both inflate methods build the tree and delegate to bind, which looks up each id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming it. Only
 * bind reaches the private constructor, so every field of a returned instance is non-null. The
 * root is held twice: as the private rootLayout that getRoot returns, and as the public rootView
 * field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.modules.cameras.fenrofen.motion_area.ui.MotionAreaView;

public final class ActivityMotionAreaBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind passes the same root object in as rootView, so both
   * fields refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView areaImg;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final Group gr;

  @NonNull
  public final ConstraintLayout motionArea;

  @NonNull
  public final MotionAreaView motionAreaField;

  @NonNull
  public final AppCompatImageView pencil;

  /**
   * Unlike the other public fields, this one is not found by id. It is the cast root itself,
   * identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView unpencil;

  private ActivityMotionAreaBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView areaImg, @NonNull AppCompatImageView back,
      @NonNull MaterialButton btnClear, @NonNull MaterialButton btnSave,
      @NonNull MaterialButton btnSelectAll, @NonNull AppCompatImageView check, @NonNull Group gr,
      @NonNull ConstraintLayout motionArea, @NonNull MotionAreaView motionAreaField,
      @NonNull AppCompatImageView pencil, @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView unpencil) {
    this.rootLayout = rootLayout;
    this.areaImg = areaImg;
    this.back = back;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.btnSelectAll = btnSelectAll;
    this.check = check;
    this.gr = gr;
    this.motionArea = motionArea;
    this.motionAreaField = motionAreaField;
    this.pencil = pencil;
    this.rootView = rootView;
    this.unpencil = unpencil;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMotionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; attaching is done by hand next, so a null parent with attachToParent true throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_motion_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.areaImg;
      AppCompatImageView areaImg = ViewBindings.findChildViewById(rootView, id);
      if (areaImg == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.gr;
      Group gr = ViewBindings.findChildViewById(rootView, id);
      if (gr == null) {
        break missingId;
      }

      id = R.id.motionArea;
      ConstraintLayout motionArea = ViewBindings.findChildViewById(rootView, id);
      if (motionArea == null) {
        break missingId;
      }

      id = R.id.motionAreaField;
      // findChildViewById is generic, so the declared type is not checked during the search; a
      // view with this id that is not a MotionAreaView fails with a ClassCastException at this
      // assignment instead of being reported as missing.
      MotionAreaView motionAreaField = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaField == null) {
        break missingId;
      }

      id = R.id.pencil;
      AppCompatImageView pencil = ViewBindings.findChildViewById(rootView, id);
      if (pencil == null) {
        break missingId;
      }

      // The root is cast between the pencil and unpencil lookups. A root that is not a
      // RelativeLayout therefore raises a ClassCastException once pencil is found, before unpencil
      // is checked, while a view missing earlier is still reported first.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.unpencil;
      AppCompatImageView unpencil = ViewBindings.findChildViewById(rootView, id);
      if (unpencil == null) {
        break missingId;
      }

      // This cast yields the same object as rootView2, which fills both rootLayout and the public
      // rootView field.
      return new ActivityMotionAreaBinding((RelativeLayout) rootView, areaImg, back, btnClear,
          btnSave, btnSelectAll, check, gr, motionArea, motionAreaField, pencil, rootView2,
          unpencil);
    }
    // id still holds the failed lookup; for example, if every view up to pencil is found but
    // unpencil is not, the message ends in id/unpencil.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
