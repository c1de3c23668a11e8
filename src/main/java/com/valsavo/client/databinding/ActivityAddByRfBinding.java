/*
 * Binds the activity_add_by_rf layout, whose root holds a progress indicator and a toolbar, to
 * typed fields. inflate inflates the layout and calls bind, which looks up both views by id,
 * throws if either is absent and otherwise builds the instance.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddByRfBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package the root is a RelativeLayout, so getRoot returns
   * that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAddByRfBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddByRfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddByRfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_by_rf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddByRfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAddByRfBinding((RelativeLayout) rootView, progress, toolbar);
    }
    // Reached only after a failed lookup; id then names progress or toolbar, whichever was found
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
