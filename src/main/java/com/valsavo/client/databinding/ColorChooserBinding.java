/*
 * Holds typed references to the views of the color_chooser layout: a LinearLayout root containing
 * three IconGridView grids, an arrow image and two text labels. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each child by resource id in a fixed order and
 * builds the instance only when every lookup finds a view. If any lookup fails, it throws an
 * exception naming the first missing id. Callers can also call bind on a view tree they inflated
 * themselves; the final fields stay tied to that one tree.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.IconGridView;

public final class ColorChooserBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; this is the view a caller adds to a container or
   * sets as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconGridView entitiesList;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final IconGridView main;

  @NonNull
  public final IconGridView my;

  @NonNull
  public final MaterialTextView tvMain;

  @NonNull
  public final MaterialTextView tvMy;

  private ColorChooserBinding(@NonNull LinearLayout rootView,
      @NonNull IconGridView entitiesList, @NonNull AppCompatImageView ivArrow2,
      @NonNull IconGridView main, @NonNull IconGridView my, @NonNull MaterialTextView tvMain,
      @NonNull MaterialTextView tvMy) {
    this.rootView = rootView;
    this.entitiesList = entitiesList;
    this.ivArrow2 = ivArrow2;
    this.main = main;
    this.my = my;
    this.tvMain = tvMain;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout parameters
    // suited to parent without adding the view; attaching is done only on request below. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.color_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorChooserBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break out of the labelled block the
    // message names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.entities_list;
      IconGridView entitiesList = ViewBindings.findChildViewById(rootView, id);
      if (entitiesList == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.main;
      IconGridView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.my;
      IconGridView my = ViewBindings.findChildViewById(rootView, id);
      if (my == null) {
        break missingId;
      }

      id = R.id.tv_main;
      MaterialTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_my;
      MaterialTextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast requires the inflated root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ColorChooserBinding((LinearLayout) rootView, entitiesList, ivArrow2, main, my,
          tvMain, tvMy);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, a missing
    // tv_my gives a name ending in id/tv_my.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
