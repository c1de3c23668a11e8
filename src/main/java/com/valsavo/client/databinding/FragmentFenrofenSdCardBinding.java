/*
 * Wraps a layout whose root is a ConstraintLayout holding two MaterialTextViews and a
 * LinearProgressIndicator, and gives typed, non-null references to each. Both inflate overloads
 * end in bind, and callers with a view that is already inflated can call bind directly. bind looks
 * up every child by id and either builds the instance or throws, so no binding exists with a view
 * missing.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentFenrofenSdCardBinding implements ViewBinding {
  /**
   * Kept so getRoot can return the top-level view, for example to a fragment. bind casts the
   * inflated root to ConstraintLayout, so the layout's root element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mainTextSD;

  @NonNull
  public final LinearProgressIndicator progressSD;

  @NonNull
  public final MaterialTextView secondTextSD;

  /**
   * Private, so instances only come from bind, after all three lookups have returned non-null
   * views.
   */
  private FragmentFenrofenSdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mainTextSD, @NonNull LinearProgressIndicator progressSD,
      @NonNull MaterialTextView secondTextSD) {
    this.rootView = rootView;
    this.mainTextSD = mainTextSD;
    this.progressSD = progressSD;
    this.secondTextSD = secondTextSD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenrofenSdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false gives a detached view that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenrofenSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params, and
    // then adds the view by hand when asked. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_fenrofen_sd_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenrofenSdCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and stop at the first null. If both progressSD and secondTextSD
    // are absent, the error names progressSD only.
    missingId: {
      id = R.id.mainTextSD;
      MaterialTextView mainTextSD = ViewBindings.findChildViewById(rootView, id);
      if (mainTextSD == null) {
        break missingId;
      }

      id = R.id.progressSD;
      LinearProgressIndicator progressSD = ViewBindings.findChildViewById(rootView, id);
      if (progressSD == null) {
        break missingId;
      }

      id = R.id.secondTextSD;
      MaterialTextView secondTextSD = ViewBindings.findChildViewById(rootView, id);
      if (secondTextSD == null) {
        break missingId;
      }

      return new FragmentFenrofenSdCardBinding((ConstraintLayout) rootView, mainTextSD, progressSD,
          secondTextSD);
    }
    // Reached only through a break, when id still holds the id that was just tried and not found.
    // getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
