/*
 * Resolves the views of valsavo_settings_cloud so that callers reach the WebView and the toolbar's
 * inner views directly. inflate hands the tree to bind, which finds the include root by
 * toolbar_include, wraps it through ToolbarBinding.bind, and then looks up webView. The first
 * lookup that returns null ends in a NullPointerException naming its id.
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

import com.valsavo.client.R;

/**
 * Binds valsavo_settings_cloud, which holds an included toolbar layout and a WebView. The include
 * is exposed as its own ToolbarBinding, not as a plain View.
 */
public final class ValsavoSettingsCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final WebView webView;

  private ValsavoSettingsCloudBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarInclude, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValsavoSettingsCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValsavoSettingsCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valsavo_settings_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValsavoSettingsCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_include;
      // The result is kept as a plain View because it is only passed on to ToolbarBinding.bind,
      // which builds the nested binding from it.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is built before webView is checked. If webView is missing, that binding
      // is discarded and the exception names webView rather than the toolbar.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ValsavoSettingsCloudBinding((LinearLayout) rootView, binding_toolbarInclude,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
