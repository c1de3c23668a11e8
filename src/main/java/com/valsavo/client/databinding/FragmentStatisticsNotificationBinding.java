/*
 * Binds the five views of the fragment_statistics_notification layout, rooted in a
 * ConstraintLayout, to typed final fields. Control runs from either inflate overload into bind,
 * which looks up description, header, image, store and title in that order. The first missing one
 * breaks out to a NullPointerException naming its ID, and only a complete set reaches the private
 * constructor. getRoot then hands back the ConstraintLayout to be placed on screen.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentStatisticsNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as MaterialButton, so a view with the store ID that is not a MaterialButton makes bind
   * throw ClassCastException at its lookup.
   */
  @NonNull
  public final MaterialButton store;

  @NonNull
  public final MaterialTextView title;

  private FragmentStatisticsNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull MaterialTextView header,
      @NonNull AppCompatImageView image, @NonNull MaterialButton store,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.image = image;
    this.store = store;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the addView below calls it
    // directly.
    View root = inflater.inflate(R.layout.fragment_statistics_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.store;
      MaterialButton store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all five lookups are non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentStatisticsNotificationBinding((ConstraintLayout) rootView, description,
          header, image, store, title);
    }
    // If header is the first missing view, id holds R.id.header here and the message ends with
    // id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
