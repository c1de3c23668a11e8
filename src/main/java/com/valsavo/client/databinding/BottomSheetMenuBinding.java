/*
 * Binds the bottom_sheet_menu layout, whose only typed field is the RecyclerView with id
 * bottom_sheet_recycler; inflate builds the tree and bind either wraps the root with that view or
 * throws naming the missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class BottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  private BottomSheetMenuBinding(@NonNull View rootView, @NonNull RecyclerView bottomSheetRecycler) {
    this.rootView = rootView;
    this.bottomSheetRecycler = bottomSheetRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only via the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so the error path can name it if the recycler is absent.
    missingId: {
      id = R.id.bottom_sheet_recycler;
      RecyclerView bottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycler == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast can fail here.
      return new BottomSheetMenuBinding(rootView, bottomSheetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
