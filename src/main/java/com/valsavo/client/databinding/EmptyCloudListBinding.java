/*
 * Binds the empty_cloud_list layout, whose LinearLayout root holds a description text and a
 * placeholder image. inflate creates the tree and passes it to bind. bind requires both children
 * and fails on the first one missing. The root is stored twice, as the value returned by getRoot()
 * and as the public emptyCloudList field, so both refer to the same view.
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

public final class EmptyCloudListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView descr;

  /**
   * Same object as rootView; it is not looked up by ID, so it can never be missing.
   */
  @NonNull
  public final LinearLayout emptyCloudList;

  @NonNull
  public final AppCompatImageView imPlaceholderCloud;

  private EmptyCloudListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView descr,
      @NonNull LinearLayout emptyCloudList, @NonNull AppCompatImageView imPlaceholderCloud) {
    this.rootView = rootView;
    this.descr = descr;
    this.emptyCloudList = emptyCloudList;
    this.imPlaceholderCloud = imPlaceholderCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCloudListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCloudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated LinearLayout itself because attachToRoot is false;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_cloud_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCloudListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.descr;
      MaterialTextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no null check and does not
      // touch id.
      LinearLayout emptyCloudList = (LinearLayout) rootView;

      // id changes only here after descr succeeds, so a failure on this check reports
      // im_placeholder_cloud.
      id = R.id.im_placeholder_cloud;
      AppCompatImageView imPlaceholderCloud = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderCloud == null) {
        break missingId;
      }

      return new EmptyCloudListBinding((LinearLayout) rootView, descr, emptyCloudList,
          imPlaceholderCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
