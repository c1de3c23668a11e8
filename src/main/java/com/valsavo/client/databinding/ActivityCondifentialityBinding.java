/*
 * Binds the activity_condifentiality layout, a ConstraintLayout root with a fragment frame, a
 * MaterialButton and a ValsavoToolbar. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the three ids in order and builds the binding only when every one is
 * found. Otherwise it throws, naming the first id that is missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityCondifentialityBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * A MaterialButton found under R.id.remove_acc.
   */
  @NonNull
  public final MaterialButton removeAcc;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityCondifentialityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull MaterialButton removeAcc,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.removeAcc = removeAcc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCondifentialityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCondifentialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's root, not the parent, so bind gets
    // the right view.
    View root = inflater.inflate(R.layout.activity_condifentiality, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCondifentialityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.remove_acc;
      // remove_acc is checked after fragment and before toolbar. If fragment is present but
      // remove_acc and toolbar are both missing, the message names remove_acc.
      MaterialButton removeAcc = ViewBindings.findChildViewById(rootView, id);
      if (removeAcc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to ValsavoToolbar casts the found view, so a view of another class here throws
      // ClassCastException.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCondifentialityBinding((ConstraintLayout) rootView, fragment, removeAcc,
          toolbar);
    }
    // Reached only by a break; getResourceName turns the failed id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
