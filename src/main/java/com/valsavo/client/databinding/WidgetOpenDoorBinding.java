/*
 * Binds the open-door widget layout: a FrameLayout root holding an unlock Button, a LinearLayout
 * and a name TextView. Both inflate overloads delegate to bind, which looks up the three children
 * by ID in that order and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot() and the intercomRoot field, and both hold the same object.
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

public final class WidgetOpenDoorBinding implements ViewBinding {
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

  private WidgetOpenDoorBinding(@NonNull FrameLayout rootView, @NonNull Button btnWidgetUnlock,
      @NonNull LinearLayout intercomItemSwipeRoot, @NonNull TextView intercomNameWidget,
      @NonNull FrameLayout intercomRoot) {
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
  public static WidgetOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not parent; parent only
    // supplies layout params. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_open_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOpenDoorBinding bind(@NonNull View rootView) {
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

      // intercomRoot is not looked up by ID: it is the root view itself, so it needs no null check
      // and shares the FrameLayout cast with the constructor argument below.
      FrameLayout intercomRoot = (FrameLayout) rootView;

      return new WidgetOpenDoorBinding((FrameLayout) rootView, btnWidgetUnlock,
          intercomItemSwipeRoot, intercomNameWidget, intercomRoot);
    }
    // id holds the ID whose lookup failed, since each ID is assigned just before its own lookup
    // and the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
