/*
 * Binds a layout with a LinearLayout root to typed fields, so callers can reach its retry button,
 * text view, image and included toolbar directly. The inflate overloads build the view tree from
 * R.layout.adding_cc_intro_wifi_success and pass it to bind. bind resolves each child by ID and
 * builds the instance, and it can also be called directly on a view inflated elsewhere. All fields
 * are final and are set once in the private constructor.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AddingCcIntroWifiSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialTextView cntApmode;

  @NonNull
  public final AppCompatImageView imCcConnectionDone;

  /**
   * Holds a nested binding over the included toolbar layout rather than a raw View, so the
   * toolbar's own children are reached through this field's members.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private AddingCcIntroWifiSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull MaterialTextView cntApmode,
      @NonNull AppCompatImageView imCcConnectionDone, @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.cntApmode = cntApmode;
    this.imCcConnectionDone = imCcConnectionDone;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroWifiSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroWifiSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it and
    // leaves attaching to the step below. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.adding_cc_intro_wifi_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroWifiSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cnt_apmode;
      MaterialTextView cntApmode = ViewBindings.findChildViewById(rootView, id);
      if (cntApmode == null) {
        break missingId;
      }

      id = R.id.im_cc_connection_done;
      AppCompatImageView imCcConnectionDone = ViewBindings.findChildViewById(rootView, id);
      if (imCcConnectionDone == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding before the outer instance is built.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new AddingCcIntroWifiSuccessBinding((LinearLayout) rootView, btnRetry, cntApmode,
          imCcConnectionDone, binding_toolbarInclude);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; that ID is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
