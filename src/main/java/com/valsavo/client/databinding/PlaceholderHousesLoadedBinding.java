/*
 * Binds a placeholder layout with a LinearLayout root holding copy and move buttons and a
 * RecyclerView list. inflate inflates it unattached, attaches it to the parent only on request and
 * passes the root to bind. bind resolves btn_copy, btn_move and house_list in that order and
 * throws on the first one not found. A returned binding therefore has all three fields non-null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class PlaceholderHousesLoadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnMove;

  @NonNull
  public final RecyclerView houseList;

  private PlaceholderHousesLoadedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCopy, @NonNull MaterialButton btnMove,
      @NonNull RecyclerView houseList) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnMove = btnMove;
    this.houseList = houseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderHousesLoadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderHousesLoadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.placeholder_houses_loaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderHousesLoadedBinding bind(@NonNull View rootView) {
    int id;
    // Example: with btn_copy present and btn_move absent, the second check breaks with id set to
    // R.id.btn_move, and house_list is never looked up.
    missingId: {
      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_move;
      MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.house_list;
      RecyclerView houseList = ViewBindings.findChildViewById(rootView, id);
      if (houseList == null) {
        break missingId;
      }

      return new PlaceholderHousesLoadedBinding((LinearLayout) rootView, btnCopy, btnMove,
          houseList);
    }
    // getResourceName turns the int id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
