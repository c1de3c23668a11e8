/*
 * Binds the activity_cc_settings layout, whose root must be a LinearLayout, and exposes two frame
 * containers and a text view. inflate builds the tree and bind looks up the three required
 * children in order. If one is missing, bind throws a NullPointerException that names the first
 * one not found. The root is cast only after all three are found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivityCcSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout deleteBtnContainer;

  @NonNull
  public final MaterialTextView mainText;

  private ActivityCcSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout deleteBtnContainer,
      @NonNull MaterialTextView mainText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deleteBtnContainer = deleteBtnContainer;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; it is attached below only when attachToParent is true,
    // and then it must not be null.
    View root = inflater.inflate(R.layout.activity_cc_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If deleteBtnContainer is missing, id holds R.id.deleteBtnContainer when the block is left, so
   * the message names that view and mainText is never checked.
   */
  @NonNull
  public static ActivityCcSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteBtnContainer;
      FrameLayout deleteBtnContainer = ViewBindings.findChildViewById(rootView, R.id.deleteBtnContainer);
      if (deleteBtnContainer == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, R.id.mainText);
      if (mainText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the three
      // lookups have succeeded.
      return new ActivityCcSettingsBinding((LinearLayout) rootView, contentContainer,
          deleteBtnContainer, mainText);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
