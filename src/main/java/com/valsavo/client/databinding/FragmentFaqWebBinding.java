/*
 * Wraps the fragment_faq_web layout: a LinearLayout root that also serves as mainContainer, a
 * divider and a WebView. inflate builds the tree and hands it to bind. bind finds the two children
 * by ID before it constructs the binding, so both are non-null once an instance exists.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.valsavo.client.R;

public final class FragmentFaqWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final WebView webView;

  private FragmentFaqWebBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider divider, @NonNull LinearLayout mainContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainContainer = mainContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent. Attaching, if
    // requested, is done by the following addView.
    View root = inflater.inflate(R.layout.fragment_faq_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqWebBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // mainContainer is not a child lookup. It is the root cast to LinearLayout, so mainContainer
      // and getRoot() return the same view.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and mainContainer get the same object, since both come from casting rootView.
      return new FragmentFaqWebBinding((LinearLayout) rootView, divider, mainContainer, webView);
    }
    // If the divider is missing, control never reaches the webView lookup, so the message names
    // only the divider's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
