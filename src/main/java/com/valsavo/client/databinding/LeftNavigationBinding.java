/*
 * Binds the left navigation panel: a fragment container for headlines, a security dashboard view
 * and an embedded time widget. bind checks the three children in order and throws naming the first
 * one absent. The time widget is not kept as a view but as its own WidgetTimeBinding, built from
 * the view found under widget_time. Its children are reached through that nested binding.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.SecurityDashboardView;

public final class LeftNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView headlinesFrame;

  @NonNull
  public final SecurityDashboardView securityWidget;

  /**
   * Holds the binding built from the widget_time view rather than the view itself.
   */
  @NonNull
  public final WidgetTimeBinding widgetTime;

  private LeftNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView headlinesFrame,
      @NonNull SecurityDashboardView securityWidget, @NonNull WidgetTimeBinding widgetTime) {
    this.rootView = rootView;
    this.headlinesFrame = headlinesFrame;
    this.securityWidget = securityWidget;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives this layout's root and not the parent; it is added to
    // the parent below when asked.
    View root = inflater.inflate(R.layout.left_navigation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftNavigationBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.headlinesFrame;
      FragmentContainerView headlinesFrame = ViewBindings.findChildViewById(rootView, id);
      if (headlinesFrame == null) {
        break missingId;
      }

      id = R.id.security_widget;
      SecurityDashboardView securityWidget = ViewBindings.findChildViewById(rootView, id);
      if (securityWidget == null) {
        break missingId;
      }

      id = R.id.widget_time;
      // Fetched as a plain View because only its presence is checked here; WidgetTimeBinding.bind
      // below works on it further.
      View widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed a null view.
      WidgetTimeBinding binding_widgetTime = WidgetTimeBinding.bind(widgetTime);

      return new LeftNavigationBinding((LinearLayout) rootView, headlinesFrame, securityWidget,
          binding_widgetTime);
    }
    // Names the first of headlinesFrame, security_widget or widget_time that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
