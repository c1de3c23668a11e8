/*
 * Binds the checked_selector layout: a ConstraintLayout root containing a check group, checked and
 * unchecked icons, and a text view. inflate builds the root, adds it to a parent only when asked,
 * and hands it to bind, which resolves the four children in order and casts the root. The
 * single-argument inflate is the same call with a null parent and no attaching.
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

public final class CheckedSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root by the checkGroup id, separate from the root layout
   * itself.
   */
  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private CheckedSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkGroup, @NonNull AppCompatImageView checkedIcon,
      @NonNull MaterialTextView mainText, @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.checkedIcon = checkedIcon;
    this.mainText = mainText;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root view rather than parent, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.checked_selector, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, because the root is added with parent.addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkGroup is searched first: if both checkGroup and uncheckedIcon are missing, the
      // message names checkGroup.
      id = R.id.checkGroup;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; by this point all four children have
      // been found.
      return new CheckedSelectorBinding((ConstraintLayout) rootView, checkGroup, checkedIcon,
          mainText, uncheckedIcon);
    }
    // Only reached by a break, where id is the missing view's id; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
