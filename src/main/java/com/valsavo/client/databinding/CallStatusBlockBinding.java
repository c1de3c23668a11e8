/*
 * Binds the call_status_block layout, a LinearLayout that holds a status image and a status text,
 * both of which are required. inflate creates the tree and defers to bind, which casts the root,
 * looks up both children and throws a NullPointerException naming the first child it cannot find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CallStatusBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgStatus;

  /**
   * This is the same object as the root, exposed under the layout's own id name.
   */
  @NonNull
  public final LinearLayout statusBlock;

  @NonNull
  public final MaterialTextView tvStatus;

  /**
   * Private, so only bind creates instances, after both children have been found.
   */
  private CallStatusBlockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgStatus, @NonNull LinearLayout statusBlock,
      @NonNull MaterialTextView tvStatus) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.statusBlock = statusBlock;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallStatusBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStatusBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_status_block, parent, false);
    // Setting attachToParent without a parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStatusBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.img_status;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException only if img_status has already been found.
      LinearLayout statusBlock = (LinearLayout) rootView;

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as statusBlock.
      return new CallStatusBlockBinding((LinearLayout) rootView, imgStatus, statusBlock, tvStatus);
    }
    // Reached only through a break. The resource name makes the message readable, not just a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
