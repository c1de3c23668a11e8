/*
 * Binds the success_layout view: a ConstraintLayout holding a description text, a
 * CircularProgressBar, a success image and a title. Either inflate overload leads into bind, which
 * looks up those four children by id in that order and builds the binding only when each is found.
 * A missing child stops the lookup at once and is reported by resource name, so later ids are
 * never checked.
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
import com.valsavo.client.ui.custom.CircularProgressBar;

public final class SuccessLayoutBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns it, and the four public fields are descendants found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final CircularProgressBar stateProgress;

  @NonNull
  public final AppCompatImageView successImg;

  @NonNull
  public final MaterialTextView title;

  private SuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull CircularProgressBar stateProgress,
      @NonNull AppCompatImageView successImg, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.stateProgress = stateProgress;
    this.successImg = successImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView below does the attaching; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      CircularProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.successImg;
      AppCompatImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SuccessLayoutBinding((ConstraintLayout) rootView, description, stateProgress,
          successImg, title);
    }
    // For example, with description and stateProgress found but successImg missing, id still holds
    // R.id.successImg here and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
