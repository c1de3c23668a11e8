/*
 * Wraps the header of a notification list and gives callers typed access to its divider, expand
 * indicator and two text views. Either inflate overload loads the header layout and passes it to
 * bind, which resolves the four children by ID in a fixed order. Any missing child aborts with a
 * NullPointerException that names that child's resource, so no partly filled binding is ever
 * returned.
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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class NotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView ivExpandIndicator;

  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvHeader;

  private NotificationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView ivExpandIndicator,
      @NonNull MaterialTextView tvAmount, @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivExpandIndicator = ivExpandIndicator;
    this.tvAmount = tvAmount;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, never for attaching. When attachToParent is
    // true, addView attaches the header afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check share one error path. id is reassigned before each
    // lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same missing-view rule applies to the expand indicator as to the text views; each of
      // the four children is required.
      id = R.id.iv_expand_indicator;
      AppCompatImageView ivExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIndicator == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type shows up as ClassCastException, not as a missing-ID error.
      return new NotificationHeaderBinding((ConstraintLayout) rootView, divider, ivExpandIndicator,
          tvAmount, tvHeader);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
