/*
 * Holds the five text views of a Z-Wave node row under a LinearLayout root. inflate inflates the
 * zwave node item layout detached, attaches it itself if asked, and returns the result of bind.
 * bind looks up the five views in a fixed order, sharing one id variable so that a failed lookup
 * can report which id was missing. On a failed lookup it throws a NullPointerException with that
 * resource name before any object is built.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ZwaveNodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView failedNode;

  @NonNull
  public final MaterialTextView inclusionType;

  @NonNull
  public final MaterialTextView nodeId;

  @NonNull
  public final MaterialTextView nodeRole;

  @NonNull
  public final MaterialTextView nodeType;

  private ZwaveNodeItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView failedNode,
      @NonNull MaterialTextView inclusionType, @NonNull MaterialTextView nodeId,
      @NonNull MaterialTextView nodeRole, @NonNull MaterialTextView nodeType) {
    this.rootView = rootView;
    this.failedNode = failedNode;
    this.inclusionType = inclusionType;
    this.nodeId = nodeId;
    this.nodeRole = nodeRole;
    this.nodeType = nodeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZwaveNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without parent-derived LayoutParams and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZwaveNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zwave_node_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZwaveNodeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; the return
    // inside the block is reached only when all five views exist.
    missingId: {
      id = R.id.failedNode;
      MaterialTextView failedNode = ViewBindings.findChildViewById(rootView, id);
      if (failedNode == null) {
        break missingId;
      }

      id = R.id.inclusionType;
      MaterialTextView inclusionType = ViewBindings.findChildViewById(rootView, id);
      if (inclusionType == null) {
        break missingId;
      }

      id = R.id.nodeId;
      MaterialTextView nodeId = ViewBindings.findChildViewById(rootView, id);
      if (nodeId == null) {
        break missingId;
      }

      id = R.id.nodeRole;
      MaterialTextView nodeRole = ViewBindings.findChildViewById(rootView, id);
      if (nodeRole == null) {
        break missingId;
      }

      id = R.id.nodeType;
      MaterialTextView nodeType = ViewBindings.findChildViewById(rootView, id);
      if (nodeType == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a LinearLayout.
      return new ZwaveNodeItemBinding((LinearLayout) rootView, failedNode, inclusionType, nodeId,
          nodeRole, nodeType);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
