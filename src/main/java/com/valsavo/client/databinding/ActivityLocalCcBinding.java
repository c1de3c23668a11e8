/*
 * Binds activity_local_cc, whose root is a LinearLayout that holds four required views: bottom,
 * content, list and toolbar. inflate creates the tree and hands it to bind. bind looks up each id
 * in that order and throws NullPointerException naming the first one not found, so a constructed
 * instance has no null fields.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoBottomActionBar;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityLocalCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValsavoBottomActionBar bottom;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ListView list;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityLocalCcBinding(@NonNull LinearLayout rootView,
      @NonNull ValsavoBottomActionBar bottom, @NonNull FrameLayout content, @NonNull ListView list,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalCcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_local_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalCcBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. After a break, it identifies the missing view for
    // the message.
    int id;
    missingId: {
      id = R.id.bottom;
      ValsavoBottomActionBar bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityLocalCcBinding((LinearLayout) rootView, bottom, content, list, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
