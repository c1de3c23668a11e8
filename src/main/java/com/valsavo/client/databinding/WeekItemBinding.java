/*
 * Binds the week item layout, whose ConstraintLayout root holds one WeekdaysWidget. Both inflate
 * overloads end in bind, which finds the widget by ID or throws a NullPointerException naming the
 * missing resource.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.WeekdaysWidget;

public final class WeekItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final WeekdaysWidget weekWidget;

  private WeekItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout view,
      @NonNull WeekdaysWidget weekWidget) {
    this.rootView = rootView;
    this.view = view;
    this.weekWidget = weekWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned, then adds it to parent by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekItemBinding bind(@NonNull View rootView) {
    // The view field is the root itself, cast here, so view and getRoot() return the same object;
    // a root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout view = (ConstraintLayout) rootView;

    int id;
    id = R.id.week_widget;
    WeekdaysWidget weekWidget = ViewBindings.findChildViewById(rootView, id);
    if (weekWidget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WeekItemBinding((ConstraintLayout) rootView, view, weekWidget);
  }
}
