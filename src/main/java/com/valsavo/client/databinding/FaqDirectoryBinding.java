/*
 * Wraps the faq_directory layout so callers reach its title, description, two icons and text
 * container as typed fields. Both inflate overloads end in bind, which resolves each required
 * child once in a fixed order. The constructor stores the results in final fields, so they stay
 * fixed for the life of the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FaqDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerTextInfo;

  @NonNull
  public final MaterialTextView descriptionDirectory;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView iconDirectory;

  /**
   * Holds the root itself rather than a child found by id, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootL;

  @NonNull
  public final MaterialTextView titleDirectory;

  private FaqDirectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerTextInfo, @NonNull MaterialTextView descriptionDirectory,
      @NonNull AppCompatImageView iconArrow, @NonNull AppCompatImageView iconDirectory,
      @NonNull ConstraintLayout rootL, @NonNull MaterialTextView titleDirectory) {
    this.rootView = rootView;
    this.containerTextInfo = containerTextInfo;
    this.descriptionDirectory = descriptionDirectory;
    this.iconArrow = iconArrow;
    this.iconDirectory = iconDirectory;
    this.rootL = rootL;
    this.titleDirectory = titleDirectory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies layout parameters; attaching is done
    // by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.faq_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is saved before its lookup, so a break leaves the id of the first missing view; if
    // icon_arrow and title_directory are both absent, only icon_arrow is reported.
    missingId: {
      id = R.id.container_text_info;
      LinearLayout containerTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerTextInfo == null) {
        break missingId;
      }

      id = R.id.description_directory;
      MaterialTextView descriptionDirectory = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDirectory == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_directory;
      AppCompatImageView iconDirectory = ViewBindings.findChildViewById(rootView, id);
      if (iconDirectory == null) {
        break missingId;
      }

      // Needs no lookup; the cast throws ClassCastException if the root is not a ConstraintLayout,
      // before title_directory is even checked.
      ConstraintLayout rootL = (ConstraintLayout) rootView;

      id = R.id.title_directory;
      MaterialTextView titleDirectory = ViewBindings.findChildViewById(rootView, id);
      if (titleDirectory == null) {
        break missingId;
      }

      return new FaqDirectoryBinding((ConstraintLayout) rootView, containerTextInfo,
          descriptionDirectory, iconArrow, iconDirectory, rootL, titleDirectory);
    }
    // Converts the saved numeric id to its resource name, such as
    // com.valsavo.client:id/icon_arrow, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
