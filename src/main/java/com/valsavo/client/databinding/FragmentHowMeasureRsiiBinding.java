/*
 * Holds typed references to the three required child views of the fragment_how_measure_rsii
 * layout, whose root must be a FrameLayout. Both inflate overloads end in bind, and callers may
 * also pass an already inflated root to bind directly. bind looks each view up by id in a fixed
 * order and builds an instance only when all three are found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentHowMeasureRsiiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  private FragmentHowMeasureRsiiBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView ivDeviceImg) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowMeasureRsiiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build the root's layout params for,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowMeasureRsiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params that suit that container, but the root is
    // never attached here. When attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_how_measure_rsii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowMeasureRsiiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentHowMeasureRsiiBinding((FrameLayout) rootView, description,
          descriptionLayout, ivDeviceImg);
    }
    // The id variable holds the last id tried. For example, if description and descriptionLayout
    // are found but ivDeviceImg is not, the message carries the ivDeviceImg resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
