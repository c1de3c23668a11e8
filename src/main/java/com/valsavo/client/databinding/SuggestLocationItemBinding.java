/*
 * Binds the suggest_location_item row, a LinearLayout whose one required child is the text view
 * for a suggested location. inflate, with or without a parent, inflates detached and hands the
 * view to bind. bind finds the text by id and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SuggestLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView suggestLocationItemText;

  private SuggestLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView suggestLocationItemText) {
    this.rootView = rootView;
    this.suggestLocationItemText = suggestLocationItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suggest_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestLocationItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.suggest_location_item_text;
      MaterialTextView suggestLocationItemText = ViewBindings.findChildViewById(rootView, id);
      if (suggestLocationItemText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the passed view is not a LinearLayout.
      return new SuggestLocationItemBinding((LinearLayout) rootView, suggestLocationItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
