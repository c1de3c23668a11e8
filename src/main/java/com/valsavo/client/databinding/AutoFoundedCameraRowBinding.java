/*
 * Binds a found-camera row, a LinearLayout with two text views, to typed fields. inflate builds
 * the tree from R.layout.auto_founded_camera_row and passes it to bind. bind looks up the two text
 * views by ID and then wraps them together with the root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AutoFoundedCameraRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView foundedCameraIp;

  @NonNull
  public final MaterialTextView foundedCameraModel;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout ltFoundedCamera;

  private AutoFoundedCameraRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView foundedCameraIp, @NonNull MaterialTextView foundedCameraModel,
      @NonNull LinearLayout ltFoundedCamera) {
    this.rootView = rootView;
    this.foundedCameraIp = foundedCameraIp;
    this.foundedCameraModel = foundedCameraModel;
    this.ltFoundedCamera = ltFoundedCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFoundedCameraRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFoundedCameraRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. When attachToParent is true, parent must be non-null for
    // the addView that follows.
    View root = inflater.inflate(R.layout.auto_founded_camera_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFoundedCameraRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.founded_camera_ip;
      MaterialTextView foundedCameraIp = ViewBindings.findChildViewById(rootView, id);
      if (foundedCameraIp == null) {
        break missingId;
      }

      id = R.id.founded_camera_model;
      MaterialTextView foundedCameraModel = ViewBindings.findChildViewById(rootView, id);
      if (foundedCameraModel == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so this field has no null check and no missing-ID
      // case. It fails only with ClassCastException if the root is another type.
      LinearLayout ltFoundedCamera = (LinearLayout) rootView;

      return new AutoFoundedCameraRowBinding((LinearLayout) rootView, foundedCameraIp,
          foundedCameraModel, ltFoundedCamera);
    }
    // Reached when either text view lookup returns null. id names the one that failed first, and
    // the IP view is checked before the model view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
