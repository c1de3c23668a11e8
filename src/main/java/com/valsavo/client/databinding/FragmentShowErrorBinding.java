/*
 * Binds the views of the fragment_show_error layout to typed fields along the same
 * inflate-then-bind path: inflate builds the tree, bind looks up each ID and throws on the first
 * required one it cannot find, and only then does the private constructor run. Unlike the other
 * fields, ivDeviceImg is looked up without a null check, so it may be null and callers must test
 * it before use.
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

public final class FragmentShowErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @Nullable
  public final AppCompatImageView ivDeviceImg;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final MaterialTextView tvAction;

  private FragmentShowErrorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView description, @NonNull RelativeLayout descriptionLayout,
      @Nullable AppCompatImageView ivDeviceImg, @NonNull AppCompatImageView stateImg,
      @NonNull MaterialTextView tvAction) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.stateImg = stateImg;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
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
      // No null check, so a missing ivDeviceImg does not stop binding; id is overwritten by the
      // next step, so this ID is never the one named in the error.
      AppCompatImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stateImg;
      AppCompatImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; ivDeviceImg is passed as found, null or not.
      return new FragmentShowErrorBinding((FrameLayout) rootView, description, descriptionLayout,
          ivDeviceImg, stateImg, tvAction);
    }
    // For a missing stateImg, id holds R.id.stateImg here and the message ends with id/stateImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
