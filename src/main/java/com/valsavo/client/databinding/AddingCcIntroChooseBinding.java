/*
 * Exposes the views of the adding_cc_intro_choose layout as typed public fields, including the
 * included toolbar wrapped in its own ToolbarBinding. inflate produces the view tree, and bind
 * resolves each child by id in a fixed order, then builds the instance through the private
 * constructor. All five children are required, so bind either returns a fully populated binding or
 * throws naming the first absent view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;

public final class AddingCcIntroChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextWifi;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imCcConnectionSplit;

  /**
   * Always non-null here, because bind stops with an exception if toolbar_include is missing,
   * before ToolbarBinding.bind is reached.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private AddingCcIntroChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextWifi, @NonNull MaterialButton btnRetry,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imCcConnectionSplit,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnNextWifi = btnNextWifi;
    this.btnRetry = btnRetry;
    this.container = container;
    this.imCcConnectionSplit = imCcConnectionSplit;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. The root is attached solely by
    // the addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adding_cc_intro_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, a break always leaves it on the missing view. For
    // example, if btn_retry is absent, btn_next_wifi was found and the exception names btn_retry.
    missingId: {
      id = R.id.btn_next_wifi;
      MaterialButton btnNextWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnNextWifi == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.im_cc_connection_split;
      AppCompatImageView imCcConnectionSplit = ViewBindings.findChildViewById(rootView, id);
      if (imCcConnectionSplit == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar wrapper is created only after its root view is known to exist. Any exception
      // from ToolbarBinding.bind propagates unchanged.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new AddingCcIntroChooseBinding((ConstraintLayout) rootView, btnNextWifi, btnRetry,
          container, imCcConnectionSplit, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
