/*
 * Wraps one notification list row and gives callers typed access to its ten child views. These
 * include date and message text, push and snapshot images, a checked and an unchecked icon,
 * separator lines, a selection background view and a guideline. The inflate overloads load the row
 * layout and pass it to bind. bind resolves every child by ID in a fixed order and returns a
 * binding only when all ten are present. The first missing child stops the lookup, and its
 * resource name goes into a NullPointerException.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class NotificationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundOnSelectionView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView checkedIconNotification;

  /**
   * A Guideline is a layout helper for ConstraintLayout and draws nothing. bind still requires it
   * like any other child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final MaterialTextView pushDate;

  @NonNull
  public final AppCompatImageView pushImage;

  @NonNull
  public final MaterialTextView pushMessage;

  @NonNull
  public final ShapeableImageView snapshotImage;

  @NonNull
  public final View topLine;

  @NonNull
  public final AppCompatImageView uncheckedIconNotification;

  private NotificationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundOnSelectionView, @NonNull View bottomLine,
      @NonNull AppCompatImageView checkedIconNotification, @NonNull Guideline guideline1,
      @NonNull MaterialTextView pushDate, @NonNull AppCompatImageView pushImage,
      @NonNull MaterialTextView pushMessage, @NonNull ShapeableImageView snapshotImage,
      @NonNull View topLine, @NonNull AppCompatImageView uncheckedIconNotification) {
    // Every field is assigned once here and is final, so a binding always points at the same views
    // it was built with.
    this.rootView = rootView;
    this.backgroundOnSelectionView = backgroundOnSelectionView;
    this.bottomLine = bottomLine;
    this.checkedIconNotification = checkedIconNotification;
    this.guideline1 = guideline1;
    this.pushDate = pushDate;
    this.pushImage = pushImage;
    this.pushMessage = pushMessage;
    this.snapshotImage = snapshotImage;
    this.topLine = topLine;
    this.uncheckedIconNotification = uncheckedIconNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses the parent only for layout parameters. Attaching
    // happens in the next step when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the ten lookups, so after a break it holds the ID that
    // returned null. If the first seven views are found but snapshotImage is absent, the error
    // names snapshotImage and the last two lookups never run.
    missingId: {
      // Several of these children are plain View instances, so the lookups cannot catch a wrong
      // widget type for them; only the typed children below are implicitly cast.
      id = R.id.background_on_selection_view;
      View backgroundOnSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOnSelectionView == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkedIconNotification;
      AppCompatImageView checkedIconNotification = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconNotification == null) {
        break missingId;
      }

      // Found the same way as the visible children, so a renamed or deleted guideline ID is
      // reported as a missing view.
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.pushDate;
      MaterialTextView pushDate = ViewBindings.findChildViewById(rootView, id);
      if (pushDate == null) {
        break missingId;
      }

      id = R.id.pushImage;
      AppCompatImageView pushImage = ViewBindings.findChildViewById(rootView, id);
      if (pushImage == null) {
        break missingId;
      }

      id = R.id.pushMessage;
      MaterialTextView pushMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushMessage == null) {
        break missingId;
      }

      id = R.id.snapshotImage;
      ShapeableImageView snapshotImage = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImage == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.uncheckedIconNotification;
      AppCompatImageView uncheckedIconNotification = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIconNotification == null) {
        break missingId;
      }

      // All ten lookups have succeeded here. The root is cast last, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child is present.
      return new NotificationRowBinding((ConstraintLayout) rootView, backgroundOnSelectionView,
          bottomLine, checkedIconNotification, guideline1, pushDate, pushImage, pushMessage,
          snapshotImage, topLine, uncheckedIconNotification);
    }
    // Reached only by a break, so id always names a lookup that failed. getResourceName gives the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
