/*
 * Binds the time widget layout, a ConstraintLayout root with three TextViews for day, time and
 * week day. bind looks them up in that order, and the first missing one ends the search with a
 * NullPointerException that names it. Otherwise the root is cast once for the private root field
 * and again for widgetTime, so both refer to the same view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class WidgetTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final ConstraintLayout widgetTime;

  private WidgetTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull TextView time, @NonNull TextView weekDay, @NonNull ConstraintLayout widgetTime) {
    this.rootView = rootView;
    this.day = day;
    this.time = time;
    this.weekDay = weekDay;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives the root its layout params, but the view is added to parent only when
    // attachToParent is true and only after inflation; bind always receives the layout root.
    View root = inflater.inflate(R.layout.widget_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips the constructor, so a binding is created only when all
    // three text views exist.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // widgetTime is the root itself, not a child found by ID, so it cannot be the missing view.
      ConstraintLayout widgetTime = (ConstraintLayout) rootView;

      return new WidgetTimeBinding((ConstraintLayout) rootView, day, time, weekDay, widgetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
