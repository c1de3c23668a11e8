/*
 * Binds item_cam_detailed_view_sorting, a ConstraintLayout root holding a MaterialTextView
 * deviceName and an AppCompatImageView previewSnapshot. Both inflate overloads produce the view
 * and pass it to bind. bind resolves the two children and either returns a binding that holds
 * direct references or throws a NullPointerException naming the first missing id.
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

public final class ItemCamDetailedViewSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final AppCompatImageView previewSnapshot;

  private ItemCamDetailedViewSortingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView deviceName,
      @NonNull final AppCompatImageView previewSnapshot) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.previewSnapshot = previewSnapshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCamDetailedViewSortingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCamDetailedViewSortingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params here; the attach, if requested, happens in the next
    // step through addView.
    final View root = inflater.inflate(R.layout.item_cam_detailed_view_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCamDetailedViewSortingBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup exits this block with id left on the missing view. device_name is checked
    // first, so if both views are absent, only device_name is reported.
    missingId: {
      id = R.id.device_name;
      final MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.preview_snapshot;
      final AppCompatImageView previewSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (previewSnapshot == null) {
        break missingId;
      }

      // Construction happens only after both lookups succeed, which keeps every field non-null as
      // annotated.
      return new ItemCamDetailedViewSortingBinding((ConstraintLayout) rootView, deviceName,
          previewSnapshot);
    }
    // The resource name is resolved only on failure, giving a message such as Missing required
    // view with ID: package:id/preview_snapshot.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
