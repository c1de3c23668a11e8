/*
 * Holds the views of a camera layout that pairs a chip group with a fragment container, resolved
 * once by bind and exposed as final fields. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind looks up the four required children in a fixed order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valsavo.client.R;

public final class FragmentControlAdapterCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipControl;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipVideo;

  /**
   * Only a reference to the container is kept here; nothing in this class places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView controlFrame;

  private FragmentControlAdapterCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipControl, @NonNull ChipGroup chipGroup, @NonNull Chip chipVideo,
      @NonNull FragmentContainerView controlFrame) {
    this.rootView = rootView;
    this.chipControl = chipControl;
    this.chipGroup = chipGroup;
    this.chipVideo = chipVideo;
    this.controlFrame = controlFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlAdapterCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlAdapterCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_control_adapter_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlAdapterCameraBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below can name the id that was not found.
    int id;
    missingId: {
      // chip_group is checked between the two chips only because of listing order, and the first
      // missing id in this order is the one named in the exception.
      id = R.id.chip_control;
      Chip chipControl = ViewBindings.findChildViewById(rootView, id);
      if (chipControl == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_video;
      Chip chipVideo = ViewBindings.findChildViewById(rootView, id);
      if (chipVideo == null) {
        break missingId;
      }

      id = R.id.controlFrame;
      FragmentContainerView controlFrame = ViewBindings.findChildViewById(rootView, id);
      if (controlFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found.
      return new FragmentControlAdapterCameraBinding((ConstraintLayout) rootView, chipControl,
          chipGroup, chipVideo, controlFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
