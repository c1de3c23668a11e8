/*
 * Gives typed access to the single text view of the item_icc_house_add layout. Either inflate
 * builds that layout and hands its root to bind, or bind is called on a root inflated elsewhere.
 * bind then looks the child up by id and wraps it and the root in a holder whose fields are all
 * final and set once.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemIccHouseAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView iccHouseName;

  private ItemIccHouseAddBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView iccHouseName) {
    this.rootView = rootView;
    this.iccHouseName = iccHouseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIccHouseAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIccHouseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the addView below
    // is the only attach; with attachToParent true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.item_icc_house_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIccHouseAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.iccHouseName;
      MaterialTextView iccHouseName = 
          ViewBindings.findChildViewById(rootView, id);
      if (iccHouseName == null) {
        break missingId;
      }

      return new ItemIccHouseAddBinding((RelativeLayout) rootView, iccHouseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
