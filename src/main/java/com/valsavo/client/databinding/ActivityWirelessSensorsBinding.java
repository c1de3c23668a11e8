/*
 * Binds the wireless sensors screen layout to typed view references, so callers reach its hint,
 * list, loading indicator, placeholder views and toolbar without looking them up by ID. Either
 * inflate method creates the view tree and passes it to bind, which resolves each child by ID and
 * builds the holder only if all are found. bind can also be called directly on an already inflated
 * view. Fields are final, and getRoot returns the root ConstraintLayout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityWirelessSensorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator loading;

  /**
   * A ConstraintLayout Group applies its visibility to the views the layout lists in it, so it
   * shows or hides those views together.
   */
  @NonNull
  public final Group placeholder;

  @NonNull
  public final MaterialTextView placeholderDescription;

  @NonNull
  public final AppCompatImageView placeholderImage;

  @NonNull
  public final MaterialTextView placeholderTitle;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityWirelessSensorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView hint, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator loading, @NonNull Group placeholder,
      @NonNull MaterialTextView placeholderDescription,
      @NonNull AppCompatImageView placeholderImage, @NonNull MaterialTextView placeholderTitle,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.hint = hint;
    this.list = list;
    this.loading = loading;
    this.placeholder = placeholder;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImage = placeholderImage;
    this.placeholderTitle = placeholderTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params, while false keeps the tree detached;
    // attaching happens below, and attachToParent true needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_wireless_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessSensorsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labeled block leaves id
    // naming the first view not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.hint;
      // findChildViewById searches the root's descendants, not the root itself, and the assignment
      // to a typed local casts the result, so a view with this ID but another class throws
      // ClassCastException.
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Group placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder_description;
      MaterialTextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      MaterialTextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, instead of
      // the missing-view error.
      return new ActivityWirelessSensorsBinding((ConstraintLayout) rootView, hint, list, loading,
          placeholder, placeholderDescription, placeholderImage, placeholderTitle, toolbar);
    }
    // Reached only through a break; getResourceName turns the stored int into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
