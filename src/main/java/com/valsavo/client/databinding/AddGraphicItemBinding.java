/*
 * Binds a layout with an arrow icon, a plus icon and a text label to typed fields. bind finds the
 * three children by ID, then exposes the root ConstraintLayout twice, as rootView for getRoot and
 * as the public field view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AddGraphicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final MaterialTextView text;

  /**
   * Parameter order differs from field order: view comes last here but is declared second, so
   * arguments must follow this signature.
   */
  private AddGraphicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView plus,
      @NonNull MaterialTextView text, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.view = view;
    this.plus = plus;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGraphicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGraphicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_graphic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGraphicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so a break leaves id naming the missing view; the
      // order arrowIcon, plus, text decides which one is reported when several are absent.
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants and would not match the root; a root of another type throws ClassCastException
      // here.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new AddGraphicItemBinding((ConstraintLayout) rootView, arrowIcon, plus, text, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
