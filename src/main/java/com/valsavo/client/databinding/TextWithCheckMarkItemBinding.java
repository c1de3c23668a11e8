/*
 * Binds the text_with_check_mark_item row: a LinearLayout root holding a name text, a check image
 * and an unchecked icon, a check group, and an underline divider. bind looks the five children up
 * by id in the order check, checkGroup, name, uncheckedIcon, underline. It sets container to the
 * root itself, so container and getRoot give the same view. A lookup that finds nothing stops bind
 * at once and throws with the missing id's resource name.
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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class TextWithCheckMarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final ConstraintLayout checkGroup;

  /**
   * The root view, set by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  @NonNull
  public final MaterialDivider underline;

  private TextWithCheckMarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView check, @NonNull ConstraintLayout checkGroup,
      @NonNull LinearLayout container, @NonNull MaterialTextView name,
      @NonNull AppCompatImageView uncheckedIcon, @NonNull MaterialDivider underline) {
    this.rootView = rootView;
    this.check = check;
    this.checkGroup = checkGroup;
    this.container = container;
    this.name = name;
    this.uncheckedIcon = uncheckedIcon;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithCheckMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextWithCheckMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below does it when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.text_with_check_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextWithCheckMarkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkGroup;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      // No lookup needed; id still holds R.id.checkGroup but is reassigned before the next
      // possible break, so it is never the id reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      id = R.id.underline;
      MaterialDivider underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new TextWithCheckMarkItemBinding((LinearLayout) rootView, check, checkGroup, container,
          name, uncheckedIcon, underline);
    }
    // With check, checkGroup and name found but uncheckedIcon absent, id is R.id.uncheckedIcon
    // here and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
