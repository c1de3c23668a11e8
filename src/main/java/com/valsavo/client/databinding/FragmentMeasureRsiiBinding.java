/*
 * Binds a layout whose root is a FrameLayout holding two MaterialTextViews, a RelativeLayout and
 * two AppCompatImageViews, with each exposed as a final field. The inflate overloads inflate the
 * layout and pass the result to bind. bind looks up the five children by id in order and either
 * builds the binding or throws, naming the first id it cannot find.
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

public final class FragmentMeasureRsiiBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts to FrameLayout, so the layout's root element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  /**
   * ivDeviceImg and ivDeviceImg2 are separate required views. Each needs its own id in the layout,
   * and the lack of either fails bind.
   */
  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final AppCompatImageView ivDeviceImg2;

  @NonNull
  public final MaterialTextView tvAction;

  /**
   * Private, so only bind creates instances, and only after all five views are found.
   */
  private FragmentMeasureRsiiBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @NonNull AppCompatImageView ivDeviceImg, @NonNull AppCompatImageView ivDeviceImg2,
      @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.ivDeviceImg2 = ivDeviceImg2;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureRsiiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach gives a view that is not yet placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureRsiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent can still provide layout params, then
    // attaches manually when asked. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_measure_rsii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureRsiiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks description, descriptionLayout, ivDeviceImg, ivDeviceImg2 and tvAction in that order.
    // If only tvAction is missing, the first four lookups succeed and the break leaves id at
    // R.id.tvAction.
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

      id = R.id.ivDeviceImg2;
      AppCompatImageView ivDeviceImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg2 == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new FragmentMeasureRsiiBinding((FrameLayout) rootView, description, descriptionLayout,
          ivDeviceImg, ivDeviceImg2, tvAction);
    }
    // Reached only after a break. The int id is converted into its resource name so the exception
    // says which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
