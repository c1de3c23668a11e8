/*
 * Binds the view_message_warning layout, a ConstraintLayout root holding a warning button, an icon
 * and a text. bind looks up those three children by ID and also exposes the root under the name
 * warningMessage. getRoot() and warningMessage therefore return the same layout. Instances come
 * only from inflate or bind, and each field is final and non-null once construction succeeds.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewMessageWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton warningButton;

  @NonNull
  public final AppCompatImageView warningIcon;

  @NonNull
  public final ConstraintLayout warningMessage;

  @NonNull
  public final MaterialTextView warningText;

  private ViewMessageWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton warningButton, @NonNull AppCompatImageView warningIcon,
      @NonNull ConstraintLayout warningMessage, @NonNull MaterialTextView warningText) {
    this.rootView = rootView;
    this.warningButton = warningButton;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always runs on the new root. When attachToParent is true, the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_message_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageWarningBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order warning_button, warning_icon, warning_text. Because id is
    // updated before each lookup, the error always names the first one that is missing.
    missingId: {
      id = R.id.warning_button;
      MaterialButton warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Taken from the root instead of being searched, so there is nothing to check. id still
      // holds warning_icon until the next assignment.
      ConstraintLayout warningMessage = (ConstraintLayout) rootView;

      id = R.id.warning_text;
      MaterialTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new ViewMessageWarningBinding((ConstraintLayout) rootView, warningButton, warningIcon,
          warningMessage, warningText);
    }
    // Only the break paths arrive here. The resource name makes the NullPointerException name the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
