/*
 * Binds rooms_item, whose root is a SwipeRevealLayout from the app's own view package, exposing
 * check icons, edit and delete buttons, a data container and a title. bind checks six children by
 * ID and takes the seventh field, swipeRevealLayout, from the root itself. The first missing child
 * stops binding with a NullPointerException. The inflate overloads inflate, optionally attach,
 * then call bind.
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
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout;

public final class RoomsItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView editButton;

  /**
   * Required ConstraintLayout child; any other view class under roomDataContainer fails with
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final ConstraintLayout roomDataContainer;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private RoomsItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull AppCompatImageView checkedIcon, @NonNull AppCompatImageView deleteButton,
      @NonNull AppCompatImageView editButton, @NonNull ConstraintLayout roomDataContainer,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull MaterialTextView title,
      @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.roomDataContainer = roomDataContainer;
    this.swipeRevealLayout = swipeRevealLayout;
    this.title = title;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout attributes get no layout params and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params; true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.rooms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is checkedIcon, deleteButton, editButton, roomDataContainer, title,
    // uncheckedIcon; id always holds the one being checked, so if deleteButton and title are both
    // missing the message names deleteButton.
    missingId: {
      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.roomDataContainer;
      ConstraintLayout roomDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDataContainer == null) {
        break missingId;
      }

      // The root cast sits among the lookups; a root that is not a SwipeRevealLayout fails here
      // with ClassCastException after the first four children were found, before title is checked.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point.
      return new RoomsItemBinding((SwipeRevealLayout) rootView, checkedIcon, deleteButton,
          editButton, roomDataContainer, swipeRevealLayout, title, uncheckedIcon);
    }
    // The message names the missing view, e.g. "com.valsavo.client:id/uncheckedIcon" when that
    // icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
