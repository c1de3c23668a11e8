/*
 * Binds fragment_fenrofen_control, a LinearLayout holding five image views named alert, mute,
 * photo, record and talk. Both inflate overloads build the view detached, optionally add it to a
 * parent, and hand it to bind. bind resolves the five views in declaration order and throws on the
 * first one that is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentFenrofenControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields are final and set once in the constructor, so a binding never holds a partial
   * set.
   */
  @NonNull
  public final AppCompatImageView btnFenrofenAlert;

  @NonNull
  public final AppCompatImageView btnFenrofenMute;

  @NonNull
  public final AppCompatImageView btnFenrofenPhoto;

  @NonNull
  public final AppCompatImageView btnFenrofenRecord;

  @NonNull
  public final AppCompatImageView btnFenrofenTalk;

  private FragmentFenrofenControlBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnFenrofenAlert, @NonNull AppCompatImageView btnFenrofenMute, @NonNull AppCompatImageView btnFenrofenPhoto, @NonNull AppCompatImageView btnFenrofenRecord, @NonNull AppCompatImageView btnFenrofenTalk) {
    this.rootView = rootView;
    this.btnFenrofenAlert = btnFenrofenAlert;
    this.btnFenrofenMute = btnFenrofenMute;
    this.btnFenrofenPhoto = btnFenrofenPhoto;
    this.btnFenrofenRecord = btnFenrofenRecord;
    this.btnFenrofenTalk = btnFenrofenTalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenrofenControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenrofenControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params; attachToParent, just below, decides whether
    // it receives the view.
    View root = inflater.inflate(R.layout.fragment_fenrofen_control, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null despite its @Nullable annotation, or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenrofenControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view being searched
      // for.
      id = R.id.btn_fenrofen_alert;
      AppCompatImageView btnFenrofenAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnFenrofenAlert == null) {
        break missingId;
      }

      id = R.id.btn_fenrofen_mute;
      AppCompatImageView btnFenrofenMute = ViewBindings.findChildViewById(rootView, id);
      if (btnFenrofenMute == null) {
        break missingId;
      }

      id = R.id.btn_fenrofen_photo;
      AppCompatImageView btnFenrofenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnFenrofenPhoto == null) {
        break missingId;
      }

      id = R.id.btn_fenrofen_record;
      AppCompatImageView btnFenrofenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnFenrofenRecord == null) {
        break missingId;
      }

      // This is the last lookup. If only btn_fenrofen_talk is absent, the four views already found
      // are discarded and the error names btn_fenrofen_talk.
      id = R.id.btn_fenrofen_talk;
      AppCompatImageView btnFenrofenTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnFenrofenTalk == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new FragmentFenrofenControlBinding((LinearLayout) rootView, btnFenrofenAlert, btnFenrofenMute, btnFenrofenPhoto, btnFenrofenRecord, btnFenrofenTalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
