/*
 * Binds the views of the activity_remove_zwave_layout layout to typed final fields, including a
 * nested binding for an included layout. inflate builds the tree and passes its root to bind. bind
 * looks up each child by resource ID in a fixed order and throws, naming the ID, at the first
 * required view it cannot find. Only space is looked up without a check, so it alone may be null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityRemoveZwaveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialTextView description;

  /**
   * Wraps the view with ID dev_puls through FragmentDevPulsBinding, so that layout's children are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final FragmentDevPulsBinding devPuls;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton resultButton;

  /**
   * Null when no view with ID space is found, because bind stores that lookup unchecked.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Private, so instances come only from bind after every required lookup has succeeded.
   */
  private ActivityRemoveZwaveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialButton deleteButton,
      @NonNull MaterialTextView description, @NonNull FragmentDevPulsBinding devPuls,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton resultButton,
      @Nullable Space space, @NonNull MaterialTextView title, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.deleteButton = deleteButton;
    this.description = description;
    this.devPuls = devPuls;
    this.progress = progress;
    this.resultButton = resultButton;
    this.space = space;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveZwaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveZwaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the returned view is the layout's root; addView below attaches it only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_remove_zwave_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveZwaveLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the message below names the first required view
    // that was missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dev_puls;
      // Looked up as a plain View because it is passed on to FragmentDevPulsBinding rather than
      // stored as is.
      View devPuls = ViewBindings.findChildViewById(rootView, id);
      if (devPuls == null) {
        break missingId;
      }
      // Runs only after the null check, so FragmentDevPulsBinding.bind always gets a real view; it
      // can throw its own error if that view lacks children it needs.
      FragmentDevPulsBinding binding_devPuls = FragmentDevPulsBinding.bind(devPuls);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_button;
      MaterialButton resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.space;
      // No check here: a missing space is passed on as null instead of stopping the bind.
      Space space = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityRemoveZwaveLayoutBinding((ConstraintLayout) rootView, container,
          deleteButton, description, binding_devPuls, progress, resultButton, space, title, toolbar);
    }
    // Converts the numeric ID to its resource name for the message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
