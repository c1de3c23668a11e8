/*
 * Binds the subscription_details_layout layout, a ConstraintLayout root holding a ValsavoToolbar
 * and a top content LinearLayout. inflate inflates it detached, attaches it only on request, then
 * calls bind, which requires both children and throws a NullPointerException naming the first
 * absent id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class SubscriptionDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final LinearLayout topContent;

  private SubscriptionDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValsavoToolbar toolbar, @NonNull LinearLayout topContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; attaching to the parent, when requested, happens
    // next through addView.
    View root = inflater.inflate(R.layout.subscription_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The lookup is generic, so a view with this id that is not a ValsavoToolbar fails the
      // assignment with ClassCastException.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so every field of the new binding is
      // set.
      return new SubscriptionDetailsLayoutBinding((ConstraintLayout) rootView, toolbar,
          topContent);
    }
    // Builds the message from whichever id made the block exit, for example R.id.top_content when
    // only the toolbar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
