/*
 * Binds the intercom list widget configuration layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. Seven child views are looked up and each is required; the root is also stored
 * a second time as rootWidgetConfigure. Inflate and bind share one path: build or receive the
 * tree, find each child, then return the filled-in object or throw, naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.loadingballs.BallView;

public final class ActivityIntercomListWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as rootWidgetConfigure.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BallView ballview;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final RecyclerView intercomRecyclerViewWidget;

  @NonNull
  public final LinearLayout placeholder;

  /**
   * Assigned from the root by cast in bind, so it is identical to getRoot() rather than a separate
   * child view.
   */
  @NonNull
  public final FrameLayout rootWidgetConfigure;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialButton tryAgain;

  private ActivityIntercomListWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull BallView ballview, @NonNull LinearLayout error,
      @NonNull AppCompatImageView errorImage, @NonNull RecyclerView intercomRecyclerViewWidget,
      @NonNull LinearLayout placeholder, @NonNull FrameLayout rootWidgetConfigure,
      @NonNull MaterialTextView textView, @NonNull MaterialButton tryAgain) {
    this.rootView = rootView;
    this.ballview = ballview;
    this.error = error;
    this.errorImage = errorImage;
    this.intercomRecyclerViewWidget = intercomRecyclerViewWidget;
    this.placeholder = placeholder;
    this.rootWidgetConfigure = rootWidgetConfigure;
    this.textView = textView;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercomListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercomListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this method keeps the new root; it is added to the parent only when
    // asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intercom_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercomListWidgetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first absent view. For
    // example, if error_image is missing, ballview and error were found and id holds
    // R.id.error_image.
    missingId: {
      id = R.id.ballview;
      BallView ballview = ViewBindings.findChildViewById(rootView, id);
      if (ballview == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_image;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.intercom_recycler_view_widget;
      RecyclerView intercomRecyclerViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (intercomRecyclerViewWidget == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only below it, so it is
      // cast directly. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootWidgetConfigure = (FrameLayout) rootView;

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.try_again;
      MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // All seven looked-up views are non-null at this point, since every one of them is followed
      // by a null check that breaks.
      return new ActivityIntercomListWidgetBinding((FrameLayout) rootView, ballview, error,
          errorImage, intercomRecyclerViewWidget, placeholder, rootWidgetConfigure, textView,
          tryAgain);
    }
    // Converts the stored id into its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
