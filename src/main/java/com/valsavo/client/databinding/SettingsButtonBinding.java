/*
 * Wraps the settings_button layout, whose root is a MaterialButton, in a view binding. inflate
 * builds the button and passes it to bind. bind checks the root for null and stores the same
 * button as both root and btn. No child lookup happens.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class SettingsButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btn;

  private SettingsButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout params apply. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsButtonBinding bind(@NonNull View rootView) {
    // Here null is reported directly, since there is no child lookup that would otherwise fail
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so btn and rootView refer to the same object. A root that is
    // not a MaterialButton throws ClassCastException.
    MaterialButton btn = (MaterialButton) rootView;
    return new SettingsButtonBinding((MaterialButton) rootView, btn);
  }
}
