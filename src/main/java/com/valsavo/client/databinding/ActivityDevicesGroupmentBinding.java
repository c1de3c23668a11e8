/*
 * Binds the activity_devices_groupment layout. inflate builds the tree and passes its root to
 * bind, which takes content from the root itself and then requires six children by id. The
 * errorPlaceholder view is wrapped in its own PlaceholderNoConnectionBinding. The result gives
 * typed access to the content frame, error placeholder, linear and circular progress indicators,
 * save button and toolbar, while getRoot and content both yield the ConstraintLayout root. bind
 * stops at the first missing child with a NullPointerException naming its id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDevicesGroupmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds a binding object built from the errorPlaceholder view, not the view itself.
   */
  @NonNull
  public final PlaceholderNoConnectionBinding errorPlaceholder;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final CircularProgressIndicator progressCircle;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityDevicesGroupmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout contentFrame,
      @NonNull PlaceholderNoConnectionBinding errorPlaceholder,
      @NonNull LinearProgressIndicator progress,
      @NonNull CircularProgressIndicator progressCircle, @NonNull MaterialButton saveButton,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.contentFrame = contentFrame;
    this.errorPlaceholder = errorPlaceholder;
    this.progress = progress;
    this.progressCircle = progressCircle;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesGroupmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesGroupmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices_groupment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesGroupmentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException ahead of any missing-view error.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.errorPlaceholder;
      // Found as a plain View and only typed by the nested bind that follows; a null result breaks
      // out before that bind is called.
      View errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      // This bind runs mid-sequence, so anything it throws escapes before progress,
      // progressCircle, saveButton and toolbar are checked.
      PlaceholderNoConnectionBinding binding_errorPlaceholder = PlaceholderNoConnectionBinding.bind(errorPlaceholder);

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      CircularProgressIndicator progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDevicesGroupmentBinding((ConstraintLayout) rootView, content, contentFrame,
          binding_errorPlaceholder, progress, progressCircle, saveButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
