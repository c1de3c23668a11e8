/*
 * Binds the time_record_dialog layout, a RelativeLayout root with two TimePicker children with ids
 * from and to. Both inflate overloads end in bind, which looks up from before to and builds the
 * binding only when both exist. Otherwise bind throws NullPointerException carrying the resource
 * name of the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class TimeRecordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimePicker from;

  @NonNull
  public final TimePicker to;

  private TimeRecordDialogBinding(@NonNull RelativeLayout rootView, @NonNull TimePicker from,
      @NonNull TimePicker to) {
    this.rootView = rootView;
    this.from = from;
    this.to = to;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind; attaching, if requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.time_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeRecordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.from;
      TimePicker from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.to;
      TimePicker to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Each lookup result is assigned to TimePicker, so a view of another type with that id fails
      // with ClassCastException. The root cast fails the same way if the root isn't a
      // RelativeLayout.
      return new TimeRecordDialogBinding((RelativeLayout) rootView, from, to);
    }
    // With both pickers missing, only from is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
