/*
 * Binds the item_alarm layout: a card with a time text, a days text and an enable switch. inflate
 * creates the tree and passes it to bind. bind resolves the three children in order and builds the
 * binding only when all are present; otherwise it throws, naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView alarmTime;

  @NonNull
  public final MaterialTextView alarmdays;

  /**
   * A MaterialSwitch, so callers read and set its checked state directly through this field.
   */
  @NonNull
  public final MaterialSwitch switchEnable;

  /**
   * Private; bind is the only caller and passes the views only after null checks.
   */
  private ItemAlarmBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView alarmTime, @NonNull MaterialTextView alarmdays,
      @NonNull MaterialSwitch switchEnable) {
    this.rootView = rootView;
    this.alarmTime = alarmTime;
    this.alarmdays = alarmdays;
    this.switchEnable = switchEnable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the card root itself. A true attachToParent
    // then adds it by hand, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Order is alarm_time, alarmdays, switch_enable. If alarmdays is missing, switch_enable is not
    // searched and the message names alarmdays.
    missingId: {
      id = R.id.alarm_time;
      MaterialTextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alarmdays;
      MaterialTextView alarmdays = ViewBindings.findChildViewById(rootView, id);
      if (alarmdays == null) {
        break missingId;
      }

      id = R.id.switch_enable;
      MaterialSwitch switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a MaterialCardView.
      return new ItemAlarmBinding((MaterialCardView) rootView, alarmTime, alarmdays, switchEnable);
    }
    // id at this point is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
