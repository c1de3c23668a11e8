/*
 * Gives typed access to the wifi timers screen: an add-timer button, the RecyclerView list, and a
 * nested binding for the included timer placeholder. inflate always inflates detached and defers
 * to bind. bind finds the button, the list and the placeholder root in that order and wraps the
 * placeholder with TimerPlaceholderBinding.bind. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class WifiTimersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTimerButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TimerPlaceholderBinding timerEmpty;

  private WifiTimersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTimerButton, @NonNull RecyclerView list,
      @NonNull TimerPlaceholderBinding timerEmpty) {
    this.rootView = rootView;
    this.addTimerButton = addTimerButton;
    this.list = list;
    this.timerEmpty = timerEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiTimersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiTimersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_timers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiTimersFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_timer_button;
      MaterialButton addTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimerButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.timer_empty;
      // The placeholder is looked up as a plain View because it only serves as the root handed to
      // its own binding, not as a field of this class.
      View timerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (timerEmpty == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is stored, so callers reach the placeholder's
      // children through timerEmpty.
      TimerPlaceholderBinding binding_timerEmpty = TimerPlaceholderBinding.bind(timerEmpty);

      // The root is cast to ConstraintLayout to match the return type of getRoot; another root
      // type throws ClassCastException.
      return new WifiTimersFragmentBinding((ConstraintLayout) rootView, addTimerButton, list,
          binding_timerEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
