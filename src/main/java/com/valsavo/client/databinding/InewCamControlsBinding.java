/*
 * Binds the camera control layout, in which five image buttons are required and every label,
 * container and the divider are optional and may be null. Both inflate overloads inflate the
 * layout without attaching it and attach it by hand only when asked, then pass the view to bind.
 * bind resolves each id beneath the root and throws on the first missing required image.
 * pageControls is never looked up, because it is the root view itself.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class InewCamControlsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable fields like this one are filled when the id exists under the root and stay null
   * otherwise, so callers must null-check them before use.
   */
  @Nullable
  public final LinearLayout bottomControls;

  @Nullable
  public final ConstraintLayout centerControls;

  @Nullable
  public final MaterialDivider divider;

  @Nullable
  public final LinearLayout errLayout;

  /**
   * One of the five required views; bind refuses to build a binding when any of them is absent.
   */
  @NonNull
  public final AppCompatImageView ivDefence;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivRecordvideo;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  @NonNull
  public final AppCompatImageView ivSpeak;

  /**
   * Same object as the root passed to bind, exposed under a second name.
   */
  @NonNull
  public final View pageControls;

  @Nullable
  public final LinearLayout speakLayout;

  @Nullable
  public final MaterialTextView textErrSummary;

  @Nullable
  public final MaterialTextView tvDefence;

  @Nullable
  public final MaterialTextView tvMute;

  @Nullable
  public final MaterialTextView tvRecordvideo;

  @Nullable
  public final MaterialTextView tvScreenshot;

  @Nullable
  public final MaterialTextView tvSpeak;

  private InewCamControlsBinding(@NonNull View rootView, @Nullable LinearLayout bottomControls,
      @Nullable ConstraintLayout centerControls, @Nullable MaterialDivider divider,
      @Nullable LinearLayout errLayout, @NonNull AppCompatImageView ivDefence,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivRecordvideo,
      @NonNull AppCompatImageView ivScreenshot, @NonNull AppCompatImageView ivSpeak,
      @NonNull View pageControls, @Nullable LinearLayout speakLayout,
      @Nullable MaterialTextView textErrSummary, @Nullable MaterialTextView tvDefence,
      @Nullable MaterialTextView tvMute, @Nullable MaterialTextView tvRecordvideo,
      @Nullable MaterialTextView tvScreenshot, @Nullable MaterialTextView tvSpeak) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.centerControls = centerControls;
    this.divider = divider;
    this.errLayout = errLayout;
    this.ivDefence = ivDefence;
    this.ivMute = ivMute;
    this.ivRecordvideo = ivRecordvideo;
    this.ivScreenshot = ivScreenshot;
    this.ivSpeak = ivSpeak;
    this.pageControls = pageControls;
    this.speakLayout = speakLayout;
    this.textErrSummary = textErrSummary;
    this.tvDefence = tvDefence;
    this.tvMute = tvMute;
    this.tvRecordvideo = tvRecordvideo;
    this.tvScreenshot = tvScreenshot;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InewCamControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent layout to build layout params from, so the root's
    // own layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InewCamControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build root layout params from the
    // parent's type, while the attach step is left to the lines below.
    View root = inflater.inflate(R.layout.inew_cam_controls, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InewCamControlsBinding bind(@NonNull View rootView) {
    // Jumps out of the block with the id of the first missing required view.
    int id;
    // Optional lookups also overwrite id but never break, so at a break id always names the
    // required view that was just found missing.
    missingId: {
      LinearLayout bottomControls;
      id = R.id.bottom_controls;
      bottomControls = ViewBindings.findChildViewById(rootView, id);

      ConstraintLayout centerControls;
      id = R.id.center_controls;
      centerControls = ViewBindings.findChildViewById(rootView, id);

      MaterialDivider divider;
      id = R.id.divider;
      divider = ViewBindings.findChildViewById(rootView, id);

      LinearLayout errLayout;
      id = R.id.errLayout;
      errLayout = ViewBindings.findChildViewById(rootView, id);

      AppCompatImageView ivDefence;
      id = R.id.iv_defence;
      // The five image views are checked in this order; e.g. if iv_mute and iv_speak are both
      // missing, the break comes at iv_mute and only that id is reported.
      ivDefence = ViewBindings.findChildViewById(rootView, id);
      if (ivDefence == null) {
        break missingId;
      }

      AppCompatImageView ivMute;
      id = R.id.iv_mute;
      ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      AppCompatImageView ivRecordvideo;
      id = R.id.iv_recordvideo;
      ivRecordvideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordvideo == null) {
        break missingId;
      }

      AppCompatImageView ivScreenshot;
      id = R.id.iv_screenshot;
      ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      AppCompatImageView ivSpeak;
      id = R.id.iv_speak;
      ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // Every lookup from here on is optional, so once the five images are present, no later id
      // can trigger the break.
      LinearLayout speakLayout;
      id = R.id.speakLayout;
      speakLayout = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView textErrSummary;
      id = R.id.textErrSummary;
      textErrSummary = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView tvDefence;
      id = R.id.tv_defence;
      tvDefence = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView tvMute;
      id = R.id.tv_mute;
      tvMute = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView tvRecordvideo;
      id = R.id.tv_recordvideo;
      tvRecordvideo = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView tvScreenshot;
      id = R.id.tv_screenshot;
      tvScreenshot = ViewBindings.findChildViewById(rootView, id);

      MaterialTextView tvSpeak;
      id = R.id.tv_speak;
      tvSpeak = ViewBindings.findChildViewById(rootView, id);

      // Argument order must match the constructor's parameter list; the second rootView fills the
      // pageControls slot.
      return new InewCamControlsBinding(rootView, bottomControls, centerControls, divider,
          errLayout, ivDefence, ivMute, ivRecordvideo, ivScreenshot, ivSpeak, rootView, speakLayout,
          textErrSummary, tvDefence, tvMute, tvRecordvideo, tvScreenshot, tvSpeak);
    }
    // getResourceName gives the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/iv_speak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
