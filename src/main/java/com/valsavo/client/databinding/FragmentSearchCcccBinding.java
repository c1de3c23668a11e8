/*
 * Holds typed references for the search screen laid out by R.layout.fragment_search_cccc. inflate
 * builds that layout and hands its root to bind, which looks up seven views by ID in a fixed order
 * and passes them to the private constructor. The views include a retry button, a progress
 * indicator, an image, three text views and a Guideline. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing ID instead of constructing the binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentSearchCcccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found and required like the other
   * views even though it only positions them.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imCcCameraConnect;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialTextView tvAdditional;

  @NonNull
  public final MaterialTextView tvMain;

  @NonNull
  public final MaterialTextView tvReasons;

  /**
   * Only bind calls this, and only after all seven lookups returned views, so every public field
   * is non-null.
   */
  private FragmentSearchCcccBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView imCcCameraConnect,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialTextView tvAdditional,
      @NonNull MaterialTextView tvMain, @NonNull MaterialTextView tvReasons) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.guideline2 = guideline2;
    this.imCcCameraConnect = imCcCameraConnect;
    this.progress = progress;
    this.tvAdditional = tvAdditional;
    this.tvMain = tvMain;
    this.tvReasons = tvReasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCcccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCcccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater receives parent for layout params but never attaches; attachment is done below
    // so the returned root is the layout's own top element.
    View root = inflater.inflate(R.layout.fragment_search_cccc, parent, false);
    if (attachToRoot) {
      // If attachToRoot is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCcccBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the end of this labeled block, skipping the constructor; id
    // keeps the value of the last lookup attempted.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.im_cc_camera_connect;
      AppCompatImageView imCcCameraConnect = ViewBindings.findChildViewById(rootView, id);
      if (imCcCameraConnect == null) {
        break missingId;
      }

      // Example: if btn_retry, guideline2 and im_cc_camera_connect are found but progress is not,
      // id is R.id.progress at the break, the message names progress, and the three text views are
      // never looked up.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_additional;
      MaterialTextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditional == null) {
        break missingId;
      }

      id = R.id.tv_main;
      MaterialTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_reasons;
      MaterialTextView tvReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvReasons == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type throws
      // ClassCastException here.
      return new FragmentSearchCcccBinding((ConstraintLayout) rootView, btnRetry, guideline2,
          imCcCameraConnect, progress, tvAdditional, tvMain, tvReasons);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
