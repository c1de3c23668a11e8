/*
 * Binds the one-cell variant of the open-door widget, with the same fields as the larger layout:
 * an unlock Button, a LinearLayout, a name TextView and the FrameLayout root. Both inflate
 * overloads end in bind, which resolves btn_widget_unlock, intercom_item_swipe_root and
 * intercom_name_widget in that order before building the binding; the first absent one stops the
 * search and is named in a NullPointerException. intercomRoot and getRoot() return the same view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class WidgetOpenDoorOneCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWidgetUnlock;

  @NonNull
  public final LinearLayout intercomItemSwipeRoot;

  @NonNull
  public final TextView intercomNameWidget;

  @NonNull
  public final FrameLayout intercomRoot;

  private WidgetOpenDoorOneCellBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnWidgetUnlock, @NonNull LinearLayout intercomItemSwipeRoot,
      @NonNull TextView intercomNameWidget, @NonNull FrameLayout intercomRoot) {
    this.rootView = rootView;
    this.btnWidgetUnlock = btnWidgetUnlock;
    this.intercomItemSwipeRoot = intercomItemSwipeRoot;
    this.intercomNameWidget = intercomNameWidget;
    this.intercomRoot = intercomRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOpenDoorOneCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's XML layout attributes are not applied, so
    // the caller must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOpenDoorOneCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent type while
    // still returning the root itself for bind; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_open_door_one_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOpenDoorOneCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_widget_unlock;
      Button btnWidgetUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetUnlock == null) {
        break missingId;
      }

      id = R.id.intercom_item_swipe_root;
      LinearLayout intercomItemSwipeRoot = ViewBindings.findChildViewById(rootView, id);
      if (intercomItemSwipeRoot == null) {
        break missingId;
      }

      id = R.id.intercom_name_widget;
      TextView intercomNameWidget = ViewBindings.findChildViewById(rootView, id);
      if (intercomNameWidget == null) {
        break missingId;
      }

      // The root doubles as intercomRoot, so only the three children above can be missing; a root
      // that is not a FrameLayout fails the cast here.
      FrameLayout intercomRoot = (FrameLayout) rootView;

      return new WidgetOpenDoorOneCellBinding((FrameLayout) rootView, btnWidgetUnlock,
          intercomItemSwipeRoot, intercomNameWidget, intercomRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
