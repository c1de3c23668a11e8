/*
 * Binds the placeholder_no_cc_connect layout, rooted at a ConstraintLayout. bind requires
 * llContainer, progress_bar, subPlaceholder and tvOut, throwing a NullPointerException for the
 * first of them that is missing. It tolerates a missing image_preview, placeholder_view or
 * preview_scenario_tablet by storing null in the matching Nullable field. The root is exposed both
 * through getRoot and as placeholderNoCcConnect, which are the same object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class PlaceholderNoCcConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null. bind never checks this lookup, so callers must.
   */
  @Nullable
  public final AppCompatImageView imagePreview;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Holds the root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout placeholderNoCcConnect;

  @Nullable
  public final Group placeholderView;

  @Nullable
  public final AppCompatImageView previewScenarioTablet;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView subPlaceholder;

  @NonNull
  public final MaterialTextView tvOut;

  private PlaceholderNoCcConnectBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView imagePreview, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout placeholderNoCcConnect, @Nullable Group placeholderView,
      @Nullable AppCompatImageView previewScenarioTablet,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView subPlaceholder,
      @NonNull MaterialTextView tvOut) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.llContainer = llContainer;
    this.placeholderNoCcConnect = placeholderNoCcConnect;
    this.placeholderView = placeholderView;
    this.previewScenarioTablet = previewScenarioTablet;
    this.progressBar = progressBar;
    this.subPlaceholder = subPlaceholder;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoCcConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoCcConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root for bind. A true flag
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.placeholder_no_cc_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoCcConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: present only in some layout variants
      id = R.id.image_preview;
      // This result is never checked, so a missing image_preview leaves the field null and binding
      // goes on.
      AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);

      // The first required check. If llContainer is missing, the message names llContainer even
      // when image_preview is missing too.
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout placeholderNoCcConnect = (ConstraintLayout) rootView;

      id = R.id.placeholder_view;
      // Unchecked like image_preview: a missing Group yields a null field, not an exception.
      Group placeholderView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.preview_scenario_tablet;
      AppCompatImageView previewScenarioTablet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subPlaceholder;
      MaterialTextView subPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (subPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvOut;
      MaterialTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      return new PlaceholderNoCcConnectBinding((ConstraintLayout) rootView, imagePreview,
          llContainer, placeholderNoCcConnect, placeholderView, previewScenarioTablet, progressBar,
          subPlaceholder, tvOut);
    }
    // id is always a required view's id here, because only required checks break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
