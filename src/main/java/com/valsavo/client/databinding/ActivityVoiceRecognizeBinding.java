/*
 * Binds the views of the activity_voice_recognize layout to typed fields. Either inflate overload
 * inflates the layout and hands the new root to bind. bind treats the root itself as the
 * container, looks up five child views by id, and builds the holder only when every one is found.
 * Otherwise it throws, naming the first id that was not found. getRoot returns the same root that
 * bind received.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.speechrecognitionview.RecognitionProgressView;
import com.tomer.fadingtextview.FadingTextView;

/**
 * Fields are final and set once by the private constructor, so callers get instances only through
 * bind or inflate.
 */
public final class ActivityVoiceRecognizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FadingTextView fadingTextView;

  @NonNull
  public final RelativeLayout helpView;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final MaterialTextView raspoznovanie;

  @NonNull
  public final RecognitionProgressView recognitionView;

  private ActivityVoiceRecognizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FadingTextView fadingTextView,
      @NonNull RelativeLayout helpView, @NonNull AppCompatImageView imageView5,
      @NonNull MaterialTextView raspoznovanie,
      @NonNull RecognitionProgressView recognitionView) {
    this.rootView = rootView;
    this.container = container;
    this.fadingTextView = fadingTextView;
    this.helpView = helpView;
    this.imageView5 = imageView5;
    this.raspoznovanie = raspoznovanie;
    this.recognitionView = recognitionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done separately below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_voice_recognize, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRecognizeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root doubles as the container field, so container and getRoot() return the same
      // object. This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first null. If both help_view and
      // recognition_view were absent, the error would name help_view.
      id = R.id.fadingTextView;
      FadingTextView fadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (fadingTextView == null) {
        break missingId;
      }

      id = R.id.help_view;
      RelativeLayout helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.raspoznovanie;
      MaterialTextView raspoznovanie = ViewBindings.findChildViewById(rootView, id);
      if (raspoznovanie == null) {
        break missingId;
      }

      id = R.id.recognition_view;
      RecognitionProgressView recognitionView = ViewBindings.findChildViewById(rootView, id);
      if (recognitionView == null) {
        break missingId;
      }

      return new ActivityVoiceRecognizeBinding((LinearLayout) rootView, container, fadingTextView,
          helpView, imageView5, raspoznovanie, recognitionView);
    }
    // id still holds the last id tried, which is the one not found. getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
