/*
 * Binds the timer_placeholder layout: a ConstraintLayout root with an image view and title and
 * text views. Both inflate overloads inflate detached, optionally add the root to the parent, and
 * call bind. bind checks imageView8, text and title in that order and throws NullPointerException
 * naming the first one not found. placeholder is filled from the root itself, so it and getRoot
 * return the same ConstraintLayout.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class TimerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView8;

  /**
   * The root view itself, not a child; the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout placeholder;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private TimerPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView8, @NonNull ConstraintLayout placeholder,
      @NonNull MaterialTextView text, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.placeholder = placeholder;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root for bind. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.timer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. No id is checked
      // for it.
      ConstraintLayout placeholder = (ConstraintLayout) rootView;

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      // Like each lookup here, the result is cast by assignment, so a title view that is not a
      // MaterialTextView throws ClassCastException.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TimerPlaceholderBinding((ConstraintLayout) rootView, imageView8, placeholder, text,
          title);
    }
    // If imageView8 and title are both missing, only imageView8 is named, since it is searched
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
