/*
 * Binds the fragment_count_down layout, whose root must be a FrameLayout, to five typed final
 * fields, two of them the app's own progress views. inflate creates the layout and hands the root
 * to bind. bind looks up description, descriptionLayout, stateProgress, stateProgressList and
 * tvAction in that order. It throws a NullPointerException naming the first one it cannot find, so
 * a returned binding has no null field.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.CircularProgressBar;
import com.valsavo.client.ui.custom.StateProgressList;

public final class FragmentCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final CircularProgressBar stateProgress;

  @NonNull
  public final StateProgressList stateProgressList;

  @NonNull
  public final MaterialTextView tvAction;

  /**
   * Reachable only through bind, which has already confirmed that each argument exists.
   */
  private FragmentCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull CircularProgressBar stateProgress, @NonNull StateProgressList stateProgressList,
      @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.stateProgress = stateProgress;
    this.stateProgressList = stateProgressList;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens separately below, so root stays
    // the inflated FrameLayout.
    View root = inflater.inflate(R.layout.fragment_count_down, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountDownBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the last id tried in place for the
    // error message after the block.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      // A view of another class at stateProgress fails the implicit cast on this assignment with
      // ClassCastException, not through the missing-id path.
      CircularProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.stateProgressList;
      StateProgressList stateProgressList = ViewBindings.findChildViewById(rootView, id);
      if (stateProgressList == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five children are found.
      return new FragmentCountDownBinding((FrameLayout) rootView, description, descriptionLayout,
          stateProgress, stateProgressList, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
