/*
 * Binds the base bottom sheet layout to typed fields: a drag handle, a header, a content container
 * and its enclosing layout, all under a LinearLayout root. inflate builds the tree from
 * R.layout.base_bottom_sheet_content and calls bind. bind looks up the four children by ID in a
 * fixed order and stops at the first one that is missing. The root is exposed twice, through
 * getRoot and through rootBottomSheet.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.valsavo.client.R;

public final class BaseBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayout header;

  /**
   * Same object as rootView, taken by cast in bind, so it has no lookup and can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout rootBottomSheet;

  private BaseBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout containerLayout,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull LinearLayout header,
      @NonNull LinearLayout rootBottomSheet) {
    this.rootView = rootView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.dragHandle = dragHandle;
    this.header = header;
    this.rootBottomSheet = rootBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the caller's flag alone controls whether addView runs; parent must
    // be non-null when it does.
    View root = inflater.inflate(R.layout.base_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetContentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // Lookups run in the order container, container_layout, drag_handle, header; the message
      // names whichever of these is absent first.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      LinearLayout rootBottomSheet = (LinearLayout) rootView;

      return new BaseBottomSheetContentBinding((LinearLayout) rootView, container, containerLayout,
          dragHandle, header, rootBottomSheet);
    }
    // id is set by the last assignment before the break, so the message gives that ID's resource
    // name. For example, it is R.id.header when the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
