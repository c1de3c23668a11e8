/*
 * Gives typed access to six child views of the dashboard_security layout: an image and a text view
 * for lock on and for lock off, plus the two ConstraintLayout containers securityOn and
 * securityOff. Both inflate overloads funnel into bind. bind finds each child by id in order and
 * either returns a complete binding or throws naming the first id it could not find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DashboardSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lockOffImage;

  @NonNull
  public final MaterialTextView lockOffText;

  @NonNull
  public final AppCompatImageView lockOnImage;

  @NonNull
  public final MaterialTextView lockOnText;

  @NonNull
  public final ConstraintLayout securityOff;

  @NonNull
  public final ConstraintLayout securityOn;

  private DashboardSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView lockOffImage, @NonNull MaterialTextView lockOffText,
      @NonNull AppCompatImageView lockOnImage, @NonNull MaterialTextView lockOnText,
      @NonNull ConstraintLayout securityOff, @NonNull ConstraintLayout securityOn) {
    this.rootView = rootView;
    this.lockOffImage = lockOffImage;
    this.lockOffText = lockOffText;
    this.lockOnImage = lockOnImage;
    this.lockOnText = lockOnText;
    this.securityOff = securityOff;
    this.securityOn = securityOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout root. A non-null parent still
    // supplies layout parameters, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dashboard_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSecurityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lock views are looked up before their containers; the order only decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.lock_off_image;
      AppCompatImageView lockOffImage = ViewBindings.findChildViewById(rootView, id);
      if (lockOffImage == null) {
        break missingId;
      }

      id = R.id.lock_off_text;
      MaterialTextView lockOffText = ViewBindings.findChildViewById(rootView, id);
      if (lockOffText == null) {
        break missingId;
      }

      id = R.id.lock_on_image;
      AppCompatImageView lockOnImage = ViewBindings.findChildViewById(rootView, id);
      if (lockOnImage == null) {
        break missingId;
      }

      id = R.id.lock_on_text;
      MaterialTextView lockOnText = ViewBindings.findChildViewById(rootView, id);
      if (lockOnText == null) {
        break missingId;
      }

      id = R.id.security_off;
      // securityOff and securityOn are ConstraintLayouts below the root and are found by id like
      // the other children, unlike the root itself, which is taken by cast.
      ConstraintLayout securityOff = ViewBindings.findChildViewById(rootView, id);
      if (securityOff == null) {
        break missingId;
      }

      id = R.id.security_on;
      ConstraintLayout securityOn = ViewBindings.findChildViewById(rootView, id);
      if (securityOn == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root throws ClassCastException here.
      return new DashboardSecurityBinding((ConstraintLayout) rootView, lockOffImage, lockOffText,
          lockOnImage, lockOnText, securityOff, securityOn);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
