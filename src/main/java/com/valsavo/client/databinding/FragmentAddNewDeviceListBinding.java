/*
 * Wraps fragment_add_new_device_list, a FrameLayout root containing a RecyclerView and a further
 * FrameLayout, both required. The inflate overloads inflate the layout and pass the root to bind,
 * which resolves the two children and fails fast if either is missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentAddNewDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView addNewDeviceContent;

  /**
   * Found by the content id, unlike rootView, which is the root itself and is never looked up.
   */
  @NonNull
  public final FrameLayout content;

  private FragmentAddNewDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView addNewDeviceContent, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.addNewDeviceContent = addNewDeviceContent;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout parameters here; attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // add_new_device_content is checked before content, so if both are missing the message names
    // add_new_device_content.
    missingId: {
      id = R.id.add_new_device_content;
      RecyclerView addNewDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (addNewDeviceContent == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentAddNewDeviceListBinding((FrameLayout) rootView, addNewDeviceContent,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
