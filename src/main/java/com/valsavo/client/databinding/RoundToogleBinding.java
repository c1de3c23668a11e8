/*
 * Inflates or attaches to the round_toogle layout and returns its ConstraintLayout root together
 * with the weekDay ToggleButton. Both inflate overloads end in bind, which either finds every
 * required view or throws, so a returned binding never holds a null field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class RoundToogleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton weekDay;

  private RoundToogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton weekDay) {
    this.rootView = rootView;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundToogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply layout parameters, because the third argument
   * is false. Attaching happens afterwards through addView, so a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static RoundToogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_toogle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundToogleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.weekDay;
      ToggleButton weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ConstraintLayout root of round_toogle. A root
      // of any other type raises ClassCastException here, after weekDay was already found.
      return new RoundToogleBinding((ConstraintLayout) rootView, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
