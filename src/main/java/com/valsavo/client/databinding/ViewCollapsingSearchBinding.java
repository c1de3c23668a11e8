/*
 * Binds the view_collapsing_search layout, whose root is a MaterialCardView, to a holder with that
 * root and one TextInputEditText. collapsingSearchRoot is the root itself rather than a looked-up
 * child, so getRoot and collapsingSearchRoot refer to the same card. bind throws a
 * NullPointerException naming collapsing_search_text when that child is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.valsavo.client.R;

public final class ViewCollapsingSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView collapsingSearchRoot;

  @NonNull
  public final TextInputEditText collapsingSearchText;

  private ViewCollapsingSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView collapsingSearchRoot,
      @NonNull TextInputEditText collapsingSearchText) {
    this.rootView = rootView;
    this.collapsingSearchRoot = collapsingSearchRoot;
    this.collapsingSearchText = collapsingSearchText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollapsingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated card itself rather than the parent.
    // Attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_collapsing_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollapsingSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException even if the text field exists.
      MaterialCardView collapsingSearchRoot = (MaterialCardView) rootView;

      id = R.id.collapsing_search_text;
      // The edit text is the only view searched for. The root is taken as given and never matched
      // against an id.
      TextInputEditText collapsingSearchText = ViewBindings.findChildViewById(rootView, id);
      if (collapsingSearchText == null) {
        break missingId;
      }

      return new ViewCollapsingSearchBinding((MaterialCardView) rootView, collapsingSearchRoot,
          collapsingSearchText);
    }
    // At this point id can only be R.id.collapsing_search_text, the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
