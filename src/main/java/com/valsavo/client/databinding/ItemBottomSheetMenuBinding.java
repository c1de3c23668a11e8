/*
 * Binds the item_bottom_sheet_menu layout, a ConstraintLayout with one menu icon and one menu
 * title. The inflate overloads create the item and pass its root to bind. bind returns a binding
 * with both views, or throws, naming the id it could not find.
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

public final class ItemBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomMenuIcon;

  @NonNull
  public final MaterialTextView bottomMenuTitle;

  /**
   * Private; the two views arrive only from bind after their null checks.
   */
  private ItemBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomMenuIcon, @NonNull MaterialTextView bottomMenuTitle) {
    this.rootView = rootView;
    this.bottomMenuIcon = bottomMenuIcon;
    this.bottomMenuTitle = bottomMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the item root, not the parent, comes back for bind. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // bottom_menu_icon is looked up first. If both are missing, the error names bottom_menu_icon,
    // and bottom_menu_title is never searched.
    missingId: {
      id = R.id.bottom_menu_icon;
      AppCompatImageView bottomMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuIcon == null) {
        break missingId;
      }

      id = R.id.bottom_menu_title;
      MaterialTextView bottomMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException for any other
      // root type.
      return new ItemBottomSheetMenuBinding((ConstraintLayout) rootView, bottomMenuIcon,
          bottomMenuTitle);
    }
    // Only reached through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
