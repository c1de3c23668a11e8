/*
 * Wraps the scenario state item layout, whose LinearLayout root holds icons, two text lines, a
 * remove button, a Flow helper and three similar sections. Each section has a ConstraintLayout, a
 * title, a description and a divider view. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up all eighteen children by id in field order and builds an instance
 * only when every one is found. Otherwise it throws with the resource name of the first id
 * missing, so a layout change that drops or renames any one of these ids makes every bind of this
 * item fail.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ScenarioStateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids bound in this class mix camelCase, as here, with snake_case forms, and each must match
   * the layout exactly.
   */
  @NonNull
  public final AppCompatImageView alertIcon;

  /**
   * First of the delayed launch section's four views: description, divider, layout and title, each
   * required.
   */
  @NonNull
  public final MaterialTextView delayedLaunchDescriptionTv;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View delayedLaunchDividerView;

  @NonNull
  public final ConstraintLayout delayedLaunchLayout;

  @NonNull
  public final MaterialTextView delayedLaunchTitleTv;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatImageView removeButtonIv;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references rather than drawing
   * content itself; bind still requires it to exist.
   */
  @NonNull
  public final Flow rightIcon;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * Start of the send to guests section, built from the same four kinds of view as the delayed
   * launch section.
   */
  @NonNull
  public final MaterialTextView sendToGuestsDescriptionTv;

  @NonNull
  public final View sendToGuestsDividerView;

  @NonNull
  public final ConstraintLayout sendToGuestsLayout;

  @NonNull
  public final MaterialTextView sendToGuestsTitleTv;

  /**
   * Start of the show event section, again a description, divider, layout and title, all required.
   */
  @NonNull
  public final MaterialTextView showEventDescriptionTv;

  @NonNull
  public final View showEventDividerView;

  @NonNull
  public final ConstraintLayout showEventLayout;

  @NonNull
  public final MaterialTextView showEventTitleTv;

  /**
   * Private, so every instance carries all eighteen views non-null, as checked by bind.
   */
  private ScenarioStateItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView alertIcon,
      @NonNull MaterialTextView delayedLaunchDescriptionTv,
      @NonNull View delayedLaunchDividerView, @NonNull ConstraintLayout delayedLaunchLayout,
      @NonNull MaterialTextView delayedLaunchTitleTv, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView mainText, @NonNull AppCompatImageView removeButtonIv,
      @NonNull Flow rightIcon, @NonNull MaterialTextView secondText,
      @NonNull MaterialTextView sendToGuestsDescriptionTv,
      @NonNull View sendToGuestsDividerView, @NonNull ConstraintLayout sendToGuestsLayout,
      @NonNull MaterialTextView sendToGuestsTitleTv,
      @NonNull MaterialTextView showEventDescriptionTv,
      @NonNull View showEventDividerView, @NonNull ConstraintLayout showEventLayout,
      @NonNull MaterialTextView showEventTitleTv) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.delayedLaunchDescriptionTv = delayedLaunchDescriptionTv;
    this.delayedLaunchDividerView = delayedLaunchDividerView;
    this.delayedLaunchLayout = delayedLaunchLayout;
    this.delayedLaunchTitleTv = delayedLaunchTitleTv;
    this.icon = icon;
    this.mainText = mainText;
    this.removeButtonIv = removeButtonIv;
    this.rightIcon = rightIcon;
    this.secondText = secondText;
    this.sendToGuestsDescriptionTv = sendToGuestsDescriptionTv;
    this.sendToGuestsDividerView = sendToGuestsDividerView;
    this.sendToGuestsLayout = sendToGuestsLayout;
    this.sendToGuestsTitleTv = sendToGuestsTitleTv;
    this.showEventDescriptionTv = showEventDescriptionTv;
    this.showEventDividerView = showEventDividerView;
    this.showEventLayout = showEventLayout;
    this.showEventTitleTv = showEventTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below does the attaching. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.scenario_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioStateItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order, so with several views missing the earliest in that order is
      // the one reported.
      id = R.id.alertIcon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.delayed_launch_description_tv;
      MaterialTextView delayedLaunchDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (delayedLaunchDescriptionTv == null) {
        break missingId;
      }

      id = R.id.delayed_launch_divider_view;
      // Accepted as any View, so only a missing id, never a class mismatch, fails this lookup.
      View delayedLaunchDividerView = ViewBindings.findChildViewById(rootView, id);
      if (delayedLaunchDividerView == null) {
        break missingId;
      }

      id = R.id.delayed_launch_layout;
      ConstraintLayout delayedLaunchLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayedLaunchLayout == null) {
        break missingId;
      }

      id = R.id.delayed_launch_title_tv;
      MaterialTextView delayedLaunchTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (delayedLaunchTitleTv == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.remove_button_iv;
      AppCompatImageView removeButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (removeButtonIv == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      // The found view must be a Flow; a view of another class under this id makes the assignment
      // throw ClassCastException.
      Flow rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.send_to_guests_description_tv;
      MaterialTextView sendToGuestsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToGuestsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.send_to_guests_divider_view;
      View sendToGuestsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (sendToGuestsDividerView == null) {
        break missingId;
      }

      id = R.id.send_to_guests_layout;
      ConstraintLayout sendToGuestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendToGuestsLayout == null) {
        break missingId;
      }

      id = R.id.send_to_guests_title_tv;
      MaterialTextView sendToGuestsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToGuestsTitleTv == null) {
        break missingId;
      }

      id = R.id.show_event_description_tv;
      MaterialTextView showEventDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (showEventDescriptionTv == null) {
        break missingId;
      }

      id = R.id.show_event_divider_view;
      View showEventDividerView = ViewBindings.findChildViewById(rootView, id);
      if (showEventDividerView == null) {
        break missingId;
      }

      id = R.id.show_event_layout;
      ConstraintLayout showEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (showEventLayout == null) {
        break missingId;
      }

      id = R.id.show_event_title_tv;
      MaterialTextView showEventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (showEventTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ScenarioStateItemBinding((LinearLayout) rootView, alertIcon,
          delayedLaunchDescriptionTv, delayedLaunchDividerView, delayedLaunchLayout,
          delayedLaunchTitleTv, icon, mainText, removeButtonIv, rightIcon, secondText,
          sendToGuestsDescriptionTv, sendToGuestsDividerView, sendToGuestsLayout,
          sendToGuestsTitleTv, showEventDescriptionTv, showEventDividerView, showEventLayout,
          showEventTitleTv);
    }
    // Worked case: if the first fourteen views are found but show_event_description_tv is not, id
    // holds R.id.show_event_description_tv. The message ends with that resource name, even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
