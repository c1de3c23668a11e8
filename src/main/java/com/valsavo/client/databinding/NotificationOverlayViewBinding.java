/*
 * Binds an overlay whose views are inflated straight into a caller-supplied parent. The parent
 * then serves as the binding's root. inflate adds the layout's children to that parent and calls
 * bind on it, which requires a description text view and a toolbar among its descendants.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class NotificationOverlayViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ValsavoToolbar toolbar;

  private NotificationOverlayViewBinding(@NonNull View rootView,
      @NonNull MaterialTextView description, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail fast with a clear message, because the parent is
    // both the inflation target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the content to the parent.
    // The parent, not a new view, is therefore bound next.
    inflater.inflate(R.layout.notification_overlay_view, parent);
    return bind(parent);
  }

  /**
   * Accepts any View, not just ConstraintLayout, so no cast is needed and rootView is stored as
   * given.
   */
  @NonNull
  public static NotificationOverlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is stored unchanged, so getRoot returns the caller's parent view.
      return new NotificationOverlayViewBinding(rootView, description, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
