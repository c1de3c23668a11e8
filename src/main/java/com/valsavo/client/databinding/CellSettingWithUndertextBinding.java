/*
 * Binds the cell_setting_with_undertext layout, whose root is a ConstraintLayout holding a leading
 * icon, a right-hand icon and two text views. inflate creates the root from the layout, optionally
 * adds it to a parent, and passes it to bind, which finds the four children and casts the root.
 * The one-argument inflate delegates to the three-argument one with no parent and no attaching.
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

public final class CellSettingWithUndertextBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns the concrete layout class without a cast by the
   * caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView mainRightIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  private CellSettingWithUndertextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView mainRightIcon,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainRightIcon = mainRightIcon;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingWithUndertextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingWithUndertextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when present, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cell_setting_with_undertext, parent, false);
    // Passing true requires a non-null parent, since the root is added with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingWithUndertextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was searched,
    // leading to the error path.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainRightIcon;
      AppCompatImageView mainRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainRightIcon == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown after all four lookups have passed.
      return new CellSettingWithUndertextBinding((ConstraintLayout) rootView, icon, mainRightIcon,
          mainText, secondText);
    }
    // Converts the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
