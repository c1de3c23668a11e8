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

/**
 * View binding for {@code R.layout.linked_sensor_lisst_item}.
 */
public final class LinkedSensorLisstItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final AppCompatImageView navigationRightIcon;

  @NonNull
  public final MaterialTextView room;

  private LinkedSensorLisstItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView name, @NonNull AppCompatImageView navigationRightIcon,
      @NonNull MaterialTextView room) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
    this.navigationRightIcon = navigationRightIcon;
    this.room = room;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.linked_sensor_lisst_item} without a parent.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static LinkedSensorLisstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.linked_sensor_lisst_item}.
   *
   * @param parent Parent used for layout parameters and, if requested, as the view's parent.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static LinkedSensorLisstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters while the layout's own root is still
    // returned. Passing true would return parent instead, and bind would then be given the wrong
    // view.
    View root = inflater.inflate(R.layout.linked_sensor_lisst_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of {@code R.layout.linked_sensor_lisst_item} found under the given root.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static LinkedSensorLisstItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.divider;
      // Typed as plain View, so any view class carrying this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigation_right_icon;
      AppCompatImageView navigationRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationRightIcon == null) {
        break missingId;
      }

      id = R.id.room;
      MaterialTextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A missing view is therefore reported
      // before a root of another type throws ClassCastException.
      return new LinkedSensorLisstItemBinding((ConstraintLayout) rootView, divider, name,
          navigationRightIcon, room);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
