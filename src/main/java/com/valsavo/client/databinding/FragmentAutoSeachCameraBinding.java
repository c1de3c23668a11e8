/*
 * Inflates the fragment_auto_seach_camera layout, whose root is taken as a LinearLayout, and
 * exposes the single ListView it contains. Both inflate overloads pass the inflated tree to bind.
 * bind fails with a NullPointerException naming cameras_list if that list is absent. Otherwise it
 * wraps root and list in a new binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentAutoSeachCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView camerasList;

  private FragmentAutoSeachCameraBinding(@NonNull LinearLayout rootView,
      @NonNull ListView camerasList) {
    this.rootView = rootView;
    this.camerasList = camerasList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSeachCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSeachCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attachment happens only through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auto_seach_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSeachCameraBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only one lookup, so cameras_list is the sole id the exception can name.
      id = R.id.cameras_list;
      ListView camerasList = ViewBindings.findChildViewById(rootView, id);
      if (camerasList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type throws ClassCastException
      // after the list was found.
      return new FragmentAutoSeachCameraBinding((LinearLayout) rootView, camerasList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
