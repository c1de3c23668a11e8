/*
 * Binds the activity_call layout: several containers, a preview image, an error view, a progress
 * indicator, a toolbar and three included blocks. bind checks each child in order and wraps each
 * included block in its own binding. call_buttons_lay and call_buttons_radio_mode may be absent
 * and leave their fields null; every other child is required. The root must be a ConstraintLayout
 * and is exposed twice, through getRoot and through intercomActivityRoot.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the required view with ID call_buttons.
   */
  @NonNull
  public final CallButtonsBinding callButtons;

  /**
   * Nullable because bind does not check it, so it stays null in layouts that lack this view.
   */
  @Nullable
  public final ConstraintLayout callButtonsLay;

  /**
   * Null whenever the included radio-mode block is absent, since bind wraps it only when the view
   * is found.
   */
  @Nullable
  public final CallButtonsRadioModeBinding callButtonsRadioMode;

  @NonNull
  public final CallStatusBlockBinding callStatusBlock;

  @NonNull
  public final FrameLayout frame;

  /**
   * The same object as rootView, because bind takes it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout intercomActivityRoot;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final LinearLayout rtspError;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final View viewSnack;

  private ActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallButtonsBinding callButtons, @Nullable ConstraintLayout callButtonsLay,
      @Nullable CallButtonsRadioModeBinding callButtonsRadioMode,
      @NonNull CallStatusBlockBinding callStatusBlock, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout intercomActivityRoot, @NonNull AppCompatImageView preview,
      @NonNull CircularProgressIndicator progress, @NonNull LinearLayout rtspError,
      @NonNull ValsavoToolbar toolbar, @NonNull RelativeLayout videoLayout,
      @NonNull View viewSnack) {
    this.rootView = rootView;
    this.callButtons = callButtons;
    this.callButtonsLay = callButtonsLay;
    this.callButtonsRadioMode = callButtonsRadioMode;
    this.callStatusBlock = callStatusBlock;
    this.frame = frame;
    this.intercomActivityRoot = intercomActivityRoot;
    this.preview = preview;
    this.progress = progress;
    this.rtspError = rtspError;
    this.toolbar = toolbar;
    this.videoLayout = videoLayout;
    this.viewSnack = viewSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups set id and break on null; the two optional ones do neither.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_buttons;
      View callButtons = ViewBindings.findChildViewById(rootView, R.id.call_buttons);
      if (callButtons == null) {
        break missingId;
      }
      // Wrapped only after the null check, so CallButtonsBinding.bind never gets null.
      CallButtonsBinding binding_callButtons = CallButtonsBinding.bind(callButtons);

      // Optional lookup with no id assignment. id still holds R.id.call_buttons here, which does
      // no harm because it is reassigned before the next possible break.
      ConstraintLayout callButtonsLay = ViewBindings.findChildViewById(rootView, R.id.call_buttons_lay);

      View callButtonsRadioMode = ViewBindings.findChildViewById(rootView, R.id.call_buttons_radio_mode);
      // The conditional keeps null out of CallButtonsRadioModeBinding.bind and passes null on to
      // the field instead.
      CallButtonsRadioModeBinding binding_callButtonsRadioMode = callButtonsRadioMode == null ? null : CallButtonsRadioModeBinding.bind(callButtonsRadioMode);

      id = R.id.call_status_block;
      View callStatusBlock = ViewBindings.findChildViewById(rootView, R.id.call_status_block);
      if (callStatusBlock == null) {
        break missingId;
      }
      CallStatusBlockBinding binding_callStatusBlock = CallStatusBlockBinding.bind(callStatusBlock);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        break missingId;
      }

      // The cast comes midway, so a root of another type throws ClassCastException before the
      // later children are checked. A layout that lacks preview and also has a different root type
      // reports the cast, not preview.
      ConstraintLayout intercomActivityRoot = (ConstraintLayout) rootView;

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, R.id.preview);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rtsp_error;
      LinearLayout rtspError = ViewBindings.findChildViewById(rootView, R.id.rtsp_error);
      if (rtspError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, R.id.videoLayout);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.viewSnack;
      View viewSnack = ViewBindings.findChildViewById(rootView, R.id.viewSnack);
      if (viewSnack == null) {
        break missingId;
      }

      // Casts the same root a second time for the rootView field; both fields then refer to one
      // object.
      return new ActivityCallBinding((ConstraintLayout) rootView, binding_callButtons, callButtonsLay,
          binding_callButtonsRadioMode, binding_callStatusBlock, frame, intercomActivityRoot,
          preview, progress, rtspError, toolbar, videoLayout, viewSnack);
    }
    // Reached only by a break; it names the missing view from the last value stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
