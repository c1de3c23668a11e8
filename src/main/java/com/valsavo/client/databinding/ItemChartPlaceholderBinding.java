/*
 * Binds item_chart_placeholder, whose ConstraintLayout root doubles as the cardEmpty field, plus
 * one AppCompatImageView named placeholder. bind casts the root, looks up the image, and throws a
 * NullPointerException naming R.id.placeholder when the image is not found.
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

import com.valsavo.client.R;

public final class ItemChartPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardEmpty;

  @NonNull
  public final AppCompatImageView placeholder;

  private ItemChartPlaceholderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout cardEmpty,
      @NonNull final AppCompatImageView placeholder) {
    this.rootView = rootView;
    this.cardEmpty = cardEmpty;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartPlaceholderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartPlaceholderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_chart_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartPlaceholderBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cardEmpty is the root view itself rather than a looked-up child, so cardEmpty and
      // getRoot() return the same object. A root of another type throws ClassCastException here,
      // before any lookup.
      final ConstraintLayout cardEmpty = (ConstraintLayout) rootView;

      // Only placeholder is searched for, so it is the only id the failure path below can report.
      id = R.id.placeholder;
      final AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root is cast to the same type a second time; this cast cannot fail once the cardEmpty
      // cast above has succeeded.
      return new ItemChartPlaceholderBinding((ConstraintLayout) rootView, cardEmpty, placeholder);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
