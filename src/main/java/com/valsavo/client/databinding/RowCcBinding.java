/*
 * Builds a typed holder for the row_cc layout: a LinearLayout root with the im_device_cc image and
 * a text view under the framework id android.R.id.text1. inflate creates the view tree and hands
 * it to bind, which looks up both children in order and throws a NullPointerException naming the
 * first absent id.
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

public final class RowCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imDeviceCc;

  @NonNull
  public final MaterialTextView text1;

  private RowCcBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imDeviceCc,
      @NonNull MaterialTextView text1) {
    this.rootView = rootView;
    this.imDeviceCc = imDeviceCc;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a parent to generate layout parameters
    // from, and it stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.im_device_cc;
      AppCompatImageView imDeviceCc = ViewBindings.findChildViewById(rootView, id);
      if (imDeviceCc == null) {
        break missingId;
      }

      // text1 comes from android.R rather than the app's R, so the layout must use the framework
      // id. If the image is found but this view is not, id now holds android.R.id.text1 and the
      // exception names that framework resource.
      id = android.R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new RowCcBinding((LinearLayout) rootView, imDeviceCc, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
