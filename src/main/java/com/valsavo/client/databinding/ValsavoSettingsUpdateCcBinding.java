/*
 * Gives typed access to valsavo_settings_update_cc: a status text, a version text, an update
 * button, an updateLayout container and an updateText view. bind uses the root as both rootView
 * and rootLn, then finds status, updateButton, updateLayout, updateText and versionCC in that
 * order. A missing view ends in a NullPointerException naming its id, and a complete set yields
 * the binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * Binds valsavo_settings_update_cc. rootLn and getRoot() are the same LinearLayout. The other five
 * fields are found under it.
 */
public final class ValsavoSettingsUpdateCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLn;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final MaterialTextView updateText;

  @NonNull
  public final MaterialTextView versionCC;

  private ValsavoSettingsUpdateCcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLn, @NonNull MaterialTextView status,
      @NonNull MaterialButton updateButton, @NonNull LinearLayout updateLayout,
      @NonNull MaterialTextView updateText, @NonNull MaterialTextView versionCC) {
    this.rootView = rootView;
    this.rootLn = rootLn;
    this.status = status;
    this.updateButton = updateButton;
    this.updateLayout = updateLayout;
    this.updateText = updateText;
    this.versionCC = versionCC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValsavoSettingsUpdateCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, because its third argument is false. Attaching
   * happens only through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ValsavoSettingsUpdateCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valsavo_settings_update_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValsavoSettingsUpdateCcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    LinearLayout rootLn = (LinearLayout) rootView;

    // rootLn is taken by casting before the block rather than by a lookup, since findChildViewById
    // searches only the root's descendants and would not return the root. The cast also means a
    // root that is not a LinearLayout fails with ClassCastException before any lookup runs.
    int id;
    missingId: {
      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateText;
      MaterialTextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // versionCC is the last lookup, so it is reported only when all four earlier views exist.
      // For example, a layout lacking both updateText and versionCC throws naming updateText.
      id = R.id.versionCC;
      MaterialTextView versionCC = ViewBindings.findChildViewById(rootView, id);
      if (versionCC == null) {
        break missingId;
      }

      return new ValsavoSettingsUpdateCcBinding((LinearLayout) rootView, rootLn, status,
          updateButton, updateLayout, updateText, versionCC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
