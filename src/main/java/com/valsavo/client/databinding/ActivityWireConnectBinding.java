/*
 * Binds the activity_wire_connect layout: a ConstraintLayout holding a text view, a button, an
 * image and an included toolbar. bind resolves these in order and treats the root itself as the
 * content field. It wraps the include in a ToolbarBinding before the last lookup. A missing view
 * produces an exception naming its id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivityWireConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnList;

  @NonNull
  public final MaterialButton btnManual;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final AppCompatImageView wireConnect;

  private ActivityWireConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnList, @NonNull MaterialButton btnManual,
      @NonNull ConstraintLayout content, @NonNull ToolbarBinding toolbarInclude,
      @NonNull AppCompatImageView wireConnect) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnManual = btnManual;
    this.content = content;
    this.toolbarInclude = toolbarInclude;
    this.wireConnect = wireConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWireConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWireConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A supplied parent only shapes layout params before the optional
    // addView below.
    View root = inflater.inflate(R.layout.activity_wire_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWireConnectBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_list;
      MaterialTextView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_manual;
      MaterialButton btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      // Cast only after btn_list and btn_manual are found. With one of them missing, the
      // missing-view error is thrown instead of a ClassCastException from a root of the wrong
      // type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Built before wire_connect is looked up, so ToolbarBinding.bind runs, and can throw, even
      // when wire_connect turns out to be missing.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.wire_connect;
      AppCompatImageView wireConnect = ViewBindings.findChildViewById(rootView, id);
      if (wireConnect == null) {
        break missingId;
      }

      return new ActivityWireConnectBinding((ConstraintLayout) rootView, btnList, btnManual,
          content, binding_toolbarInclude, wireConnect);
    }
    // id is the id of the lookup that failed, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
