/*
 * Holds typed references to a MaterialButton, a ConstraintLayout and a LinearLayout from the
 * fragment_hws_or_not layout, whose root must be a RelativeLayout. The inflate overloads create
 * that root and pass it to bind, which looks the three views up by id in field order. bind returns
 * an instance only when all three are present and otherwise throws, naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class FragmentHwsOrNotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout nextContainer;

  @NonNull
  public final LinearLayout rootLn;

  private FragmentHwsOrNotBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextBtn, @NonNull ConstraintLayout nextContainer,
      @NonNull LinearLayout rootLn) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.nextContainer = nextContainer;
    this.rootLn = rootLn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwsOrNotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwsOrNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call, so that addView below is the only attach step. A null
    // parent combined with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.fragment_hws_or_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwsOrNotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      ConstraintLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.rootLn;
      LinearLayout rootLn = ViewBindings.findChildViewById(rootView, id);
      if (rootLn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentHwsOrNotBinding((RelativeLayout) rootView, nextBtn, nextContainer, rootLn);
    }
    // For example, if nextBtn is found but nextContainer is not, the message names nextContainer,
    // and rootLn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
