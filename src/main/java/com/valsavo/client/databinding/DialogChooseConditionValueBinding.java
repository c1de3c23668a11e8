/*
 * Gives typed access to a dialog layout whose top view is a ScrollView holding a FrameLayout named
 * container and a MaterialTextView header. The inflate overloads produce the view tree, and bind
 * checks both children by id before building the binding. If either child is missing, bind throws
 * a NullPointerException naming the first one absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DialogChooseConditionValueBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView valueHeader;

  private DialogChooseConditionValueBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout container, @NonNull MaterialTextView valueHeader) {
    this.rootView = rootView;
    this.container = container;
    this.valueHeader = valueHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseConditionValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseConditionValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the ScrollView itself rather than
    // the parent; the view is added to parent only on request.
    View root = inflater.inflate(R.layout.dialog_choose_condition_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseConditionValueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // container is checked before value_header, so a layout lacking both reports container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.value_header;
      MaterialTextView valueHeader = ViewBindings.findChildViewById(rootView, id);
      if (valueHeader == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind fails with ClassCastException when given any other
      // view type, even if both children exist.
      return new DialogChooseConditionValueBinding((ScrollView) rootView, container, valueHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
