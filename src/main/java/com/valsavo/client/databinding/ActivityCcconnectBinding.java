/*
 * Holds typed references to the views of the activity_ccconnect layout, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up nine required ids in a fixed order and builds the binding only when all of them
 * are found. The toolbar include is kept as its own ToolbarBinding rather than as a plain view.
 * Every field is final and is set once by the private constructor, so a binding stays tied to the
 * root it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivityCcconnectBinding implements ViewBinding {
  /**
   * bind fills this by casting the passed view to LinearLayout, so a root of another class fails
   * with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imCcConnectionLan;

  @NonNull
  public final AppCompatImageView imCcConnectionLanError;

  @NonNull
  public final LinearLayout searching;

  @NonNull
  public final RelativeLayout showNeUdalos;

  @NonNull
  public final MaterialTextView textView29;

  /**
   * This is a binding, not a view: bind builds it from the view found under R.id.toolbar_include.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final MaterialTextView tvNamessid;

  @NonNull
  public final MaterialTextView tvNeudalos;

  private ActivityCcconnectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imCcConnectionLan,
      @NonNull AppCompatImageView imCcConnectionLanError, @NonNull LinearLayout searching,
      @NonNull RelativeLayout showNeUdalos, @NonNull MaterialTextView textView29,
      @NonNull ToolbarBinding toolbarInclude, @NonNull MaterialTextView tvNamessid,
      @NonNull MaterialTextView tvNeudalos) {
    this.rootView = rootView;
    this.container = container;
    this.imCcConnectionLan = imCcConnectionLan;
    this.imCcConnectionLanError = imCcConnectionLanError;
    this.searching = searching;
    this.showNeUdalos = showNeUdalos;
    this.textView29 = textView29;
    this.toolbarInclude = toolbarInclude;
    this.tvNamessid = tvNamessid;
    this.tvNeudalos = tvNeudalos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is asked for. With true, inflate
    // would return the parent rather than the layout's root, and bind needs the root. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ccconnect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcconnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      // Each lookup searches below rootView. Their order decides which id is reported when several
      // are absent: if both container and tv_neudalos are missing, only container is named.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.im_cc_connection_lan;
      AppCompatImageView imCcConnectionLan = ViewBindings.findChildViewById(rootView, id);
      if (imCcConnectionLan == null) {
        break missingId;
      }

      id = R.id.im_cc_connection_lan_error;
      AppCompatImageView imCcConnectionLanError = ViewBindings.findChildViewById(rootView, id);
      if (imCcConnectionLanError == null) {
        break missingId;
      }

      id = R.id.searching;
      LinearLayout searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.show_ne_udalos;
      RelativeLayout showNeUdalos = ViewBindings.findChildViewById(rootView, id);
      if (showNeUdalos == null) {
        break missingId;
      }

      id = R.id.textView29;
      MaterialTextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // This runs before tv_namessid and tv_neudalos are looked up, so any exception from
      // ToolbarBinding.bind comes ahead of a missing id further down.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.tv_namessid;
      MaterialTextView tvNamessid = ViewBindings.findChildViewById(rootView, id);
      if (tvNamessid == null) {
        break missingId;
      }

      id = R.id.tv_neudalos;
      MaterialTextView tvNeudalos = ViewBindings.findChildViewById(rootView, id);
      if (tvNeudalos == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ActivityCcconnectBinding((LinearLayout) rootView, container, imCcConnectionLan,
          imCcConnectionLanError, searching, showNeUdalos, textView29, binding_toolbarInclude,
          tvNamessid, tvNeudalos);
    }
    // Reached only by a break, so id holds the first missing view's id. getResourceName gives a
    // package:type/entry name, so a missing searching view yields a message ending in
    // id/searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
