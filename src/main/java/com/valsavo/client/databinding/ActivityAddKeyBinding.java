/*
 * Binds the activity_add_key layout. inflate builds the tree and passes it to bind, which looks up
 * each child by id in a fixed order. bind stops at the first required view that is absent and
 * reports it through a NullPointerException; otherwise it returns a binding whose fields point at
 * the found views. The root is a FrameLayout and container aliases it, while guideline10 is the
 * one lookup allowed to come back empty.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddKeyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final FrameLayout container;

  /**
   * May be null: bind stores whatever the lookup returns, so callers must check it before use.
   */
  @Nullable
  public final Guideline guideline10;

  @NonNull
  public final TextInputEditText key;

  @NonNull
  public final AppCompatImageView keyImage;

  @NonNull
  public final MaterialTextView keyTextView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAddKeyBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton addButton,
      @NonNull FrameLayout container, @Nullable Guideline guideline10,
      @NonNull TextInputEditText key, @NonNull AppCompatImageView keyImage,
      @NonNull MaterialTextView keyTextView, @NonNull FrameLayout progressBar,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
    this.guideline10 = guideline10;
    this.key = key;
    this.keyImage = keyImage;
    this.keyTextView = keyTextView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done separately below. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddKeyBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last looked-up id as missing.
    int id;
    missingId: {
      id = R.id.add_button;
      // findChildViewById returns the requested type through an unchecked cast. A view of another
      // class under this id therefore throws ClassCastException at this assignment rather than
      // breaking out.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root cast comes after add_button's lookup, so a root of the wrong type is only noticed
      // once add_button has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.guideline10;
      // id is set here but no check follows, so a missing guideline never triggers the exception.
      // The next assignment overwrites id before any later break.
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.key;
      TextInputEditText key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.key_image;
      AppCompatImageView keyImage = ViewBindings.findChildViewById(rootView, id);
      if (keyImage == null) {
        break missingId;
      }

      id = R.id.key_text_view;
      MaterialTextView keyTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives rootView twice, once as the root and once as container.
      return new ActivityAddKeyBinding((FrameLayout) rootView, addButton, container, guideline10,
          key, keyImage, keyTextView, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
