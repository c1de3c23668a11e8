/*
 * Binds the views of a phone number row whose root is a SwipeLayout, exposing a delete button, a
 * foreground container, the phone text view and a right-side background container. inflate
 * inflates the row layout and hands its root to bind. bind looks up the four children in a fixed
 * order and either returns a fully populated binding or throws with the first id it could not
 * find.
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
import com.valsavo.client.ui.view.SwipeLayout;

public final class PhoneSmsRowItemBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the given view to SwipeLayout, so binding a row with any other
   * root type throws a ClassCastException.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final LinearLayout foregroundContainer;

  @NonNull
  public final MaterialTextView phone;

  @NonNull
  public final LinearLayout rightBackgroundContainer;

  private PhoneSmsRowItemBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView deleteButton, @NonNull LinearLayout foregroundContainer,
      @NonNull MaterialTextView phone, @NonNull LinearLayout rightBackgroundContainer) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.foregroundContainer = foregroundContainer;
    this.phone = phone;
    this.rightBackgroundContainer = rightBackgroundContainer;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSmsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSmsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than the parent, which bind
    // needs. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.phone_sms_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSmsRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If deleteButton and phone are both missing, only deleteButton
      // is reported, because the first break ends the search.
      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.foregroundContainer;
      LinearLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      MaterialTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.right_background_container;
      LinearLayout rightBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBackgroundContainer == null) {
        break missingId;
      }

      return new PhoneSmsRowItemBinding((SwipeLayout) rootView, deleteButton, foregroundContainer,
          phone, rightBackgroundContainer);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
