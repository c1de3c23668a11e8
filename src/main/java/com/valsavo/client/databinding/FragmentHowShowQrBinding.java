/*
 * Holds typed references to the six required child views of the fragment_how_show_qr layout, whose
 * root must be a FrameLayout. Both inflate overloads delegate to bind, which checks the views one
 * at a time in the order the fields are declared. bind stops at the first view it cannot find and
 * reports only that one, so views later in the sequence are never checked in that case. Instances
 * exist only after every lookup has succeeded, which is why each public field is non-null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentHowShowQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView description2;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final AppCompatImageView warningIcon;

  private FragmentHowShowQrBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull MaterialTextView description2,
      @NonNull RelativeLayout descriptionLayout, @NonNull AppCompatImageView ivDeviceImg,
      @NonNull LinearLayout lin, @NonNull AppCompatImageView warningIcon) {
    this.rootView = rootView;
    this.description = description;
    this.description2 = description2;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.lin = lin;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in the inflate call, so that addView below is the only place the
    // root joins the parent. A true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_how_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowShowQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      MaterialTextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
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

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      // Lookup is by resource id, not by field name: the warningIcon field is filled from the view
      // whose id is warning_icon.
      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentHowShowQrBinding((FrameLayout) rootView, description, description2,
          descriptionLayout, ivDeviceImg, lin, warningIcon);
    }
    // The reported name is the first gap in the check order. For example, with description and
    // description2 present but descriptionLayout absent, the message names descriptionLayout even
    // if ivDeviceImg, lin or warning_icon are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
