/*
 * Wraps the view_camera_buttons layout so callers reach its child views through typed fields
 * instead of repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind, and bind can also be called directly on a root that was inflated elsewhere. bind looks up
 * every required child under that root in a fixed order and builds the binding only when all of
 * them exist. Otherwise it throws, naming the first id that was not found. An instance holds
 * nothing beyond the references it was given, and getRoot returns the same root bind received.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * The View Camera Buttons Binding.
 */
public final class ViewCameraButtonsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is the same object passed to bind, after the cast to
   * ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view is final and non-null. bind creates an instance only after all twenty-two
   * lookups succeed, so callers never need to null-check these fields.
   */
  @NonNull
  public final AppCompatImageView controlDefenceIc;

  @NonNull
  public final AppCompatImageView controlMicIc;

  @NonNull
  public final AppCompatImageView controlPictureIc;

  @NonNull
  public final AppCompatImageView controlRecIc;

  @NonNull
  public final AppCompatImageView controlSirenIc;

  @NonNull
  public final AppCompatImageView controlSoundIc;

  /**
   * The icon and label names cover six groups: defence, mic, picture, rec, siren and sound.
   * layButDown and layButTop are two further Flow helpers beyond those six, so there are eight
   * Flow fields in all.
   */
  @NonNull
  public final Flow layButDown;

  @NonNull
  public final Flow layButTop;

  @NonNull
  public final Flow layDefence;

  @NonNull
  public final Flow layMic;

  /**
   * Only the mic and sound groups have a ProgressBar field; the other four groups have an icon, a
   * Flow and a label only.
   */
  @NonNull
  public final ProgressBar layMicLoading;

  @NonNull
  public final Flow layPicture;

  @NonNull
  public final Flow layRec;

  @NonNull
  public final Flow laySiren;

  @NonNull
  public final Flow laySound;

  @NonNull
  public final ProgressBar laySoundLoading;

  @NonNull
  public final MaterialTextView tvDefence;

  @NonNull
  public final MaterialTextView tvMic;

  @NonNull
  public final MaterialTextView tvPicture;

  @NonNull
  public final MaterialTextView tvRec;

  @NonNull
  public final MaterialTextView tvSiren;

  @NonNull
  public final MaterialTextView tvSound;

  /**
   * Private, so an instance can only come from bind, which passes every argument already checked
   * for null. The argument order in that call must match this parameter list, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ViewCameraButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView controlDefenceIc, @NonNull AppCompatImageView controlMicIc,
      @NonNull AppCompatImageView controlPictureIc, @NonNull AppCompatImageView controlRecIc,
      @NonNull AppCompatImageView controlSirenIc, @NonNull AppCompatImageView controlSoundIc,
      @NonNull Flow layButDown, @NonNull Flow layButTop, @NonNull Flow layDefence,
      @NonNull Flow layMic, @NonNull ProgressBar layMicLoading, @NonNull Flow layPicture, @NonNull Flow layRec, @NonNull Flow laySiren,
      @NonNull Flow laySound, @NonNull ProgressBar laySoundLoading, @NonNull MaterialTextView tvDefence, @NonNull MaterialTextView tvMic,
      @NonNull MaterialTextView tvPicture, @NonNull MaterialTextView tvRec,
      @NonNull MaterialTextView tvSiren, @NonNull MaterialTextView tvSound) {
    this.rootView = rootView;
    this.controlDefenceIc = controlDefenceIc;
    this.controlMicIc = controlMicIc;
    this.controlPictureIc = controlPictureIc;
    this.controlRecIc = controlRecIc;
    this.controlSirenIc = controlSirenIc;
    this.controlSoundIc = controlSoundIc;
    this.layButDown = layButDown;
    this.layButTop = layButTop;
    this.layDefence = layDefence;
    this.layMic = layMic;
    this.layMicLoading = layMicLoading;
    this.layPicture = layPicture;
    this.layRec = layRec;
    this.laySiren = laySiren;
    this.laySound = laySound;
    this.laySoundLoading = laySoundLoading;
    this.tvDefence = tvDefence;
    this.tvMic = tvMic;
    this.tvPicture = tvPicture;
    this.tvRec = tvRec;
    this.tvSiren = tvSiren;
    this.tvSound = tvSound;
  }

  /**
   * Returns the root exactly as bind received it, typed as ConstraintLayout, for callers that need
   * to attach the tree to a window or a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false. The root is created detached, so
   * the layout parameters declared on its XML root are not applied until some container adds it.
   */
  @NonNull
  public static ViewCameraButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root, which bind needs,
    // rather than the parent that an attaching inflate would return. Passing parent still lets the
    // inflater build layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.view_camera_buttons, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if bind throws, the inflated view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-two ids, not only one made by inflate.
   * rootView itself must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ViewCameraButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both tv_mic and tv_sound
      // were absent, only tv_mic would be reported.
      id = R.id.control_defence_ic;
      AppCompatImageView controlDefenceIc = ViewBindings.findChildViewById(rootView, id);
      if (controlDefenceIc == null) {
        break missingId;
      }

      id = R.id.control_mic_ic;
      AppCompatImageView controlMicIc = ViewBindings.findChildViewById(rootView, id);
      if (controlMicIc == null) {
        break missingId;
      }

      id = R.id.control_picture_ic;
      AppCompatImageView controlPictureIc = ViewBindings.findChildViewById(rootView, id);
      if (controlPictureIc == null) {
        break missingId;
      }

      id = R.id.control_rec_ic;
      AppCompatImageView controlRecIc = ViewBindings.findChildViewById(rootView, id);
      if (controlRecIc == null) {
        break missingId;
      }

      id = R.id.control_siren_ic;
      AppCompatImageView controlSirenIc = ViewBindings.findChildViewById(rootView, id);
      if (controlSirenIc == null) {
        break missingId;
      }

      id = R.id.control_sound_ic;
      AppCompatImageView controlSoundIc = ViewBindings.findChildViewById(rootView, id);
      if (controlSoundIc == null) {
        break missingId;
      }

      id = R.id.lay_but_down;
      Flow layButDown = ViewBindings.findChildViewById(rootView, id);
      if (layButDown == null) {
        break missingId;
      }

      id = R.id.lay_but_top;
      Flow layButTop = ViewBindings.findChildViewById(rootView, id);
      if (layButTop == null) {
        break missingId;
      }

      id = R.id.lay_defence;
      Flow layDefence = ViewBindings.findChildViewById(rootView, id);
      if (layDefence == null) {
        break missingId;
      }

      id = R.id.lay_mic;
      Flow layMic = ViewBindings.findChildViewById(rootView, id);
      if (layMic == null) {
        break missingId;
      }

      id = R.id.lay_mic_loading;
      ProgressBar layMicLoading = ViewBindings.findChildViewById(rootView, id);
      if (layMicLoading == null) {
        break missingId;
      }

      id = R.id.lay_picture;
      Flow layPicture = ViewBindings.findChildViewById(rootView, id);
      if (layPicture == null) {
        break missingId;
      }

      id = R.id.lay_rec;
      Flow layRec = ViewBindings.findChildViewById(rootView, id);
      if (layRec == null) {
        break missingId;
      }

      id = R.id.lay_siren;
      Flow laySiren = ViewBindings.findChildViewById(rootView, id);
      if (laySiren == null) {
        break missingId;
      }

      id = R.id.lay_sound;
      Flow laySound = ViewBindings.findChildViewById(rootView, id);
      if (laySound == null) {
        break missingId;
      }

      id = R.id.lay_sound_loading;
      ProgressBar laySoundLoading = ViewBindings.findChildViewById(rootView, id);
      if (laySoundLoading == null) {
        break missingId;
      }

      id = R.id.tv_defence;
      MaterialTextView tvDefence = ViewBindings.findChildViewById(rootView, id);
      if (tvDefence == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      MaterialTextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      MaterialTextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_rec;
      MaterialTextView tvRec = ViewBindings.findChildViewById(rootView, id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.tv_siren;
      MaterialTextView tvSiren = ViewBindings.findChildViewById(rootView, id);
      if (tvSiren == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      MaterialTextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      return new ViewCameraButtonsBinding((ConstraintLayout) rootView, controlDefenceIc,
          controlMicIc, controlPictureIc, controlRecIc, controlSirenIc, controlSoundIc,
          layButDown, layButTop, layDefence, layMic, layMicLoading, layPicture, layRec, laySiren,
          laySound, laySoundLoading, tvDefence, tvMic, tvPicture, tvRec, tvSiren, tvSound);
    }
    // id still holds the value from the lookup that failed, because each step assigns it before
    // searching. getResourceName turns that int into a readable name of the form
    // package:id/tv_mic.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate overload declares it, and a
    // layout that lacks one of these ids fails only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
