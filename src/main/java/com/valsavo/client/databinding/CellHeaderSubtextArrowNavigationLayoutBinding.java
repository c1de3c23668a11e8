/*
 * Wraps a cell layout with a main text, three further texts and a navigation image, exposing each
 * as a final field. inflate creates the view tree and then calls bind. bind finds each child under
 * the root by id and builds the object through the private constructor, which only stores
 * references. If any child is absent, bind throws instead of returning a partly filled binding.
 * The root must be a ConstraintLayout, because bind casts it.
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

public final class CellHeaderSubtextArrowNavigationLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers can use layout-specific calls without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatImageView navigationIv;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  private CellHeaderSubtextArrowNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView fourthText, @NonNull MaterialTextView mainText,
      @NonNull AppCompatImageView navigationIv, @NonNull MaterialTextView secondText,
      @NonNull MaterialTextView thirdText) {
    this.rootView = rootView;
    this.fourthText = fourthText;
    this.mainText = mainText;
    this.navigationIv = navigationIv;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHeaderSubtextArrowNavigationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent. The root then gets no parent-derived
    // layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeaderSubtextArrowNavigationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately gives one path for both cases.
    // bind always receives the layout's own root, never parent, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_header_subtext_arrow_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHeaderSubtextArrowNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.fourthText;
      MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.navigation_iv;
      AppCompatImageView navigationIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationIv == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A root of another class throws
      // ClassCastException after all five children were found.
      return new CellHeaderSubtextArrowNavigationLayoutBinding((ConstraintLayout) rootView,
          fourthText, mainText, navigationIv, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run as written, fourthText first. If both fourthText and navigation_iv are absent,
    // only fourthText is reported, so fixing one missing id can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
