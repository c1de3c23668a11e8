/*
 * Wraps the fenrofen_cam_controls layout so callers get typed, non-null references to its views.
 * Both inflate methods inflate the layout and pass its root to bind. bind looks up each required
 * id in a fixed order, then either builds the binding or throws naming the first id it did not
 * find. The root must be a ConstraintLayout, and it serves as both getRoot and pageControls.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Привязка видов разметки {@code fenrofen_cam_controls}.
 */
public final class FenrofenCamControlsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also stored in pageControls.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView ivDefence;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final ConstraintLayout pageControls;

  @NonNull
  public final MaterialTextView tvDefence;

  @NonNull
  public final MaterialTextView tvMic;

  @NonNull
  public final MaterialTextView tvSound;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FenrofenCamControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView ivDefence,
      @NonNull AppCompatImageView ivMic, @NonNull AppCompatImageView ivSound,
      @NonNull ConstraintLayout pageControls, @NonNull MaterialTextView tvDefence,
      @NonNull MaterialTextView tvMic, @NonNull MaterialTextView tvSound) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDefence = ivDefence;
    this.ivMic = ivMic;
    this.ivSound = ivSound;
    this.pageControls = pageControls;
    this.tvDefence = tvDefence;
    this.tvMic = tvMic;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenrofenCamControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenrofenCamControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the layout root and bind would search the wrong view. Giving parent still lets the root's
    // layout params be built for that container. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fenrofen_cam_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenrofenCamControlsBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // A null here means no descendant has this id; a view with the id but of another class
      // instead fails with ClassCastException on assignment.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_defence;
      AppCompatImageView ivDefence = ViewBindings.findChildViewById(rootView, id);
      if (ivDefence == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // The root itself, not a child lookup; this cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout pageControls = (ConstraintLayout) rootView;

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

      id = R.id.tv_sound;
      MaterialTextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      return new FenrofenCamControlsBinding((ConstraintLayout) rootView, divider, ivDefence, ivMic,
          ivSound, pageControls, tvDefence, tvMic, tvSound);
    }
    // Example: if only iv_mic is absent, id is R.id.iv_mic at the break, so the message ends with
    // the full resource name of that id, whose entry part is iv_mic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
