/*
 * Wraps the dialog_timer_guard layout and gives typed, non-null references to its title bar, four
 * PickView wheels and two text buttons. Callers either use an inflate method, which ends in bind,
 * or call bind on a root they already inflated. bind looks up each required child by resource id
 * in a fixed order. It builds the instance only when all nine lookups succeed; otherwise it
 * throws, naming the first id it failed to find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.modules.cameras.yoosee.guard.PickView;

public final class DialogTimerGuardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final RelativeLayout dialogTitle;

  @NonNull
  public final MaterialTextView leftBtn;

  @NonNull
  public final PickView pickviewHour;

  @NonNull
  public final PickView pickviewMinute;

  @NonNull
  public final PickView pickviewShour;

  @NonNull
  public final PickView pickviewSminute;

  @NonNull
  public final MaterialTextView rightBtn;

  @NonNull
  public final MaterialTextView titleText;

  private DialogTimerGuardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContent, @NonNull RelativeLayout dialogTitle,
      @NonNull MaterialTextView leftBtn, @NonNull PickView pickviewHour,
      @NonNull PickView pickviewMinute, @NonNull PickView pickviewShour,
      @NonNull PickView pickviewSminute, @NonNull MaterialTextView rightBtn,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.leftBtn = leftBtn;
    this.pickviewHour = pickviewHour;
    this.pickviewMinute = pickviewMinute;
    this.pickviewShour = pickviewShour;
    this.pickviewSminute = pickviewSminute;
    this.rightBtn = rightBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the same bind path runs either way;
    // passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.dialog_timer_guard, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerGuardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so after the block id
    // names the first missing view in this order; for example, if dialog_content through
    // pickview_hour are found but pickview_minute is absent, id holds pickview_minute.
    missingId: {
      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      RelativeLayout dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      MaterialTextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.pickview_hour;
      PickView pickviewHour = ViewBindings.findChildViewById(rootView, id);
      if (pickviewHour == null) {
        break missingId;
      }

      id = R.id.pickview_minute;
      PickView pickviewMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickviewMinute == null) {
        break missingId;
      }

      id = R.id.pickview_shour;
      PickView pickviewShour = ViewBindings.findChildViewById(rootView, id);
      if (pickviewShour == null) {
        break missingId;
      }

      id = R.id.pickview_sminute;
      PickView pickviewSminute = ViewBindings.findChildViewById(rootView, id);
      if (pickviewSminute == null) {
        break missingId;
      }

      id = R.id.right_btn;
      MaterialTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogTimerGuardBinding((LinearLayout) rootView, dialogContent, dialogTitle,
          leftBtn, pickviewHour, pickviewMinute, pickviewShour, pickviewSminute, rightBtn,
          titleText);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
