/*
 * Binds item_consumption, a MaterialCardView root holding one MaterialTextView exposed as
 * consumptionText. Inflation goes through inflate and then bind, which locates the text view by
 * R.id.consumption_text and either wraps both views or throws a NullPointerException.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemConsumptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView consumptionText;

  private ItemConsumptionBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialTextView consumptionText) {
    this.rootView = rootView;
    this.consumptionText = consumptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumptionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumptionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached; attachToParent alone decides whether addView runs, and a
    // true flag with a null parent throws there.
    final View root = inflater.inflate(R.layout.item_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumptionBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If consumption_text is not in the tree, the break skips construction, so no binding with a
    // null field is ever returned.
    missingId: {
      id = R.id.consumption_text;
      final MaterialTextView consumptionText = ViewBindings.findChildViewById(rootView, id);
      if (consumptionText == null) {
        break missingId;
      }

      return new ItemConsumptionBinding((MaterialCardView) rootView, consumptionText);
    }
    // The error message is built from the resource name, such as package:id/consumption_text, not
    // from the raw integer id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
