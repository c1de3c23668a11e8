/*
 * Gives typed access to the views of the sliding_up_panel layout: a button, two SingleLineEditText
 * fields, a progress indicator, text, image, frame and list views, a nested ConstraintLayout and a
 * ValsavoToolbar. The constructor is private, so inflate creates the tree and passes its root to
 * bind, which resolves ten children in a fixed order and builds the instance. The first missing
 * child aborts binding with a NullPointerException naming its resource. slidingPanel is the root
 * itself, so it and getRoot() return the same ConstraintLayout.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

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

public final class SlidingUpPanelBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot() and never reassigned after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final SingleLineEditText apartmentEt;

  @NonNull
  public final CircularProgressIndicator checkRoomProgress;

  @NonNull
  public final MaterialTextView errorMessageText;

  @NonNull
  public final ConstraintLayout pseudoDialog;

  /**
   * Same object as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout slidingPanel;

  @NonNull
  public final AppCompatImageView suggestClear;

  @NonNull
  public final FrameLayout suggestLayout;

  @NonNull
  public final SingleLineEditText suggestQuery;

  @NonNull
  public final ListView suggestResult;

  @NonNull
  public final ValsavoToolbar toolbar;

  private SlidingUpPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull SingleLineEditText apartmentEt,
      @NonNull CircularProgressIndicator checkRoomProgress,
      @NonNull MaterialTextView errorMessageText, @NonNull ConstraintLayout pseudoDialog,
      @NonNull ConstraintLayout slidingPanel, @NonNull AppCompatImageView suggestClear,
      @NonNull FrameLayout suggestLayout, @NonNull SingleLineEditText suggestQuery,
      @NonNull ListView suggestResult, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.apartmentEt = apartmentEt;
    this.checkRoomProgress = checkRoomProgress;
    this.errorMessageText = errorMessageText;
    this.pseudoDialog = pseudoDialog;
    this.slidingPanel = slidingPanel;
    this.suggestClear = suggestClear;
    this.suggestLayout = suggestLayout;
    this.suggestQuery = suggestQuery;
    this.suggestResult = suggestResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingUpPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingUpPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added with
    // addView afterwards, so parent must then be non-null or that call fails.
    View root = inflater.inflate(R.layout.sliding_up_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingUpPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed null check breaks out of this block, skipping the constructor call and falling
    // through to the exception below.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.apartment_et;
      SingleLineEditText apartmentEt = ViewBindings.findChildViewById(rootView, id);
      if (apartmentEt == null) {
        break missingId;
      }

      id = R.id.check_room_progress;
      CircularProgressIndicator checkRoomProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkRoomProgress == null) {
        break missingId;
      }

      id = R.id.error_message_text;
      MaterialTextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.pseudo_dialog;
      ConstraintLayout pseudoDialog = ViewBindings.findChildViewById(rootView, id);
      if (pseudoDialog == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, and only after five lookups. If the root is not a
      // ConstraintLayout but add_button is missing, the NullPointerException for add_button is
      // thrown first and this cast is never reached.
      ConstraintLayout slidingPanel = (ConstraintLayout) rootView;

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

      id = R.id.suggest_query;
      SingleLineEditText suggestQuery = ViewBindings.findChildViewById(rootView, id);
      if (suggestQuery == null) {
        break missingId;
      }

      id = R.id.suggest_result;
      ListView suggestResult = ViewBindings.findChildViewById(rootView, id);
      if (suggestResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If a view exists under this ID but is not a ValsavoToolbar, the assignment throws
      // ClassCastException rather than the missing-view exception. The same applies to every typed
      // lookup above.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here, and both casts yield the same object, so slidingPanel and
      // rootView are identical.
      return new SlidingUpPanelBinding((ConstraintLayout) rootView, addButton, apartmentEt,
          checkRoomProgress, errorMessageText, pseudoDialog, slidingPanel, suggestClear,
          suggestLayout, suggestQuery, suggestResult, toolbar);
    }
    // id holds the ID of the failing lookup, and getResourceName expands it to its full
    // package:type/entry name. For example, a missing suggest_query stops binding at the eighth
    // lookup, so suggest_result and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
