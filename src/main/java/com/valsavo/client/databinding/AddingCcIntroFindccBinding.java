/*
 * Gives typed access to the views of the adding_cc_intro_findcc layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and defer to bind. bind finds five required
 * children, including the toolbar include, wraps the include in ToolbarBinding, and passes them
 * all to the private constructor. Any absent child makes bind throw with the name of the first one
 * missing.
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
import com.valsavo.client.R;

public final class AddingCcIntroFindccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout connectionLayout;

  @NonNull
  public final AppCompatImageView imPlaceholderCcPassword;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  private AddingCcIntroFindccBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull LinearLayout connectionLayout,
      @NonNull AppCompatImageView imPlaceholderCcPassword, @NonNull LinearLayout layout,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.connectionLayout = connectionLayout;
    this.imPlaceholderCcPassword = imPlaceholderCcPassword;
    this.layout = layout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroFindccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroFindccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so attachment happens in one place, the addView
    // below. That call is made on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adding_cc_intro_findcc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroFindccBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every required lookup first records its id, so at a break id is that view's id. If only
    // layout were missing, the first three lookups succeed and the message names layout.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.connection_layout;
      LinearLayout connectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLayout == null) {
        break missingId;
      }

      id = R.id.im_placeholder_cc_password;
      AppCompatImageView imPlaceholderCcPassword = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderCcPassword == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs only once the include root is known to exist. Any exception from ToolbarBinding.bind
      // passes out of this method unchanged.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new AddingCcIntroFindccBinding((LinearLayout) rootView, btnRetry, connectionLayout,
          imPlaceholderCcPassword, layout, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
