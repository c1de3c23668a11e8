/*
 * Wraps the settings_header layout in a view binding. inflate builds the views and delegates to
 * bind. bind casts the root, resolves the toolbar child and returns a holder. If the toolbar id is
 * absent, bind throws a NullPointerException with that id's resource name. The holder's fields are
 * final and set once in the private constructor.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Binding for settings_header. headerRoot is the FrameLayout root itself, and toolbar is its
 * ValsavoToolbar child.
 */
public final class SettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerRoot;

  @NonNull
  public final ValsavoToolbar toolbar;

  private SettingsHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout headerRoot,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.headerRoot = headerRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets parent's layout params. attachToParent true requires parent
    // to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast happens before the toolbar lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if the toolbar exists.
      FrameLayout headerRoot = (FrameLayout) rootView;

      id = R.id.toolbar;
      // If a view with this id is not a ValsavoToolbar, the implicit cast throws
      // ClassCastException rather than the missing-view error.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsHeaderBinding((FrameLayout) rootView, headerRoot, toolbar);
    }
    // Only reached through a break, when id still holds R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
