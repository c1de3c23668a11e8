/*
 * Binds one alert list row, a LinearLayout with an icon and two text views, to final fields. Both
 * inflate overloads build the tree from R.layout.alertlist_item and route through bind, which can
 * also be used on a row that is already inflated. The lookups run in the order icon, name, room,
 * and the first null result stops construction.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AlertlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvRoom;

  private AlertlistItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvRoom) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; use the three-argument overload to get layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params, because attachToRoot is false; the actual
    // attaching is the optional addView below.
    View root = inflater.inflate(R.layout.alertlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertlistItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      MaterialTextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      // Every child is known to be non-null here, which matches the @NonNull fields set by the
      // constructor.
      return new AlertlistItemBinding((LinearLayout) rootView, imgIcon, tvName, tvRoom);
    }
    // Example: if the row lacks tvRoom, the first two lookups pass, id is R.id.tvRoom at the
    // break, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
