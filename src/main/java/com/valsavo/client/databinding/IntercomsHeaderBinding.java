/*
 * Binds the intercoms_header layout, whose root is a FrameLayout holding a drag handle, an
 * ExpandableItemIndicator, a close image and a header text. The inflate overloads create the tree
 * and pass its root to bind. bind resolves four child ids and throws, naming the first one
 * missing. The container field is the root view itself, not a separate child.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.expandable_item_indicator.ExpandableItemIndicator;

public final class IntercomsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root and stores it under both names.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dragHandle;

  /**
   * Custom indicator type from the app's own UI package; the layout must declare a view of this
   * class under the indicator id, or the lookup's typed result fails.
   */
  @NonNull
  public final ExpandableItemIndicator indicator;

  @NonNull
  public final AppCompatImageView ratingSectionClose;

  @NonNull
  public final MaterialTextView tvHeader;

  /**
   * Private; instances exist only after bind has found all four children.
   */
  private IntercomsHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout dragHandle, @NonNull ExpandableItemIndicator indicator,
      @NonNull AppCompatImageView ratingSectionClose, @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.container = container;
    this.dragHandle = dragHandle;
    this.indicator = indicator;
    this.ratingSectionClose = ratingSectionClose;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercomsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercomsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the returned view is the header root, which bind needs. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.intercoms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercomsHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order drag_handle, indicator, rating_section_close, tv_header, and the
    // first null ends the block.
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.drag_handle;
      LinearLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.indicator;
      ExpandableItemIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rating_section_close;
      AppCompatImageView ratingSectionClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingSectionClose == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new IntercomsHeaderBinding((FrameLayout) rootView, container, dragHandle, indicator,
          ratingSectionClose, tvHeader);
    }
    // Only reached by a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
