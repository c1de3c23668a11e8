/*
 * Binds the camera_sync_row layout, a LinearLayout row holding a logo image and two texts, title
 * and login, all required. inflate creates the row and defers to bind, which casts the root and
 * then looks up each child. A missing child makes bind throw a NullPointerException that names its
 * id.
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

public final class CameraSyncRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance that getRoot() returns.
   */
  @NonNull
  public final LinearLayout cameraSyncRow;

  @NonNull
  public final MaterialTextView login;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so only bind creates instances, after all three children have been found.
   */
  private CameraSyncRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraSyncRow, @NonNull MaterialTextView login,
      @NonNull AppCompatImageView logo, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cameraSyncRow = cameraSyncRow;
    this.login = login;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSyncRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSyncRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_sync_row, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSyncRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child can be reported.
      LinearLayout cameraSyncRow = (LinearLayout) rootView;

      id = R.id.login;
      MaterialTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break always leaves it naming the view that was
      // not found.
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills both the root and cameraSyncRow parameters.
      return new CameraSyncRowBinding((LinearLayout) rootView, cameraSyncRow, login, logo, title);
    }
    // Reached only through a break from one of the three lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
