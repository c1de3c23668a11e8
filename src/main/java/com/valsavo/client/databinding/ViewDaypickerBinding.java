/*
 * Binds the view_daypicker layout, whose root is a LinearLayout, exposing an accept button, a
 * NumberPickerView, its ConstraintLayout wrapper and a header text. inflate expands the layout and
 * passes it to bind. bind checks accept, casts the root into contentContainer, then checks
 * dayPicker, day_picker_layout and header. contentContainer and getRoot refer to the same
 * LinearLayout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView;

public final class ViewDaypickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NumberPickerView dayPicker;

  @NonNull
  public final ConstraintLayout dayPickerLayout;

  @NonNull
  public final MaterialTextView header;

  private ViewDaypickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton accept,
      @NonNull LinearLayout contentContainer, @NonNull NumberPickerView dayPicker,
      @NonNull ConstraintLayout dayPickerLayout, @NonNull MaterialTextView header) {
    this.rootView = rootView;
    this.accept = accept;
    this.contentContainer = contentContainer;
    this.dayPicker = dayPicker;
    this.dayPickerLayout = dayPickerLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaypickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaypickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, because attachToRoot is false. The addView below
    // attaches the root and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_daypicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order decides which error a bad layout produces. A missing accept raises a
   * NullPointerException before the root cast runs. With accept present, a root of the wrong type
   * raises a ClassCastException before the remaining ids are checked.
   */
  @NonNull
  public static ViewDaypickerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // contentContainer is the root itself rather than a searched child. No id is set for it, so
      // this step can never lead to the missing-view error.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.dayPicker;
      NumberPickerView dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.day_picker_layout;
      ConstraintLayout dayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerLayout == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ViewDaypickerBinding((LinearLayout) rootView, accept, contentContainer, dayPicker,
          dayPickerLayout, header);
    }
    // For example, with dayPicker absent, id still holds R.id.dayPicker, so the message ends with
    // a name of the form <package>:id/dayPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
