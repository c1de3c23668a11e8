/*
 * Binds the tip_alert layout: a FrameLayout root with a MaterialButton and header and subtitle
 * text views. Both inflate overloads inflate without attaching and hand the root to bind, adding
 * it to the parent only when asked. bind looks up button, header and subtitle in order and builds
 * the binding only when all three exist. Otherwise it throws NullPointerException with the first
 * missing id's resource name. dialogRoot is the root cast to FrameLayout, the same object getRoot
 * returns.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class TipAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Holds the same FrameLayout as rootView; bind fills it by casting, not by id lookup.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView subtitle;

  private TipAlertBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull FrameLayout dialogRoot, @NonNull MaterialTextView header,
      @NonNull MaterialTextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.dialogRoot = dialogRoot;
    this.header = header;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attaching is off, so bind sees the FrameLayout itself.
    // Manual attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.tip_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException before header is looked
      // up.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TipAlertBinding((FrameLayout) rootView, button, dialogRoot, header, subtitle);
    }
    // For example, a missing header with a present button reports header's resource name; subtitle
    // is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
