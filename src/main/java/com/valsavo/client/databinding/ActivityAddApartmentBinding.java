/*
 * Holds typed references to the views of the activity_add_apartment layout so callers reach them
 * without repeated id lookups. Callers get an instance only through inflate or bind: inflate
 * builds the view tree from the layout and hands its root to bind, which looks up each required
 * view by id and passes them all to the private constructor. Every field is set once there and
 * never reassigned, so a binding stays tied to the one tree it was built from. A layout lacking
 * any looked-up id makes bind throw instead of returning a partial binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.view.SingleLineEditText;

public final class ActivityAddApartmentBinding implements ViewBinding {
  /**
   * Top of the view tree; getRoot returns it, and bind also stores it as slidingLayout, so both
   * fields refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialTextView currentAddress;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CircularProgressIndicator mapProgress;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final AppCompatImageView mySearch;

  /**
   * Not found by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout slidingLayout;

  @NonNull
  public final AppCompatImageView suggestClear;

  @NonNull
  public final FrameLayout suggestLayout;

  @NonNull
  public final SingleLineEditText suggestRoom;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAddApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull MaterialTextView currentAddress,
      @NonNull ConstraintLayout mainLayout, @NonNull CircularProgressIndicator mapProgress,
      @NonNull AppCompatImageView myLocation, @NonNull AppCompatImageView mySearch,
      @NonNull ConstraintLayout slidingLayout, @NonNull AppCompatImageView suggestClear,
      @NonNull FrameLayout suggestLayout, @NonNull SingleLineEditText suggestRoom,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.currentAddress = currentAddress;
    this.mainLayout = mainLayout;
    this.mapProgress = mapProgress;
    this.myLocation = myLocation;
    this.mySearch = mySearch;
    this.slidingLayout = slidingLayout;
    this.suggestClear = suggestClear;
    this.suggestLayout = suggestLayout;
    this.suggestRoom = suggestRoom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, while passing parent still
    // lets the inflater build layout params suited to it. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_add_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApartmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup returned null; the message after the block is built from it.
    int id;
    missingId: {
      id = R.id.add_button;
      // Each lookup searches below rootView and yields null when no view has the id; the first
      // null leaves the block at once, so later ids are never checked.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.current_address;
      MaterialTextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mapProgress;
      CircularProgressIndicator mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.my_search;
      AppCompatImageView mySearch = ViewBindings.findChildViewById(rootView, id);
      if (mySearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before the remaining lookups.
      ConstraintLayout slidingLayout = (ConstraintLayout) rootView;

      id = R.id.suggest_clear;
      AppCompatImageView suggestClear = ViewBindings.findChildViewById(rootView, id);
      if (suggestClear == null) {
        break missingId;
      }

      id = R.id.suggest_layout;
      FrameLayout suggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestLayout == null) {
        break missingId;
      }

      id = R.id.suggest_room;
      SingleLineEditText suggestRoom = ViewBindings.findChildViewById(rootView, id);
      if (suggestRoom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddApartmentBinding((ConstraintLayout) rootView, addButton,
          currentAddress, mainLayout, mapProgress, myLocation, mySearch, slidingLayout,
          suggestClear, suggestLayout, suggestRoom, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a failed suggest_room lookup is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
